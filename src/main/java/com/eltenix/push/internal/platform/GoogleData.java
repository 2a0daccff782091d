/*
 * Two-case result. GoogleServicesIsFound holds no state, so its shared INSTANCE can stand for
 * every found result. GoogleServicesNotFound only stores the message and exception given to its
 * constructor, without checking either.
 */
package com.eltenix.push.internal.platform;

/**
 * Outcome of Platform.searchGoogleServices: the GoogleServicesIsFound singleton, or
 * GoogleServicesNotFound with a message and an optional exception.
 */
public abstract class GoogleData {
    public GoogleData() {}

    public static final class GoogleServicesIsFound extends GoogleData {
        public static final GoogleData.GoogleServicesIsFound INSTANCE = new GoogleData.GoogleServicesIsFound();

        public GoogleServicesIsFound() {
            super();
        }
    }

    public static final class GoogleServicesNotFound extends GoogleData {
        private final String message;
        /**
         * Stored as given and may be null; nothing here requires a cause to be present.
         */
        private final Exception exception;

        public GoogleServicesNotFound(String message, Exception exception) {
            super();
            this.message = message;
            this.exception = exception;
        }

        public final String getMessage() {
            return message;
        }

        public final Exception getException() {
            return exception;
        }
    }
}
