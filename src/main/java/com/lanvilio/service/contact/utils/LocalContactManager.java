/*
 * Reads the device's contacts from the Android contacts Data table and turns the per-row data
 * (name, phone, email, company) into LocalContactEntity objects, then searches a list of those
 * entities by a key. getLocalContactsAll reads every row sorted by raw contact id and starts a new
 * entity each time the id changes, while getContactById queries a single raw id. Both pass the
 * gathered number and email lists to handleContact, which picks a fallback name and builds the
 * pinyin search data. getSearchLocalContacts runs name, number, email and company searches in that
 * order into one shared result list, where setResult keeps only the first hit for each entity.
 */
package com.lanvilio.service.contact.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pinyin.Pinyin;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.model.FirstLetterComparator;
import com.lanvilio.ylservice.model.NamePinyinUnit;
import com.lanvilio.ylservice.model.SingleNameUnit;
import com.lanvilio.ylservice.search.MatchContentEntity;
import com.lanvilio.ylservice.search.SearchResultEntity;
import com.lanvilio.ylservice.utils.PinyinSearchUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalContactManager {
    private static final String TAG = "LocalContactManager";
    /**
     * Each row of the Data table holds one datum of one raw contact, and its mimetype column says
     * which kind; for the four kinds read here, DATA1 carries the main value (name, number,
     * address or company).
     */
    private static final Uri uri = ContactsContract.Data.CONTENT_URI;
    /**
     * The grouping loop in getLocalContactsAll depends on this order, because it keeps all rows of
     * one raw contact next to each other.
     */
    private static final String SORT_ORDER = "raw_contact_id ASC";
    private static final String CONTACT_MIMETYPE = "mimetype";
    private static final String CONTACT_NAME = "vnd.android.cursor.item/name";
    private static final String CONTACT_NUMBER = "vnd.android.cursor.item/phone_v2";
    private static final String CONTACT_EMAIL = "vnd.android.cursor.item/email_v2";
    private static final String CONTACT_COMPANY = "vnd.android.cursor.item/organization";
    private static LocalContactManager mInstance = null;
    private static final String chReg = "[\\u4E00-\\u9FA5]+";
    /**
     * The context comes from AppWrapper.getApp() in getInstance; only its content resolver is
     * used.
     */
    private Context mContext;

    private LocalContactManager(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; every later call returns
     * the same object.
     */
    public synchronized static LocalContactManager getInstance() {
        if (mInstance == null) {
            mInstance = new LocalContactManager(AppWrapper.getApp());
        }
        return mInstance;
    }

    /**
     * Returns one entity per raw contact that handleContact accepts, in ascending raw id order, or
     * an empty list when the query returns no cursor.
     */
    public List<LocalContactEntity> getLocalContactsAll() {
        List<LocalContactEntity> entityList = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID, CONTACT_MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3,
                        ContactsContract.Data.DATA4, ContactsContract.Data.DATA5, ContactsContract.Data.DATA6}, null, null, SORT_ORDER);
        if (null != cursor) {
            try {
                // Placeholder contact with id "" so the first row's id comparison starts a new
                // group; the placeholder is flushed through handleContact like any other group and
                // kept only if the result is non-null.
                LocalContactEntity mContact = new LocalContactEntity();
                List<String> mobileList = new ArrayList<>();
                List<String> emailList = new ArrayList<>();
                mContact.setId("");
                YLog.i(TAG, "local contact size:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    String rawId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                    String value = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                    String mimeType = cursor.getString(cursor.getColumnIndex(CONTACT_MIMETYPE));
                    // A changed raw id means the previous contact's rows are all read, so it is
                    // finished and stored before the current row is applied to a fresh entity.
                    // Example: rows with ids 5, 5, 7 flush contact 5 when the row with id 7
                    // arrives.
                    if (!mContact.getId().equals(rawId)) {
                        // Unlike handleContact, this sets the lists even when they are empty.
                        mContact.setMobiles(mobileList);
                        mContact.setEmails(emailList);
                        if (emailList.size() != 0) {
                            mContact.setEmail(emailList.get(0));
                        }
                        if (mobileList.size() != 0) {
                            mContact.setDialMobile(mobileList.get(0));
                        }
                        LocalContactEntity entity = handleContact(mContact, mobileList, emailList);
                        if (entity != null) {
                            entityList.add(entity);
                        }
                        mContact = new LocalContactEntity();
                        mobileList = new ArrayList<>();
                        emailList = new ArrayList<>();
                        mContact.setId(rawId);
                    }
                    // Rows with other mimetypes are ignored; a second name or company row for the
                    // same contact overwrites the earlier value.
                    switch (mimeType) {
                        case CONTACT_NAME: // name
                            mContact.setOriginalName(value);
                            break;
                        case CONTACT_NUMBER: // phone number
                            mobileList.add(handleNumber(value));
                            break;
                        case CONTACT_EMAIL:
                            emailList.add(value);
                            break;
                        case CONTACT_COMPANY:
                            mContact.setEnterpriseName(value);
                            break;
                    }
                }
                // The loop only flushes a contact when the next id appears, so the last contact
                // must be finished here after the cursor is exhausted.
                LocalContactEntity entity = handleContact(mContact, mobileList, emailList);
                if (entity != null) {
                    entityList.add(entity);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        return entityList;
    }

    /**
     * Runs one content-provider query per id, keeps the input order, and drops ids for which
     * getContactById returns null.
     */
    public List<LocalContactEntity> getLocalContactsByIds(List<String> contactIds) {
        List<LocalContactEntity> entityList = new ArrayList<>();
        for (String id : contactIds) {
            LocalContactEntity entity = getContactById(id);
            if (entity != null) {
                entityList.add(entity);
            }
        }
        return entityList;
    }

    /**
     * Unlike the bulk read, empty values are skipped here, and the result is null when the contact
     * has no name, company, number or email.
     */
    public LocalContactEntity getContactById(String id) {
        List<String> mobileList = new ArrayList<>();
        List<String> emailList = new ArrayList<>();
        LocalContactEntity contactEntity = new LocalContactEntity();
        contactEntity.setId(id);
        // Set before the query; handleContact sets the same two values again on any contact it
        // accepts.
        contactEntity.setNodeType(21);
        contactEntity.setType(10);
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{ContactsContract.Data.DATA1,
                CONTACT_MIMETYPE}, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{id}, SORT_ORDER);
        if (null != cursor) {
            try {
                while (cursor.moveToNext()) {
                    String mimeType = cursor.getString(cursor.getColumnIndex(CONTACT_MIMETYPE));
                    String value = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    switch (mimeType) {
                        case CONTACT_NAME: // name
                            contactEntity.setOriginalName(value);
                            break;
                        case CONTACT_NUMBER: // phone number
                            mobileList.add(handleNumber(value));
                            break;
                        case CONTACT_EMAIL:
                            emailList.add(value);
                            break;
                        case CONTACT_COMPANY:
                            contactEntity.setEnterpriseName(value);
                            break;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return handleContact(contactEntity, mobileList, emailList);
    }

    /**
     * The order of the four searches matters: an entity that matched by name is not added again by
     * a later number, email or company match, so each entity appears once with its first match.
     * Note that the name search sorts allList in place.
     */
    public List<SearchResultEntity<LocalContactEntity>> getSearchLocalContacts(String key, List<LocalContactEntity> allList) {
        List<SearchResultEntity<LocalContactEntity>> results = new ArrayList<>();
        getSearchLocalContactsByName(results, allList, key);
        getSearchLocalContactsByNumber(results, allList, key);
        getSearchLocalContactsByEmail(results, allList, key);
        getSearchLocalContactsByCompany(results, allList, key);
        return results;
    }

    /**
     * Keys that start with a digit, '/' or '+' only match as a plain substring of the name. Any
     * other key tries, in order: a case-sensitive prefix for all-Latin names and keys, a substring
     * for other names, the initials, then PinyinSearchUtil.
     */
    public void getSearchLocalContactsByName(List<SearchResultEntity<LocalContactEntity>> list, List<LocalContactEntity> allList, String key) {
        // Sorts the caller's list in place, so results come out in FirstLetterComparator order and
        // the caller's list order changes.
        Collections.sort(allList, new FirstLetterComparator());
        if (key.matches("^([0-9]|[/+]).*")) {
            for (LocalContactEntity cEntity : allList) {
                if (cEntity.getName() != null && cEntity.getName().contains(key)) {
                    setResult(key, list, cEntity, 1);
                }
            }
        } else {
            for (LocalContactEntity cEntities : allList) {
                if (cEntities.getName() != null) {
                    NamePinyinUnit namePinyinUnit = cEntities.getPinyinSearchUnit();
                    String simpleSpell = getSimpleSpell(namePinyinUnit);
                    Boolean startsWith = false;
                    Boolean isEn = false;
                    if (cEntities.getName().matches("[a-zA-Z]+")) {
                        isEn = true;
                    }
                    // The prefix test applies only when both the name and the key are purely ASCII
                    // letters, and it is case-sensitive.
                    if ((key.matches("[a-zA-Z]+")) && (isEn == true)) {
                        startsWith = cEntities.getName().startsWith(key);
                    }
                    Boolean isContain = cEntities.getName().contains(key);
                    // The index in the initials string is reused as an index in the name, which
                    // works when each name character gives one initial. Example: initials "zs" and
                    // key "S" give index 1, so the highlighted text is the name's character at
                    // position 1.
                    int index = simpleSpell.toLowerCase().indexOf(key.toLowerCase());
                    if (startsWith) {
                        setResult(key, list, cEntities, 1);
                    } else if (isContain && !isEn) {
                        setResult(key, list, cEntities, 1);
                    } else if (index != -1) {
                        // Guards the substring when the initials string is longer than the name.
                        if (cEntities.getName().length() >= (index + key.length())) {
                            String substring = cEntities.getName().substring(index, index + key.length());
                            setResult(substring, list, cEntities, 1);
                        }
                    } else if (namePinyinUnit != null && PinyinSearchUtil.match(namePinyinUnit, key)) {
                        // After a successful match, the matched text is read from the unit's match
                        // keyword and used as the highlighted content.
                        StringBuffer stringBuilder = namePinyinUnit.getMatchKeyword();
                        setResult(stringBuilder.toString(), list, cEntities, 1);
                    }
                }
            }
        }
    }

    /**
     * The response holds one list of readings per character, and entry i is paired with chars[i].
     * A character is marked as pinyin when it has several readings or when its single reading
     * differs from the character itself, ignoring case; a Latin letter that comes back as itself
     * is not.
     */
    private static void setNamePinyinUnit(ArrayList<ArrayList<String>> response, char[] chars, NamePinyinUnit unit) {
        List<SingleNameUnit> infoUnits = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            List<String> strings = response.get(i);
            SingleNameUnit singleNameUnit = new SingleNameUnit();
            List<String> pinyinUnit = new ArrayList<>();
            if (strings.size() > 1) {
                for (String s : strings) {
                    pinyinUnit.add(s);
                }
                singleNameUnit.setPinyinUnit(pinyinUnit);
                singleNameUnit.setSingleName(String.valueOf(chars[i]));
                singleNameUnit.setIsPinyin(true);
            } else {
                if (!strings.get(0).equalsIgnoreCase(String.valueOf(chars[i]))) {
                    pinyinUnit.add(strings.get(0));
                    singleNameUnit.setPinyinUnit(pinyinUnit);
                    singleNameUnit.setSingleName(String.valueOf(chars[i]));
                    singleNameUnit.setIsPinyin(true);
                } else {
                    pinyinUnit.add(strings.get(0));
                    singleNameUnit.setPinyinUnit(pinyinUnit);
                    singleNameUnit.setSingleName(String.valueOf(chars[i]));
                    singleNameUnit.setIsPinyin(false);
                }
            }
            infoUnits.add(singleNameUnit);
        }
        // The base data joins the first reading of every character. Example: readings
        // [["chang","zhang"],["san"]] give "changsan".
        StringBuilder stringBuilder = new StringBuilder();
        for (List<String> list : response) {
            stringBuilder.append(list.get(0));
        }
        unit.setBaseData(stringBuilder.toString());
        unit.setPinyinUnits(infoUnits);
    }

    /**
     * Duplicates are detected by reference identity on the contact entity, so the first call for
     * an entity wins and later calls with other keys or match types are dropped. Each call scans
     * the whole list, so a full search is quadratic in the number of results.
     */
    private static void setResult(String key, List<SearchResultEntity<LocalContactEntity>> list, LocalContactEntity cEntity, int MatchType) {
        boolean isContain = false;
        SearchResultEntity<LocalContactEntity> entity = new SearchResultEntity<>();
        MatchContentEntity matchContentEntity = new MatchContentEntity();
        List<MatchContentEntity> matchContentEntities = new ArrayList<>();
        matchContentEntity.setSourceContent(key);
        matchContentEntity.setMatchType(MatchType);
        matchContentEntities.add(matchContentEntity);
        entity.setData(cEntity);
        entity.setMatchContentEntity(matchContentEntities);
        for (SearchResultEntity<LocalContactEntity> entities : list) {
            if (entities.getData() == cEntity) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            list.add(entity);
        }
    }

    /**
     * Collects the first letter of the first reading of each leading pinyin unit, stopping at the
     * first unit that is not pinyin. Example: units "zhang","san" give "zs"; a name that starts
     * with a Latin letter gives "".
     */
    private static String getSimpleSpell(NamePinyinUnit namePinyinUnit) {
        String spell = "";
        if (namePinyinUnit == null) {
            return spell;
        }
        for (int i = 0; i < namePinyinUnit.getPinyinUnits().size(); i++) {
            List<String> strings = namePinyinUnit.getPinyinUnits().get(i).getPinyinUnit();
            if (namePinyinUnit.getPinyinUnits().get(i).isPinyin()) {
                spell += strings.get(0).substring(0, 1);
            } else {
                break;
            }
        }
        return spell;
    }

    /**
     * Each stored number is matched by prefix, after handleNumber has removed spaces and a leading
     * '+' block when the contact was read.
     */
    public void getSearchLocalContactsByNumber(List<SearchResultEntity<LocalContactEntity>> list, List<LocalContactEntity> allList, String key) {
        for (LocalContactEntity cEntity : allList) {
            if (cEntity.hasMobile()) {
                for (String s : cEntity.getMobiles()) {
                    if (s.startsWith(key)) {
                        setResult(key, list, cEntity, 4);
                    }
                }
            }
        }
    }

    /**
     * Email prefix match is case-sensitive.
     */
    public void getSearchLocalContactsByEmail(List<SearchResultEntity<LocalContactEntity>> list, List<LocalContactEntity> allList, String key) {
        for (LocalContactEntity cEntity : allList) {
            if (cEntity.hasEmails()) {
                for (String s : cEntity.getEmails()) {
                    if (s.startsWith(key)) {
                        setResult(key, list, cEntity, 5);
                    }
                }
            }
        }
    }

    /**
     * Unlike the number and email searches, the company search matches the key anywhere in the
     * company name.
     */
    public void getSearchLocalContactsByCompany(List<SearchResultEntity<LocalContactEntity>> list, List<LocalContactEntity> allList, String key) {
        for (LocalContactEntity cEntity : allList) {
            if ((cEntity.getEnterpriseName() != null) && (cEntity.getEnterpriseName().contains(key))) {
                setResult(key, list, cEntity, 17);
            }
        }
    }

    /**
     * Fills the first number and email, picks a display name, and builds the pinyin data. It
     * returns null only when the contact has no name, company, number or email, which is how
     * callers drop empty raw contacts.
     */
    private LocalContactEntity handleContact(LocalContactEntity contactEntity, List<String> mobileList, List<String> emailList) {
        if (emailList.size() != 0) {
            contactEntity.setEmails(emailList);
            contactEntity.setEmail(emailList.get(0));
        }
        if (mobileList.size() != 0) {
            contactEntity.setMobiles(mobileList);
            contactEntity.setDialMobile(mobileList.get(0));
        }
        // Fallback order for the name is company, then first number, then first email. Example: a
        // contact with only a number is named by that number.
        if (TextUtils.isEmpty(contactEntity.getName()) || contactEntity.getName() == null) {
            if (!TextUtils.isEmpty(contactEntity.getEnterpriseName())) {
                contactEntity.setOriginalName(contactEntity.getEnterpriseName());
            } else if (contactEntity.hasMobile()) {
                contactEntity.setOriginalName(contactEntity.getMobiles().get(0));
            } else if (contactEntity.hasEmails()) {
                contactEntity.setOriginalName(contactEntity.getEmails().get(0));
            } else {
                return null;
            }
        }
        contactEntity.setNodeType(21);
        contactEntity.setType(10);
        char[] chars = contactEntity.getName().toCharArray();
        Response<ArrayList<ArrayList<String>>> response = Pinyin.getPinyin(contactEntity.getName());
        // On a pinyin failure the contact is still returned, without a pinyin unit, so the name
        // search can only match it by plain prefix or substring.
        if (!response.isSuccess()) {
            YLog.i(TAG, "pinyin = " + response + " is fail code = " + response.getBizCode() + "  message = " + response.getMessage());
        } else {
            NamePinyinUnit namePinyinUnit = new NamePinyinUnit();
            if (response.getData() != null) {
                setNamePinyinUnit(response.getData(), chars, namePinyinUnit);
                contactEntity.setPinyinSearchUnit(namePinyinUnit);
                contactEntity.setPinyin(namePinyinUnit.getBaseData());
            }
        }
        return contactEntity;
    }

    /**
     * When the text contains '+' and is longer than three characters, its first three characters
     * are dropped, then all spaces are removed. Example: "+12 345 678" becomes " 345 678" and then
     * "345678".
     */
    private static String handleNumber(String s) {
        if (s.contains("+") && s.length() > 3) {
            s = s.substring(3);
        }
        return s.replace(" ", "");
    }
}
