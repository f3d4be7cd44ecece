/*
 * Body for Service.updateDevice: a device id, an int isDefault and a new deviceName, sent together
 * in one call.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class UpdateDeviceRequest extends BaseRequest {
    private int id;
    private int isDefault;
    private String deviceName;

    public UpdateDeviceRequest(int id, int isDefault, String deviceName) {
        this.id = id;
        this.isDefault = isDefault;
        this.deviceName = deviceName;
    }
}
