/*
 * Shows a newer version's name and notes, then either closes or hands the download link to the
 * system. The dialog is filled through setData. Its two buttons are wired to onViewClicked by the
 * matching binding class.
 */
package com.galvavex.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.R;
import com.galvavex.app.api.response.data.VersionData;
import com.galvavex.app.library.dialog.CenterDialog;

/**
 * Tells of a newer app version; the update button opens its download link.
 */
public class UpdateDialog extends CenterDialog {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    private VersionData data;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
    }

    /**
     * Must be called before either button can be tapped, because onViewClicked reads data for the
     * link.
     */
    public void setData(VersionData data) {
        this.data = data;
        tvVersion.setText(getContext().getString(R.string.dialog_update_text1, data.getVersionName()));
        tvInfo.setText(data.getDescription());
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both buttons close the dialog first; only ok then opens the link in whatever app handles
        // ACTION_VIEW.
        dismiss();
        if (view.getId() == R.id.tv_ok)
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl())));
    }
}
