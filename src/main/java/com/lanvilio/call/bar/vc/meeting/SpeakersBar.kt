/*
 * Shows a top bar with the names of whoever is currently talking, but only while the meeting is in
 * the all-audio layout. Speaker-id lists from the media listener go into a throttled task, and the
 * task calls refresh. refresh re-checks the layout state, sets the bar's visibility and text, and
 * arms a 5-second timer that hides the bar once the text is empty. The meeting, broadcast and
 * audio-mode listeners can only hide the bar; only refresh ever makes it visible. init must run
 * before any event arrives, because it inflates the views, and destroy unregisters every listener
 * init added.
 */
package com.lanvilio.call.bar.vc.meeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThrottleTask
import com.lanvilio.call.bar.AbsBar
import com.lanvilio.call.base.action.action.MeetingMemberAction
import com.lanvilio.call.state.AbsTalkingState
import com.lanvilio.call.state.UIProvider
import com.lanvilio.call.step.MeetingLayoutController
import com.lanvilio.call.view.svc.controller.AudioLayoutModeManager
import com.lanvilio.call.view.svc.controller.ThrottleLastTask
import com.lanvilio.call.view.svc.scence.VideoSelectionManager
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils
import com.lanvilio.ylservice.utils.PUtils
import com.lanvilio.yltalk.R

class SpeakersBar : AbsBar() {

    private var mMemberAction: MeetingMemberAction? = null
    /**
     * Handler on the main looper; it is used only for the delayed auto-hide, so clearing all its
     * callbacks cancels just that timer.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private val mMediaLsnAdapter = object : MediaLsnAdapter() {
        // A null list is dropped; an empty list is forwarded so refresh can clear the names.
        override fun onAudioSpeakerId(cid: Int, speakerIdList: MutableList<Int>?) {
            if (speakerIdList != null){
                mRefreshTask.trigger(false,speakerIdList)
            }

        }

    }
    /**
     * Coalesces bursts of speaker updates so that refresh runs at most once per 200-unit window;
     * run hands refresh the task's held mParams list.
     */
    private val mRefreshTask = ThrottleLastTask<List<Int>>(200,
            object : ThrottleTask.Task<List<Int>>() {
                override fun run() {
                    refresh(mParams)
                }
            })
    private var mRlBar: RelativeLayout? = null
    private var mSpeakersBar: ViewGroup? = null
    private var mSpeakerA: TextView? = null
    private var mRootView: ViewGroup? = null
    private var mContext: Context? = null
    private var iMeetingLayoutComponent: IMeetingLayoutComponent? = null
    var mBarBroadcastListener: BarListener = object : BarListenerDefaultImpl() {
        // Switching to the share page hides the bar at once, without waiting for the next speaker
        // update.
        override fun onCurrentPageChanged(newPageIndex: Int) {
            if (isSharePage) {
                mSpeakersBar?.visibility = View.GONE
            }
        }
    }
    private val mMeetingHandler = object : MeetingLsnAdapter() {
        override fun onSelfLobbyChange(talkId: Int, isInLobby: Boolean) {
            if (isInLobby) {
                mSpeakersBar?.visibility = View.GONE
            }
        }

        // Entering the custom layout hides the bar; a missing layout manager is logged and the
        // event is ignored.
        override fun onMeetingViewChanged(cid: Int, entity: MeetingLayoutViewEntity) {
            val layoutManager = MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onMeetingViewChanged", "layout manager is null")
                return
            }
            val currentLayoutMode = layoutManager.getCurrentLayoutMode()
            if (currentLayoutMode == MeetingLayoutModeEnum.CUSTOM) {
                mSpeakersBar?.visibility = View.GONE
            }
        }


        override fun onSelfRoleChange(
                cid: Int,
                old: MeetingMemberRole?,
                nw: MeetingMemberRole?,
                isFirst: Boolean
        ) {
            if (nw == MeetingMemberRole.AUDIENCE) {
                mSpeakersBar?.visibility = View.GONE
            }
        }

