/*
 * Body for Service.unBindDev, which identifies the bound device only by its id.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class UnBindDevRequest extends BaseRequest {
    private int id;

    public UnBindDevRequest(int id) {
        this.id = id;
    }
}
