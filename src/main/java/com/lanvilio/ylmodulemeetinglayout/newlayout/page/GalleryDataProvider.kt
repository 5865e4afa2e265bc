package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylrender.utils.LogUtils

/**
 * 宫格布局分页
 *
 */
class GalleryDataProvider {

    companion object{
        const val TAG = "GalleryDataProvider"
    }

    /**
     * Display that gets the self and local ids at the head of its list; taken from the first
     * gallery entry found in the page-style map.
     */
    private var firstGalleryDisplayId : Int = 0
    private val currentGalleryData = HashMap<Int,MutableList<Int>>()
    /**
     * Count of gallery displays at the last rebuild; zero after release, so the next comparison
     * against a real count of two or more differs.
     */
    @Volatile
    private var gallerySize = 0
    /**
     * Flag value from the last rebuild, compared with the caller's flag to decide whether to
     * rebuild.
     */
    private var hasChooseOrFocus = false
    private val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * Returns true only after a rebuild, which needs more than one gallery display and either a
     * new display count, a new flag value or intent 12; otherwise all state is left untouched.
     */
    fun calculateGalleryData(selfAndLocals: List<MeetingMemberInfo>, galleryMemberExitSelfAndLocal: List<MeetingMemberInfo>, pageStyles : HashMap<Int,IPageStyle>, intent : Int,hasChooseOrFocus : Boolean): Boolean{
        LogUtils.iLog(TAG,"calculateGalleryData","selfAndLocals size: ${selfAndLocals.size} ,galleryMember size: ${galleryMemberExitSelfAndLocal.size}")
        //分页布局切换时，宫格布局底层数据计算
        val displays = LinkedHashMap<Int,IPageStyle>().apply { val filter = pageStyles.filter { (_, pageStyle) -> pageStyle == PageStyle.GALLERY };
            this.putAll(filter)
        }
        val galleryList = ArrayList<Int>(displays.size).apply {
            for (display in displays){
                this.add(display.key)
            }
        }
        val hasMultiGallery = galleryList.size
        // intent 12 forces a recalculation
        val galleryDataChanged = hasMultiGallery == gallerySize
                && intent != 12
                && this.hasChooseOrFocus == hasChooseOrFocus
        // galleryDataChanged is true when nothing relevant changed, so the rebuild runs only when
        // it is false.
        if(hasMultiGallery > 1 && !galleryDataChanged){
            val selfAndLocalList = ArrayList<Int>(selfAndLocals.size).apply { for (locals in selfAndLocals){ this.add(locals.userId) } }
            firstGalleryDisplayId = galleryList[0]
            currentGalleryData.clear()
            this.hasChooseOrFocus = hasChooseOrFocus
            gallerySize = hasMultiGallery
            galleryList.forEach {
                currentGalleryData[it] = ArrayList()
            }
            // Child entries (non-zero parentUserId) are grouped by parent id so they can follow
            // their parent; children whose parent is not a main member here are never placed.
            val countMap = HashMap<Int, MutableList<Int>>()
            val mainList = ArrayList<Int>()

            galleryMemberExitSelfAndLocal.forEach {
                if(it.parentUserId != 0){
                    countMap.getOrPut(it.parentUserId) { ArrayList() }.add(it.userId)
                } else {
                    mainList.add(it.userId)
                }
            }
            var displayIndex = 0
            // 成员
            mainList.forEach {
                // The index grows before use, so the first main member lands on the second
                // display: with displays [A, B, C] and members m1..m4 the order is B, C, A, B.
                displayIndex++
                val displayId = galleryList[displayIndex % gallerySize]
                val children = currentGalleryData.getOrPut(displayId) { ArrayList() }
                children.add(it)
                countMap[it]?.let { child ->
                    if (child.isNotEmpty()) children.addAll(child)
                }
            }
            currentGalleryData.forEach {
                val displayId = it.key
                val listMember = it.value
                // 本地视频放在第一页的第一个
                if(displayId == firstGalleryDisplayId){
                    // Prepends the self and local ids, so they sit before the round-robin members
                    // on the first display.
                    currentGalleryData[displayId]?.addAll(0,selfAndLocalList)
                }
                LogUtils.iLog(TAG,"calculateGalleryData","displayId: $displayId ,listMember $listMember")
            }
            // 差异刷新更新数据的时候需要清除缓存数据
            layoutComponent.clearAddDeleteMember()
            return true
        }
        return false
    }

