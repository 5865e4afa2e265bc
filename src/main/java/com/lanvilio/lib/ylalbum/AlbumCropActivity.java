/*
 * Lets the user crop one picked image and hands back the saved file path as an activity result.
 * Static launchers pack the image, target folder and an optional style id into the intent.
 * onCreateCustom then copies style attributes into the shared static Attrs, themes the title bar,
 * and decodes a screen-sized, rotation-corrected bitmap into the CropImageView. Tapping complete
 * crops on the UI thread and compresses on a ThreadPool job. A main-looper Handler receives the
 * outcome, so the result is set and the screen finished only once that message arrives.
 */
package com.lanvilio.lib.ylalbum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.Attrs;
import com.lanvilio.lib.ylalbum.view.CropImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 相册裁剪界面
 */
public class AlbumCropActivity extends YlTitleBarActivity implements View.OnClickListener {

    /**
     * Message codes the background save posts to mHandler; both carry the target File in msg.obj.
     */
    private static final int SAVE_SUCCESS = 1001;
    private static final int SAVE_ERROR = 1002;
    private TextView mBtnComplete;
    /**
     * Request code every launcher uses; AlbumCrops.onActivityResult matches on it to recognise
     * this screen's result.
     */
    public static final int REQ_CODE = 1005;
    /**
     * Result-intent key under which onBitmapSaveSuccess stores the saved file's path.
     */
    public static final String DATA_KEY_CROP_IMAGE_PATH = "crop_image_path";
    /**
     * Decoded, rotation-corrected bitmap shown in the crop view; it is replaced on each rotate tap
     * and recycled in onDestroy.
     */
    private Bitmap mBitmap;
    private CropImageView mCropImageView;
    private UriImage mCheckImage;
    private String mSaveCropFoldPath;
    /**
     * Output edge length in pixels, used for both width and height. It starts as 280dp converted
     * in onCreateCustom (e.g. 840 px at density 3) and is replaced by Attrs.cropOutputPictureSize
     * when that is positive.
     */
    private int OUTPUT_CROP_PICTURE_SIZE;
    /**
     * Set while a save is in flight so repeated taps on complete are ignored; cleared at the end
     * of saveOutput.
     */
    private boolean mSaving = false;
    /**
     * Bound to the main looper so save results posted from the worker thread are handled on the UI
     * thread, where setResult and finish can run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            File file = (File) msg.obj;
            switch (msg.what) {
                case SAVE_SUCCESS:
                    onBitmapSaveSuccess(file);
                    break;
                case SAVE_ERROR:
                    onBitmapSaveError(file);
                    break;
            }
            // Returning false still lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Uses style id -1, which initAttributes treats as no style, so the current static Attrs
     * values stay in place.
     */
    public static void launcher(Activity activity, UriImage checkImage, String saveFoldPath) {
        launcher(activity, checkImage, saveFoldPath, -1, REQ_CODE);
    }

    public static void launcher(Fragment fragment, UriImage checkImage, String saveFoldPath) {
        launcher(fragment, checkImage, saveFoldPath, -1, REQ_CODE);
    }

    public static void launcher(Activity activity, UriImage checkImage, String saveFoldPath, int styleID) {
        launcher(activity, checkImage, saveFoldPath, styleID, REQ_CODE);
    }

    public static void launcher(Fragment fragment, UriImage checkImage, String saveFoldPath, int styleID) {
        launcher(fragment, checkImage, saveFoldPath, styleID, REQ_CODE);
    }

