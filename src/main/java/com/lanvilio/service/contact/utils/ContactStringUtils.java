/*
 * Static string helpers for the contact module: line-break cleanup, file size labels, converting
 * short numbers between dot and star forms, URL scheme handling, lenient integer parsing, phone
 * and Chinese-text checks, and splitting or joining server and port. Each method stands alone and
 * reads only a few public static fields; most string-returning ones hand back the input, or an
 * empty string, when it is null or empty.
 */
package com.lanvilio.service.contact.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.FileUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactStringUtils {

    private static final String TAG = "StringUtils";
    /**
     * Compares two equal literals, so it is true and DOT_OR_STAR is "*", which makes the
     * short-number helpers swap dots for stars.
     */
    public static boolean IS_USE_STAR = "*".equals("*");
    public static String DOT_OR_STAR = IS_USE_STAR ? "*" : ".";
    public static String CHAR_STAR = "*";
    public static String CHAR_DOT = ".";

    public static String correctString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // U+2028 line separators and bare CRs become LF, so "a\r\nb" turns into "a\n\nb" with two
        // line feeds.
        str = str.replace('\u2028', '\n').replace('\r', '\n');

        return str;
    }

    public static String getFileSizeFormat(long length) {
        double sizeInMb = FileUtils.getFileSize(length);
        DecimalFormat fileSizeFormat;
        fileSizeFormat = new DecimalFormat("#.##");
        // When FileUtils.getFileSize yields under 1, the size is shown as bytes / 1024 rounded up
        // to two places. Example: 1536 bytes gives 1.5, printed as "1.5KB" because the "#.##"
        // pattern drops trailing zeros.
        if (sizeInMb < 1) {
            return fileSizeFormat.format(new BigDecimal(length * 1.0 / 1024)
                    .setScale(2, BigDecimal.ROUND_UP).doubleValue()) + "KB";
        }
        return fileSizeFormat.format(sizeInMb) + "MB";

    }

    /**
     * @param str,
     * @apiNote 给定字符串，将里面的换行符替换成空格，不为null
     */
    public static String stringLineWrap(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        YLog.i(TAG, str);
        // CRLF is replaced first so the pair becomes one space rather than two.
        String rtn = str.replaceAll("\r\n", " ");
        rtn = rtn.replaceAll("\n", " ");
        rtn = rtn.replaceAll("\r", " ");
        return rtn;
    }

    public static boolean isEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getShortNumberWithStar(String number) {
        try {
            if (TextUtils.isEmpty(number)) {
                YLog.i(TAG, "getShortNumberWithStar: number is null");
                return number;
            }
            String shortNumber = number;
            String sipServer = "";
            // Example: "1001.2@host" has no "**", is split at "@" to "1001.2", leaving "@host" as
            // the suffix, and comes back as "1001*2@host".
            String[] arr = shortNumber.split("\\*\\*");
            if (shortNumber.contains("@")) {
                arr = arr[0].split("@");
            }
            // Only the leading arr[0] is cut off; later occurrences stay.
            sipServer = number.substring(arr[0].length());
            if (isShortNumber(arr[0])) {
                shortNumber = arr[0].replace(CHAR_DOT, DOT_OR_STAR);
                shortNumber += sipServer;
                YLog.i(TAG, "getShortNumberWithStar: starNumber=" + shortNumber);
            }
            return shortNumber;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return number;
    }

    public static boolean isShortNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Digits, exactly one dot, digits; either run may be empty, so "12." also matches.
        String rgex = "^[0-9]*\\.[0-9]*$";
        Pattern pattern = Pattern.compile(rgex);
        boolean isMatch = pattern.matcher(number).find();
        YLog.i(TAG, "isShortNumber: number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }

    /**
     * Reverses getShortNumberWithStar for a bare number, so "1001*2" becomes "1001.2"; anything
     * not of digits-star-digits form, including text with a server suffix, comes back unchanged.
     */
    public static String getShortNumber(String number) {
        String mShortNumber = number;
        if (isShortNumberWithStar(number)) {
            mShortNumber = number.replace(DOT_OR_STAR, CHAR_DOT);
            YLog.i(TAG, "getShortNumber: shortNumber=" + mShortNumber);
        }
        return mShortNumber;
    }

    public static boolean isShortNumberWithStar(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String rgex = "^[0-9]*\\*[0-9]*$";
        Pattern pattern = Pattern.compile(rgex);
        boolean isMatch = pattern.matcher(number).find();
        YLog.i(TAG, "isShortNumberWithStar: number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }

    public static String getUrlWithHttp(String url) {
        String newUrl = url;
        if (TextUtils.isEmpty(newUrl)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
            builder.append("https://");
        }
        builder.append(newUrl);
        return builder.toString();
    }

    public static String getUrlWithoutHttp(String url) {
        String newUrl = url;
        if (TextUtils.isEmpty(newUrl)) {
            return "";
        }
        if (newUrl.startsWith("http://")) {
            newUrl = newUrl.substring("http://".length());
        }
        if (newUrl.startsWith("https://")) {
            newUrl = newUrl.substring("https://".length());
        }
        return newUrl;
    }

    public static String getCountryLanguage(String chinese, String english) {
        String language = Locale.getDefault().getLanguage();
        // Only the default locale's language code is checked, so any zh region gets the Chinese
        // text.
        if ("zh".equals(language)) {
            return chinese;
        } else {
            return english;
        }
    }

    /**
     * Example: "abc1,234.5" skips the leading letters and the comma, stops at the dot, and returns
     * 1234. No digits, or more digits than an int holds, make parseInt fail and give 0.
     */
    public static int getIntValue(String value) {
        int intValue = 0;
        if (value == null || value.length() == 0) {
            return intValue;
        }
        StringBuffer temp = new StringBuffer();
        char[] x = value.toCharArray();
        for (int i = 0; i < x.length; i++) {
            char c = x[i];
            if (c >= '0' && c <= '9') {
                temp.append(c);
            } else if (c != ',' && temp.length() != 0) {
                // 除千分位的逗号以外出现了其他非数字而且已经有了数字的情况下就停止
                break;
            }
        }
        try {
            intValue = Integer.parseInt(temp.toString());
        } catch (Exception e) {
            intValue = 0;
        }
        return intValue;
    }


    public static boolean isForeignPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Any non-empty run of ASCII digits matches, with no length limit.
        String rgex = "^[0-9]+$";
        Pattern pattern = Pattern.compile(rgex);
        boolean isMatch = pattern.matcher(number).find();
        return isMatch;
    }

    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Because the first alternative takes 1 followed by any two digits, any 11-digit string
        // starting with 1 matches.
        String rgex = "^((1[0-9][0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(rgex);
        boolean isMatch = pattern.matcher(number).find();
        return isMatch;
    }

    /**
     * 判断字符串是否有数字
     */
    public static boolean hasDigit(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean flag = false;
        // With DOTALL, '.' also crosses line breaks, so text spanning lines is checked as a
        // whole.
        Pattern p = Pattern.compile(".*\\d+.*", Pattern.DOTALL);
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断字符中是否包含中文
     */
    public static boolean isContainChinese(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isContainChinese = false;
        // find() succeeds on one CJK ideograph from U+4E00 to U+9FA5 or one of the listed
        // full-width punctuation marks anywhere in the text.
        Pattern compile = Pattern.compile("[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]");
        Matcher matcher = compile.matcher(content);
        if (matcher.find()) {
            isContainChinese = true;
        }
        return isContainChinese;
    }

    /**
     * 获取服务器加端口
     */
    public static String getServerWithPort(String server, String port) {
        // An empty server is returned as is, and an empty port leaves the server without a colon;
        // otherwise "host" and "5060" give "host:5060".
        String serverString = server;
        if (TextUtils.isEmpty(serverString)) {
            return serverString;
        }
        if (TextUtils.isEmpty(port)) {
            return serverString;
        }
        serverString = server + ":" + port;
        return serverString;
    }

    /**
     * 获取服务器加端口
     */
    public static String getServerWithPort(String server, int port) {
        String serverString = server;
        if (TextUtils.isEmpty(serverString)) {
            return serverString;
        }
        // A port of 0 or below counts as absent, so no colon is added.
        if (port <= 0) {
            return serverString;
        }
        serverString = server + ":" + port;
        return serverString;
    }

    /**
     * 获取服务器IP
     */
    public static String getServerIP(String server) {
        String serverString = server;
        if (TextUtils.isEmpty(serverString)) {
            return serverString;
        }
        if (!serverString.contains(":")) {
            return serverString;
        }
        // Returns the text before the first colon, so "host:5060" gives "host".
        String[] arr = serverString.split(":");
        return arr[0];
    }

    /**
     * 获取服务器端口
     */
    public static String getServerPort(String server) {
        String serverString = server;
        if (TextUtils.isEmpty(serverString)) {
            return "";
        }
        if (!serverString.contains(":")) {
            return "";
        }
        // Returns the text between the first and second colon; without any colon the result is an
        // empty string.
        String[] arr = serverString.split(":");
        return arr[1];
    }

    //字符串超过一定字符进行截取
    public static String StringCut(String value, int count) {
        // The cut applies once the length reaches count, so "abc" with count 3 becomes "abc..."
        // even though nothing was removed.
        if ((!TextUtils.isEmpty(value)) && (value.length() >= count)) {
            String substring = value.substring(0, count);
            String string = substring + "...";
            return string;
        }
        return value;
    }

    //字符中是否包含中文
    public static boolean isIncludeChinese(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Covers U+4E00 to U+9FFF, a wider range than isContainChinese, and matches none of its
        // punctuation marks.
        Pattern p = Pattern.compile("[\u4E00-\u9FFF]");//判断是否包含中文
        Matcher m = p.matcher(value);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

}
