/*
 * Static native bindings for adding, reading, modifying, deleting, paging and searching local
 * contacts, each returning its result wrapped in a Response. addLocalContact yields a Long in its
 * Response, while the by-id query, delete and modify calls take a long uid.
 */
package com.lanvilio.aqua.local_contact;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class LocalContact {

    public static native Response<Long> addLocalContact(String name, String searchKey, ArrayList<LocalContactExternInfo> externInfos);

    public static native Response<Long> queryLocalContactCount();

    public static native Response<LocalContactInfo> queryLocalContactById(long uid);

    public static native Response<Boolean> deleteLocalContact(long uid);

    /**
     * The list and search calls page with an int start and length; nothing on the Java side checks
     * those values before they reach native code.
     */
    public static native Response<ArrayList<LocalContactInfo>> queryLocalContactList(int start, int length);

    public static native Response<ArrayList<LocalContactInfo>> queryLocalContactByName(String name, int start, int length);

    public static native Response<ArrayList<LocalContactInfo>> queryLocalContactByExternInfo(String type, String info, int start, int length);

    public static native Response<ArrayList<LocalContactInfo>> searchLocalContactByType(String type, String key, int start, int length);

    public static native Response<ArrayList<LocalContactInfo>> searchLocalContact(String key, int start, int length);

    public static native Response<Boolean> modifyLocalContact(long uid, String name, String searchKey, ArrayList<LocalContactExternInfo> externInfos);
}
