/*
 * Lets the user pick a border effect for video, sending the choice to MediaEfxHelper. Items come
 * from one of two sources. When isVirtualBackgroundLoadResourceLocal is set, the list is built
 * from the bundled drawables border_1 to border_19, and a selection is passed as an index.
 * Otherwise the Border plugin is looked up through YtmsManager; if it has no install path, it is
 * set up and the result arrives in mYtmsListener. The plugin's border JSON is then parsed into
 * items with image paths. Both paths store the selected position in MediaEfxHelper. The version
 * cached in SettingsManager decides whether that position is reused or found again by image path.
 */
package com.lanvilio.call.virtual.fragment

import android.content.res.Configuration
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

class VirtualRectFragment<D> : BaseVirtualFragment<D>() {
    /**
     * Acts only on setup results whose identifier is Border. A bizCode of 900200 stores the
     * install path and loads the list. Any other code shows the failure layout, whose reload
     * button is wired in initRecycleView.
     */
    private val mYtmsListener: IYtmsListener = object : YtmsLsnrAdapter() {
        override fun onSetupFinished(entity: PackageInfoEntity, bizCode: Int, message: String) {
            YLog.i("BaseVirtualFragment", "onSetupFinished:$entity")
            if (VideoAiPluginConstance.Border == entity.identifier) {
                if (bizCode == 900200) {
                    SettingsManager.getInstance()
                        .setBorderInstallPath(entity.installPath)
                    initData(entity)
                } else {
                    mLayoutLoadFailed?.visibility = View.VISIBLE
                    stopAnimator()
                }
            }
        }
    }

    override fun getLayoutResID(): Int = R.layout.tk_base_virtual_fragment

    /**
     * The listener is removed only in plugin mode, matching initRecycleView, which adds it only in
     * that mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isVirtualBackgroundLoadResourceLocal) {
            stopAnimator()
            YtmsManager.getInstance().removeYtmsListener(mYtmsListener)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // On devices without filter support, a toast is shown and neither the effect nor the
        // stored selection changes.
        if (!MediaEfxHelper.getInstance().isSupportFilter) {
            ToastUtil.toast(AppWrapper.getApp(), resources.getString(R.string.tk_blur_device_support_toast) )
            return
        }
        // Position 0 is always the leading type-3 item, which clears the border. Local mode sends
        // index 0 and plugin mode sends an empty path.
        if (position == 0) {
            if (isVirtualBackgroundLoadResourceLocal) {
                MediaEfxHelper.getInstance().updateBorderPic(0, false)
            } else {
                MediaEfxHelper.getInstance().updateBorderPic("", false)
            }
        } else if (isVirtualBackgroundLoadResourceLocal) {
            // Local mode sends the list position itself. Position 3 holds drawables[2] (border_3),
            // so 3 is sent. The flag is true only when the activity exists and is in landscape; a
            // null activity gives false.
            MediaEfxHelper.getInstance().updateBorderPic(position, activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
        } else {
            // Sends the JSON entry's imagePath as stored. Unlike iconPath, it is not prefixed with
            // the border directory.
            MediaEfxHelper.getInstance().updateBorderPic((mItemList[position] as VirtualBGItem).imagePath, activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
        // The position is recorded both in the adapter and in MediaEfxHelper. initRecycleView and
        // setLastSelect read it back from MediaEfxHelper.
        mAdapter?.updateSelectPicturePos(position)
        MediaEfxHelper.getInstance().setBorderSelectPicturePos(position)
    }

    /**
     * 请求加载边框插件
     */
    override fun onVisible() {
        super.onVisible()
        // Runs on every visibility change in plugin mode, so the list is rebuilt from the
        // installed package each time. The animator started here is stopped by initData or by the
        // listener's failure branch.
        if (!isVirtualBackgroundLoadResourceLocal) {
            val installedPackageInfo =
                YtmsManager.getInstance().getInstalledPackageInfo(VideoAiPluginConstance.Border)
            startAnimator()
            if (TextUtils.isEmpty(installedPackageInfo.installPath)) {
                YtmsManager.getInstance()
                    .setupPackage(VideoAiPluginConstance.Border)
            } else {
                SettingsManager.getInstance()
                    .setBorderInstallPath(installedPackageInfo.installPath)
                initData(installedPackageInfo)
            }
            YLog.i("BaseVirtualFragment", "installedPackageInfo:$installedPackageInfo")
        }
    }

