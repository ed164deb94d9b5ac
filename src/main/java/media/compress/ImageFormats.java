package media.compress;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Image file extensions (lower case, no dot) the compressor handles.
 */
public final class ImageFormats {
    public static final ArrayList<String> extensions = new ArrayList<>(Arrays.asList("jpg", "jpeg", "png", "webp", "gif"));
}
