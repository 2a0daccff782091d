package com.eltenix.push.internal.platform;

import com.eltenix.push.internal.platform.repository.FirebaseTokenResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Converts a repository token result into the GoogleFirebaseToken form the caller's callback
 * expects.
 */
public final class FirebaseTokenCallback extends Lambda implements Function1<FirebaseTokenResult, Unit> {

    public final Function1<GoogleFirebaseToken, Unit> callback;

    public FirebaseTokenCallback(Function1<? super GoogleFirebaseToken, Unit> callback) {
        super(1);
        // The wildcard is narrowed only for storage; the callback still receives only
        // GoogleFirebaseToken values.
        this.callback = (Function1<GoogleFirebaseToken, Unit>) callback;
    }

    @Override
    public final Unit invoke(FirebaseTokenResult result) {
        // A result that is neither Success nor Failure leaves the callback uncalled.
        if (result instanceof FirebaseTokenResult.Success) {
            this.callback.invoke(new GoogleFirebaseToken.Success(((FirebaseTokenResult.Success) result).token));
        } else if (result instanceof FirebaseTokenResult.Failure) {
            this.callback.invoke(new GoogleFirebaseToken.Failed(((FirebaseTokenResult.Failure) result).message));
        }
        return Unit.INSTANCE;
    }
}
