/*
 * Shows a list of `UriImage` items as full-screen pages in a `ViewPager` and lets the user pick
 * some of them, then returns the choice to the calling activity. A launcher passes the preview
 * list through `ValueManager` and the other settings through the `Intent`. `onCreateCustom` styles
 * the views from `Attrs`, then asks for storage permission; once it is granted, `initData` fills
 * the pager and the strip of selected thumbnails. Page changes, title-bar clicks and the original
 * checkbox all keep `mCheckList`, the check mark, the strip and the send label in step. When there
 * is a folder and page number, swiping forward near the end loads the next 100 items. `finish`
 * always reports `RESULT_OK`, with the selection, the original flag, any crop path and whether the
 * user sent.
 */
package com.lanvilio.lib.ylalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.view.pinchimagevie.PinchImageView;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.Attrs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumPreviewActivity extends YlStatusBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
        , AlbumPreviewAdapter.OnItemClickListener {

    private static final String TAG = "AlbumPreviewActivity";
    /**
     * Request code used by every launcher, so the caller can match this screen's result in its own
     * `onActivityResult`.
     */
    public static final int REQ_CODE = 1000;
    /**
     * Result extra that tells the caller whether `finish` came from `send()` (true) or from
     * leaving some other way (false).
     */
    public static final String KEY_IS_SEND = "isSend";
    private static final String KEY_STYLE = "key_style";
    /**
     * Key into the `ValueManager` temp store, not into `Intent` extras. The preview list goes
     * through that store both on launch and in `onSaveInstanceState`.
     */
    private static final String KEY_DATA = "datas_preview";
    private static final String KEY_MODE = "mode";
    private static final String KEY_CURRENT_PATH = "current_path";
    private static final String KEY_ORIGINAL = "original";
    private static final String KEY_SAVE_PATH = "saveCropDirPath";
    private static final String KEY_FOLDER_NAME = "folderName";
    /**
     * Holds the page index of the data set; -1 means the list has no further pages to load.
     */
    private static final String KEY_CURRENT_PAGE = "current_page";

    private View mTitleView;
    private CheckBox mTitleRightCheck;
    private View mLayoutBottom;
    private ViewPager mViewPager;
    private ViewGroup mLayoutCheck;
    private HorizontalScrollView mLayoutScroll;
    private CheckBox mCheckBoxOriginal;
    private TextView mBtnSend;

    private TextView mTvCount;
    private AlbumPreviewAdapter mPreviewAdapter;
    /**
     * Selected items in the order they were picked. The children of `mLayoutCheck` are kept in
     * this same order, so an index in this list is also the index of that item's thumbnail in the
     * strip.
     */
    private ArrayList<UriImage> mCheckList;
    private boolean mOriginal;
    private String mSaveCropDirPath;
    private ArrayList<UriImage> mDataList;
    private boolean isSend = false;
    private String mCurrentPath;
    private int mCurMode;

    /**
     * Last `positionOffsetPixels` seen by `onPageScrolled`, kept only to tell which way the pager
     * is being dragged.
     */
    private int lastValue = -1;
    /**
     * Stays null until a scroll with a non-zero offset happens. It is then true when the offset
     * grew since the last callback, which is what a drag toward higher page indices produces.
     */
    private Boolean isLeft = null;

    /**
     * Latest paging query, which `onDestroy` cancels if it has not finished.
     */
    private AsyncTask mAsyncTask;
    /**
     * Becomes false once a page comes back with fewer than 100 items or with no album, which stops
     * `loadNextPage`.
     */
    private boolean hasNextData = true;
    /**
     * Keeps only one paging query in flight. `loadNextPage` sets it, and `queryData` or its
     * callback clears it.
     */
    private boolean isLoading = false;
    private String mFolderName;
    /**
     * Page number of the last data loaded. It starts from the launcher value (default -1, meaning
     * no paging) and goes up by one before each query.
     */
    private int mCurrentPage;

    /**
     * `NORMAL` shows the whole selection UI. `SIMPLE` is set only by the five-argument launcher's
     * `mode` and hides the check mark, the strip, the original box, the bottom bar and the send
     * button.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PreviewType.NORMAL, PreviewType.SIMPLE})
    public @interface PreviewType {
        int NORMAL = 0;
        int SIMPLE = 1;
    }

    /**
     * @param activity
     * @param currentPath              当前要展示的图片的路径
     * @param folderName
     * @param previewList              预览的列表
     * @param selectList               已经选择的列表
     * @param original                 原图选中状态
     * @param saveCropDirPath          保存裁剪路径的文件夹地址（为null则代表不裁剪）
     * @param currentPage              当前数据集的页数  （-1;代表此数据为单数据，无下一页）
     */
    public static void launcher(Activity activity,String folderName, int currentPage, String currentPath, ArrayList<UriImage> previewList,
                                ArrayList<UriImage> selectList, boolean original, String saveCropDirPath) {
        // No style extra is written here, so `onCreateCustom` parses style 0. No mode is written
        // either, so the screen runs as `NORMAL`.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra(KEY_CURRENT_PATH, currentPath);
        intent.putExtra(KEY_FOLDER_NAME, folderName);
        intent.putExtra(KEY_CURRENT_PAGE, currentPage);
        // The preview list is stored in `ValueManager` and read back in `onCreateCustom`; it is
        // not put into the `Intent`.
        ValueManager.getInstance().putTempValue(KEY_DATA, previewList);
        intent.putParcelableArrayListExtra("check_list", selectList);
        intent.putExtra(KEY_ORIGINAL, original);
        intent.putExtra(KEY_SAVE_PATH, saveCropDirPath);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    /**
     * @param activity
     * @param currentPath              当前要展示的图片的路径
     * @param folderName
     * @param previewList              预览的列表
     * @param selectList               已经选择的列表
     * @param original                 原图选中状态
     * @param saveCropDirPath          保存裁剪路径的文件夹地址（为null则代表不裁剪）
     * @param currentPage              当前数据集的页数  （-1;代表此数据为单数据，无下一页）
     */
    public static void launcher(Activity activity,String folderName, int currentPage, String currentPath, ArrayList<UriImage> previewList,
            ArrayList<UriImage> selectList, boolean original, String saveCropDirPath, int style) {
        // Same as the overload above, except that `style` is forwarded and later given to
        // `Attrs.parseAttrs`.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra(KEY_CURRENT_PATH, currentPath);
        intent.putExtra(KEY_FOLDER_NAME, folderName);
        intent.putExtra(KEY_CURRENT_PAGE, currentPage);
        ValueManager.getInstance().putTempValue(KEY_DATA, previewList);
        intent.putParcelableArrayListExtra("check_list", selectList);
        intent.putExtra(KEY_ORIGINAL, original);
        intent.putExtra(KEY_SAVE_PATH, saveCropDirPath);
        intent.putExtra(KEY_STYLE, style);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    /**
     * 简单预览，无底部导航栏，只有针对单个大图预览
     * @param activity
     * @param currentPath              当前要展示的图片的路径
     * @param previewList              预览的列表
     * @param style
     * @param mode
     */
    public static void launcher(Activity activity, String currentPath, ArrayList<UriImage> previewList,
            int style, int mode) {
        // No folder, page or selection is passed. The page defaults to -1, so paging stays off,
        // and `onCreateCustom` replaces the missing selection with an empty list.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra(KEY_CURRENT_PATH, currentPath);
        ValueManager.getInstance().putTempValue(KEY_DATA, previewList);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_STYLE, style);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        // Only in multi-select mode does the window go full screen with a black navigation bar.
        // Single-select instead keeps the status bar view, coloured in `onCreateCustom`.
        if(!Attrs.singleSelected){
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //黑色导航栏
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        // Style attributes are parsed before `super` and `setContentView`, so every `Attrs` value
        // read below already reflects this style. The style is 0 when no extra was given.
        Attrs.parseAttrs(getIntent().getIntExtra(KEY_STYLE, 0), this);
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.album_lib_activity_album_preview);
        // The cast is unchecked: the temp store gives back whatever was put under `KEY_DATA`.
        mDataList = (ArrayList<UriImage>) ValueManager.getInstance().getTempValue(KEY_DATA);
        mCurrentPath = getIntent().getStringExtra(KEY_CURRENT_PATH);
        mCheckList = getIntent().getParcelableArrayListExtra("check_list");
        mOriginal = getIntent().getBooleanExtra(KEY_ORIGINAL, false);
        mSaveCropDirPath = getIntent().getStringExtra(KEY_SAVE_PATH);
        mFolderName=getIntent().getStringExtra(KEY_FOLDER_NAME);
        mCurrentPage = getIntent().getIntExtra(KEY_CURRENT_PAGE, -1);
        // The mode is read from the `Intent` on every create, including recreation, so it is not
        // part of the saved state.
        mCurMode = getIntent().getIntExtra(KEY_MODE, PreviewType.NORMAL);

        // The simple launcher sends no selection, so the list must be made here. Later code calls
        // `size`, `contains` and `indexOf` on it without null checks.
        if (mCheckList == null) {
            mCheckList = new ArrayList<>();
        }

        mTitleView = findViewById(R.id.title_bar);
        mTvCount = mTitleView.findViewById(R.id.title);
        mTvCount.setTextColor(getResources().getColor(R.color.album_lib_white));
        mTvCount.setVisibility(View.GONE);
        // In single-select mode the status bar view is shown and takes the custom colour when one
        // is set. In multi-select mode it is hidden and the title bar takes the dark preview
        // background.
        if(Attrs.singleSelected){
            getStatusBarView().setVisibility(View.VISIBLE);
            if(Attrs.statusBarColor != 0) {
                mTitleView.setBackgroundResource(Attrs.statusBarColor);
                getStatusBarView().setBackgroundResource(Attrs.statusBarColor);
            }
        }else{
            getStatusBarView().setVisibility(View.GONE);
            mTitleView.setBackgroundColor(getResources().getColor(R.color.album_lib_bg_album_preview));
        }
        mTitleView.findViewById(R.id.title_rl_right).setOnClickListener(this);
        mTitleView.findViewById(R.id.title_rl_left).setOnClickListener(this);
        mLayoutCheck = findViewById(R.id.layout_check_list);
        mLayoutScroll = findViewById(R.id.layout_scroll_view);
        mCheckBoxOriginal = findViewById(R.id.cb_original);
        mCheckBoxOriginal.setOnClickListener(this);
        // Colour fallback for the original label: the preview-specific colour first, then the
        // general original-button colour, then the send-button colour.
        if(Attrs.previewOriginalButtonTextColor != 0) {
            mCheckBoxOriginal.setTextColor(Attrs.previewOriginalButtonTextColor);
        } else if(Attrs.originalButtonTextColor != null) {
            mCheckBoxOriginal.setTextColor(Attrs.originalButtonTextColor);
        } else if(Attrs.sendButtonTextColor != null) {
            mCheckBoxOriginal.setTextColor(Attrs.sendButtonTextColor);
        }
        if (Attrs.originalCheckboxBackground != 0) {
            mCheckBoxOriginal.setCompoundDrawablesWithIntrinsicBounds(Attrs.originalCheckboxBackground,0,0,0);
        }
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        if(Attrs.sendButtonBackground != 0) {
            mBtnSend.setBackgroundResource(Attrs.sendButtonBackground);
        }
        if(Attrs.sendButtonTextColor != null) {
            mBtnSend.setTextColor(Attrs.sendButtonTextColor);
        }
        mViewPager = findViewById(R.id.view_page);
        mLayoutBottom = findViewById(R.id.layout_bottom);

        initStyle();
        // This is only the first label for a one-item limit; `setSendButtonState`, run from
        // `initData`, sets the label again.
        if (AlbumActivity.ALBUM_SELECT_COUNT == 1) {
            mBtnSend.setText(R.string.album_lib_ok);
        }

        if(Attrs.showPreviewOriginalBtn) {
            mCheckBoxOriginal.setVisibility(View.VISIBLE);
        } else {
            mCheckBoxOriginal.setVisibility(View.GONE);
        }

        RelativeLayout rightContainer = mTitleView.findViewById(R.id.title_rl_right);
        mTitleRightCheck = new CheckBox(this);
        mTitleRightCheck.setButtonDrawable(null);
        mTitleRightCheck.setTextColor(getResources().getColor(R.color.album_lib_white));
        // With `COMPLEX_UNIT_PX`, `applyDimension` returns 15 unchanged. `setTextSize(float)` then
        // reads that as sp, so the number in the check mark is 15sp.
        int selectNumberTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15,
                getResources().getDisplayMetrics());
        mTitleRightCheck.setTextSize(selectNumberTextSize);
        mTitleRightCheck.setGravity(Gravity.CENTER);
        // The check box takes no focus or clicks; clicks land on `title_rl_right`, whose listener
        // toggles the selection and then redraws this box from `mCheckList`.
        mTitleRightCheck.setFocusable(false);
        mTitleRightCheck.setClickable(false);
        mTitleRightCheck.setFocusableInTouchMode(false);
        // Background choice: a custom drawable if one is set; otherwise a plain check for selected
        // style 0, or a numbered check for any other style.
        if(Attrs.previewSelectCheckboxBackground != 0) {
            mTitleRightCheck.setBackgroundResource(Attrs.previewSelectCheckboxBackground);
        } else if (Attrs.previewSelectedStyle == 0) {
            mTitleRightCheck.setBackgroundResource(R.drawable.album_lib_nav_check);
        } else {
            mTitleRightCheck.setBackgroundResource(R.drawable.album_lib_nav_check_number);
        }
        if(Attrs.singleSelected){
            //单选情况下，底部导航栏隐藏
            mLayoutBottom.setVisibility(View.GONE);
            mCheckBoxOriginal.setVisibility(View.INVISIBLE);
            TextView rightTv = rightContainer.findViewById(R.id.right_tv);
            rightTv.setText(Attrs.sendButtonText);
            if (Attrs.previewTitleBarRightTextColor != null) {
                rightTv.setTextColor(Attrs.previewTitleBarRightTextColor);
            }
            // This replaces the `this` listener set on `title_rl_right` earlier. In single-select
            // mode, the `title_rl_right` branch of `onClick` therefore never runs; the right side
            // acts as the send button.
            rightContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtnSend.callOnClick();
                }
            });
        }else{
            //多选情况下，右上角选中
            rightContainer.removeAllViews();
            int checkBoxSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(checkBoxSize, checkBoxSize);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            rightContainer.addView(mTitleRightCheck, layoutParams);

        }


        mPreviewAdapter = new AlbumPreviewAdapter(this);
        mPreviewAdapter.setItemClickListener(this);
        mViewPager.setAdapter(mPreviewAdapter);
        mViewPager.addOnPageChangeListener(this);


        // Permission is asked for only on a fresh start; granting it leads to
        // `onAfterApplyAllPermission` and then `initData`. On recreation, `onRestoreInstanceState`
        // calls `initData` instead.
        if (savedInstanceState == null) {
            getPermissionHelper().setFinishActivityIfApplyFail(true);
            //Android 13.0
            if(getApplicationInfo().targetSdkVersion>=33&&Build.VERSION.SDK_INT>=33){
                getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.READ_STORAGE_IMAGE);
            }else{
                getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.READ_STORAGE);
            }
        }

        // This runs last so it overrides any visibility set above, including the single-select and
        // original-button settings.
        if (mCurMode == PreviewType.SIMPLE) {
            mTitleRightCheck.setVisibility(View.GONE);
            mLayoutCheck.setVisibility(View.GONE);
            mCheckBoxOriginal.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfterApplyAllPermission() {
        super.onAfterApplyAllPermission();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling an unfinished query stops its result from reaching the adapter after the
        // activity is gone.
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
    }

    /**
     * Loads the next page of up to 100 items from `mFolderName`, choosing images and videos or
     * images only from `Attrs.supportVideo`. Only the first album's file list is appended to the
     * adapter. A full page of 100 means more may follow; for example, a page of 37 sets
     * `hasNextData` to false.
     */
    private void queryData()
    {

        // With no paging, the only work is to release the loading flag that `loadNextPage` would
        // have set.
        if(mCurrentPage==-1)
        {
            isLoading=false;
        }
        else
        {
            // Net effect: `mCurrentPage` goes up by exactly one, so page 2 becomes 3 before the
            // query runs.
            mCurrentPage=++mCurrentPage;
            CallBack<ArrayList<Album>, Void> callBack = new CallBack<ArrayList<Album>, Void>(getReleasable()) {
                @Override
                public void onSuccess(final ArrayList<Album> albumList) {
                    isLoading=false;
                    if(albumList.size()>0) {
                        mPreviewAdapter.addData(albumList.get(0).getFileList());
                        hasNextData = albumList.get(0).getFileList().size() >= 100 ? true : false;
                    }else{
                        hasNextData=false;
                    }
                }
            };
            if(Attrs.supportVideo){
                mAsyncTask=AlbumManager.getInstance().getLocalImageAndVideoFromAlbum(mFolderName,mCurrentPage,100,callBack);
            }else{
                mAsyncTask=AlbumManager.getInstance().getLocalImageFromAlbum(mFolderName,mCurrentPage,100,callBack);
            }
        }
    }

    /**
     * Fills the pager and moves to the item whose path matches `mCurrentPath`; `pos` counts the
     * items before the first match and stays 0 when no path was given. It then rebuilds the
     * selection strip in `mCheckList` order and refreshes the page state, the original box and the
     * send label.
     */
    private void initData() {
        mPreviewAdapter.updateData(mDataList);
        int pos = 0;

        if(!TextUtils.isEmpty(mCurrentPath)){
            for (UriImage uriImage : mPreviewAdapter.getDataList()) {
                if (mCurrentPath.equals(uriImage.getPath())) {
                    break;
                }
                pos ++;
            }
        }
        mViewPager.setCurrentItem(pos, false);
        if (mCheckList.isEmpty()) {
            mLayoutScroll.setVisibility(View.GONE);
        } else {
            mLayoutScroll.setVisibility(View.VISIBLE);
            for (UriImage uriImage : mCheckList) {
                View view = LayoutInflater.from(this).inflate(R.layout.album_lib_item_album_preview_check, mLayoutCheck, false);
                view.setOnClickListener(this);
                // Every rebuilt thumbnail starts without a border; `onPageSelected(pos)` below
                // shows the border only for the current item.
                view.findViewById(R.id.border).setVisibility(View.GONE);
                SimpleImageLoaderUtils.loadLocalImage((ImageView) view.findViewById(R.id.icon_preview), uriImage.getPath(),
                        true);
                view.setTag(uriImage);
                mLayoutCheck.addView(view);
            }
        }
        // This is called directly because `setCurrentItem` does not report a selection when the
        // item does not change, as happens for `pos` 0. The call keeps the counter, check mark and
        // border right for every starting page.
        onPageSelected(pos);
        // This checks the original check box, and setSendButtonState below fills in the size
        // label.
        if (mOriginal) {
            mCheckBoxOriginal.setChecked(true);
        }
        setSendButtonState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The data list goes back into the temp store, where `onCreateCustom` reads it again on
        // recreation. Everything else goes into the `Bundle`.
        ValueManager.getInstance().putTempValue(KEY_DATA, mDataList);
        outState.putParcelableArrayList("check_list", mCheckList);
        outState.putString(KEY_CURRENT_PATH, mCurrentPath);
        // The checkbox state is saved instead of `mOriginal`, so a change made on this screen
        // survives recreation.
        outState.putBoolean(KEY_ORIGINAL, mCheckBoxOriginal.isChecked());
        outState.putString(KEY_SAVE_PATH, mSaveCropDirPath);
        outState.putString(KEY_FOLDER_NAME, mFolderName);
        outState.putInt(KEY_CURRENT_PAGE, mCurrentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These values override what `onCreateCustom` read from the `Intent`; then `initData`
        // rebuilds the screen. This happens because a recreated activity skips the permission
        // request. An empty crop path later counts as "no crop" through `TextUtils.isEmpty`.
        mCheckList = savedInstanceState.getParcelableArrayList("check_list");
        mCurrentPath = savedInstanceState.getString(KEY_CURRENT_PATH, "");
        mOriginal = savedInstanceState.getBoolean(KEY_ORIGINAL, false);
        mSaveCropDirPath = savedInstanceState.getString(KEY_SAVE_PATH, "");
        mFolderName = savedInstanceState.getString(KEY_FOLDER_NAME);
        mCurrentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE, -1);
        initData();
    }

    @Override
    public int getNavigationBarColor() {
        // In single-select mode the navigation bar uses the same colour as the status bar; in
        // multi-select mode 0 is returned.
        if(Attrs.singleSelected){
            return Attrs.statusBarColor;
        }else{
            return 0;
        }
    }

    /**
     * Applies the optional title and button styling: it hides the left title text, sets a custom
     * send label, and swaps the left button for an icon-font text view. That text view is coloured
     * by the preview-specific colour first, then the general one.
     */
    private void initStyle() {
        if (!Attrs.showTitleBarLeftText) {
            TextView leftTextView = mTitleView.findViewById(R.id.left_tv);
            leftTextView.setText("");
        }

        if(!TextUtils.isEmpty(Attrs.sendButtonText)) {
            mBtnSend.setText(Attrs.sendButtonText);
        }

        if(!TextUtils.isEmpty(Attrs.titleBarLeftIconFont)) {
            findViewById(R.id.left_btn).setVisibility(View.GONE);
            TextView leftIconTv = findViewById(R.id.left_tv_icon);
            leftIconTv.setVisibility(View.VISIBLE);
            leftIconTv.setText(Attrs.titleBarLeftIconFont);
            if(Attrs.previewTitleBarLeftIconFontColor != null) {
                leftIconTv.setTextColor(Attrs.previewTitleBarLeftIconFontColor);
            } else if(Attrs.titleBarLeftIconFontColor != null) {
                leftIconTv.setTextColor(Attrs.titleBarLeftIconFontColor);
            }
        }
    }

    /**
     * Hides every thumbnail border, then shows only the one at the index of `currentPreview` in
     * `mCheckList`. This relies on the strip children being in the same order as the list. The
     * `index < childCount` check skips items without a thumbnail view, and an item that is not
     * selected (-1) leaves all borders hidden.
     */
    private void showCheckListSelectedBorder(UriImage currentPreview) {
        int index = mCheckList.indexOf(currentPreview);
        //清除所有控件的border状态
        final int childCount = mLayoutCheck.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            mLayoutCheck.getChildAt(i).findViewById(R.id.border).setVisibility(View.GONE);
        }
        if (index != -1 && index < childCount) {
            View view = mLayoutCheck.getChildAt(index);
            View border = view.findViewById(R.id.border);
            border.setVisibility(View.VISIBLE);
            // The stroke is recoloured only when a custom border colour is set. The cast assumes
            // the border background is a `GradientDrawable`.
            if(Attrs.previewSelectListItemBorder !=0){
                GradientDrawable drawable = (GradientDrawable) border.getBackground();
                if (drawable != null) {
                    drawable.setStroke((int) getResources().getDimension(R.dimen.album_lib_preview_border_width), Attrs.previewSelectListItemBorder);
                }
            }
            changeScrollViewPosition(view);
        }
    }

    /**
     * Keeps the strip in step with one selection change. When adding, it appends a bordered
     * thumbnail: an image thumbnail for type 0, otherwise a video thumbnail. When removing, it
     * deletes the child at the item's index in `mCheckList`. The strip is hidden once it has no
     * children.
     */
    private void updateCheckListSmallLayout(final UriImage uriImage, boolean isAdd) {
        if (isAdd) {
            final View view = LayoutInflater.from(this).inflate(R.layout.album_lib_item_album_preview_check, mLayoutCheck, false);
            view.setOnClickListener(this);
            View border = view.findViewById(R.id.border);
            border.setVisibility(View.VISIBLE);
            if(Attrs.previewSelectListItemBorder !=0){
                GradientDrawable drawable = (GradientDrawable) border.getBackground();
                if (drawable != null) {
                    drawable.setStroke((int) getResources().getDimension(R.dimen.album_lib_preview_border_width), Attrs.previewSelectListItemBorder);
                }
            }
            ImageView previewImageView = view.findViewById(R.id.icon_preview);
            if(uriImage.getType()== 0){
                SimpleImageLoaderUtils.loadLocalImageThumbnailWithoutFormatChange(previewImageView, uriImage.getId(), uriImage.getDegrees(),
                        false,true, uriImage.getPath());
            }else{
                SimpleImageLoaderUtils.loadLocalVideoThumbnail(previewImageView, uriImage.getId(), uriImage.getPath());
            }
            view.setTag(uriImage);
            mLayoutCheck.addView(view);
            // The scroll runs after layout, because before the view is measured `getX` gives no
            // useful position in the strip.
            view.post(new Runnable() {
                @Override
                public void run() {
                    changeScrollViewPosition(view);
                }
            });
        } else {
            // The index must be looked up while the item is still in `mCheckList`; `onClick`
            // therefore calls this method before removing it.
            int pos = mCheckList.indexOf(uriImage);
            if (pos != -1) {
                mLayoutCheck.removeViewAt(pos);
            }
        }

        if (mLayoutCheck.getChildCount() < 1) {
            mLayoutScroll.setVisibility(View.GONE);
        } else {
            mLayoutScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls the thumbnail strip so a thumbnail that is wholly out of sight comes into view.
     * `rect` is only an output: `getLocalVisibleRect` overwrites it and returns false when no part
     * of the view is visible. Only then does the strip scroll to the view's x offset.
     */
    private void changeScrollViewPosition(final View view) {
        Point point=new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect=new Rect(0,0,point.x,point.y);
        int x=(int)view.getX();
        int y=(int)view.getY();
        if(!view.getLocalVisibleRect(rect)){
            mLayoutScroll.scrollTo(x,y);
        }
    }

    /**
     * Tapping a page toggles the title bar. The bottom bar is toggled too, but only in
     * multi-select `NORMAL` mode, because single-select and `SIMPLE` keep it hidden from
     * `onCreateCustom` onward.
     */
    private void showFullScreen() {
        if (mTitleView.getVisibility() == View.VISIBLE) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }

        if(!Attrs.singleSelected && mCurMode == PreviewType.NORMAL){
            if (mLayoutBottom.getVisibility() == View.VISIBLE) {
                mLayoutBottom.setVisibility(View.GONE);
            } else {
                mLayoutBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the bars no matter their current state; used when a video pauses.
     */
    private void forceShowFullScreen()
    {
        mTitleView.setVisibility(View.VISIBLE);

        if(!Attrs.singleSelected && mCurMode == PreviewType.NORMAL){
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the bars no matter their current state; used when a video starts playing.
     */
    private void forceHideFullScreen()
    {
        mTitleView.setVisibility(View.GONE);

        if(!Attrs.singleSelected && mCurMode == PreviewType.NORMAL){
            mLayoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the original checkbox label. When checked, the label has the total size of the
     * selected items, or of the current item when none are selected. The size is formatted to two
     * decimals; if `getFileSize(size)` is below 1, the value comes from `getFileSize(size, 1024L)`
     * and uses the K text instead. When unchecked, the label is just the plain original text.
     */
    private void setOriginalSize() {
        if (mCurMode == PreviewType.SIMPLE) {
            return;
        }

        List<UriImage> list = mCheckList;
        if (mCheckBoxOriginal.isChecked()) {
            long size = 0;
            // With nothing selected, the size comes from the current item. In multi-select mode the
            // click then selects that item, which runs setSendButtonState and re-enters this method
            // with a non-empty list.
            if (list.isEmpty()) {
                UriImage temp = mPreviewAdapter.getItem(mViewPager.getCurrentItem());
                if(temp != null){
                    size = temp.getSize();
                }
                //如果选中的数目为0，则选中当前照片
                if (!Attrs.singleSelected) {
                    mTitleView.findViewById(R.id.title_rl_right).performClick();
                }
            } else {
                // Null entries are skipped so they add nothing to the total.
                for (UriImage uri : list) {
                    if(uri != null){
                        size += uri.getSize();
                    }
                }
            }


            double value = FileUtils.getFileSize(size);
            if (value < 1) {
                value = FileUtils.getFileSize(size, 1024L);
                mCheckBoxOriginal.setText(getString(R.string.album_lib_original) +
                        getString(R.string.album_lib_original_size_K, String.format(Locale.getDefault(), "%.2f", value)));
            } else {
                mCheckBoxOriginal.setText(getString(R.string.album_lib_original) +
                        getString(R.string.album_lib_original_size, String.format(Locale.getDefault(), "%.2f", value)));
            }

        } else {
            mCheckBoxOriginal.setChecked(false);
            mCheckBoxOriginal.setText(R.string.album_lib_original);
        }
    }

    /**
     * Builds the send label from the selection and the limit. For example, with no custom text, 3
     * selected, a limit of 9 and `showLimitTotal` on, it is the send text plus "(3/9)"; with a
     * limit of 1 it is the OK text plus "(3)". A non-empty selection enables both buttons. The
     * method ends by refreshing the original-size label.
     */
    @SuppressLint("SetTextI18n")
    private void setSendButtonState(){
        if (mCheckList.size() == 0) {
            if (AlbumActivity.ALBUM_SELECT_COUNT > 1) {
                if(!TextUtils.isEmpty(Attrs.sendButtonText)) {
                    mBtnSend.setText(Attrs.sendButtonText);
                } else {
                    mBtnSend.setText(R.string.album_lib_send);
                }
            } else {
                mBtnSend.setText(R.string.album_lib_ok);
            }
        } else {
            if(AlbumActivity.ALBUM_SELECT_COUNT > 1) {
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(Attrs.sendButtonText)) {
                    sb.append(Attrs.sendButtonText);
                } else {
                    sb.append(getString(R.string.album_lib_send));
                }
                sb.append("(").append(mCheckList.size());
                if(Attrs.showLimitTotal) {
                    sb.append("/").append(AlbumActivity.ALBUM_SELECT_COUNT);
                }
                sb.append(")");
                mBtnSend.setText(sb);
            } else {
                mBtnSend.setText(getString(R.string.album_lib_ok) + "(" + mCheckList.size() + ")");
            }

            mBtnSend.setEnabled(true);
            mCheckBoxOriginal.setEnabled(true);
        }

        setOriginalSize();
    }

    /**
     * An index of -1 unchecks the title check mark. Otherwise it is checked, and with a non-zero
     * selected style it also shows the selection order: index 2 shows "3".
     */
    private void setImageCheckState(int index){
        if(Attrs.previewSelectedStyle == 0){
            mTitleRightCheck.setText("");
            if(index != -1){
                mTitleRightCheck.setChecked(true);
            }else{
                mTitleRightCheck.setChecked(false);
            }
        }else{
            if(index != -1){
                mTitleRightCheck.setChecked(true);
                mTitleRightCheck.setText(String.valueOf(index + 1));
            }else{
                mTitleRightCheck.setChecked(false);
                mTitleRightCheck.setText("");
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_rl_right) {
            //当前是否选中
            boolean isCheckBoxSelected = !mTitleRightCheck.isChecked();
            UriImage currentPreview;
            currentPreview = mPreviewAdapter.getItem(mViewPager.getCurrentItem());
            if (isCheckBoxSelected) {
                // The limit is checked before adding: with a limit of 9 and 9 already chosen, only
                // the toast appears and nothing is added.
                if (mCheckList.size() < AlbumActivity.ALBUM_SELECT_COUNT) {
                    if (!mCheckList.contains(currentPreview)) {
                        mCheckList.add(currentPreview);
                    }
                    updateCheckListSmallLayout(currentPreview, true);
                } else {
                    ToastUtil.toast(this, getString(R.string.album_lib_tip_album_select_pic_limit, AlbumActivity.ALBUM_SELECT_COUNT));
                }
            } else {
                // The thumbnail goes first, because `updateCheckListSmallLayout` finds it by the
                // item's index in `mCheckList`, which is gone after the remove below.
                updateCheckListSmallLayout(currentPreview, false);
                mCheckList.remove(currentPreview);
            }
            // The check mark is redrawn from the list rather than flipped, so a refused add leaves
            // it unchecked.
            setImageCheckState(mCheckList.indexOf(currentPreview));

            // With nothing selected, the original flag is cleared so it is not kept for an empty
            // choice.
            if(mCheckList.isEmpty()) {
                mCheckBoxOriginal.setChecked(false);
            }

            setSendButtonState();

        } else if (id == R.id.title_rl_left) {
            finish();
        } else if (id == R.id.layout_small_preview) {
            //查找当前选中的下面的小控件
            UriImage tag = (UriImage) v.getTag();
            // The jump happens only when the thumbnail's item is among the items the adapter has
            // loaded.
            int index = mPreviewAdapter.getDataList().indexOf(tag);
            if (index != -1) {
                mViewPager.setCurrentItem(index, false);
            }
        } else if (id == R.id.cb_original) {
            setOriginalSize();
        } else if (id == R.id.btn_send) {
            // With a crop folder, only the current page's item is cropped, and the result comes
            // back through `onActivityResult`. When GIF cropping is not supported, a GIF path is
            // returned as the crop path without cropping.
            if (!TextUtils.isEmpty(mSaveCropDirPath)) {
                UriImage image = mPreviewAdapter.getItem(mViewPager.getCurrentItem());
                //是否支持裁剪Gif
                if(Attrs.supportCropGif){
                    AlbumCrops.launcher(this, image, mSaveCropDirPath);
                }else{
                    //不支持裁剪Gif情况下，如果是Gif图，则不执行裁剪动作，返回Gif图路径即可
                    String ext =FileUtils.getFileExtension(image.getPath());
                    if(ext.equalsIgnoreCase("gif")){
                        mCropImagePath = image.getPath();
                        send();
                    }else{
                        AlbumCrops.launcher(this, image, mSaveCropDirPath);
                    }
                }
            } else {
                send();
            }
        }
    }

    /**
     * The flag must be set before `finish`, which reads it to decide the result.
     */
    private void send() {
        isSend = true;
        finish();
    }

    /**
     * Stays null unless a crop finished or a GIF was passed through uncropped; it is returned as
     * `crop_image_path`.
     */
    private String mCropImagePath;

    /**
     * Every exit, send or back, ends with `RESULT_OK`, so the caller tells them apart by
     * `KEY_IS_SEND`.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // Sending with nothing selected returns the current page's item as the only selection.
        if (mCheckList != null && mCheckList.isEmpty() && isSend) {
            mCheckList.add(mPreviewAdapter.getItem(mViewPager.getCurrentItem()));
        }
        intent.putParcelableArrayListExtra("check_list", mCheckList);
        // `finish` can be reached before `mCheckBoxOriginal` has been assigned, so in that case
        // the flag is left out and a log line is written.
        if(mCheckBoxOriginal != null) {
            intent.putExtra(KEY_ORIGINAL, mCheckBoxOriginal.isChecked());
        } else {
            YLog.i(TAG, "finish: mCheckBoxOriginal null!");
        }
        intent.putExtra("crop_image_path", mCropImagePath);
        intent.putExtra(KEY_IS_SEND, isSend);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero offset means the pager is settled, so the last direction is kept. For example,
        // offsets of 120 and then 300 pixels set `isLeft` to true.
        if(positionOffset != 0.0f){
            if(lastValue >= positionOffsetPixels){
                isLeft = false;
            }else{
                isLeft = true;
            }
        }
        lastValue = positionOffsetPixels;
    }

    /**
     * Updates everything that depends on the current page. It resets zoom, sets the "3/20"-style
     * counter, updates the check mark and thumbnail border, and refreshes the original size when
     * nothing is selected. It shows the too-large toast for type 0 images and, after a forward
     * drag, may load the next page.
     */
    @Override
    public void onPageSelected(int position) {
        //重置缩放值
        resetZoom(position);
        mTvCount.setText((position + 1) + "/" +mPreviewAdapter.getCount() );
        UriImage currentPreview = mPreviewAdapter.getItem(position);
        if (currentPreview == null) {
            return;
        }
        // The check-mark number comes from the item's place in `mCheckList`, and stays -1 when the
        // item is not selected.
        int pos = -1;
        if (mCheckList.contains(currentPreview)) {
            pos = mCheckList.indexOf(currentPreview);
        }

        setImageCheckState(pos);
        showCheckListSelectedBorder(currentPreview);

        // With an empty selection the size label follows the current item, so it must be redrawn
        // on every page change.
        if(mCheckList.isEmpty()) {
            setOriginalSize();
        }

        if(currentPreview.getType()== 0 && currentPreview.isTooLarge()){
            //提示大图
            ToastUtil.toast(this,R.string.bs_image_too_large_tip);
        }

        //加载下一页
        if(isLeft!=null&&isLeft){
            loadNextPage(position);
        }
    }

    /**
     * Starts one paging query when more data may exist, paging is on, and `index` is within the
     * last 10 loaded items. For example, with 100 loaded, indices 90 and up trigger it.
     */
    private void loadNextPage(int index){
        if(hasNextData&&mCurrentPage!=-1&&index>=(mPreviewAdapter.getDataList().size()-10)){
            if(!isLoading){
                isLoading=true;
                queryData();
            }
        }
    }
    
    int scrollState = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When `AlbumCrops` reports the result as its own, the cropped path is returned through
        // `send()`; other results are ignored here.
        if (AlbumCrops.onActivityResult(requestCode, resultCode, data)) {
            mCropImagePath = AlbumCrops.getCropImagePath();
            send();
        }
    }

    /**
     * Finds the page view the pager holds with `position` as its tag and resets its pinch zoom.
     * Nothing happens if no such view is attached.
     */
    private void resetZoom(int position) {
        // ViewPager切换时重置缩放值
        View view = mViewPager.findViewWithTag(position);
        if (null != view) {
            PinchImageView pinchImageView = view.findViewById(R.id.icon);
            pinchImageView.reset();
        }
    }

    @Override
    public void onClick(View v, int position) {
        showFullScreen();
    }

    @Override
    public void onPlayVideo() {
        forceHideFullScreen();
    }

    @Override
    public void onPauseVideo() {
        forceShowFullScreen();
    }
}
