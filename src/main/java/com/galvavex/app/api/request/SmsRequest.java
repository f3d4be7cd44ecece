/*
 * Body for Service.getSms: an int regionId, the mobile number and a mobileDevice string, all
 * stored as the caller gives them.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class SmsRequest extends BaseRequest {
    private int regionId;
    private String mobile;
    private String mobileDevice;

    public SmsRequest(int regionId, String mobile, String mobileDevice) {
        this.regionId = regionId;
        this.mobile = mobile;
        this.mobileDevice = mobileDevice;
    }
}
