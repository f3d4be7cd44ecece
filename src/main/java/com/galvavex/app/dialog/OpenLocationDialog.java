/*
 * Two-button bottom sheet. Each button dismisses the dialog, then calls OpListener.open: tv_op
 * passes true and tv_close passes false.
 */
package com.galvavex.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.R;
import com.galvavex.app.library.dialog.BottomDialog;

public class OpenLocationDialog extends BottomDialog {

    @BindView(R.id.tv_op)
    TextView tvOp;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Read at each click, so it may be set any time before the user taps.
     */
    OpListener opListener;

    public OpenLocationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_open_location);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_op, R.id.tv_close})
    public void onViewClicked(View view) {
        // Only the two bound buttons call this; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_op:
                // Dismiss comes before the null check, so either button closes the dialog even
                // with no listener.
                dismiss();
                if (null != opListener) {
                    opListener.open(true);
                }
                break;
            case R.id.tv_close:
                dismiss();
                if (null != opListener) {
                    opListener.open(false);
                }
                break;
        }
    }

    public void setOpListener(OpListener opListener) {
        this.opListener = opListener;
    }

    public interface OpListener {
        void open(boolean yes);
    }

}
