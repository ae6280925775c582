/*
 * Read-only details of the newest app version: name, version text, release note, download link and
 * whether upgrading is forced.
 */
package com.melnoro.leyaogo.model.response.me;

/**
 * Latest app version (app/getLastAppVersion).
 */
public class NewAppVersionResponse {
    private String appName;
    private String appVersion;
    private String note;
    private String downloadUrl;
    private boolean forceUpgrade;

    public String getAppName() {
        return appName;
    }

    /**
     * A plain string compare puts 1.10 before 1.9, so parse the parts before comparing versions.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getNote() {
        return note;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
