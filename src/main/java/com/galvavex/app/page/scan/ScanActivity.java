/*
 * Lists nearby devices found by BleManager's discovery and connects the one tapped. onCreate
 * registers for Bluetooth and bind callbacks and starts a scan, which first needs Bluetooth and
 * location to be on. The scan start, found and end callbacks drive the spinner, tip text and list;
 * a tap cancels discovery and calls bind. The scanning and connecting flags gate the steps: no new
 * scan starts while either is set, and bind results count only while connecting is true.
 */
package com.galvavex.app.page.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.R;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.dialog.LoadingDialog;
import com.galvavex.app.dialog.OpenLocationDialog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.view.LoadingView;
import com.galvavex.app.view.XToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for devices and connects the one tapped. Connected closes the screen; an error or time-out
 * opens BindErrorActivity instead.
 */
public class ScanActivity extends BaseActivity implements BleManager.BluetoothListener, BleManager.BleBindListener {

    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;
    @BindView(R.id.loadingview)
    LoadingView loadingview;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    private ScanAdapter adapter;
    /**
     * The same list object is shared with the adapter, so it is changed in place and followed by a
     * notify call; replacing it would leave the adapter on the old list.
     */
    private List<BleDevice> datas = new ArrayList<>();
    private OpenLocationDialog openLocationDialog;
    private LoadingDialog loadingDialog;
    /**
     * Follows BleManager's scan-start and scan-end callbacks rather than startScan's own call.
     */
    private boolean scanning;
    /**
     * Set when a tap here started a connection, so bind results of other screens are ignored.
     */
    private boolean connecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // Registered before startScan runs, so no scan or Bluetooth-state callback it triggers is
        // missed.
        BleManager.getInstance().addBluetoothListener(this);
        BleManager.getInstance().addBindedListener(this);

        xtoolbar.setTitle(getString(R.string.activity_scan_text0));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Taps on a row reach connect, which ignores them while a connection is already under way.
        adapter = new ScanAdapter(this, datas, new ScanAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BleDevice device) {
                connect(device);
            }
        });
        rv.setAdapter(adapter);

        startScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners go first, so the scan end reported by cancelDiscovery reaches no destroyed view.
        BleManager.getInstance().removeBluetoothListener(this);
        BleManager.getInstance().removeBindedListener(this);
        BleManager.getInstance().cancelDiscovery();
        if (openLocationDialog != null)
            openLocationDialog.dismiss();
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        startScan();
    }

    /**
     * Bluetooth off asks to switch it on and location off offers the location settings; the scan
     * starts again from the state-change callbacks once both are on.
     */
    private void startScan() {
        // Example: a tap on next during a scan finds scanning true and does nothing; after a
        // device was tapped, connecting blocks any rescan until the bind result arrives.
        if (scanning || connecting)
            return;
        if (!BleManager.getInstance().isBluetoothEnable()) {
            BleManager.getInstance().openBluetooth();
            return;
        }
        if (!BleManager.getInstance().isLocationEnable()) {
            showLocationDialog();
            return;
        }
        // Old results are cleared before discovery, so devices that went away do not stay listed;
        // the found callback refills the list.
        datas.clear();
        adapter.notifyDataSetChanged();
        // A false return means discovery did not start, so only a toast is shown and scanning
        // stays false.
        if (!BleManager.getInstance().startDiscovery())
            Toaster.show(getString(R.string.activity_scan_error_text));
    }

    private void showLocationDialog() {
        // Created once and reused, so repeated location checks never stack dialogs; the isShowing
        // test below stops a second show of the same one.
        if (openLocationDialog == null) {
            openLocationDialog = new OpenLocationDialog(this);
            openLocationDialog.setOpListener(new OpenLocationDialog.OpListener() {
                @Override
                public void open(boolean yes) {
                    // Declining does nothing; tapping next repeats the location check.
                    if (yes)
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
        }
        if (!openLocationDialog.isShowing())
            openLocationDialog.show();
    }

    private void connect(BleDevice device) {
        if (connecting)
            return;
        // If bind returns false, connecting stays false and no dialog opens, so another row can be
        // tapped; discovery has been cancelled either way.
        BleManager.getInstance().cancelDiscovery();
        if (BleManager.getInstance().bind(device)) {
            connecting = true;
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onBluetoothStateChange(boolean isBluetoothEnable) {
        if (isBluetoothEnable)
            startScan();
    }

    @Override
    public void onBluetoothScanStateChange(int action, BleDevice device) {
        switch (action) {
            case ACTION_SCAN_START:
                scanning = true;
                llTip.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                loadingview.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(getString(R.string.activity_scan_text1));
                break;
            case ACTION_SCAN_FOUND:
                // A device is reported in every batch of the scan; it is listed once.
                if (!datas.contains(device)) {
                    datas.add(device);
                    // Notifying just the inserted position appends one row instead of rebuilding
                    // the list.
                    adapter.notifyItemInserted(datas.size() - 1);
                }
                break;
            case ACTION_SCAN_END:
                scanning = false;
                loadingview.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                // The retry tip replaces an empty list only when no connection is under way; while
                // connecting, the loading dialog is left as the feedback.
                if (datas.isEmpty() && !connecting) {
                    rv.setVisibility(View.GONE);
                    llTip.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onGpsStateChange() {
        // Runs on any location change, so it re-checks the state and acts only when location is
        // now on.
        if (BleManager.getInstance().isLocationEnable()) {
            if (openLocationDialog != null)
                openLocationDialog.dismiss();
            startScan();
        }
    }

    @Override
    public void bindStateChange(int action, BleDevice device) {
        if (!connecting)
            return;
        switch (action) {
            case ACTION_BIND_CONNECTED:
                connecting = false;
                // loadingDialog is non-null here, because connecting is only set after connect has
                // created it.
                loadingDialog.dismiss();
                finish();
                break;
            case ACTION_BIND_ERROR:
            case ACTION_BIND_TIMEOUT:
                connecting = false;
                loadingDialog.dismiss();
                // Error and time-out share one path: the error screen opens and this one finishes,
                // so back from there skips this screen.
                startActivity(BindErrorActivity.class);
                finish();
                break;
        }
    }

    /**
     * Static, so it holds no hidden reference to the activity; it reaches the activity only
     * through the click listener passed in.
     */
    static class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ViewHolder> {

        LayoutInflater layoutInflater;
        List<BleDevice> datas;
        ItemClickListener listener;

        public ScanAdapter(Context context, List<BleDevice> datas, ItemClickListener listener) {
            this.layoutInflater = LayoutInflater.from(context);
            this.datas = datas;
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(layoutInflater.inflate(R.layout.adapter_scan_device, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final BleDevice device = datas.get(i);
            viewHolder.tvName.setText(device.getName());
            // The listener is replaced on each bind, so a recycled row reports the device it now
            // shows, not the one it held before.
            viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(device);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_root)
            LinearLayout llRoot;
            @BindView(R.id.tv_name)
            TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        interface ItemClickListener {

            void onItemClick(BleDevice device);
        }
    }
}
