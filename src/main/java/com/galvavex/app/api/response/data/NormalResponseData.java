/*
 * Turns an integer flag into a boolean result, where only 1 counts as success.
 */
package com.galvavex.app.api.response.data;

public class NormalResponseData {

    private int isSuccess;

    public boolean isSuccess() {
        return isSuccess == 1;
    }
}
