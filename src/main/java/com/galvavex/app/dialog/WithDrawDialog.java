package com.galvavex.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.library.dialog.CenterDialog;
import com.galvavex.app.page.main.MainActivity;

/**
 * Asks to confirm the account withdrawal. Confirming ends the session and returns to the main
 * screen that is open, closing the screens above it; cancel just closes.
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
                // No second main screen: its onDestroy would de-initialise the shared BleManager.
                Intent main = new Intent(getContext(), MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(main);
                break;
        }
    }
}
