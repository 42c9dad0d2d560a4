/*
 * Holds the remote flags and key strings as read from the config document, with bean accessors for
 * each; nothing here checks or derives them.
 */
package com.fleeksoft.app.trendpk.model;

/**
 * The remote app config: the first document of the config collection.
 */
public class AppConfig {

    /**
     * Primitive booleans, so a flag that is never set stays false.
     */
    private boolean restrictedMode;
    private boolean countryRestricted;
    /**
     * These strings are null until set, and this class does not read or validate them.
     */
    private String encryptionKey;
    private String sessionKey;
    private String youtubeKey;

    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }

    public boolean isCountryRestricted() {
        return countryRestricted;
    }

    public void setCountryRestricted(boolean countryRestricted) {
        this.countryRestricted = countryRestricted;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }
}
