// Stand-in for Play Games' RecallAccess: the recall session the service granted.
package com.google.android.gms.games;

import app.games.internal.ServerAuthResult;

public final class RecallAccess {
    private final String sessionId;

    private RecallAccess(String sessionId) {
        this.sessionId = sessionId;
    }

    public static RecallAccess zza(ServerAuthResult result) {
        return new RecallAccess(result.getSessionId());
    }

    public String getSessionId() {
        return sessionId;
    }
}
