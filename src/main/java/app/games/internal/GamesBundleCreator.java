package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class GamesBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = f3.b_2.w(parcel);
        Bundle bundle = null;
        IBinder iBinder = null;
        // Reads fields until the section end. Ids 1 and 2 match GamesBundle.writeToParcel, and
        // other ids are skipped with v. A field that is absent stays null.
        while (parcel.dataPosition() < end) {
            int header = f3.b_2.p(parcel);
            int fieldId = f3.b_2.l(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    f3.b_2.v(parcel, header);
                } else {
                    iBinder = f3.b_2.q(parcel, header);
                }
            } else {
                bundle = f3.b_2.b(parcel, header);
            }
        }
        f3.b_2.k(parcel, end);
        return new GamesBundle(bundle, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamesBundle[size];
    }
}
