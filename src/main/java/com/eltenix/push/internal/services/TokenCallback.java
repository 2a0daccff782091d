/*
 * Adapts a platform token callback to a pair-based one, putting the token in the first slot on
 * success and the failure message in the second slot on failure.
 */
package com.eltenix.push.internal.services;

import com.eltenix.push.internal.platform.GoogleFirebaseToken;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenCallback implements Function1<GoogleFirebaseToken, Unit> {
    private final Function1<? super Pair<String, String>, Unit> callback;

    public TokenCallback(Function1<? super Pair<String, String>, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final Unit invoke(GoogleFirebaseToken fireBaseToken) {
        // A GoogleFirebaseToken that is neither Success nor Failed reaches no callback; Unit is
        // returned in every case.
        if (fireBaseToken instanceof GoogleFirebaseToken.Success) {
            callback.invoke(new Pair<>(((GoogleFirebaseToken.Success) fireBaseToken).getToken(), null));
        } else if (fireBaseToken instanceof GoogleFirebaseToken.Failed) {
            callback.invoke(new Pair<>(null, ((GoogleFirebaseToken.Failed) fireBaseToken).getMessage()));
        }
        return Unit.INSTANCE;
    }
}
