/*
 * Holds one bar of a bar chart, a title and a float value, plus a text form of that value.
 */
package com.galvavex.app.bean;

/**
 * 条状报表的item bean
 */
public class BarChatData {
    private String title;
    private float data;

    public BarChatData(String title, float data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public String getDataDes() {
        // Whole values lose the decimal part: 3.0 gives "3", while 3.5 is above its cast of 3 and
        // gives "3.5".
        if (data > (int) data) {
            return data + "";
        }
        return ((int) data) + "";
    }
}
