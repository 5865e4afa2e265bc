/*
 * Thin static front for the crop screen: it forwards launches to AlbumCropActivity and, when the
 * caller relays its onActivityResult here, keeps the returned cropped-image path in a static field
 * for getCropImagePath.
 */
package com.lanvilio.lib.ylalbum;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvilio.lib.ylalbum.model.UriImage;

/**
 * 相册裁剪管理类
 */
public class AlbumCrops {
    /**
     * Holds the last path received. It stays null until a successful result arrives and keeps the
     * old value when later results are not recognised.
     */
    private static String mCropImagePath;

    /**
     * 启动相册裁剪界面
     *
     * @param activity  上下文
     * @param checkedImage  选择图片
     * @param saveFoldPath  图片保存路径
     */
    public static void launcher(Activity activity, UriImage checkedImage, String saveFoldPath) {
        AlbumCropActivity.launcher(activity, checkedImage, saveFoldPath);
    }

    /**
     * 启动相册裁剪界面
     */
    public static void launcher(Activity activity, int styleID, UriImage checkedImage, String saveFoldPath) {
        AlbumCropActivity.launcher(activity, checkedImage, saveFoldPath, styleID);
    }

    /**
     * 启动相册裁剪界面
     */
    public static void launcher(Fragment fragment, int styleID, UriImage checkedImage, String saveFoldPath) {
        AlbumCropActivity.launcher(fragment, checkedImage, saveFoldPath, styleID);
    }

    /**
     * <p>
     *     该方法保存了相册裁剪后的结果图path，如果想要获取裁剪后的图片路径，请在您所在的Activity中的{@link Activity#onActivityResult(int, int, Intent)}中进行调用
     * </p>
     * @return true 传入的是裁剪界面返回的intent
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only RESULT_OK together with AlbumCropActivity.REQ_CODE (1005). Anything else,
        // including a cancelled crop, returns false and leaves the stored path unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == AlbumCropActivity.REQ_CODE) {
            mCropImagePath = data.getStringExtra(AlbumCropActivity.DATA_KEY_CROP_IMAGE_PATH);
            return true;
        }
        return false;
    }

    /**
     * 如果想要获取裁剪后的图片路径，请在您所在的Activity中的{@link Activity#onActivityResult(int, int, Intent)}中调用{@link AlbumCrops#onActivityResult(int, int, Intent)}方法，
     * 否则该方法返回的路径不会被更新
     */
    public static String getCropImagePath() {
        return mCropImagePath;
    }
}
