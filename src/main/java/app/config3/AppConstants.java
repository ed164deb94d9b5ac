package app.config3;

import com.parau.pro.videochat.R;

import com.lorvavan.chat.App;

/**
 * 应用级常量。
 */
@SuppressWarnings("unused")
public final class AppConstants {
    /**
     * Read once when this class is first loaded, so App.instance must already be set before any
     * member here is touched.
     */
    public static final String appName = App.instance.getString(R.string.app_name);

    static {
        App.instance.getCacheDir().getAbsolutePath();
    }

    public static final Integer TWO = 2;
    public static final Integer ONE = 1;
    public static final Integer TWO_COPY = TWO;
    public static final Integer ONE_COPY = ONE;

    public static final int ONE_INT = 1;
    public static final int TWO_INT = 2;
    public static final int THREE = 3;
    public static final int ONE_VALUE = 1;
    public static final int TWO_VALUE = 2;
    public static final Integer ZERO = 0;
    public static final int ACCOUNT_QUERY_ACTION = 1;
    /** IABVerifyResponse.ownerType: the purchase belongs to the current user (a renewal to log) */
    public static final int OWNER_TYPE_RENEWAL = 1;
    /** IABVerifyResponse.ownerType: the purchase belongs to another user, so it is not this user's */
    public static final int OWNER_TYPE_CANCELED = 2;
    /** categoryId of the category built from the materials bundled with the app (server ids are positive) */
    public static final int LOCAL_CATEGORY_ID = -1;
}
