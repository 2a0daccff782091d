/*
 * Models the outcome of a Google Play services availability check as one of two subclasses: a
 * shared PlayServicesFound instance, or a PlayServicesNotFound carrying a message and an optional
 * exception. Callers tell the cases apart with instanceof.
 */
package com.eltenix.push.internal.platform.repository;

import java.util.Objects;

public abstract class PlayServicesResult {
    public PlayServicesResult() {}

    public static final class PlayServicesFound extends PlayServicesResult {
        /**
         * Found carries no data, so one instance can be reused; equals is not overridden, so
         * comparison is by identity.
         */
        public static final PlayServicesResult.PlayServicesFound INSTANCE = new PlayServicesResult.PlayServicesFound();

        public PlayServicesFound() {
            super();
        }
    }

    public static final class PlayServicesNotFound extends PlayServicesResult {
        public final String message;
        public final Exception exception;

        public PlayServicesNotFound(String message, Exception exception) {
            super();
            this.message = message;
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayServicesResult.PlayServicesNotFound)) {
                return false;
            }
            PlayServicesResult.PlayServicesNotFound that = (PlayServicesResult.PlayServicesNotFound) other;
            // message must be non-null, or equals and hashCode throw NullPointerException;
            // exception may be null and is compared null-safely.
            if (!message.equals(that.message)) {
                return false;
            }
            return Objects.equals(exception, that.exception);
        }

        @Override
        public final int hashCode() {
            // Objects that are equal under equals get equal hashes, and a null exception counts as
            // 0; for example, message hash 2 with no exception gives 62.
            int result = message.hashCode() * 31;
            return result + (exception == null ? 0 : exception.hashCode());
        }

        @Override
        public final String toString() {
            return "PlayServicesNotFound(message=" + message + ", exception=" + exception + ")";
        }
    }
}
