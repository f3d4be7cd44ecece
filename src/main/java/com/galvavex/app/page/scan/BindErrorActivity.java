/*
 * Shows the failed-connection screen with the scan title; its next button opens ScanActivity and
 * closes this screen, so back does not return here.
 */
package com.galvavex.app.page.scan;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.R;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.view.XToolbar;

/**
 * Tells that connecting failed and offers to scan again.
 */
public class BindErrorActivity extends BaseActivity {

    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_error);
        // Must follow setContentView, because binding searches the window for the toolbar and the
        // button.
        ButterKnife.bind(this);
        xtoolbar.setTitle(getString(R.string.activity_scan_text0));
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        startActivity(ScanActivity.class);
        finish();
    }
}
