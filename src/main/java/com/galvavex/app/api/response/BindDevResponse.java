/*
 * Carries a BindDevResponseData payload on a BaseResponse subclass; getData returns null until
 * data is set, with no empty fallback.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.BindDevResponseData;

public class BindDevResponse extends BaseResponse {
    private BindDevResponseData data;

    public BindDevResponseData getData() {
        return data;
    }

    public void setData(BindDevResponseData data) {
        this.data = data;
    }
}
