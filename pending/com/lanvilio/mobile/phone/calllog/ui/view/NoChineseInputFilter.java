package com.lanvilio.mobile.phone.calllog.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops Chinese (CJK) characters from what is typed or pasted into the dial pad.
 */
public class NoChineseInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean chinese = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
            if (chinese && sb == null) {
                sb = new StringBuilder(source.subSequence(start, i));
            } else if (!chinese && sb != null) {
                sb.append(c);
            }
        }
        return sb;
    }
}
