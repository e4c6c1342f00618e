/*
 * Extracts a 33-bit clock value from a packet at a given offset. It returns Long.MIN_VALUE + 1
 * whenever the packet is too short, has header bit 23 set, belongs to another pid, or lacks the
 * value.
 */
package app.pager;

import g6.ByteReader;

public abstract class PcrParser {
    // Reads the 33-bit clock reference from a packet's adaptation field, or the unset marker if absent.
    public static long readPcr(ByteReader data, int startOffset, int pid) {
        data.setPosition(startOffset);
        if (data.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = data.readInt();
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 of the header (the mask 0x1FFF00 shifted down by 8) must equal pid.
        if (((2096896 & header) >> 8) != pid) {
            return -9223372036854775807L;
        }
        if (((header & 32) != 0) && data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7) {
            if ((data.readUnsignedByte() & 16) == 16) {
                byte[] bytes = new byte[6];
                data.readBytes(bytes, 0, 6);
                // Bytes 0 to 3 supply the top 32 bits and the high bit of byte 4 supplies the
                // lowest bit; for example, bytes 00 00 00 01 80 give 3.
                return ((bytes[0] & 255L) << 25) | ((bytes[1] & 255L) << 17) | ((bytes[2] & 255L) << 9) | ((bytes[3] & 255L) << 1) | ((bytes[4] & 255L) >> 7);
            }
            return -9223372036854775807L;
        }
        return -9223372036854775807L;
    }
}
