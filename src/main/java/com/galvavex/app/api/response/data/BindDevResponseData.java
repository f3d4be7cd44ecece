package com.galvavex.app.api.response.data;

public class BindDevResponseData {
    /**
     * The server's id of the bound device.
     */
    private int id;

    public int getId() {
        return id;
    }
}
