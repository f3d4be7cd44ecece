package com.galvavex.app.page.start;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.galvavex.app.R;
import com.galvavex.app.dialog.PrivacyAuthDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.main.MainActivity;

/**
 * Launcher. Asks for the privacy consent once; with it stored, goes straight on to MainActivity.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The same "enviroment"/"privacyAuth" value MainApplication reads to start crash reporting.
        SharedPreferences sharedPreferences = getSharedPreferences("enviroment", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("privacyAuth", false)) {
            toMain();
            return;
        }
        PrivacyAuthDialog dialog = new PrivacyAuthDialog(this);
        dialog.setOpListener(new PrivacyAuthDialog.OpListener() {
            @Override
            public void onResult(boolean agree) {
                // Disagreeing leaves the app.
                if (agree) {
                    toMain();
                } else {
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void toMain() {
        startActivity(MainActivity.class);
        finish();
    }
}
