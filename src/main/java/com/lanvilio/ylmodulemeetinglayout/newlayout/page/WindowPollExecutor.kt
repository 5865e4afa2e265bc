/*
 * Rotates which meeting members are shown in the poll-type windows of a custom layout page. A page
 * traversal first stages window models through bindWindows and pollers through bindPollers into
 * temporary collections. afterCustomPageTraverseNewWindows then merges the staged pollers into
 * curWindowPollers, fills each poll window with a kept or newly polled member, and hands
 * curWindowModels to the listener. A Handler on the layout thread's looper fires EVENT_POLL after
 * period ms; each tick polls up to windowPollStep non-idle windows from cursor and re-arms itself
 * while polling stays enabled. showingAutoPollIds is shared across both paths so that one
 * auto-poller member is not shown in two windows at once.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import android.os.Handler
import android.os.Message

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylservice.utils.PUtils

/**
 * 按窗口执行成员轮询: 页面绑定窗口与轮询器后, 定时按游标轮询指定步数的窗口并更新显示成员
 */
class WindowPollExecutor(val pollerProvider: PollerProvider, val layoutManager: MeetingLayoutManager) {
    companion object {
        const val TAG = "MeetingLayoutManager_CustomPage_WindowPollExecutor"
        /**
         * Message id for the poll timer; pollStartOrStop removes any pending EVENT_POLL before
         * sending, so at most one is queued.
         */
        const val EVENT_POLL = 11
    }

    /**
     * Stays null when the layout thread has no looper; every timer call is then a no-op and
     * polling never fires.
     */
    private var timer: Handler? = null

    /**
     * onAfterWindowPoll follows each timer tick and onAfterWindowUpdate follows each full
     * traversal rebuild; both receive curWindowModels.
     */
    interface PollListener {
        fun onAfterWindowPoll(curWindows: HashMap<Int, CustomWindowModel>)
        fun onAfterWindowUpdate(curWindows: HashMap<Int, CustomWindowModel>)

    }

    /**
     * 游标控制轮询: 每次轮询从游标处开始, 同时记录此时的游标, 轮询集合变化时重置游标;
     */
    var cursor = 0//轮询游标, 指向curWindowPollers
    /**
     * Start position of the current tick; the recursive walk stops when cursor wraps back to it.
     */
    var markTraversedCursor = 0//声明标识已经轮询过的游标

    /**
     * Clamped by updatePollParam; 0 makes schedulePoll refuse to run.
     */
    var windowPollStep = 0//每次轮询的窗口数
    var period: Long = 0 //轮询间隔周期(毫秒)
    /**
     * Counts only non-skipped windows within one tick and is compared against windowPollStep.
     */
    var curPollingStep = 0//当前轮询的窗口步数
    private var windowPollListener: PollListener? = null
    /**
     * True while an EVENT_POLL is scheduled; mergePolledWindows uses it to restart a stopped
     * timer.
     */
    var isPollStated = false

    protected val layoutComponent: IMeetingLayoutComponent? = LayoutComponentManager.getInstance().getMeetingLayoutComponent()

    /**
     * Number of windows bound to the auto poller in the current traversal. The auto poller is idle
     * when its availableSize is not above this count. With 3 auto windows, 3 available members
     * means idle and 4 means it is polled.
     */
    private var autoPollWindowCounts = 0 //随机轮询窗口数

    var curWindowModels = LinkedHashMap<Int, CustomWindowModel>()
        private set

    /**
     * Read by the timer handler, by getCurPoller and by isPollerIdle, so it must hold the merged
     * list before updateAllWindows runs.
     */
    internal var curWindowPollers = arrayListOf<Pair<Int, Poller>>()//当前生效的窗口轮询器集合, 绑定时先写入traversingPollers, 绑定完成后再合并
    /**
     * Staging list filled by bindIndexPollers; it is null between traversals.
     */
    private var traversingPollers: ArrayList<Pair<Int, Poller>>? = null
    /**
     * Staging window models for the traversal in progress; updateAllWindows adopts it as
     * curWindowModels and then nulls it.
     */
    private var mTransversingWindowModels: LinkedHashMap<Int, CustomWindowModel>? = null
    val showingAutoPollIds = arrayListOf<Int>()//当前正在被显示的AutoPoller成员集合

