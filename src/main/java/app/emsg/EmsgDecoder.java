/*
 * Decodes an emsg metadata buffer into one EventMessage wrapped in Metadata. parseEmsg takes two
 * strings from u_2's k(), which must not be null, two longs from j(), and a copy of array a from
 * index b up to c. The method b builds a u_2 from the buffer's limit and backing array for that
 * parse.
 */
package app.emsg;

import androidx.mediarouter.media.r_2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.u_2;

import decoder.MetadataBuffer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class EmsgDecoder extends r_2 {
    public static EventMessage parseEmsg(u_2 emsgData) {
        // requireNonNull makes a missing string fail with NullPointerException rather than build a
        // partial message.
        String schemeIdUri = Objects.requireNonNull(emsgData.k());
        String value = Objects.requireNonNull(emsgData.k());
        long timescale = emsgData.j();
        long presentationTimeDelayMs = emsgData.j();
        // copyOfRange includes index b and excludes c, so the copy holds c minus b bytes.
        byte[] messageData = Arrays.copyOfRange(
                emsgData.a,
                emsgData.b,
                emsgData.c);
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeDelayMs, messageData);
    }

    @Override
    public final Metadata b(MetadataBuffer inputBuffer, ByteBuffer buffer) {
        // buffer.array() needs an array-backed ByteBuffer and throws otherwise; the limit, not the
        // capacity, is passed as the size.
        u_2 emsgData =
                new u_2(buffer.limit(), buffer.array());
        return new Metadata(parseEmsg(emsgData));
    }
}
