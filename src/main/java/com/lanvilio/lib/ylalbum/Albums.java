/*
 * Static entry point for picking media: each launcher records the request code whose result it
 * will accept and hands the rest to AlbumActivity. The host must forward its onActivityResult
 * here; on a match the selection is copied into static fields, and the getters return it until
 * another matching result replaces it. Because every field is static, the whole process shares one
 * pending launch and one stored selection.
 */
package com.lanvilio.lib.ylalbum;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvilio.lib.ylalbum.model.UriImage;

import java.util.ArrayList;
import java.util.List;

public class Albums {
    private static List<String> mData;
    private static List<UriImage> mDataDetail;
    private static boolean mOriginal;
    private static String mCropImagePath;
    private static boolean mIsSend;
    /**
     * -1 until a launcher runs; each launcher overwrites it, so only the latest launch's request
     * code is accepted.
     */
    private static int reqCode = -1;

    /**
     * Defaults to a limit of 10 and goes through the count overload, which sets the code 1001
     * again.
     */
    public static void launcher(Activity activity) {
        reqCode = 1001;
        launcher(activity, 10);
    }

    public static void launcher(Fragment fragment) {
        reqCode = 1001;
        launcher(fragment, 10);
    }

    public static void launcher(Activity activity, int num) {
        reqCode = 1001;
        AlbumActivity.launcher(activity, num);
    }

    public static void launcher(Fragment fragment, int num) {
        reqCode = 1001;
        AlbumActivity.launcher(fragment, num);
    }

    public static void launcher(Activity activity, int num, String title) {
        reqCode = 1001;
        AlbumActivity.launcher(activity, num, title);
    }

    public static void launcher(Fragment fragment, int num, String title) {
        reqCode = 1001;
        AlbumActivity.launcher(fragment, num, title);
    }

    public static void launcher(Activity activity, int num, int flag, String title) {
        reqCode = 1001;
        AlbumActivity.launcher(activity, num, flag, title);
    }

    public static void launcher(Fragment fragment, int num, int flag, String title) {
        reqCode = 1001;
        AlbumActivity.launcher(fragment, num, flag, title);
    }

    /**
     * Passes 1001 on so the flag overloads share the path that takes an explicit request code.
     */
    public static void launcher(Activity activity, int num, int flag) {
        launcher(activity, num, flag, 1001);
    }

    public static void launcher(Fragment fragment, int num, int flag) {
        launcher(fragment, num, flag, 1001);
    }

    /**
     * The same code is recorded and passed on, so the caller must forward the result under it.
     */
    public static void launcher(Activity activity, int num, int flag, int reqcode) {
        reqCode = reqcode;
        AlbumActivity.launcher(activity, num, flag, reqcode);
    }

    public static void launcher(Fragment fragment, int num, int flag, int reqcode) {
        reqCode = reqcode;
        AlbumActivity.launcher(fragment, num, flag, reqcode);
    }

    /**
     * Preselects checkList and the original flag, using the default code 1001.
     */
    public static void launcher(Activity activity, int num, ArrayList<UriImage> checkList, boolean original, String title, int flag) {
        launcher(activity, num, checkList, original, title, flag, 1001);
    }

    public static void launcher(Fragment fragment, int num, ArrayList<UriImage> checkList, boolean original, String title, int flag) {
        launcher(fragment, num, checkList, original, title, flag, 1001);
    }

    public static void launcher(Activity activity, int num, ArrayList<UriImage> checkList, boolean original, String title, int flag, int reqcode) {
        reqCode = reqcode;
        AlbumActivity.launcher(activity, num, checkList, original, title, flag, reqcode);
    }

    public static void launcher(Fragment fragment, int num, ArrayList<UriImage> checkList, boolean original, String title, int flag, int reqcode) {
        reqCode = reqcode;
        AlbumActivity.launcher(fragment, num, checkList, original, title, flag, reqcode);
    }

    /**
     * Accepts only RESULT_OK with the recorded code; in that case data is dereferenced without a
     * null check. A result that does not match returns false and leaves the previous selection in
     * place.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (resultCode == Activity.RESULT_OK && requestCode == reqCode) {
            // A missing extra gives a null list or path, and a missing boolean gives false.
            mData = data.getStringArrayListExtra("check_list");
            mDataDetail = data.getParcelableArrayListExtra("check_list_detail");
            mOriginal = data.getBooleanExtra("original", false);
            mCropImagePath = data.getStringExtra("crop_image_path");
            mIsSend = data.getBooleanExtra("isSend", false);
            handled = true;
        }
        return handled;
    }

    public static List<String> getData() {
        return mData;
    }

    public static List<UriImage> getDataDetail() {
        return mDataDetail;
    }

    /**
     * Autoboxed from a primitive, so it is never null; it stays false until a result arrives.
     */
    public static Boolean isOriginal() {
        return mOriginal;
    }

    public static Boolean isSend() {
        return mIsSend;
    }

    public static String getCropImagePath() {
        return  mCropImagePath;
    }
}
