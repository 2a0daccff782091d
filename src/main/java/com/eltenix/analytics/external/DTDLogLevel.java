package com.eltenix.analytics.external;

/**
 * Level of a message handed to the analytics log (EventsRouter.sendLog).
 */
public enum DTDLogLevel {
    Debug,
    Info,
    Warning,
    Error
}
