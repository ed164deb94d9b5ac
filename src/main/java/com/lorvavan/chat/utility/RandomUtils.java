/*
 * Gives random integers in a half-open range from a generator seeded with the time.
 */
package com.lorvavan.chat.utility;

import java.util.Random;

public final class RandomUtils {
    public static final Random random = new Random(System.currentTimeMillis());

    public static int randomInRange(int start, int end) {
        if (start < 0) return 0;
        int delta = end - start;
        if (delta <= 0) return 0;
        // The result lies in [start, end), so (3, 7) gives 3 to 6. A negative start or an empty
        // range gives 0.
        return RandomUtils.random.nextInt(delta) + start;
    }
}
