package com.eltenix.push.internal.platform;

/**
 * A Firebase token as the platform hands it on: Success with the token, or Failed with why none
 * was obtained.
 */
public abstract class GoogleFirebaseToken {
    public GoogleFirebaseToken() {}

    public static final class Success extends GoogleFirebaseToken {
        private final String token;

        public Success(String token) {
            super();
            this.token = token;
        }

        public final String getToken() {
            return token;
        }
    }

    public static final class Failed extends GoogleFirebaseToken {
        private final String message;

        public Failed(String message) {
            super();
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }
    }
}