        // A null entity, or one that is not a roll-call layout, leaves the bar as it is.
        override fun onRollcallLayoutChanged(cid: Int, open: Boolean, entity: MeetingLayoutRollCallEntity?) {
            if (entity != null && entity.isRollCallLayout) {
                mSpeakersBar?.visibility = View.GONE

            }
        }
    }
    private val mListener = object:AudioLayoutModeManager.AudioLayoutModeListener{
        override fun onLayoutModeChange(isAllAudio: Boolean) {
             // Leaving all-audio mode hides the bar; the change is posted to the bar view's queue
             // so it runs on the UI thread.
             if (!isAllAudio){
                 mSpeakersBar?.post{
                     mSpeakersBar?.visibility = View.GONE
                 }
             }
        }

    }



    override fun onScreenOrientationChanged(screenOrientation: Int) {
        setMargins(screenOrientation)
    }


    /**
     * Top margin is 88 dp in portrait and 16 dp for any other orientation; mRlBar must already be
     * looked up, so this only works after init has found it.
     */
    private fun setMargins(screenOrientation: Int){
        val layoutParams = mRlBar?.layoutParams as RelativeLayout.LayoutParams
        if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 88), 0, 0)
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 16), 0, 0)
        }
    }


    override fun init(
            uiProvider: UIProvider?,
            talkingState: AbsTalkingState?,
            savedInstanceState: Bundle?
    ) {
        super.init(uiProvider, talkingState, savedInstanceState)

        iMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        ServiceManager.getMeetingService().addMediaListener(mMediaLsnAdapter)
        ServiceManager.getMeetingService().addMeetingListener(mMeetingHandler)
        BarBroadcast.addListener(mBarBroadcastListener, 0)
        AudioLayoutModeManager.getInstance().addListener(mListener)
        // The member action is created here and released in destroy.
        mMemberAction = MeetingMemberAction()
        mRootView = uiProvider?.contentView
        mContext = uiProvider?.activity
        // Inflated with attachToRoot false and then added explicitly, so the same view can be
        // removed from mRootView in destroy.
        mSpeakersBar = LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_speaker_bar, mRootView, false) as ViewGroup
        mRootView?.addView(mSpeakersBar)
        // Starts hidden; only refresh can reveal it.
        mSpeakersBar?.visibility = View.GONE
        mSpeakersBar?.let {
            mRlBar = it.findViewById(R.id.top_bar)
        }
        mSpeakersBar?.let {
             mSpeakerA = it.findViewById(R.id.tv_speaker_a)
        }
        // Applies the margin for the orientation at start-up, since onScreenOrientationChanged
        // fires only on later changes.
        setMargins(AppWrapper.getResources().configuration.orientation)
    }

    @SuppressLint("SetTextI18n")
    private fun refresh(speakerIdList: List<Int>) {
        val rollCallLayout = LayoutComponentManager.getInstance().meetingLayoutComponent.getRollCallLayoutEntity().isRollCallLayout
        val layoutManager = MeetingLayoutController.getInstance().currentLayoutManager
        if (layoutManager == null) {
            PUtils.eLog(TAG, "refresh", "layout manager is null")
            return
        }
        val currentLayoutMode = layoutManager.getCurrentLayoutMode()
        val isSelfIsAudience = LayoutComponentManager.getInstance().meetingLayoutComponent.getSelfIsAudience()
        YLog.i(TAG, "rollCallLayout: $rollCallLayout result: $currentLayoutMode")
        // Every condition must hold: all-audio mode, no roll call, self not in the audience, not
        // on the share page, and not the custom layout; otherwise the bar is hidden.
        if (AudioLayoutModeManager.isAllAudio && !rollCallLayout && !isSelfIsAudience
            && !isSharePage
            && currentLayoutMode != MeetingLayoutModeEnum.CUSTOM)
        {
            // Cancels the previous auto-hide so that each update restarts the 5-second window.
            mHandler.removeCallbacksAndMessages(null)
            // When the mic-view setting is off, the bar stays hidden but the text below is still
            // updated.
            if (SettingsManager.getInstance()
                    .isOpenMicView) {
                    mSpeakersBar?.visibility = View.VISIBLE
            } else {
                mSpeakersBar?.visibility = View.GONE
            }
            // After 5000 ms the bar is hidden only if the text is empty by then. Example: [7]
            // shows a name, then [] clears the text, and 5 s later the bar disappears unless a new
            // non-empty list cancels the timer first.
            mHandler.postDelayed({
                if (TextUtils.isEmpty(mSpeakerA?.text))
                    mSpeakersBar?.visibility =View.GONE
            }, 5000)

            YLog.i(TAG, "speakerIdList: $speakerIdList")
            if (speakerIdList.isEmpty()) { // 没有人说话
                mSpeakerA?.text = ""
                return
            }
            // Member lookup can return fewer entries than ids were given; zero matches fall
            // through to the final branch, which clears the text.
            val members = mMemberAction?.findMembers(speakerIdList)
            YLog.i(TAG, "findMembers: ${members?.size}")
            val memberCount = members!!.size
            if (memberCount == 1) {
                mSpeakerA?.text = members[0]?.displayName
            } else if (members.size == 2) {
                mSpeakerA?.text =
                        "${members[0]?.displayName}" + "\u3001" + "${members[1]?.displayName}"
            }else if (members.size >= 3) {
                mSpeakerA?.text =
                        "${members[0]?.displayName}" + "\u3001" + "${members[1]?.displayName}" + "\u3001" + "${members[2]?.displayName}"
            } else {
                mSpeakerA?.text = ""
            }
        } else {
            mSpeakersBar?.visibility = View.GONE
        }
    }

    private val isSharePage: Boolean
        get() {
            // Counts as the share page only when a share exists and the selected index is 0.
            val shareDisplay = VideoSelectionManager.getInstance().currentIndex == 0
            return iMeetingLayoutComponent?.hasShare() == true && shareDisplay
        }

    override fun destroy() {
        super.destroy()
        // Removes the same listeners, in the same registries, that init added, so no callback
        // reaches a destroyed bar.
        AudioLayoutModeManager.getInstance().removeListener(mListener)
        ServiceManager.getMeetingService().removeMediaListener(mMediaLsnAdapter)
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingHandler)
        BarBroadcast.removeListener(mBarBroadcastListener, 0)
        // Drops any pending auto-hide and throttled refresh before the view is detached, so
        // neither touches it afterward.
        mHandler.removeCallbacksAndMessages(null)
        mRefreshTask.cancel()
        mRootView?.removeView(mSpeakersBar)
        mMemberAction?.release()
    }

    companion object {
        const val TAG = "SpeakersBar"
    }

}