    /**
     * 本地资源直接构建边框列表，否则监听插件安装结果
     */
    override fun initRecycleView() {
        // The local list holds one type-3 item followed by 19 type-4 items, so each list position
        // equals the drawable index plus one. describes is left empty, so the check in the loop
        // skips descriptions.
        if (isVirtualBackgroundLoadResourceLocal) {
            mItemList = ArrayList()
            val item = VirtualBGItem()
            item.type = 3
            mItemList!!.add(item)
            describes = arrayOf()
            val packageName = AppWrapper.getApp().packageName
            val resources = AppWrapper.getResources()
            drawables = arrayOf(
                resources.getIdentifier("border_1", "drawable", packageName),
                resources.getIdentifier("border_2", "drawable", packageName),
                resources.getIdentifier("border_3", "drawable", packageName),
                resources.getIdentifier("border_4", "drawable", packageName),
                resources.getIdentifier("border_5", "drawable", packageName),
                resources.getIdentifier("border_6", "drawable", packageName),
                resources.getIdentifier("border_7", "drawable", packageName),
                resources.getIdentifier("border_8", "drawable", packageName),
                resources.getIdentifier("border_9", "drawable", packageName),
                resources.getIdentifier("border_10", "drawable", packageName),
                resources.getIdentifier("border_11", "drawable", packageName),
                resources.getIdentifier("border_12", "drawable", packageName),
                resources.getIdentifier("border_13", "drawable", packageName),
                resources.getIdentifier("border_14", "drawable", packageName),
                resources.getIdentifier("border_15", "drawable", packageName),
                resources.getIdentifier("border_16", "drawable", packageName),
                resources.getIdentifier("border_17", "drawable", packageName),
                resources.getIdentifier("border_18", "drawable", packageName),
                resources.getIdentifier("border_19", "drawable", packageName))
            for (i in drawables.indices) {
                val iconItem = VirtualBGItem()
                iconItem.type = 4
                if (describes.isNotEmpty()) {
                    iconItem.describe = getString(describes[i])
                }
                iconItem.resId = drawables[i]
                mItemList!!.add(iconItem)
            }
            // Restores the highlight from the position stored in MediaEfxHelper.
            mAdapter?.updateSelectPicturePos(
                MediaEfxHelper.getInstance().getBorderSelectPicturePos())
        } else {
            YtmsManager.getInstance().addYtmsListener(mYtmsListener)
            // Retry hides the failure layout and requests setup again. The outcome is handled by
            // the listener registered just above.
            mTvResReload?.setOnClickListener{
                startAnimator()
                mLayoutLoadFailed?.visibility = View.GONE
                YtmsManager.getInstance().setupPackage(
                    VideoAiPluginConstance.Border)
            }
        }
    }

    private fun initData(entity: PackageInfoEntity) {
        // For an install path P, the JSON is read from P/border and icons from
        // P/border/icon/<iconPath>.
        val targetDir = entity.installPath + "/border"
        val jsonString = getJsonString(targetDir)
        val mResult = YSonUtil.convertJson2Model(jsonString, VideoAiJsonListEntity::class.java)
        // If the JSON does not parse, the list stays hidden and the reload layout is shown.
        if (mResult != null) {
            initRecycleViewData(mResult, targetDir, entity)
            mPictureRecycle?.visibility = View.VISIBLE
            stopAnimator()
        } else {
            mLayoutLoadFailed?.visibility = View.VISIBLE
            stopAnimator()
        }
    }

    private fun initRecycleViewData(
        data: VideoAiJsonListEntity, targetDir: String,
        entity: PackageInfoEntity
    ) {
        val items = data.list
        // Clearing before rebuilding keeps repeated loads from onVisible or the listener from
        // duplicating entries. Index 0 stays the no-border item that onItemClick expects.
        mItemList!!.clear()
        val item = VirtualBGItem()
        item.type = 3
        mItemList!!.add(item)
        for (jsonListItem in items) {
            val iconItem = VirtualBGItem()
            iconItem.type = 4
            // The description is chosen per item from the device language, with English as the
            // fallback.
            iconItem.describe =
                if (DeviceUtils.isChineseLanguage()) jsonListItem.describeZH else jsonListItem.describeEN
            iconItem.imagePath = jsonListItem.imagePath
            iconItem.iconPath = targetDir + "/icon/" + jsonListItem.iconPath
            mItemList!!.add(iconItem)
        }
        mAdapter?.setData(mItemList)
        YLog.i(
            "BaseVirtualFragment",
            "currentVersion:" + SettingsManager.getInstance()
                .borderNewVersion + " ,borderNewVersion:" + entity.version
        )
        //本地缓存的版本和插件版本一致时，恢复上次的选中
        if (SettingsManager.getInstance()
                .borderNewVersion == entity.version
        ) {
            setLastSelect()
        } else {
            // The name currently applied in MediaEfxHelper is matched by equality against each
            // item's imagePath.
            val borderPic: String = MediaEfxHelper.getInstance().getBorderPictureName()
            var result: List<VirtualBGItem> = ArrayList()
            //更新的过程中选中的路径不为空，在已经下载的资源中查找同一图片
            if (!TextUtils.isEmpty(borderPic)) {
                result = mItemList!!.filter { borderPic == it.imagePath }
            }
            //如果资源列表中没有选中的资源，选中默认本地第一个
            if (result.isEmpty()) {
                // No match falls back to the no-border state, using an empty path and stored
                // position 0.
                MediaEfxHelper.getInstance().updateBorderPic(
                    "", activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                MediaEfxHelper.getInstance().setBorderSelectPicturePos(0)
            } else {
                // Uses the first matching item. If it is the third JSON entry, the position is 3,
                // because of the leading type-3 item.
                val position = mItemList!!.indexOf(result[0])
                MediaEfxHelper.getInstance().setBorderSelectPicturePos(position)
                setLastSelect(position)
            }
            YLog.i(
                "BaseVirtualFragment",
                "result:" + result + " borderPic:" + borderPic + " mItemList:" + mItemList + " "
            )
            //将最新下载的版本更新到本地缓存
            SettingsManager.getInstance()
                .borderNewVersion = entity.version
        }
    }

    /**
     * The adapter highlight is updated on every call, but scrolling happens only once, guarded by
     * mShowOnce. The scroll is posted to the recycler so it runs after the current pass, once the
     * new data from setData has been handed over.
     */
    private fun setLastSelect(position: Int) {
        mAdapter?.updateSelectPicturePos(position)
        if (!mShowOnce) {
            mShowOnce = true
            if (mPictureRecycle != null) {
                mPictureRecycle!!.post { mPictureRecycle?.smoothScrollToPosition(position) }
            }
        }
    }

    private fun setLastSelect() {
        //初始条件下设置选中背景和恢复到本地缓存的背景信息
        setLastSelect(MediaEfxHelper.getInstance().getBorderSelectPicturePos())
    }
}
