/*
 * Read-only newest-version record: code, description, download URL and force-update flag, all
 * strings, so versionCode must be parsed before any numeric comparison.
 */
package com.ixtabex.yjware.Beans;

/**
 * The newest app version (msg/queryNewVersion).
 */
public class VersionBO {

    private String versionCode;
    private String desc;
    private String downloadUrl;
    private String forceUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}
