package com.ble.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.galvavex.app.utils.HexDataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the device maker's BLE SDK service (com.ble.ble.BleService) and simulates the
 * device behind each address. Every callback is posted to the main looper.
 * <ul>
 * <li>connect: with the Bluetooth adapter on (when the link would come up) and a valid address,
 * onConnected then onServicesDiscovered; otherwise onConnectTimeout after the configured time-out.</li>
 * <li>Frames "FE 82 cmd .. check" with a bad head, flag or check byte are ignored. Queries are
 * answered with flag 80: 34 version 1.0.0, 31 with 41 battery, 32 with 43 (remaining heating
 * seconds, power), 40 (mode 1-based, work time 3/4/5/6 for codes 03/04/06/08, count limit).
 * Sets 20 (work-time code), 21 (count limit), 22 (mode 0-3), 24 (clock) get flag 81 with result 80,
 * or 00 for a value out of range.</li>
 * <li>Use cycle: once notification is enabled the device switches on (82 46), heats for its
 * work-time code in minutes at 8 W + 2 W per mode step, then switches off (82 47) and loses 5 %
 * battery.</li>
 * </ul>
 * A device starts at mode 0, work-time code 03, count limit 0, battery 100 % and keeps its
 * settings across connections for the life of the service.
 */
public class BleService extends Service {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocalBinder binder = new LocalBinder();
    private final Set<String> connected = ConcurrentHashMap.newKeySet();
    private final Map<String, Device> devices = new HashMap<>(); // main thread only
    private BleCallBack callBack = new BleCallBack();
    private BluetoothAdapter adapter;
    private int connectTimeout = 10 * 1000;

    public class LocalBinder extends Binder {
        public BleService getService(BleCallBack callBack) {
            BleService.this.callBack = callBack;
            return BleService.this;
        }
    }

    private static class Device {
        int mode;
        int workCode = 3;
        int maxCount;
        int battery = 100;
        long heatingUntil; // uptime millis, 0 when switched off
        Runnable switchOff;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    public boolean initialize() {
        adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null;
    }

    public void setDecode(boolean decode) {
        // The simulated device sends plain frames: there is nothing to decode.
    }

    public boolean connect(String address, boolean autoConnect) {
        if (adapter == null)
            return false;
        main.post(() -> {
            // The radio is checked when the link would come up: off by then, no device answers.
            if (!adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
                main.postDelayed(() -> callBack.onConnectTimeout(address), connectTimeout);
                return;
            }
            if (!devices.containsKey(address))
                devices.put(address, new Device());
            connected.add(address);
            callBack.onConnected(address);
            main.post(() -> callBack.onServicesDiscovered(address));
        });
        return true;
    }

    public void disconnect(String address) {
        main.post(() -> {
            if (!connected.remove(address))
                return;
            Device d = devices.get(address);
            main.removeCallbacks(d.switchOff);
            d.heatingUntil = 0;
            callBack.onDisconnected(address);
        });
    }

    /** Called off the main thread: switching on is posted there. */
    public boolean enableNotification(String address) {
        if (!connected.contains(address))
            return false;
        main.post(() -> {
            Device d = devices.get(address);
            if (!connected.contains(address) || d.heatingUntil != 0)
                return;
            long ms = d.workCode * 60 * 1000L;
            d.heatingUntil = SystemClock.uptimeMillis() + ms;
            d.switchOff = () -> {
                d.heatingUntil = 0;
                d.battery = Math.max(0, d.battery - 5);
                notify(address, 0x82, 0x47, new int[]{0});
            };
            notify(address, 0x82, 0x46, new int[]{0});
            main.postDelayed(d.switchOff, ms);
        });
        return true;
    }

    public boolean queueSend(String address, byte[] data, boolean encode) {
        if (!connected.contains(address))
            return false;
        main.post(() -> answer(address, data));
        return true;
    }

    private void answer(String address, byte[] f) {
        Device d = devices.get(address);
        if (f.length < 4 || (f[0] & 0xFF) != 0xFE || (f[1] & 0xFF) != 0x82
                || (byte) check(f) != f[f.length - 1] || !connected.contains(address))
            return;
        int cmd = f[2] & 0xFF;
        int value = f[3] & 0xFF;
        boolean ok = true;
        switch (cmd) {
            case 0x34:
                notify(address, 0x80, 0x34, new int[]{0, 3, 1, 0, 0});
                return;
            case 0x31:
                notify(address, 0x80, 0x41, new int[]{0, 1, d.battery});
                return;
            case 0x32:
                long left = d.heatingUntil == 0 ? 0 : (d.heatingUntil - SystemClock.uptimeMillis()) / 1000;
                int power = d.heatingUntil == 0 ? 0 : 8 + 2 * d.mode;
                notify(address, 0x80, 0x43, new int[]{0, 4, (int) (left >> 8), (int) left, power >> 8, power});
                return;
            case 0x40:
                int reported = d.workCode == 3 ? 3 : d.workCode == 4 ? 4 : d.workCode == 6 ? 5 : 6;
                notify(address, 0x80, 0x40, new int[]{0, 3, d.mode + 1, reported, d.maxCount});
                return;
            case 0x20:
                ok = value == 3 || value == 4 || value == 6 || value == 8;
                if (ok)
                    d.workCode = value;
                break;
            case 0x21:
                d.maxCount = value;
                break;
            case 0x22:
                ok = value <= 3;
                if (ok)
                    d.mode = value;
                break;
            case 0x24:
                break; // the clock is taken; the simulation does not keep time of day
            default:
                return;
        }
        notify(address, 0x81, cmd, new int[]{0, 2, cmd, ok ? 0x80 : 0x00});
    }

    /** Sends "FE flag cmd body.. check" to the app, the check byte over flag to the last body byte. */
    private void notify(String address, int flag, int cmd, int[] body) {
        byte[] frame = new byte[body.length + 4];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) flag;
        frame[2] = (byte) cmd;
        for (int i = 0; i < body.length; i++)
            frame[3 + i] = (byte) body[i];
        frame[frame.length - 1] = (byte) check(frame);
        callBack.onCharacteristicChanged(address, frame);
    }

    private static int check(byte[] frame) {
        byte[] checked = new byte[frame.length - 2];
        System.arraycopy(frame, 1, checked, 0, checked.length);
        return HexDataUtils.CrcCal(checked);
    }
}
