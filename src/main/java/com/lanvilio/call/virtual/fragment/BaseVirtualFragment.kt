/*
 * Base fragment for the virtual-effect pickers, which shows VirtualBGItem entries in a horizontal
 * RecyclerView along with a spinning loading indicator. initView calls initRecycle, which binds
 * the views and creates the adapter. initRecycle then calls the subclass's initRecycleView to fill
 * mItemList, hands that list to the adapter and routes item clicks to onItemClick. When
 * MeetingConfig says resources are not downloaded dynamically, the list is shown at once, and the
 * animator and config.json reading become no-ops.
 */
package com.lanvilio.call.virtual.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.call.VirtualBGAdapter
import com.lanvilio.call.VirtualBGItem
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.yltalk.R

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

abstract class BaseVirtualFragment<D> : YlCompatFragment<D>(), View.OnClickListener {
    var mLayoutLoadFailed: LinearLayout? = null
    var mTvResReload: TextView? = null
    var mAdapter: VirtualBGAdapter? = null
    var mPictureRecycle: RecyclerView? = null
    var mLoading: ImageView? = null
    private var mObjectAnimator: ObjectAnimator? = null
    /**
     * describes and drawables are parallel arrays that subclasses index with the same i, so both
     * must have the same length.
     */
    var describes: Array<Int> = arrayOf(R.string.no_data)
    var drawables: Array<Int> = arrayOf(R.drawable.ic_line_ban)
    /**
     * Subclasses clear and refill this list in place rather than assigning a new one.
     */
    var mItemList: ArrayList<VirtualBGItem> = ArrayList()
    abstract fun onItemClick(view: View, position: Int)
    /**
     * Set by a subclass so that its first-show scroll runs only once per fragment instance.
     */
    var mShowOnce: Boolean = false
    /**
     * Read once, when the fragment is constructed.
     */
    val isVirtualBackgroundLoadResourceLocal: Boolean =
        !MeetingConfig.isPluginDynamicDownload()

    override fun initView(container: View) {
        initRecycle()
    }

    /**
     * Joins the lines of targetDir/config.json with no separators between them. In local mode it
     * returns an empty string without touching the file. On any exception it logs the error and
     * returns whatever was read before the failure, which may be empty.
     */
    fun getJsonString(targetDir: String): String {
        if (isVirtualBackgroundLoadResourceLocal)
            return ""

        val text = StringBuffer()
        try {
            val fileInputStream = FileInputStream(targetDir + "/" + "config.json")
            val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")
            val bufferedReader = BufferedReader(inputStreamReader)
            while (true) {
                val readLine = bufferedReader.readLine() ?: break
                text.append(readLine)
            }
            fileInputStream.close()
        } catch (e: IOException) {
            YLog.e(TAG, "getJsonString " + e.localizedMessage)
        } catch (e: Exception) {
            YLog.e(TAG, "getJsonString " + e.localizedMessage)
        }
        val text2 = text.toString()
        YLog.i(TAG, "getJsonString $text2")
        return text2
    }

    fun startAnimator() {
        if (isVirtualBackgroundLoadResourceLocal)
            return

        mObjectAnimator?.cancel()
        // A fresh animator is built on every call after the old one is cancelled. It rotates
        // mLoading from 0 to 360 degrees every 1000 ms at a linear rate and repeats without end.
        mObjectAnimator = ObjectAnimator.ofFloat(mLoading, "rotation", 0f, 360f)
        mObjectAnimator?.duration = 1000
        mObjectAnimator?.interpolator = LinearInterpolator()
        mObjectAnimator?.repeatCount = ValueAnimator.INFINITE
        mObjectAnimator?.repeatMode = ValueAnimator.RESTART
        // Only start when not already running
        if (!(mObjectAnimator?.isStarted == true && mObjectAnimator?.isPaused == false))
            mObjectAnimator?.start()

        mLoading?.visibility = View.VISIBLE
    }

    fun stopAnimator() {
        if (isVirtualBackgroundLoadResourceLocal)
            return

        // The animator is paused, not cancelled, and the next startAnimator call cancels and
        // replaces it.
        mObjectAnimator?.pause()
        mLoading?.visibility = View.GONE
    }

    open fun initRecycle() {
        mLayoutLoadFailed = findViewById(R.id.layout_load_failed)
        mTvResReload = findViewById(R.id.tv_res_reload)

        mPictureRecycle = findViewById(R.id.picture_recycler)
        // In local mode the list is shown immediately, because no loading phase happens.
        if (isVirtualBackgroundLoadResourceLocal)
            mPictureRecycle?.visibility = View.VISIBLE

        mLoading = findViewById(R.id.loading)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mPictureRecycle?.layoutManager = linearLayoutManager
        mAdapter = VirtualBGAdapter(activity)
        mPictureRecycle?.adapter = mAdapter
        // The subclass fills mItemList before setData, so items added synchronously reach the
        // adapter. Items filled later, as in the avatar picker, are added after this call.
        initRecycleView()
        mAdapter?.setData(mItemList)
        mAdapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }
    }

    companion object {
        const val TAG = "BaseVirtualFragment"
    }

    /**
     * Click events on this listener are ignored.
     */
    override fun onClick(v: View) {
    }

    abstract fun initRecycleView()
}
