package com.eltenix.push.internal.logic;

import android.content.Context;

import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;

/**
 * Contract for what happens to a push once it arrives or is tapped.
 */
public interface ISystemPushLogic {
    DTDActionButton getClickedButton(DTDPushMessage pushMessage, String buttonId);

    void checkSavedData(Context context, DTDPushMessage message, String buttonId);

    void onPushClicked(Context context, DTDPushMessage message, String buttonId);

    void onPushReceived(Context context, DTDPushMessage message);

    void setPushListener(DTDPushListener pushListener);
}
