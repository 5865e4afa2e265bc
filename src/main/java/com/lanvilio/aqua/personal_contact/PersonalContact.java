package com.lanvilio.aqua.personal_contact;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Every method is static and native, so this class keeps no state. Queries return a Response at
 * once; add, edit, delete, import and export report through their Callback. The int type of
 * queryPersonalContactNodesInfoByNumberType takes ByNumberType values, and the language of
 * exportFile and exportTemplate takes LanguageType values. Child-node types go in as wrappers,
 * e.g. new PersonalNodeType.Data(PersonalNodeType.Member).
 */
public class PersonalContact {
    
    /**
     * Does nothing; all calls go through the static methods.
     */
    public PersonalContact() {
    }
    
    /**
     * 根据版本查询联系人变更列表
     * @param version 版本
     * @param count 数量
     * @return 查询结果
     */
    public native static Response<ArrayList<PersonalContactChangeNode>> queryChangeListByVersion(long version, int count);

    /**
     * 添加联系人节点信息变更通知的接口
     * @param observer 观察者
     */
    public native static void addObserver(PersonalContactObserver observer);

    /**
     * 移除联系人节点信息变更通知的接口
     * @param observer 观察者
     */
    public native static void removeObserver(PersonalContactObserver observer);

    /**
     * 查询联系人节点信息
     * @param ids id
     * @return 查询结果
     */
    public native static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactNodesInfoById(ArrayList<PersonalContactId> ids);

    /**
     * 查询子节点信息
     * @param id id
     * @param types 类型
     * @param start 起始
     * @param count 数量
     * @return 查询结果
     */
    public native static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactChildNodesInfo(PersonalContactId id, ArrayList<PersonalNodeType.Data> types, int start, int count);

    /**
     * 批量查询节点通讯录信息
     * @param nums 账号
     * @return 查询结果
     */
    public native static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactNodesInfoByNumber(ArrayList<String> nums);

    /**
     * 根据账号以及类型（帐号/无帐号）搜索联系人
     * @param nums 账号列表
     * @param type 类型（帐号/无帐号）
     * @return 查询结果
     */
    public native static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactNodesInfoByNumberType(ArrayList<String> nums, int type);

    /**
     * 添加分组
     * @param info 组信息
     * @param callback 返回操作响应结果
     */
    public native static void addGroup(PersonalContactDetailInfo info, Callback<String> callback);

    /**
     * 编辑分组
     * @param id id
     * @param info 组信息
     * @param callback 返回操作响应结果
     */
    public native static void editGroup(PersonalContactId id, PersonalContactDetailInfo info, Callback<Void> callback);

    /**
     * 删除分组
     * @param id id
     * @param callback 返回操作响应结果
     */
    public native static void deleteGroup(PersonalContactId id, Callback<Void> callback);

    /**
     * 添加联系人
     * @param info 成员信息
     * @param callback 返回操作响应结果
     */
    public native static void addMember(PersonalContactDetailInfo info, Callback<String> callback);

    /**
     * 修改联系人
     * @param id id
     * @param info 成员信息
     * @param callback 返回操作响应结果
     */
    public native static void editMember(PersonalContactId id, PersonalContactDetailInfo info, Callback<Void> callback);

    /**
     * 批量删除联系人
     * @param ids id
     * @param callback 返回操作响应结果
     */
    public native static void deleteMember(ArrayList<PersonalContactId> ids, Callback<Void> callback);

    /**
     * 批量添加联系人
     * @param infos 成员信息
     * @param callback 返回操作响应结果
     */
    public native static void batchAddMembers(ArrayList<PersonalContactDetailInfo> infos, Callback<ArrayList<BatchAddResult>> callback);

    /**
     * 导入联系人
     * @param file 文件名
     * @param callback 返回操作响应结果
     */
    public native static void importMembers(String file, Callback<ImportResult> callback);

    /**
     * 导出联系人
     * @param source 源文件
     * @param target 目标文件
     * @param language 语言
     * @param callback 返回操作响应结果
     */
    public native static void exportFile(String source, String target,int language, Callback<Void> callback);

    /**
     * 导出导入通讯录模板
     * @param file filepath
     * @param language 语言
     * @param callback 返回操作响应结果
     */
    public native static void exportTemplate(String file,int language, Callback<Void> callback);
}
