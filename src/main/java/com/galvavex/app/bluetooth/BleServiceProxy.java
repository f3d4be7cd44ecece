/*
 * Wraps the BleService library so that the rest of the app sees connection events as in-process
 * broadcasts. setBleService must run first, with the binder obtained from binding BleService. It
 * registers bleCallBack, sets a 5 s connect timeout and initializes the service; until then
 * connect and send return false and disconnect does nothing. The callback turns each library event
 * into an Intent whose action is one of the ACTION_ constants, carrying the device address and,
 * for incoming data, a hex string. After services are discovered it enables notifications before
 * announcing the link, so receivers can treat ACTION_GATT_SERVICES_DISCOVERED as the point where
 * replies can arrive.
 */
package com.galvavex.app.bluetooth;

import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ble.ble.BleCallBack;
import com.ble.ble.BleService;
import com.galvavex.app.Constant;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.utils.HexDataUtils;
import com.galvavex.app.utils.Logger;
import com.galvavex.app.utils.TaskExecutors;

public class BleServiceProxy {

    /**
     * These values are the Intent action strings themselves, so receivers must filter on these
     * exact texts.
     */
    public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public static final String ACTION_CONNECT_TIMEOUT = "ACTION_CONNECT_TIMEOUT";
    public static final String ACTION_CONNECT_ERROR = "ACTION_CONNECT_ERROR";
    public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";

    public static final String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED_FAILED = "ACTION_GATT_SERVICES_DISCOVERED_FAILED";
    public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";

    /**
     * EXTRA_ADDRESS is on every broadcast; EXTRA_DATA is present only on ACTION_DATA_AVAILABLE.
     */
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    public static final String EXTRA_UUID = "EXTRA_UUID";
    public static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Created lazily in getInstance; the bound service reference lives on this one instance.
     */
    private static BleServiceProxy mInstance;
    private BleService mBleService;

    /**
     * Each override calls super first, logs, then broadcasts; every broadcast goes through
     * updateBroadcast, which uses mBleService as its Context.
     */
    private BleCallBack bleCallBack = new BleCallBack() {
        @Override
        public void onConnected(String address) {
            super.onConnected(address);
            Logger.d("BLE_SERVICE_PROXY", "onConnected: " + address);
            updateBroadcast(address, ACTION_GATT_CONNECTED);
        }

        @Override
        public void onConnectTimeout(String address) {
            super.onConnectTimeout(address);
            Logger.d("BLE_SERVICE_PROXY", "onConnectTimeout: " + address);
            updateBroadcast(address, ACTION_CONNECT_TIMEOUT);
        }

        @Override
        public void onConnectionError(String address, int error, int status) {
            super.onConnectionError(address, error, status);
            Logger.d("BLE_SERVICE_PROXY", "onConnectionError: " + address);
            updateBroadcast(address, ACTION_CONNECT_ERROR);
        }

        @Override
        public void onDisconnected(String address) {
            super.onDisconnected(address);
            Logger.d("BLE_SERVICE_PROXY", "onDisconnected: " + address);
            updateBroadcast(address, ACTION_GATT_DISCONNECTED);
        }

        @Override
        public void onServicesDiscovered(String address) {
            super.onServicesDiscovered(address);
            Logger.d("BLE_SERVICE_PROXY", "onServicesDiscovered: " + address);
            // enableNotification runs on a worker thread rather than the callback thread. Its
            // result is written to the BLE log and picks between the discovered and
            // discovered-failed actions.
            TaskExecutors.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    boolean result = mBleService.enableNotification(address);
                    Logger.d("BLE_SERVICE_PROXY", "enableNotification: " + result);
                    Constant.addBleLog(new BleLog("开启通知通道：" + (result ? "成功" : "失败")));
                    if (result) {
                        updateBroadcast(address, ACTION_GATT_SERVICES_DISCOVERED);
                    } else {
                        updateBroadcast(address, ACTION_GATT_SERVICES_DISCOVERED_FAILED);
                    }

                }
            });
        }

        @Override
        public void onCharacteristicChanged(String address, byte[] data) {
            super.onCharacteristicChanged(address, data);
            // Raw bytes become a hex string here, so receivers read EXTRA_DATA as text, not bytes.
            String dataStr = HexDataUtils.bytesToHexString(data);
            Logger.d("BLE_SERVICE_PROXY", "onCharacteristicChanged: address: " + address + ", data: " + dataStr);
            updateBroadcast(address, ACTION_DATA_AVAILABLE, dataStr);
        }
    };

    /**
     * Not synchronized; whichever caller comes first creates the instance.
     */
    public static BleServiceProxy getInstance() {
        if (mInstance == null) {
            mInstance = new BleServiceProxy();
        }
        return mInstance;
    }

    public void setBleService(IBinder binder) {
        // Throws ClassCastException if the binder is not a BleService.LocalBinder.
        BleService.LocalBinder localBinder = (BleService.LocalBinder) binder;
        mBleService = localBinder.getService(bleCallBack);
        // 5 * 1000 ms; a connect attempt that takes longer is reported through onConnectTimeout.
        mBleService.setConnectTimeout(5 * 1000);
        mBleService.initialize();
        mBleService.setDecode(false);
    }

    public boolean connect(String address, boolean reConnect) {
        if (mBleService != null) {
            Logger.d("BLE_SERVICE_PROXY", "connect: " + address);
            // Returns the library's result unchanged; false also means the service is not bound
            // yet.
            return mBleService.connect(address, reConnect);
        }
        return false;
    }

    public void disconnect(String address) {
        if (mBleService != null) {
            Logger.d("BLE_SERVICE_PROXY", "disconnect: " + address);
            mBleService.disconnect(address);
        }
    }

    public boolean send(String address, byte[] cmd) {
        if (mBleService != null) {
            Logger.d("BLE_SERVICE_PROXY", "send cmd: " + HexDataUtils.bytesToHexString(cmd));
            // Returns queueSend's result unchanged, or false before setBleService has run.
            return mBleService.queueSend(address, cmd, false);
        }
        return false;
    }

    private void updateBroadcast(String address, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        // LocalBroadcastManager keeps the intent inside this app process. It needs mBleService to
        // be set, which holds because callbacks are only registered in setBleService.
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, String action, String data) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_DATA, data);
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

}
