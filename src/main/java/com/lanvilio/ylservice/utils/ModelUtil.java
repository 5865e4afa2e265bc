package com.lanvilio.ylservice.utils;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.data.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelUtil {
    private static final String TAG = "ModelUtil";
    /**
     * Group 1 is the whole tag, group 2 the id, group 3 the display name. Non-greedy, so adjacent
     * tags match separately.
     */
    private static final Pattern PATTERN = Pattern.compile("(<at id=\"(.*?)\">(.*?)</at>)");
    private static final String AT_ALL_FLAG = "all";

    /**
     * 转化Message体的内容
     * <at id=\"1\">name1</at>text<at id=\"2\">name2</at>
     * 转成：@name1text@name2
     *
     * @param content
     * @return
     */
    public static String formatContentWithoutAt(String content) {
        return formatWithoutAt(content,false);
    }


    /**
     * 同 formatContentWithoutAt，@全体 使用英文 all
     */
    public static String formatContentWithoutAtEN(String content) {
        return formatWithoutAt(content,true);
    }


    /**
     *
     * @param content
     * @param needAll  true 时 @全体 使用英文 all，否则使用本地化文本
     * @return
     */
    public static String formatWithoutAt(String content,boolean needAll) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()) {
            String id = matcher.group(2);
            String name = matcher.group(3);
            // Only an "all" tag with an empty name gets a substituted label. Any other tag with an
            // empty name stays as raw markup.
            if (AT_ALL_FLAG.equals(id) &&
                    TextUtils.isEmpty(name)) {
                if(needAll){
                    name = AT_ALL_FLAG;
                }else{
                    name = AppWrapper.getApp().getResources().getString(R.string.message_at_all);
                }

            }
            if (!TextUtils.isEmpty(name)) {
                // Only the matched tag is replaced, with the name kept literal. Each round
                // rescans the new string from the start.
                content = content.substring(0, matcher.start()) + "@" + name
                        + content.substring(matcher.end());
                matcher = PATTERN.matcher(content);
            }
        }
        // "\r\n" becomes two newlines, since '\r' is mapped on its own.
        return content.replace('\u2028','\n').replace('\r','\n');
    }

}
