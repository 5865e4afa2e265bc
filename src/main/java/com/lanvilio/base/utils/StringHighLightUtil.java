/*
 * Highlights keywords in text with color spans and trims a single-line TextView so that the first
 * keyword stays visible. highLightText builds a SpannableString with foreground or background
 * color spans over keyword matches. ellipsisText waits for the view's next pre-draw pass, when its
 * width is known, then picks an end cut, a start cut or a mid-string window, and reports through
 * EllipseListener. highLightAndEllipsisText chains the two: it sets the text, lets ellipsisText
 * choose what is shown, then highlights the keywords in that displayed text.
 */
package com.lanvilio.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.lanvilio.base.debug.YLog;

import java.util.List;

public class StringHighLightUtil {
    private final static String TAG = "StringHighLightUtil";

    /**
     * Match modes for highLightText: FIRST (0) marks the first match at or after the offset, and
     * LAST (1) marks the last match if it starts at or after the offset; any other value,
     * including ALL (2), marks every non-overlapping match.
     */
    public static final int HIGHLIGHT_TYPE_FIRST = 0;
    public static final int HIGHLIGHT_TYPE_LAST = HIGHLIGHT_TYPE_FIRST + 1;
    public static final int HIGHLIGHT_TYPE_ALL = HIGHLIGHT_TYPE_LAST + 1;

    /**
     * Single ellipsis character that ellipsisText prepends when the shown text starts partway into
     * the original.
     */
    private static final String ELLIPSIS_NORMAL = "\u2026";

    //省略号TextView
    public interface EllipseListener {
        /**
         * Called once ellipsisText has finished placing the text; it is not called when the paint
         * or string is missing or when the keyword is absent.
         */
        void onDrawFinish();
    }

