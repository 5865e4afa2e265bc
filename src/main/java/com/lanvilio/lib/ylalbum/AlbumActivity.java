/*
 * Shows the device's images, or images and videos when the style enables video, in a paged grid
 * and lets the user pick up to a limit, then returns the picks to the caller as an activity
 * result. Callers start it through the static launcher overloads, which put the limit, preselected
 * list, original flag, crop directory and style into the intent. Loading waits for storage
 * permission, then fetches pages of 100 items through AlbumManager and adds them to the adapter.
 * The folder, preview and crop screens feed their results back through onActivityResult. Every
 * exit goes through finish, which packs the current selection, the original flag, any crop path
 * and whether the user sent.
 */
package com.lanvilio.lib.ylalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.xrecyclerview.XRecyclerView;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.Attrs;
import com.lanvilio.lib.ylalbum.view.DragSelectTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 相册界面
 */
@SuppressLint("NonConstantResourceId")
public class AlbumActivity extends YlTitleBarActivity implements AlbumAdapter.OnChangeListener, View.OnClickListener, XRecyclerView.LoadingDataListener {
    /**
     * Request code used by the overloads that take no requestCode; callers match on it in their
     * own onActivityResult.
     */
    public static final int REQ_CODE = 1001;
    /**
     * Fallback limit when the intent carries no "limit" extra.
     */
    private static final int DEFAULT_LIMIT = 10; // 默认图片可选数量
    /**
     * Column count used once at least one item is loaded; an empty grid is switched to a single
     * column instead.
     */
    private static final int GRID_SPAN_COUNT = 4;
    /**
     * Result extra that separates a send (true) from cancel (false), since finish always returns
     * RESULT_OK; the preview result is read with the same key.
     */
    public static final String KEY_IS_SEND = "isSend";
    public static final String DATA_KEY_CHECK_LIST = "check_list";
    public static final String DATA_KEY_CHECK_LIST_DETAIL = "check_list_detail";
    public static final String DATA_KEY_ORIGINAL = "original";

    private TextView mBtnSend;
    private TextView mBtnPreview;
    private CheckBox mCheckBoxOriginal;
    private View mLayoutBottom;

    private XRecyclerView mGridView;
    private GridLayoutManager mGridLayoutManager;

    private AlbumAdapter mAlbumAdapter;
    private String mFolderName;
    /**
     * One-based page of the album query: reset to 1 on refresh or folder change, incremented by
     * load-more.
     */
    private int mPage = 1;

    private AlbumDataChangeObserver mObserver;

    /**
     * Set only by send(); finish copies it into the result under KEY_IS_SEND.
     */
    private boolean isSend = false;

    /**
     * Original-size flag from the intent; it is applied to the checkbox only when a preselected
     * list is present.
     */
    private boolean mOriginal;
    /**
     * Preselected images from the intent; null when a launcher without a list was used, and then
     * nothing is preselected.
     */
    private ArrayList<UriImage> mCheckList;
    private DragSelectTouchListener mDragSelectTouchListener;

    /**
     * Static, so each launch overwrites it with its own intent limit, and every instance reading
     * it sees the most recent value.
     */
    public static int ALBUM_SELECT_COUNT = 10;//默认最多可选图片数量
    private String mSaveCropDirPath; //支持单张图片 Crop的图片保存目录,如果不传则不使用Crop
    private String mCropImagePath; //单张图片 Crop 之后返回的图片path

    /**
     * The page query in flight, kept so a newer query or onDestroy can cancel it before its late
     * result reaches the adapter.
     */
    private AsyncTask mAsyncTask;

