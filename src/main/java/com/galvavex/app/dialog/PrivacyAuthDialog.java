package com.galvavex.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.R;
import com.galvavex.app.WebActivity;
import com.galvavex.app.library.dialog.CenterDialog;

/**
 * Privacy consent asked at the first start. Agreeing is stored before the listener hears of it;
 * back and outside taps do not close it, so one of the two buttons must answer.
 */
public class PrivacyAuthDialog extends CenterDialog {

    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;

    private OpListener opListener;

    public PrivacyAuthDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy_auth);
        ButterKnife.bind(this);
        setCancelable(false);
    }

    @OnClick({R.id.privacy, R.id.ok, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy:
                // The dialog stays open while the policy is read.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", getContext().getString(R.string.dialog_privacy_text5));
                intent.putExtra("url", "https://www.app-vendor.example:4434/privacypolicy.html");
                getContext().startActivity(intent);
                break;
            case R.id.ok:
                getContext().getSharedPreferences("enviroment", Context.MODE_PRIVATE).edit()
                        .putBoolean("privacyAuth", true).commit();
                dismiss();
                if (null != opListener) {
                    opListener.onResult(true);
                }
                break;
            case R.id.cancel:
                dismiss();
                if (null != opListener) {
                    opListener.onResult(false);
                }
                break;
        }
    }

    public void setOpListener(OpListener opListener) {
        this.opListener = opListener;
    }

    public interface OpListener {
        void onResult(boolean agree);
    }
}
