/*
 * Holds the newest-version record the server sends as JSON; its three text fields come back as
 * empty text when the server leaves them out.
 */
package com.galvavex.app.api.response.data;

/**
 * The newest app version the server offers.
 */
public class VersionData {
    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Each string getter turns a missing field into "", so UpdateDialog can set its texts and
     * parse the link without null checks.
     */
    public String getVersionName() {
        if (versionName == null) {
            return "";
        }
        return versionName;
    }

    public String getDescription() {
        if (description == null) {
            return "";
        }
        return description;
    }

    public String getDownloadUrl() {
        if (downloadUrl == null) {
            return "";
        }
        return downloadUrl;
    }
}
