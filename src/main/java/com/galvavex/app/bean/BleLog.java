/*
 * Pairs a device message with the time it was logged, fixed as text when the entry is made.
 */
package com.galvavex.app.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备交互日志
 */
public class BleLog {

    private String txt;
    private String date;

    /**
     * The date is the creation time, "yyyy-MM-dd HH:mm:ss".
     */
    public BleLog(String txt) {
        this.txt = txt;
        // The fixed locale makes the date text independent of the phone's language settings.
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getTxt() {
        return txt;
    }

    public String getDate() {
        return date;
    }
}
