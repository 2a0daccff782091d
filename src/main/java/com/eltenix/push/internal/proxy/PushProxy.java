/*
 * Forwards the public push API to an IUserPushLogic once initialize has supplied one. Until then
 * every call logs an error under the shared tag and does nothing else. Getters then return a
 * neutral value: null for getPushNotificationsAllowed and getToken, and false for getPushState.
 * Calling initialize again replaces the held logic; no other state is kept.
 */
package com.eltenix.push.internal.proxy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.internal.logic.IUserPushLogic;
import com.eltenix.push.internal.utils.ConfigData;

import org.json.JSONException;

public final class PushProxy implements IPushProxy {
    /**
     * Null until initialize runs; each method reads it into a local once, so the null check and
     * the call use the same reference.
     */
    public IUserPushLogic userPushLogic;

    /**
     * Logs at error level with the tag from ConfigData, inserting methodName into the message
     * exactly as given.
     */
    public final void logNotInitialized(String methodName) {
        Log.e(
                ConfigData.Companion.getElteNixTag$DTDMessaging_productionUnityRelease(),
                "In the " + methodName + " method an error has occurred: The PUSH is not initialized yet!"
        );
    }

    @Override
    public void initialize(IUserPushLogic userPushLogic, Context context) {
        // The context is accepted but not stored; only the logic is kept.
        this.userPushLogic = userPushLogic;
    }

    @Override
    public Boolean getPushNotificationsAllowed() {
        IUserPushLogic logic = this.userPushLogic;
        Boolean result;
        if (logic == null) {
            logNotInitialized("setPushListener");
            result = null;
        } else {
            // Gives the same value as getPushState, but boxed, so that null can stand for the
            // uninitialized case.
            result = logic.getPushState();
        }
        return result;
    }

    @Override
    public boolean getPushState() {
        IUserPushLogic logic = this.userPushLogic;
        boolean result;
        if (logic == null) {
            logNotInitialized("getPushState");
            result = false;
        } else {
            result = logic.getPushState();
        }
        return result;
    }

    @Override
    public void setPushNotificationsAllowed(Boolean enabled) {
        IUserPushLogic logic = this.userPushLogic;
        if (logic == null) {
            logNotInitialized("pushNotificationsAllowed");
        } else {
            // A null flag means no change: it is ignored without touching the logic, and unlike
            // the uninitialized case it is not logged.
            if (enabled == null) {
                return;
            }
            logic.setPushState(enabled);
        }
    }

    @Override
    public void setPushListener(DTDPushListener listener) {
        IUserPushLogic logic = this.userPushLogic;
        if (logic == null) {
            logNotInitialized("setPushListener");
        } else {
            logic.setPushListener(listener);
        }
    }

    @Override
    public void setIntent(Intent intent) {
        IUserPushLogic logic = this.userPushLogic;
        if (logic == null) {
            logNotInitialized("setIntent");
        } else {
            logic.setIntent(intent);
        }
    }

    @Override
    public void startPushService() throws JSONException {
        IUserPushLogic logic = this.userPushLogic;
        if (logic == null) {
            logNotInitialized("pushNotificationsEnabled");
        } else {
            // A JSONException thrown by the logic propagates to the caller unchanged.
            logic.startPushService();
        }
    }

    @Override
    public String getToken() {
        IUserPushLogic logic = this.userPushLogic;
        String result;
        if (logic != null) {
            // Returns the device push token held by the logic; before initialization the result is
            // null.
            result = logic.getDevicePushToken();
        } else {
            logNotInitialized("deviceId");
            result = null;
        }
        return result;
    }
}
