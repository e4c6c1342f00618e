package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the Parcelable.Creator group that Play services generates for its safe parcelables
// (one class, a kind per parcelable; not in the build). It reads what app.pager.ParcelWriter writes:
// an object header (id, then its payload length), then fields, each a header int with the field id
// in the low 16 bits and the payload size in the high 16 bits (all set: the size follows as an int).
// Fields that a kind does not know are skipped. Kind 3 is ParcelableFlags (fields 1 to 5, booleans).
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel parcel, int header) {
        return (header & -65536) == -65536 ? parcel.readInt() : (header >>> 16);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = size(parcel, parcel.readInt());
        end += parcel.dataPosition();
        boolean[] flags = new boolean[5];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int field = header & 65535;
            int size = size(parcel, header);
            int next = parcel.dataPosition() + size;
            if (kind == 3 && field >= 1 && field <= 5) flags[field - 1] = parcel.readInt() != 0;
            parcel.setDataPosition(next);
        }
        if (parcel.dataPosition() != end) throw new IllegalArgumentException("Overread allowed size end=" + end);
        if (kind == 3) return new ParcelableFlags(flags[0], flags[1], flags[2], flags[3], flags[4]);
        throw new IllegalArgumentException("unknown creator kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 3) return new ParcelableFlags[size];
        return new Object[size];
    }
}
