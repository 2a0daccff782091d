package app.games.internal;

import javax.annotation.CheckForNull;

public final class Checks {
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param  reference an object reference
     * @return the non-null reference that was validated
     * @throws NonNullException if {@code reference} is null
     */
    public static Object checkNotNull(@CheckForNull Object reference) {
        if (reference == null) {
            // Throws the unchecked NonNullException rather than NullPointerException, so handlers
            // catching NPE miss it.
            throw new NonNullException("expected a non-null reference");
        }
        return reference;
    }
}
