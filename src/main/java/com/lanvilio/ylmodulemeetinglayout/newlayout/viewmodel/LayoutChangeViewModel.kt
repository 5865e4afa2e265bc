/*
 * Holds layout state for a layout-switching menu and turns callbacks from several managers into
 * LiveData. Construction registers a layout receiver, a page listener for each display id, this
 * object as a meeting-layout display, and a PiP listener; onCleared removes them and empties the
 * layout map. Layout snapshots arrive by push through onReceiveSimple or by pull through
 * requestLayoutData, and both replace the whole map, from which the display id set and per-display
 * views are derived. Page changes and small-window hide events only ever set true, so they act as
 * signals rather than state. Every write uses setValue, so these callbacks must run on the main
 * thread.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IDisplay
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleDisplayLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayLayoutReceiver
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.PipDispatcher
import com.lanvilio.ylservice.utils.PUtils

/**
 * @desc 布局变化VM
 */
class LayoutChangeViewModel : ViewModel(), IDisplay<MeetingLayoutListener> {

    /**
     * This is the source of truth for per-display layout info, keyed by display id; each update
     * replaces the map as a whole.
     */
    private val layoutMapLiveData : MutableLiveData<Map<Int, SimpleDisplayLayoutEntity>> = MutableLiveData()
    /**
     * Transformations.map recomputes the key set for each new map, and only while the result has
     * an active observer.
     */
    private val displayIdListLiveData : LiveData<Set<Int>> = Transformations.map(layoutMapLiveData) { it.keys }
    /**
     * Only ever set to true, so observers react to each emission rather than to the value.
     */
    private val isPageChangeLiveData : MutableLiveData<Boolean> = MutableLiveData()
    private val currentDisplayIdLiveData : MutableLiveData<Int> = MutableLiveData()
    private val isHideSmallChangeLiveData : MutableLiveData<Boolean> = MutableLiveData()

    // 布局切换菜单注册使用的DisplayId
    private var mDisplayRegistryId: Int

    /**
     * 以下为 布局监听
     */
    private val mDisplayLayoutReceiver: IDisplayLayoutReceiver = object : IDisplayLayoutReceiver.Default() {

        override fun onReceiveSimple(simpleData: Map<Int, SimpleDisplayLayoutEntity>) {
            PUtils.iLog(TAG, "onReceiveSimple", "simpleData = $simpleData")
            PUtils.iLog(TAG, "onReceiveSimple", "screenList = ${simpleData.keys}")
            // The whole map is replaced, so any display missing from simpleData also drops out of
            // the id set.
            layoutMapLiveData.value = simpleData
        }

        override fun getDisplayId(): Int {
            // This is read at call time; init assigns it before the receiver is registered.
            return mDisplayRegistryId
        }

        override fun description(): String {
            return "LayoutChangeMenu"
        }
    }

    /**
     * 以下为 翻页监听
     */

    private val viewPagerPageLsn: ViewPagerPageManager.IViewPagerChangeListener = object : ViewPagerPageManager.DefaultListener() {

        override fun onPageChanged(newPage: Int, totalCount: Int, isFromMeetingMainDisplay: Boolean) {
            PUtils.iLog(TAG, "onPageChanged", "gallery page changed, newPage = $newPage, totalCount = $totalCount, isFromMeetingMainDisplay = $isFromMeetingMainDisplay")
            isPageChangeLiveData.value = true
        }
    }
    private val mMeetingLayoutListener: MeetingLayoutListener = object :
        MeetingLayoutListener {

        override fun onPageChanged(layoutResultModel: PageStyleWrapper, displayId: Int) {

            PUtils.iLog(TAG, "onPageChanged", "speaker page changed, newPage info = ${layoutResultModel.pageBean}, displayId = $displayId")
            // Speaker-page changes and gallery page changes feed the same flag, so observers
            // cannot tell them apart.
            isPageChangeLiveData.value = true
        }
    }

    /**
     * 以下为 小窗隐藏监听
     */
    private val mPipListener = PipDispatcher.PipListener { displayId, isHideSmallWindow ->
        PUtils.iLog(TAG, "isHideSmallWindow", "displayId = $displayId, isHide = $isHideSmallWindow")

        // The display id and the hide state are only logged; observers get just a signal.
        isHideSmallChangeLiveData.value = true
    }

