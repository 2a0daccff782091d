/*
 * Declares the user-side push operations: holding the device push token and the on/off state,
 * building Firebase options, attaching an intent and a listener, and starting the push service,
 * which may throw JSONException.
 */
package com.eltenix.push.internal.logic;

import android.content.Intent;

import com.eltenix.push.external.DTDPushListener;
import com.google.firebase.FirebaseOptions;

import org.json.JSONException;

public interface IUserPushLogic {
    String getDevicePushToken();

    boolean getPushState();

    void initUserPushLogic(boolean enabled);

    FirebaseOptions initFirebaseOptions(FirebaseData firebaseData);

    void setPushState(boolean isAllowed);

    void setDevicePushToken(String token);

    void setIntent(Intent intent);

    void setPushListener(DTDPushListener pushListener);

    void startPushService() throws JSONException;
}