    /**
     * 相册启动
     *
     * @param activity 页面
     * @param limit    可选图片数量
     */
    public static void launcher(Activity activity, int limit) {
        // The overloads without a list lead into the five-argument launcher for their host type,
        // and those with a list lead into the seven-argument one. The default style and REQ_CODE
        // fill any omitted arguments. An empty crop directory disables cropping, because the send
        // button tests it with TextUtils.isEmpty.
        launcher(activity, limit, "", R.style.YlAlbumStyle, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     */
    public static void launcher(Fragment fragment, int limit) {
        launcher(fragment, limit, "", R.style.YlAlbumStyle, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param activity         页面
     * @param limit            可选图片数量
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     */
    public static void launcher(Activity activity, int limit, String saveCropDirPath) {
        launcher(activity, limit, saveCropDirPath, R.style.YlAlbumStyle, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param fragment         页面
     * @param limit            可选图片数量
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     */
    public static void launcher(Fragment fragment, int limit, String saveCropDirPath) {
        launcher(fragment, limit, saveCropDirPath, R.style.YlAlbumStyle, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param activity 页面
     * @param limit    可选图片数量
     * @param styleId  配置风格
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     */
    public static void launcher(Activity activity, int limit, int styleId, String saveCropDirPath) {
        launcher(activity, limit, saveCropDirPath, styleId, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     * @param styleId  配置风格
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     */
    public static void launcher(Fragment fragment, int limit, int styleId, String saveCropDirPath) {
        launcher(fragment, limit, saveCropDirPath, styleId, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param activity    页面
     * @param limit       可选图片数量
     * @param styleId     配置风格
     */
    public static void launcher(Activity activity, int limit, int styleId, int requestCode) {
        launcher(activity, limit, "", styleId, requestCode);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     * @param styleId  配置风格
     */
    public static void launcher(Fragment fragment, int limit, int styleId, int requestCode) {
        launcher(fragment, limit, "", styleId, requestCode);
    }

    /**
     * 相册启动
     *
     * @param activity 页面
     * @param limit    可选图片数量
     * @param list     默认选中图片
     * @param original 是否原图
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     */
    public static void launcher(Activity activity, int limit, ArrayList<UriImage> list, boolean original,
                                String saveCropDirPath, int styleId) {
         launcher(activity, limit, list, original, saveCropDirPath, styleId, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     * @param list     默认选中图片
     * @param original 是否原图
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     */
    public static void launcher(Fragment fragment, int limit, ArrayList<UriImage> list, boolean original,
                                String saveCropDirPath, int styleId) {
        launcher(fragment, limit, list, original, saveCropDirPath, styleId, REQ_CODE);
    }

    /**
     * 相册启动
     *
     * @param activity 页面
     * @param limit    可选图片数量
     * @param list     默认选中图片
     * @param original 是否原图
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     * @param requestCode  请求参数
     */
    public static void launcher(Activity activity, int limit, ArrayList<UriImage> list, boolean original,
                                String saveCropDirPath, int styleId, int requestCode) {
        // A null host is ignored without starting anything. The extra keys written here must match
        // those read in onCreateCustom.
        if (null == activity) return;
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("limit", limit);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("isOriginal", original);
        intent.putExtra("saveCropDirPath", saveCropDirPath);
        intent.putExtra("styleID", styleId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     * @param list     默认选中图片
     * @param original 是否原图
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     * @param requestCode  请求参数
     */
    public static void launcher(Fragment fragment, int limit, ArrayList<UriImage> list, boolean original,
                                String saveCropDirPath, int styleId, int requestCode) {
        if (null == fragment) return;
        // The fragment's context builds the intent, but the fragment itself starts it, so the
        // result is delivered to the fragment.
        Intent intent = new Intent(fragment.getContext(), AlbumActivity.class);
        intent.putExtra("limit", limit);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("isOriginal", original);
        intent.putExtra("saveCropDirPath", saveCropDirPath);
        intent.putExtra("styleID", styleId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册启动
     *
     * @param activity 页面
     * @param limit    可选图片数量
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     * @param requestCode  请求参数
     */
    public static void launcher(Activity activity, int limit, String saveCropDirPath, int styleId, int requestCode) {
        if (null == activity) return;
        // Same as the list version but without "list" and "isOriginal", so onCreateCustom reads a
        // null list and false.
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("limit", limit);
        intent.putExtra("saveCropDirPath", saveCropDirPath);
        intent.putExtra("styleID", styleId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册启动
     *
     * @param fragment 页面
     * @param limit    可选图片数量
     * @param saveCropDirPath  图片保存路径 有则开启 单张图片 裁剪功能
     * @param styleId  配置风格
     * @param requestCode  请求参数
     */
    public static void launcher(Fragment fragment, int limit, String saveCropDirPath, int styleId, int requestCode) {
        if (null == fragment) return;
        Intent intent = new Intent(fragment.getContext(), AlbumActivity.class);
        intent.putExtra("limit", limit);
        intent.putExtra("saveCropDirPath", saveCropDirPath);
        intent.putExtra("styleID", styleId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(@Nullable Bundle savedInstanceState) {
        // The style defaults to YlAlbumStyle and is parsed into the static Attrs first, so
        // initStyle, the adapter setup and getNavigationBarColor all read values from this
        // launch's style.
        final int styleID = getIntent().getIntExtra("styleID", R.style.YlAlbumStyle);
        Attrs.parseAttrs(styleID, this);
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.album_lib_activity_album);

        mSaveCropDirPath = getIntent().getStringExtra("saveCropDirPath");
        mCheckList = getIntent().getParcelableArrayListExtra("list");
        mOriginal = getIntent().getBooleanExtra("isOriginal", false);
        setTitle(R.string.album_lib_all);
        // 标题栏位置: 1 左侧, 2 右侧
        setTitleBarText(2, R.string.album_lib_btn_cancel);
        // Cancel still goes through finish, so the caller gets RESULT_OK with KEY_IS_SEND false.
        setTitleBarOnClickListener(2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the folder list; onActivityResult treats request code 1111 as a folder choice.
        setTitleBarOnClickListener(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumFileActivity.launcher(AlbumActivity.this, styleID);
            }
        });
        ALBUM_SELECT_COUNT = getIntent().getIntExtra("limit", DEFAULT_LIMIT);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mBtnPreview = findViewById(R.id.btn_preview);
        mBtnPreview.setOnClickListener(this);
        mCheckBoxOriginal = findViewById(R.id.btn_original);
        mCheckBoxOriginal.setOnClickListener(this);
        mGridView = findViewById(R.id.pic_gridview);
        mGridView.setAutoLoadMoreEnabled(true);
        mGridView.setIsNeedRefresh(true);
        mGridView.setLoadingListener(this);
        mGridView.setPullUpEnabled(false);
        // Starts with one column; the load callback switches to GRID_SPAN_COUNT once items exist.
        mGridLayoutManager = new GridLayoutManager(this, 1);
        mGridView.setLayoutManager(mGridLayoutManager);
        mLayoutBottom = findViewById(R.id.layout_bottom);
        // Single-select mode hides the bottom bar and registers no drag listener, so onFling does
        // nothing; the adapter then gets -1 as its selection style.
        if (Attrs.singleSelected) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            //拖动选择
            mDragSelectTouchListener = new DragSelectTouchListener();
            mDragSelectTouchListener.setOnSelectListener(new DragSelectTouchListener.onSelectListener() {
                @Override
                public boolean onFling(int position, boolean selected) {
                    // Remaining capacity. For example, with a limit of 10 and 10 already checked
                    // it is 0, so a drag that would add an item shows the limit toast and returns
                    // true without selecting. Deselecting is never blocked.
                    int checkSize = ALBUM_SELECT_COUNT - mAlbumAdapter.getCheckList().size();
                    if (selected) {
                        if (checkSize <= 0) {
                            ToastUtil.toast(AlbumActivity.this, getString(R.string.album_lib_tip_album_select_pic_limit, ALBUM_SELECT_COUNT));
                            return true;
                        }
                        mAlbumAdapter.changeSelect(position, true);
                    } else {
                        mAlbumAdapter.changeSelect(position, false);
                    }
                    // Refreshes the send label, button states and original-size label after each
                    // drag change.
                    onCheckedChanged(null);
                    return false;
                }
            });
            mGridView.addOnItemTouchListener(mDragSelectTouchListener);
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
        initStyle();
        // With a limit of 1 the send button reads OK instead of send.
        if (ALBUM_SELECT_COUNT == 1) mBtnSend.setText(R.string.album_lib_ok);
        mAlbumAdapter = new AlbumAdapter(this, Attrs.singleSelected ? -1 : Attrs.selectedStyle);
        mObserver = new AlbumDataChangeObserver();
        // The observer re-runs onCheckedChanged on each whole-data change notification, so the
        // buttons follow the adapter's contents.
        mAlbumAdapter.registerAdapterDataObserver(mObserver);
        mAlbumAdapter.setListener(this);
        mGridView.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setRv(mGridView);

        getPermissionHelper().setFinishActivityIfApplyFail(true);
        // The image-only read permission is requested only when both the target SDK and the device
        // are at TIRAMISU or newer; otherwise the storage group is requested. Either way, loading
        // starts from onAfterApplyAllPermission.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.READ_STORAGE_IMAGE);
        } else {
            getPermissionHelper().applyPermissionGroup(PermissionHelper.PermissionModelFactory.Group.STORAGE);
        }
    }

    @Override
    public void onAfterApplyAllPermission() {
        super.onAfterApplyAllPermission();
        // The first query runs here rather than in onCreateCustom, so it starts only after every
        // permission is granted.
        initData();
    }

    private void initData() {
        // Preselection and the original flag are restored before the first query; setOriginalSize
        // then writes the size label from the preselected items.
        if (null != mCheckList) {
            mAlbumAdapter.setCheckList(mCheckList);
            mCheckBoxOriginal.setChecked(mOriginal);
            setOriginalSize();
        }
        getLocalImageFromAlbum();
    }

    @Override
    public int getNavigationBarColor() {
        // The navigation bar uses the same style value as the bottom action bar background.
        return Attrs.bottomActionBarBackground;
    }

    private void initStyle() {
        // Zero or null style values count as unset, so the layout's defaults stay in place for
        // them.
        if (Attrs.statusBarColor != 0) {
            getTitleView().setBackgroundResource(Attrs.statusBarColor);
            getStatusBarView().setBackgroundResource(Attrs.statusBarColor);
        }
        if (!Attrs.showTitleBarLeftText) {
            setTitleBarText(1, "");
        } else {
            setTitleBarText(1, R.string.album_lib_album);
        }
        // An icon font replaces the drawable: the drawable is cleared and the icon font view is
        // shown.
        if (!TextUtils.isEmpty(Attrs.titleBarLeftIconFont)) {
            setTitleBarDrawable(1, 0, 0);
            setTitleBarIconFontVisibility(1, View.VISIBLE);
            setTitleBarIconFont(1, Attrs.titleBarLeftIconFont);
            if (null != Attrs.titleBarLeftIconFontColor) {
                setTitleBarIconFontColorStateList(1, Attrs.titleBarLeftIconFontColor);
            }
        }

        if (!TextUtils.isEmpty(Attrs.titleBarRightIconFont)) {
            setTitleBarDrawable(2, 0, 0);
            setTitleBarIconFontVisibility(2, View.VISIBLE);
            setTitleBarIconFont(2, Attrs.titleBarRightIconFont);
            if (null != Attrs.titleBarRightIconFontColor) {
                setTitleBarIconFontColorStateList(2, Attrs.titleBarRightIconFontColor);
            }
        }

        if (null != Attrs.titleBarRightTextColor) {
            setTitleBarTextColorStateList(2, Attrs.titleBarRightTextColor);
        }
        if (!TextUtils.isEmpty(Attrs.sendButtonText)) {
            mBtnSend.setText(Attrs.sendButtonText);
        }
        if (Attrs.sendButtonBackground != 0) {
            mBtnSend.setBackgroundResource(Attrs.sendButtonBackground);
        }
        if (Attrs.sendButtonTextColor != null) {
            mBtnSend.setTextColor(Attrs.sendButtonTextColor);
        }
        if (Attrs.originalPreviewButtonTextColor != null) {
            mBtnPreview.setTextColor(Attrs.originalPreviewButtonTextColor);
        }
        // The original checkbox text falls back to the send button's color when the style gives no
        // color of its own.
        if (Attrs.originalButtonTextColor != null) {
            mCheckBoxOriginal.setTextColor(Attrs.originalButtonTextColor);
        } else if (Attrs.sendButtonTextColor != null) {
            mCheckBoxOriginal.setTextColor(Attrs.sendButtonTextColor);
        }
        if (Attrs.originalCheckboxBackground != 0) {
            mCheckBoxOriginal.setCompoundDrawablesWithIntrinsicBounds(Attrs.originalCheckboxBackground, 0, 0, 0);
        }
        if (Attrs.bottomActionBarBackground != 0) {
            mLayoutBottom.setBackgroundResource(Attrs.bottomActionBarBackground);
        }
        if (Attrs.showPreviewBtn) {
            mBtnPreview.setVisibility(View.VISIBLE);
        } else {
            mBtnPreview.setVisibility(View.GONE);
        }
        if (Attrs.showOriginalBtn) {
            mCheckBoxOriginal.setVisibility(View.VISIBLE);
        } else {
            mCheckBoxOriginal.setVisibility(View.GONE);
        }
    }

    private void getLocalImageFromAlbum() {
        // Cancels an unfinished query, so its result cannot add stale items after a refresh or
        // folder switch has reset the page.
        if (null != mAsyncTask && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
        CallBack<ArrayList<Album>, Void> callback = new CallBack<ArrayList<Album>, Void>(getReleasable()) {
            @Override
            public void onSuccess(ArrayList<Album> albums) {
                super.onSuccess(albums);
                mGridView.stopLoadMore();
                mGridView.stopRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (mPage == 1) {
                    mAlbumAdapter.getData().clear();
                }
                if (null != albums && albums.size() > 0) {
                    mAlbumAdapter.addData(albums.get(0).getFileList());
                    // Only the first album in the result is used. A full page of 100 suggests more
                    // items, so load-more is enabled; a shorter page ends paging.
                    mGridView.setPullUpEnabled(albums.get(0).getFileList().size() >= 100);
                } else {
                    mGridView.setPullUpEnabled(false);
                    // When nothing came back the adapter is still notified, so a cleared first
                    // page shows empty and the observer refreshes the buttons.
                    mAlbumAdapter.notifyDataSetChanged();
                }
                // An empty list drops to one column and disables pull-down; otherwise the grid
                // uses four columns with pull-down enabled.
                if (mAlbumAdapter.isEmpty()) {
                    mGridLayoutManager.setSpanCount(1);
                    mGridView.setPullDownEnabled(false);
                } else {
                    mGridView.setPullDownEnabled(true);
                    mGridLayoutManager.setSpanCount(GRID_SPAN_COUNT);
                }
                if (mPage == 1) {
                    // The scroll is posted so it runs after the new data is laid out, bringing a
                    // refreshed or switched folder back to the top.
                    mGridView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGridView.scrollToPosition(0);
                        }
                    });
                }
            }
        };
        // The page size of 100 here must match the >= 100 test in the callback, or paging stops
        // early or never ends.
        if (Attrs.supportVideo) {
            mAsyncTask = AlbumManager.getInstance().getLocalImageAndVideoFromAlbum(mFolderName, mPage, 100, callback);
        } else {
            mAsyncTask = AlbumManager.getInstance().getLocalImageFromAlbum(mFolderName, mPage, 100, callback);
        }
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getLocalImageFromAlbum();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getLocalImageFromAlbum();
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered and any unfinished query is cancelled, so neither calls
        // back into a destroyed activity.
        if (null != mAlbumAdapter && null != mObserver) {
            mAlbumAdapter.unregisterAdapterDataObserver(mObserver);
        }
        if (null != mAsyncTask && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a folder choice, "ALL" shows the localized all-items title, yet mFolderName still
        // becomes the raw string "ALL" and goes to AlbumManager as is. Result code 1 from that
        // screen closes the album too.
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String title = data.getStringExtra("data");
                if ("ALL".equals(title)) {
                    setTitle(R.string.album_lib_all);
                } else {
                    setTitle(title);
                }
                mPage = 1;
                mFolderName = title;
                getLocalImageFromAlbum();
            } else if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == 1000) {
            mCropImagePath = data.getStringExtra("crop_image_path");
            mAlbumAdapter.setCheckList(data.getParcelableArrayListExtra(DATA_KEY_CHECK_LIST));
            boolean isOriginal = data.getBooleanExtra(DATA_KEY_ORIGINAL, false);
            mCheckBoxOriginal.setChecked(isOriginal);
            setOriginalSize();
            if (data.getBooleanExtra(KEY_IS_SEND, false)) {
                send();
            }
        } else if (AlbumCrops.onActivityResult(requestCode, resultCode, data)) {
            mCropImagePath = data.getStringExtra("crop_image_path");
            send();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_preview) {
            // Preview shows only the selected items, starting at the first one.
            ArrayList<UriImage> checkList = (ArrayList<UriImage>) mAlbumAdapter.getCheckList();
            if (checkList.size() > 0) {
                AlbumPreviewActivity.launcher(this, null, -1, checkList.get(0).getPath(), checkList, checkList, mCheckBoxOriginal.isChecked(), mSaveCropDirPath);
            }
        } else if (viewId == R.id.btn_original) {
            // The checkbox has already toggled when the click arrives, so setOriginalSize reads
            // the new state.
            setOriginalSize();
        } else if (viewId == R.id.btn_send) {
            // Without a crop directory the selection is sent at once. With one, only the first
            // selected item is cropped, and the crop result comes back through onActivityResult,
            // which then sends.
            if (TextUtils.isEmpty(mSaveCropDirPath)) {
                send();
            } else {
                ArrayList<UriImage> checkList = (ArrayList<UriImage>) mAlbumAdapter.getCheckList();
                if (checkList.size() > 0) {
                    UriImage uriImage = checkList.get(0);
                    if (Attrs.supportCropGif) {
                        AlbumCrops.launcher(this, uriImage, mSaveCropDirPath);
                    } else {
                        // A GIF is recognized by its file extension, in any case. When
                        // supportCropGif is off, a GIF is sent uncropped, with its own path as the
                        // crop path.
                        String fileType = FileUtils.getFileExtension(uriImage.getPath());
                        if (!fileType.equalsIgnoreCase("gif")) {
                            AlbumCrops.launcher(this, uriImage, mSaveCropDirPath);
                        } else {
                            //单选发送gif 文件 不做裁剪
                            mCropImagePath = uriImage.getPath();
                            send();
                        }
                    }
                }
            }
        }
    }

    private void send() {
        // The flag is set before finish so that the result carries true.
        isSend = true;
        finish();
    }

    @Override
    public void finish() {
        // Both the cancel button and send end here, and each builds the same result from the
        // adapter's current selection.
        boolean isOriginal = mCheckBoxOriginal.isChecked();
        // The result carries plain paths and the full UriImage list under separate keys, plus the
        // crop path (null unless a crop or GIF send set it) and the send flag.
        ArrayList<String> checkList = new ArrayList<>();
        ArrayList<UriImage> checkList1 = (ArrayList<UriImage>) mAlbumAdapter.getCheckList();
        for (UriImage uriImage : checkList1) {
            checkList.add(uriImage.getPath());
        }
        Intent intent = new Intent();
        intent.putExtra(DATA_KEY_ORIGINAL, isOriginal);
        intent.putStringArrayListExtra(DATA_KEY_CHECK_LIST, checkList);
        intent.putParcelableArrayListExtra(DATA_KEY_CHECK_LIST_DETAIL, checkList1);
        intent.putExtra("crop_image_path", mCropImagePath);
        intent.putExtra(KEY_IS_SEND, isSend);
        // RESULT_OK is set whether or not the user sent; callers must check KEY_IS_SEND.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 设置原图大小
     */
    private void setOriginalSize() {
        List<UriImage> list = mAlbumAdapter.getCheckList();
        // The total, summed from each item's getSize(), appears only when something is selected
        // and the box is checked. Otherwise the box is forced off, so emptying the selection also
        // clears the original flag.
        if (list.size() > 0 && mCheckBoxOriginal.isChecked()) {
            long originalSize = 0;
            for (UriImage media : list) {
                originalSize += media.getSize();
            }
            double size = FileUtils.getFileSize(originalSize);
            // If the first conversion gives less than 1, the size is recomputed with 1024 as the
            // divisor and shown with the K-unit string. Both forms use two decimals in the default
            // locale.
            if (size < 1) {
                size = FileUtils.getFileSize(originalSize, 1024L);
                mCheckBoxOriginal.setText(getString(R.string.album_lib_original) + getString(R.string.album_lib_original_size_K, String.format(Locale.getDefault(),"%.2f", size)));
            } else {
                mCheckBoxOriginal.setText(getString(R.string.album_lib_original) + getString(R.string.album_lib_original_size, String.format(Locale.getDefault(),"%.2f", size)));
            }
        } else {
            mCheckBoxOriginal.setChecked(false);
            mCheckBoxOriginal.setText(R.string.album_lib_original);
        }
    }

    @Override
    public void onCheckedChanged(View view) {
        // With nothing selected, the label shows no count and the send, preview and original
        // controls are all disabled.
        if (mAlbumAdapter.getCheckList().size() == 0) {
            if (ALBUM_SELECT_COUNT > 1) {
                if (!TextUtils.isEmpty(Attrs.sendButtonText)) {
                    mBtnSend.setText(Attrs.sendButtonText);
                } else {
                    mBtnSend.setText(R.string.album_lib_send);
                }
            } else {
                mBtnSend.setText(R.string.album_lib_ok);
            }
            mBtnSend.setEnabled(false);
            mBtnPreview.setEnabled(false);
            mCheckBoxOriginal.setEnabled(false);
        } else {
            if (ALBUM_SELECT_COUNT > 1) {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(Attrs.sendButtonText)) {
                    builder.append(Attrs.sendButtonText);
                } else {
                    builder.append(getString(R.string.album_lib_send));
                }
                // For example, 3 selected with a limit of 9 gives the send text followed by
                // "(3/9)" when showLimitTotal is on, or "(3)" when it is off.
                builder.append("(").append(mAlbumAdapter.getCheckList().size());
                if (Attrs.showLimitTotal) {
                    builder.append("/").append(ALBUM_SELECT_COUNT);
                }
                builder.append(")");
                mBtnSend.setText(builder);
            } else {
                // With a limit of 1 the label is OK plus the count, for example "(1)".
                mBtnSend.setText(getString(R.string.album_lib_ok) + "(" + mAlbumAdapter.getCheckList().size() + ")");
            }
            mBtnSend.setEnabled(true);
            mBtnPreview.setEnabled(true);
            mCheckBoxOriginal.setEnabled(true);
        }
        // Runs last because it may uncheck the original box when the selection is empty.
        setOriginalSize();
    }

    @Override
    public void onSingleTapUp(View view) {
        // The path and byte size come from the tapped cell's tags; the cast needs the size tag to
        // be a Long.
        String path = (String) view.getTag(R.id.iv_card);
        long imageSize = (long) view.getTag(R.id.album_image_size);
        // The limit applies only when it is positive, and a size of 0 counts as unknown and is let
        // through. For example, a 5 MB limit blocks an 8 MB image from preview and names the limit
        // in the toast.
        if (Attrs.previewSelectByteSizeMaxLimit > 0 && imageSize > 0 && imageSize > Attrs.previewSelectByteSizeMaxLimit) {
            ToastUtil.toast(this, getString(R.string.album_select_size_limit,
                    FileUtils.getImageSizeFormat(Attrs.previewSelectByteSizeMaxLimit)));
            return;
        }
        // Preview gets the folder, the current page and all loaded items, along with the current
        // selection and original flag.
        AlbumPreviewActivity.launcher(this, mFolderName, mPage, path, (ArrayList<UriImage>) mAlbumAdapter.getData(),
                (ArrayList<UriImage>) mAlbumAdapter.getCheckList(), mCheckBoxOriginal.isChecked(), mSaveCropDirPath);
    }

    @Override
    public void onFling(View view) {
        if (null != mDragSelectTouchListener) {
            // The touch target's parent is the grid cell, so the cell's position in the grid is
            // looked up.
            int position = mGridView.getChildAdapterPosition((View) view.getParent());
            // With pull-down enabled, grid positions run one ahead of the album adapter's items,
            // so a cell at position 5 is item 4.
            if (mGridView.isPullDownEnabled()) {
                position -= 1;
            }
            // A negative result (no adapter position, or the header itself) does not start a drag
            // selection.
            if (position >= 0) {
                mDragSelectTouchListener.setStartSelectPosition(position);
            }
        }
    }

    /**
     * Any whole-data change on the adapter re-syncs the activity's buttons and original-size label
     * through onCheckedChanged.
     */
    private class AlbumDataChangeObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            onCheckedChanged(null);
        }
    }
}
