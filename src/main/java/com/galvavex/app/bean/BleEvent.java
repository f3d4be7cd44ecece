/*
 * Carries one Bluetooth event or requested operation as an int type code. The optional rssi,
 * status and device fields are filled in according to which constructor is used.
 */
package com.galvavex.app.bean;

/**
 * 蓝牙通信消息实体
 */
public class BleEvent {

    //状态改变事件
    public static final int BLEEVENT_STATE_CHANGE = 0;

    //扫描事件
    public static final int BLEEVENT_SCAN_START = 1;

    public static final int BLEEVENT_SCAN_FOUNT = 2;
    public static final int BLEEVENT_SCAN_END = 3;

    //连接事件
    public static final int BLEEVENT_BIND_CONNECTED = 4;
    public static final int BLEEVENT_BIND_DISCONNECTED = 5;
    public static final int BLEEVENT_BIND_ERROR = 6;
    public static final int BLEEVENT_BIND_TIMEOUT = 7;
    public static final int BLEEVENT_BIND_DISCOVERED = 8;

    public static final int BLEEVENT_RSSI_AVAILABLE = 9;

    //option事件
    //开始扫描
    public static final int BLEEVENT_OPT_SCAN = 1000;
    //停止扫描
    public static final int BLEEVENT_OPT_SCAN_CANCEL = 1001;
    //绑定
    public static final int BLEEVENT_OPT_BIND = 1002;

    /**
     * Holds one of the BLEEVENT_ constants; codes below 1000 report events, and codes from 1000 up
     * request operations.
     */
    public int type;

    /**
     * No constructor sets rssi, so it stays 0 unless assigned directly.
     */
    public int rssi;

    public int status;

    /**
     * Set only by the device constructor; the other two constructors leave it null.
     */
    public BleDevice device;

    public BleEvent(int type) {
        this.type = type;
    }

    public BleEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public BleEvent(int type, BleDevice device) {
        this.type = type;
        this.device = device;
    }
}
