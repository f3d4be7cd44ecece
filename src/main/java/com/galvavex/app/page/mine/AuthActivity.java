/*
 * Lets a user submit a name and an ID number for identity verification, or shows the verified
 * values read-only once Constant.userInfo reports verified. onCreate binds the views, initView
 * picks which widgets show from that flag, and initData registers the DataCenter callback before
 * any submit can happen; onDestroy releases it with deInit. A tap on the ok view sends a
 * VerifyRequest, and the verifyResult callback either closes the screen or toasts the returned
 * message.
 */
package com.galvavex.app.page.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.api.request.VerifyRequest;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;
import com.galvavex.app.view.XToolbar;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_numb)
    EditText etNumb;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_numb)
    TextView tvNumb;

    private DataCenter dataCenter = new DataCenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataCenter.deInit();
    }

    private void initView(){
        //初始化标题
        xtoolbar.setTitle(getString(R.string.activity_mine_auth_text0));

        // Constant.userInfo must already be set, since every line below reads it without a null
        // check.
        tvPhone.setText(Constant.userInfo.getMobile());

        tvName.setVisibility(Constant.userInfo.isVerify() ? View.VISIBLE : View.GONE);
        tvNumb.setVisibility(Constant.userInfo.isVerify() ? View.VISIBLE : View.GONE);
        etName.setVisibility(Constant.userInfo.isVerify() ? View.GONE : View.VISIBLE);
        etNumb.setVisibility(Constant.userInfo.isVerify() ? View.GONE : View.VISIBLE);
        tvOk.setVisibility(Constant.userInfo.isVerify() ? View.GONE : View.VISIBLE);

        // Watchers are attached only for an unverified user, because only then are the edit fields
        // visible.
        if(Constant.userInfo.isVerify()){
            tvName.setText(Constant.userInfo.getName());
            tvNumb.setText(Constant.userInfo.getCardId());
        } else {
            etName.addTextChangedListener(textWatcher);
            etNumb.addTextChangedListener(textWatcher);
        }
    }

    private void initData() {
        dataCenter.init(new DataCenter.CallbackAdapter(){

            @Override
            public void verifyResult(boolean isOk, String msg) {
                super.verifyResult(isOk, msg);
                if(isOk){
                    AuthActivity.this.onBackPressed();
                } else {
                    Toaster.show(msg);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch anywhere in the window, before normal dispatch,
        // so tapping outside the fields dismisses it.
        hideSoftInput();
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        String numb = etNumb.getText().toString().trim();

        // Both trimmed values must be non-empty, otherwise the tap does nothing and shows no
        // message; for example, a name of only spaces trims to empty and blocks the request.
        if(!XUtils.isEmpty(name) && !XUtils.isEmpty(numb)){
            dataCenter.verify(new VerifyRequest(name, numb));
        }


    }

    /**
     * One watcher is shared by both edit fields, and each change re-reads and trims both fields,
     * not just the one edited.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = etName.getText().toString().trim();
            String numb = etNumb.getText().toString().trim();


        }
    };

}
