package com.eltenix.push.internal.proxy;

import android.content.Context;
import android.content.Intent;

import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.internal.logic.IUserPushLogic;

import org.json.JSONException;

/**
 * The push calls the app makes, forwarded to the user push logic once initialized.
 */
public interface IPushProxy {
    void initialize(IUserPushLogic userPushLogic, Context context);

    Boolean getPushNotificationsAllowed();

    boolean getPushState();

    void setPushNotificationsAllowed(Boolean enabled);

    void setPushListener(DTDPushListener listener);

    void setIntent(Intent intent);

    void startPushService() throws JSONException;

    String getToken();
}
