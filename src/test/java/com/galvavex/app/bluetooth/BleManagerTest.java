/*
 * Drives BleManager with a K2 device that is connected the way the app does it, through
 * MainActivity. It then checks what the device reports and what happens when the network goes
 * away. Events and bind actions arrive on threads other than the test's, so both stores are
 * concurrent.
 */
package com.galvavex.app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galvavex.app.R;
import com.galvavex.app.TestSupport;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.page.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * Keyed by event type, so only the latest event of each type is kept.
     */
    private final Map<Integer, EventMsg> events = new ConcurrentHashMap<>();
    private final List<Integer> states = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventMsg msg) {
        events.put(msg.type, msg);
    }

    /** MainActivity binds the BLE service stand-in; the test then connects a device through BleManager. */
    @Before
    public void connect() {
        // reset comes first because it clears the EventBus and BleManager singletons. The listener
        // is added before bind so the connected action can't be missed.
        TestSupport.reset();
        TestSupport.server();
        TestSupport.setUpPhone();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the service binding started by MainActivity before a device is bound.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);
        BleManager.getInstance().addBindedListener((action, device) -> states.add(action));
        BleManager.getInstance().bind(new BleDevice("K2#2213000027", "02:22:00:00:00:27"));
        TestSupport.waitUntil("connected", () -> states.contains(BleManager.BleBindListener.ACTION_BIND_CONNECTED));
    }

    @Test
    public void connectedDeviceReportsVersionBatteryAndSettings() {
        // Waits until events of types 0, 1 and 3 have all arrived before reading them.
        TestSupport.waitUntil("reports", () -> events.keySet().containsAll(List.of(0, 1, 3)));
        assertEquals("1.0.0", events.get(EventMsg.TYPE_VERSION).version);
        assertEquals(100, events.get(EventMsg.TYPE_ELECTRICITY).electricity);
        assertEquals(1, events.get(EventMsg.TYPE_INFO).mode);
        assertEquals(3, events.get(EventMsg.TYPE_INFO).worktime);
    }

    @Test
    public void networkLostToastsAndReleasesDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network set, the connectivity broadcast is sent by hand to make the app
        // react. The app then releases the device and shows a toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitUntil("released", () -> states.contains(BleManager.BleBindListener.ACTION_BIND_DISCONNECTED));
        assertNull(BleManager.getInstance().getBindedDevice());
        assertEquals(app.getString(R.string.net_disable_tip), ShadowToast.getTextOfLatestToast());
    }
}
