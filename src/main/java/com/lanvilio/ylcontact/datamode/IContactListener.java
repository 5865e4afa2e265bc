/*
 * Callback contract for changes to contact data. It covers tree nodes changed, added or deleted,
 * the company node, general and custom field configuration, and the current user's info. It also
 * covers favorites, personal contacts, online state, avatars, the senior-executive config and
 * single-node updates. None of the methods has a default body, so every implementer defines all of
 * them, including both overloads of onContactFavoriteChanged and onUserAvatarChanged.
 */
package com.lanvilio.ylcontact.datamode;

import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.List;

public interface IContactListener {

    void onNodeChange(List<ContactNodeEntity> changeNodes);

    void onNodeAdd(ContactNodeEntity changeNodes);

    void onNodeDelete(ContactNodeEntity changeNodes);

    void onCompanyNodeChange(ContactNodeEntity companyNode);

    //通用配置变更
    void onContactConfigChange(ContactConfigEntity entity);

    //自定义字段变更
    void onFieldConfigInfoChanged(List<ContactFieldConfigEntity> configEntityList);

    // 当前终端用户信息变更
    void onMyInfoChange();

    void onPersonalData(UserInfoEntity userInfoEntity);

    //当前终端用户收藏联系人数据或排序变更
    void onContactFavoriteChanged(List<SpecialFocusEntity> focusEntityList);
    /**
     * Overload with no list, separate from the version above that carries the focus list.
     */
    void onContactFavoriteChanged();

    //当前终端用户自己编辑联系人的字段信息变更
    void onEditFieldChanged();

    //当前终端用户个人通讯录数据变更
    void onPersonalContactDatasChanged();

    //当前终端用户个人通讯录数据变更 修改通知
    void onPersonalContactChanged(PersonalContactNodeEntity contactEntity);

    // 当前终端用户个人通讯录数据变更 添加通知
    void onPersonalContactAdd(PersonalContactNodeEntity contactEntity);

    //当前终端用户个人通讯录数据变更 删除通知
    void onPersonalContactDelete(PersonalContactNodeEntity contactEntity);

    // 联系人在线状态同步广播
    void onOnlineStateChange(String userId, int state);

    //头像变更广播
    void onUserAvatarChanged(String accountId, String avatarId);
    /**
     * Overload that adds the hadRefresh flag to the two-argument avatar callback.
     */
    void onUserAvatarChanged(String accountId, String avatarId,boolean hadRefresh);
    //头像ID变更广播
    void onUsersAvatarIdChanged(List<AvatarEntity> list);

    //通用配置信息更新完毕
    void onUpdateFinished();

    void onSeniorExecutiveConfigChanged();

    //节点信息变更
    void onNodeInfoUpdated(ContactNodeEntity contactNodeEntity);
}
