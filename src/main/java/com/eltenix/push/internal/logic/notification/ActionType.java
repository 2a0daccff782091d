package com.eltenix.push.internal.logic.notification;

/**
 * What a tap on a push or one of its buttons does: open the app, or open the app with the deep
 * link as the intent data.
 */
public enum ActionType {
    APP,
    DEEPLINK
}
