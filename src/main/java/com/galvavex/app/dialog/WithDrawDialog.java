package com.galvavex.app.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.library.dialog.CenterDialog;
import com.galvavex.app.page.main.MainActivity;
import com.galvavex.app.utils.XUtils;

/**
 * Asks to confirm the account withdrawal. Confirming ends the session and starts over at the main
 * screen; cancel just closes.
 */
public class WithDrawDialog extends CenterDialog {

    public WithDrawDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_withdraw);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_ok:
                // Same as logging out: the token in memory and the saved one, and the bound device.
                Constant.TOKEN = "";
                getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().remove("token").commit();
                BleManager.getInstance().unBind(BleManager.getInstance().getBindedDevice());
                XUtils.clearAndStart(getContext(), MainActivity.class, null);
                break;
        }
    }
}
