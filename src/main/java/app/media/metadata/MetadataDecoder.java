/*
 * Decodes a metadata buffer into a Metadata object in one of two formats, chosen by the type given
 * at construction. Type 0 walks a bit-packed table and turns each entry that carries both of two
 * ASCII strings into an AitEntry. Any other type reads two strings, two longs and a trailing byte
 * payload into a single GeobFrame.
 */
package app.media.metadata;

import com.google.android.gms.internal.ads.ma1;

import app.media.base.Entry;
import app.media.base.Metadata;

import app.media.decoder.DecoderInput;

import app.media.metadata.id3.GeobFrame;

import app.pager.AdOwner;

import app.util.ByteArrayReader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataDecoder extends AdOwner{

    public final int type;

    public MetadataDecoder(int testEntry) {
    super();

        this.type = testEntry;
    }

    @Override
    public final Metadata decode(DecoderInput inputBuffer, ByteBuffer byteBuffer) {
        Metadata metadata;
        switch (type) {
            case 0:
                // Consumes the first byte of the buffer; any value other than 116 yields null
                // rather than an exception.
                if (byteBuffer.get() != 116) {
                    metadata = null;
                    break;
                }
                else {
                    ma1 bits = new ma1(byteBuffer.array(), byteBuffer.limit());
                    bits.t(12);
                    int length = (bits.i(12) + bits.f()) - 4;
                    bits.t(44);
                    bits.u(bits.i(12));
                    bits.t(16);
                    ArrayList arrayList = new ArrayList();
                    while (bits.f() < length) {
                        bits.t(48);
                        int controlCode = bits.i(8);
                        bits.t(4);
                        // applicationEnd bounds this entry's descriptor loop; afterwards bits.q is
                        // given applicationEnd * 8 before the next entry starts.
                        int applicationEnd = bits.i(12) + bits.f();
                        // str takes the text of a tag-21 descriptor and str2 that of a tag-2,
                        // subtype-3 descriptor; when either appears more than once the later one
                        // wins.
                        String str = null;
                        String str2 = null;
                        while (bits.f() < applicationEnd) {
                            int descriptorTag = bits.i(8);
                            int descriptorLength = bits.i(8);
                            int descriptorEnd = bits.f() + descriptorLength;
                            // Other tags are not parsed, but bits.q(descriptorEnd * 8) below runs
                            // for every tag, including those skipped.
                            if (descriptorTag == 2) {
                                int descriptorType = bits.i(16);
                                bits.t(8);
                                if (descriptorType == 3) {
                                    while (bits.f() < descriptorEnd) {
                                        int stringLength = bits.i(8);
                                        Charset charset = StandardCharsets.US_ASCII;
                                        byte[] bytes = new byte[stringLength];
                                        bits.l(bytes, stringLength);
                                        str2 = new String(bytes, charset);
                                        int skipCount = bits.i(8);
                                        // skipCount groups follow each string, each passed to
                                        // bits.u with its own length value; only the last string
                                        // in the descriptor stays in str2.
                                        for (int i = 0; i < skipCount; i++) {
                                            bits.u(bits.i(8));
                                        }
                                    }
                                }
                            }
                            else if (descriptorTag == 21) {
                                Charset charset2 = StandardCharsets.US_ASCII;
                                byte[] bytes2 = new byte[descriptorLength];
                                bits.l(bytes2, descriptorLength);
                                str = new String(bytes2, charset2);
                            }
                            bits.q(descriptorEnd * 8);
                        }
                        bits.q(applicationEnd * 8);
                        // An entry missing either string adds nothing; with str2 "x" and str "y"
                        // the url is "xy".
                        if (str2 != null && str != null) {
                            arrayList.add(new AitEntry(controlCode, str2.concat(str)));
                        }
                    }
                    // An empty list gives null, so a table with no complete entries decodes to no
                    // metadata.
                    metadata = !arrayList.isEmpty() ? new Metadata(arrayList) : null;
                    break;
                }
            default:
                ByteArrayReader byteArrayReader = new ByteArrayReader(byteBuffer.array(), byteBuffer.limit());
                String string = byteArrayReader.readString();
                // getClass throws NullPointerException if readString returned null, aborting the
                // decode.
                string.getClass();
                String string2 = byteArrayReader.readString();
                string2.getClass();
                long j = byteArrayReader.readLong();
                long j2 = byteArrayReader.readLong();
                // The payload copies the reader's bytes from its position to its limit, that is
                // everything after the two longs.
                byte[] payload = Arrays.copyOfRange(byteArrayReader.data, byteArrayReader.position, byteArrayReader.limit);
                Entry[] entryArr = new Entry[1];
                entryArr[0] = new GeobFrame(string, string2, j, j2, payload);
                metadata = new Metadata(entryArr);
                break;
        }
        return metadata;
    }
}
