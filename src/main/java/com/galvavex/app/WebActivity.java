package com.galvavex.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.view.XToolbar;

/**
 * Shows the "url" extra in a WebView under a toolbar titled with the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.xtb)
    XToolbar xtb;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        xtb.setTitle(getIntent().getStringExtra("title"));

        webView = new WebView(this);
        // Links open inside the page instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        llRoot.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        llRoot.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