    init {
        // The Handler uses this looper, so handleMessage, and with it schedulePoll, runs on the
        // layout thread.
        val looper = layoutManager.layoutThread.getLooper()
        if (looper != null) {
            timer = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        EVENT_POLL -> {
                            // Polls first and then re-arms against the current pollers; if they
                            // have all turned idle or period is 0, the timer stops here.
                            schedulePoll()
                            pollStartOrStop(curWindowPollers)
                        }
                    }
                }
            }
        } else {
            PUtils.eLog(TAG, "WindowPollExecutor.init", "layoutThread looper null")
        }
    }

    fun updatePollParam(step: Int, pollPeriod: Int) {
        // The step is kept when it lies in 0..staged poller count and otherwise becomes that
        // count. With 5 staged pollers, a step of 7 or -1 becomes 5. If nothing is staged yet, the
        // result is 0, so this must follow bindPollers within a traversal.
        this.windowPollStep = if (step >= 0 && step <= (traversingPollers?.size ?: 0)) step else (traversingPollers?.size ?: 0)
        // Converts seconds to milliseconds; for example, 10 becomes 10000.
        this.period = pollPeriod * 1000L
        PUtils.wLog(TAG, "updatePollParam", "windowPollStep:${windowPollStep}, period:${period}")
    }

    // ---------------------------------------- 轮询策略 start

    fun setPollListener(pollListener: PollListener) {
        this.windowPollListener = pollListener
    }

    private fun mergePolledWindows() {
        traversingPollers?.let {
            val prePollListSize = curWindowPollers.size
            val newPollListSize = it.size
            // A change in size resets the cursor and provider state and restarts the timer on the
            // new list. With an equal size, a running timer keeps its cursor, and only a stopped
            // one is restarted if the new list can poll.
            if (prePollListSize != newPollListSize) {
                PUtils.eLog(
                    TAG, "mergePolledWindows", "resetPoll! curCursor:${cursor}, prePollListSize:${prePollListSize}, newPollListSize:${newPollListSize}"
                )

                resetPoll()
                pollStartOrStop(it)
            } else {
                if (!isPollStated && isPollEnable(it)) {
                    resetPoll()
                    pollStartOrStop(it)
                }
            }
            // The list is swapped after pollStartOrStop; the delayed tick reads curWindowPollers
            // when it fires, so it sees the new list.
            curWindowPollers = it
        }
        // If no poller was bound this traversal, curWindowPollers keeps the previous list.
        traversingPollers = null
    }

    private fun resetPoll() {
        cursor = 0
        pollerProvider.resetPoll()
    }

    internal fun pollStartOrStop(targetList: ArrayList<Pair<Int, Poller>>) {
        // Polling starts when at least one poller is non-idle and period is positive. Removing
        // before sending makes repeated calls restart the countdown instead of stacking ticks.
        if (isPollEnable(targetList) && period > 0) {
            PUtils.iLog(TAG, getWindowPollPrint(), "start schedule poll, cursor:${cursor}, period:${period}, step:${windowPollStep}")
            timer?.removeMessages(EVENT_POLL)
            timer?.sendEmptyMessageDelayed(EVENT_POLL, period)
            isPollStated = true
        } else {
            PUtils.eLog(TAG, getWindowPollPrint(), "stop schedule poll, cursor:${cursor}, period:${period}, step:${windowPollStep}")
            timer?.removeMessages(EVENT_POLL)
            isPollStated = false
        }
    }

    /**
     * Returns true as soon as any poller has members to rotate; an empty list gives false.
     */
    private fun isPollEnable(targetList: ArrayList<Pair<Int, Poller>>): Boolean {
        for (windowPoller in targetList) {
            if (!isPollerIdle(windowPoller)) {
                return true
            }
        }
        return false
    }

    // ---------------------------------------- WindowBind start
    /**
     * 取消上一个最大窗口的仅最大区域标识
     */
    fun resetTraverseMaxSizeWindow(preMaxWindowIndex: Int) {
        // A freshly created map holds no entries, so the flag is cleared only for a window already
        // staged by bindWindows in this traversal.
        if (mTransversingWindowModels == null) {
            mTransversingWindowModels = LinkedHashMap()
        }

        PUtils.wLog(TAG, "resetTraverseMaxSizeWindow", "preMaxWindowIndex:$preMaxWindowIndex")
        mTransversingWindowModels?.get(preMaxWindowIndex)?.apply {
            isOnlyMaxAreaWindow = false
        }
    }

    /**
     * A repeated index overwrites the earlier model; insertion order fixes the order in which
     * updateAllWindows visits windows.
     */
    fun bindWindows(index: Int, videoModel: CustomWindowModel) {
        if (mTransversingWindowModels == null) {
            mTransversingWindowModels = LinkedHashMap()
        }

        //更新UI操作集合
        mTransversingWindowModels?.put(index, videoModel)
    }

    /**
     * A fixed window whose index is missing from fixPollerMap gets no poller and is not staged.
     */
    fun bindPollers(index: Int, isAuto: Boolean) {
        if (isAuto) {
            bindIndexPollers(index, pollerProvider.autoPoller)
        } else {
            pollerProvider.fixPollerMap[index]?.let { bindIndexPollers(index, it) }
        }
    }

    private fun bindIndexPollers(index: Int, poller: Poller) {
        if (traversingPollers == null) traversingPollers = arrayListOf()

        // The single auto poller may be bound to several windows, and each binding adds one to the
        // count used by isPollerIdle.
        if (poller.isAuto) autoPollWindowCounts++
        traversingPollers?.add(Pair(index, poller))
    }

    // ------------------------------------------------------------ WindowBind end

    //新一轮的窗口绑定流程开始
    fun beforeCustomPageTraverseNewWindows() {
        // Without this reset, counts from earlier traversals would accumulate and make the auto
        // poller look idle.
        autoPollWindowCounts = 0 //开始新的绑定流程前先重置自动轮询窗口数量;
    }

    //自动全部窗口回调过后的回调; 并不是在窗口绑定时就进行显示处理;
    fun afterCustomPageTraverseNewWindows() {

        //轮询集合和页面显示集合合集
        mergePolledWindows()

        //更新所有窗口成员
        updateAllWindows()
    }

    //更新所有窗口成员信息
    private fun updateAllWindows() {
        // Auto windows are numbered in visit order. Windows past the auto poller's available
        // member count are skipped and keep their bound model unchanged. With 2 available members
        // and three auto windows, the third is skipped.
        var autoPollWindowIndex = 0

        // After the loop, this map replaces curWindowModels. Windows that are not poll-type, or
        // that have no poller, are left exactly as bound, for example those filled by
        // updateAudioIncentiveWindowInfo.
        val preWindowModels = mTransversingWindowModels //前置声明页面绑定
        // The set is rebuilt window by window as members are kept or polled below.
        showingAutoPollIds.clear()

        //清空旧集合
        if (preWindowModels == null) {
            // No window was bound this traversal, so nothing stays displayed.
            curWindowModels.clear()
        } else {

            val iterator = preWindowModels.entries.iterator()

            val autoPollAvailableMemberSize = pollerProvider.autoPoller.availableSize

            PUtils.iLog(TAG, "afterCustomPageTraverseNewWindows", "pollWindowSize:${curWindowPollers.size}, fixPollersSize:${pollerProvider.fixPollerMap.size}, autoPollAvailableMemberSize:${autoPollAvailableMemberSize}")
            while (iterator.hasNext()) {
                val newViewModel = iterator.next()
                val windowIndex = newViewModel.key
                val isPoolType = newViewModel.value.isPoolType
                //前置轮询器集合中查找
                val poller = getCurPoller(windowIndex)

                // The poller comes from the merged curWindowPollers, which is why
                // mergePolledWindows must run before this method.
                if (isPoolType && poller != null) {

                    //-------------- 自动随机轮询窗口更新
                    if (poller.isAuto) {
                        autoPollWindowIndex++
                        if (autoPollWindowIndex > autoPollAvailableMemberSize) {//此处为了处理随机轮询人数不足的情况
                            PUtils.wLog(TAG, "afterCustomPageTraverseNewWindows", "no more auto poll member")
                            //TODO 假如自动轮询人数不足, 自动补齐
                            continue
                        }
                        PUtils.iLog(TAG, "afterCustomPageTraverseNewWindows", "auto poll")
                        updateWindows(newViewModel, poller)
                    } else {
                        PUtils.iLog(TAG, "afterCustomPageTraverseNewWindows", "fixed poll")
                        //-------------- 集合选择更新窗口更新
                        updateWindows(newViewModel, poller)
                    }
                }
            }

            //集合交接
            curWindowModels = preWindowModels
        }

        //清理模型集合;
        mTransversingWindowModels = null

        //集合覆盖
        windowPollListener?.onAfterWindowUpdate(curWindowModels)
    }

    /**
     * The previous member is kept only if all of these hold: the window showed someone with a
     * nonzero user id, this poller still contains that user, findMember still finds them, needSkip
     * rejects them not, and no earlier window in this rebuild already shows them. Any failed check
     * polls a new member instead.
     */
    private fun updateWindows(newViewModel: MutableMap.MutableEntry<Int, CustomWindowModel>, poller: Poller) {
        val windowIndex = newViewModel.key
        val newWindowModel = newViewModel.value

        // curWindowModels still holds the previous traversal's models here, because the handover
        // happens after the loop.
        val preWindowModel: CustomWindowModel? = curWindowModels[windowIndex] //此时获取到上次显示的关键信息
        PUtils.dLog(TAG, "updateWindow", "index:${windowIndex}, newViewModel:${newViewModel.value}, preViewModel:${preWindowModel?.toString()}")
        var poll: MeetingMemberInfo? =
            if (preWindowModel == null) {
                PUtils.wLog(TAG, getWindowPollPrint(), "updateEmptyWindowMember, pre window is not exist")
                getMemberFromPollList(poller, windowIndex)
            } else {
                val preMember = preWindowModel.getMeetingMemberInfo()
                // A user id of 0 is treated as an empty or waiting window.
                if (preMember.getUserId() == 0) {
                    PUtils.wLog(TAG, getWindowPollPrint(), "updateEmptyWindowMember, pre maybe waiting")
                    getMemberFromPollList(poller, windowIndex)
                } else {
                    if (poller.contains(preMember.getUserId())) { // 原轮询UI是否在现轮询器库中
                        val curPollMember = layoutComponent?.findMember(preMember.getUserId())
                        if (curPollMember == null) {
                            PUtils.eLog(TAG, getWindowPollPrint(), "updateEmptyWindowMember, pre maybe gone")
                            getMemberFromPollList(poller, windowIndex)
                        } else {
                            if (poller.needSkip(curPollMember)) {
                                PUtils.eLog(TAG, getWindowPollPrint(), "preMember is fit the skipParam, so need to poll next")
                                getMemberFromPollList(poller, windowIndex)
                            } else if (showingAutoPollIds.contains(curPollMember.getUserId())) {
                                PUtils.eLog(TAG, getWindowPollPrint(), "The front has already shown this preMember, so need to poll next")
                                getMemberFromPollList(poller, windowIndex)
                            } else {
                                PUtils.iLog(TAG, "updateWindow", "keep this member")
                                curPollMember
                            }
                        }
                    } else {
                        PUtils.iLog(TAG, getWindowPollPrint(), "pre member not in this pollList")
                        getMemberFromPollList(poller, windowIndex)
                    }
                }
            }

        //先更新正在显示的AutoPoller成员集合, 再传递给显示框
        updateShowingAutoPollIds(poll, preWindowModel?.getMeetingMemberInfo(), poller, false)

        // The member may be null when the poller has no candidate, and that null is passed on as
        // well.
        newWindowModel.updateMemberInfo(poll)
    }

    /**
     * Linear scan in which the first pair with a matching window index wins.
     */
    private fun getCurPoller(windowIndx: Int): Poller? {
        curWindowPollers.forEach {
            if (it.first == windowIndx) {
                return it.second
            }
        }
        return null
    }

    // -------------------------------------------------------------------- windowPoll start
    /**
     * 定时轮询: 从游标处开始轮询windowPollStep个窗口, 并更新对应窗口成员
     */
    fun schedulePoll(): Boolean {

        // The handler ignores this false result and still calls pollStartOrStop, which decides
        // whether the timer continues.
        if (curWindowPollers.size == 0 || windowPollStep == 0) {
            PUtils.eLog(TAG, getWindowPollPrint(), "deny! cos of: curWindowPollers.size:${curWindowPollers.size}, windowPollStep:${windowPollStep}")
            return false
        }

        curPollingStep = 0 //先重新标识干净;
        markTraversedCursor = cursor
        // Wraps the start mark if the poller list has shrunk below the saved cursor.
        if (markTraversedCursor >= curWindowPollers.size) markTraversedCursor = 0 //游标调整干净

        val newPolledList = arrayListOf<Pair<Int, MeetingMemberInfo?>>()
        PUtils.iLog(TAG, getWindowPollPrint(), "start-> cursor:${cursor}, step:${windowPollStep}, period:${period}, curWindowPollers.size:${curWindowPollers.size}")

        // Members are collected first and applied afterwards; indexes with no entry in
        // curWindowModels are dropped.
        polledWindows(false, newPolledList)

        //传递一个新集合
        newPolledList.forEach {
            val index = it.first
            curWindowModels[index]?.updateMemberInfo(it.second)
        }

        PUtils.iLog(TAG, getWindowPollPrint(), "end-> cursor:${cursor}")
        windowPollListener?.onAfterWindowPoll(curWindowModels)
        return true
    }

    /**
     * 轮询指定个数的窗口; 递归直到达到步数或回到本轮起点
     */
    private fun polledWindows(isRecursion: Boolean, newPolledList: ArrayList<Pair<Int, MeetingMemberInfo?>>) {

        // Example with 4 pollers, cursor 3, step 2, and poller 0 idle: the walk polls 3, wraps and
        // skips 0, polls 1, and then stops with cursor at 2.
        if (curPollingStep >= windowPollStep) {
            PUtils.eLog(TAG, getWindowPollPrint(), "poll interrupted! cos of achieve step")
            return
        }
        if (cursor >= curWindowPollers.size) {
            PUtils.eLog(TAG, getWindowPollPrint(), "reset cursor")
            cursor = 0
        }

        // The first, non-recursive call skips this check, so the start position is always examined
        // once. With every poller idle, the walk makes one full lap and ends here.
        if (isRecursion && cursor == markTraversedCursor) {
            PUtils.eLog(TAG, getWindowPollPrint(), "poll interrupted! poll to origin")
            return
        }

        val indexAndPollter = curWindowPollers[cursor]// 获取对应窗口轮询项
        // The cursor advances even on skipped pollers, so the next tick resumes after the last
        // window visited.
        cursor++

        //轮询器空闲时跳过
        if (needSkipPoll(indexAndPollter)) {
            PUtils.eLog(TAG, getWindowPollPrint(), "poll skip, cos of this poller is idle")
            polledWindows(true, newPolledList)
            return
        }

        curPollingStep++ //只有非跳过的情况下才更新它;
        val playIndex = indexAndPollter.first
        val poller = indexAndPollter.second


        val newIndex = playIndex
        val newMember = getMemberFromPollList(poller, newIndex)
        val info = Pair<Int, MeetingMemberInfo?>(newIndex, newMember)

        //正在显示的AutoPoller成员集合更新(newWindow)
        val preWindowModel = if (curWindowModels.size > newIndex) {
            curWindowModels[newIndex]
        } else null
        updateShowingAutoPollIds(newMember, preWindowModel?.getMeetingMemberInfo(), poller, true)

        newPolledList.add(info)

        PUtils.iLog(TAG, getWindowPollPrint(), "polledIndex:${newIndex}, pollingStep:${curPollingStep}, windowPollStep:${windowPollStep}")
        polledWindows(true, newPolledList)
    }

    /**
     * For the auto poller, it re-polls until it gets a member not shown in any window, or null
     * once the poller has no candidates left. Fixed pollers are returned as-is, with no duplicate
     * check.
     */
    private fun getMemberFromPollList(poller: Poller?, index: Int): MeetingMemberInfo? {
        if (poller == null) return null

        if (poller.isAuto) {
            val polledMember = poller.poll(index)
            polledMember ?: return null // 返回空说明轮询没有备选对象了
            return if (showingAutoPollIds.contains(polledMember.getUserId())) {
                PUtils.eLog(TAG, getWindowPollPrint(), "the pending polled member has showed in some windows, so poll next!")
                getMemberFromPollList(poller, index) //如果正在显示的AutoPoller成员集合已经存在了要显示的轮询成员, 则进行重新轮询处理;
            } else {
                polledMember
            }
        } else {
            return poller.poll(index)
        }
    }

    private fun needSkipPoll(indexPoller: Pair<Int, Poller>): Boolean {
        return isPollerIdle(indexPoller)
    }

    private fun isPollerIdle(indexPoller: Pair<Int, Poller>): Boolean {
        val index = indexPoller.first
        val poller = indexPoller.second

        return if (poller.isAuto) {
            val windowCount = autoPollWindowCounts
            val isIdle = poller.availableSize <= windowCount
            if (isIdle) PUtils.eLog(TAG, getWindowPollPrint(), "index:${index}, autoPoll idle")
            isIdle
        } else {
            // A fixed poller with at most one available member has nothing to rotate.
            val isIdle = poller.availableSize <= 1
            if (isIdle) PUtils.eLog(TAG, getWindowPollPrint(), "index:$index, fixedPollIdle idle")
            isIdle
        }
    }

    /**
     * A window now served by a fixed poller, or by none, only releases its previous member from
     * the set. For the auto poller, a timer poll always releases the previous member before the
     * next one is recorded. The next member is added only while the poller still contains it.
     */
    private fun updateShowingAutoPollIds(nextInfo: MeetingMemberInfo?, preInfo: MeetingMemberInfo?, poller: Poller?, isSchedulePoll: Boolean) {
        if (poller == null || !poller.isAuto) {
            if (preInfo == null) return
            PUtils.dLog(TAG, "updateShowingAutoPollIds", "1-remove preInfo：${preInfo.toSimpleString()}")
            showingAutoPollIds.remove(preInfo.getUserId())
        } else {
            if (poller.isAuto) {

                //旧数据需要重新选择覆盖的情况, 先删除之前的轮询数据
                if (preInfo != null) {
                    if (isSchedulePoll || !showingAutoPollIds.contains(preInfo.getUserId())) {
                        PUtils.dLog(TAG, "updateShowingAutoPollIds", "2-remove preInfo: ${preInfo.toSimpleString()}")
                        showingAutoPollIds.remove(preInfo.getUserId())
                    }
                }

                if (nextInfo != null) {
                    if (poller.contains(nextInfo.getUserId())) {
                        PUtils.dLog(TAG, "updateShowingAutoPollIds", "add nextInfo: ${nextInfo.toSimpleString()}")
                        showingAutoPollIds.add(nextInfo.getUserId())
                    } else {
                        PUtils.dLog(TAG, "updateShowingAutoPollIds", "3-remove nextInfo: ${nextInfo.toSimpleString()}")
                        showingAutoPollIds.remove(nextInfo.getUserId())
                    }
                }
            }

            PUtils.debugTemp(TAG, "updateShowingAutoPollIds", object : PUtils.FunctionStr() {
                override fun apply(): String {
                    val builder = StringBuilder()
                    builder.append("AutoPollIds: ")
                    showingAutoPollIds.forEach { builder.append(it).append(", ") }
                    return builder.toString()
                }

            })
        }
    }

    /**
     * Works on the staged map, so it takes effect only between bindWindows and
     * afterCustomPageTraverseNewWindows. The window is flagged as only-max when its index equals
     * onlyMaxWindowIndex.
     */
    fun updateAudioIncentiveWindowInfo(audioIncentiveIndex: Int, info: MeetingMemberInfo?, onlyMaxWindowIndex: Int) {
        val pollWindow = mTransversingWindowModels?.get(audioIncentiveIndex)
        if (onlyMaxWindowIndex == audioIncentiveIndex && pollWindow != null)
            pollWindow.isOnlyMaxAreaWindow = true
        pollWindow?.updateMemberInfo(info)
    }

    /**
     * Stops the timer and empties pollers, models and the shown set, leaving a later schedulePoll
     * to deny. period and the listener are kept, and isRelease is only logged.
     */
    fun resetData(isRelease: Boolean) {
        PUtils.iLog(TAG, "resetData", "isRelease:$isRelease")
        cursor = 0
        windowPollStep = 0
        autoPollWindowCounts = 0
        curWindowPollers.clear()
        curWindowModels.clear()
        traversingPollers?.clear()
        mTransversingWindowModels?.clear()
        timer?.removeCallbacksAndMessages(null) // 警惕: 会把本类所有消息移除
        isPollStated = false
        showingAutoPollIds.clear()
    }

    private fun getWindowPollPrint(): String {
        return "window-Poll"
    }
}
