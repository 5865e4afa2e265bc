/*
 * Watches external image content for changes and, on each change, queries the newest image row of
 * the MediaStore files table. It reports that row to every listener when three things hold: it was
 * added at most ten seconds ago, its path was not among the last three reported, and the path
 * contains the app's package name or a screenshot keyword. A single instance is created lazily
 * with its own HandlerThread, so onChange, the query and listener callbacks all run on that
 * thread. Callers obtain it with get() and call start() to register it with the content resolver.
 * They then add listeners, and call stop() to unregister and to clear both the listeners and the
 * remembered paths.
 */
package com.lanvilio.screenshot

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.BaseColumns._ID
import android.provider.MediaStore
import android.provider.MediaStore.Files
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
import android.provider.MediaStore.MediaColumns.DATA
import android.provider.MediaStore.MediaColumns.DATE_ADDED
import android.provider.MediaStore.MediaColumns.HEIGHT
import android.provider.MediaStore.MediaColumns.MIME_TYPE
import android.provider.MediaStore.MediaColumns.WIDTH
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import java.util.Locale

/**
 * 监听系统截屏事件
 *
 */
class ScreenshotObserver private constructor(handler: Handler?) :
    ContentObserver(handler) {

    /**
     * Every access synchronizes on this list itself, because registration can happen on other
     * threads while callbacks run on the handler thread.
     */
    private val mListeners = ArrayList<ScreenshotChangeListener>()
    /**
     * Holds the paths already reported, newest last. queryMedia keeps at most three, and stop
     * empties it.
     */
    private val mRecordPath = ArrayList<String>()

    //内容类型（jpg/png）
    private val imageType = arrayOf("image/png", "image/jpeg")

    //内容类型(视频／图片)
    private val contentUri = Files.getContentUri("external")

    //排序
    private val sortOrder = "$_ID DESC limit 1 "

    /**
     * Columns are read by name with getColumnIndexOrThrow, so their order in this array does not
     * matter.
     */
    private val screenShotProjection =
        arrayOf(DATA, WIDTH, HEIGHT, DATE_ADDED)
    /**
     * Each entry is matched as a substring against the lowercased path.
     */
    private val screenShotPath = arrayOf(
        "screenshot", "screen_shot", "screen-sh", "screen shot",
        "screencapture", "screen_capture ", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )
    /**
     * The two placeholders are bound to the MIME strings in imageType.
     */
    private val selection = "$MEDIA_TYPE=$MEDIA_TYPE_IMAGE AND $MIME_TYPE=? or $MIME_TYPE=?"


    companion object {

        /**
         * Maximum age in milliseconds, measured from an image's DATE_ADDED to now, for the image
         * to count as a fresh screenshot.
         */
        private const val SCREENSHOT_CRASH_TIME = 10000


        private var observer: ScreenshotObserver? = null
        /**
         * Creating the observer also starts a HandlerThread whose looper receives all content
         * change callbacks for this instance.
         */
        private fun getObserver(): ScreenshotObserver? {
            if (observer == null) {
                val mHandlerThread = HandlerThread("thread-screenshot")
                mHandlerThread.start()
                val mHandler = Handler(mHandlerThread.looper)
                observer = ScreenshotObserver(mHandler)
            }
            return observer
        }

        /**
         * Synchronized, so concurrent first calls through here create only one observer and
         * thread. The !! holds because getObserver assigns the field before returning.
         */
        @Synchronized
        @JvmStatic
        fun get(): ScreenshotObserver {
            return getObserver()!!
        }
    }


    interface ScreenshotChangeListener {
        fun onChange(latestInfo: ScreenShotInfo)
    }

    /**
     * Registers the shared instance with notifyForDescendants set to true, so changes to
     * individual image rows under the URI also reach onChange.
     */
    fun start() {
        getObserver()?.let {
            AppWrapper.getApp().contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it
            )
        }
    }


    fun stop() {
        getObserver()?.let {
            AppWrapper.getApp().contentResolver.unregisterContentObserver(it)
        }
        synchronized(mListeners) { mListeners.clear() }
        mRecordPath.clear()
    }

    fun registerScreenshotObserver(listener: ScreenshotChangeListener) {
        synchronized(mListeners) { mListeners.add(listener) }
    }

    fun unregisterScreenshotObserver(listener: ScreenshotChangeListener) {
        synchronized(mListeners) { mListeners.remove(listener) }
    }


    /**
     * selfChange is ignored, and every notification leads to exactly one query on the handler
     * thread.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        queryMedia()
    }


    /**
     * If the query throws, the error is logged and nothing is reported. If reading the cursor
     * throws, the error is logged and the cursor is still closed in finally.
     */
    private fun queryMedia() {
        val contentResolver = AppWrapper.getApp().contentResolver
        //媒体文件数据库
        var cursor: Cursor? = null
        try {
            // From Android R onward, sorting and the one-row limit go in separate bundle keys.
            // Older versions instead append "limit 1" to the sort order string.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //android R后使用此方式
                val queryArgs: Bundle = Bundle()//查询容器，封装查询条件
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, imageType
                )
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "$_ID DESC")
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                contentResolver.query(contentUri, screenShotProjection, queryArgs, null)
            } else {
                contentResolver.query(
                    contentUri, screenShotProjection, selection, imageType, sortOrder
                )
            }
        } catch (e: Exception) {
            YLog.e(
                "ScreenshotObserver",
                e.toString()
            )
            return
        }

        try {
            // A null cursor or an empty result skips straight to finally. Because of the one-row
            // limit, the body runs at most once, for the highest _ID.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val path =
                        cursor.getString(cursor.getColumnIndexOrThrow(DATA))
                    val width = cursor.getInt(cursor.getColumnIndexOrThrow(WIDTH))
                    val height =
                        cursor.getInt(cursor.getColumnIndexOrThrow(HEIGHT))
                    // DATE_ADDED is in seconds, so it is multiplied by 1000 to compare with
                    // currentTimeMillis. For example, a row added at 1000 s gives 1,000,000 ms. At
                    // now = 1,008,000 the difference of 8000 is within 10000 and the row
                    // qualifies. At 1,011,000 it is skipped.
                    val addTime =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DATE_ADDED)) * 1000
                    val info = ScreenShotInfo(path, width, height, addTime)
                    //判断是否10秒内的截图
                    if (SCREENSHOT_CRASH_TIME >= (System.currentTimeMillis() - addTime)
                        && !mRecordPath.contains(path) //路径去重
                    ) {
                        //路径含本应用包名或截屏关键字
                        if (path.contains(AppWrapper.getApp().packageName) || isContainKeyword(path)) {
                            YLog.i("ScreenshotObserver", "need notify=$info")
                            // Remembering the path stops repeated change notifications for the
                            // same image from reporting it twice. When a fourth path is added, the
                            // oldest one at index 0 is dropped.
                            mRecordPath.add(path)
                            if (mRecordPath.size > 3) {
                                mRecordPath.removeAt(0)
                            }
                            // Inside this receiver lambda, onChange(info) resolves to the
                            // listener's method, because the argument is a ScreenShotInfo rather
                            // than a Boolean.
                            postListener {
                                onChange(info)
                            }
                        } else { //否则视为其他拍摄方式
                            YLog.i("ScreenshotObserver", "not match=$info")
                        }
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            YLog.e(
                "ScreenshotObserver",
                e.toString()
            )
        } finally {
            cursor?.close()
        }
    }

    private fun postListener(notify: ScreenshotChangeListener.() -> Unit) {
        // The list is copied under the lock and iterated outside it. This lets callbacks register
        // or unregister listeners without a ConcurrentModificationException and without holding
        // the lock.
        val snapshot = synchronized(mListeners) { ArrayList(mListeners) }
        for (listener in snapshot) {
            listener.notify()
        }
    }

    private fun isContainKeyword(path: String): Boolean {
        screenShotPath.forEach {
            // Lowercasing with Locale.ROOT lets a folder such as "Screenshots" match the lowercase
            // keyword "screenshot" whatever the device locale is.
            if (path.lowercase(Locale.ROOT).contains(it)) return true
        }
        return false
    }
}
