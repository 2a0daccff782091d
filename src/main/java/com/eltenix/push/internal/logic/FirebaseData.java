/*
 * Immutable bundle of four Firebase project values that UserPushLogic.initFirebaseOptions hands
 * unchanged to the push service to build FirebaseOptions. The constructor does no checks, so null
 * or empty strings are stored as given and come back from the getters.
 */
package com.eltenix.push.internal.logic;

/**
 * The app's Firebase project values from which FirebaseOptions are built.
 */
public final class FirebaseData {
    private final String senderId;
    private final String projectId;
    private final String mobilesdkIdApp;
    private final String currentKey;

    public FirebaseData(String senderId, String projectId, String mobilesdkIdApp, String currentKey) {
        this.senderId = senderId;
        this.projectId = projectId;
        this.mobilesdkIdApp = mobilesdkIdApp;
        this.currentKey = currentKey;
    }

    public final String getSenderId() {
        return senderId;
    }

    public final String getProjectId() {
        return projectId;
    }

    public final String getMobilesdkIdApp() {
        return mobilesdkIdApp;
    }

    public final String getCurrentKey() {
        return currentKey;
    }
}
