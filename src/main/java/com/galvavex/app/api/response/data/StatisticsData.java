/*
 * Holds one statistics record: an id, a continueTime total with its percentage, a count with its
 * percentage, a number of days, and three lists of UserData. Scalar getters return stored values
 * unchanged, except getContinueTimeHour, which derives a one-decimal figure from continueTime.
 * Each of the three list getters replaces an unset field with a new empty list, so none returns
 * null.
 */
package com.galvavex.app.api.response.data;

import com.galvavex.app.bean.UserData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsData {

    private int id;
    /**
     * Kept as a whole number; getContinueTimeHour divides it by 60 to give the rounded figure.
     */
    private int continueTime;
    private float timePercent;
    private int count;
    private float countPercent;
    private int days;
    private List<UserData> timeData;
    private List<UserData> countData;

    /**
     * 按月内日期的统计数据
     */
    private List<UserData> dateOfmonth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getTimePercent() {
        return timePercent;
    }

    public void setTimePercent(float timePercent) {
        this.timePercent = timePercent;
    }

    public float getCountPercent() {
        return countPercent;
    }

    public void setCountPercent(float countPercent) {
        this.countPercent = countPercent;
    }

    /**
     * Divides by 60 in float, then keeps one decimal. For example, 95 gives 1.5833, which is
     * returned as 1.6, with '.' as the point in every locale, as Float.valueOf reads it.
     */
    public float getContinueTimeHour() {
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // The float divisor keeps the fraction; with integer division, 95/60 would give 1 and the
        // rounding step would have nothing to round.
        String dff = df.format(continueTime/60f);
        return Float.valueOf(dff);
    }

    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<UserData> getTimeData() {
        // A fresh list is made on each call while the field is unset, so items added to it are not
        // stored; use setTimeData to keep a list.
        if (timeData == null) {
            return new ArrayList<>();
        }
        return timeData;
    }

    public void setTimeData(List<UserData> timeData) {
        this.timeData = timeData;
    }

    public List<UserData> getCountData() {
        if (countData == null) {
            return new ArrayList<>();
        }
        return countData;
    }

    public void setCountData(List<UserData> countData) {
        this.countData = countData;
    }

    public List<UserData> getDateOfmonth() {
        if (dateOfmonth == null) {
            return new ArrayList<>();
        }
        return dateOfmonth;
    }

    public void setDateOfmonth(List<UserData> dateOfmonth) {
        this.dateOfmonth = dateOfmonth;
    }
}
