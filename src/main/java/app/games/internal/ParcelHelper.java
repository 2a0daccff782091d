package app.games.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelHelper {

    /** Reads an object written after a presence flag: 0 means null. */
    static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Throws when the transaction carried more than was read. */
    static void finishRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
