/*
 * Two static native search calls, one taking a ContactMatchType mode and one going to the server,
 * each returning a Response around a list of ContactMatchRecord.
 */
package com.lanvilio.aqua.contact_search;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class ContactSearch {

    /**
     * The annotation on matchType is source-only and is not enforced by the compiler, so any int
     * compiles in that position.
     */
    public native static Response<ArrayList<ContactMatchRecord>> matchContact(ContactSearchCondition searchCondition,
                                                                              @ContactMatchType int matchType,
                                                                              int searchTimeout);

    public native static Response<ArrayList<ContactMatchRecord>> matchContactFromServer(ContactSearchCondition searchCondition,
                                                                                        int searchTimeout);
}
