/*
 * Routes push clicks and receipts to an optional listener, to analytics through EventsRouter, and
 * to PushBase storage. When EventsRouter is not initialized, the event is stored to send later.
 * When no listener is set, the last push data is saved through PushBase instead. onPushClicked
 * calls checkSavedData, which uses the stored open record to report each click once, unless the
 * message comes from the API.
 */
package com.eltenix.push.internal.logic;

import android.content.Context;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.logic.notification.ActionType;
import com.eltenix.push.internal.utils.PushBase;
import com.eltenix.push.internal.utils.PushConverter.PushType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class SystemPushLogic implements ISystemPushLogic {

    /**
     * Null until setPushListener is called, and every method checks it before use.
     */
    public DTDPushListener pushListener;

    @Override
    public DTDActionButton getClickedButton(DTDPushMessage pushMessage, String buttonId) {
        Object obj;
        if (buttonId == null) {
            return null;
        }

        Iterator it = pushMessage.getActions().iterator();

        // Linear search that returns the first action whose id equals buttonId, or null when none
        // matches.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }

            obj = it.next();
            if (Objects.equals(((DTDActionButton) obj).getId(), buttonId)) {
                break;
            }
        }

        return (DTDActionButton) obj;
    }

    @Override
    public void checkSavedData(Context context, DTDPushMessage message, String buttonId) {
        DTDActionButton actionButton = getClickedButton(message, buttonId);
        PushBase pushBase = PushBase.INSTANCE;
        int id = message.getSystemId();

        // A stored open record for this id means the click was already handled, so it is skipped.
        // API-source messages are the exception and are handled every time.
        if (pushBase.loadSentOpen(context, String.valueOf(id)) == null || message.isApiSource()) {
            // perform() marks the message so the listener is told only once. onPushClicked may
            // already have told it and marked the message before calling here.
            if (!message.isPerformed() && pushListener != null && !message.isHidden()) {
                DTDPushListener listener = pushListener;
                if (listener != null) {
                    listener.onPushNotificationOpened(message, actionButton);
                }

                message.perform();
            }

            if (!message.isHidden()) {
                new ActionExecutor(context).executeAction(message, actionButton);
            }

            // The open is both sent and saved under the same system id, so a later click on the
            // same push takes the skip branch.
            EventsRouter.INSTANCE.sendPushOpened(System.currentTimeMillis(), message.getSystemId(), buttonId);
            pushBase.saveSentOpen(context, System.currentTimeMillis(), PushType.PushOpened, id, message.isApiSource(), message.isPerformed(), message.isHidden(), buttonId);
        } else {
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Info, "You have already clicked on this push. Skipped...", null);
        }

    }


    @Override
    public void onPushClicked(Context context, DTDPushMessage message, String buttonId) {
        DTDActionButton actionButton = getClickedButton(message, buttonId);
        DTDPushListener listener = pushListener;
        // The listener is told first, before any saved-data check. The message is marked performed
        // so checkSavedData does not notify the listener again.
        if (listener != null) {
            listener.onPushNotificationOpened(message, actionButton);
            message.perform();
        }

        if (EventsRouter.INSTANCE.isInit()) {
            checkSavedData(context, message, buttonId);
        } else {
            // Before EventsRouter is initialized, the open is queued together with the message
            // flags instead of being sent.
            PushBase.INSTANCE.saveEventToSend(context, System.currentTimeMillis(), PushType.PushOpened, message.getSystemId(), message.isApiSource(), message.isPerformed(), message.isHidden(), buttonId);
        }

        if (pushListener == null) {
            PushBase pushBase = PushBase.INSTANCE;
            HashMap<String, String> allPushData = message.getAllPushData();
            ActionType actionType = message.getActionType();

            // A message without an action type is saved as an APP action.
            if (actionType == null) {
                actionType = ActionType.APP;
            }
            pushBase.saveLastPushOpen(allPushData, buttonId, actionType, context);
        }
    }

    @Override
    public void onPushReceived(Context context, DTDPushMessage message) {
        DTDPushListener listener = pushListener;
        if (listener != null) {
            listener.onPushNotificationReceived(message.getAllPushData());
        }
        EventsRouter router = EventsRouter.INSTANCE;
        if (router.isInit()) {
            router.sendPushReceived(System.currentTimeMillis(), message.getSystemId());
        } else {
            // The queued receipt stores the message's action string in the place where a click
            // stores the button id.
            PushBase.INSTANCE.saveEventToSend(context, System.currentTimeMillis(), PushType.PushReceived, message.getSystemId(), message.isApiSource(), message.isPerformed(), message.isHidden(), message.getActionString());
        }
        if (pushListener == null) {
            PushBase.INSTANCE.saveLastPushReceived(message.getAllPushData(), context);
        }
    }

    @Override
    public void setPushListener(DTDPushListener pushListener) {
        this.pushListener = pushListener;
    }

}
