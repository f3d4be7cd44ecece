/*
 * Lists the user's devices from DataCenter user info in a RecyclerView through DeviceAdapter. The
 * list is fetched again on every resume and whenever an EventMsg of type TYPE_DEV_ADD_SUCCESS
 * arrives. A row's switch binds or unbinds through the BleManager singleton. This screen is a
 * BleBindListener, so bind-state changes redraw the rows, and an error or time-out also opens
 * BindErrorActivity. The EventBus subscription, the BleManager listener and DataCenter are all set
 * up in onCreate and released in onDestroy.
 */
package com.galvavex.app.page.devs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.scan.BindErrorActivity;
import com.galvavex.app.page.scan.ScanActivity;
import com.galvavex.app.view.XToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceActivity extends BaseActivity implements BleManager.BleBindListener {

    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private DeviceAdapter adapter;

    /**
     * Its callback is installed in initData, and onDestroy releases it with deInit.
     */
    private DataCenter dataCenter = new DataCenter();
    /**
     * The same list instance is handed to DeviceAdapter. It is cleared and refilled in place,
     * never replaced, so notifyDataSetChanged shows the new contents.
     */
    private List<BleDevice> datas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devs);
        ButterKnife.bind(this);
        // Both registrations are undone in onDestroy, so neither EventBus nor BleManager calls
        // back into a destroyed activity.
        EventBus.getDefault().register(this);
        BleManager.getInstance().addBindedListener(this);

        // initView builds the adapter that the result callback set up in initData calls
        // notifyDataSetChanged on.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so coming back from
        // the scan or detail screen refreshes the list.
        dataCenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataCenter.deInit();
        BleManager.getInstance().removeBindedListener(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(ScanActivity.class);
    }

    private void initView() {
        xtoolbar.setTitle(getString(R.string.activity_dev_text0));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter(this, datas, new DeviceAdapter.ItemClickListener() {
            @Override
            public void onSwitchClick(BleDevice device) {
                // A tap on the bound device unbinds it and redraws nothing here. A tap on any
                // other device tries to bind it, and the rows redraw at once only when bind
                // returns true.
                if (device.equals(BleManager.getInstance().getBindedDevice())) {
                    BleManager.getInstance().unBind(device);
                } else {
                    if (BleManager.getInstance().bind(device)) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDetailClick(BleDevice device) {
                Intent i = new Intent(DeviceActivity.this, DeviceDetailActivity.class);
                // The key dev must match the one DeviceDetailActivity reads in onCreate.
                i.putExtra("dev", device);
                startActivity(i);
            }
        });
        rv.setAdapter(adapter);
    }

    private void initData() {
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void getUserInfoResult(UserInfo userInfo) {
                super.getUserInfoResult(userInfo);
                // Each result replaces the whole list, so devices no longer returned disappear and
                // repeated results add no duplicates.
                datas.clear();
                datas.addAll(userInfo.getDevice());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindStateChange(int state, BleDevice bleDevice) {
        // An error or time-out also opens the error screen; any other state is ignored.
        switch (state) {
            case ACTION_BIND_CONNECTED:
            case ACTION_BIND_DISCONNECTED:
                adapter.notifyDataSetChanged();
                break;
            case ACTION_BIND_ERROR:
            case ACTION_BIND_TIMEOUT:
                adapter.notifyDataSetChanged();
                startActivity(BindErrorActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg msg) {
        // Only an added device triggers a reload. MAIN thread mode keeps adapter updates on the UI thread.
        switch (msg.type) {
            case EventMsg.TYPE_DEV_ADD_SUCCESS:
                dataCenter.getUserInfo();
                break;
        }
    }

}
