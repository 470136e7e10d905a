// Part of the session-recording stand-in (see FS): one session's id and address.
package com.fullstory;

public final class FSSessionData {
    private final String currentSessionId;
    private final String currentSessionURL;

    FSSessionData(String currentSessionId, String currentSessionURL) {
        this.currentSessionId = currentSessionId;
        this.currentSessionURL = currentSessionURL;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public String getCurrentSessionURL() {
        return currentSessionURL;
    }
}
