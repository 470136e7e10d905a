// Part of the session-recording stand-in (see FS): told of each new session.
package com.fullstory;

public interface FSOnReadyListener {
    void onReady(FSSessionData data);
}
