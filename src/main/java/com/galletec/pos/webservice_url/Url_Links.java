/*
 * Supplies the backend's base address and the JSON key under which replies carry their status.
 */
package com.galletec.pos.webservice_url;

import com.galletec.pos.BuildConfig;

/**
 * Where the backend is and the key of the status in its replies.
 */
public class Url_Links {

    public static final String KEY_SUCCESS = "code";

    /**
     * The backend's address: BuildConfig.BASE_URL, unless the setting pos.base_url (a system
     * property) points the app at another server, such as the stand-in on this machine.
     */
    public static String baseUrl() {
        // When pos.base_url is not set, getProperty returns the address fixed at build time.
        return System.getProperty("pos.base_url", BuildConfig.BASE_URL);
    }
}
