/*
 * Builds the breakout room list shown by the group renderer and publishes it through LiveData.
 * fullRefresh calls trigger on mGetDataTask, whose run launches a coroutine in viewModelScope that
 * reads the active meeting's rooms on Dispatchers.IO, assigns each room a groupStatus, and sets
 * the result on breakoutRoomAndUsers.
 */
package com.lanvilio.call.breakoutroom.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.thread.ThrottleTask
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity
import com.lanvilio.ylkotlin.YLViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BreakoutRoomViewModel(application: Application) : YLViewModel(application) {

    /**
     * Returns the same MutableLiveData instance that the refresh writes to.
     */
    val breakoutRoomAndUserLiveData: MutableLiveData<List<BreakoutRoomItemEntity>> get() {
        return breakoutRoomAndUsers
    }
    private val mGetDataTask: ThrottleTask<Void?> = ThrottleTask<Void?>(200, object :
        ThrottleTask.Task<Void?>() {
        override fun run() {
            viewModelScope.launch {
                breakoutRoomAndUsers.value = getBreakoutRoomAndUsers()
            }
        }
    })
    
    private val breakoutRoomAndUsers = MutableLiveData<List<BreakoutRoomItemEntity>>()
    fun fullRefresh() {
        mGetDataTask.trigger()
    }

    private suspend fun getBreakoutRoomAndUsers(): List<BreakoutRoomItemEntity> {
        val list = ArrayList<BreakoutRoomItemEntity>()
        withContext(Dispatchers.IO) {
            val breakoutRoomInfo =
                ServiceManager.getMeetingService().getActiveMeeting().meeting.breakoutRoomInfo
            val rooms = breakoutRoomInfo.rooms
            val mainRoomId = ServiceManager.getMeetingService()
                .getActiveMeeting().meeting.boMeetingInfo.bid
            val myRoomId = ServiceManager.getMeetingService()
                .getActiveMeeting().meeting.myBelongRoom.bid
            // list starts empty, so its indices match rooms; addAll copies only references, so the
            // groupStatus values set below also change the entities in breakoutRoomInfo.rooms.
            list.addAll(rooms)
            for (i in rooms.indices) {
                if (2 == breakoutRoomInfo.option.status) {
                    //不能加入
                    list[i].groupStatus = 0
                } else if (rooms.get(i).bid == mainRoomId) {
                    // Example: if the user is in the main room, it gets 2 and every other room 1;
                    // if the user is in breakout room B, B gets 3 and the main room and the rest
                    // get 1.
                    if (rooms[i].bid == myRoomId) {
                        list[i].groupStatus = 2
                    } else {
                        //未加入
                        list[i].groupStatus = 1
                    }
                } else {
                    if (rooms[i].bid == myRoomId) {
                        list[i].groupStatus = 3
                    } else {
                        //未加入
                        list[i].groupStatus = 1
                    }
                }
            }
        }
        return list
    }

}
