/*
 * Adapts a repository TokenResult into a GoogleFirebaseToken for the wrapped callback. A Token
 * becomes Success with the token string, and an ExceptionMessage becomes Failed with its message.
 * Platform hands an instance to the repository when loading the Firebase token.
 */
package com.eltenix.push.internal.platform;

import com.eltenix.push.internal.platform.repository.TokenResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirebaseTokenCallback extends Lambda<Unit> implements Function1<TokenResult, Unit> {

    public final Function1<? super GoogleFirebaseToken, Unit> callback;

    public FirebaseTokenCallback(Function1<? super GoogleFirebaseToken, Unit> callback) {
        // The arity of 1 matches the single TokenResult argument of invoke.
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(TokenResult result) {
        // A result that is neither Token nor ExceptionMessage leaves the callback uncalled.
        if (result instanceof TokenResult.Token) {
            this.callback.invoke(new GoogleFirebaseToken.Success(((TokenResult.Token) result).token));
        } else if (result instanceof TokenResult.ExceptionMessage) {
            this.callback.invoke(new GoogleFirebaseToken.Failed(((TokenResult.ExceptionMessage) result).message));
        }
        return Unit.INSTANCE;
    }
}
