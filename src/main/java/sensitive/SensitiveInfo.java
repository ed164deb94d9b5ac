package sensitive;

import android.text.TextUtils;

/**
 * The sensitive-word check a received text message carries as JSON (key sensitive_info): the
 * kinds of word found, one bit per kind, and the text with those words masked.
 */
public final class SensitiveInfo {
    public int flags;
    public String text;

    public boolean hasFlag(int kind) {
        return (flags & (1 << kind)) != 0;
    }

    public boolean isSensitive() {
        return flags != 0;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(text);
    }
}
