/*
 * Manages Bluetooth LE discovery and a single bound device for the app as a process-wide
 * singleton. init registers the system and local receivers and builds the scanner. startDiscovery
 * then runs a scan that ends on a 60-second timer, on cancelDiscovery or on a scan failure, and
 * passes devices whose names match the K?# pattern to BluetoothListener instances. bind and unBind
 * ask BleServiceProxy to connect or disconnect. The outcome comes back as local broadcasts that
 * move bindingDevice into bindedDevice or clear it, and BleBindListener instances are notified.
 * The flags isBinding and isUnBinding keep at most one connect or disconnect in flight, and
 * incoming data is handed to BleDataParser.
 */
package com.galvavex.app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvavex.app.Constant;
import com.galvavex.app.MainApplication;
import com.galvavex.app.R;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.utils.LocationUtils;
import com.galvavex.app.utils.Logger;
import com.galvavex.app.utils.TaskExecutors;
import com.galvavex.app.utils.Toaster;
import com.galvavex.app.utils.XUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Holds at most one bound device and one pending device. A bind made while another device is bound
 * first unbinds, parks the target in bindingDevice, and connects it when the disconnect broadcast
 * arrives.
 */
public class BleManager {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static BleManager bleManager;

    //是否正在扫描
    private boolean scanning;
    //扫描完成后剩余的重新扫描次数
    private int scanCount;
    //当前绑定的设备
    private BleDevice bindedDevice;
    //正在连接的设备
    private BleDevice bindingDevice;
    //是否正在绑定
    private boolean isBinding;
    //是否正在解绑
    private boolean isUnBinding;
    //上一次与设备断开软件解绑的时间
    private long lastUnBindTime;
    //上一次接收GPS状态改变广播的时间
    private long lastReceiveLocationChangeTime;
    /**
     * Filled by addBluetoothListener without duplicates; told about adapter on and off, scan
     * start, found devices, scan end and location provider changes.
     */
    private List<BluetoothListener> bluetoothListeners=new ArrayList<>();
    /**
     * Told the outcome of each connect and disconnect through bindStateChange, together with the
     * device involved.
     */
    private List<BleBindListener> bleBindListeners=new ArrayList<>();

    /**
     * Set by init. deInit and both receiver registrations go through it, so init must run before
     * them.
     */
    private Context mContext;
    /**
     * Null when the system has no Bluetooth adapter, which isBluetoothEnable treats as disabled.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScannerCompat scanner;
    private ScanSettings settings;
    private List<ScanFilter> filters;
    /**
     * The pending 60-second stop task of the current scan; null when no scan runs or after
     * cancelDiscovery has disposed it.
     */
    private Disposable disposable;
    private BleOperator operator;
    private BleDataParser dataParser;

    /**
     * Creates the single instance on the first call; synchronized so two threads cannot each
     * create one. Scanning and binding need init to have run on it.
     */
    public static synchronized BleManager getInstance() {
        if (bleManager == null) {
            bleManager = new BleManager();
        }
        return bleManager;
    }

    public BleOperator getOperator() {
        if (operator == null) {
            operator=new BleOperator();
        }
        return operator;
    }

    /**
     * Created on the first received data, then reused for every ACTION_DATA_AVAILABLE payload.
     */
    private BleDataParser getDataParser() {
        if (dataParser == null) {
            dataParser=new BleDataParser();
        }
        return dataParser;
    }

    public synchronized BleDevice getBindedDevice() {
        return bindedDevice;
    }

    public synchronized BleDevice getBindingDevice() {
        return bindingDevice;
    }

    /**
     * Order matters: mContext and the adapter are set first because the scanner setup and both
     * receiver registrations rely on them.
     */
    public void init(Context context) {
        mContext=context;
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        initBleScanner();
        initBroadcastReceiver();
        initLocalBroadcastReceiver();
    }

