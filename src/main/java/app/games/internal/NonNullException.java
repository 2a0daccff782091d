/*
 * Unchecked exception that Checks.checkNotNull throws for a null reference; its message may itself
 * be null.
 */
package app.games.internal;

import javax.annotation.CheckForNull;

public final class NonNullException extends RuntimeException {

    public NonNullException(@CheckForNull String message) {
        super(message);
    }
}
