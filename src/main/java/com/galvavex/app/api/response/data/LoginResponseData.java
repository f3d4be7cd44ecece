/*
 * Holds a login token string; getToken returns an empty string rather than null when no token was
 * set.
 */
package com.galvavex.app.api.response.data;

public class LoginResponseData {
    private String token;

    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
