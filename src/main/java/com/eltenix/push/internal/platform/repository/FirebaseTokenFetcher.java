/*
 * Obtains the device's FCM registration token from Firebase Messaging and hands the outcome to a
 * caller-supplied callback as a TokenResult. fetchToken requests the token Task. If that request
 * throws, the callback receives an ExceptionMessage straight away. Otherwise the completion
 * listener passes the finished Task through deliverToken and produceResult, which turn success
 * into TokenResult.Token and failure into an ExceptionMessage carrying the Task's exception text.
 */
package com.eltenix.push.internal.platform.repository;

import android.content.Context;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Utility to fetch FCM registration token.
 */
public final class FirebaseTokenFetcher {
    /**
     * Context handed to FirebaseApp.initializeApp when the platform is "Unity".
     */
    public final Context context;
    /**
     * Platform label compared with "Unity" to decide on explicit Firebase initialization and on
     * error logging; the constructor sets it to "Native".
     */
    public final String platform;

    public FirebaseTokenFetcher(Context context) {
        this.context = context;
        this.platform = "Native";
    }

    /**
     * Fetch Firebase token and deliver result to callback.
     */
    public final void fetchToken(Function1<? super TokenResult, Unit> callback) {
        Task<String> task;
        try {
            // Unity builds initialize FirebaseApp explicitly
            if ("Unity".equals(platform)) {
                FirebaseApp.initializeApp(context);
            }
            // getInstance and getToken can throw, for example when no default FirebaseApp exists,
            // so both run inside the try; the token itself arrives later through the returned
            // Task.
            task = FirebaseMessaging.getInstance().getToken();
        } catch (Exception error) {
            logError(error);
            task = null;
        }
        // A null task only follows the catch above, and reporting it here means the caller still
        // gets a failure result instead of never being called back.
        if (task == null) {
            callback.invoke(new TokenResult.ExceptionMessage("Firebase token not found"));
        } else {
            task.addOnCompleteListener(completed -> deliverToken(callback, completed));
            // This does nothing; the completion listener above already delivers failures to the
            // callback.
            task.addOnFailureListener(FirebaseTokenFetcher::ignoreFailure);
        }
    }

    /**
     * Runs when the Task completes and passes the converted result straight to the callback.
     */
    public static void deliverToken(Function1<? super TokenResult, Unit> callback, Task<String> task) {
        callback.invoke(produceResult(task));
    }

    private static TokenResult produceResult(Task<String> task) {
        // getResult must not be read from an unsuccessful task, so the exception text is returned
        // instead; a cancelled task has no exception, which gives the message "null".
        if (!task.isSuccessful()) {
            EventsRouter.INSTANCE.sendLog(
                    DTDLogLevel.Warning,
                    "Fetching FCM registration token failed",
                    null
            );
            return new TokenResult.ExceptionMessage(String.valueOf(task.getException()));
        }
        return new TokenResult.Token(task.getResult());
    }

    public static void ignoreFailure(Exception exception) {
        // Failures are already reported through the completion listener.
        exception.toString();
    }

    /**
     * Sends an Error-level log only when the platform is "Unity"; for other platforms the
     * exception is dropped.
     */
    private void logError(Exception throwable) {
        if ("Unity".equals(platform)) {
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Error, "Firebase token registration error:", throwable);
        }
    }
}
