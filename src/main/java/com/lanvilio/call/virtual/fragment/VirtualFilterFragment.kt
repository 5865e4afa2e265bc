/*
 * Shows a selectable list of video filters and applies the chosen one through MediaEfxHelper. The
 * mode is picked by isVirtualBackgroundLoadResourceLocal. Local mode builds thirteen entries from
 * bundled string and drawable resources. Package mode reads a JSON list from an installed filter
 * package: initRecycleView registers mYtmsListener, onVisible loads the installed package or
 * requests its setup, setup results come back through initData, and onDestroy removes the
 * listener. Both modes put a "none" entry at position 0, and the chosen position is kept in
 * MediaEfxHelper so later loads can restore it.
 */
package com.lanvilio.call.virtual.fragment

import android.text.TextUtils
import android.view.View
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.YSonUtil
import com.lanvilio.call.VirtualBGItem
import com.lanvilio.call.virtual.entity.VideoAiJsonListEntity
import com.lanvilio.core.SettingsManager
import com.lanvilio.ylservice.utils.DeviceUtils
import com.lanvilio.yltalk.R
import com.lanvilio.ytms.IYtmsListener
import com.lanvilio.ytms.YtmsLsnrAdapter
import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.PackageInfoEntity
import com.lanvilio.ytms.data.VideoAiPluginConstance
import org.lanvilio.video.MediaEfxHelper

class VirtualFilterFragment<D> : BaseVirtualFragment<D>() {

    /**
     * Receives each filter selection after it has been applied; it stays null until
     * setOnItemClickListener is called.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onFilterItemClick(item: VirtualBGItem, position: Int)
    }

    /**
     * Setup results for packages other than the filter package are ignored; for the filter package
     * the install path is stored whether or not setup succeeded.
     */
    private val mYtmsListener: IYtmsListener = object : YtmsLsnrAdapter() {
        override fun onSetupFinished(entity: PackageInfoEntity, bizCode: Int, message: String) {
            YLog.i("BaseVirtualFragment", "onSetupFinished:" + entity)
            if (VideoAiPluginConstance.Filter == entity.identifier) {
                SettingsManager.getInstance().filterInstallPath = entity.installPath
                // Any code other than 900200 shows the reload layout and stops the loading
                // animation, so the list is never filled from a failed setup.
                if (bizCode == 900200) {
                    //安装成功
                    initData(entity)
                } else {
                    //安装失败
                    mLayoutLoadFailed?.visibility = View.VISIBLE
                    stopAnimator()
                }
            }
        }
    }

    override fun getLayoutResID(): Int = R.layout.tk_base_virtual_fragment

