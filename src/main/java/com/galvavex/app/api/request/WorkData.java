/*
 * Pairs an int id with an int count, the same shape as UploadWorkRequest.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class WorkData extends BaseRequest {
    private int id;
    private int count;

    public WorkData(int id, int count) {
        this.id = id;
        this.count = count;
    }
}
