/*
 * Contract for tracking chosen video members by display ID. It covers adding, removing and
 * replacing single members, setting a display's whole list, and checking whether a member or any
 * member is chosen. It also covers cancelling choices and reading the chosen members back, either
 * as a map of lists or as the first member of a display.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity

interface IChooseMemberHelper {


    fun addMember(displayId: Int, videoInfo: ChooseVideoEntity)

    fun removeMember(displayId: Int, member: ChooseVideoEntity)

    fun replaceMember(displayId: Int, member: ChooseVideoEntity)

    fun isChosen(id: Int): Boolean

    fun isChosen(displayId: Int, id: Int): Boolean

    fun hasChooseMembers(): Boolean

    fun hasChooseMembers(displayId: Int): Boolean


    fun setChooseMembers(displayId: Int, newList: List<ChooseVideoEntity>)

    fun cancelChoose(displayId: Int)

    fun cancelChoose(member: ChooseVideoEntity)
    /**
     * 取消指定第一个成员，但不更新选中框
     */
    fun cancelChooseSilence(member: ChooseVideoEntity)
    /**
     * 取消所有选中成员，并更新选中框
     */
    fun clearMember()

    /**
     * 返回所有选中成员
     */
    fun getChooseMemberMap(): Map<Int, ArrayList<ChooseVideoEntity>>

    /**
     * 返回指定屏幕中第一个选中成员
     */
    fun getFirstChooseMember(displayId: Int): ChooseVideoEntity?


}
