// Stand-in for the session-recording SDK's entry point (com.fullstory.FS), which no registry
// serves. A session starts when the app initialises the SDK (InstrumentInjector.init) and on each
// restart; nothing is recorded or sent. The ready listener hears of each new session.
package com.fullstory;

import java.util.UUID;

public final class FS {
    private static FSOnReadyListener readyListener;
    private static FSSessionData session;

    private FS() {
    }

    public static synchronized void setReadyListener(FSOnReadyListener listener) {
        readyListener = listener;
        if (listener != null && session != null) {
            listener.onReady(session);
        }
    }

    /** The current session's id, or null while nothing is being recorded. */
    public static synchronized String getCurrentSession() {
        return session == null ? null : session.getCurrentSessionId();
    }

    /** Starts a new session. */
    public static synchronized void restart() {
        String id = UUID.randomUUID().toString();
        session = new FSSessionData(id, "urn:session:" + id);
        if (readyListener != null) {
            readyListener.onReady(session);
        }
    }

    /** Ends the current session. */
    public static synchronized void shutdown() {
        session = null;
    }
}
