/*
 * Holds a user's profile and the list of bound BleDevice objects, and looks devices up by address.
 * Every lookup goes through getDevice, so an unset list behaves as empty and lookups return null
 * or false. The scans are linear and stop at the first match, so with duplicate addresses the
 * earliest entry wins.
 */
package com.galvavex.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    private String mobile;
    private int isVerify;
    private String name;
    private String cardId;
    private List<BleDevice> device;

    /**
     * Returns null, not an empty string, when no device has the address.
     */
    public String getDeviceName(String address) {
        List<BleDevice> devices = getDevice();
        for (BleDevice device : devices) {
            if (device.getAddress().equals(address)) {
                return device.getName();
            }
        }
        return null;
    }

    public BleDevice getBindDevice(String address) {
        List<BleDevice> devices = getDevice();
        for (BleDevice device : devices) {
            if (device.getAddress().equals(address)) {
                return device;
            }
        }
        return null;
    }

    public boolean isBinded(String address) {
        List<BleDevice> devices = getDevice();
        for (BleDevice device : devices) {
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device must pass both isUseful and isDefault; the first one that does is returned, and
     * null means none qualifies.
     */
    public BleDevice getDefaultDevice() {
        List<BleDevice> devices = getDevice();
        for (BleDevice device : devices) {
            if (device.isUseful() && device.isDefault()) {
                return device;
            }
        }
        return null;
    }

    public String getMobile() {
        if (mobile == null) {
            return "";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        if (cardId == null) {
            return "";
        }
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Only 1 counts as verified; getIsVerify gives the raw value.
     */
    public boolean isVerify() {
        return 1 == isVerify;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    /**
     * A fresh empty list is made on each call while the field is unset, so devices added to it are
     * not kept; use setDevice to store a list.
     */
    public List<BleDevice> getDevice() {
        if (device == null) {
            return new ArrayList<>();
        }
        return device;
    }

    public void setDevice(List<BleDevice> device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "mobile='" + mobile + '\'' +
                ", isVerify=" + isVerify +
                ", name='" + name + '\'' +
                ", cardId='" + cardId + '\'' +
                ", device=" + device +
                '}';
    }
}
