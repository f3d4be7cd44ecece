/*
 * Checks Bluetooth frame handling in both directions: BleDataParser turning device replies into
 * EventMsg posts, and BleOperator turning calls into outgoing frames. Replies are caught by
 * registering the test on the default EventBus. Outgoing frames are read back from
 * Constant.bleLogs. Operator tests bind a device by name, so the K1 and K2 rules can be compared.
 */
package com.galvavex.app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ble.ble.BleService;
import com.galvavex.app.Constant;
import com.galvavex.app.TestSupport;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.utils.TaskExecutors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BleFramesTest {

    /**
     * Thread-safe, because EventBus's default thread mode delivers on the posting thread, which
     * may be a worker while the test thread reads.
     */
    private final List<EventMsg> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventMsg msg) {
        events.add(msg);
    }

    /**
     * reset discards the default EventBus instance, so registering must come after it; otherwise
     * the test would listen on an instance nothing posts to.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        EventBus.getDefault().register(this);
    }

    @Test
    public void parserPostsEachReplyAndDropsBadFrames() {
        // The assertions index events straight after the parse calls. They rely on each accepted
        // frame being posted before parse returns, one event per frame, in input order.
        BleDataParser parser = new BleDataParser();
        parser.parse("FE80340003010203B9"); // wrong check byte
        parser.parse("FF80340003010203B8"); // not FE
        assertTrue(events.isEmpty());
        parser.parse("FE80340003010203B8");
        parser.parse("FE8041000164A5");
        parser.parse("FE80430004012C000AE1");
        parser.parse("FE80400003020506C3");
        parser.parse("FE81240002248004");
        parser.parse("FE81200002200084");
        parser.parse("FE824700C6");
        assertEquals("1.2.3", events.get(0).version);
        assertEquals(100, events.get(1).electricity);
        assertEquals(10, events.get(2).power);
        EventMsg info = events.get(3);
        assertEquals(2, info.mode);
        assertEquals(5, info.worktime);
        assertEquals(6, info.maxCount);
        assertEquals("24", events.get(4).answer);
        assertTrue(events.get(4).success);
        assertEquals("20", events.get(5).answer);
        assertFalse(events.get(5).success);
        assertEquals(EventMsg.TYPE_OPEN_END, events.get(6).type);
        // The accepted reply is the first log entry, so neither rejected frame was logged; reset
        // had emptied the log.
        assertEquals("响应查询版本：FE80340003010203B8", Constant.bleLogs.get(0).getTxt());
    }

    @Test
    public void operatorFramesModeWorkTimeAndLimit() {
        BleOperator op = bind("K2#2213000027");
        op.setMode(2);
        for (int i = 0; i < 4; i++)
            op.setWorkTime(i);
        op.setSmockMax(256);
        op.setSmockMax(255);
        // Sending is asynchronous, so the log is polled. The expected list fixes the order: the
        // mode, then the four work times, then a single limit frame for 255, so 256 must produce
        // none.
        TestSupport.waitUntil("six frames", () -> sent("2[012]").size() == 6);
        assertEquals(List.of("FE822202A3", "FE822003A2", "FE822004A7", "FE822006A5", "FE822008AB", "FE8221FF5D"), sent("2[012]"));
    }

    @Test
    public void k1DeviceIsSentModeAndVersionOnly() {
        BleOperator op = bind("K1#2213000001");
        op.queryElectricity();
        op.setWorkTime(1);
        op.queryDevInfo();
        op.setMode(0);
        op.queryPower();
        op.queryVersion();
        // Waits only for the mode and version frames. The loop then requires every frame logged so
        // far to be one of those two commands, while the info event still carries mode 1 and work
        // time 3.
        TestSupport.waitUntil("mode and version sent", () -> sent("..").containsAll(List.of("FE822200A1", "FE823400B7")));
        for (String frame : sent(".."))
            assertTrue(frame, frame.startsWith("FE8222") || frame.startsWith("FE8234"));
        EventMsg info = events.stream().filter(e -> e.type == EventMsg.TYPE_INFO).findFirst().get();
        assertEquals(1, info.mode);
        assertEquals(3, info.worktime);
    }

    @Test
    public void taskWithNoRunnableIsAnEmptyRun() {
        assertNotNull(TaskExecutors.runOnWorkThread(null));
    }

    /**
     * Binds through BleManager directly, with no screen. The manager is initialised and handed the
     * service binder before bind, and the operator is returned once a device is bound.
     */
    private BleOperator bind(String name) {
        BleService service = TestSupport.setUpPhone();
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
        BleServiceProxy.getInstance().setBleService(service.onBind(new Intent()));
        BleManager.getInstance().bind(new BleDevice(name, "02:22:00:00:00:01"));
        TestSupport.waitUntil("bound", () -> BleManager.getInstance().getBindedDevice() != null);
        return BleManager.getInstance().getOperator();
    }

    /**
     * Frames BleOperator sent whose command matches the given pattern, read from the BLE log.
     * A screen of an earlier test may still send its queries, so tests pick the frames they sent.
     */
    private List<String> sent(String command) {
        List<String> frames = new ArrayList<>();
        // Reply entries start with the prefix the first test asserts for the parser's log. Other
        // entries are kept only if a frame follows the full-width colon; the frame is taken from
        // its FE, with spaces removed.
        for (BleLog log : Constant.bleLogs)
            if (!log.getTxt().startsWith("响应") && log.getTxt().contains("：FE"))
                frames.add(log.getTxt().substring(log.getTxt().indexOf("FE")).replace(" ", ""));
        // The command is matched right after FE82: "2[012]" keeps frames starting FE8220, FE8221
        // or FE8222, and ".." keeps every FE82 frame.
        frames.removeIf(frame -> !frame.matches("FE82(" + command + ").*"));
        return frames;
    }
}
