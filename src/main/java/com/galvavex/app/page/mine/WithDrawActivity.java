/*
 * Shows the withdraw screen. It sets the title, fills the info text with the signed-in user's
 * mobile number from Constant.userInfo, and opens a WithDrawDialog when the withdraw button is
 * tapped.
 */
package com.galvavex.app.page.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.dialog.WithDrawDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.view.XToolbar;

public class WithDrawActivity extends BaseActivity {
    @BindView(R.id.xtb)
    XToolbar xtb;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        xtb.setTitle(getString(R.string.withdraw_text_0));
        // Needs Constant.userInfo to be non-null by the time this runs, or this line throws a
        // NullPointerException.
        tvInfo.setText(getString(R.string.withdraw_text_2, Constant.userInfo.getMobile()));
    }

    @OnClick(R.id.tv_withdraw)
    public void onViewClicked() {
        // A new dialog is built for every tap.
        new WithDrawDialog(this).show();
    }
}
