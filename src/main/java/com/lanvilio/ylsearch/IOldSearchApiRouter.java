/*
 * Declares an asynchronous search API over sessions, messages, contacts, favourites, meeting rooms
 * and search history. Each call takes its inputs, returns the AsyncTask doing the work and
 * delivers the outcome through a CallBack whose second type argument is Void. Unlike
 * ISearchApiRouter it does not extend IProvider and its PATH string differs, though both declare
 * the same methods.
 */
package com.lanvilio.ylsearch;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;

import java.util.List;

public interface IOldSearchApiRouter {
    /**
     * Differs from ISearchApiRouter.PATH, so the two contracts are looked up under separate
     * strings.
     */
    String PATH = "/oldsearchservice/router";
    //----~ session
    AsyncTask searchSessions(SearchParams searchParams, CallBack<MixSearchEntity<SessionEntity>, Void> callBack);

    /**
     * The result entity type is SessionEntity, the same as for searchSessions. No separate message
     * entity type appears in the signature.
     */
    AsyncTask searchMessages(SearchParams searchParams, CallBack<MixSearchEntity<SessionEntity>, Void> callBack);

    /**
     * Along with the other history methods, takes no SearchParams. An entry is named by an int
     * type plus a String id, and the outcome comes back as a Boolean.
     */
    AsyncTask addHistoryRecord(int type, String id, CallBack<Boolean, Void> callBack);

    /**
     * Because each element is a MixSearchEntity of a wildcard type, one list may mix entity types,
     * so callers must check and cast each element.
     */
    AsyncTask queryHistoryRecord(List<Integer> types, CallBack<List<MixSearchEntity<?>>, Void> callBack);

    AsyncTask clearHistoryRecord(CallBack<Boolean, Void> callBack);

    AsyncTask searchContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchFavourite(SearchParams searchParams, CallBack<MixSearchEntity<ChatFavoriteEntity>, Void> callBack);

    AsyncTask searchSessionBox(SearchParams searchParams, CallBack<MixSearchEntity<SessionEntity>, Void> callBack);

    AsyncTask searchPersonalContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchContactsRobotsWithoutService(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchScheduleOrderContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchOrg(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchOrgAndContact(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchTransferContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchThirdPartyDevice(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchSelectMeetingContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchMeetingRoom(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    /**
     * Overload of searchMeetingRoom that adds a list of Integer roomTypes. The three-argument form
     * takes none.
     */
    AsyncTask searchMeetingRoom(SearchParams searchParams, List<Integer> roomTypes, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask dialSearchContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask search(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchContactsRobotsIncludeInvalidWithoutService(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchGlobalContactsIncludeInvalid(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchServiceAccount(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

}
