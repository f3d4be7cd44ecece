/*
 * Common status fields of API replies, which BaseConsumer reads to choose between success and
 * failure.
 */
package com.galvavex.app.api;

public class BaseResponse {
    // 错误码
    private String statusCode;
    // 错误讯息
    private String errorMessage;

    public boolean isSuccess() {
        // Only the exact string "200" counts as success; a null or any other code fails.
        return "200".equals(this.statusCode);
    }

    public String getStatusCode() {
        // Both getters turn a null field into an empty string.
        return statusCode == null ? "" : statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Always false here, so BaseConsumer's logout branch runs only for subclasses that override
     * this method.
     */
    public boolean isLoginOut(){
        return false;
    }
}
