/*
 * Rebuilds a GamesBundle from a parcel written by GamesBundle.writeToParcel.
 */
package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GamesBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object ends. A
        // malformed header throws here.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        IBinder iBinder = null;
        // Reads fields until the section end. Ids 1 and 2 match GamesBundle.writeToParcel, and
        // other ids are skipped. A field that is absent stays null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                }
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end position, for example when a field
        // overran the section.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GamesBundle(bundle, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new GamesBundle[size];
    }
}
