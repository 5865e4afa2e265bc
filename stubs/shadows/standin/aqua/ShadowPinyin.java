// Stand-in for the native engine's pinyin converter (aqua pinyin.Pinyin): a Robolectric shadow that reads each
// character of a name through the served pinyin4j library; a character with no reading stands for itself.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pinyin.Pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

@Implements(Pinyin.class)
public class ShadowPinyin {

    /** One list per character of the message: its readings, without tones, the first one the most common. */
    @Implementation
    protected static Response<ArrayList<ArrayList<String>>> getPinyin(String message) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        ArrayList<ArrayList<String>> readings = new ArrayList<>();
        try {
            for (char c : message.toCharArray()) {
                String[] read = PinyinHelper.toHanyuPinyinStringArray(c, format);
                readings.add(read == null || read.length == 0 ? new ArrayList<>(Arrays.asList(String.valueOf(c)))
                        : new ArrayList<>(new LinkedHashSet<>(Arrays.asList(read))));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e); // the format above is a valid one
        }
        return new Response<>(readings, ShadowSchedule.OK, "");
    }
}
