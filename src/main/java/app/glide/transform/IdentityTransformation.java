package app.glide.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.h_2;

import java.security.MessageDigest;

import t2.f_2;
import t2.m_2;

import v2.v_2;

/**
 * 不处理
 */
public final class IdentityTransformation implements m_2<Bitmap> {
    private static final String ID = "com.match.u.chat.support.glide.transformations"
            + ".NoTransformation";
    public static final byte[] idBytes = ID.getBytes(f_2.a_5);

    public static IdentityTransformation INSTANCE;

    @Override
    public final void a(MessageDigest messageDigest) {
        // With no fields, the ID bytes alone make the digest, so every instance is equal and
        // hashes alike.
        messageDigest.update(idBytes);
    }

    @Override
    public final v_2<Bitmap> b(h_2 context, v_2<Bitmap> resource, int outWidth, int outHeight) {
        // Returns the same resource object untouched.
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IdentityTransformation;
    }

    @Override
    public final int hashCode() {
        return -1878174115;
    }
}
