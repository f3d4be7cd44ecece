/*
 * Body for Service.setCount: a device id plus a count value, copied without range checks.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class SetCountRequest extends BaseRequest {
    private int id;
    private int count;

    public SetCountRequest(int id, int count) {
        this.id = id;
        this.count = count;
    }
}
