/*
 * Static string helpers for the service layer. They normalize or strip line breaks, and convert
 * short numbers between a dotted form and a starred form. They also mask phone numbers and emails,
 * add or remove an http/https prefix, split and join server host and port (bracketing IPv6
 * literals), format file sizes and truncate text. No state is kept beyond the public fields, and
 * CHAR_DOT with DOT_OR_STAR decides which characters getShortNumberWithStar and getShortNumber
 * swap. getServerIPWithoutHttp and getServerPort both use isServerWithHttp to drop a scheme before
 * parsing what is left.
 */
package com.lanvilio.ylservice.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.FileUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String TAG = "StringUtils";
    /**
     * Public and non-final, so assigning CHAR_DOT or DOT_OR_STAR changes what the short-number
     * converters swap; both replace literal text, not a regex.
     */
    public static String CHAR_DOT = ".";
    public static String CHAR_STAR = "*";
    /**
     * Takes the value of CHAR_STAR once at class load, so a later change to CHAR_STAR does not
     * reach it.
     */
    public static String DOT_OR_STAR = CHAR_STAR;
    /**
     * Computed once at class load from the initial values, which makes it true; later assignments
     * to CHAR_STAR do not update it.
     */
    public static boolean IS_USE_STAR = CHAR_STAR.equals(CHAR_STAR);

    /**
     * Returned by getUrlWithHttp and getUrlWithoutHttp for null or empty input, so those two never
     * return null.
     */
    public static String EMPTY_STR = "";

    /**
     * U+2028 and CR both become LF, so a CRLF pair turns into two line feeds; null and empty input
     * come back unchanged.
     */
    public static String correctString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            // 统一换行符
            return str.replace((char) 0x2028, '\n').replace('\r', '\n');
        }
    }

    /**
     * Null counts as empty; the raw List type accepts any element type.
     */
    public static boolean isEmpty(List list) {
        return null == list || list.size() == 0;
    }

    /**
     * @param number 1900.1118@203.0.113.10
     * @return 1900*1118@203.0.113.10
     * <p>
     * 将会议号中的“.”用*代替
     * **/
    public static String getShortNumberWithStar(String number) {
        // Takes the head before the first "**" and, if an "@" is present, before the first "@" of
        // that head; only the head is converted and the rest is appended unchanged. Example:
        // "12.34**5" gives head "12.34", suffix "**5", result "12*34**5". Any exception, such as
        // "**" splitting into no elements, returns the input as is.
        try {
            if (TextUtils.isEmpty(number)) {
                YLog.i(TAG, "getShortNumberWithStar: number is null");
                return number;
            }
            String[] numberArr = number.split("\\*\\*");
            if (number.contains("@")) {
                numberArr = numberArr[0].split("@");
            }
            // The suffix is cut from the original string by the head's length, so it starts
            // exactly at the separator that ended the head.
            String suffix = number.substring(numberArr[0].length());
            if (isShortNumber(numberArr[0])) {
                String starNumber = numberArr[0].replace(CHAR_DOT, DOT_OR_STAR) + suffix;
                YLog.i(TAG, "getShortNumberWithStar: starNumber=" + starNumber);
                return starNumber;
            }
            return number;
        } catch (Exception e) {
            e.printStackTrace();
            return number;
        }
    }

    /**
     * 短号
     *
     * @param number
     * @return boolean
     */
    public static boolean isShortNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Exactly one dot with optional digits on either side, so "12.34", "12." and even "."
        // match, while "1.2.3" or "12a.3" do not; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^[0-9]*\\.[0-9]*$");
        Matcher matcher = pattern.matcher(number);
        boolean isMatch = matcher.find();
        YLog.i(TAG, "isShortNumber: number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }

    public static String getShortNumber(String number){
        // Converts only when the whole string is digits around a single star, e.g. "1900*1118"
        // becomes "1900.1118"; a starred number followed by "@host" fails the match and is
        // returned unchanged.
        if(isShortNumberWithStar(number)){
            number = number.replace(DOT_OR_STAR,CHAR_DOT);
            YLog.i(TAG, "getShortNumber: shortNumber=" + number);
        }
        return number;
    }

    /**
     * 含*的短号
     *
     * @param number
     * @return
     */
    public static boolean isShortNumberWithStar(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Same shape as isShortNumber with a literal "*" in place of the dot, whatever DOT_OR_STAR
        // holds.
        Pattern pattern = Pattern.compile("^[0-9]*\\*[0-9]*$");
        Matcher matcher = pattern.matcher(number);
        boolean isMatch = matcher.find();
        YLog.i(TAG, "isShortNumberWithStar: number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }

    /**
     * 电话号码脱敏
     *
     * @param phoneNumber
     * @return
     */
    public static String phoneMask(String phoneNumber) {
        // Null, empty and strings of 7 characters or fewer are returned unchanged.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 7) {
            StringBuilder strBuildStr = new StringBuilder(phoneNumber);
            // Keeps the first 3 and last 4 characters and stars the rest: the 11-character
            // "12345678901" gets 4 stars, giving "123****8901".
            int starNum = phoneNumber.length() - 7;
            StringBuilder star = new StringBuilder();
            for (int i = 0; i < starNum; i++) {
                star.append("*");
            }
            strBuildStr = strBuildStr.replace(3, phoneNumber.length() - 4, star.toString());
            phoneNumber = strBuildStr.toString();
            YLog.i(TAG, "phoneMask: " + phoneNumber);
        }
        return phoneNumber;
    }

    /**
     * 邮箱脱敏
     *
     * @param email
     * @return
     */
    public static String emailMask(String email) {
        // Only strings the base library's isEmail accepts are masked; anything else comes back as
        // given.
        if (!TextUtils.isEmpty(email) && com.lanvilio.base.utils.StringUtils.isEmail(email)) {
            int length = email.length();
            char[] arry = email.toCharArray();
            int num = email.indexOf("@");
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i >= 1 && i < num) {  //首位之后、@之前的字符都是*
                    str.append("*");
                } else {
                    str.append(arry[i]);
                }
            }
            YLog.i(TAG, "emailMask: " + str);
            return str.toString();
        }
        return email;
    }

    /**
     * 对URL进行HTTP和HTTPS检测并添加上
     *
     * @param url
     * @return String
     */
    public static String getUrlWithHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return EMPTY_STR;
        }
        StringBuilder builder = new StringBuilder();
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            builder.append("https://");
        }
        url = builder.append(url).toString();
        return url;
    }

    /**
     * 对URL进行http和https检测并移除
     *
     * @param url
     * @return String
     */
    public static String getUrlWithoutHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return EMPTY_STR;
        }
        if (url.startsWith("http://")) {
            // Only the prefix is removed. The two checks run one after the other.
            url = url.substring("http://".length());
        }
        if (url.startsWith("https://")) {
            url = url.substring("https://".length());
        }
        return url;
    }

    /**
     * 得到当前语言的文本
     *
     * @param dic      中文字符串
     * @param enTxt    英文字符串
     * @return
     */
    public static String getCountryLanguage(String dic, String enTxt) {
        // Locale.getDefault() is read on every call; any Chinese locale, whatever its region, has
        // language "zh" and gets dic, and every other language gets enTxt.
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            return dic;
        } else {
            return enTxt;
        }
    }

    /**
     * 提取字符串中的整型
     */
    public static int getIntValue(String str) {
        int numberValue = 0;
        if (str == null || str.length() == 0) {
            return numberValue;
        }

        // Skips leading non-digits, collects digits, ignores commas and stops at the first other
        // character after a digit: "Total: 1,234 items" yields 1234 and "a12b34" yields 12.
        StringBuffer bufferNumber = new StringBuffer();
        char ch[] = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char chTmp = ch[i];
            if (chTmp >= '0' && chTmp <= '9') {
                bufferNumber.append(chTmp);
            } else if (chTmp == ',') {
                // do nothing ,这里是过滤千分位分隔符所以不执行下面的break
            } else if (bufferNumber.length() != 0) {
                // 数字之后遇到其他字符则结束
                break;
            }
        }

        // A minus sign is never collected, so "-5" gives 5; no digits at all, or a value beyond
        // int range such as "99999999999", makes parseInt throw and the result is 0.
        try {
            numberValue = Integer.parseInt(bufferNumber.toString());
        } catch (Exception e) {
            numberValue = 0;
        }
        return numberValue;
    }

    /**
     * 判断输入框输入的号码是否为手机号
     * 规则是 1 开头
     * **/
    public static boolean isPhoneNumber(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        // The first alternative accepts a 1 followed by any two digits, so in effect any 11-digit
        // string starting with 1 matches, e.g. "10000000000".
        Pattern p = Pattern.compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(number);
        return m.find();
    }

    /**
     * 判断输入框输入的号码是否为外国号码
     * **/
    public static boolean isForeignPhoneNumber(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        // Any non-empty string of digits only, so numbers accepted by isPhoneNumber pass too; a
        // "+", space or dash makes it false.
        Pattern p = Pattern.compile("^[0-9]+$");
        Matcher m = p.matcher(number);
        return m.find();
    }

    /**
     * 字符中是否含有数字
     *
     * @param content
     * @return
     */
    public static boolean hasDigit(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // matches() tests the whole string, so the surrounding .* (with DOTALL, across line
        // breaks too) let a digit appear anywhere.
        Pattern p = Pattern.compile(".*\\d+.*", Pattern.DOTALL);
        Matcher m = p.matcher(content);
        return m.matches();
    }

    /**
     * 中文字符
     * @param name
     * @return
     */
    public static boolean isContainChinese(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // True on the first ideograph in U+4E00–U+9FA5 or any listed full-width punctuation mark
        // found anywhere; isIncludeChinese uses the wider U+4E00–U+9FFF range without punctuation.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5\\！\\，\\。\\（\\）\\《\\》\\“\\”\\？\\：\\；\\【\\】]");
        Matcher m = p.matcher(name);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 获取带端口的服务器地址，IPV6地址加[]
     *
     * @param server
     * @param port
     * @return String
     */
    public static String getServerWithPort(String server,String port){
        if(TextUtils.isEmpty(server)){
            return server;
        }
        // Any colon marks the server as IPv6 and brackets it: ("::1", "5060") gives "[::1]:5060"
        // while ("host", "5060") gives "host:5060"; an empty port leaves off the ":port" part.
        if(server.contains(":")){
            //IPV6
            if(TextUtils.isEmpty(port)){
                return "["+server+"]";
            }else{
                return "["+server+"]"+":"+port;
            }
        }else{
            if(TextUtils.isEmpty(port)){
                return server;
            }else{
                return server+":"+port;
            }
        }
    }

    /**
     * 获取带端口的服务器地址，IPV6地址加[]
     *
     * @param server
     * @param port
     * @return String
     */
    public static String getServerWithPort(String server,int port){
        // Same rules as the String overload, with zero or a negative port meaning no port: ("::1",
        // 0) gives "[::1]".
        if(TextUtils.isEmpty(server)){
            return server;
        }

        if (server.contains(":")) {
            //IPV6
            if(port <= 0){
                return "["+server+"]";
            }else{
                return "["+server+"]"+":"+port;
            }
        }else{
            if(port <= 0){
                return server;

            }else{
                return server+":"+port;
            }
        }
    }

    /**
     * 获取服务器地址,除http[s]://和端口号
     *
     * @param server
     * @return String
     */
    public static String getServerIP(String server) {
        // Delegates unchanged, so both names always return the same result.
        return getServerIPWithoutHttp(server);
    }

    /**
     * 获取服务器地址,除http[s]://和端口号
     *
     * @param server
     * @return String
     */
    public static String getServerIPWithoutHttp(String server) {
        if (TextUtils.isEmpty(server)) {
            return server;
        }
        // split("//")[1] keeps the text between the first "//" and any second one, dropping the
        // scheme.
        if (isServerWithHttp(server)) {
            server = (server.split("//"))[1];
        }
        if (server.contains("[") && server.contains("]") && server.indexOf("]") > server.indexOf("[")
                && (server.indexOf("[") == server.lastIndexOf("[")) && (server.indexOf("]") == server.lastIndexOf("]"))) {
            //IPV6
            return server.substring(server.indexOf("[") + 1, server.indexOf("]"));
        } else {
            if (!server.contains(":")) {
                return server;
            } else {
                return server.substring(0, server.lastIndexOf(":"));
            }
        }
    }

    /**
     * 获取端口号
     *
     * @param server
     * @return String
     */
    public static String getServerPort(String server) {
        if (TextUtils.isEmpty(server)) {
            return "";
        }
        if (isServerWithHttp(server)) {
            server = (server.split("//"))[1];
        }
        // A port exists only if the last colon lies after the last "]". Without brackets
        // lastIndexOf("]") is -1, so "host:5060" gives "5060". "[::1]" gives "" because its colons
        // sit inside the brackets.
        if (!server.contains(":")) {
            return "";
        } else if (server.lastIndexOf(":") > server.lastIndexOf("]")) {
            return server.substring(server.lastIndexOf(":") + 1);
        } else {
            return "";
        }
    }

    /**
     * 截取字符串，长度不小于length的截取后以...表示
     *
     * @param param
     * @param length
     * @return
     */
    public static String StringCut(String param, int length) {
        if (!TextUtils.isEmpty(param)) {
            // The limit is inclusive: ("abcdef", 3) gives "abc...", and ("abc", 3) also gets "..."
            // though nothing was cut; a negative length makes substring throw.
            if (param.length() >= length) {
                param = param.substring(0, length);
                param += "...";
            }
        }
        return param;
    }

    /**
     * 根据文件大小转换为对应单位
     *
     * @param fileS
     * @return
     */
    public static String getFileSizeFormat(long fileS) {
        // Below 1024 the byte count is printed directly, e.g. 512 gives "512B"; setScale(2, 0)
        // uses rounding mode 0, ROUND_UP, and the "#.##" pattern drops trailing zeros.
        DecimalFormat df = new DecimalFormat("#.##");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((new BigDecimal((double) fileS * 1.0)).setScale(2, 0).doubleValue()) + "B";
        } else {
            // The value from FileUtils.getFileSize picks the unit. Below 1 the size is recomputed
            // as kilobytes: 1536 bytes would give 1.5 and "1.5KB". At 1024 or more it is
            // recomputed as gigabytes; otherwise that value itself is printed with "MB".
            double size = FileUtils.getFileSize(fileS);
            if (size < 1.0D) {
                fileSizeString = df.format((new BigDecimal((double) fileS * 1.0D / 1024.0D)).setScale(2, 0).doubleValue()) + "KB";
            } else if (size >= 1024.0D) {
                fileSizeString = df.format((new BigDecimal((double) fileS * 1.0D / 1024.0D / 1024.0D / 1024.0D)).setScale(2, 0).doubleValue()) + "GB";
            } else {
                fileSizeString = df.format(size) + "MB";
            }
        }

        return fileSizeString;
    }

    /**
     * 字符换行
     */
    public static String stringLineWrap(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            YLog.i(TAG, str);
            // CRLF is replaced first so the pair becomes one space, not two; unlike correctString,
            // null or empty input returns "", and the whole input is logged.
            return str.replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\r", " ");
        }
    }

    /**
     * 判断服务器地址是否含有http[s]://
     *
     * @param server
     * @return boolean
     */
    public static boolean isServerWithHttp(String server){
        if(TextUtils.isEmpty(server)){
            return  false;
        }
        return server.startsWith("http://")||server.startsWith("https://");
    }

    /**
     * 判断 url 是否为可访问的地址
     *
     * @param url
     * @return
     */
    public static boolean isAccessableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("http://") || url.startsWith("https://");
    }
    /**
     * 删除不必要的空格
     * （包括2028、\n、\r、\t之类的字符）
     *
     * @param str
     * @return
     */
    public static String removeNewlineCharacter(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Matches are deleted, not replaced, so "a\nb" becomes "ab"; ordinary spaces are kept.
        return str.replaceAll("\u2028|\n|\r|\t", "");
    }

    public static List<String> removeNull(List<String> strList){
        // Builds a new list without null or empty entries and keeps their order; strList itself
        // must not be null, or the loop throws NullPointerException.
        List<String> nullList = new ArrayList<>();
        for(String str :strList){
            if(!TextUtils.isEmpty(str)){
                nullList.add(str);
            }
        }
        return nullList;
    }

    public static boolean isIncludeChinese(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // Any one character in U+4E00–U+9FFF anywhere makes it true; punctuation is not counted,
        // unlike isContainChinese.
        Pattern p = Pattern.compile("[\u4E00-\u9FFF]");
        Matcher m = p.matcher(str);
        return m.find();
    }
}