    /**
     * Stops any running scan, then unregisters the two receivers that init registered, so it must
     * follow a call to init.
     */
    public void deInit() {
        cancelDiscovery();
        mContext.unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localBroadcastReceiver);
    }

    /**
     * Adding the same listener twice has no effect, so each listener receives each event once.
     */
    public void addBluetoothListener(BluetoothListener listener){
        if(!bluetoothListeners.contains(listener))
            bluetoothListeners.add(listener);
    }

    public void removeBluetoothListener(BluetoothListener listener){
        if(bluetoothListeners.contains(listener))
            bluetoothListeners.remove(listener);
    }

    /**
     * Follows the same no-duplicate rule as the scan listeners, so a listener gets each bind event
     * once.
     */
    public void addBindedListener(BleBindListener listener){
        if(!bleBindListeners.contains(listener))
            bleBindListeners.add(listener);
    }

    public void removeBindedListener(BleBindListener listener){
        if(bleBindListeners.contains(listener))
            bleBindListeners.remove(listener);
    }

    public boolean isBluetoothEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Acts only when Bluetooth is off and init has run. The request is started through mContext
     * cast to BaseActivity with request code 2, so the result arrives in that activity's
     * onActivityResult.
     */
    public void openBluetooth() {
        if(!isBluetoothEnable() && mContext != null){
            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((BaseActivity) mContext).startActivityForResult(intent, 2);
        }
    }

    /**
     * Location must be on for scanning; startDiscovery and the classic discovery restart both
     * check this.
     */
    public boolean isLocationEnable(){
        return LocationUtils.getInstance().isLocationEnable(MainApplication.appContext());
    }

    /**
     * 注册蓝牙广播后，监听广播处理
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches system broadcasts. initBroadcastReceiver subscribes it to adapter state,
            // location provider and connectivity changes.
            switch (intent.getAction()){
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Intermediate turning-on and turning-off states are ignored, so listeners
                    // only hear the settled states, and a switch to off ends any running scan
                    // before they are told.
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)
                    {
                        Logger.d("GALVAVEX_XBLE_BCM", "蓝牙状态：" + (state == BluetoothAdapter.STATE_ON ? "已开启" : "已关闭"));
                        if (state == BluetoothAdapter.STATE_OFF) {
                            cancelDiscovery();
                        }
                        for(BluetoothListener listener:bluetoothListeners)
                            listener.onBluetoothStateChange(state == BluetoothAdapter.STATE_ON);
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Logger.d("GALVAVEX_XBLE_BCM", "开始扫描");
                    for(BluetoothListener listener:bluetoothListeners)
                        listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_START, null);
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    /*
                     * 查找设备信息
                     */
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Logger.d("GALVAVEX_XBLE_BCM", "发现设备 name：" + device.getName() + "，address：" + device.getAddress());
                    String name = device.getName();
                    String address = device.getAddress();
                    // One fixed hardware address is reported under a fixed name and address in
                    // place of its own, and then goes through the same name check.
                    if("CC:E0:DA:B4:4C:69".equals(address)){
                        name="K2#2213000027";
                        address = "02:22:00:00:00:27";
                    }
                    // Keeps only names longer than three characters with K first and # third.
                    // K1#ABC passes, K1# fails on its length of 3, and KA-1 fails at the third
                    // character.
                    if(!XUtils.isEmpty(name) && !XUtils.isEmpty(address) && name.length() > 3 && name.substring(0, 1).equals("K") && name.substring(2, 3).equals("#")){
                        BleDevice bleDevice=new BleDevice(name, address);
                        for(BluetoothListener listener:bluetoothListeners)
                            listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_FOUND, bleDevice);
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    //搜索完成
                    Logger.d("GALVAVEX_XBLE_BCM", "扫描完成");
                    // A finished classic discovery restarts while scanCount is above zero and both
                    // Bluetooth and location stay on, using one count per restart. Otherwise the
                    // scan is marked over and listeners get ACTION_SCAN_END.
                    if (scanCount > 0 && isBluetoothEnable() && isLocationEnable())
                    {
                        bluetoothAdapter.startDiscovery();
                        scanCount--;
                    }
                    else
                    {
                        scanning = false;
                        for(BluetoothListener listener:bluetoothListeners)
                            listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_END, null);
                    }
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    //GPS开关状态监听，100毫秒内只处理一次
                    Date date = new Date();
                    // Drops repeats within 100 ms. Broadcasts at 1000, 1050 and 1150 ms notify at
                    // 1000 and 1150 only, since 1050 − 1000 is 50 and 1150 − 1000 is 150.
                    if(date.getTime() - lastReceiveLocationChangeTime > 100){
                        lastReceiveLocationChangeTime = date.getTime();
                        for(BluetoothListener listener:bluetoothListeners)
                            listener.onGpsStateChange();
                    }

                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    //网络状态监听
                    if(!XUtils.isNetConnected()){
                        Toaster.show(MainApplication.appContext().getString(R.string.net_disable_tip));
                    }
                    //网络断开时解绑当前设备
                    if(!XUtils.isNetConnected() && getBindedDevice() != null){
                        unBind(getBindedDevice());
                    }
                    break;
            }
        }
    };

    /**
     * 注册蓝牙状态监听广播
     */
    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //GPS开启状态变化
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        //网络连接状态变化
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        mContext.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 手动扫描蓝牙设备
     * @return 是否开始扫描
     */
    public synchronized boolean startDiscovery() {
        // Starts only when Bluetooth and location are on and no scan is running. Otherwise it
        // returns false and leaves the listeners untouched.
        if (isBluetoothEnable() && isLocationEnable() && !scanning) {
            //重新扫描
            scanning = true;
            // filters, settings and scanner come from initBleScanner, so init must have run.
            scanner.startScan(filters, settings, scanCallback);
            for(BluetoothListener listener:bluetoothListeners)
                listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_START, null);
            // Schedules cancelDiscovery after 60 * 1000 = 60000 ms. The Disposable is kept so that
            // an earlier cancel can drop this timer.
            disposable = TaskExecutors.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    cancelDiscovery();
                }
            }, 60 * 1000);
            return true;
        }
        return false;
    }

    /**
     * 停止搜索
     */
    public synchronized void cancelDiscovery() {
        // Does nothing when no scan is running, so repeated calls send ACTION_SCAN_END only once
        // per scan.
        if (scanning) {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            scanner.stopScan(scanCallback);
            scanning = false;
            for(BluetoothListener listener:bluetoothListeners)
                listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_END, null);
        }
    }

    /**
     * ACTION_* values go in the action argument of onBluetoothScanStateChange, where device is
     * non-null only with ACTION_SCAN_FOUND.
     */
    public interface BluetoothListener {

        /**
         * 扫描开始
         */
        int ACTION_SCAN_START = 1;
        /**
         * 扫描进行中，传入设备信息
         */
        int ACTION_SCAN_FOUND = 2;
        /**
         * 扫描结束
         */
        int ACTION_SCAN_END = 3;

        /**
         * 蓝牙状态改变
         * @param isBluetoothEnable true打开，false关闭
         */
        void onBluetoothStateChange(boolean isBluetoothEnable);

        /**
         * 扫描状态改变，通知界面刷新
         * @param action 扫描的进度
         * @param device 扫描到的设备
         */
        void onBluetoothScanStateChange(int action, BleDevice device);

        /**
         * Called after a location provider change, at most once per 100 ms. It carries no state;
         * isLocationEnable gives the current value.
         */
        void onGpsStateChange();
    }

    /**
     * bindStateChange receives one of these ACTION_BIND_* values with the device the event
     * concerns, which can be null when no device was bound or pending.
     */
    public interface BleBindListener {

        /**
         * 连接成功
         */
        int ACTION_BIND_CONNECTED = 1;
        /**
         * 断开连接
         */
        int ACTION_BIND_DISCONNECTED = 2;
        /**
         * 连接异常
         */
        int ACTION_BIND_ERROR = 3;
        /**
         * 连接超时
         */
        int ACTION_BIND_TIMEOUT = 4;

        /**
         * 绑定/解绑
         * @param action 动作
         * @param device 对应设备
         */
        void bindStateChange(int action, BleDevice device);
    }

    /**
     * Disconnects only the bound device, and only while no bind or unbind is in progress; any
     * other call is ignored. lastUnBindTime is stamped only for a plain unbind, not for one that
     * bind makes to switch devices, so the queued reconnect is not blocked by the one-second rule.
     * The state itself is cleared when ACTION_GATT_DISCONNECTED arrives.
     */
    public synchronized void unBind(final BleDevice device){
        if(isBluetoothEnable() && !isBinding && !isUnBinding && (device != null && device.equals(bindedDevice))){
            isUnBinding = true;
            if(bindingDevice == null)
                lastUnBindTime = new Date().getTime();
            Logger.d("GALVAVEX_XBLE_BCM", "断开连接：" + bindedDevice);
            BleServiceProxy.getInstance().disconnect(device.getAddress());
        }
    }

    /**
     * Returns true once a connect or a device switch has started, not once the device is
     * connected; the result arrives later through BleBindListener.
     */
    public synchronized boolean bind(final BleDevice device){
        //需要网络连接
        if(!XUtils.isNetConnected()){
            Toaster.show(MainApplication.appContext().getString(R.string.net_disable_tip));
            return false;
        }

        // Example: an unbind at 5000 ms blocks binding at 5600 ms (600 < 1000) and allows it at
        // 6100 ms (1100).
        if(new Date().getTime() - lastUnBindTime < 1000){
            //主动与设备断开连接1秒内不允许绑定
            return false;
        }
        if(!isBluetoothEnable()){
            openBluetooth();
            return false;
        }

        // Rebinding the device that is already bound, passing null, or calling while a bind or
        // unbind runs all return false.
        if(isBluetoothEnable() && !isBinding && !isUnBinding && (device != null && !device.equals(bindedDevice))){
            bindingDevice = device;
            // With a device already bound, the target waits in bindingDevice while the old device
            // disconnects. The disconnect handler then calls bind again, which this time takes the
            // else branch.
            if(bindedDevice != null){
                unBind(bindedDevice);
            }else{
                //连接目标设备
                Logger.d("GALVAVEX_XBLE_BCM", "开始连接：" + bindingDevice);
                isBinding = true;
                BleServiceProxy.getInstance().connect(device.getAddress(), false);
            }
            return true;
        }
        return false;
    }

    private void initBleScanner() {
        scanner = BluetoothLeScannerCompat.getScanner();
        // Low latency mode with a 1000 ms report delay delivers results in batches through
        // onBatchScanResults, which is where matching devices are reported.
        settings = new ScanSettings.Builder()
                .setLegacy(false)
                // Set scan mode.
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                // Sets the time delay in milliseconds for scan result batching.
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(true)
                .build();
        filters = new ArrayList<>();
        // A filter with no criteria matches every advertiser, so the K?# name check is done in the
        // callback instead.
        ScanFilter scanFilterWithoutName = new ScanFilter.Builder().build();
        filters.add(scanFilterWithoutName);
    }

    private ScanCallback scanCallback=new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            Logger.d("GALVAVEX_XBLE_BCM", "onScanResult：" + result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            if(results!=null){
                for(ScanResult scanResult:results){
                    String name=null;
                    String address=null;
                    if(scanResult.getDevice()!=null){
                        name=scanResult.getDevice().getName();
                        address=scanResult.getDevice().getAddress();
                    }

                    if(XUtils.isEmpty(name) && scanResult.getScanRecord() != null){
                        name = scanResult.getScanRecord().getDeviceName();
                    }
                    if(!XUtils.isEmpty(name) && !XUtils.isEmpty(address) && name.length() > 3 && name.substring(0, 1).equals("K") && name.substring(2, 3).equals("#")){
                        Logger.d("GALVAVEX_XBLE_BCM", "scanResult：" + scanResult);
                        BleDevice bleDevice=new BleDevice(name, address);
                        for(BluetoothListener listener:bluetoothListeners)
                            listener.onBluetoothScanStateChange(BluetoothListener.ACTION_SCAN_FOUND, bleDevice);
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Ends the scan as cancelDiscovery() does: the 60-second timer is disposed, the scanner
            // lets go of this callback so that startDiscovery() can start a new scan, and the
            // listeners are told that the scan has ended.
            cancelDiscovery();
            Logger.d("GALVAVEX_XBLE_BCM", "onScanFailed：" + errorCode);
        }
    };

    /**
     * Subscribes to the connection and data events of BleServiceProxy through the in-process
     * LocalBroadcastManager, matching the local unregister in deInit.
     */
    protected void initLocalBroadcastReceiver(){
        IntentFilter localBroadcastIntentFilter = new IntentFilter();
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_GATT_CONNECTED);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_GATT_DISCONNECTED);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_CONNECT_ERROR);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_CONNECT_TIMEOUT);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_GATT_SERVICES_DISCOVERED);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_GATT_SERVICES_DISCOVERED_FAILED);
        localBroadcastIntentFilter.addAction(BleServiceProxy.ACTION_DATA_AVAILABLE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(localBroadcastReceiver, localBroadcastIntentFilter);
    }

    private final BroadcastReceiver localBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connect counts as complete at ACTION_GATT_SERVICES_DISCOVERED.
            // ACTION_GATT_CONNECTED only logs.
            synchronized (this){
                switch (intent.getAction()) {
                    case BleServiceProxy.ACTION_GATT_CONNECTED:
                        Logger.d("GALVAVEX_XBLE_BCM", "连接成功 " + bindingDevice);
                        Constant.addBleLog(new BleLog("连接成功：" + (bindingDevice != null ? bindingDevice.getAddress() : "")));
                        break;
                    case BleServiceProxy.ACTION_GATT_DISCONNECTED:
                        // The bound device is captured before it is cleared so that listeners
                        // still learn which device went away.
                        BleDevice disconnectedDevice = bindedDevice;
                        Logger.d("GALVAVEX_XBLE_BCM", "连接已断开 " + disconnectedDevice);
                        Constant.addBleLog(new BleLog("连接断开：" + (disconnectedDevice != null ? disconnectedDevice.getAddress() : "")));
                        // Values tied to the disconnected device are reset in Constant so they do
                        // not carry over to the next device.
                        Constant.devVersion = "";
                        Constant.countMax = 0;
                        bindedDevice = null;
                        // isUnBinding is cleared before the queued bind below, because bind
                        // refuses to start while it is set.
                        isUnBinding = false;

                        for (BleBindListener listener : bleBindListeners)
                            listener.bindStateChange(BleBindListener.ACTION_BIND_DISCONNECTED, disconnectedDevice);

                        //断开后连接正在等待绑定的设备
                        if (bindingDevice != null)
                            bind(bindingDevice);
                        break;
                    case BleServiceProxy.ACTION_CONNECT_ERROR:
                        // Error and timeout both abandon the pending device and report it, and
                        // they leave bindedDevice unchanged.
                        BleDevice errorDevice = bindingDevice;
                        Logger.d("GALVAVEX_XBLE_BCM", "连接异常 " + errorDevice);
                        isBinding = false;
                        bindingDevice = null;
                        for (BleBindListener listener : bleBindListeners)
                            listener.bindStateChange(BleBindListener.ACTION_BIND_ERROR, errorDevice);
                        break;
                    case BleServiceProxy.ACTION_CONNECT_TIMEOUT:
                        BleDevice timeoutDevice = bindingDevice;
                        Logger.d("GALVAVEX_XBLE_BCM", "连接超时 " + timeoutDevice);
                        isBinding = false;
                        bindingDevice = null;
                        for (BleBindListener listener : bleBindListeners)
                            listener.bindStateChange(BleBindListener.ACTION_BIND_TIMEOUT, timeoutDevice);
                        break;
                    case BleServiceProxy.ACTION_GATT_SERVICES_DISCOVERED:
                        Logger.d("GALVAVEX_XBLE_BCM", "设备连接准备完成 " + bindingDevice);
                        // A discovery with no pending device is ignored, and the return also
                        // leaves onReceive at once.
                        if (bindingDevice == null) return;

                        // The pending device is promoted to bound, and both pending markers are
                        // cleared before notifying, so listeners that call bind or unBind see a
                        // settled state.
                        bindedDevice = bindingDevice;
                        isBinding = false;
                        bindingDevice = null;
                        for (BleBindListener listener : bleBindListeners)
                            listener.bindStateChange(BleBindListener.ACTION_BIND_CONNECTED, bindedDevice);

                        break;
                    case BleServiceProxy.ACTION_GATT_SERVICES_DISCOVERED_FAILED:
                        if (bindingDevice == null) return;

                        // The device is promoted to bound even on failure, because unBind below
                        // only disconnects the bound device and only while isBinding is false.
                        bindedDevice = bindingDevice;
                        isBinding = false;
                        bindingDevice = null;
                        for (BleBindListener listener : bleBindListeners)
                            listener.bindStateChange(BleBindListener.ACTION_BIND_ERROR, bindedDevice);
                        //服务发现失败，断开与设备的连接
                        unBind(bindedDevice);
                        break;
                    case BleServiceProxy.ACTION_DATA_AVAILABLE:
                        // The payload comes as a string extra and is passed unchanged to the
                        // shared parser.
                        String bundleData = intent.getStringExtra(BleServiceProxy.EXTRA_DATA);
                        Logger.d("GALVAVEX_XBLE_BCM", "收到数据：" + bundleData);
                        getDataParser().parse(bundleData);
                        break;
                }
            }
        }
    };
}
