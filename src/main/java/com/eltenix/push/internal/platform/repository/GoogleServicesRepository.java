package com.eltenix.push.internal.platform.repository;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Access to Google services for Platform: the context they are checked on, and the Firebase token.
 */
public final class GoogleServicesRepository {
    public final Context context;

    public GoogleServicesRepository(Context context) {
        this.context = context;
    }

    public final void loadFirebaseToken(Function1<? super TokenResult, Unit> callback) {
        new FirebaseTokenFetcher(context).fetchToken(callback);
    }
}
