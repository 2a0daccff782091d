/*
 * Handler that runs messages on the looper it is given, and also captures the process's main
 * looper in a private field at construction.
 */
package app.games.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(Looper looper) {
        super(looper);
    }
}
