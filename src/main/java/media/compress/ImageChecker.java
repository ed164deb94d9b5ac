package media.compress;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Image file extensions the compressor handles.
 */
final class ImageChecker {
    static final ArrayList<String> formats = new ArrayList<>(Arrays.asList("jpg", "jpeg", "png", "webp", "gif"));
}
