package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;

/**
 * A Bundle with the binder that travels beside it; GamesBundle parcels the pair.
 */
public class BundleHolder {
    public final IBinder binder;
    private final Bundle bundle;

    public BundleHolder(Bundle bundle, IBinder binder) {
        this.bundle = bundle;
        this.binder = binder;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
