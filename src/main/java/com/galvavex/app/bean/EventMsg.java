/*
 * Carries one parsed device message as a TYPE_ code plus the fields that type uses. BleDataParser
 * fills only the fields that match the type and leaves the rest at their defaults.
 */
package com.galvavex.app.bean;

public class EventMsg {
    public static final int TYPE_VERSION = 0;
    public static final int TYPE_ELECTRICITY = 1;
    public static final int TYPE_POWER = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_SET_RESULT = 4;
    public static final int TYPE_OPEN_START = 5;
    public static final int TYPE_OPEN_END = 6;
    public static final int TYPE_DEV_ADD_SUCCESS = 7;
    public static final int TYPE_DEV_COUNTSET_SUCCESS = 8;

    public int type;
    /**
     * Set only for TYPE_SET_RESULT, together with success, as the two-character code of the
     * acknowledged command.
     */
    public String answer;
    public boolean success;
    public String version;
    public int electricity;
    public int power;

    public int mode;
    public int worktime;

    public int maxCount;
}
