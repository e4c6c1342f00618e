/*
 * Counts bytes without storing them: each write overload adds the number of bytes it receives to
 * count, whatever value kind holds.
 */
package app.wallpaper3;

import java.io.OutputStream;

public final class ByteCounter extends OutputStream {
    /**
     * This value only selects a branch, and every branch counts the same way.
     */
    public final int kind;
    /**
     * Running total of bytes written since construction.
     */
    public long count;

    public ByteCounter(int i) {
        this.kind = i;
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        switch (kind) {
            case 0:
                this.count++;
                break;
            case 1:
                this.count++;
                break;
            default:
                this.count++;
                break;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (kind) {
            case 0:
                this.count += bytes.length;
                break;
            case 1:
                this.count += bytes.length;
                break;
            default:
                this.count += bytes.length;
                break;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // Rejects a negative offset or length, a range past the array's end, and an int overflow
        // of offset plus length. For example, with a 10-byte array, offset 4 and length 6 adds 6
        // to count, while length 7 throws IndexOutOfBoundsException and leaves count unchanged.
        int i3 = kind;
        if (i3 == 0) {
            if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
                throw new IndexOutOfBoundsException();
            }
            this.count += i2;
            return;
        }
        if (i3 == 1) {
            if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
                throw new IndexOutOfBoundsException();
            }
            this.count += i2;
            return;
        }
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += i2;
    }
}
