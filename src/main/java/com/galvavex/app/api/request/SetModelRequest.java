/*
 * Body for Service.setModel: a device id plus a workModel number, copied without validation.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class SetModelRequest extends BaseRequest {
    private int id;
    private int workModel;

    public SetModelRequest(int id, int workModel) {
        this.id = id;
        this.workModel = workModel;
    }
}
