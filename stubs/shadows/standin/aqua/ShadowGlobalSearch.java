// Stand-in for the native engine's global search (aqua global_search.GlobalSearch): a Robolectric shadow that
// matches the first keyword against the names of the chat files downloaded through ShadowImChat.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.global_search.BizMatchContent;
import com.lanvilio.aqua.global_search.BizMatchRecord;
import com.lanvilio.aqua.global_search.BizMatchRecords;
import com.lanvilio.aqua.global_search.BizType;
import com.lanvilio.aqua.global_search.GlobalSearch;
import com.lanvilio.aqua.global_search.MatchContent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GlobalSearch.class)
public class ShadowGlobalSearch {

    /** The downloaded files whose name holds the keyword, whatever its case, from startIndex on, at most resultMaxCount; each record's id is the file's sequence. */
    @Implementation
    protected static Response<BizMatchRecords> matchDownloadFile(ArrayList<String> keywords, int resultMaxCount, int startIndex) {
        String keyword = keywords.isEmpty() ? "" : keywords.get(0).toLowerCase(Locale.ROOT);
        ArrayList<BizMatchRecord> records = new ArrayList<>();
        for (Map.Entry<Long, ShadowImChat.Transfer> file : ShadowImChat.downloaded().entrySet()) {
            String name = file.getValue().target.getName();
            int at = name.toLowerCase(Locale.ROOT).indexOf(keyword);
            if (at >= 0) {
                ArrayList<MatchContent> matched = new ArrayList<>();
                matched.add(new MatchContent(0, name.substring(at, at + keyword.length())));
                ArrayList<BizMatchContent> contents = new ArrayList<>();
                contents.add(new BizMatchContent(0, name, matched));
                records.add(new BizMatchRecord(0, String.valueOf(file.getKey()), contents, new ContactInfo()));
            }
        }
        int from = Math.min(Math.max(startIndex, 0), records.size());
        ArrayList<BizMatchRecord> page = new ArrayList<>(records.subList(from, Math.min(records.size(), from + Math.max(resultMaxCount, 0))));
        return new Response<>(new BizMatchRecords(BizType.DownloadFile, page), ShadowImChat.SUCCESS, "");
    }
}