    /**
     * Returns null when offset is at or past the end, the source is empty or there are no
     * keywords; otherwise each non-empty keyword is searched in turn and all spans land on one
     * SpannableString, so spans from different keywords may overlap.
     */
    public static SpannableString highLightText(String source, List<String> key, int color, int offset, int highLightType, boolean isBackGround, boolean matchSubKey, boolean ignoreCase) {
        if (offset >=  source.length() || TextUtils.isEmpty(source) || key == null || key.isEmpty()) {
            return null;
        }
        // Spans go on the original text; only the search copy below is lowercased when ignoreCase
        // is set.
        SpannableString ss = new SpannableString(source);
        if (ignoreCase) {
            source = source.toLowerCase();
        }
        try {
            for (String keyWord : key) {
                if (TextUtils.isEmpty(keyWord)) {
                    continue;
                }
                // A negative offset passes the length check above and is clamped to zero here.
                offset = Math.max(0, offset);
                //关键字
                String keyWordTemp = keyWord;
                if (ignoreCase) {
                    keyWordTemp = keyWord.toLowerCase();
                }
                if (highLightType == HIGHLIGHT_TYPE_FIRST || highLightType == HIGHLIGHT_TYPE_LAST) {
                    int targetIndex;
                    if (highLightType == HIGHLIGHT_TYPE_LAST) {
                        // If the last match starts before offset, no match exists at or after it,
                        // so nothing is marked for this keyword.
                        targetIndex = source.lastIndexOf(keyWordTemp);
                        if (targetIndex < offset) {
                            targetIndex = -1;
                        }
                    } else {
                        targetIndex = source.indexOf(keyWordTemp, offset);
                    }
                    if (targetIndex > -1){
                        CharacterStyle charaSpan;
                        if (isBackGround) {
                            charaSpan = new BackgroundColorSpan(color);
                        } else {
                            charaSpan= new ForegroundColorSpan(color);
                        }
                        // The span end uses the original keyword length; SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps text inserted at either edge outside the color.
                        ss.setSpan(charaSpan, targetIndex, targetIndex + keyWord.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    int index = source.indexOf(keyWordTemp, offset);
                    while (index >= 0) {
                        CharacterStyle charaSpan;
                        if (isBackGround) {
                            charaSpan = new BackgroundColorSpan(color);
                        } else {
                            charaSpan= new ForegroundColorSpan(color);
                        }
                        ss.setSpan(charaSpan, index, index + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Searching resumes after the end of the current match, so matches never
                        // overlap: key "aa" in "aaa" marks only characters 0 to 2.
                        index = source.indexOf(keyWordTemp, index + keyWord.length());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while adding spans is logged, and the string is returned with
            // the spans set before it.
            YLog.e(TAG, "highLightText get fail" ,e);
        }
        return ss;
    }

    /**
     * Registers a one-shot pre-draw listener so that measuring happens after layout, when getWidth
     * returns the real width; the text is only adjusted when maxLines is below 2, and the listener
     * fires after the final setText.
     */
    public static void ellipsisText(TextView textView, String str, String strEllipse, boolean matchSubKey, boolean ignoreCase, EllipseListener listener) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                // Removed first so that later redraws, including the ones this setText triggers,
                // do not run the logic again; returning true lets each draw proceed.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                TextPaint paint = textView.getPaint();
                if (paint == null) {
                    return true;
                }
//                text为空,直接返回
                if (TextUtils.isEmpty(str)) {
                    return true;
                }
//                省略文本为空，直接返回原始字段
                if (TextUtils.isEmpty(strEllipse)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                String ellipseTemp = strEllipse;
                if (TextUtils.isEmpty(ellipseTemp)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                String strTemp = str;
                if (ignoreCase) {
                    strTemp = str.toLowerCase();
                    ellipseTemp = ellipseTemp.toLowerCase();
                }
                // Position of the first keyword occurrence in the text, lowercased when ignoreCase
                // is set; every cut below is based on it.
                int index = strTemp.indexOf(ellipseTemp);
                if (index < 0) {
//                    关键字不存在时,不省略
                    return true;
                }
                // A non-positive value from TextViewCompat.getMaxLines is treated as no line
                // limit, and the full text is set unchanged.
                int maxLines = TextViewCompat.getMaxLines(textView);
                if (maxLines <= 0) {
                    textView.setText(str);
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }

                // A laid-out text containing the object replacement character carries embedded
                // objects, so it is left as it is.
                if (textView.getLayout() != null && textView.getLayout().getText().toString().indexOf('\uFFFC') != -1) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }
//                还是计算除去padding之后的可用宽度
                int availaibleWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxLines < 2) {
//                    测结尾省略
                    String endStr = TextUtils.ellipsize(strTemp, paint, availaibleWidth, TextUtils.TruncateAt.END).toString();
                    int endLength = endStr.length();
                    if (endStr.contains(ellipseTemp)) {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(str);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
//                  测试开头头省略
                    String startEllipStr = TextUtils.ellipsize(strTemp, paint, availaibleWidth, TextUtils.TruncateAt.START).toString();
                    // Character count of the longer ellipsized result, including its ellipsis,
                    // used as a rough measure of how many characters fit on the line.
                    int maxStrLength = Math.max(startEllipStr.length(), endLength);
                    // A start cut is used only when the keyword occurs once, because trimming from
                    // the front keeps the last occurrence in view while index refers to the first.
                    if (startEllipStr.contains(ellipseTemp) && (index == strTemp .lastIndexOf(ellipseTemp))) {
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        textView.setText(str);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
//                    如果关键字长度都大于宽度，则直接显示关键字
                    if (maxStrLength <= strEllipse.length()) {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(strEllipse);
                        if (index > 0) {
                            textView.setText(ELLIPSIS_NORMAL + strEllipse);
                        }
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Starts the window so that the keyword sits near the middle: with index 40,
                    // maxStrLength 20 and a 4-character keyword, startIndex = 40 - (20 - 4) / 2 =
                    // 32.
                    int startIndex = index - ((maxStrLength - strEllipse.length()) / 2);
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    String newText = ELLIPSIS_NORMAL + str.substring(startIndex);
                    endStr = TextUtils.ellipsize(ignoreCase ? newText.toLowerCase() : newText, paint, availaibleWidth, TextUtils.TruncateAt.END).toString();
                    // If the centred window pushes the keyword past the end cut, the text falls
                    // back to starting exactly at the keyword.
                    if (endStr.contains(ellipseTemp)) {
                        textView.setText(newText);
                    } else {
                        textView.setText(ELLIPSIS_NORMAL + str.substring(index));
                    }
                }
                // Also reached when maxLines is 2 or more, where the text set by the caller is
                // left unchanged.
                if (listener != null) {
                    listener.onDrawFinish();
                }
                return true;
            }
        });
    }

    /**
     * Sets the plain text first so the view can lay it out, lets ellipsisText place it using only
     * the first keyword, then highlights all keywords in whatever the view finally displays,
     * searching from offset 0.
     */
    public static void highLightAndEllipsisText(TextView textView, final String text, final List<String> keywordList, final int color, final boolean isBackGround, final boolean highlightAll ,final boolean matchSubKey, final boolean ignoreCase) {
        // With empty text or no keywords, the text is shown unhighlighted and no measuring is
        // done.
        if (TextUtils.isEmpty(text) || keywordList == null || keywordList.isEmpty()) {
            textView.setText(text);
            return;
        }
        String keyWord = keywordList.get(0);
        textView.setText(text);
        ellipsisText(textView, text, keyWord,matchSubKey, ignoreCase, new StringHighLightUtil.EllipseListener() {
            @Override
            public void onDrawFinish() {
                int highlightType = highlightAll ? HIGHLIGHT_TYPE_ALL : HIGHLIGHT_TYPE_FIRST;
                // Reads back the displayed text, which may be a trimmed window prefixed with an
                // ellipsis, so that span positions match what is on screen; if the first keyword
                // is absent, ellipsisText never calls back and no highlighting is applied.
                SpannableString ss = highLightText(textView.getText().toString(), keywordList, color, 0, highlightType, isBackGround, matchSubKey, ignoreCase);
                textView.setText(ss);
            }
        });
    }
}
