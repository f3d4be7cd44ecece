/*
 * Robolectric tests of DataCenter against the test server that TestSupport sets up before each
 * test and resets after it. They cover login persistence, the error path for a wrong SMS code,
 * device binding after a BLE connection, rounding of figures under a comma locale, and how
 * BaseConsumer and BaseConsumer1 sort responses and errors. Asynchronous results are collected
 * into lists by callbacks and awaited with TestSupport.waitUntil.
 */
package com.galvavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvavex.app.api.BaseConsumer;
import com.galvavex.app.api.BaseConsumer1;
import com.galvavex.app.api.response.NormalResponse;
import com.galvavex.app.api.response.data.DevAvailable;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bluetooth.BleManager;
import com.galvavex.app.page.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void loginSavesTokenThatSurvivesRestartAndLoadsUserInfo() {
        // login waits for the user info of this phone, which the server gives only for the token
        // sent in the header.
        TestSupport.login("13800030001");
        String token = Constant.TOKEN;
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The token must be stored under loginInfo/token for the restart check below to mean
        // anything.
        assertEquals(token, app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("token", ""));

        // Clearing the in-memory token and rerunning onCreate shows that the value comes back from
        // storage.
        Constant.TOKEN = "";
        app.onCreate();
        assertEquals(token, Constant.TOKEN);
    }

    @Test
    public void wrongSmsCodeReachesLoginResultWithServerMessage() {
        String phone = "13800030002";
        List<String> messages = new ArrayList<>();
        DataCenter dataCenter = new DataCenter();
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void loginResult(boolean success, String message) {
                messages.add(success ? "success" : message);
            }
        });
        dataCenter.sendSms(1, phone);
        TestSupport.waitUntil("SMS code", () -> TestSupport.smsCode(phone) != null);
        // Picks a code that is guaranteed to differ from the one issued.
        String wrong = TestSupport.smsCode(phone).equals("000000") ? "111111" : "000000";
        dataCenter.login(phone, wrong);
        TestSupport.waitUntil("login result", () -> !messages.isEmpty());

        // The server's refusal, not a transport error and not a login.
        assertFalse(messages.get(0).isEmpty());
        assertNotEquals("success", messages.get(0));
        // SERVICE_ERROR is the text used for transport failures, as the last test shows.
        assertNotEquals(Constant.SERVICE_ERROR, messages.get(0));
        assertFalse(Constant.isLogin());
    }

    @Test
    public void bindDevReportsSuccessAndKeepsTheServerId() {
        TestSupport.setUpPhone();
        Robolectric.buildActivity(MainActivity.class).setup();
        BleDevice device = new BleDevice("K2#2213000027", "AA:00:00:00:30:03");
        // The condition is polled until bind returns true, meaning the connection attempt began;
        // the next wait then waits for the bound device.
        TestSupport.waitUntil("connect started", () -> BleManager.getInstance().bind(device));
        TestSupport.waitUntil("connected", () -> BleManager.getInstance().getBindedDevice() != null);
        TestSupport.login("13800030003");
        List<Boolean> results = new ArrayList<>();
        DataCenter dataCenter = new DataCenter();
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void bindDevResult(boolean success, String message) {
                results.add(success);
            }
        });
        // A connected device is a precondition here, because the id check below reads the bound
        // device held by BleManager, which the bind result is expected to update.
        dataCenter.bindDev("K2#2213000027", "K2#2213000027", device.getAddress(), 0, 3, 1, "1.0.0");
        TestSupport.waitUntil("bind result", () -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertTrue(BleManager.getInstance().getBindedDevice().getId() > 0);
    }

    @Test
    public void decimalFiguresReadTheSameInACommaLocale() {
        Locale locale = Locale.getDefault();
        // A German default locale writes decimals with a comma, so this checks that the getters
        // still round correctly: 2.36 gives 2.4, and 95 minutes gives 1.6 hours (95 / 60 = 1.58).
        Locale.setDefault(Locale.GERMANY);
        try {
            DevAvailable available = new DevAvailable();
            available.setAvailableTime(2.36f);
            StatisticsData statistics = new StatisticsData();
            statistics.setContinueTime(95);
            assertEquals(2.4f, available.getAvailableTime(), 0);
            assertEquals(1.6f, statistics.getContinueTimeHour(), 0);
        } finally {
            // Restored in finally so that a failed assertion cannot leak the locale into later
            // tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void baseConsumerSplitsSuccessFailureAndError() throws Throwable {
        List<String> calls = new ArrayList<>();
        BaseConsumer<NormalResponse> consumer = new BaseConsumer<NormalResponse>() {
            @Override
            public void success(NormalResponse response) {
                calls.add("success");
            }

            @Override
            public void fail(NormalResponse response) {
                calls.add("fail " + (response == null ? null : response.getErrorMessage()));
            }
        };
        NormalResponse ok = new NormalResponse();
        ok.setStatusCode("200");
        NormalResponse refused = new NormalResponse();
        refused.setStatusCode("400");
        refused.setErrorMessage("验证码错误");
        consumer.accept(ok);
        consumer.accept(refused);
        // A null response counts as a failure and is reported with a null message.
        consumer.accept(null);
        new BaseConsumer1() {
            @Override
            public void error(String msg) {
                calls.add("error " + msg);
            }
        }.accept(new IOException("connection refused"));

        // A transport exception is reported as the generic SERVICE_ERROR text rather than its own
        // message.
        assertEquals(List.of("success", "fail 验证码错误", "fail null", "error " + Constant.SERVICE_ERROR), calls);
    }
}
