package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// The Parcelable.Creator group that Play services generates for its safe parcelables (one class, a
// kind per parcelable) under a translated name: it reads what app.pager.ParcelWriter writes through
// the served SafeParcelReader (basement), skipping fields that a kind does not know. Kind 3 is
// ParcelableFlags (fields 1 to 5, booleans).
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean[] flags = new boolean[5];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (kind == 3 && field >= 1 && field <= 5) flags[field - 1] = SafeParcelReader.readBoolean(parcel, header);
            else SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (kind == 3) return new ParcelableFlags(flags[0], flags[1], flags[2], flags[3], flags[4]);
        throw new IllegalArgumentException("unknown creator kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 3) return new ParcelableFlags[size];
        return new Object[size];
    }
}
