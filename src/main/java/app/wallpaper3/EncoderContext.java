/*
 * Writes one field value through one of three writer types chosen by classId: 0 casts the delegate
 * to LayoutDefinition, 1 to ne.y_2, and any other value to yg.e_2. Strings go through add and
 * booleans through f, and both pass fieldDescriptor and ignoreNulls along unchanged. Both methods
 * share the hasValue flag, so one instance accepts one value in total, whichever method delivers
 * it.
 */
package app.wallpaper3;

import java.io.IOException;

// Writes a single value for the current field; a second value is an error.
public final class EncoderContext implements vg.g {
    public vg.c_2 fieldDescriptor;
    /**
     * Must match the delegate's real type. A mismatch fails with ClassCastException on the first
     * add or f, after hasValue is already set.
     */
    public final int classId;
    /**
     * Set before the delegate is called, so a delegate that throws still leaves this context used.
     * Nothing in this class clears it.
     */
    public boolean hasValue;
    public boolean ignoreNulls;
    public final vg.e_2 delegate;

    public EncoderContext(vg.e_2 context, int classId) {
        this.classId = classId;
        this.hasValue = false;
        this.ignoreNulls = false;
        this.delegate = context;
    }

    @Override
    public final vg.g add(String str) throws IOException {
        switch (this.classId) {
            case 0:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((LayoutDefinition) this.delegate).encodeString(this.fieldDescriptor, str, this.ignoreNulls);
                break;
            case 1:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ne.y_2) this.delegate).g(this.fieldDescriptor, str, this.ignoreNulls);
                break;
            default:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((yg.e_2) this.delegate).h(this.fieldDescriptor, str, this.ignoreNulls);
                break;
        }
        return this;
    }

    @Override
    public final vg.g f(boolean z) throws IOException {
        switch (this.classId) {
            case 0:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((LayoutDefinition) this.delegate).encodeInt(this.fieldDescriptor, z ? 1 : 0, this.ignoreNulls);
                break;
            case 1:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ne.y_2) this.delegate).h(this.fieldDescriptor, z ? 1 : 0, this.ignoreNulls);
                break;
            default:
                if (this.hasValue) {
                    throw new vg.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((yg.e_2) this.delegate).g(this.fieldDescriptor, z ? 1 : 0, this.ignoreNulls);
                break;
        }
        return this;
    }
}
