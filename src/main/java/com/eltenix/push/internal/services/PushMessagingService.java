/*
 * Firebase calls onMessageReceived for each incoming message and onNewToken when the token
 * changes. Both read the shared logic from Core, and the user logic may be null before setup. A
 * message is shown first, when its conditions allow, and then handed to the system logic. An
 * exception anywhere, including while showing, skips that handoff and is only logged. The body and
 * each button get their own PendingIntent, so each tap delivers its own button id.
 */
package com.eltenix.push.internal.services;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.PushActivity;
import com.eltenix.push.internal.core.Core;
import com.eltenix.push.internal.logic.IUserPushLogic;
import com.eltenix.push.internal.utils.ConfigData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Objects;

/**
 * Receives the data messages: each becomes a DTDPushMessage, is shown as a notification (unless it
 * is hidden or notifications are not allowed) whose body and buttons open PushActivity, and is
 * reported to SystemPushLogic. A new token goes to the user push logic.
 */
public final class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            DTDPushMessage message = new DTDPushMessage(new HashMap<>(remoteMessage.getData()));
            IUserPushLogic logic = Core.INSTANCE.getUserPushLogic();
            // A null user logic counts as allowed, so a push arriving before initialization is
            // still shown.
            if (!message.isHidden() && (logic == null || logic.getPushState())) {
                showNotification(message);
            }
            Core.INSTANCE.getSystemPushLogic().onPushReceived(this, message);
        } catch (Exception e) {
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Error, "onMessageReceived", e);
        }
    }

    @Override
    public void onNewToken(String token) {
        IUserPushLogic logic = Core.INSTANCE.getUserPushLogic();
        // A token that arrives before the user logic exists is dropped here; startPushService
        // fetches a token later on its own.
        if (logic != null) {
            logic.setDevicePushToken(token);
        }
    }

    private void showNotification(DTDPushMessage message) {
        String channel = ConfigData.Companion.getDEFAULT_CHANNEL$DTDMessaging_productionUnityRelease();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Android allows creating a channel that already exists, so this runs for every message;
        // the channel id also serves as its visible name.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(channel).build());
        // An app with no declared icon reports 0 here, and the platform default icon is used
        // instead, because a notification needs a small icon.
        int icon = getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setAutoCancel(true)
                .setContentIntent(tapIntent(message, null));
        for (DTDActionButton button : message.getActions()) {
            builder.addAction(0, button.getText(), tapIntent(message, button.getId()));
        }
        // The system id is used as the notification id, so a later push with the same id replaces
        // this notification.
        manager.notify(message.getSystemId(), builder.build());
    }

    /** Opens PushActivity with the push data and the tapped button's id (null for the body). */
    private PendingIntent tapIntent(DTDPushMessage message, String buttonId) {
        Intent intent = new Intent(this, PushActivity.class)
                .putExtra(ConfigData.Companion.getMESSAGE_BUNDLE$DTDMessaging_productionUnityRelease(), message.getAllPushData())
                .putExtra(ConfigData.Companion.getBUTTON_ID_BUNDLE$DTDMessaging_productionUnityRelease(), buttonId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Intents that differ only in extras count as one PendingIntent, so the request code
        // hashes the system id with the button id to keep the targets apart. For id 7, the body
        // uses Objects.hash(7, null) and button "b1" uses Objects.hash(7, "b1"). Without distinct
        // codes, FLAG_UPDATE_CURRENT would overwrite the earlier extras.
        return PendingIntent.getActivity(this, Objects.hash(message.getSystemId(), buttonId), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
