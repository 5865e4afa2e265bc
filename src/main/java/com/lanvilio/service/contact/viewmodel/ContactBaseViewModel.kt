/*
 * Base view model for a paged contact list. It keeps paging, focus and search state, reloads the
 * current node when the contact service reports a finished update, and passes selection events
 * from a ContactSelecteManager to open hooks that subclasses override. refreshData resets that
 * state and calls loadData, and subclasses publish their rows through curNode. searchData turns
 * the node-type filter into search node types and wraps the service's callback search in a
 * suspending call. onCreate registers the service listener, and onDestroy removes it along with
 * the selection listener.
 */
package com.lanvilio.service.contact.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.service.contact.ContactServiceOf10WManager
import com.lanvilio.service.contact.datamode.ContactItemBean
import com.lanvilio.service.contact.listener.ContactCheckListener
import com.lanvilio.service.contact.utils.ContactSelecteManager
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylcontact.datamode.IContactListener
import com.lanvilio.ylcontact.datamode.SimpleContactLoadListener
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.base.HasMoreEntity
import com.lanvilio.ylservice.search.MixSearchEntity
import com.lanvilio.ylservice.search.parms.SearchParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * T is the type held in currentNode and passed back to refreshData, so each subclass chooses its
 * own node type.
 */
abstract class ContactBaseViewModel<T>(application: Application) : YLViewModel(application) {

    var contactDataManager: ContactSelecteManager? = null
    var currentNode: T? = null
    var focusPosition = 0 // 焦点位置
    protected var focusPositionFromCache = 0 // 缓存中焦点位置
    /**
     * This is a page index: refreshData resets it to 0, doSearchContact resets it only when
     * isRefresh is true, and searchData multiplies a page index by searchCount.
     */
    var index = 0 // 分页索引
    /**
     * loadData and doSearchContact set this to true, and nothing in this class sets it back, so
     * subclasses must clear it when a load ends.
     */
    var isDataLoading = false //是否正在加载中
    var mLastOffset = 0 // 历史滑动位置
    var viewDestoryListener: ViewDestoryListener? = null

    private val TAG = "ContactBaseViewModel"
    open val tag: String
        get() = TAG

    private val filterNodeTypeList: MutableList<Int> = ArrayList()

    /**
     * A null or empty list leaves the filter empty, which makes filterNodes fall back to its
     * default list.
     */
    fun setFilterNodeType(filterNods: List<Int>?) {
        filterNodeTypeList.clear()
        if (filterNods == null || filterNods.isEmpty()) {
            return
        }
        filterNodeTypeList.addAll(filterNods)
    }

    var currentSearchWords = ""
    /**
     * When a filter is set, this returns the internal list itself rather than a copy.
     */
    val filterNodes: List<Int>
        get() {
            if (filterNodeTypeList.isEmpty()) {
                return arrayListOf(2, 3, 5, 4, 7, 6, 11, 10, 9, 8)
            }
            return filterNodeTypeList
        }

    val count = 20
    protected val searchCount = 100
    protected val contactService: ContactServiceOf10WManager = ContactServiceOf10WManager.getInstance()

    /**
     * This registers contactCheckListener so selection changes reach the open hooks below.
     * onDestroy removes it only from the manager held at that time.
     */
    fun initContactDataManager(contactSelecteManager: ContactSelecteManager) {
        contactDataManager = contactSelecteManager
        contactDataManager?.addListener(contactCheckListener)
    }

    open fun loadData() {
        isDataLoading = true
    }

    /**
     * Offset, page and both focus positions go back to 0 before loadData, so the node loads again
     * from its first page with the focus on the first item.
     */
    fun refreshData(contactNodeEntity: T?) {
        this.currentNode = contactNodeEntity
        mLastOffset = 0
        index = 0
        focusPosition = 0
        focusPositionFromCache = 0
        loadData()
    }

    open fun clearContactList() {}

    abstract val curNode: MutableLiveData<MutableList<ContactItemBean<ContactNodeEntity>>>

    override fun onCreate() {
        super.onCreate()
        YLog.i(TAG, "onCreate")
        contactService.addContactListener(contactChangeObser)
    }

    /**
     * viewDestoryListener is told first, then both listeners are detached, and then the reference
     * is dropped so it cannot be called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        YLog.i(TAG, "onDestroy")
        viewDestoryListener?.onDestory()
        contactDataManager?.removeListener(contactCheckListener)
        contactService.removeContactListener(contactChangeObser)
        viewDestoryListener = null
    }

    interface ViewDestoryListener {
        fun onDestory()
    }

    /**
     * After an update finishes, the same node is reloaded through refreshData, which throws away
     * the current scroll and focus state.
     */
    private val contactChangeObser: IContactListener = object : SimpleContactLoadListener() {
        override fun onUpdateFinished() {
            super.onUpdateFinished()
            YLog.i(TAG, "onUpdateFinished")
            refreshData(currentNode)
        }
    }

    /**
     * Without isRefresh, index keeps its value, so the overriding subclass can ask for the next
     * page of the same words.
     */
    open fun doSearchContact(isRefresh: Boolean, searchContact: String) {
        if (isRefresh) {
            index = 0
        }
        isDataLoading = true
        currentSearchWords = searchContact
    }

