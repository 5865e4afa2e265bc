package com.lanvilio.utils;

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

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static String getShortNumberWithStar(String number) {
        try {
            if (TextUtils.isEmpty(number)) {
                YLog.i(TAG, "getShortNumberWithStar: number is null");
                return number;
            }
            // The number part precedes the first "**" and, when an "@" is present, the first "@".
            // Removing it from the input leaves the suffix: "12.34@host" gives "12*34@host". Other
            // input, or any exception, returns the input unchanged.
            String[] numberEntity = number.split("\\*\\*");
            if(number.contains("@")){
                numberEntity = numberEntity[0].split("@");
            }
            String domainPortSplitFlag = number.replace(numberEntity[0], "");
            if(StringUtils.isShortNumber(numberEntity[0])){
                String starNumberTotal = numberEntity[0].replace(".","*") + domainPortSplitFlag;
                YLog.i(TAG, "getShortNumberWithStar: starNumber=" + starNumberTotal);
                return starNumberTotal;
            }
            return number;
        }catch (Exception e){
            e.printStackTrace();
            return number;
        }
    }

    public static boolean isShortNumber(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        // find with both anchors needs the whole string to be digits around exactly one dot;
        // either side may be empty, so "." alone matches.
        String eL = "^[0-9]*\\.[0-9]*$";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(number);
        boolean isMatch  = m.find();
        YLog.i(TAG, "isShortNumber: "+ "number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }


    /**
     * "12*34" becomes "12.34"; anything else, null included, is returned unchanged.
     */
    public static String getShortNumber(String number){
        String sn = number;
         if(isShortNumberWithStar(number)){
           String shortNumber =   number.replace("*", ".");
           YLog.i(TAG, "getShortNumber: "+ "shortNumber=" + shortNumber);
           sn = shortNumber;
         }
        return sn;
    }

    public static boolean isShortNumberWithStar(String number){
        if(TextUtils.isEmpty(number)){
            return false;
        }
        String eL = "^[0-9]*\\*[0-9]*$";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(number);
        boolean isMatch  = m.find();
        YLog.i(TAG, "isShortNumberWithStar: "+ "number=" + number + " isMatch=" + isMatch);
        return isMatch;
    }

    public static  String phoneMask(String phone){
        if (TextUtils.isEmpty(phone) || phone.length() <= 7 ){
            return phone;
        }
        StringBuilder stringBuilder = new StringBuilder(phone);
        // Keeps the first three and last four characters with one star per hidden character:
        // "12345678901" gives "123****8901".
        int length = phone.length() - 7;
        StringBuilder starStringNum =  new StringBuilder();
        for (int i = 0; i < length; i++) {
            starStringNum.append("*");
        }
        String phoneCode = stringBuilder.replace(3, phone.length() - 4, starStringNum.toString()).toString();
        YLog.i(TAG, "phoneMask: " + phoneCode);
        return phoneCode;
    }


    public  static  String emailMask(String email){
        if (TextUtils.isEmpty(email) || !com.lanvilio.base.utils.StringUtils.isEmail(email)){
            return email;
        }
        int length = email.length();
        char[] emailChar = email.toCharArray();
        int sideIndex = email.indexOf("@");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Keeps the first character and everything from the first "@" on: "abcde@host" becomes
            // "a****@host".
            if(i < 1 || i >= sideIndex){
                stringBuilder.append(emailChar[i]);
            }else {
                stringBuilder.append("*");
            }
        }
        YLog.i(TAG, "emailMask: " + stringBuilder);
        return stringBuilder.toString();
    }

    public static String getUrlWithHttp(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        }

        StringBuilder sbUrl = new StringBuilder();
        if (!(strUrl.startsWith("http://") || (strUrl.startsWith("https://")))) {
            sbUrl.append("https://");
        }
        sbUrl.append(strUrl);
        return sbUrl.toString();
    }

    public static String getUrlWithoutHttp(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        }
        if (strUrl.startsWith("http://")) {
            strUrl = strUrl.substring("http://".length());
        }
        if (strUrl.startsWith("https://")) {
            strUrl = strUrl.substring("https://".length());
        }
        return strUrl;
    }

    public static String getCountryLanguage(String zhStr, String enStr) {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the default locale's language code is compared, so every "zh" region gets zhStr and
        // all other languages get enStr.
        if ("zh".equals(language)) {
            return zhStr;
        } else {
            return enStr;
        }
    }

    public static int getIntValue(String service) {
        int value = 0;
        if (service == null || service.length() == 0) {
            return value;
        }
        StringBuffer buffer = new StringBuffer();
        char ch;
        // Takes the first digit run, skipping commas and any other characters before it:
        // "abc1,234kb56" gives 1234. With no digits, or a value past int range, parseInt throws
        // and 0 is returned.
        for (int i = 0; i < service.toCharArray().length; i++) {
            ch = service.toCharArray()[i];
            if (ch >= '0' && ch <= '9') {
                buffer.append(ch);
            } else if (ch == ',') {
                continue;
            } else if (0 != buffer.length()) {
                break;
            }
        }
        try {
            value = Integer.parseInt(buffer.toString());
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * ^((1[0-9][0-9])|(15[^4,\D])|(18[0-9]))\d{8}$
     * - ^ 开头
     * - ((1[0-9][0-9])|(15[^4,\D])|(18[0-9])): 以1开头的3位数字，
     * 或 15 后跟一位非4的数字(\D表示非数字字符)
     * 或 18 后跟0-9之间任意一个数字
     * -  \d{8}; 8位数字
     * - $ 结尾
     *
     * @param mobiles
     * @return boolean
     * @description 判断字符串是不是手机号格式
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)){
            return false;
        }
        Pattern p = Pattern
                .compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        // find with ^ and $ means the whole string must fit the pattern described above.
        return m.find();
    }


    public static boolean isForeignPhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)){
            return false;
        }
        Pattern p = Pattern
                .compile("^[0-9]+$");
        Matcher m = p.matcher(mobiles);
        return m.find();
    }

    public static boolean hasDigit(String content) {
        if (TextUtils.isEmpty(content)){
            return false;
        }
        boolean flag = false;
        // matches() needs the whole string, so the surrounding .* lets a digit anywhere qualify.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize
     */
    public static String getFileSizeFormat(long fileSize) {
        // Below 1024 the byte count is printed as is. Otherwise the value from
        // FileUtils.getFileSize picks the unit: KB below 1, GB at 1024 or more, else that value in
        // MB. Scaled values round up at two decimals and "#.##" drops trailing zeros, so 1500
        // bytes in the KB branch, 1.4648..., prints "1.47KB".
        DecimalFormat df = new DecimalFormat("#.##");
        if(fileSize < (1024)){
            return df.format(new BigDecimal(fileSize * 1.0).setScale(2,
                    BigDecimal.ROUND_UP).doubleValue()) + "B";
        }else {
            double fileSizeMB = FileUtils.getFileSize(fileSize);
            if (fileSizeMB < 1) {
                return df.format(new BigDecimal(fileSize * 1.0 / (1024)).setScale(2,
                        BigDecimal.ROUND_UP).doubleValue()) + "KB";
            } else if (fileSizeMB >= 1024) {
                return df.format(new BigDecimal(fileSize * 1.0 / (1024 * 1024 * 1024)).setScale(2,
                        BigDecimal.ROUND_UP).doubleValue()) + "GB";
            } else {
                return df.format(fileSizeMB) + "MB";
            }
        }

    }

    /**
     * An empty host is returned as given, possibly null; an empty port yields the host alone.
     */
    public static String getServerWithPort(String serverIp, String serverPort) {
        if (TextUtils.isEmpty(serverIp)) {
            return serverIp;
        }

        if (TextUtils.isEmpty(serverPort)) {
            return serverIp;
        }

        return serverIp + ":" + serverPort;
    }

    public static String getServerWithPort(String serverIp, int serverPort) {
        if (TextUtils.isEmpty(serverIp)) {
            return serverIp;
        }

        // Zero or negative ports are left off.
        if (serverPort <= 0) {
            return serverIp;
        }

        return serverIp + ":" + serverPort;
    }

    public static String getServerIP(String server) {
        return getServerIPWithoutHttp(server);
    }

    public static String getServerIPWithoutHttp(String server) {
        if (TextUtils.isEmpty(server)) {
            return server;
        }

        if (isServerWithHttp(server)) {
            server = server.split("//")[1];
        }

        if (!server.contains(":")) {
            return server;
        }

        return server.split(":")[0];
    }

    public static String getServerPort(String server) {
        if (TextUtils.isEmpty(server)) {
            return "";
        }
        if(isServerWithHttp(server)){
            server = server.split("//")[1];
        }
        if(!server.contains(":")){
            return "";
        }
        // Returns the text between the first and second colon, so "h:8080/x" gives "8080/x".
        return server.split(":")[1];
    }


    public static boolean isServerWithHttp(String server) {
        if (TextUtils.isEmpty(server)) {
            return false;
        }

        return server.startsWith("http://") || server.startsWith("https://");
    }

    public static String correctString(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // U+2028 and each carriage return become a line feed independently: "a\r\nb" becomes
        // "a\n\nb".
        char LINE_SEPARATOR = (char) 0x2028;
        content = content.replace(LINE_SEPARATOR, '\n');

        content = content.replace('\r', '\n');
        return content;
    }

    //能被浏览器访问的链接
    public static boolean isAccessableUrl(String urlContent) {
        if (TextUtils.isEmpty(urlContent)) {
            return false;
        }
        if (urlContent.startsWith("http://") || urlContent.startsWith("https://")) {
            return true;
        }
        return false;
    }


    public static String removeNewlineCharacter(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Deletes U+2028, line feeds, carriage returns and tabs outright: "a\r\nb" gives "ab".
        return content.replaceAll("\u2028|\n|\r|\t", "");
    }


    /**
     * Copies the non-empty strings into a new list and leaves the input as is; a null list throws
     * on iteration.
     */
    public static List<String> removeNull(List<String> list) {
        List<String> removeNull = new ArrayList<>();
        for (String name : list) {
            if (!TextUtils.isEmpty(name)){
                removeNull.add(name);
            }
        }
        return removeNull;
    }

    public static boolean isIncludeChinese(String content) {
        if(TextUtils.isEmpty(content) ){
            return false;
        }

        // One character in U+4E00 to U+9FFF, the CJK Unified Ideographs block, is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9FFF]");
        Matcher m = p.matcher(content);
        return m.find();
    }

    public static String stringLineWrap(String content) {
        if(TextUtils.isEmpty(content) ){
            return "";
        }
        YLog.i(TAG, content);
        // CRLF is replaced first so it becomes one blank; U+2028 is left alone, and the raw
        // content is logged before replacing.
        content = content.replaceAll("\r\n", " ")
                .replaceAll("\n", " ")
                .replaceAll("\r", " ");
        return content;
    }
}
