/*
 * Declares the asynchronous search API that ARouter resolves. Each method starts a search or
 * history operation, returns the AsyncTask running it and reports the result through a CallBack
 * typed by the entity returned, such as SessionEntity, ChatFavoriteEntity or ContactNodeEntity.
 * Because it extends IProvider, an implementation is obtained by PATH, and ARouter calls
 * init(Context) on it when creating it.
 */
package com.lanvilio.ylsearch;

import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;

import java.util.List;

/**
 * desc 搜索组件入口-api
 */
public interface ISearchApiRouter extends IProvider {

    /**
     * Route key under which an implementation is registered. It differs from
     * IOldSearchApiRouter.PATH.
     */
    String PATH = "/ycloudsearchservice/router";
    //----~ session
    AsyncTask searchSessions(SearchParams searchParams, CallBack<MixSearchEntity<SessionEntity>, Void> callBack);

    AsyncTask searchMessages(SearchParams searchParams, CallBack<MixSearchEntity<SessionEntity>, Void> callBack);

    AsyncTask addHistoryRecord(int type, String id, CallBack<Boolean, Void> callBack);

    /**
     * The wildcard element type lets one list hold MixSearchEntity values of different entity
     * types, so each element must be checked before casting.
     */
    AsyncTask queryHistoryRecord(List<Integer> types, CallBack<List<MixSearchEntity<?>>, Void> callBack);

    /**
     * Takes no filter, unlike queryHistoryRecord, and reports success as a Boolean through the
     * callback.
     */
    AsyncTask clearHistoryRecord(CallBack<Boolean, Void> callBack);

    AsyncTask searchContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    /**
     * The only search whose results are ChatFavoriteEntity. The other searches give either
     * SessionEntity or ContactNodeEntity.
     */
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
     * Overload that adds a list of Integer roomTypes to the three-argument searchMeetingRoom. Both
     * report ContactNodeEntity results.
     */
    AsyncTask searchMeetingRoom(SearchParams searchParams, List<Integer> roomTypes, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask dialSearchContacts(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask search(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchContactsRobotsIncludeInvalidWithoutService(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchGlobalContactsIncludeInvalid(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    AsyncTask searchServiceAccount(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

}
