/*
 * Bottom sheet where the user types a whole number, capped at 200 while typing and prefilled with
 * Constant.countMax. Pressing OK sends the parsed value to OpListener.onResult and dismisses the
 * dialog. Dismissing always hides the keyboard first, through the hosting BaseActivity.
 */
package com.galvavex.app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.R;
import com.galvavex.app.library.dialog.BottomDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;

public class CountSetDialog extends BottomDialog {

    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private OpListener opListener;
    /**
     * Used by dismiss, which casts it to BaseActivity; any other Context makes dismiss throw
     * ClassCastException.
     */
    private Context mContext;

    public CountSetDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_countset);
        ButterKnife.bind(this);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty or non-numeric text throws NumberFormatException, which is caught
                    // below, so such edits are left as typed.
                    int count = Integer.parseInt(editable.toString());
                    if (count > 200) {
                        // Setting the text re-enters this watcher with 200, which no longer
                        // exceeds the cap, so it does not loop; selection 3 puts the cursor after
                        // "200".
                        etCount.setText("200");
                        etCount.setSelection(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The prefill also passes through the watcher, so a stored value above 200 is shown as
        // 200.
        String maxStr = Constant.countMax + "";
        etCount.setText(maxStr);
        etCount.setSelection(maxStr.length());
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Blank input shows a toast and keeps the dialog open without sending a result.
        if (XUtils.isEmpty(etCount.getText().toString().trim())) {
            Toaster.show(getContext().getString(R.string.activity_mine_statistics_text6));
            return;
        }
        // The watcher has already capped the text, so a numeric value here is at most 200.
        int max = Integer.parseInt(etCount.getText().toString().trim());
        if (null != opListener) {
            opListener.onResult(max);
        }
        CountSetDialog.this.dismiss();
    }

    @Override
    public void dismiss() {
        BaseActivity baseActivity = (BaseActivity) mContext;
        // The keyboard is hidden before the window closes, so it does not stay over the activity.
        baseActivity.hideSoftInput(etCount);
        super.dismiss();
    }

    /**
     * Gives callers the input field, for example to focus it when the dialog is shown.
     */
    public View getFocusView() {
        return etCount;
    }

    public void setOpListener(OpListener opListener) {
        this.opListener = opListener;
    }

    public interface OpListener {
        void onResult(int max);
    }

}
