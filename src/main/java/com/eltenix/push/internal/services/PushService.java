/*
 * Wraps a Platform to check for Google Play services, build FirebaseOptions from stored
 * configuration, and request a Firebase token. Token requests go through TokenCallback, which
 * turns the platform's GoogleFirebaseToken into a (token, error) pair for the caller.
 */
package com.eltenix.push.internal.services;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.internal.logic.FirebaseData;
import com.eltenix.push.internal.platform.GoogleData;
import com.eltenix.push.internal.platform.Platform;
import com.google.firebase.FirebaseOptions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushService {
    public final Platform platform;

    public PushService(Platform platform) {
        this.platform = platform;
    }

    public final boolean checkGoogleServices() {
        // Only found and not-found results are handled; any other GoogleData subtype throws
        // NoWhenBranchMatchedException instead of returning a value.
        GoogleData state = platform.searchGoogleServices();
        if (state instanceof GoogleData.GoogleServicesIsFound) {
            return true;
        }
        if (!(state instanceof GoogleData.GoogleServicesNotFound)) {
            throw new NoWhenBranchMatchedException();
        }
        GoogleData.GoogleServicesNotFound notFound = (GoogleData.GoogleServicesNotFound) state;
        // Both the detailed reason and a fixed summary are logged at Debug level before false is
        // returned.
        EventsRouter.INSTANCE.sendLog(
                DTDLogLevel.Debug,
                notFound.getMessage(),
                notFound.getException()
        );
        EventsRouter.INSTANCE.sendLog(
                DTDLogLevel.Debug,
                "Play services not exist.",
                null
        );
        return false;
    }

    public final FirebaseOptions loadFirebaseOptions(FirebaseData firebaseData) {
        // The argument order matters: sender id, project id and app id, then the current key, all
        // read from firebaseData.
        return platform.loadFirebaseOptions(
                firebaseData.getSenderId(),
                firebaseData.getProjectId(),
                firebaseData.getMobilesdkIdApp(),
                firebaseData.getCurrentKey()
        );
    }

    public final void obtainFireBaseToken(Function1<? super Pair<String, String>, Unit> result) {
        // On success the pair holds the token and a null second element; on failure it holds a
        // null first element and the message.
        platform.loadFirebaseToken(new TokenCallback(result));
    }
}
