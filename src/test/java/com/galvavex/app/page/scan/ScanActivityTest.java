/*
 * Tests the device scan screen under Robolectric: a shadow Bluetooth LE scanner reports one K2
 * device, and BleService simulates that device once the app connects to it. The main screen is
 * opened before every test. scanAndTap runs a scan, checks that the device is listed once and taps
 * it. The tests then follow the connection through to server registration, a connection time-out
 * to BindErrorActivity and back to scanning, a failed scan, and the prompts shown when Bluetooth
 * or location is off.
 */
package com.galvavex.app.page.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.TestSupport;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.dialog.OpenLocationDialog;
import com.galvavex.app.page.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * The device's address; the bound device and the server's device list are checked against it.
     */
    private static final String ADDRESS = "02:22:00:00:08:11";
    private ShadowBluetoothLeScanner scanner;
    private ScanResult result;
    private MainActivity main;

    /** MainActivity sets up BleManager and the BLE service; the phone's scanner holds one K2 device. */
    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.server();
        TestSupport.setUpPhone();
        // Kept so tests can read what the main screen started for result and reach its system
        // services.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("K2#2213000811");
        // No scan record, an RSSI of -50 and a timestamp of 0.
        result = new ScanResult(device, null, -50, 0);
        scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
    }

    /** Scans over two report batches, each holding the device, then taps its row. */
    private ScanActivity scanAndTap() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Lets the first report batch end before the same result is delivered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Each registered callback gets the result a second time, by hand.
        for (ScanCallback callback : scanner.getScanCallbacks())
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Two reports of one device give one row.
        assertEquals(1, activity.rv.getAdapter().getItemCount());
        // The tap is not followed by idling, so the connect it leads to has not run yet.
        activity.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return activity;
    }

    @Test
    public void foundDeviceIsListedOnceAndTapConnectsAndRegistersIt() {
        TestSupport.login("13900000811");
        ScanActivity activity = scanAndTap();
        // The scan screen finishing is taken as the sign that the link came up.
        TestSupport.waitUntil("connected", activity::isFinishing);
        TestSupport.waitUntil("registered", () -> BleManager.getInstance().getBindedDevice().getId() != 0);
        // Asks the server for user info again so Constant.userInfo includes the new registration.
        new DataCenter().getUserInfo();
        TestSupport.waitUntil("listed by the server", () -> Constant.userInfo.getBindDevice(ADDRESS) != null);
        assertEquals(ADDRESS, BleManager.getInstance().getBindedDevice().getAddress());
    }

    @Test
    public void timeOutOpensBindErrorWhichScansAgain() {
        // No login here; only the link matters.
        ScanActivity activity = scanAndTap();
        // The radio goes off before the link comes up: the device never answers.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Six seconds of looper time let the simulated connect find the radio off and then fire
        // its time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindErrorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The error screen's next button opens a new scan and closes the error screen.
        BindErrorActivity error = Robolectric.buildActivity(BindErrorActivity.class, next).setup().get();
        error.findViewById(R.id.tv_next).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void failedScanEndsAndAnotherStarts() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Iterates over a copy, as the screen's handling of the failure may change the registered
        // callbacks.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks()))
            callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed scan hides the loading view.
        assertEquals(View.GONE, activity.loadingview.getVisibility());
        // A new discovery can start right away and holds exactly one callback, so the failed
        // scan's callback is no longer registered.
        assertTrue(BleManager.getInstance().startDiscovery());
        assertEquals(1, scanner.getScanCallbacks().size());
    }

    @Test
    public void bluetoothOffAsksToEnableItAndLocationOffOffersItsSettings() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        Robolectric.buildActivity(ScanActivity.class).setup();
        // With Bluetooth off, opening the scan screen makes the main screen ask for it to be
        // enabled, for result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        shadowOf(adapter).setEnabled(true);
        // Bluetooth is back on but location is off, so the screen shows OpenLocationDialog
        // instead.
        shadowOf(main.getSystemService(LocationManager.class)).setLocationEnabled(false);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenLocationDialog && dialog.isShowing());
        // The dialog's button opens the system location settings.
        dialog.findViewById(R.id.tv_op).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
