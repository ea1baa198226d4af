/*
 * Rebuilds a TripleStringParcelable by reading headers from the parcel until its position reaches
 * the end value, and assigning each string by the number switched on for its header: 1, 2 and 3
 * fill first, second and third, and any other number goes to the default branch.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleStringParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);

        // A field absent from the parcel stays null, and a repeated field number keeps the last
        // value read.
        String first = null;
        String second = null;
        String third = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.r(parcel);
            switch (SafeParcelReader.l(header)) {
                case 1:
                    first = SafeParcelReader.f(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.f(parcel, header);
                    break;
                default:
                    SafeParcelReader.x(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new TripleStringParcelable(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TripleStringParcelable[size];
    }
}
