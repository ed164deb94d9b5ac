package com.lorvavan.chat.module.api.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Wire encoding of protobuf bodies and of the remote config: gzip, then XOR with a key stream
 * made from the numeric key (SHA-256 over the key's 8 bytes and a block counter). The same key
 * on both sides gives back the bytes.
 */
public final class ProtoUtils {

    private ProtoUtils() {
    }

    public static byte[] encryptAndZip(byte[] data, double key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(out);
        zip.write(data);
        zip.close();
        return xor(out.toByteArray(), key);
    }

    public static byte[] decryptAndUnzip(byte[] data, double key) throws IOException {
        GZIPInputStream unzip = new GZIPInputStream(new ByteArrayInputStream(xor(data, key)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = unzip.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        unzip.close();
        return out.toByteArray();
    }

    private static byte[] xor(byte[] data, double key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] result = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                digest.update(ByteBuffer.allocate(12).putDouble(key).putInt(i / 32).array());
                block = digest.digest();
            }
            result[i] = (byte) (data[i] ^ block[i % 32]);
        }
        return result;
    }
}
