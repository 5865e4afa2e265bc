/*
 * Text helpers for Android TextViews: colored keyword highlighting, single-line truncation that
 * keeps a keyword in view, and case and whitespace conversions. highLightAndEllipsisText chains
 * the main pieces. It sets the text, then lets ellipsisText choose a truncated form in a one-shot
 * pre-draw callback, once the view has a width. From the EllipseListener callback it runs
 * highLightText on whatever the view then shows.
 */
package com.lanvilio.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {


    private static final String TAG = "StringUtil";

    /**
     * Each regex match is a run of letters or digits plus an optional trailing underscore. Its
     * first character is upper-cased, or lower-cased only for a match at index 0 when smallCamel
     * is set. The rest is lower-cased and the underscore dropped, and other characters vanish.
     * Example: "USER_NAME" with smallCamel gives "u"+"ser", then "N"+"ame", so "userName".
     */
    public static String underline2Camel(String line, boolean smallCamel) {
        if (line == null || "".equals(line)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile("([A-Za-z\\d]+)(_)?");
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) {
            String word = matcher.group();
            sb.append(smallCamel && matcher.start() == 0 ? Character.toLowerCase(word.charAt(0)) : Character.toUpperCase(word.charAt(0)));
            int index = word.lastIndexOf('_');
            if (index > 0) {
                sb.append(word.substring(1, index).toLowerCase());
            } else {
                sb.append(word.substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }

    /**
     * The doubled backslash hands replaceAll the regex escape for U+2028, the Unicode line
     * separator, so Pattern matches that character.
     */
    private static final String NEWLINE_NORMAL = "\\u2028";
    private static final String BLANK_NORMAL = " ";
    private static final String ELLIPSIS_NORMAL = "…";

    /**
     * 替换字符串中的所有换行符为空格
     *
     * @param content
     */
    public static String newline2Blank(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // CRLF is replaced before the lone \n and \r, so the pair becomes one blank, not two:
        // "a\r\nb" gives "a b".
        String result = content.replaceAll("\r\n", BLANK_NORMAL)
                .replaceAll("\n", BLANK_NORMAL)
                .replaceAll("\r", BLANK_NORMAL)
                .replaceAll(NEWLINE_NORMAL, BLANK_NORMAL);
        return result;
    }

    /**
     * @param fullStr
     * @param keywords
     * @param clrText  keyword 高亮时的字体颜色
     * @param ellipsis 从第多个字符开始判断关键字
     * @param type     FIRST,LAST,ALL
     */
    public static SpannableString highLightText(String fullStr,
                                                List<String> keywords,
                                                int clrText,
                                                int ellipsis,
                                                int type,
                                                boolean matchSubKey,
                                                boolean ignoreCase) {
        // Returns null rather than an empty span when the start offset is at or past the end or
        // there are no keywords.
        if (ellipsis >= fullStr.length() || TextUtils.isEmpty(fullStr) || keywords == null || keywords.isEmpty()) {
            return null;
        }
        SpannableString ss = new SpannableString(fullStr);
        // Only the search copy is lower-cased; spans go on ss, which keeps the original casing, at
        // offsets found in the copy.
        if (ignoreCase)
            fullStr = fullStr.toLowerCase();
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword)) {
                continue;
            }
            ellipsis = Math.max(0, ellipsis);

            int i;

            String k = ignoreCase ? keyword.toLowerCase() : keyword;

            if (type == HIGHLIGHT_TYPE_FIRST || type == HIGHLIGHT_TYPE_LAST) {
                // FIRST searches forward from the offset; LAST searches the whole string backward
                // and then drops a hit lying before the offset.
                i = type == HIGHLIGHT_TYPE_LAST ? fullStr.lastIndexOf(k) : fullStr.indexOf(k, ellipsis);
                if (type == HIGHLIGHT_TYPE_LAST && (i < ellipsis)) {
                    i = -1;
                }
                if (i > -1) {
                    ss.setSpan(new ForegroundColorSpan(clrText), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Any type other than FIRST or LAST colors every occurrence, and each search
                // resumes after the previous match, so keyword "aa" in "aaaa" colors offsets 0 and
                // 2 only.
                i = fullStr.indexOf(k, ellipsis);
                while (i >= 0) {
                    ss.setSpan(new ForegroundColorSpan(clrText), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = fullStr.indexOf(k, i + keyword.length());
                }
            }
        }
        return ss;
    }

    /**
     * 按照关键字截断字符串
     *
     * @param view
     * @param content
     * @param key
     */
    public static void ellipsisText(final TextView view, final String content,
                                    final String key,
                                    final boolean matchSubKey,
                                    final boolean ignoreCase,
                                    final EllipseListener listener) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregistering first makes the callback run once; every path returns true so the
                // pending draw proceeds.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                TextPaint paint = view.getPaint();
                if (paint == null) {
                    return true;
                }
                // With empty content, a missing paint or a key absent from the text, the listener
                // is not called and the text stays as set.
                if (TextUtils.isEmpty(content)) {
                    return true;
                }
                if (TextUtils.isEmpty(key)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }
                String targetText = content;
                String keyWord = key;
                if (TextUtils.isEmpty(key)) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }
                if (ignoreCase) {
                    targetText = targetText.toLowerCase();
                    keyWord = keyWord.toLowerCase();
                }
                int index = targetText.indexOf(keyWord);
                if (index < 0) {
                    return true;
                }
                // TextViewCompat reports -1 when no limit was set through maxLines; without a
                // positive limit the full text is shown.
                final int maxLines = TextViewCompat.getMaxLines(view);
                if (maxLines <= 0) {
                    view.setText(content);
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }
                // U+FFFC is the Unicode object replacement character; laid-out text containing it
                // is left unchanged.
                if (view.getLayout() != null && view.getLayout().getText().toString().indexOf(0xfffc) != -1) {
                    if (listener != null) {
                        listener.onDrawFinish();
                    }
                    return true;
                }
                int textViewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                // Only a single-line view is truncated; with two or more lines the text stays and
                // just the listener fires.
                if (maxLines < 2) {
                    // TextUtils.ellipsize measures with the view's paint. If the keyword survives
                    // an end cut, the view can do the truncation itself.
                    String end = TextUtils.ellipsize(targetText, paint, textViewWidth, TextUtils.TruncateAt.END).toString();
                    int endLen = end.length();
                    if (end.contains(keyWord)) {
                        view.setEllipsize(TextUtils.TruncateAt.END);
                        view.setText(content);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
                    String start = TextUtils.ellipsize(targetText, paint, textViewWidth, TextUtils.TruncateAt.START).toString();
                    int somOfStartAndEnd = Math.max(start.length(), endLen);
                    // A start cut is chosen only if the keyword stays visible and occurs once,
                    // because index is the first occurrence while a start cut keeps the tail.
                    if (start.contains(keyWord) && index == targetText.lastIndexOf(keyWord)) {
                        view.setEllipsize(TextUtils.TruncateAt.START);
                        view.setText(content);
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
                    // The longer cut approximates how many characters fit; if that is no more than
                    // the key, the key alone is shown, with a leading ellipsis unless it opens the
                    // text.
                    if (somOfStartAndEnd <= key.length()) {
                        view.setEllipsize(TextUtils.TruncateAt.END);
                        view.setText(key);
                        if (index > 0) {
                            view.setText(ELLIPSIS_NORMAL + key);
                        }
                        if (listener != null) {
                            listener.onDrawFinish();
                        }
                        return true;
                    }
                    view.setEllipsize(TextUtils.TruncateAt.END);
                    //还有延展余地
                    int diff = (somOfStartAndEnd - key.length()) / 2;
                    int beginIndex = index - diff;
                    if (beginIndex < 0) {
                        beginIndex = 0;
                    }
                    String targetStr = content.substring(beginIndex);
                    targetStr = ELLIPSIS_NORMAL + targetStr;
                    // The candidate is tested with an end cut in the same case as keyWord; if the
                    // keyword would be cut off, the text restarts at the keyword.
                    String comparison = ignoreCase ? targetStr.toLowerCase() : targetStr;
                    String end2 = TextUtils.ellipsize(comparison, paint, textViewWidth, TextUtils.TruncateAt.END).toString();
                    if (end2.contains(keyWord)) {
                        view.setText(targetStr);
                    } else {
                        view.setText(ELLIPSIS_NORMAL + content.substring(index));
                    }
                }
                if (listener != null) {
                    listener.onDrawFinish();
                }
                return true;
            }
        });
    }

    /**
     * 先省略，最中间显示一个关键字，从第一个关键字匹配，并高亮显示
     *
     * @param view
     * @param content
     * @param keywordList
     * @param clrKeyword
     */
    public static void highLightAndEllipsisText(final TextView view, final String content,
                                                final List<String> keywordList, final int clrKeyword,
                                                final boolean highlightAll,
                                                final boolean matchSubKey,
                                                final boolean ignoreCase) {
        if (TextUtils.isEmpty(content) || keywordList == null || keywordList.isEmpty()) {
            view.setText(content);
            return;
        }
        // The full text is set first so the pre-draw pass lays out real content; only the first
        // keyword steers truncation.
        view.setText(content);
        ellipsisText(view, content, keywordList.get(0), matchSubKey, ignoreCase, new EllipseListener() {
            @Override
            public void onDrawFinish() {
                // highLightText runs on the view's current, possibly truncated, text from offset
                // 0, so span offsets match what is displayed.
                final int hlType = highlightAll ? HIGHLIGHT_TYPE_ALL : HIGHLIGHT_TYPE_FIRST;
                SpannableString result = highLightText(view.getText().toString(),
                        keywordList,
                        clrKeyword,
                        0,
                        hlType,
                        matchSubKey,
                        ignoreCase);
                view.setText(result);
            }
        });
    }

    /**
     * UNSPECIFIED on both axes lets the view report the width its content wants with no parent
     * limit; the call also replaces the view's measured size.
     */
    public static int getTextWidth(TextView textView) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = widthMeasureSpec;
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredWidth();
    }

    /**
     * Values for highLightText's type; any value besides FIRST or LAST behaves like ALL.
     */
    public static final int HIGHLIGHT_TYPE_LAST = 1;
    public static final int HIGHLIGHT_TYPE_ALL = 2;
    public static final int HIGHLIGHT_TYPE_FIRST = 0;


    /**
     * Called by ellipsisText on the UI thread during the pre-draw pass, after it has settled the
     * text.
     */
    public interface EllipseListener {
        void onDrawFinish();
    }

    public static String getFileSizeFormat(long size) {
        return com.lanvilio.ylservice.utils.StringUtils.getFileSizeFormat(size);
    }

    /**
     * Splits on whitespace runs and drops empty pieces such as the one a leading blank makes: "  a
     * b" gives [a, b]. Null or empty input gives an empty list.
     */
    public static List<String> spliteByBlank(String input) {
        List<String> keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(input)) {
            String[] _keywords = input.split("\\s+");
            if (_keywords != null && _keywords.length > 0) {
                for (String s : _keywords) {
                    if (!TextUtils.isEmpty(s))
                        keywords.add(s);
                }
            }
        }
        return keywords;
    }
}
