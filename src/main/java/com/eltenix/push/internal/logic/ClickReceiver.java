/*
 * Processes a click on a push notification or on one of its action buttons. The intent carries the
 * message as a serialized map and an optional button id. onReceive rebuilds the message and
 * resolves the tapped button. It may open the app's launch activity with a deep link, then runs
 * the action, reports the click to the system push logic and cancels the notification. Any
 * exception along that path is logged rather than thrown.
 */
package com.eltenix.push.internal.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.core.Core;
import com.eltenix.push.internal.logic.notification.ActionType;
import com.eltenix.push.internal.utils.ConfigData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class ClickReceiver {
    public static final String ACTION_CLICK = "com.eltenix.android.push.CLICKED";
    public static final Companion Companion = new Companion();

    /**
     * Does nothing when the package manager has no launch intent for this app. A deep link from
     * the button, or from the message when no button was tapped, becomes the intent's data URI.
     */
    public final void startLaunchActivity(Context context, DTDPushMessage message, DTDActionButton button) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String deepLink = Companion.getDeepLink$DTDMessaging_productionUnityRelease(message, button);
            if (deepLink != null) {
                launchIntent.setData(Uri.parse(deepLink));
            }

            context.startActivity(launchIntent);
        }
    }


    public final void onReceive(Context context, Intent intent) {
        try {
            Serializable serializable = intent.getSerializableExtra(ConfigData.Companion.getMESSAGE_BUNDLE$DTDMessaging_productionUnityRelease());
            // Without the message extra there is nothing to handle, so no action, report or cancel
            // happens.
            if (serializable == null) {
                return;
            }

            DTDPushMessage message = new DTDPushMessage((HashMap<String, String>) serializable);
            int id = message.getSystemId();
            String buttonId = intent.getStringExtra(ConfigData.Companion.getBUTTON_ID_BUNDLE$DTDMessaging_productionUnityRelease());
            DTDActionButton button = Companion.getClickedButton$DTDMessaging_productionUnityRelease(message, buttonId);
            // The app is brought to the front here only below Android 12 (S), and only when the
            // tapped button is not marked background. When no button matched, the message itself
            // must not be marked background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && (button != null ? !button.isBackground() : !message.isBackground())) {
                startLaunchActivity(context, message, button);
            }

            new ActionExecutor(context).executeAction(message, button);
            Core.INSTANCE.getSystemPushLogic().onPushClicked(context, message, buttonId);
            // The notification is cancelled by the message's system id, the same id read above.
            NotificationManagerCompat.from(context).cancel(id);
            // Below Android 12, this broadcast closes system dialogs such as the notification
            // shade after the tap.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            }
        } catch (Exception e) {
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Error, "onReceive", e);
        }
    }

    public static final class Companion {
        public Companion() {
        }
        /**
         * A tapped button decides alone: a button that is not a deeplink gives null even when the
         * message itself carries a deep link.
         */
        public final String getDeepLink$DTDMessaging_productionUnityRelease(DTDPushMessage pushMessage, DTDActionButton button) {
            if (button != null) {
                if (button.getActionType() != ActionType.DEEPLINK) {
                    return null;
                }
                return button.getActionString();
            } else if (pushMessage.getActionType() != ActionType.DEEPLINK) {
                return null;
            } else {
                return pushMessage.getActionString();
            }
        }
        /**
         * Returns null for a null buttonId or when no action has an equal id, so callers fall back
         * to the message's own action.
         */
        public final DTDActionButton getClickedButton$DTDMessaging_productionUnityRelease(DTDPushMessage pushMessage, String buttonId) {
            if (buttonId == null) {
                return null;
            }
            Iterator<DTDActionButton> it = pushMessage.getActions().iterator();
            while (it.hasNext()) {
                DTDActionButton button = it.next();
                if (Objects.equals(button.getId(), buttonId)) {
                    return button;
                }
            }
            return null;
        }
    }
}