    protected suspend fun searchData(
        searchIndex: Int,
        searchContent: String
    ): MixSearchEntity<ContactNodeEntity>? {
        // The offset is counted in pages of searchCount (100), the same size each request asks
        // for, so searchIndex 2 gives offset 200 with a limit of 100.
        val i = searchIndex * searchCount
        YLog.i(tag, "doSearch key = $searchContent  offset = $searchIndex")
        val params = SearchParams.buildCommon(searchContent, i, searchCount)
        // Types 3, 5 and 7 pass through unchanged, 9 becomes 10 and 11, and 11 becomes 13. Every
        // other type is dropped. With the default filter (2,3,5,4,7,6,11,10,9,8) the result is
        // [3,5,7,13,10,11].
        val list = ArrayList<Int>()
        // 将节点类型转换为搜索使用的节点类型
        for (i in filterNodes) {
            when (i) {
                3 -> {
                    list.add(3)
                }

                5 -> {
                    list.add(5)
                }

                7 -> {
                    list.add(7)
                }

                9 -> {
                    list.add(10)
                    list.add(11)
                }

                11 -> {
                    list.add(13)
                }
            }
        }
        params.setContactStatusTypes(arrayListOf(0))
        params.setContactNodeTypes(list)
        params.setContactMatchType(0);

        // The caller stays suspended until the service calls back. It resumes with the result on
        // success and with null on failure. If getReleasable() is null or already released, the
        // continuation is cancelled, so the caller gets a CancellationException instead of a
        // value.
        return suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")
            val back = object : CallBack<MixSearchEntity<ContactNodeEntity>?, Void?>() {
                override fun onSuccess(result: MixSearchEntity<ContactNodeEntity>?) {
                    super.onSuccess(result)
                    val releasable = getReleasable()
                    if (releasable != null && !releasable.isRelease) {
                        continuation.resume(result)
                    } else {
                        continuation.cancel()
                    }
                }

                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    val releasable = getReleasable()
                    if (releasable != null && !releasable.isRelease) {
                        continuation.resume(null)
                    } else {
                        continuation.cancel()
                    }
                }
            }
            contactService.searchContactsFully(params, back)
            // This runs after the request has been sent and only logs the cancellation. It does
            // not stop the service call.
            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }
    }

    open fun pushContactNodeCache(datas: List<ContactItemBean<ContactNodeEntity>>) {
    }

    /**
     * Each default root node gets a rank from getNodeIndex and the list is sorted by it in
     * ascending order. The response always has hasMore false and the fixed code 900200.
     */
    fun getContactDefaultNodes(): ResponseData<HasMoreEntity<ContactNodeEntity>> {
        val data = ResponseData<HasMoreEntity<ContactNodeEntity>>()
        val entity = HasMoreEntity<ContactNodeEntity>()
        entity.setDatas(contactService.defaultRootNodes)
        entity.getDatas()?.let {
            for (item in it) {
                item.index = getNodeIndex(item.nodeType)
            }
        }
        entity.getDatas()?.let {
            if (it.size > 1) {
                // sortBy is stable, so nodes of equal rank keep their service order. Node types 8,
                // 2 and 12 get ranks 4, 1 and 10 and end up ordered 2, 8, 12.
                it.sortBy { d -> d.index }
            }
        }
        entity.setHasMore(false)
        data.code = 900200
        data.data = entity
        return data
    }

    /**
     * Each pair of types shares a rank from 1 to 5. Any other type gets 10, so it sorts after all
     * the known types.
     */
    private fun getNodeIndex(nodeType: Int): Int {
        return when (nodeType) {
            2, 3 -> {
                1
            }

            4, 5 -> {
                2
            }

            6, 7 -> {
                3
            }

            8, 9 -> {
                4
            }

            10, 11 -> {
                5
            }

            else ->
                10
        }
    }

    /**
     * Each event goes to the matching open hook of this view model. A null focusItem is ignored.
     */
    private val contactCheckListener: ContactCheckListener = object : ContactCheckListener {
        override fun addContacts(data: List<ContactItemBean<ContactNodeEntity>>) {
            addContact(data)
        }

        override fun removeContacts(data: List<ContactItemBean<ContactNodeEntity>>) {
            removeContact(data)
        }

        override fun loadItemDetail(data: ContactItemBean<ContactNodeEntity>) {
            onLoadItemDetail(data)
        }

        override fun clearAllSelected() {
            this@ContactBaseViewModel.clearAllSelected()
        }

        override fun focusItem(data: ContactItemBean<ContactNodeEntity>?) {
            data?.let {
                this@ContactBaseViewModel.focusItem(data)
            }
        }
    }

    /**
     * These hooks do nothing by default, so a subclass only reacts to the selection events it
     * overrides.
     */
    open fun addContact(selectedItem : List<ContactItemBean<ContactNodeEntity>>){}
    open fun removeContact(data: List<ContactItemBean<ContactNodeEntity>>) {}
    open fun focusItem(selectedItem: ContactItemBean<ContactNodeEntity>){}
    open fun onLoadItemDetail(item: ContactItemBean<ContactNodeEntity>){
    }
    open fun clearAllSelected(){}
}
