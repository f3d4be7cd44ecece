/*
 * Body for Service.getDevAvailable: a device id and an electric value, stored unchecked.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class DevAvailableRequest extends BaseRequest {
    private int id;
    private int electric;

    public DevAvailableRequest(int id, int electric){
        this.id= id;
        this.electric = electric;
    }
}
