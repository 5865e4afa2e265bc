package com.lanvilio.schedule.view.guide.util;

/**
 * Text helpers for views.
 */
public class ViewUtils {

    /**
     * Returns text cut to maxLength characters followed by "...", or text itself when it is not
     * longer; null gives "".
     */
    public static String getMaxString(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }
}
