/*
 * Parcelable holder that carries a Bundle and an IBinder in the safe-parcel format. writeToParcel
 * writes the bundle as field 1 and the binder as field 2, and GamesBundleCreator reads them back
 * by those ids into the package-private constructor.
 */
package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GamesBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GamesBundle> CREATOR = new GamesBundleCreator();
    private final Bundle bundle;
    private final IBinder binder;

    /**
     * Either value may be null when the parcel lacked that field.
     */
    GamesBundle(Bundle bundle, IBinder iBinder) {
        this.bundle = bundle;
        this.binder = iBinder;
    }

    /**
     * Copies the holder's bundle from getBundle and its binder field at construction time.
     */
    public GamesBundle(BundleHolder holder) {
        bundle = holder.getBundle();
        binder = holder.binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null bundle or binder writes no field at all, and the reader
        // leaves it null.
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
