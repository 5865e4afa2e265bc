/*
 * Contract for the controller behind a single MemberView: it is set up with the view and a log
 * tag, bound to a meeting member, refreshed, and torn down with unInitialize. It also gates and
 * toggles the nameplate, takes a member-choosing helper, and registers or unregisters performance
 * statistics per role and video type.
 */
package com.lanvilio.ylmodulemeetinglayout.interf;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;

/**
 * MemberItem 的控制者及功能实现者
 */
public interface IMemberViewController extends ItemController {

    /**
     * 初始化当前定制化view
     */
    void initialize(MemberView memberView, String logTag);

    /**
     * 反初始化当前定制化view
     */
    void unInitialize();

    /**
     * 绑定数据模型
     */
    void bindMemberInfo(MeetingMemberInfo memberInfo);

    /**
     * 获取当前绑定数据模型
     */
    MeetingMemberInfo getMemberInfo();

    /**
     * 刷新ViewController
     */
    void refresh(boolean isPauseShow);


    boolean allowAddNameplateView();

    void toggleNameplateContainer();

    void setChooseHelper(IChooseMemberHelper chooseHelper);

    /**
     * 注册性能监控回调
     */
    void registerPerformanceStatisticCallBack(int role, BaseVideoSession.VideoType type);

    /**
     * 取消性能监控回调
     */
    void unregisterPerformanceStatisticCallBack(int role, BaseVideoSession.VideoType type);
}
