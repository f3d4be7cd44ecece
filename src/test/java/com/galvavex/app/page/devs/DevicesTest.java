/*
 * Tests the device list and device detail screens against the server, using a device that is
 * already connected and registered. Before each test a fresh user logs in, and MainActivity is
 * started so that it registers the bound device. The user info is then reloaded until the server
 * lists that device, and the screens read it from Constant.userInfo.
 */
package com.galvavex.app.page.devs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvavex.app.Constant;
import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.TestSupport;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.page.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Incremented before each test and appended to the address, phone and device name, so each
     * test registers its own on the server, whose state outlives a test. Run 1 gives
     * 02:22:00:00:08:01, 13900000801 and K2#2213000801.
     */
    private static int run;
    private String address;

    /** A logged-in user whose device is connected and registered by MainActivity. */
    @Before
    public void connectAndRegister() {
        run++;
        address = "02:22:00:00:08:0" + run;
        TestSupport.reset();
        TestSupport.server();
        TestSupport.setUpPhone();
        TestSupport.login("1390000080" + run);
        Robolectric.buildActivity(MainActivity.class).setup();
        BleManager.getInstance().bind(new BleDevice("K2#221300080" + run, address));
        // A nonzero id shows that MainActivity has registered the bound device with the server.
        TestSupport.waitUntil("registered", () -> BleManager.getInstance().getBindedDevice() != null
                && BleManager.getInstance().getBindedDevice().getId() != 0);
        new DataCenter().getUserInfo();
        TestSupport.waitUntil("listed by the server", () -> Constant.userInfo.getBindDevice(address) != null);
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted on the main looper before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeviceAdapter.ViewHolder row(DeviceActivity activity) {
        // Null until the list has laid out its first row, which is why the list test also waits on
        // it.
        return (DeviceAdapter.ViewHolder) activity.rv.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void listShowsServerDevicesAndSwitchDisconnectsTheConnectedOne() {
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        TestSupport.waitUntil("list", () -> activity.rv.getAdapter().getItemCount() == 1 && row(activity) != null);
        assertEquals(Constant.userInfo.getBindDevice(address).getName(), row(activity).tvName.getText().toString());
        // The switch shows on because the device is connected; comparing the drawable's resource
        // id checks which icon is set.
        assertEquals(R.mipmap.ic_switch_on, shadowOf(row(activity).ivSwitch.getDrawable()).getCreatedFromResId());

        click(row(activity).ivSwitch);
        TestSupport.waitUntil("disconnected", () -> BleManager.getInstance().getBindedDevice() == null);
        assertEquals(R.mipmap.ic_switch_off, shadowOf(row(activity).ivSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsRenameAndSetDefaultOnServerButRefuseAnEmptyName() {
        BleDevice device = Constant.userInfo.getBindDevice(address);
        // Tapping the radio flips the default flag, so the saved value is expected to be the
        // opposite.
        boolean wasDefault = device.isDefault();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("dev", device);
        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        click(activity.tvOk);
        // A name made only of spaces is refused with a toast, and the screen stays open.
        activity.etName.setText("  ");
        click(activity.tvOk);
        assertEquals(activity.getString(R.string.activity_dev_detail_text10), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.etName.setText("客厅");
        click(activity.ivRadio);
        click(activity.tvOk);
        // The screen finishes once saved. The user info is then fetched again to read the name and
        // flag the server now holds.
        TestSupport.waitUntil("saved", activity::isFinishing);
        new DataCenter().getUserInfo();
        TestSupport.waitUntil("renamed", () -> "客厅".equals(Constant.userInfo.getBindDevice(address).getName()));
        assertEquals(!wasDefault, Constant.userInfo.getBindDevice(address).isDefault());
    }
}
