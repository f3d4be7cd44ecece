/*
 * Shows one device passed in the intent extra dev. The screen has a view mode and an edit mode
 * chosen by isEdit, and initView redraws it for the current mode. In view mode, ok switches to
 * edit mode and cancel unbinds the device both in BleManager and on the server. In edit mode the
 * radio flips the default flag on the local device, and ok sends the trimmed name and that flag
 * through DataCenter.updateDevice. A successful server result closes the screen, and a failed one
 * shows its message. Both server actions first require a login and otherwise open LoginActivity.
 */
package com.galvavex.app.page.devs;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.login.LoginActivity;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;
import com.galvavex.app.view.XToolbar;

public class DeviceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_radio)
    ImageView ivRadio;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_newname)
    TextView tvNewname;

    private BleDevice device;
    /**
     * False when the screen opens. Only ok in view mode sets it, and no code here sets it back.
     */
    private boolean isEdit;
    private DataCenter dataCenter = new DataCenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_detail);
        ButterKnife.bind(this);

        device = (BleDevice) getIntent().getSerializableExtra("dev");
        // Every later step reads device, so without it the screen closes before initView and
        // initData run.
        if (device == null) {
            finish();
            return;
        }

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataCenter.deInit();
    }

    private void initView() {
        // Both modes are drawn from isEdit alone, so switching modes means setting isEdit and
        // running initView again.
        tvTip.setText(getString(R.string.activity_dev_detail_text2,device.getConnectCount()));
        tvNewname.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        etName.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tvName.setText(device.getDeviceCode());
        ivRadio.setSelected(device.isDefault());
        if (isEdit){
            etName.setText(device.getName());
            etName.requestFocus();
            // Puts the cursor after the last character, so a six-character name gives selection 6.
            etName.setSelection(device.getName().length());
        }else {
            tvNewname.setText(device.getName());
        }
        if (isEdit) {
            xtoolbar.setTitle(getString(R.string.activity_dev_detail_text1));
            tvOk.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvOk.setText(getString(R.string.activity_dev_detail_text8));
        } else {
            xtoolbar.setTitle(getString(R.string.activity_dev_detail_text0));
            tvOk.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvOk.setText(getString(R.string.activity_dev_detail_text7));
        }

    }

    private void initData() {
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void updateDeviceResult(boolean result, String message) {
                super.updateDeviceResult(result, message);
                // On success the screen closes, and DeviceActivity reloads user info on resume, so
                // the list shows the update.
                if (result) {
                    onBackPressed();
                } else {
                    Toaster.show(message);
                }
            }

            @Override
            public void unBindDevResult(boolean result, String message) {
                super.unBindDevResult(result, message);
                if (result) {
                    onBackPressed();
                } else {
                    Toaster.show(message);
                }
            }
        });
    }

    @OnClick({R.id.iv_radio, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_radio:
                if (isEdit) {
                    // The flag changes only in edit mode and stays local until ok sends it with
                    // updateDevice. The radio's selected state flips alongside it.
                    device.setDefault(!device.isDefault());
                    ivRadio.setSelected(!ivRadio.isSelected());
                }
                break;
            case R.id.tv_cancel:
                // Without a login the user is sent to LoginActivity, and nothing is unbound or
                // sent.
                if (!Constant.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The Bluetooth unbind happens at once, before the server answers. A failed
                // unBindDev only shows a toast.
                BleManager.getInstance().unBind(device);
                dataCenter.unBindDev(device.getId());
                break;
            case R.id.tv_ok:
                if (!Constant.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (isEdit){
                    // The name is trimmed, so a name of only spaces counts as empty and is
                    // rejected with a toast.
                    String name = etName.getText().toString().trim();
                    if (XUtils.isEmpty(name)){
                        Toaster.show(getString(R.string.activity_dev_detail_text10));
                        return;
                    }
                    dataCenter.updateDevice(device.getId(), device.isDefault(), name);
                }else {
                    // The first ok switches to edit mode without sending anything. Only the next
                    // ok submits.
                    isEdit = true;
                    initView();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch event, including touches on etName, before the event reaches any
        // view.
        hideSoftInput();
        return super.dispatchTouchEvent(ev);
    }
}
