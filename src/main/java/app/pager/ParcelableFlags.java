/*
 * Parcelable carrying five booleans, written as one length-framed object whose body is five fixed
 * 4-byte tagged fields numbered 1 to 5, using the ParcelWriter header helpers; its CREATOR is an
 * IndexedCreator built with 3.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import nd.ParcelableBase;

public final class ParcelableFlags extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new IndexedCreator(3);
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final boolean flagFive;

    public ParcelableFlags(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, boolean flagFive) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The outer header with id 20293 opens the frame; its length slot is filled in by
        // finishObjectHeader once all five fields are written.
        int objectHeader = ParcelWriter.writeObjectHeader(parcel, 20293);
        // The field ids and their order define the written layout, and each flag is stored as the
        // int 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flagThree ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.flagFour ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.flagFive ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
