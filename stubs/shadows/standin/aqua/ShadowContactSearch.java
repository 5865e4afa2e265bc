// Stand-in for the meeting server's contact search (aqua ContactSearch): a Robolectric shadow that
// matches the first keyword against the names, numbers and extensions of the directory that
// ShadowContact2 holds; the local match hands back each contact's details, the server match only
// its id.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.contact_search.BizMatchContent;
import com.lanvilio.aqua.contact_search.BizSubType;
import com.lanvilio.aqua.contact_search.ContactMatchContentType;
import com.lanvilio.aqua.contact_search.ContactMatchRecord;
import com.lanvilio.aqua.contact_search.ContactSearch;
import com.lanvilio.aqua.contact_search.ContactSearchCondition;
import com.lanvilio.aqua.contact_search.ContactSearchNodeType;
import com.lanvilio.aqua.contact_search.MatchContent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Locale;

@Implements(ContactSearch.class)
public class ShadowContactSearch {

    @Implementation
    protected static Response<ArrayList<ContactMatchRecord>> matchContact(ContactSearchCondition condition, int matchType,
                                                                         int searchTimeout) {
        return new Response<>(match(condition, true), ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ArrayList<ContactMatchRecord>> matchContactFromServer(ContactSearchCondition condition,
                                                                                   int searchTimeout) {
        return new Response<>(match(condition, false), ShadowContact2.OK, "");
    }

    private static ArrayList<ContactMatchRecord> match(ContactSearchCondition condition, boolean local) {
        ArrayList<ContactMatchRecord> records = new ArrayList<>();
        if (condition.getKeywords() == null || condition.getKeywords().isEmpty() || condition.getKeywords().get(0).isEmpty()) {
            return records;
        }
        String key = condition.getKeywords().get(0);
        for (ContactInfo info : ShadowContact2.directory().values()) {
            if (!wanted(condition.getNodeTypes(), info.getContactType())) {
                continue;
            }
            ArrayList<BizMatchContent> hits = new ArrayList<>();
            hit(hits, ContactMatchContentType.ContactName, info.getName(), key);
            hit(hits, ContactMatchContentType.ContactAccount, info.getAccount(), key);
            hit(hits, ContactMatchContentType.ContactPhoneExtension, info.getPhoneExtension(), key);
            if (!hits.isEmpty()) {
                records.add(new ContactMatchRecord(BizSubType.Organization, info.getContactId(), hits, local ? info : null));
            }
        }
        return records;
    }

    private static void hit(ArrayList<BizMatchContent> hits, int contentType, String source, String key) {
        int at = source == null ? -1 : source.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
        if (at >= 0) {
            ArrayList<MatchContent> matched = new ArrayList<>();
            matched.add(new MatchContent(0, source.substring(at, at + key.length())));
            hits.add(new BizMatchContent(contentType, source, matched));
        }
    }

    /** No node types asked means every type; groups are never search hits. */
    private static boolean wanted(ArrayList<ContactSearchNodeType.Data> types, int contactType) {
        int searchType = searchNodeType(contactType);
        if (searchType == ContactSearchNodeType.None || searchType == ContactSearchNodeType.StaffGroup
                || searchType == ContactSearchNodeType.VmrGroup || searchType == ContactSearchNodeType.MeetingRoomGroup
                || searchType == ContactSearchNodeType.DeviceGroup) {
            return false;
        }
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (ContactSearchNodeType.Data t : types) {
            if (t.getData() == searchType || (contactType == ContactType.MeetingRoom
                    && t.getData() >= ContactSearchNodeType.MeetingRoomNone && t.getData() <= ContactSearchNodeType.MeetingRoomVideo)) {
                return true;
            }
        }
        return false;
    }

    /** The directory's contact type as the search names it. */
    private static int searchNodeType(int contactType) {
        switch (contactType) {
            case ContactType.StaffGroup: return ContactSearchNodeType.StaffGroup;
            case ContactType.Staff: return ContactSearchNodeType.Staff;
            case ContactType.DeviceGroup: return ContactSearchNodeType.DeviceGroup;
            case ContactType.Device: return ContactSearchNodeType.Device;
            case ContactType.VmrGroup: return ContactSearchNodeType.VmrGroup;
            case ContactType.Vmr: return ContactSearchNodeType.Vmr;
            case ContactType.MeetingRoomGroup: return ContactSearchNodeType.MeetingRoomGroup;
            case ContactType.MeetingRoom: return ContactSearchNodeType.MeetingRoomVideo;
            case ContactType.ThirdPartyDevice: return ContactSearchNodeType.ThirdPartyDevice;
            default: return ContactSearchNodeType.None;
        }
    }
}