    /**
     * Both private launchers put the same three extras that initAttributes and initView read back:
     * styleID, checkImage (a parcelable UriImage) and saveFoldPath.
     */
    private static void launcher(Activity activity, UriImage checkImage, String saveFoldPath, int styleID, int reqCode) {
        final Intent intent = new Intent(activity, AlbumCropActivity.class);
        intent.putExtra("styleID", styleID);
        intent.putExtra("checkImage", checkImage);
        intent.putExtra("saveFoldPath", saveFoldPath);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Starting from the fragment routes the result to the fragment's onActivityResult rather than
     * only to its host activity.
     */
    private static void launcher(Fragment fragment, UriImage checkImage, String saveFoldPath, int styleID, int reqCode) {
        final Intent intent = new Intent(fragment.getContext(), AlbumCropActivity.class);
        intent.putExtra("styleID", styleID);
        intent.putExtra("checkImage", checkImage);
        intent.putExtra("saveFoldPath", saveFoldPath);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any save result still queued so onBitmapSaveSuccess cannot call setResult or
        // finish after destruction.
        if (mHandler != null) {
            mHandler.removeMessages(SAVE_SUCCESS);
            mHandler.removeMessages(SAVE_ERROR);
        }
        // Frees the displayed bitmap's pixel memory; the isRecycled check avoids recycling it
        // twice.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.album_lib_activity_album_crop);
        // Computed before initStyle because initStyle may overwrite it with a configured size.
        OUTPUT_CROP_PICTURE_SIZE = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
        initAttributes();
        initStyle();
        initView();
    }

    private void initAttributes() {
        // -1 is what the short launcher overloads pass; in that case no attributes are read and
        // Attrs keeps whatever values earlier screens stored in it.
        int styleID = getIntent().getIntExtra("styleID", -1);
        if (styleID != -1) {
            // Each attribute falls back to the default shown when the style lacks it.
            // getColorStateList, getText and getString return null instead, which the later null
            // and empty checks treat as unset.
            TypedArray a = obtainStyledAttributes(styleID, R.styleable.YlAlbum);
            Attrs.statusBarColor = a.getResourceId(R.styleable.YlAlbum_statusBarColor, R.color.album_lib_status_bar_color);
            Attrs.showTitleBarLeftText = a.getBoolean(R.styleable.YlAlbum_showTitleBarLeftText, true);

            Attrs.imageFormat = a.getInt(R.styleable.YlAlbum_imageFormat, Attrs.ImageFormat.ALL.getFlag());
            Attrs.sendButtonText = a.getText(R.styleable.YlAlbum_sendButtonText);
            Attrs.sendButtonTextColor = a.getColorStateList(R.styleable.YlAlbum_sendButtonTextColor);
            Attrs.selectedStyle = a.getInt(R.styleable.YlAlbum_selectedStyle, 0);
            Attrs.previewSelectedStyle = a.getInt(R.styleable.YlAlbum_previewSelectedStyle, 0);

            Attrs.itemSelectCheckboxBackground = a.getResourceId(R.styleable.YlAlbum_itemSelectCheckboxBackground, R.drawable.album_lib_selector_album_multi);
            Attrs.originalCheckboxBackground = a.getResourceId(R.styleable.YlAlbum_originalCheckboxBackground, R.drawable.album_lib_selector_album_multi);
            Attrs.originalButtonTextColor = a.getColorStateList(R.styleable.YlAlbum_originalButtonTextColor);
            Attrs.sendButtonBackground = a.getResourceId(R.styleable.YlAlbum_sendButtonBackground, R.drawable.album_lib_selector_button_blue);
            Attrs.bottomActionBarBackground = a.getResourceId(R.styleable.YlAlbum_bottomActionBarBackground, 0);
            Attrs.previewSelectCheckboxBackground = a.getResourceId(R.styleable.YlAlbum_previewSelectCheckboxBackground, 0);
            Attrs.previewSelectListItemBorder = a.getColor(R.styleable.YlAlbum_previewSelectListItemBorder, 0);
            Attrs.titleBarLeftIconFont = a.getString(R.styleable.YlAlbum_titleBarLeftIconFont);
            Attrs.titleBarLeftIconFontColor = a.getColorStateList(R.styleable.YlAlbum_titleBarLeftIconFontColor);
            Attrs.titleBarRightIconFont = a.getString(R.styleable.YlAlbum_titleBarRightIconFont);
            Attrs.titleBarRightIconFontColor = a.getColorStateList(R.styleable.YlAlbum_titleBarRightIconFontColor);
            Attrs.titleBarRightTextColor = a.getColorStateList(R.styleable.YlAlbum_titleBarRightTextColor);
            Attrs.cropTitleBarRightIconFont = a.getString(R.styleable.YlAlbum_cropTitleBarRightIconFont);
            Attrs.cropTitleBarRightIconFontColor = a.getColorStateList(R.styleable.YlAlbum_cropTitleBarRightIconFontColor);
            Attrs.cropTitleBarRightTextColor = a.getColorStateList(R.styleable.YlAlbum_cropTitleBarRightTextColor);
            Attrs.cropOutputPictureSize = a.getInt(R.styleable.YlAlbum_cropOutputPictureSize, 0);
            // Defaults to circle; initView maps a stored 0 to rectangle and any other value to
            // circle.
            Attrs.cropStyle = a.getInt(R.styleable.YlAlbum_cropStyle, CropImageView.Style.CIRCLE.ordinal());
            Attrs.supportCropGif = a.getBoolean(R.styleable.YlAlbum_supportCropGif, true);

            Attrs.showPreviewBtn = a.getBoolean(R.styleable.YlAlbum_showPreviewBtn, true);
            Attrs.showOriginalBtn = a.getBoolean(R.styleable.YlAlbum_showOriginalBtn, true);
            Attrs.showPreviewOriginalBtn = a.getBoolean(R.styleable.YlAlbum_showPreviewOriginalBtn, true);
            Attrs.cropTitleBarCenterTextColor = a.getColorStateList(R.styleable.YlAlbum_cropTitleBarCenterTextColor);
            Attrs.cropCompleteBtnText = a.getString(R.styleable.YlAlbum_cropCompleteBtnText);
            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }
    }

    @Override
    public int getNavigationBarColor() {
        // Returns the bottom bar background resource id as the navigation bar color value; it is 0
        // when no style set it.
        return Attrs.bottomActionBarBackground;
    }

    private void initStyle() {
        // Index 2 receives the crop right-side icon settings, index 1 the left-side settings and
        // index 3 the centre text color.
        setTitle(R.string.album_lib_picture_crop);
        if (Attrs.cropTitleBarCenterTextColor != null) {
            setTitleBarTextColorStateList(3, Attrs.cropTitleBarCenterTextColor);
        }
        // An icon font replaces the drawable: the drawable is cleared and the font glyph shown.
        // Without a font, the rotate icon drawable is used.
        if (!TextUtils.isEmpty(Attrs.cropTitleBarRightIconFont)) {
            setTitleBarDrawable(2, 0, 0);
            setTitleBarIconFontVisibility(2, View.VISIBLE);
            setTitleBarIconFont(2, Attrs.cropTitleBarRightIconFont);
            if (Attrs.cropTitleBarRightIconFontColor != null) {
                setTitleBarIconFontColorStateList(2, Attrs.cropTitleBarRightIconFontColor);
            }
        } else {
            setTitleBarDrawable(2, getResources().getDrawable(R.drawable.album_lib_icon_rotate), null);
        }
        setTitleBarOnClickListener(2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap turns the current bitmap a further 90 degrees and replaces mBitmap with
                // the result, so a later crop starts from the rotated image.
                if (mBitmap != null) {
                    mBitmap = mCropImageView.rotate(mBitmap, 90);
                    mCropImageView.setImageBitmap(mBitmap);
                }
            }
        });

