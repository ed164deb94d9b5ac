package encoding;

/**
 * Stand-in for the hidden-string machinery App starts at the end of onCreate. It sets up no
 * decoding: no hidden string is decoded in this build.
 */
public final class AsciiEncoder {

    private AsciiEncoder() {
    }

    public static void initPipelines() {
    }
}
