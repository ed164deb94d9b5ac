/*
 * Holds int identifiers for integer resources as static final fields, mostly compile-time
 * constants, with five mr_ fields left blank and assigned once in the static block.
 */
package app.resource2;

public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;

    public static final int cancel_button_image_alpha = 2131427338;
    public static final int config_tooltipAnimTime = 2131427339;
    /**
     * These five blank finals are not constant expressions, so they cannot be used as switch case
     * labels.
     */
    public static final int mr_cast_volume_slider_layout_animation_duration_ms;
    public static final int mr_controller_volume_group_list_animation_duration_ms;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms;
    public static final int mr_update_routes_delay_ms;

    public static final int status_bar_notification_info_maxnum = 2131427418;

    static {
        // The five values are consecutive, 2131427391 to 2131427395, in declaration order.
        mr_cast_volume_slider_layout_animation_duration_ms = 2131427391;
        mr_controller_volume_group_list_animation_duration_ms = 2131427392;
        mr_controller_volume_group_list_fade_in_duration_ms = 2131427393;
        mr_controller_volume_group_list_fade_out_duration_ms = 2131427394;
        mr_update_routes_delay_ms = 2131427395;
    }
}
