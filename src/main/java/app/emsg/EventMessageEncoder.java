/*
 * Serializes an EventMessage into bytes: the scheme id and value as zero-terminated strings, then
 * durationMs and id as big-endian longs, then the raw message data. One buffer, starting at 512
 * bytes, is reset and reused on every call, so calls on one instance must not overlap.
 */
package app.emsg;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {
    public final ByteArrayOutputStream byteArrayOutputStream;
    public final DataOutputStream dataOutputStream;

    public EventMessageEncoder() {
        byteArrayOutputStream = new ByteArrayOutputStream(512);
        dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    }

    public final byte[] serialize(EventMessage eventMessage) {
        byteArrayOutputStream.reset();
        try {
            // writeBytes keeps only the low byte of each char, so characters beyond Latin-1 are
            // not written faithfully.
            dataOutputStream.writeBytes(eventMessage.schemeIdUri);
            dataOutputStream.writeByte(0);
            String value = eventMessage.value;
            // A null value is written as an empty string, so it still gets its zero terminator.
            dataOutputStream.writeBytes(value != null ? value : "");
            dataOutputStream.writeByte(0);
            // For example, durationMs 1000 becomes the eight bytes 00 00 00 00 00 00 03 E8.
            dataOutputStream.writeLong(eventMessage.durationMs);
            dataOutputStream.writeLong(eventMessage.id);
            dataOutputStream.write(eventMessage.messageData);
            dataOutputStream.flush();
            // toByteArray returns a fresh copy, so the result stays valid after the next call
            // resets the buffer.
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
