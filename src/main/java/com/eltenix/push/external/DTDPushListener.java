package com.eltenix.push.external;

import java.util.Map;

/**
 * Told by SystemPushLogic when a push arrives and when it is opened.
 */
public interface DTDPushListener {
    void onPushNotificationReceived(Map<String, String> message);

    /** button is null when the body of the notification was tapped. */
    void onPushNotificationOpened(DTDPushMessage pushMessage, DTDActionButton button);
}
