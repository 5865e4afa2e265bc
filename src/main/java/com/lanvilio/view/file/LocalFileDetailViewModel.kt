/*
 * Holds a file-detail screen's state in LiveData and leaves the file operations to subclasses as
 * empty open hooks. The current FileEntity is either set directly or refreshed by
 * updateFileEntity, which can also raise transferFailNotify. addListener runs after
 * super.onCreate, and removeListener runs after super.onDestroy.
 */
package com.lanvilio.view.file

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.debug.YLog
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.permission.PermissionItemBean

open class LocalFileDetailViewModel(application: Application) : YLViewModel(application) {
    private val mFileEntity: MutableLiveData<FileEntity> = MutableLiveData()

    private val mutableTransferFailNotify = MutableLiveData<Boolean>()
    val transferFailNotify: LiveData<Boolean> get() = mutableTransferFailNotify

    private val mPermission = MutableLiveData<PermissionItemBean>()
    /**
     * Reads and writes go straight to the LiveData value. Setting it off the main thread therefore
     * throws, as LiveData.setValue does.
     */
    var permission: PermissionItemBean?
        get() {
            return mPermission.value
        }
        set(value) {
            mPermission.value = value
        }

    open fun addListener() {}

    open fun removeListener() {}

    open fun setFileAccepted(sessionId: Long, msgSeq: Long) {
    }

    val fileEntity: LiveData<FileEntity> get() = mFileEntity

    fun setFileEntity(file: FileEntity) {
        this.mFileEntity.value = file
    }

    /**
     * Applies an update only when a current entity exists and both its fileSeq and fileId match.
     * For example, if the current status is 1, an incoming status of 3 sets transferFailNotify and
     * replaces the entity. A second incoming 3 sets the notify again but keeps the entity, because
     * only a changed transferStatus replaces it.
     */
    fun updateFileEntity(entity: FileEntity?) {
        entity ?: return
        YLog.i(TAG, "onFileTransferStatusChange:" + entity.transferStatus)
        mFileEntity.value?.apply {
            if (fileSeq == entity.fileSeq && fileId == entity.fileId) {
                if (entity.transferStatus == 3) {
                    // 文件传输失败通知
                    mutableTransferFailNotify.value = true
                }
                if (transferStatus != entity.transferStatus) {
                    setFileEntity(entity)
                }
            }
        }
    }

    open fun getFileInfoByMsgSeq() {}

    open fun downloadFile(savePath: String, callBack: (result: Int) -> Unit) {}

    open fun getTransferProgress(callBack: (progress: ProgressEntity) -> Unit) {}

    open fun stopFileTransfer() {}

    open fun deleteLocalFile(callBack: (success: Boolean) -> Unit) {}

    override fun onCreate() {
        super.onCreate()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListener()
    }

    companion object {
        const val TAG = "BaseFileDetailViewModel"
    }
}
