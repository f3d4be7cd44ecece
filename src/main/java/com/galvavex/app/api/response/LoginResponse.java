/*
 * Carries a LoginResponseData payload on a BaseResponse subclass; getData returns null when no
 * data was set, so check before reading the token.
 */
package com.galvavex.app.api.response;

import com.galvavex.app.api.BaseResponse;
import com.galvavex.app.api.response.data.LoginResponseData;

public class LoginResponse extends BaseResponse {

    private LoginResponseData data;

    public LoginResponseData getData() {
        return data;
    }

    public void setData(LoginResponseData data) {
        this.data = data;
    }
}
