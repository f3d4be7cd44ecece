package com.galvavex.app.bean;

/**
 * One figure of the statistics: a day ("MM-dd", or "d" within the month) and its value (use
 * minutes or uses).
 */
public class UserData {

    private String date;
    private float data;

    public String getDate() {
        if (date == null) {
            return "";
        }
        return date;
    }

    public float getData() {
        return data;
    }
}
