/*
 * Custom toolbar that inflates its own layout, binds its child views through ButterKnife and shows
 * one of three icon and title arrangements chosen by setType. Construction always ends in back
 * mode, and callers adjust it afterwards with setType, setTitle and the other setters. Clicks on
 * the back, list and mine icons reach onViewClicked. That method asks the hosting activity to go
 * back or to open another screen, sending the user to login first when not logged in.
 */
package com.galvavex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.devs.DeviceActivity;
import com.galvavex.app.page.login.LoginActivity;
import com.galvavex.app.page.mine.MineActivity;

public class XToolbar extends RelativeLayout {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.v_line)
    View vLine;

    public XToolbar(Context context) {
        super(context);
        init(context);
    }

    public XToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this. The layout must be inflated into this view before
     * ButterKnife.bind, because binding looks up the child ids and fails when they are absent.
     * setType then applies back mode as the default.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_xtoobar, this);
        ButterKnife.bind(this);
        setType(TYPE_BACK);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleFontColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setBackIcon(int icon) {
        ivBack.setImageResource(icon);
    }

    /**
     * GONE also removes the divider's space from the layout, not just its drawing.
     */
    public void hideLine() {
        vLine.setVisibility(GONE);
    }

    /**
     * These are the modes setType accepts; any other value leaves every child's visibility and
     * icon unchanged.
     */
    public static final int TYPE_BACK = 0;
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_START = 2;

    public void setType(int type) {
        switch (type) {
            case TYPE_BACK:
                ivList.setVisibility(GONE);
                ivTitle.setVisibility(GONE);
                ivMine.setVisibility(GONE);
                ivBack.setVisibility(VISIBLE);
                tvTitle.setVisibility(VISIBLE);
                break;
            // Main mode swaps the back arrow and text title for the image title between the list
            // and mine icons, using their regular images.
            case TYPE_MAIN:
                ivBack.setVisibility(GONE);
                tvTitle.setVisibility(GONE);
                ivList.setVisibility(VISIBLE);
                ivTitle.setVisibility(VISIBLE);
                ivMine.setVisibility(VISIBLE);

                ivList.setImageResource(R.mipmap.icon_list);
                ivMine.setImageResource(R.mipmap.icon_mine);
                break;
            // Start mode differs from main mode only by hiding the image title and using the white
            // icon variants.
            case TYPE_START:
                ivBack.setVisibility(GONE);
                tvTitle.setVisibility(GONE);
                ivList.setVisibility(VISIBLE);
                ivTitle.setVisibility(GONE);
                ivMine.setVisibility(VISIBLE);

                ivList.setImageResource(R.mipmap.icon_list_white);
                ivMine.setImageResource(R.mipmap.icon_mine_white);
                break;
        }
    }

    /**
     * Every branch casts the context to BaseActivity, so a click throws ClassCastException unless
     * the toolbar sits in a BaseActivity.
     */
    @OnClick({R.id.iv_back, R.id.iv_list, R.id.iv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((BaseActivity) getContext()).onBackPressed();
                break;
            case R.id.iv_list:
                // When Constant.isLogin() returns false, the login screen opens and the return
                // skips the device screen; the mine branch below does the same.
                if (!Constant.isLogin()) {
                    ((BaseActivity) getContext()).startActivity(LoginActivity.class);
                    return;
                }
                ((BaseActivity) getContext()).startActivity(DeviceActivity.class);
                break;
            case R.id.iv_mine:
                if (!Constant.isLogin()) {
                    ((BaseActivity) getContext()).startActivity(LoginActivity.class);
                    return;
                }
                ((BaseActivity) getContext()).startActivity(MineActivity.class);
                break;
        }
    }
}
