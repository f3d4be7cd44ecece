/*
 * Carries a NormalResponseData payload on a BaseResponse subclass; getData returns null if no data
 * was set, so check it before calling isSuccess.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.NormalResponseData;

public class NormalResponse extends BaseResponse {

    private NormalResponseData data;

    public NormalResponseData getData() {
        return data;
    }

    public void setData(NormalResponseData data) {
        this.data = data;
    }
}