        // 0 means no status bar color is configured, so the base title bar colors are kept.
        if (Attrs.statusBarColor != 0) {
            getTitleView().setBackgroundResource(Attrs.statusBarColor);
            getStatusBarView().setBackgroundResource(Attrs.statusBarColor);
        }

        // Hiding the left label blanks its text; the slot itself stays.
        if (!Attrs.showTitleBarLeftText) {
            setTitleBarText(1, "");
        } else {
            setTitleBarText(1, R.string.album_lib_album);
        }
        if (!TextUtils.isEmpty(Attrs.titleBarLeftIconFont)) {
            setTitleBarDrawable(1, 0, 0);
            setTitleBarIconFontVisibility(1, View.VISIBLE);
            setTitleBarIconFont(1, Attrs.titleBarLeftIconFont);
            if (Attrs.titleBarLeftIconFontColor != null) {
                setTitleBarIconFontColorStateList(1, Attrs.titleBarLeftIconFontColor);
            }
        }

        // Overrides the 280dp default computed in onCreateCustom only for positive values.
        if (Attrs.cropOutputPictureSize > 0) {
            OUTPUT_CROP_PICTURE_SIZE = Attrs.cropOutputPictureSize;
        }
    }

    private void initView() {
        // Reads the image and folder passed by the launcher; checkImage must be present because
        // its path is dereferenced below.
        mCheckImage = getIntent().getParcelableExtra("checkImage");

        mSaveCropFoldPath = getIntent().getStringExtra("saveFoldPath");
        mCropImageView = (CropImageView) findViewById(R.id.cv_crop_image);
        mCropImageView.setFocusStyle(Attrs.cropStyle == 0 ? CropImageView.Style.RECTANGLE : CropImageView.Style.CIRCLE);
        Uri uri = null;
        try {
            uri = Uri.parse(mCheckImage.getPath());
        } catch (Exception e) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass decodes only the dimensions into opts.outWidth and outHeight, so no pixels
        // are allocated before the sample size is known.
        opts.inJustDecodeBounds = true;
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
            try {
                ParcelFileDescriptor parcelFileDescriptor =
                        getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BitmapFactory.decodeFile(mCheckImage.getPath(), opts);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Targets the screen size; e.g. a 4000x3000 image on a 1080x1920 screen gives 4000 / 1080
        // = 3.
        opts.inSampleSize = calculateInSampleSize(opts, dm.widthPixels, dm.heightPixels);
        opts.inJustDecodeBounds = false;

        // Second pass decodes the pixels with the computed sample size. The descriptor is opened
        // again because the first one was closed after the bounds pass.
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
            try {
                ParcelFileDescriptor parcelFileDescriptor =
                        getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    mBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mBitmap = BitmapFactory.decodeFile(mCheckImage.getPath(), opts);
        }

        // Corrects orientation by the degree PhotoUtils.readDegree reports for the same source,
        // read from the uri or the plain path to match how the image was decoded.
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
            mBitmap = mCropImageView.rotate(mBitmap, PhotoUtils.readDegree(uri));
        } else {
            mBitmap = mCropImageView.rotate(mBitmap, PhotoUtils.readDegree(mCheckImage.getPath()));
        }
        mCropImageView.setImageBitmap(mBitmap);

        mBtnComplete = (TextView) findViewById(R.id.btn_complete);
        mBtnComplete.setOnClickListener(this);
        // Complete-button styling follows the same rule as the title bar: a 0 resource id or a
        // null or empty value leaves the layout default.
        if (Attrs.sendButtonBackground != 0) {
            mBtnComplete.setBackgroundResource(Attrs.sendButtonBackground);
        }
        if (Attrs.sendButtonTextColor != null) {
            mBtnComplete.setTextColor(Attrs.sendButtonTextColor);
        }
        if (!TextUtils.isEmpty(Attrs.cropCompleteBtnText)) {
            mBtnComplete.setText(Attrs.cropCompleteBtnText);
        }

        if (Attrs.bottomActionBarBackground != 0) {
            findViewById(R.id.llyt_crop_operate).setBackgroundResource(Attrs.bottomActionBarBackground);
        }
    }

    /**
     * Picks a downsampling factor from the longer side. If either dimension exceeds its target,
     * the longer side is divided by its target using integer division; otherwise the factor is 1.
     * Example: a 3000x4000 portrait image against 1080x1920 gives 4000 / 1920 = 2, and an 800x600
     * image gives 1. BitmapFactory treats values below 1 as 1 and rounds other values down to a
     * power of two.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // 原始图片的大小
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // 根据宽度进行缩放
                inSampleSize = width / reqWidth;
            } else {
                // 根据高度进行缩放
                inSampleSize = height / reqHeight;
            }
        }

        return inSampleSize;
    }

    /**
     * Runs on the main thread from mHandler. It returns the saved path under
     * DATA_KEY_CROP_IMAGE_PATH with RESULT_OK and closes the screen, but only if the file exists
     * on disk.
     */
    private void onBitmapSaveSuccess(File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.putExtra(DATA_KEY_CROP_IMAGE_PATH, file.getPath());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void onBitmapSaveError(File file) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Always passes true for shouldDeleteOriginalPicture, so saves started here are written as
        // JPEG even in circle style.
        if (id == R.id.btn_complete) {
            // mSaveCropFoldPath comes from the launcher extra; createFile creates the folder on
            // demand.
            File dirFile = new File(mSaveCropFoldPath);
            saveBitmapToFile(dirFile, OUTPUT_CROP_PICTURE_SIZE, OUTPUT_CROP_PICTURE_SIZE, true);
        }
    }

    /**
     * Crops on the calling thread, then compresses and writes the file on a ThreadPool file job;
     * saveOutput passes the result to the UI through mHandler.
     */
    public void saveBitmapToFile(File dir, int width, int height, boolean shouldDeleteOriginalPicture) {
        // Ignores a second save while one is running; mSaving is reset only in saveOutput.
        if (mSaving) return;
        mSaving = true;
        // Scaling is turned off so the crop view cannot change while the crop is taken and saved;
        // the job's finish turns it back on.
        mCropImageView.setScaleEnable(false);
        // saveOutput recycles this bitmap after writing it.
        final Bitmap croppedImage = mCropImageView.getCropBitmap(width, height, shouldDeleteOriginalPicture);

        Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
        File saveFile = createFile(dir, "TEMP_IMG_CROP", ".jpg");
        // PNG is chosen only for a circle crop with shouldDeleteOriginalPicture false; every other
        // case is JPEG. Both file names are fixed, so each save overwrites the previous
        // TEMP_IMG_CROP file of that type.
        if (mCropImageView.getFocusStyle() == CropImageView.Style.CIRCLE && !shouldDeleteOriginalPicture) {
            outputFormat = Bitmap.CompressFormat.PNG;
            saveFile = createFile(dir, "TEMP_IMG_CROP", ".png");
        }
        // Copied into final locals so the anonymous Job can capture them.
        final Bitmap.CompressFormat finalOutputFormat = outputFormat;
        final File finalSaveFile = saveFile;
        ThreadPool.postFileJob(new Job<Void>("saveCropImage") {
            @Override
            public Void run() {
                saveOutput(croppedImage, finalOutputFormat, finalSaveFile);
                return null;
            }

            @Override
            public void finish(Void result) {
                mCropImageView.setScaleEnable(true);
            }
        });
    }

    /**
     * Makes sure the folder exists and places a .nomedia marker in it so media scanners skip its
     * contents. It then returns the fixed-name file without creating it; a failure to create the
     * marker is only logged.
     */
    private File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory())
            folder.mkdirs();

        try {
            File nomedia = new File(folder, ".nomedia");
            if (!nomedia.exists())
                nomedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new File(folder, prefix + suffix);
    }

    /**
     * Writes the cropped bitmap at quality 100 (PNG ignores the quality value) and posts
     * SAVE_SUCCESS, or SAVE_ERROR when opening or writing throws an IOException. A null stream
     * still posts SAVE_SUCCESS, leaving the exists check in onBitmapSaveSuccess to decide whether
     * a result is returned.
     */
    private void saveOutput(Bitmap croppedImage, Bitmap.CompressFormat outputFormat, File saveFile) {
        OutputStream outputStream = null;
        try {
            outputStream = getContentResolver().openOutputStream(Uri.fromFile(saveFile));
            if (outputStream != null) {
                croppedImage.compress(outputFormat, 100, outputStream);
            }
            Message.obtain(mHandler, SAVE_SUCCESS, saveFile).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
            Message.obtain(mHandler, SAVE_ERROR, saveFile).sendToTarget();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cleared on the worker thread after the result message is posted; the bitmap is recycled
        // last, once compress no longer needs it.
        mSaving = false;
        croppedImage.recycle();
    }
}
