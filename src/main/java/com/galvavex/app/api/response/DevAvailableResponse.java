/*
 * Carries a DevAvailable payload on a BaseResponse subclass through a plain getter and setter, so
 * getData returns null until set.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.DevAvailable;

public class DevAvailableResponse extends BaseResponse {

    private DevAvailable data;

    public DevAvailable getData() {
        return data;
    }

    public void setData(DevAvailable data) {
        this.data = data;
    }
}
