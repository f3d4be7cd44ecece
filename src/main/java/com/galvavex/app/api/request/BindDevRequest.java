/*
 * Body for Service.bindDev, describing the device as it is when bound.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class BindDevRequest extends BaseRequest {
    private String deviceCode;
    private String deviceName;
    private String address;
    private int quantity;
    private int workTime;
    private int workModel;
    private String version;

    /**
     * Copies all seven values as given, without checks; the code argument is stored as deviceCode.
     */
    public BindDevRequest(String code, String deviceName, String address, int quantity, int workTime, int workModel, String version) {
        this.deviceCode = code;
        this.deviceName = deviceName;
        this.address = address;
        this.quantity = quantity;
        this.workTime = workTime;
        this.workModel = workModel;
        this.version = version;
    }
}
