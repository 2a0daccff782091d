/*
 * Keeps the device token and the allowed flag only in fields, and links the push records stored in
 * PushBase with the listener and the analytics router. setPushListener hands the listener to the
 * system logic, then replays the receipt and open PushBase stored while no listener was set.
 * startPushService first drains the queued analytics events and then asks the push service for a
 * token, which arrives later through a callback. PushMessagingService reads the flag and writes
 * the token through the IUserPushLogic interface.
 */
package com.eltenix.push.internal.logic;

import android.content.Context;
import android.content.Intent;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.services.PushService;
import com.eltenix.push.internal.utils.PushBase;
import com.eltenix.push.internal.utils.PushConverter;
import com.eltenix.push.internal.utils.PushConverter.PushType;
import com.google.firebase.FirebaseOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import kotlin.Unit;

/**
 * The push setup behind PushProxy: the token, whether notifications are allowed, Firebase options,
 * the listener (which also gets the push kept while none was set) and starting the push service.
 */
public final class UserPushLogic implements IUserPushLogic {
    private final Context context;
    private final ISystemPushLogic systemPushLogic;
    private final PushService pushService;
    /**
     * Null until the token callback in startPushService succeeds or setDevicePushToken is called,
     * for example from PushMessagingService.onNewToken; each later call overwrites it.
     */
    private String devicePushToken;
    /**
     * False until initUserPushLogic or setPushState runs; while it is false, PushMessagingService
     * shows no notification for incoming pushes.
     */
    private boolean pushState;

    public UserPushLogic(Context context, ISystemPushLogic systemPushLogic, PushService pushService) {
        this.context = context;
        this.systemPushLogic = systemPushLogic;
        this.pushService = pushService;
    }

    @Override
    public String getDevicePushToken() {
        return devicePushToken;
    }

    @Override
    public boolean getPushState() {
        return pushState;
    }

    @Override
    public void initUserPushLogic(boolean enabled) {
        this.pushState = enabled;
    }

    @Override
    public FirebaseOptions initFirebaseOptions(FirebaseData firebaseData) {
        return pushService.loadFirebaseOptions(firebaseData);
    }

    @Override
    public void setPushState(boolean isAllowed) {
        this.pushState = isAllowed;
    }

    @Override
    public void setDevicePushToken(String token) {
        this.devicePushToken = token;
    }

    @Override
    public void setIntent(Intent intent) {
        // Hands the intent to a new ClickReceiver, calling onReceive directly with this object's
        // context rather than going through the system.
        new ClickReceiver().onReceive(context, intent);
    }

    @Override
    public void setPushListener(DTDPushListener pushListener) {
        // The listener is passed on even when it is null; in that case the method stops here and
        // leaves the stored pushes in place.
        systemPushLogic.setPushListener(pushListener);
        if (pushListener == null) {
            return;
        }
        try {
            // Each take call removes the stored value as it reads it, so a stored push is replayed
            // to at most one listener, and a second call to setPushListener finds nothing.
            HashMap<String, String> received = PushBase.INSTANCE.takeLastPushReceived(context);
            if (received != null) {
                pushListener.onPushNotificationReceived(received);
            }
            JSONObject opened = PushBase.INSTANCE.takeLastPushOpen(context);
            if (opened != null) {
                // The stored record nests the push data under "data"; a tap on the body leaves
                // buttonId missing or null, and isNull covers both cases, so that tap gives a null
                // buttonId.
                DTDPushMessage message = new DTDPushMessage(PushConverter.toMap(opened.getJSONObject("data")));
                String buttonId = opened.isNull("buttonId") ? null : opened.getString("buttonId");
                pushListener.onPushNotificationOpened(message, systemPushLogic.getClickedButton(message, buttonId));
            }
        } catch (JSONException e) {
            // A malformed stored record ends the replay here and is only logged; the take calls
            // have already removed it from storage.
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Error, "setPushListener", e);
        }
    }

    /**
     * Sends what PushBase queued while analytics was down (when it is up now), then obtains the
     * Firebase token if Play services are present.
     */
    @Override
    public void startPushService() throws JSONException {
        sendSavedEvents();
        if (!pushService.checkGoogleServices()) {
            return;
        }
        pushService.obtainFireBaseToken(result -> {
            if (result.getFirst() != null) {
                setDevicePushToken(result.getFirst());
            } else {
                // On failure the token field keeps whatever value it had before.
                EventsRouter.INSTANCE.sendLog(DTDLogLevel.Warning, "Push token not obtained: " + result.getSecond(), null);
            }
            return Unit.INSTANCE;
        });
    }

    /** An open already reported for the same system id is skipped, unless the push is from the api. */
    private void sendSavedEvents() throws JSONException {
        EventsRouter router = EventsRouter.INSTANCE;
        // While analytics is not initialized, the queue stays in PushBase untouched and is sent on
        // a later call.
        if (!router.isInit()) {
            return;
        }
        // The queue is removed from storage as it is read, so a JSONException or an unknown type
        // partway through the loop leaves the remaining events unsent, and they are not retried.
        JSONArray queue = PushBase.INSTANCE.takeEventsToSend(context);
        for (int i = 0; i < queue.length(); i++) {
            JSONObject event = queue.getJSONObject(i);
            long timestamp = event.getLong("timestamp");
            int id = event.getInt("id");
            String buttonId = event.isNull("buttonId") ? null : event.getString("buttonId");
            // Receipts are always sent. An open goes through the duplicate check. For example, an
            // open queued for id 42 with apiSource false is sent only if no sent-open record
            // exists for "42". Sending writes that record, and apply makes it visible at once, so
            // a second open for 42 later in the same loop is skipped.
            if (PushType.valueOf(event.getString("type")) == PushType.PushReceived) {
                router.sendPushReceived(timestamp, id);
            } else if (PushBase.INSTANCE.loadSentOpen(context, String.valueOf(id)) == null || event.getBoolean("apiSource")) {
                router.sendPushOpened(timestamp, id, buttonId);
                PushBase.INSTANCE.saveSentOpen(context, timestamp, PushType.PushOpened, id, event.getBoolean("apiSource"), event.getBoolean("performed"), event.getBoolean("hidden"), buttonId);
            }
        }
    }
}
