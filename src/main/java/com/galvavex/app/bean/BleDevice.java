/*
 * Describes one Bluetooth device, built either from the server's device list or from a scan
 * result. Identity rests on the address alone, so devices from the two sources compare equal. A
 * device whose address is null equals only another device with a null address. Flags kept as 0/1
 * ints for the JSON are read and written through booleans.
 */
package com.galvavex.app.bean;

import java.io.Serializable;

/**
 * 蓝牙设备
 */
public class BleDevice implements Serializable {

    /**
     * Field names are the JSON names of the server's device list. isDefault and useful are 1 for
     * true. Two devices are equal when their addresses are.
     */
    private int id;
    private String name;
    private String orgName;
    private String deviceCode;
    private String address;
    private String version;
    private int worktime;
    private int model;
    private int count;
    private int isDefault;
    private int useful;
    private int connectCount;

    public BleDevice() {
    }

    /**
     * From a scan: the advertised name is both the name and the original name.
     */
    public BleDevice(String name, String address) {
        this.name = name;
        this.orgName = name;
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getAddress() {
        return address;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWorktime() {
        return worktime;
    }

    public void setWorktime(int worktime) {
        this.worktime = worktime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as false; the setter stores only 0 or 1.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault ? 1 : 0;
    }

    public boolean isUseful() {
        return useful == 1;
    }

    public int getConnectCount() {
        return connectCount;
    }

    /**
     * K1 devices understand fewer commands. The original name decides, else the name.
     */
    public boolean isK1Device() {
        // The original name wins even if the name differs. For example, orgName "K1-A" with name
        // "Bed" is K1. orgName "X2" with name "K1" is not. With orgName null, name "K1x" is K1.
        String n = orgName != null ? orgName : name;
        return n != null && n.startsWith("K1");
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use only the address, so devices that differ in name, id or
        // counters still match in lists and sets.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleDevice)) {
            return false;
        }
        String other = ((BleDevice) o).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        // A null address hashes to 0, which agrees with equals treating two null addresses as
        // equal.
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        // Uses the raw name field, so an unnamed device prints as "null(...)" rather than using
        // getName's empty text.
        return name + "(" + address + ")";
    }
}
