package com.lanvilio.base.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Text input helpers.
 */
public class TextUtil {

    /**
     * A filter that keeps the text at most maxLength chars long and shows tips as a toast when
     * input is cut off.
     */
    public static InputFilter[] getLengthTipsFilters(final Context context, final int maxLength, final String tips) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null && !TextUtils.isEmpty(tips)) {
                    ToastUtil.toast(context, tips);
                }
                return result;
            }
        }};
    }
}