    private fun initData(entity: PackageInfoEntity) {
        // The JSON list sits under a "filter" folder of the install path, for example /x becomes
        // /x/filter, and initRecycleViewData resolves icons below it as /x/filter/icon/<name>.
        val targetDir = entity.installPath + "/filter"
        val json = getJsonString(targetDir)
        val data = YSonUtil.convertJson2Model(json, VideoAiJsonListEntity::class.java)
        // If the JSON does not parse, the list stays hidden and the reload layout is shown.
        if (data != null) {
            initRecycleViewData(data, targetDir, entity)
            mPictureRecycle?.visibility = View.VISIBLE
            stopAnimator()
        } else {
            mLayoutLoadFailed?.visibility = View.VISIBLE
            stopAnimator()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Only package mode loads here; in local mode the list was already built in
        // initRecycleView.
        if (!isVirtualBackgroundLoadResourceLocal) {
            val packageInfo = YtmsManager.getInstance().getInstalledPackageInfo(VideoAiPluginConstance.Filter)
            // The animator starts before both branches because initData and the setup callback are
            // both responsible for stopping it.
            startAnimator()

            // An empty install path means the package is not installed yet, so setup is requested
            // and the list is filled later from onSetupFinished.
            if (TextUtils.isEmpty(packageInfo.installPath)) {
                YtmsManager.getInstance().setupPackage(VideoAiPluginConstance.Filter)
            } else {
                SettingsManager.getInstance().filterInstallPath = packageInfo.installPath
                initData(packageInfo)
            }

            YLog.i("BaseVirtualFragment", "installedPackageInfo:" + packageInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isVirtualBackgroundLoadResourceLocal) {
            stopAnimator()
            // Pairs with the addYtmsListener call in initRecycleView, which also runs only in
            // package mode.
            YtmsManager.getInstance().removeYtmsListener(mYtmsListener)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // On devices without filter support a click only shows a toast and leaves the current
        // selection unchanged.
        if(!MediaEfxHelper.getInstance().isSupportFilter){
            ToastUtil.toast(
                AppWrapper.getApp(),
                resources.getString(R.string.tk_blur_device_support_toast)
            )
            return
        }
        val item = mItemList[position]
        // Position and description are stored before applying so that a later load can restore
        // this selection.
        MediaEfxHelper.getInstance().filterSelectPicturePos = position
        MediaEfxHelper.getInstance().filterSelectPictureDescribe = item.describe
        // Passing an empty string clears the filter for the "none" entry.
        if (position == 0) { //无
            if (isVirtualBackgroundLoadResourceLocal) {
                MediaEfxHelper.getInstance().updateFilterFullPath("")
            } else {
                MediaEfxHelper.getInstance().updateFilterPic("")
            }
        } else { //有内容
            if (isVirtualBackgroundLoadResourceLocal) {
                // Local files are named by list position, so position 3 maps to
                // <filesDir>/filter/3.png; package mode passes the imagePath that came from the
                // JSON.
                MediaEfxHelper.getInstance()
                    .updateFilterFullPath(AppWrapper.getApp().filesDir.toString() + "/filter/" + position + ".png")
            } else {
                MediaEfxHelper.getInstance().updateFilterPic(item.getImagePath())
            }
        }
        // The listener is told first, then the adapter moves its highlight to the clicked
        // position.
        mOnItemClickListener?.onFilterItemClick(item, position)
        mAdapter?.updateSelectPicturePos(position)
    }

    override fun initRecycleView() {
        if (isVirtualBackgroundLoadResourceLocal) {
            // Item type 3 is used for the leading "none" entry and type 4 for each filter, in both
            // modes.
            mItemList = ArrayList()
            run {
                val item = VirtualBGItem()
                item.type = 3
                mItemList.add(item)
            }
            val describes = arrayOf(
                R.string.tk_meeting_virtual_elegant,
                R.string.tk_meeting_virtual_vitality,
                R.string.tk_meeting_virtual_red_pomelo,
                R.string.tk_meeting_virtual_latte,
                R.string.tk_meeting_virtual_forest,
                R.string.tk_meeting_virtual_champagne,
                R.string.tk_meeting_virtual_natural,
                R.string.tk_meeting_virtual_ocean,
                R.string.tk_meeting_virtual_sunshine,
                R.string.tk_meeting_virtual_violets,
                R.string.tk_meeting_virtual_film,
                R.string.tk_meeting_virtual_fresh,
                R.string.tk_meeting_virtual_classic
            )
            this.describes = describes
            val pkg = AppWrapper.getApp().packageName
            val res = AppWrapper.getResources()
            // Drawables are looked up by name; getIdentifier returns 0 for a missing name.
            // describes[i] pairs with drawables[i] and ends up at list position i + 1 because of
            // the leading entry.
            drawables = arrayOf(
                res.getIdentifier("filter_0", "drawable", pkg),
                res.getIdentifier("filter_1", "drawable", pkg),
                res.getIdentifier("filter_2", "drawable", pkg),
                res.getIdentifier("filter_3", "drawable", pkg),
                res.getIdentifier("filter_4", "drawable", pkg),
                res.getIdentifier("filter_5", "drawable",pkg),
                res.getIdentifier("filter_6", "drawable", pkg),
                res.getIdentifier("filter_7", "drawable",pkg),
                res.getIdentifier("filter_8", "drawable", pkg),
                res.getIdentifier("filter_9", "drawable",pkg),
                res.getIdentifier("filter_10", "drawable", pkg),
                res.getIdentifier("filter_11", "drawable",pkg),
                res.getIdentifier("filter_12", "drawable", pkg)
            )
            // The loop is bounded by describes, so drawables must be at least as long.
            val size = this.describes.size
            for (i in 0 until size) {
                val item = VirtualBGItem()
                item.type = 4
                item.describe = getString(describes[i])
                item.resId = drawables[i]
                mItemList.add(item)
            }
            // Re-highlights the position that was selected in an earlier session.
            mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().filterSelectPicturePos)
        } else {
            YtmsManager.getInstance().addYtmsListener(mYtmsListener)
            // The reload button hides the failure layout and retries setup, whose result again
            // arrives through mYtmsListener.
            mTvResReload?.setOnClickListener {
                startAnimator()
                mLayoutLoadFailed?.visibility = View.GONE
                YtmsManager.getInstance().setupPackage(VideoAiPluginConstance.Filter)
            }
        }
    }

    private fun initRecycleViewData(
        data: VideoAiJsonListEntity,
        targetDir: String,
        entity: PackageInfoEntity
    ) {
        val list = data.list
        // Cleared first because initData runs on every onVisible, and entries would otherwise pile
        // up.
        mItemList.clear()
        val item = VirtualBGItem()
        item.type = 3
        item.describe = getString(R.string.no_data)
        mItemList.add(item)
        for (entity in list) {
            val item = VirtualBGItem()
            item.type = 4
            // Each entry shows the Chinese or English text from the JSON, chosen by device
            // language.
            item.describe = if (DeviceUtils.isChineseLanguage())
                entity.describeZH
            else
                entity.describeEN
            item.imagePath = entity.imagePath
            item.iconPath = "$targetDir/icon/${entity.iconPath}"
            mItemList.add(item)
        }
        mAdapter?.setData(mItemList)
        YLog.i(
            "BaseVirtualFragment",
            "currentVersion:" + SettingsManager.getInstance().filterNewVersion + " ,filterNewVersion:" + entity.version
        )
        // With an unchanged package version the stored position is still valid. With a new version
        // the list may have changed, so the applied picture is matched by imagePath; if "b.png" is
        // now the third JSON entry it lands at index 3. With no match the filter is cleared and
        // position 0 is selected.
        if(SettingsManager.getInstance().filterNewVersion == entity.version) {
            setLastSelect()
        } else {
            val filterPic = MediaEfxHelper.getInstance().filterPictureName
            var result = listOf<VirtualBGItem>()
            if (!TextUtils.isEmpty(filterPic)) {
                result = mItemList.filter { it.imagePath == filterPic }
            }
            if (result.isEmpty()) {
                MediaEfxHelper.getInstance().updateFilterPic("")
                MediaEfxHelper.getInstance().filterSelectPicturePos = 0
            } else {
                val position: Int = mItemList.indexOf(result.get(0))
                MediaEfxHelper.getInstance().filterSelectPicturePos = position
                setLastSelect(position)
            }
            YLog.i("BaseVirtualFragment", "filterPic:" + filterPic + " result:" + result + " mItemList:" + mItemList)
            // Storing the version makes the next load with the same package take the direct
            // restore path.
            SettingsManager.getInstance().filterNewVersion = entity.version
        }
    }

    private fun setLastSelect(position: Int) {
        mAdapter?.updateSelectPicturePos(position)
        // The highlight is updated on every call, but the scroll happens only once; post defers it
        // until the UI thread has finished its current work, by which time the adapter data set
        // just before is in place.
        if (!mShowOnce) {
            mShowOnce = true
            //滚动到已选择结果
            mPictureRecycle?.post {
                mPictureRecycle?.smoothScrollToPosition(position)
            }
        }
    }

    private fun setLastSelect() {
        // Reads the position last stored by onItemClick or initRecycleViewData.
        val position: Int = MediaEfxHelper.getInstance().filterSelectPicturePos
        setLastSelect(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }
}
