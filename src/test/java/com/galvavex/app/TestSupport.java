package com.galvavex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.ble.ble.BleCallBack;
import com.ble.ble.BleService;
import com.galvavex.apiserver.ApiServer;
import com.galvavex.app.bean.UserInfo;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.bluetooth.BleOperator;
import com.galvavex.app.bluetooth.BleServiceProxy;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests share: the server stand-in (one per JVM, as ServiceApi is built once), the phone's
 * Bluetooth, location, permissions and BLE service, waiting for asynchronous work, and clearing the
 * app's static state between tests. Each test uses a phone number of its own, as server state stays.
 */
public final class TestSupport {

    private static ApiServer server;
    private static BleService bleService;
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private TestSupport() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            Logger.getLogger(ApiServer.class.getName()).addHandler(new Handler() {
                private final Pattern sms = Pattern.compile("SMS code for (\\S+): (\\d+)");

                @Override
                public void publish(LogRecord record) {
                    Matcher m = sms.matcher(String.valueOf(record.getMessage()));
                    if (m.find())
                        smsCodes.put(m.group(1), m.group(2));
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
            server = new ApiServer(0);
            server.start();
            Constant.BASE_URL = server.baseUrl();
        }
        return server;
    }

    /** Bluetooth and location on, the app's permissions granted, the BLE service stand-in bindable. */
    public static BleService setUpPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        bleService = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                bleService.onBind(new Intent(app, BleService.class)));
        return bleService;
    }

    /** Runs the main looper and waits for background work until the condition holds, 10 s at most. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last SMS code the server logged for this phone, or null. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs in the way the app does (SMS code, then login) and loads the user info. */
    public static void login(String phone) {
        server();
        DataCenter dataCenter = new DataCenter();
        smsCodes.remove(phone);
        dataCenter.sendSms(1, phone);
        waitUntil("SMS code for " + phone, () -> smsCode(phone) != null);
        dataCenter.login(phone, smsCode(phone));
        waitUntil("login of " + phone, Constant::isLogin);
        dataCenter.getUserInfo();
        waitUntil("user info of " + phone, () -> phone.equals(Constant.userInfo.getMobile()));
    }

    /** Clears what the app keeps in static fields, so that one test's screens and device don't reach the next. */
    public static void reset() {
        // The last test's simulated device may still answer, and its queued commands still go out
        // every 500 ms: neither may reach this test.
        if (bleService != null)
            ((BleService.LocalBinder) bleService.onBind(null)).getService(new BleCallBack());
        Object oldManager = field(BleManager.class, "bleManager", null);
        Object oldOperator = oldManager == null ? null : field(BleManager.class, "operator", oldManager);
        if (oldOperator != null)
            ((Queue<?>) field(BleOperator.class, "queue", oldOperator)).clear();
        Constant.TOKEN = "";
        Constant.userInfo = new UserInfo();
        Constant.bleLogs.clear();
        Constant.countMax = 0;
        Constant.devVersion = "";
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(BleManager.class, "bleManager", null);
        setStatic(BleServiceProxy.class, "mInstance", null);
        // A click blocks the next ones until a main-looper post; a test may end before it runs.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static Object field(Class<?> cls, String name, Object target) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
