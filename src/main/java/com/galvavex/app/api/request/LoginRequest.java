/*
 * Body for Service.login, holding the mobile and code strings exactly as passed, nulls included.
 */
package com.galvavex.app.api.request;

import com.galvavex.app.api.BaseRequest;

public class LoginRequest extends BaseRequest {
    private String mobile;
    private String code;

    public LoginRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
