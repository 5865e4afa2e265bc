/*
 * Decides whether a search keyword matches a name through the pinyin of its characters, accepting
 * whole syllables or just initials, and records the matched characters in the unit's matchKeyword
 * buffer. match clears that buffer, lowercases the keyword and starts a backtracking search.
 * findPinyinUnits consumes the keyword from a shared StringBuffer and undoes each change when a
 * branch fails, so the buffer and matchKeyword stay consistent across attempts. Characters may be
 * skipped only before the first match, so the matched characters are consecutive.
 */
package com.lanvilio.ylservice.utils;

import com.lanvilio.ylservice.model.NamePinyinUnit;
import com.lanvilio.ylservice.model.SingleNameUnit;

public class PinyinSearchUtil {
    /**
     * 匹配拼音关键字
     *
     * @param pinyinUnit 拼音检索单元
     * @param keyword    检索关键字，会被转为小写
     * @return 匹配结果， true 匹配， false 不匹配
     */
    public static boolean match(NamePinyinUnit pinyinUnit, String keyword) {
        //首先判断拼音检索单元是否为空
        if (pinyinUnit == null || null == keyword || null == pinyinUnit.getBaseData() || pinyinUnit.getMatchKeyword() == null) {
            return false;
        }
        // Cleared first so matched characters from an earlier call don't remain.
        pinyinUnit.getMatchKeyword().delete(0, pinyinUnit.getMatchKeyword().length());
        // 将字符串全部转化为小写，方便后面的查询
        keyword = keyword.toLowerCase();
        //将字符串转化为StringBuffer
        StringBuffer orgSeachBuffer = new StringBuffer().append(keyword);
        //开始递归匹配,从拼音检索的第0个字开始匹配
        return findPinyinUnits(pinyinUnit, 0, orgSeachBuffer, 0);
    }

    /**
     * 递归查找拼音检索单元是否符合查询条件：
     * 对当前字的每个拼音，若检索字符串以整个拼音开头，则删去该拼音继续递归；
     * 若拼音以剩余检索字符串开头，则匹配成功；
     * 否则只删去首字母继续递归；
     * 递归失败时恢复原状，尝试下一个拼音。
     * 若尚未匹配任何字，则跳过当前字，从下一个字开始匹配。
     *
     * @param pinyinUnit     检索单元
     * @param index          当前字符的index
     * @param orgSeachBuffer 检索的StringBuffer
     * @param searchNome     已匹配的字数
     * @return true 检索单元中检索关键字之前匹配
     * false 不匹配
     */
    private static boolean findPinyinUnits(NamePinyinUnit pinyinUnit, int index, StringBuffer orgSeachBuffer, int searchNome) {
        if (pinyinUnit.getPinyinUnits() == null || orgSeachBuffer == null) {
            return false;
        }
        //将StringBuffer转化为字符串
        String orgStrToSearch = orgSeachBuffer.toString();
        //检索字符串已全部匹配，不再递归下去
        if (orgStrToSearch.length() == 0) {
            // An empty keyword also ends here as a match on the first call, with matchKeyword left
            // empty.
            return true;
        } else if (index >= pinyinUnit.getPinyinUnits().size()) {
            return false;
        }
        SingleNameUnit tmpPinyinUnit = pinyinUnit.getPinyinUnits().get(index);
        if (tmpPinyinUnit.isPinyin()) {
            for (int i = 0; i < tmpPinyinUnit.getPinyinUnit().size(); i++) {
                //为了提高效率，那么只有拼音的第一个字母和检索字符串的第一个字母相同的情况下，才进行递归的下的操作。
                String str = tmpPinyinUnit.getPinyinUnit().get(i);
                // Each pinyin must be non-empty, because substring(0, 1) throws on an empty
                // string. With 张 zhang, 三 san and keyword "zs", zhang is not a prefix of "zs" nor
                // the reverse, so only "z" is consumed as an initial; at 三, "san" starts with the
                // remaining "s", so the match succeeds with matchKeyword 张三.
                if (orgStrToSearch.startsWith(str.substring(0, 1))) {
                    if (orgStrToSearch.startsWith(str)) {
                        //向下进行递归
                        orgSeachBuffer.delete(0, str.length());
                        pinyinUnit.getMatchKeyword().append(tmpPinyinUnit.getSingleName());
                        searchNome++;
                        if (findPinyinUnits(pinyinUnit, index + 1, orgSeachBuffer, searchNome)) {
                            return true;
                        }
                        //方法没有发挥，恢复原状，为下一个拼音继续处理预备
                        orgSeachBuffer.insert(0, str);
                        searchNome--;
                        pinyinUnit.getMatchKeyword().deleteCharAt(pinyinUnit.getMatchKeyword().length() - 1);
                    } else {
                        if (str.startsWith(orgStrToSearch)) {
                            pinyinUnit.getMatchKeyword().append(tmpPinyinUnit.getSingleName());
                            orgSeachBuffer.delete(0, orgSeachBuffer.length());
                            return true;
                        } else {
                            pinyinUnit.getMatchKeyword().append(tmpPinyinUnit.getSingleName());
                            //向下进行递归
                            orgSeachBuffer.delete(0, 1);
                            searchNome++;
                            if (findPinyinUnits(pinyinUnit, index + 1, orgSeachBuffer, searchNome)) {
                                return true;
                            }
                            //方法没有发挥，恢复原状，为下一个拼音继续处理预备
                            orgSeachBuffer.insert(0, str.charAt(0));
                            searchNome--;
                            pinyinUnit.getMatchKeyword().deleteCharAt(pinyinUnit.getMatchKeyword().length() - 1);
                        }
                    }
                }
            }
        }
        // Once a character has matched, a gap is not allowed; before that, a keyword such as "san"
        // against 张三 skips 张 and restarts matching at 三.
        if (searchNome > 0) {
            return false;
        }
        //如果递归到这里，说明这里已经走不通了，上面不能往下进行递归下去了，看一下下一个字符是否可以满足文字匹配
        return findPinyinUnits(pinyinUnit, index + 1, orgSeachBuffer, searchNome);
    }
}
