/*
 * Defines integer codes for SDK options: support intents, screen orientation, push platforms and
 * the MOMENT_ settings.
 */
package net.garrimex.common;

public class ConfigValues {
    // 支持机器人
    public static final int INTENT_BOT_SUPPORT = 1;

    // 支持人工客服
    public static final int INTENT_HUMAN_SUPPORT = 2;

    // 设置只有横屏才有效
    public static final int ORIENTATION_LANDSCAPE = 1;

    // 设置只有竖屏才有效
    public static final int ORIENTATION_PORTRAIT = 2;

    // 根据传感器的自动横竖屏
    public static final int ORIENTATION_SENSOR = 3;

    // push方式为APNS
    public static final int PUSH_PLATFORM_APNS = 1;

    // 为firebase方式的push
    public static final int PUSH_PLATFORM_FIREBASE = 2;

    // 为第三方JPush方式的push
    public static final int PUSH_PLATFORM_JPUSH = 3;

    // 为第三方getui push方式的push
    public static final int PUSH_PLATFORM_GETUI = 4;

    /**
     * The MOMENT_ codes sit at 1001 to 1004, apart from the small codes above.
     */
    public static final int MOMENT_NEVER = 1001;

    public static final int MOMENT_ALWAYS = 1002;

    public static final int MOMENT_ONLY_IN_ANSWER_PAGE = 1003;

    public static final int MOMENT_AFTER_MARKING_UNHELPFUL = 1004;
}
