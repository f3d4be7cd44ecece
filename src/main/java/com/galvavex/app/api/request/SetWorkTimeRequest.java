/*
 * Body for Service.setWorkTime: a device id plus a workTime integer, stored exactly as the caller
 * supplies them.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class SetWorkTimeRequest extends BaseRequest {
    private int id;
    private int workTime;

    public SetWorkTimeRequest(int id, int workTime) {
        this.id = id;
        this.workTime = workTime;
    }
}
