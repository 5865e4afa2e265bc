package com.lanvilio.service.meeting.ylservice.model;

/**
 * Builder-style search options. Each mutator returns this, so calls chain before toJson.
 */
public class SearchExtParams implements com.lanvilio.ylservice.model.IModel {
    //    bGetName    0: 不需要获取联系人姓名
    //                1: 需要获取联系人姓名
    private int bGetName = 0;
    //    bGetLeaves  0: 不需要获取该联系人下所有的叶子联系人信息
    //                1: 需要获取该联系人下所有的叶子联系人信息
    private int bGetLeaves = 1;
    //    filterOutType   逗号分隔的数据类型，为空表示不过滤
    //                    0 AC用户
    //                    1 所有设备
    //                    2 视频终端
    //                    3 房间
    //                    4 普通区域
    //                    5 分公司区域
    //                    6 IVR语音服务器
    //                    7 group服务器
    //                    8 VideoWall服务
    //                    9 未注册房间
    //                    10 coffa同屏码
    //                    11 用户的离线消息
    //                    12 移动客户端
    //                    13 归档服务
    //                    14 webex(只有AC适用)
    //                    15 网络粒子(只有AC适用)
    //                    16 其他
    //                    17 预埋用户
    //                    18 移动用户
    //                    19 个人VMR
    //                    20 mooc
    //                    21 无纸化会议
    //                    22 参会者
    //                    23 LDAP联系人
    //                    24 AVF(视频辅助编码)
    //                    25 教育云
    //                    26 云视频
    //                    27 第三方协议导入的用户
    //                    28 coffa视图站点
    //                    29 coffa(包括AC)
    //                    30 BYOD(包括AC)
    //                    31 第三方SIP用户(包括AC)
    //                    32 上下级关系区域
    //                    33 第三方用户
    //                    34 网络小屏
    //                    35 多人个人虚拟群
    //                    36 虚拟群
    //                    37 房间群
    private String mFilterOutType = "";
    //    index
    private int mIndex = 0;
    //    number
    private int mNumber = 100;

    public static final String FILTER_TYPE_VMR = "vmr";
    public static final String FILTER_TYPE_DEVICE = "device";
    /**
     * Same value as the mNumber default of 100.
     */
    public static final int SEARCH_RESULT_DEFAULT_COUNT = 100;

    public SearchExtParams() {
    }

    public SearchExtParams enableGetName() {
        this.bGetName = 1;
        return this;
    }

    public SearchExtParams disableGetName() {
        this.bGetName = 0;
        return this;
    }

    public SearchExtParams enableGetLeaves() {
        this.bGetLeaves = 1;
        return this;
    }

    /**
     * Every call appends the argument, preceded by a comma unless the list is still empty. Earlier types remain, and nothing here
     * removes or deduplicates them.
     */
    public SearchExtParams addFilterOutType(String filterOutType) {
        this.mFilterOutType += (this.mFilterOutType.isEmpty() ? "" : ",") + filterOutType;
        return this;
    }

    public SearchExtParams disableGetLeaves() {
        this.bGetLeaves = 0;
        return this;
    }

    public SearchExtParams setSearchIndex(int index) {
        this.mIndex = index;
        return this;
    }

    public SearchExtParams setSearchResultCount(int count) {
        this.mNumber = count;
        return this;
    }

    /**
     * filterOutType is placed between quotes exactly as stored. With the defaults the output is
     * {"bGetName":0,"bGetLeaves":1,"filterOutType":"","index":0,"number":100}.
     */
    public String toJson() {
        StringBuffer sbBuffer = new StringBuffer("{\"bGetName\":");
        sbBuffer.append(bGetName)
                .append(",\"bGetLeaves\":")
                .append(bGetLeaves)
                .append(",\"filterOutType\":\"")
                .append(mFilterOutType)
                .append("\",\"index\":")
                .append(mIndex)
                .append(",\"number\":")
                .append(mNumber)
                .append("}");
        return sbBuffer.toString();
    }
}
