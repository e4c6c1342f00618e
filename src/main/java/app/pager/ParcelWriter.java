/*
 * Static helpers that write tagged fields into an Android Parcel. Each value starts with an int
 * header whose low 16 bits hold the field id. Fixed-size values put their byte count in the high
 * 16 bits. Variable-size values set those bits all to one and follow them with a length slot,
 * which finishObjectHeader fills in after the payload. Every typed writer skips a null value
 * entirely, so the field is simply absent. The hand-built collections write an element count
 * first, and each parcelable element also gets a length-or-zero prefix.
 */
package app.pager;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    /**
     * A boolean takes a fixed 4-byte slot holding 1 or 0; for a null value nothing is written, not
     * even the header.
     */
    public static void writeBoolean(Parcel parcel, int field, Boolean value) {
        if (value == null) {
            return;
        }
        writeFieldHeader(parcel, field, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int field, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The header must come before the payload and finishObjectHeader must come after it, using
        // the returned start, so that the length slot covers exactly the bundle bytes.
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeByteArrayArray(Parcel parcel, int field, byte[][] arrays) {
        if (arrays == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        int length = arrays.length;
        // The count goes first, then each inner array through writeByteArray, all inside one
        // length-framed field.
        parcel.writeInt(length);
        for (byte[] array : arrays) {
            parcel.writeByteArray(array);
        }
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeBinder(Parcel parcel, int field, IBinder binder) {
        if (binder == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeIntArray(Parcel parcel, int field, int[] ints) {
        if (ints == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        // parcel.writeIntArray adds its own element count inside the framed payload.
        parcel.writeIntArray(ints);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeIntList(Parcel parcel, int field, List list) {
        if (list == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            // Each element is unboxed from Integer; a null or non-Integer entry throws partway
            // through the field, leaving the length slot unpatched.
            parcel.writeInt(((Integer) list.get(index)).intValue());
        }
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeInteger(Parcel parcel, int field, Integer num) {
        if (num == null) {
            return;
        }
        writeFieldHeader(parcel, field, 4);
        parcel.writeInt(num.intValue());
    }

    public static void writeLong(Parcel parcel, int field, Long value) {
        if (value == null) {
            return;
        }
        // A long declares 8 bytes in its header, which matches the payload that writeLong
        // produces.
        writeFieldHeader(parcel, field, 8);
        parcel.writeLong(value.longValue());
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeString(Parcel parcel, int field, String str) {
        if (str == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeString(str);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeStringArray(Parcel parcel, int field, String[] strings) {
        if (strings == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeStringArray(strings);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeStringList(Parcel parcel, int field, List list) {
        if (list == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeParcelableArray(Parcel parcel, int field, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            // A null element is written as a single 0 int with no payload.
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // The 1 written here is a placeholder. After the element is written, the code
                // seeks back, overwrites the placeholder with the element's byte length, then
                // returns to the end. For example, an element taking 12 bytes with the placeholder
                // at position 40 leaves 12 at position 40 and resumes writing at 56.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishObjectHeader(parcel, objectHeader);
    }

    public static void writeParcelableList(Parcel parcel, int field, List list) {
        if (list == null) {
            return;
        }
        int objectHeader = writeObjectHeader(parcel, field);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                // List elements always use flags 0, because this method takes no flags argument.
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishObjectHeader(parcel, objectHeader);
    }

    // Field id in the low 16 bits, payload size in the high 16 bits.
    public static void writeFieldHeader(Parcel parcel, int field, int size) {
        // Example: field 3 with size 4 gives 3 | 0x40000 = 262147. A field id above 65535 would
        // spill into the size bits.
        parcel.writeInt(field | (size << 16));
    }

    // Writes a variable-size header with a length placeholder and returns the payload start.
    public static int writeObjectHeader(Parcel parcel, int field) {
        // -65536 is 0xFFFF0000, so the high half is all ones and marks a length-framed field. The
        // following 0 is the length placeholder, and the returned position is just past it.
        parcel.writeInt(field | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back and fills in the payload length for a header from writeObjectHeader.
    public static void finishObjectHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // start minus 4 is the placeholder position written by writeObjectHeader. With start 100
        // and the payload ending at 124, this writes 24 at that position and moves back to 124 so
        // later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }
}
