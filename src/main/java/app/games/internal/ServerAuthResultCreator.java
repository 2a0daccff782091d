/*
 * Rebuilds ServerAuthResult objects from SafeParcel data by reading field headers until the
 * recorded end and mapping ids 1 and 2 to the auth code and session id. Fields with other ids are
 * skipped, so data that has extra fields still parses.
 */
package app.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServerAuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, taken from the length in the header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings start as null, so a field missing from the parcel comes out as null in the
        // result.
        String result = null;
        String sessionId = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id decides which string is filled; if an id repeats, the last value read
            // wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    result = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skips over the unknown field's payload, leaving the position at the next
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end, which catches a malformed or
        // truncated object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServerAuthResult(result, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator so that typed arrays of results can be unmarshalled.
        return new ServerAuthResult[size];
    }
}
