/*
 * Represents the result of fetching a push registration token: either Token holding the token
 * string, or ExceptionMessage holding a failure description. Both cases are value classes whose
 * equals, hashCode and toString depend only on their single string field.
 */
package com.eltenix.push.internal.platform.repository;

public abstract class TokenResult {
    public TokenResult() {}

    public static final class Token extends TokenResult {
        /**
         * Must not be null, because equals and hashCode dereference it.
         */
        public final String token;

        public Token(String token) {
            super();
            this.token = token;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TokenResult.Token)) {
                return false;
            }
            TokenResult.Token that = (TokenResult.Token) other;
            // Equality is by token text, so two Token objects built from the same string are equal
            // and hash alike.
            return token.equals(that.token);
        }

        @Override
        public final int hashCode() {
            return token.hashCode();
        }

        @Override
        public final String toString() {
            return "Token(token=" + token + ")";
        }
    }

    public static final class ExceptionMessage extends TokenResult {
        /**
         * Failure text, such as "Firebase token not found" or the stringified task exception; it
         * must also be non-null for equals and hashCode.
         */
        public final String message;

        public ExceptionMessage(String message) {
            super();
            this.message = message;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TokenResult.ExceptionMessage)) {
                return false;
            }
            TokenResult.ExceptionMessage that = (TokenResult.ExceptionMessage) other;
            // Compared by text only, so two failures with the same message are indistinguishable.
            return message.equals(that.message);
        }

        @Override
        public final int hashCode() {
            return message.hashCode();
        }

        @Override
        public final String toString() {
            return "ExceptionMessage(message=" + message + ")";
        }
    }
}
