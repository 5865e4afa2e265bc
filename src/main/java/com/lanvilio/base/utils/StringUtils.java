/*
 * Static string helpers: null-tolerant equality, thousands grouping, whitespace stripping,
 * stack-trace capture, case-insensitive in-order character matching, regex checks for email,
 * digits, mobile numbers and IPv4, URL scheme handling, clipboard copy and a similarity score
 * based on Levenshtein distance. Each method is independent, and none keeps state between calls.
 */
package com.lanvilio.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 */
public class StringUtils {

    /**
     * 判断字符串是否相等，为空也比较
     *
     * @param lhs 对比串
     * @param rhs 对比串
     * @return 相等或不相等
     */
    public static boolean equal(String lhs, String rhs) {
        // Two nulls are equal; when only lhs is null, rhs.equals(null) returns false, so exactly
        // one null never matches.
        if (lhs == null && rhs == null) {
            return true;
        }
        if (lhs != null) {
            return lhs.equals(rhs);
        } else {
            return rhs.equals(lhs);
        }
    }


    /**
     * 输入长数返回千位分隔功能的字符串数值
     * @param number 数字
     * @return 字符串
     */
    public static String getThousandNum(double number) {
        // DecimalFormat groups digits in threes and shows no fraction digits, so 1234567.0 becomes
        // "1,234,567"; the grouping symbol follows the default locale.
        BigDecimal bigDecimal = new BigDecimal(number);
        DecimalFormat df = new DecimalFormat(",###,###");
        return df.format(bigDecimal);
    }

    /**
     * 去掉字符串中的空白字符
     * @param str 字符
     * @return 去除后的字符串
     */
    public static String removeBlankContent(String str) {
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // The \s* alternative already covers tabs, carriage returns and newlines, so every
        // whitespace character, spaces included, is removed; empty or null input yields an empty
        // string.
        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 获取异常信息
     */
    public static String getStackTraceDetail(Exception throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The full trace, including causes, is printed into the in-memory writer and returned as
        // one string.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * 查找字符串是否匹配（子符串顺序查找）
     */
    public static boolean match(String key, String content) {
        // Case-insensitive subsequence test in which each key character must appear in the content
        // after the previous match. For key "ac" and content "abc", A is found at 0, leaving "BC",
        // then C is found at 1, so the result is true; an empty key matches anything.
        String keyUpper = key.toUpperCase();
        String contentUpper = content.toUpperCase();
        int start = 0;
        for (int i = 0;i < keyUpper.length(); i++){
            char keyC = keyUpper.charAt(i);
            int index = contentUpper.indexOf(String.valueOf(keyC));
            if (index < 0){
                return false;
            } else {
                if (contentUpper.length() > index) {
                    start = index + 1;
                    // Dropping everything up to and including the match forces later key
                    // characters to be found further right.
                    contentUpper = contentUpper.substring(start);
                } else {
                    contentUpper = "";
                }
            }
        }
        return true;
    }

    //邮箱
    public static boolean isEmail(String str) {
        boolean isEmail = false;
        if (!TextUtils.isEmpty(str)) {
            // The local part allows letters, digits, underscore, hyphen and dot; the domain is
            // either dotted labels or a bracketed numeric prefix, ending in a final part of 2 to 4
            // letters or 1 to 3 digits.
            String expr = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            isEmail = Pattern.compile(expr).matcher(str).matches();
        }
        return isEmail;
    }

    //数字
    public static boolean isNumeric(String str) {
        boolean isNumeric = false;
        if (!TextUtils.isEmpty(str)) {
            // matches() needs the whole string to be digits; the empty string would match [0-9]*,
            // but the guard above rejects it.
            Pattern pattern = Pattern.compile("[0-9]*");
            isNumeric = pattern.matcher(str).matches();
        }

        return isNumeric;
    }

    /** 判断是否为手机号码 */
    public static boolean isPhoneNumber(String str) {
        boolean isMobile = false;
        if (!TextUtils.isEmpty(str)) {
            /**
             * 下面的方法 手机号码可以为以下格式： 11位连续的手机号码 含空格或'-'的格式 +86打头的 也可不打+ 086打头的
             * 也可不打0 以上多种形式的随机组合
             */
            String str1 = "^\\+?0?(86)?(\\s|\\-)?1([3-5]|[7-9])[0-9](\\s|\\-)?[0-9]{4}(\\s|\\-)?[0-9]{4}$";
            isMobile = Pattern.compile(str1).matcher(str).matches();
        }

        return isMobile;
    }

    /**
     * 判断IPV4正则
     */
    public static boolean isValidIpv4(String address) {
        // The address needs four groups of one to three digits, and each group must then be below
        // 255 to pass.
        if (address.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] iparray = address.split("\\.");
            int ip1 = Integer.parseInt(iparray[0]);
            int ip2 = Integer.parseInt(iparray[1]);
            int ip3 = Integer.parseInt(iparray[2]);
            int ip4 = Integer.parseInt(iparray[3]);
            if (ip1 < 255 && ip2 < 255 && ip3 < 255 && ip4 < 255) {
                return true;
            }
        }
        return false;
    }


    /**
     * 添加http: 字符
     */
    public static String getUrlWithHttp(String url) {
        if (TextUtils.isEmpty(url)) return "";

        StringBuilder str = new StringBuilder();
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            str.append("https://");
        }
        str.append(url);
        return str.toString();
    }

