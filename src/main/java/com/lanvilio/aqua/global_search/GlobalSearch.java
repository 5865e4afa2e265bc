package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Every method is native and returns a Response wrapper. The native library must be linked before
 * the first call, or Java throws UnsatisfiedLinkError. Condition objects are passed by reference,
 * so their lists are read at call time.
 */
public class GlobalSearch {
    /**
     * 全局搜索模块，对各个模块（联系人、聊天记录、收藏、下载的文件）进行搜索
     *
     * @param matchParamConfigMap 模块匹配段数，例如：{Contact, 2}表示联系人搜索结果最大命中个数为2
     * @param keywords            关键字
     * @return 搜索命中结果
     */
    public static native Response<ArrayList<BizMatchRecords>> matchAllBiz(@NonNull ArrayList<BizCountLimitCondition> matchParamConfigMap,
                                                                         @NonNull ArrayList<String> keywords);

    /**
     * 联系人模块搜索
     *
     * @param condition      搜索条件
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchContact(@NonNull ContactSearchCondition condition, int resultMaxCount, int startIndex);

    /**
     * 联系人模块搜索(从服务器)
     *
     * @param condition      搜索条件
     * @param resultMaxCount 最大个数
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchContactFromServer(@NonNull ContactSearchCondition condition, int resultMaxCount);

    /**
     * 聊天记录模块搜索
     *
     * @param keywords       关键字
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchImSessionBox(@NonNull ArrayList<String> keywords, int resultMaxCount, int startIndex);

    /**
     * 聊天的消息模块搜索
     *
     * @param condition      搜索条件
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchImMessage(@NonNull ImChatSearchCondition condition, int resultMaxCount, int startIndex);

    /**
     * 搜索会话文件
     *
     * @param sid               会话id
     * @param keywords          关键字
     * @param isFuzzy           是否模糊查找
     * @param resultMaxCount    分页条件：查询最大条数
     * @param startIndex        分页条件：查询起始索引  取SearchMetaData.mHasMoreAfter或者SearchMetaData.mHasMoreBefore
     * @return Response<BizMatchRecords>
     */
    public static native Response<BizMatchRecords> matchImSessionFile(@NonNull String sid, @NonNull ArrayList<String> keywords, boolean isFuzzy, int resultMaxCount, int startIndex);

    /**
     * 群组模块搜索
     *
     * @param condition      搜索条件
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchImGroupSession(@NonNull ImSessionSearchCondition condition, int resultMaxCount, int startIndex);

    /**
     * 收藏模块搜索
     *
     * @param condition      搜索条件
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchFavourite(@NonNull FavouriteCondition condition, int resultMaxCount, int startIndex);

    /**
     * 下载文件模块搜索
     *
     * @param keywords       关键字
     * @param resultMaxCount 最大个数
     * @param startIndex     开始索引
     * @return 搜索命中结果
     */
    public static native Response<BizMatchRecords> matchDownloadFile(@NonNull ArrayList<String> keywords, int resultMaxCount, int startIndex);

    /**
     * 搜索：添加记录
     *
     * @param bizType bizType
     * @param examplesString examplesString
     */
    public static native Response<Void> addHistoryRecord(@BizType int bizType, @NonNull String examplesString);

    /**
     * 搜索：查询记录
     *
     * @param filterTypes filterTypes
     * @return ArrayList<BizHistoryRecord>
     */
    public static native Response<ArrayList<BizHistoryRecord>> queryHistoryRecord(@Nullable ArrayList<BizType.Data> filterTypes);

    /**
     * 搜索：清空记录
     * @return Response<Void>
     */
    public static native Response<Void> clearHistoryRecord();

    /**
     * 搜索：获得搜索历史记录最大个数
     * @return int
     */
    public static native Response<Integer> queryHistoryRecordUpperLimit();

    /**
     * 搜索：设置记录最大个数
     *
     * @param upperLimit upperLimit
     * @return Response<Void>
     */
    public static native Response<Void> setHistoryRecordCountLimit(int upperLimit);

    /**
     * 搜索：获取已保存的搜索历史数
     * @return int
     */
    public static native Response<Integer> queryHistoryRecordCount();
}
