/*
 * Collects the filters for one search into one object read through getters: keywords, member and
 * session lists, message, sender and favourite types, a time window, paging and contact kinds.
 * Each static factory starts from commonBuilder, which splits the keyword and sets offset and
 * countLimit, then adds the filters its search needs and calls build, which copies every builder
 * field across. The builder is package-private, so outside this package the factories are the only
 * way to fill keys, sessions, times and paging. The contact and favourite lists and canReturnEmpty
 * can still be changed afterwards through setters.
 */
package com.lanvilio.ylservice.search.parms;

import android.text.TextUtils;

import com.lanvilio.ylservice.search.MessageSender;
import com.lanvilio.ylservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchParams {
    /**
     * Null when the keyword was null or empty; otherwise the words produced by setKeys.
     */
    private List<String> keys;              // 关键字搜索:多个关键词以空格间隔匹配
    private List<String> memberId;          // 搜索成员:参与人列表(与会话ID不能同时存在)
    /**
     * Starts true; among the factories only buildFilterSearchImageParam clears it, and
     * canReturnEmpty() requires it alongside empty keys and filters.
     */
    private boolean canReturnEmpty = true;   // 为空是否返回空结果
    private List<String> sessionId;         // 搜索会话ID:搜索指定聊天会话的消息(与参与人列表不能同时存在)
    private List<Integer> messageTypeList;  // 消息类型，非空的情况下，取其中的某些类型
    /**
     * Both times default to 0L, but the builder setters take a Long and store null as given, so
     * readers must allow null as well as 0.
     */
    private Long startTime = 0L;            // 开始时间
    private Long endTime = 0L;              // 结束时间
    private int offset = 0;                 // 用于分页
    private int countLimit = 0;             // 最大条数：为了防止错误数据从而限制最大范围
    private boolean filterInvalidSession;   // 是否过滤无效的会话(无消息、无群成员数据等情况)
    /**
     * Null means no mode chosen; any non-null value, even 0, counts as a filter in isFilterEmpty.
     */
    private Integer sessionSearchType = null; //0:接待员模式，1:管理员模式
    /**
     * No factory sets personalNodeTypes, contactNodeTypes, contactMatchType, contactStatusTypes or
     * searchFields; they stay null unless a caller uses the setters on the builder or on the built
     * object.
     */
    private List<Integer> personalNodeTypes = null; // 结果返回联系人类型 NodeType.Staff等
    private List<Integer> contactNodeTypes = null; //内部和外部的群组结果
    private Integer contactMatchType = null; //检索类型：例如根据姓名的简拼、全拼、首字母等检索,，需要通过协议设置检索条件
    private List<Integer> contactStatusTypes = null; //联系人结果查询
    private List<MessageSender> messageSenders = null; //按消息发送者过滤
    private List<Integer> favouriteTypeList = null; //类型：文本、图片、视频等
    private List<Integer> searchFields = null; //通用搜索联系人的字段，名称、手机号、公司名称等
    /**
     * Defaults to false; only buildSearchContactWithAppRobotEnable sets it, and SearchParams
     * itself has no setter for it.
     */
    private boolean enableAppRobt;     //联系人搜索是否包含应用机器人 true 包含，false 不包含


    /**
     * Keyword and paging only; every other filter keeps its default, so an empty keyword gives
     * params for which canReturnEmpty() is true.
     */
    public static SearchParams buildCommon(String keyWorld, Integer offset, Integer countLimit) {
        return commonBuilder(keyWorld, offset, countLimit).build();
    }

    /**
     * Same as buildCommon but also records whether contact search should include application
     * robots.
     */
    public static SearchParams buildSearchContactWithAppRobotEnable(String keyWorld, Integer offset, Integer countLimit, boolean enable) {
        return commonBuilder(keyWorld, offset, countLimit).setEnableAppRobt(enable).build();
    }

    /**
     * Keyword and paging with filterInvalidSession set to true; that flag is not checked by
     * canReturnEmpty().
     */
    public static SearchParams buildSearchSessionExcludeInvalid(String keyWorld, Integer offset, Integer countLimit) {
        return commonBuilder(keyWorld, offset, countLimit).setFilterInvalidSession(true).build();
    }

    /**
     * Adds a start time to the invalid-session filter; endTime stays 0L.
     */
    public static SearchParams buildGlobalSearchSessionExcludeInvalid(String keyWorld,Long startTime, Integer offset, Integer countLimit) {
        return commonBuilder(keyWorld, offset, countLimit).setFilterInvalidSession(true).setStartTime(startTime).build();
    }

    /**
     * Passing false to setFilterInvalidSession matches the builder default, so this differs from
     * the method above only in that flag.
     */
    public static SearchParams searchGlobalSearchSessionIncludeInvalid(String keyWorld, Long startTime, Integer offset, Integer countLimit) {
        return commonBuilder(keyWorld, offset, countLimit).setFilterInvalidSession(false).setStartTime(startTime).build();
    }


    /**
     * Builds exactly what buildCommon builds.
     */
    public static SearchParams buildGlobalSearchSession(String keyWorld, Integer offset, Integer countLimit) {
        return commonBuilder(keyWorld, offset, countLimit).build();
    }

    /**
     * A non-null sessionSearchType or a non-empty memberId makes isFilterEmpty false, so
     * canReturnEmpty() is false for these params even with no keyword.
     */
    public static SearchParams buildGlobalSearchSessionExcludeInvalid(String keyWorld, Integer sessionSearchType, List<String> memberId, Integer offset, Integer countLimit){
        return commonBuilder(keyWorld, offset, countLimit).setFilterInvalidSession(true).setSessionSearchType(sessionSearchType).setMemberId(memberId).build();
    }

    /**
     * Same as the previous method except that invalid sessions are kept.
     */
    public static SearchParams buildGlobalSearchSessionIncludeInvalid(String keyWorld, Integer sessionSearchType, List<String> memberId, Integer offset, Integer countLimit){
        return commonBuilder(keyWorld, offset, countLimit).setFilterInvalidSession(false).setSessionSearchType(sessionSearchType).setMemberId(memberId).build();
    }

    /**
     * Keyword plus a start and end time; isFilterEmpty does not check times, so a time range alone
     * still lets canReturnEmpty() return true.
     */
    public static SearchParams buildGlobalSearchMessageParam(String keyWorld, Long startTime, Long endTime, Integer offset, Integer countLimit){
        return commonBuilder(keyWorld, offset, countLimit).setStartTime(startTime).setEndTime(endTime).build();
    }

    //通用搜索收藏
    public static SearchParams buildSearchFavouriteParam(String keyWorld, List<Integer> favouriteTypeList, Integer offset, Integer countLimit){
        // isFilterEmpty does not include the favourite type list, so a type filter with an empty
        // keyword still reports canReturnEmpty() as true.
        return commonBuilder(keyWorld, offset, countLimit).setFavouriteTypeList(favouriteTypeList).build();
    }

    /**
     * Combines sender, session and message-type filters with a time window; any non-empty one of
     * the three lists makes canReturnEmpty() false.
     */
    public static SearchParams buildFilterSearchMessageParam(String keyWorld, List<MessageSender> messageSenders, List<String> chatSessionId, List<Integer> messageTypeList, Long startTime, Long endTime, Integer offset, Integer countLimit){
        return commonBuilder(keyWorld, offset, countLimit).setMessageSenders(messageSenders).setSessionId(chatSessionId).setMessageTypeList(messageTypeList).setStartTime(startTime).setEndTime(endTime).build();
    }

    /**
     * Body is identical to buildFilterSearchMessageParam, so both return equal parameters for
     * equal arguments.
     */
    public static SearchParams buildChatFilterSearchMessageParam(String keyWorld, List<MessageSender> messageSenders, List<String> chatSessionId, List<Integer> messageTypeList, Long startTime, Long endTime, Integer offset, Integer countLimit){
        return commonBuilder(keyWorld, offset, countLimit).setMessageSenders(messageSenders).setSessionId(chatSessionId).setMessageTypeList(messageTypeList).setStartTime(startTime).setEndTime(endTime).build();
    }

    /**
     * No keyword, and canReturnEmpty is cleared, so canReturnEmpty() is false even when no session
     * or type is given: keys null, filters empty and flag false give false.
     */
    public static SearchParams buildFilterSearchImageParam(List<String> chatSessionId, List<Integer> messageTypeList, Long startTime, Long endTime, Integer offset, Integer countLimit){
        return commonBuilder(null, offset, countLimit).setCanReturnEmpty(false).setSessionId(chatSessionId).setMessageTypeList(messageTypeList).setStartTime(startTime).setEndTime(endTime).build();
    }


    /**
     * Offset and countLimit are unboxed into the builder's int setters, so a null Integer throws
     * NullPointerException here; a null or empty keyword leaves keys null.
     */
    private static SearchParams.SearchParamsBuilder commonBuilder(String keyWorld, Integer offset, Integer countLimit) {
        return new SearchParams.SearchParamsBuilder().setKeys(keyWorld).setOffset(offset).setCountLimit(countLimit);
    }

    public List<String> getKeys() {
        return keys;
    }

    public List<String> getMemberId() {
        return memberId;
    }

    public boolean isCanReturnEmpty() {
        return canReturnEmpty;
    }

    public void setCanReturnEmpty(boolean canReturnEmpty) {
        this.canReturnEmpty = canReturnEmpty;
    }

    public List<String> getSessionId() {
        return sessionId;
    }

    public List<Integer> getMessageTypeList() {
        return messageTypeList;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getOffset() {
        return offset;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public boolean isFilterInvalidSession() {
        return filterInvalidSession;
    }

    public Integer getSessionSearchType() {
        return sessionSearchType;
    }

    public List<Integer> getPersonalNodeTypes() {
        return personalNodeTypes;
    }

    public void setPersonalNodeTypes(List<Integer> personalNodeTypes) {
        this.personalNodeTypes = personalNodeTypes;
    }

    public List<Integer> getContactNodeTypes() {
        return contactNodeTypes;
    }

    public void setContactNodeTypes(List<Integer> contactNodeTypes) {
        this.contactNodeTypes = contactNodeTypes;
    }

    public Integer getContactMatchType() {
        return contactMatchType;
    }

    public void setContactMatchType(Integer contactMatchType) {
        this.contactMatchType = contactMatchType;
    }

    public List<Integer> getContactStatusTypes() {
        return contactStatusTypes;
    }

    public void setContactStatusTypes(List<Integer> contactStatusTypes) {
        this.contactStatusTypes = contactStatusTypes;
    }

    public List<MessageSender> getMessageSenders() {
        return messageSenders;
    }

    public void setMessageSenders(List<MessageSender> messageSenders) {
        this.messageSenders = messageSenders;
    }

    public List<Integer> getFavouriteTypeList() {
        return favouriteTypeList;
    }

    public void setFavouriteTypeList(List<Integer> favouriteTypeList) {
        this.favouriteTypeList = favouriteTypeList;
    }

    public boolean isEnableAppRobt() {
        return enableAppRobt;
    }

    public List<Integer> getSearchFields() {
        return searchFields;
    }

    public void setSearchFields(List<Integer> searchFields) {
        this.searchFields = searchFields;
    }

    /**
     * True only when there are no keywords, every list in isFilterEmpty is null or empty,
     * sessionSearchType is null and the flag allows it; for example buildCommon("", 0, 20) gives
     * true while buildCommon("a", 0, 20) gives false.
     */
    public boolean canReturnEmpty() { // 为空是否返回空结果
        return isListEmpty(getKeys()) && isFilterEmpty() && canReturnEmpty;
    }

    /**
     * Considers only the member, sender, session and message-type lists and sessionSearchType;
     * time range, favourite types, contact fields and filterInvalidSession are ignored.
     */
    private boolean isFilterEmpty() {
           List<String> memberId = getMemberId();          // 搜索成员:参与人列表(与会话ID不能同时存在)
           List<MessageSender> messageSender = getMessageSenders();
           List<String> sessionId = getSessionId();         // 搜索会话ID:搜索指定聊天会话的消息(与参与人列表不能同时存在)
           List<Integer> messageTypeList = getMessageTypeList();  // 消息类型，非空的情况下，取其中的某些类型
           Integer sessionSearchType = getSessionSearchType();
        return isListEmpty(memberId)
                && isListEmpty(messageSender)
                && isListEmpty(sessionId)
                && isListEmpty(messageTypeList)
                && sessionSearchType == null;
    }

    /**
     * Raw List so one check serves lists of strings, integers and senders alike.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Package-private builder whose fields mirror SearchParams with the same defaults; every
     * setter returns this so factories can chain calls before build.
     */
    static class SearchParamsBuilder {
        private List<String> keys;              // 关键字搜索:多个关键词以空格间隔匹配
        private List<String> memberId;          // 搜索成员:参与人列表(与会话ID不能同时存在)
        private boolean canReturnEmpty = true;
        private List<String> sessionId;         // 搜索会话ID:搜索指定聊天会话的消息(与参与人列表不能同时存在)
        private List<Integer> messageTypeList;  // 消息类型，非空的情况下，取其中的某些类型
        private Long startTime = 0L;
        private Long endTime = 0L;
        private int offset = 0;                 // 用于分页
        private int countLimit = 0;             // 最大条数：为了防止错误数据从而限制最大范围
        private boolean filterInvalidSession;   // 是否过滤无效的会话(无消息、无群成员数据等情况)
        private Integer sessionSearchType = null; //0:接待员模式，1:管理员模式
        private List<Integer> personalNodeTypes = null; // 结果返回联系人类型 NodeType.Staff等
        private List<Integer> contactNodeTypes = null; //内部和外部的群组结果
        private Integer contactMatchType = null; //检索类型：例如根据姓名的简拼、全拼、首字母等检索,，需要通过协议设置检索条件
        private List<Integer> contactStatusTypes = null; //联系人结果查询
        private List<MessageSender> messageSenders = null; //按消息发送者过滤
        private List<Integer> favouriteTypeList = null; //类型：文本、图片、视频等
        private List<Integer> searchFields = null; //通用搜索联系人的字段，名称、手机号、公司名称等
        private boolean enableAppRobt;
        /**
         * Holds the object from the latest build; each build replaces it with a new SearchParams.
         */
        private SearchParams searchParams;

        public SearchParamsBuilder setSessionSearchType(Integer sessionSearchType) {
            this.sessionSearchType = sessionSearchType;
            return this;
        }

        public SearchParamsBuilder() {

        }

        /**
         * Splits on each single space: "a  b" gives ["a", "", "b"] and " a" gives ["", "a"], while
         * trailing spaces add nothing because split drops trailing empties. The ArrayList copy
         * makes the fixed-size Arrays.asList result resizable before StringUtils.removeNull
         * receives it.
         */
        public SearchParamsBuilder setKeys(String keyWorld) {
            if (!TextUtils.isEmpty(keyWorld)) {
                String[] temp = keyWorld.split(" ");
                this.keys = StringUtils.removeNull(new ArrayList<>(Arrays.asList(temp)));
            }
            return this;
        }

        public SearchParamsBuilder setCanReturnEmpty(boolean canReturn) {
            this.canReturnEmpty = canReturn;
            return this;
        }

        public SearchParamsBuilder setMemberId(List<String> memberId) {
            this.memberId = memberId;
            return this;
        }

        public SearchParamsBuilder setSessionId(List<String> sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public SearchParamsBuilder setMessageTypeList(List<Integer> messageTypeList) {
            this.messageTypeList = messageTypeList;
            return this;
        }

        /**
         * Stores the argument as given, including null.
         */
        public SearchParamsBuilder setStartTime(Long startTime) {

            this.startTime = startTime;
            return this;
        }

        public SearchParamsBuilder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Stores the value unchanged, including the default 0; no range check is made.
         */
        public SearchParamsBuilder setCountLimit(int countLimit) {
            this.countLimit = countLimit;
            return this;
        }

        public SearchParamsBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public SearchParamsBuilder setFilterInvalidSession(boolean isTrue) {
            this.filterInvalidSession = isTrue;
            return this;
        }

        public SearchParamsBuilder setPersonalNodeTypes(List<Integer> personalNodeTypes) {
            this.personalNodeTypes = personalNodeTypes;
            return this;
        }
        public SearchParamsBuilder setEnableAppRobt(boolean enableAppRobt) {
            this.enableAppRobt = enableAppRobt;
            return this;
        }

        public SearchParamsBuilder setContactNodeTypes(List<Integer> contactNodeTypes) {
            this.contactNodeTypes = contactNodeTypes;
            return this;
        }

        public SearchParamsBuilder setContactMatchType(Integer contactMatchType) {
            this.contactMatchType = contactMatchType;
            return this;
        }

        public SearchParamsBuilder setContactStatusTypes(List<Integer> contactStatusTypes) {
            this.contactStatusTypes = contactStatusTypes;
            return this;
        }

        public SearchParamsBuilder setMessageSenders(List<MessageSender> messageSenders) {
            this.messageSenders = messageSenders;
            return this;
        }

        public SearchParamsBuilder setFavouriteTypeList(List<Integer> favouriteTypeList) {
            this.favouriteTypeList = favouriteTypeList;
            return this;
        }

        public SearchParamsBuilder setSearchFields(List<Integer> searchFields) {
            this.searchFields = searchFields;
            return this;
        }

        /**
         * Copies each builder field into a new SearchParams; lists are passed by reference, so
         * changes a caller makes to a list after build show in the params. A new field must be
         * copied here, or it keeps the SearchParams default.
         */
        public SearchParams build() {
            searchParams = new SearchParams();
            searchParams.keys = this.keys;
            searchParams.memberId = this.memberId;
            searchParams.sessionId = this.sessionId;
            searchParams.messageTypeList = this.messageTypeList;
            searchParams.startTime = this.startTime;
            searchParams.endTime = this.endTime;
            searchParams.countLimit = this.countLimit;
            searchParams.offset = this.offset;
            searchParams.filterInvalidSession = this.filterInvalidSession;
            searchParams.sessionSearchType = this.sessionSearchType;
            searchParams.canReturnEmpty = canReturnEmpty;
            searchParams.personalNodeTypes = this.personalNodeTypes;
            searchParams.contactNodeTypes = this.contactNodeTypes;
            searchParams.contactMatchType = contactMatchType;
            searchParams.contactStatusTypes = contactStatusTypes;
            searchParams.messageSenders = messageSenders;
            searchParams.favouriteTypeList = favouriteTypeList;
            searchParams.enableAppRobt = enableAppRobt;
            searchParams.searchFields = searchFields;
            return searchParams;
        }
    }
}