    init {
        val displays =
            MultiDisplayDataServiceManager.getInstance().getDisplays()
        val first =
            displays.firstOrNull()
        // Falls back to 0 when no display is reported; otherwise the first display's virtualId is
        // the id this menu gives the layout receiver.
        mDisplayRegistryId = first?.virtualId ?: 0
        //监听布局
        MultiDisplayManager.getInstance().registerReceiver(mDisplayLayoutReceiver)
        //监听翻页
        for (viewPagerDisplayId in MultiDisplayManager.getInstance().getDisplayIds()) {
            // The same listener object is added once for each display id returned at construction
            // time.
            ViewPagerPageManager.addPageListener(viewPagerPageLsn, viewPagerDisplayId)
        }
        // getLayoutListener hands the component mMeetingLayoutListener for this display.
        LayoutComponentManager.getInstance().meetingLayoutComponent.addDisplay(this)

        PipDispatcher.getInstance().addPipListener(mPipListener)

        PUtils.iLog(TAG, "init", "mDisplayRegistryId: $mDisplayRegistryId")
    }


    override fun getLayoutListener() : MeetingLayoutListener = mMeetingLayoutListener

    override fun onCleared() {
        super.onCleared()
        // Teardown mirrors init; page listeners are removed for the display ids returned at this
        // moment.
        MultiDisplayManager.getInstance().unRegisterReceiver(mDisplayLayoutReceiver)
        for (viewPagerDisplayId in MultiDisplayManager.getInstance().getDisplayIds()) {
            ViewPagerPageManager.removePageListener(viewPagerPageLsn, viewPagerDisplayId)
        }
        LayoutComponentManager.getInstance().meetingLayoutComponent.removeDisplay(this)

        PipDispatcher.getInstance().removePipListener(mPipListener)


        // Leaves an empty map, so a later read finds no layouts and getMaxLayoutCount returns 0.
        reset()
    }

    /**
     * 以下为对外数据
     */

    fun getLayoutListLiveData() : LiveData<Map<Int, SimpleDisplayLayoutEntity>> {

        // The map is exposed as the read-only LiveData type, so callers cannot write to it.
        return layoutMapLiveData
    }

    fun getDisplayIdListLiveData() : LiveData<Set<Int>> {

        return displayIdListLiveData
    }

    fun getLayoutListLiveDataById(displayId : Int) : LiveData<SimpleDisplayLayoutEntity?> {

        // This follows the map, so an id missing at call time emits null until it appears.
        // Each call returns a new LiveData.
        return Transformations.map(layoutMapLiveData) {
            it[displayId]
        }
    }

    fun getCurrentDisplayIdLiveData() : LiveData<Int> {

        return currentDisplayIdLiveData
    }

    fun getIsHideSmallChangeLiveData(): LiveData<Boolean> {

        return isHideSmallChangeLiveData
    }

    fun getIsPageChangeLiveData(): LiveData<Boolean> {

        return isPageChangeLiveData
    }

    fun requestLayoutData() {
        // Pulls the current snapshot from the manager and replaces the map, the same path that a
        // pushed update takes.
        val layoutDataMap = MultiDisplayManager.getInstance().getSimpleLayoutInfo().displayLayoutInfo
        PUtils.iLog(TAG, "requestLayoutData", "layoutDataMap: $layoutDataMap")
        layoutMapLiveData.value = layoutDataMap
    }

    fun requestLayoutDataById(displayId: Int) : SimpleDisplayLayoutEntity {

        PUtils.iLog(TAG, "requestLayoutDataById", "displayId = $displayId, corresponding layout data = ${layoutMapLiveData.value?.get(displayId)}")

        // Never returns null: an unknown id, or no map yet, yields a new default entity, and that
        // entity is not stored.
        return layoutMapLiveData.value?.get(displayId) ?: SimpleDisplayLayoutEntity()
    }

    private fun reset() {

        layoutMapLiveData.value = HashMap()
    }

    fun setCurrentDisplayId(displayId: Int) {

        currentDisplayIdLiveData.value = displayId
    }

    fun getMaxLayoutCount() : Int {
        // Returns the largest layoutStyleList size over all displays, so sizes 3 and 5 give 5; a
        // null or empty map gives 0.
        val layoutMap = layoutMapLiveData.value ?: return 0
        var temp = 0
        layoutMap.values.forEach {
            val size = it.layoutStyleList.size
            if (size > temp) temp = size
        }
        return temp
    }

    companion object {
        private const val TAG = "LayoutChangeViewModel"
    }
}