    // 根据一些事件修正宫格数据
    fun fixMemberChange(pageStyles: HashMap<Int, IPageStyle>,selfAndLocals: List<MeetingMemberInfo>) {
        if (!hasMultiGallery(pageStyles)) return
        val isHideLocalView = layoutComponent.getIsHideLocalView()
        val memberSize = HashMap<Int, Int>()
        LogUtils.iLog(TAG,"fixMemberChange","currentGalleryData size: ${currentGalleryData.size} ")
        // Snapshot of list sizes used to pick the emptiest display; only main additions bump it,
        // child additions do not.
        currentGalleryData.forEach { memberSize[it.key] = it.value.size }
        val selfAndLocalList = ArrayList<Int>(selfAndLocals.size).apply { for (locals in selfAndLocals){ this.add(locals.userId) } }
        val addList = layoutComponent.getMeetingAddMemberInfo()
        val deleteList = layoutComponent.getMeetingDeleteMemberInfo()
        if (addList.isNotEmpty()) {
            addList.forEach { addMember ->
                LogUtils.iLog(TAG,"fixMemberChange","memberSize $memberSize")
                if(addMember.parentUserId != 0){
                    // 子布局, 放到主屏辅流的displayId
                    currentGalleryData.forEach {
                        val displayId = it.key
                        if(it.value.contains(addMember.parentUserId)){
                            // A child is appended to every display whose list holds its parent,
                            // with no duplicate check.
                            currentGalleryData.getOrPut(displayId){ ArrayList() }.add(addMember.userId)
                        }
                    }
                    LogUtils.iLog(TAG,"fixMemberChange","addSlave slave id: ${addMember.userId} , parentId:${addMember.parentUserId}")
                } else {
                    // 主屏，找到成员最少的那页
                    val minDisplayId = memberSize.minByOrNull { it.value }?.key ?: 0
                    // On ties minByOrNull takes the first smallest entry in map iteration order;
                    // with no entries it falls back to display id 0, which getOrPut then creates.
                    val list = currentGalleryData.getOrPut(minDisplayId) { ArrayList() }
                    if(addMember.userId !in list){
                        list.add(addMember.userId)
                        memberSize[minDisplayId] = (memberSize[minDisplayId] ?: 0) + 1
                        LogUtils.iLog(TAG,"fixMemberChange","addMain main id: ${addMember.userId} , minDisplayId:$minDisplayId")
                    }
                }
            }
        }
        if (deleteList.isNotEmpty()) {
            // 每个被删除的成员只移除第一次出现的位置
            deleteList.forEach deleteLoop@{ deleteMember ->
                for ((_, value) in currentGalleryData) {
                    val iterator = value.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next() == deleteMember) {
                            iterator.remove()
                            LogUtils.iLog(TAG, "fixMemberChange", "remove userId: $deleteMember")
                            // The labeled return ends the search for this id and moves on to the
                            // next deleted id, so later copies on other displays stay.
                            return@deleteLoop
                        }
                    }
                }
            }
        }
    }

    /**
     * Members come back in allMemberList order, not in the stored gallery order; an unknown
     * display id yields an empty list, and an id listed twice in allMemberList is returned twice.
     */
    fun getMemberListOfDisplay(displayId: Int, allMemberList: List<MeetingMemberInfo>): MutableList<MeetingMemberInfo> {
        val newMembers = ArrayList<MeetingMemberInfo>()
        val userIdList = ArrayList<Int>()
        val userIds = currentGalleryData[displayId]
        LogUtils.iLog(TAG,"getMemberListOfDisplay","userIds: $userIds")
        userIds?.let { ids ->
            allMemberList.forEach { member ->
                if (member.userId in ids) {
                    newMembers.add(member)
                    userIdList.add(member.userId)
                }
            }
        }
        LogUtils.iLog(TAG,"getMemberListOfDisplay","useridList: $userIdList")
        return newMembers
    }

    fun release(){
        currentGalleryData.clear()
        gallerySize = 0
        firstGalleryDisplayId = 0
        hasChooseOrFocus = false
        LogUtils.iLog(TAG,"release")
    }

    /**
     * Counts the page styles equal to GALLERY; true when there are more than one.
     */
    fun hasMultiGallery(pageStyles: HashMap<Int,IPageStyle>) = with(LinkedHashMap<Int,IPageStyle>()){
        putAll(pageStyles.filter { it.value == PageStyle.GALLERY })
        this
    }.size > 1
}
