package result;

/**
 * A billing call's response code (0 is success) with what it returned, such as a purchase token
 * or the verified purchases.
 */
public final class BitCell {
    public final Object token;
    public final int code;

    public BitCell(Object token, int code) {
        this.token = token;
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