    /**
     * 如果有的话删除掉http:   https:
     */
    public static String getUrlWithoutHttp(String url) {
        if (TextUtils.isEmpty(url)) return "";

        if (url.startsWith("http://")) {
            url = url.substring("http://".length());
        }
        if (url.startsWith("https://")) {
            url = url.substring("https://".length());
        }

        return url;
    }

    /**
     * 复制内容到剪切板
     */
    public static void copyToClipboard(Context context, String copyStr) {
        ClipboardManager cm;
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the string as a plain-text clip with no label, replacing the current primary
        // clip.
        ClipData clipData = ClipData.newPlainText(null, copyStr);
        cm.setPrimaryClip(clipData);
    }

    /**
     * Returns a similarity percentage derived from edit distance rather than the raw distance: 100
     * for equal strings (including two nulls) and 0 when either string is empty or null.
     */
    public static int getLevenshteinDistance(String source, String target) {
        if (Objects.equals(source, target)) {
            return 100;
        }
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return 0;
        }
        int sourceLength = source.length();
        int targetLength = target.length();
        // dp[i][j] holds the edit distance between the first i characters of source and the first
        // j characters of target.
        int[][] dp = new int[sourceLength+1][targetLength+1];

        for(int i=0;i<=sourceLength;++i)
            dp[i][0] = i; //source变成空字符串时初始化步骤次数
        for(int i=0;i<=targetLength;++i)
            dp[0][i] = i; //target变成空字符串时初始化步骤次数

        for(int i=1;i<=sourceLength;++i)
            for(int j=1;j<=targetLength;++j){
                //比较source字符串的第i个字符与target字符串的第j个字符是否相当
                int cost =(source.charAt(i-1) == target.charAt(j-1) ? 0:1);

                //状态方程，从增/删/改中选择一个最合适的操作方案，并保持最小编辑距离
                dp[i][j] = Math.min( dp[i-1][j] + 1 ,Math.min(
                        dp[i][j-1] + 1 ,
                        dp[i-1][j-1]+cost)
                );
                /*
                    dp[i-1][j]+1:当前dp值为之前dp值+1。(dp[i-1][j]为上方dp，
                        当前[i-1]==[j]代表，source字符串长度为target字符串+1(比target更大)，此时
                        对source字符串其中一个字符删除，即不计算这个字符串。保证字符串长度一致，
                        这时将会多出一个编辑距离未完成，所以+1)
                    dp[i][j-1]+1:当前dp值为之前dp值+1。(dp[i][j-1]为左方dp，
                        当前[i]大于[j-1]代表,target字符串长度将会比source更大，此时相当于source字符串后面增加一个
                        与target字符相同的字符，保证两者长度相等。同样后续还要进行编辑距离计算，
                        所以+1)
                    dp[i-1][j-1]+cost：当前dp为之前dp+0/1.（dp[i-1][j-1]为左上方的dp）)。
                 */
            }
        // The distance is scaled by the longer length and inverted: "kitten" and "sitting" have
        // distance 3, so the result is round((1 - 3/7) * 100) = 57.
        return (int) Math.round((1.0 -  (double) dp[sourceLength][targetLength] / Math.max(sourceLength, targetLength)) * 100);
    }
}
