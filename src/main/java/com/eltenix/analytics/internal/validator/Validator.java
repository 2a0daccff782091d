package com.eltenix.analytics.internal.validator;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.logger.Logger;

import java.util.List;

/**
 * Checks against the current config (its exclusions) and value ranges.
 */
public final class Validator {
    public static final Validator INSTANCE = new Validator();

    /**
     * The config applied last (ApplyConfigAction), the defaults until then.
     */
    public volatile ConfigEntry config = ConfigEntry.Companion.defaultConfiguration();

    /**
     * True when the config excludes the event code: its whole code (an empty list), or this value
     * (compared as text) under the code.
     */
    public final boolean isExcluded(String code, Object value) {
        List<String> names = this.config.getExclusions().get(code);
        boolean excluded = names != null && (names.isEmpty() || (value != null && names.contains(String.valueOf(value))));
        if (excluded) {
            Logger.INSTANCE.error("The event " + code + (value == null ? "" : " " + value) + " is excluded by the config and is not sent", null);
        }
        return excluded;
    }

    public final boolean inInterval(String method, String argument, int value, int min, int max) {
        if (value >= min && value <= max) {
            return true;
        }
        Logger.INSTANCE.error("In the " + method + " method: " + argument + " " + value + " is out of the interval [" + min + ", " + max + "]", null);
        return false;
    }
}
