package net.garrimex.utils;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colour, size and FAQ text helpers for the support screens.
 */
public class Styles {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The FAQ content as plain text, without its HTML template markup; null gives "".
     */
    public static String getNoTemplateFaqContent(String content) {
        if (content == null) {
            return "";
        }
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
