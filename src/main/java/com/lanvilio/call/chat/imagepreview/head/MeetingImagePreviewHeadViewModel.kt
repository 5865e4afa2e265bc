/*
 * Works out which avatar image path to preview and publishes it through pathLiveData. initData
 * must run first: it fills type and the ids from the bundle. loadAvatar then uses those ids to try
 * the local avatar path, and only when that fails does it download the original and look locally
 * again. Between onCreate and onDestroy, avatarListener is registered, so a changed original
 * avatar for the same contact also replaces the published path.
 */
package com.lanvilio.call.chat.imagepreview.head

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvilio.base.debug.YLog
import com.lanvilio.call.chat.rep.ContactRep
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylcontact.ContactListenerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeetingImagePreviewHeadViewModel(context: Application) : ImagePreviewViewModel(context) {
    private val TAG = "MeetingImagePreviewHeadViewModel"
    /**
     * Holds the current load so a new loadAvatar call can cancel the previous one.
     */
    private var headJob: Job? = null
    var type: Int? = 0
    var avatarId: String? = null
    var contactId: String? = null
    var sessionId: Long? = null

    private val _pathLiveData = MutableLiveData<String>()
    val pathLiveData: LiveData<String>
        get() = _pathLiveData

    fun initData(bundle: Bundle?) {
        // A null bundle makes type null, which takes the else branch and leaves avatarId and
        // sessionId null.
        type = bundle?.getInt("KEY_TYPE", 0)
        if (type == 0) {
            contactId = bundle?.getString("KEY_DATA")
            avatarId = bundle?.getString("KEY_DATA1")
        } else {
            avatarId = bundle?.getString("KEY_DATA")
            // getLong gives 0 when the key is absent, so sessionId is never null once a bundle is
            // given.
            sessionId = bundle?.getLong("KEY_DATA1")
        }
    }

    fun loadAvatar() {
        // Cancelling first means only the latest load can write to the path.
        headJob?.cancel()
        headJob = viewModelScope.launch {
            // Only type 0 does any loading here; other types start a coroutine that finishes at
            // once.
            when (type) {
                0 -> {
                    if (!queryContactLocal(contactId)) {
                        // The downloaded path, which may be null, is posted first; the local query
                        // inside apply then overwrites it if a local file now exists.
                        downloadContactOriginalAvatar(contactId).apply {
                            queryContactLocal(contactId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询实时本地头像，存在的话进行回显。
     */
    private suspend fun queryContactLocal(contactId: String?): Boolean {
        val contactIds: ArrayList<String> = ArrayList()
        contactId?.let { contactIds.add(it) }
        // A null contactId or avatarId is passed on as an empty string.
        val contact = ContactRep.get().getContactLocalAvatarPath(contactId ?: "", avatarId ?: "")

        // isEmpty is true for both null and "", so either counts as no local avatar.
        if (!TextUtils.isEmpty(contact)) {
            // Setting value directly needs the main thread; viewModelScope resumes there after the
            // suspend call.
            _pathLiveData.value = contact
            return true
        }
        return false
    }

    /**
     * 从服务器下载原始头像并回显。
     */
    private suspend fun downloadContactOriginalAvatar(contactId: String?): String? {
        val avatarPath = ContactRep.get().downloadContactOriginalAvatar(contactId ?: "")
        _pathLiveData.value = avatarPath
        return avatarPath
    }

    override fun onCreate() {
        super.onCreate()
        (ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as? IContactServieOf10WRouter)?.addContactListener(
            avatarListener
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        (ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as? IContactServieOf10WRouter)?.removeContactListener(
            avatarListener
        )
    }

    /**
     * 以下为我们关心的响应YLContact的回调
     */
    private val avatarListener = object : ContactListenerAdapter() {
        override fun onUserAvatarChanged(
            userId: String?,
            avatarPath: String?,
            original: Boolean
        ) {
            super.onUserAvatarChanged(userId, avatarPath, original)
            // TextUtils.equals treats two nulls as equal, so a null userId matches while contactId
            // is still null.
            if (TextUtils.equals(userId, contactId)) {
                // Only original-size avatar changes replace the preview; other updates are
                // ignored.
                if (original) {
                    YLog.i(
                        "PROCESS_AVATAR_REFRESH",
                        "MeetingImagePreviewHeadViewModel userId=$userId,avatarPath=$avatarPath"
                    )
                    _pathLiveData.value = avatarPath
                }
            }
        }
    }
}
