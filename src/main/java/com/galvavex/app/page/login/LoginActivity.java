/*
 * Runs the phone login screen. Areas are loaded once at start, and the server's default area is
 * preselected, else the first. Sending a code disables the send button and, on success, starts a
 * once-a-second countdown; the button is enabled again when the request fails or the countdown
 * reaches zero. All server answers arrive through the callbacks registered in initData. Login
 * success closes the screen, and failures are shown as toasts.
 */
package com.galvavex.app.page.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.bean.Area;
import com.galvavex.app.dialog.AreaSelectDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.utils.RxInterval;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;
import com.galvavex.app.view.XToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * SMS-code login: area from the server, phone, code with a resend countdown. Closes once
 * DataCenter.login has stored the token.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The length of the resend wait; the countdown text counts down from this value.
     */
    private static final int RESEND_SECONDS = 60;

    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_prefix)
    TextView tvPrefix;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Owns this screen's requests; it is set up in initData and released in onDestroy.
     */
    private DataCenter dataCenter = new DataCenter();
    private List<Area> areas = new ArrayList<>();
    private Area area;
    // Ticks once a second from 0, the first tick at once.
    private RxInterval rxInterval = new RxInterval(1, TimeUnit.SECONDS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        xtoolbar.setTitle(getString(R.string.activity_login_text0));
        rxInterval.setOnCountTickListener(new RxInterval.OnCountTickListener() {
            @Override
            public void onCountTick(int count) {
                // With the ticks starting at 0, count 0 shows 60 and count 59 shows 1. Count 60
                // gives left 0, which stops the timer and restores the send button.
                int left = RESEND_SECONDS - count;
                if (left > 0) {
                    tvSend.setText(getString(R.string.activity_login_text5, left));
                } else {
                    // The timer is stopped before the button is enabled again, so a new send
                    // starts a fresh countdown from 0.
                    rxInterval.stop();
                    tvSend.setText(R.string.activity_login_text4);
                    tvSend.setEnabled(true);
                }
            }
        });

        // The callbacks are set up before getAreas is called, so the area result is delivered to
        // them.
        initData();
        dataCenter.getAreas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no tick reaches tvSend after the screen is gone.
        rxInterval.stop();
        dataCenter.deInit();
    }

    private void initData() {
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void getAreasResult(List<Area> result) {
                // The list is refilled in place rather than replaced, so the field keeps the same
                // list object.
                areas.clear();
                areas.addAll(result);
                // The server's default area, else the first one.
                for (Area item : areas) {
                    if (item.isDefault()) {
                        showArea(item);
                        // Returns at the first default area, so if several are marked default, the
                        // earliest in the list wins.
                        return;
                    }
                }
                if (!areas.isEmpty()) {
                    showArea(areas.get(0));
                }
            }

            @Override
            public void sendSmsResult(boolean success, String message) {
                if (success) {
                    // The countdown starts only after the server accepts the request, and the
                    // button stays disabled until it ends.
                    rxInterval.start();
                } else {
                    tvSend.setEnabled(true);
                    Toaster.show(message);
                }
            }

            @Override
            public void loginResult(boolean success, String message) {
                if (success) {
                    // Closing the screen returns to the one that opened it.
                    finish();
                } else {
                    Toaster.show(message);
                }
            }
        });
    }

    private void showArea(Area item) {
        area = item;
        tvArea.setText(item.getName());
        tvPrefix.setText(item.getAreaCode());
    }

    @OnClick({R.id.ll_area, R.id.tv_send, R.id.tv_login})
    public void onViewClicked(View view) {
        // The phone is read and trimmed for every tap, so a number of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_area:
                // The list may still be empty when the areas have not arrived yet.
                AreaSelectDialog dialog = new AreaSelectDialog(this, areas);
                dialog.setOpListener(new AreaSelectDialog.OpListener() {
                    @Override
                    public void onSelect(Area selected) {
                        showArea(selected);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_send:
                if (XUtils.isEmpty(phone)) {
                    Toaster.show(getString(R.string.activity_login_text7));
                    break;
                }
                // Disabled until the request fails or the countdown ends.
                tvSend.setEnabled(false);
                // If no area is chosen yet, because the list has not arrived or was empty, area id
                // 0 is sent.
                dataCenter.sendSms(area == null ? 0 : area.getId(), phone);
                break;
            case R.id.tv_login:
                String code = etCode.getText().toString().trim();
                if (XUtils.isEmpty(phone)) {
                    Toaster.show(getString(R.string.activity_login_text7));
                    break;
                }
                if (XUtils.isEmpty(code)) {
                    Toaster.show(getString(R.string.activity_login_text8));
                    break;
                }
                // Both fields are checked for content before the request; whether the code is
                // right is left to the server.
                dataCenter.login(phone, code);
                break;
        }
    }
}
