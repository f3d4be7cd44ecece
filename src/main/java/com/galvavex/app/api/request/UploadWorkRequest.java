/*
 * Body for Service.uploadWorkData: a device id and a count, the same two fields as WorkData.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class UploadWorkRequest extends BaseRequest {
    private int id;
    private int count;

    public UploadWorkRequest(int id, int count) {
        this.id = id;
        this.count = count;
    }
}
