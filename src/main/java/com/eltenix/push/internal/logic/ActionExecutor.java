package com.eltenix.push.internal.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushMessage;

/**
 * Carries out the action of the tapped target (the button, or the body when button is null):
 * opens the app's launch activity, with the deep link as its data when the target has one. A
 * target marked background opens nothing; one tap (one message object) opens it once, and below
 * API 31 ClickReceiver has already opened it.
 */
public final class ActionExecutor {
    public final Context context;

    public ActionExecutor(Context context) {
        this.context = context;
    }

    public final void executeAction(DTDPushMessage message, DTDActionButton button) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (button != null ? button.isBackground() : message.isBackground()) || !message.markActionExecuted()) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String deepLink = ClickReceiver.Companion.getDeepLink$DTDMessaging_productionUnityRelease(message, button);
        if (deepLink != null) {
            intent.setData(Uri.parse(deepLink));
        }
        context.startActivity(intent);
    }
}
