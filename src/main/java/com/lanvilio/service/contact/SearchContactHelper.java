/*
 * Translates between the app's contact search models and the aqua contact search types. The revert
 * methods build aqua search conditions, fields, node types and status values from plain integers
 * or a filter object, and the convert methods turn aqua values and match records back into app
 * entities. convertMatchRecord is the main path. It splits records into personal contacts,
 * organization records that carry contact info, and organization ids that need a lookup. It
 * resolves each group through the ContactServiceOf10WManager singleton and attaches each record's
 * converted match details to its result by id. The class holds no state and every method is
 * static.
 */
package com.lanvilio.service.contact;

import android.text.TextUtils;

import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact_search.BizMatchContent;
import com.lanvilio.aqua.contact_search.ContactMatchRecord;
import com.lanvilio.aqua.contact_search.ContactSearchCondition;
import com.lanvilio.aqua.contact_search.ContactSearchField;
import com.lanvilio.aqua.contact_search.ContactSearchNodeType;
import com.lanvilio.aqua.contact_search.ContactStatusType;
import com.lanvilio.aqua.contact_search.MatchContent;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.search.MatchContentEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.SearchContactsFilterCondition;
import com.lanvilio.ylservice.search.SearchResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContactHelper {

    /**
     * 搜索联系人服务的筛选条件
     */
    public static ContactSearchCondition revertContactsFilterCondition(SearchContactsFilterCondition contactsFilterCondition) {
        // Fields not set here keep the defaults of a new ContactSearchCondition, so empty keys and
        // no node types give an empty condition.
        ContactSearchCondition contactSearchCondition = new ContactSearchCondition();
        String searchKeys = contactsFilterCondition.getSearchKeys();
        // The whole key string goes in as a single keyword and is not split, so "a b" becomes the
        // one-element list ["a b"].
        if (!TextUtils.isEmpty(searchKeys)) {
            ArrayList<String> searchData = new ArrayList<>();
            searchData.add(searchKeys);
            contactSearchCondition.setKeywords(searchData);
        }
        List<Integer> contactNodeTypeList = contactsFilterCondition.getContactNodeTypeList();
        // Each integer passes through revertContactNodeType in list order, so codes outside 1 to
        // 18 become node type 0 instead of being dropped.
        if (contactNodeTypeList != null && contactNodeTypeList.size() > 0) {
            ArrayList<ContactSearchNodeType.Data> nodeTypes = new ArrayList<>();
            for (int i = 0; i < contactNodeTypeList.size(); i++) {
                ContactSearchNodeType.Data type = revertContactNodeType(contactNodeTypeList.get(i));
                nodeTypes.add(type);
            }
            contactSearchCondition.setNodeTypes(nodeTypes);
        }

        return contactSearchCondition;
    }

    /**
     * Builds aqua search fields from integer codes. Only codes 0 through 9 are kept, each wrapped
     * as the same number, and other codes are skipped silently, so [2, 11, 5] yields fields 2 and
     * 5. Null or empty input gives an empty list, never null, and duplicates are kept.
     */
    public static ArrayList<ContactSearchField.Data> revertContactSearchFields(List<Integer> searchFielData) {
        ArrayList<ContactSearchField.Data> searchField = new ArrayList<>();

        if (searchFielData != null && !searchFielData.isEmpty()) {
            // Each element is unboxed to int, so a null entry in the list throws
            // NullPointerException.
            for (int fileType : searchFielData) {
                switch (fileType) {
                    case 0:
                        searchField.add(new ContactSearchField.Data(0));
                        break;
                    case 1:
                        searchField.add(new ContactSearchField.Data(1));
                        break;
                    case 2:
                        searchField.add(new ContactSearchField.Data(2));
                        break;
                    case 3:
                        searchField.add(new ContactSearchField.Data(3));
                        break;
                    case 4:
                        searchField.add(new ContactSearchField.Data(4));
                        break;
                    case 5:
                        searchField.add(new ContactSearchField.Data(5));
                        break;
                    case 6:
                        searchField.add(new ContactSearchField.Data(6));
                        break;
                    case 7:
                        searchField.add(new ContactSearchField.Data(7));
                        break;
                    case 8:
                        searchField.add(new ContactSearchField.Data(8));
                        break;
                    case 9:
                        searchField.add(new ContactSearchField.Data(9));
                        break;
                }
            }
        }

        return searchField;
    }

    /**
     * Values 1 through 18 come back unchanged and anything else, including negatives, comes back
     * as 0, so the result always lies in 0 to 18. nodeType must be non-null.
     */
    public static int convertContactNodeType(ContactSearchNodeType.Data nodeType) {
        int val = nodeType.getData();
        int ret;
        switch (val) {
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            case 3:
                ret = 3;
                break;
            case 4:
                ret = 4;
                break;
            case 5:
                ret = 5;
                break;
            case 6:
                ret = 6;
                break;
            case 7:
                ret = 7;
                break;
            case 8:
                ret = 8;
                break;
            case 9:
                ret = 9;
                break;
            case 10:
                ret = 10;
                break;
            case 11:
                ret = 11;
                break;
            case 12:
                ret = 12;
                break;
            case 13:
                ret = 13;
                break;
            case 14:
                ret = 14;
                break;
            case 15:
                ret = 15;
                break;
            case 16:
                ret = 16;
                break;
            case 17:
                ret = 17;
                break;
            case 18:
                ret = 18;
                break;
            default:
                ret = 0;
                break;
        }

        return ret;
    }


    /**
     * Maps 1 to status 1, and maps 0 and every other value to status 0, so 7 becomes 0. Each call
     * returns a new Data object.
     */
    public static ContactStatusType.Data revertContactStatusType(int statusType) {
        ContactStatusType.Data ret = new ContactStatusType.Data(0);
        if (statusType == 0) {
            ret = new ContactStatusType.Data(0);
        } else if (statusType == 1) {
            ret = new ContactStatusType.Data(1);
        }

        return ret;
    }


    /**
     * Inverse of convertContactNodeType: 1 through 18 wrap as the same value and anything else
     * wraps as 0, so both 25 and -1 give node type 0.
     */
    public static ContactSearchNodeType.Data revertContactNodeType(final int nodeType) {

        switch (nodeType) {
            case 1:
                return new ContactSearchNodeType.Data(1);

            case 2:
                return new ContactSearchNodeType.Data(2);

            case 3:
                return new ContactSearchNodeType.Data(3);

            case 4:
                return new ContactSearchNodeType.Data(4);

            case 5:
                return new ContactSearchNodeType.Data(5);

            case 6:
                return new ContactSearchNodeType.Data(6);

            case 7:
                return new ContactSearchNodeType.Data(7);

            case 8:
                return new ContactSearchNodeType.Data(8);

            case 9:
                return new ContactSearchNodeType.Data(9);

            case 10:
                return new ContactSearchNodeType.Data(10);

            case 11:
                return new ContactSearchNodeType.Data(11);

            case 12:
                return new ContactSearchNodeType.Data(12);

            case 13:
                return new ContactSearchNodeType.Data(13);

            case 14:
                return new ContactSearchNodeType.Data(14);

            case 15:
                return new ContactSearchNodeType.Data(15);

            case 16:
                return new ContactSearchNodeType.Data(16);

            case 17:
                return new ContactSearchNodeType.Data(17);

            case 18:
                return new ContactSearchNodeType.Data(18);
        }

        return new ContactSearchNodeType.Data(0);
    }

    /**
     * Builds a mixed search result from match records, and the input list must be non-null.
     * Records with sub type 2 are looked up as personal contacts by id. Other records are
     * organization nodes, converted directly when they carry a ContactInfo and otherwise fetched
     * in bulk by id. The result list holds directly converted organization nodes first, then
     * fetched organization nodes, then personal contacts, each wrapped with its match details.
     */
    public static MixSearchEntity<?> convertMatchRecord(List<ContactMatchRecord> matchRecore) {
        List<String> orgId = new ArrayList<>();
        List<ContactInfo> contactInfo = new ArrayList<>();
        List<String> perId = new ArrayList<>();
        Map<String, List<MatchContentEntity>> matchMap = new HashMap<>();
        List<SearchResultEntity> searchReults = new ArrayList<>();
        ArrayList<BizMatchContent> matchContents;

        String bizRecordId;
        for (ContactMatchRecord contactMatchRecord : matchRecore) {
            bizRecordId = contactMatchRecord.getBizRecordId();
            if (contactMatchRecord.getBizSubType() == 2) {
                // 个人
                perId.add(bizRecordId);
            } else {
                // An embedded ContactInfo lets the node be built without a lookup, so only records
                // lacking it are fetched by id.
                if (contactMatchRecord.getContactInfo() != null) {
                    contactInfo.add(contactMatchRecord.getContactInfo());
                } else {
                    orgId.add(bizRecordId);
                }

            }
            // 匹配类型
            matchContents = contactMatchRecord.getMatchInfos();
            // Match details are keyed by bizRecordId and later read back by each node's getId, so
            // a result gets match details only when those ids agree. If a bizRecordId repeats,
            // only the last record's details are kept.
            matchMap.put(bizRecordId, convertMatchContent(matchContents));
        }

        MixSearchEntity mixSearchEntity = new MixSearchEntity<>();
        mixSearchEntity.setType(1);
        List<ContactNodeEntity> contactNodeEntities = new ArrayList<>();
        for (int i = 0; i < contactInfo.size(); i++) {
            // Each conversion is timed on its own, and start and end use the same tag so the pair
            // matches.
            PerformanceTrack.startTrack("convertOrgNodeInfo");
            ContactNodeEntity nodeEntity = new ContactNodeEntity();
            // The converter's return value is what gets stored, replacing the fresh entity passed
            // in.
            nodeEntity = ContactServiceOf10WManager.getInstance().convertOrgNodeInfo(nodeEntity, contactInfo.get(i), true);
            PerformanceTrack.endTrackWithWarning("convertOrgNodeInfo");
            contactNodeEntities.add(nodeEntity);
        }
        if (orgId.size() > 0) {
            PerformanceTrack.startTrack("convertOrgNode");
            List<ContactNodeEntity> contactNodeEntityList = convertOrgNode(orgId);
            PerformanceTrack.endTrackWithWarning("convertOrgNode");
            // A null list from the lookup is skipped.
            if (contactNodeEntityList != null) {
                contactNodeEntities.addAll(contactNodeEntityList);
            }
        }
        if (contactNodeEntities.size() > 0) {
            SearchResultEntity<ContactNodeEntity> searchResultEntity;
            for (ContactNodeEntity nodeEntity : contactNodeEntities) {
                // Null entries from conversion or lookup are skipped instead of producing empty
                // results.
                if (nodeEntity == null) {
                    continue;
                }
                searchResultEntity = new SearchResultEntity<>();
                searchResultEntity.setMatchContentEntity(matchMap.get(nodeEntity.getId()));
                searchResultEntity.setData(nodeEntity);
                searchReults.add(searchResultEntity);
            }
        }

        // The personal lookup runs even when perId is empty, and its result is iterated without a
        // null check, so it must return a list.
        List<PersonalContactNodeEntity> perNodeEntitys = ContactServiceOf10WManager.getInstance().getPersonaContactByIds(perId);
        SearchResultEntity<PersonalContactNodeEntity> searchPerResultEntity;
        for (PersonalContactNodeEntity nodeEntity : perNodeEntitys) {
            searchPerResultEntity = new SearchResultEntity<>();
            searchPerResultEntity.setMatchContentEntity(matchMap.get(nodeEntity.getId()));
            searchPerResultEntity.setData(nodeEntity);
            searchReults.add(searchPerResultEntity);
        }

        mixSearchEntity.setDataList(searchReults);
        return mixSearchEntity;

    }

    /**
     * Copies each aqua match into a MatchContentEntity holding the source text, the converted
     * match type and the matched fragments in order. The list and each getMatchedContents list
     * must be non-null, and an empty input yields an empty list.
     */
    private static List<MatchContentEntity> convertMatchContent(ArrayList<BizMatchContent> list) {
        List<MatchContentEntity> matchContentEntities = new ArrayList<>();
        for (BizMatchContent bizMatchContent : list) {
            MatchContentEntity matchContentEntity = new MatchContentEntity();
            matchContentEntity.setSourceContent(bizMatchContent.getSourceContent());
            // The fragment list is created empty first so that the loop below can append to it
            // through the getter.
            matchContentEntity.setMatchContentList(new ArrayList<>());
            matchContentEntity.setMatchType(convertMatchType(bizMatchContent.getMatchType()));
            for (MatchContent matchContent : bizMatchContent.getMatchedContents()) {
                matchContentEntity.getMatchContentList().add(matchContent.getMatchedContentInSourceContent());
            }

            matchContentEntities.add(matchContentEntity);
        }
        return matchContentEntities;
    }

    /**
     * Wraps the integer as it is, with no range check, unlike the node type mappings above.
     */
    public static PersonalNodeType.Data revertPersonalNodeFromAqua(int personalNodeType) {
        PersonalNodeType.Data data = new PersonalNodeType.Data(personalNodeType);
        return data;
    }

    /**
     * 查询组织内容
     */
    private static List<ContactNodeEntity> convertOrgNode(List<String> orgIdList) {
        // Returns null rather than an empty list when there are no ids, so callers must check for
        // null before using the result.
        if (orgIdList == null || orgIdList.isEmpty()) {
            return null;
        }
        return ContactServiceOf10WManager.getInstance().getOrgNodeByIds(orgIdList);
    }

    /**
     * Maps aqua match types to app match types. Values 1, 2, 5 and 6 keep their number, and the
     * others are renumbered: 3 becomes 4, 4 becomes 3, 12 becomes 14, 15 becomes 12, 16 becomes
     * 13, 17 becomes 15, 18 becomes 16 and 19 becomes 17. Values 7 to 11, 13, 14 and anything not
     * listed become 0.
     */
    private static int convertMatchType(int type) {
        int matchType = 0;
        switch (type) {
            case 1:
                matchType = 1;
                break;
            case 2:
                matchType = 2;
                break;
            case 3:
                matchType = 4;
                break;
            case 4:
                matchType = 3;
                break;
            case 5:
                matchType = 5;
                break;
            case 6:
                matchType = 6;
                break;
            case 12:
                matchType = 14;
                break;
            case 15:
                matchType = 12;
                break;
            case 16:
                matchType = 13;
                break;
            case 17:
                matchType = 15;
                break;
            case 18:
                matchType = 16;
                break;
            case 19:
                matchType = 17;
                break;
            default:
                matchType = 0;
                break;
        }
        return matchType;
    }


    /**
     * Only 1 and 2 pass through, and every other value, such as 3, gives 0.
     */
    public static int revertContactMatchType(int type) {
        int diplayNameMatchType = 0;
        switch (type) {
            case 1:
                diplayNameMatchType = 1;
                break;
            case 2:
                diplayNameMatchType = 2;
                break;
            default:
                diplayNameMatchType = 0;
                break;
        }
        return diplayNameMatchType;
    }


}
