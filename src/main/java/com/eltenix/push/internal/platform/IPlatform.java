package com.eltenix.push.internal.platform;

import com.google.firebase.FirebaseOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IPlatform {
    /** Loads the Firebase token and passes the result to the callback. */
    void loadFirebaseToken(Function1<? super GoogleFirebaseToken, Unit> callback);

    /** Checks whether Google Play services are available on the device. */
    GoogleData searchGoogleServices();

    /**
     * Builds FirebaseOptions from the given ids and key, or returns null when building fails.
     */
    public FirebaseOptions loadFirebaseOptions(String senderId, String projectId, String mobilesdkIdApp, String currentKey);
}
