/*
 * Holds three strings and writes them into a parcel as fields 1, 2 and 3 inside a header-framed
 * block, which TripleStringParcelableCreator reads back by those same field numbers; CREATOR ties
 * the two together.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class TripleStringParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<TripleStringParcelable> CREATOR = new TripleStringParcelableCreator();

    public final String first;

    public final String second;

    public final String third;

    public TripleStringParcelable(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String first = this.first;

        int initialPosition = ParcelWriter.beginHeader(dest);

        // These field numbers must match the case labels in the creator, or that field reads back
        // as null.
        ParcelWriter.writeString(dest, 1, first, false);
        ParcelWriter.writeString(dest, 2, this.second, false);
        ParcelWriter.writeString(dest, 3, this.third, false);
        ParcelWriter.finishHeader(dest, initialPosition);
    }
}
