/*
 * Compresses or copies one image, taken from a Uri, a file path, a byte array or a resource id,
 * into an output file on a background thread, and hands the output path and size to a listener on
 * the main thread. Every source lookup uses the same order: Uri first, then path, then bytes, then
 * resource id. When no output file is given, the source is first copied into a cache directory and
 * that copy is rewritten in place. The EXIF rotation, the bounds and the MIME type then pick one
 * of three paths: downsample and re-encode, rotate only at full quality, or copy the raw bytes.
 * mFileUriDescriptor is shared by regenerateInputStream, readSourceMimeType and the cleanup in
 * doInBackground.
 */
package com.lanvilio.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.base.utils.YLUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressTask extends AsyncTask<String, Void, Object[]> {

    private static final String TAG = "ImageCompressTask";
    private OnEndListener mOnEndLsnr;
    private Context mContext;
    private File mOutputFile;
    private String mInFilePath;
    private boolean mInAppPath;
    private Uri mInUri;
    private byte[] mInImageBytes;
    /**
     * Used only on the downsampling path; the rotate-only path encodes at 100.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 50;
    /**
     * When true, downsampling is skipped and the cache copy goes into an "original" subfolder; the
     * flag is also passed back to the listener.
     */
    private boolean original;
    private int mInResId;
    /**
     * Set from the source bounds, swapped for 90 or 270 degree rotations, then overwritten with
     * the encoded file's real bounds by writeToFile; they stay 0 when no bounds could be read.
     */
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    private ParcelFileDescriptor mFileUriDescriptor;//由 content Uri 打开的文件描述符，使用完毕后关闭

    /**
     * A resource id of 0 counts as "no source", so regenerateInputStream and getImageBounds skip
     * it.
     */
    public ImageCompressTask(Context context, int InResId, File outputPath, OnEndListener lsnr) {
        mInAppPath = false;
        mContext = context;
        mInResId = InResId;
        mOnEndLsnr = lsnr;
        mOutputFile = outputPath;
    }

    public ImageCompressTask(Context context, Uri inUri, File outputPath, OnEndListener lsnr) {
        mInAppPath = false;
        mInUri = inUri;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = outputPath;
    }

    public ImageCompressTask(Context context, Uri inUri,File outputPath, boolean original, OnEndListener lsnr) {
        mInAppPath = false;
        mInUri = inUri;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = outputPath;
        this.original = original;
    }

    public ImageCompressTask(Context context, byte[] inputBytes, File outputPath, OnEndListener lsnr) {
        mInAppPath = false;
        mInImageBytes = inputBytes;
        mContext = context;
        mOnEndLsnr = lsnr;
        mOutputFile = outputPath;
    }

    /**
     * No output file is given here, so doInBackground copies the input into the cache directory
     * and uses that copy as the output.
     */
    public ImageCompressTask(Context context, String inputPath, boolean original, OnEndListener lsnr) {
        mInAppPath = false;
        mInFilePath = inputPath;
        mContext = context;
        mOnEndLsnr = lsnr;
        this.original = original;
    }

    public ImageCompressTask(Context context, String inputPath, boolean isInAppPath, File outputPath, OnEndListener lsnr) {
        mContext = context;
        mInFilePath = inputPath;
        mInAppPath = isInAppPath;
        mOnEndLsnr = lsnr;
        mOutputFile = outputPath;
    }

    /**
     * Opens a fresh stream on each call because decoding consumes a stream; returns null when no
     * source is set.
     */
    private InputStream regenerateInputStream() throws IOException {
        InputStream ins = null;
        if (mInUri != null) {
            if (FileUtils.fileCanRead(mInUri.getPath())){
                ins = new FileInputStream(mInUri.getPath());
            }else{
                // Stored in the field so the caller can close it later; readSourceMimeType saves
                // and restores this field around its own call.
                mFileUriDescriptor = mContext.getContentResolver().openFileDescriptor(mInUri, "r");
                if (mFileUriDescriptor != null){
                    ins = new FileInputStream(mFileUriDescriptor.getFileDescriptor());
                }else{
                    ins = FileUtils.openFile(mContext, mInUri);
                }
            }
        } else if(mInFilePath != null) {
            ins = FileUtils.openFile(mContext, mInFilePath, mInAppPath);
        } else if(mInImageBytes != null) {
            ins = FileUtils.openFile(mContext, mInImageBytes);
        } else if(mInResId != 0) {
            ins = FileUtils.openFile(mContext, mInResId);
        }
        return ins;
    }

    /**
     * May return null, in which case the size checks and thumbnail sizes are skipped.
     */
    private Point getImageBounds() {
        Point bounds = null;
        if (mInUri != null) {
            bounds = PhotoUtils.getImageBounds(mContext, mInUri);
        } else if(mInFilePath != null) {
            bounds = PhotoUtils.getImageBounds(mContext, mInFilePath, mInAppPath);
        } else if(mInImageBytes != null) {
            bounds = PhotoUtils.getImageBounds(mContext, mInImageBytes);
        } else if(mInResId != 0) {
            bounds = PhotoUtils.getImageBounds(mContext, mInResId);
        }
        return bounds;
    }

    @Override
    protected Object[] doInBackground(String... params) {
        // The app cache directory is the default target; a first execute() argument replaces it.
        String dirPath = mContext.getCacheDir().getAbsolutePath();
        if ((params != null) && (params.length > 0)) {
            dirPath = params[0];
        }

        InputStream is = null;
        try{
            if (mOutputFile == null){
                if (TextUtils.isEmpty(mInFilePath) && mInUri != null){
                    mInFilePath = FileUtils.getRealFilePathFromUri(mContext ,mInUri);
                }
                if (TextUtils.isEmpty(mInFilePath)) {
                    // Every failure returns this same shape, so the listener receives an empty
                    // path and sizes 0, 0.
                    return new Object[]{"", 0, 0};
                }

                File inFile = new File(mInFilePath);
                File targetDir;
                if (original) {
                    targetDir = new File(dirPath + "/original");
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                } else {
                    targetDir = new File(dirPath);
                }

                // 拷贝到缓存目录
                String file = "";
                // A readable file is copied directly; otherwise the bytes are copied from the Uri.
                if (inFile.exists() && inFile.canRead()){
                    file = FileUtils.copyFileDiff(inFile, targetDir, false);
                }else {
                    file = FileUtils.copyFileDiff(mInUri, targetDir, false);
                }
                // Fails when the copy produced no path, or when the file is missing and there is
                // no Uri to fall back on.
                if ((!inFile.exists() && mInUri == null) || TextUtils.isEmpty(file)) {
                    return new Object[]{"", 0, 0};
                } else {
                    mOutputFile = new File(file);
                }
            }


            // The Uri's rotation takes precedence over the path's, matching the source order used
            // elsewhere.
            int degree = 0;
            if (mInUri != null) {
                degree = PhotoUtils.readDegree(mInUri);
            } else if(!TextUtils.isEmpty(mInFilePath)) {
                degree = PhotoUtils.readDegree(mInFilePath);
            }
            YLog.i(TAG, "degree = " + degree);

            Point imageBounds = getImageBounds();

            is = regenerateInputStream();
            if(is == null){
                return new Object[]{"", 0, 0};
            }

            boolean isBigImage = false;
            if(imageBounds != null) {
                // available() only reports how many bytes can be read and does not advance the
                // stream, so is still starts at the first byte for the decode below. A large image
                // skips both decode paths and is copied unchanged.
                isBigImage = YLUtils.isImageTooLarge(is.available(), imageBounds.x, imageBounds.y);
                // For example, 4000x3000 bounds with degree 90 report a width of 3000 and a height
                // of 4000, which is the upright size.
                if (degree == 90 || degree == 270){
                    mThumbnailWidth = imageBounds.y;
                    mThumbnailHeight = imageBounds.x;
                }else{
                    mThumbnailWidth = imageBounds.x;
                    mThumbnailHeight = imageBounds.y;
                }
            }

            // Decodes only the header of the output file, or of the source when the output is not
            // yet written, to read its MIME type, so a GIF is detected even under another extension.
            BitmapFactory.Options bitmapOptions = getBitmapOptions(mOutputFile.getAbsolutePath());
            // readSourceMimeType opens its own second stream, so is stays unread.
            if (bitmapOptions.outMimeType == null) {
                bitmapOptions.outMimeType = readSourceMimeType();
            }
            // 根据分辨率压缩
            if (!original && !isBigImage && !mOutputFile.getName().contains(".gif") && !mOutputFile.getName().contains(".GIF") && !"image/gif".equalsIgnoreCase(bitmapOptions.outMimeType)){
                Point screenSize = DisplayUtils.getScreenSize(mContext);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = PhotoUtils.calculatedInSampleSize(imageBounds, screenSize);
                // inJustDecodeBounds is false, so this decode also fills options.outMimeType,
                // which the format choice below reads.
                Bitmap oriBitmap = BitmapFactory.decodeStream(is, null, options);
                if (degree != 0) {
                    oriBitmap = PhotoUtils.rotateBitmapByDegree(oriBitmap, degree);
                }
                // The 1 MiB value is only the starting capacity; the buffer grows as needed.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024*1024);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                // PNG stays PNG, and every other type is written as JPEG.
                if ("image/png".equalsIgnoreCase(options.outMimeType)) {
                    format = Bitmap.CompressFormat.PNG;
                }
                if(oriBitmap != null && oriBitmap.compress(format, DEFAULT_COMPRESS_QUALITY, outputStream)) {
                    if(writeToFile(outputStream)){
                        oriBitmap.recycle();
                        return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
                    }
                } else {
                    YLog.w(TAG, "cannot compress bitmap");
                }
            } else if(degree != 0 && !isBigImage) {
                // 只纠正图片角度
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                Bitmap oriBitmap = BitmapFactory.decodeStream(is, null, options);
                oriBitmap = PhotoUtils.rotateBitmapByDegree(oriBitmap, degree);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024*1024);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                if ("image/png".equalsIgnoreCase(options.outMimeType)) {
                    format = Bitmap.CompressFormat.PNG;
                }
                if(oriBitmap.compress(format, 100, outputStream)) {
                    if(writeToFile(outputStream)){
                        oriBitmap.recycle();
                        return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
                    }
                } else {
                    YLog.w(TAG, "cannot compress bitmap");
                }
            } else {
                // Covers large images, and unrotated original or GIF images. The bytes are
                // streamed unchanged, so the thumbnail sizes stay those of the source bounds.
                FileUtils.writeToFile(is, mOutputFile);
                return new Object[]{mOutputFile.getAbsolutePath(), mThumbnailWidth, mThumbnailHeight};
            }

        } catch(Exception e) {
            YLog.w(TAG, "image compress failed!", e);
        } finally {
            // Runs on every exit, including the early returns, so both the stream and any
            // descriptor opened for the Uri are closed.
            FileUtils.closeSilently(is);
            if (mFileUriDescriptor != null){
                try {
                    mFileUriDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Object[]{"", 0, 0};
    }

    /**
     * With inJustDecodeBounds set, only the header is read; outMimeType stays null when the file
     * is missing or cannot be decoded.
     */
    private BitmapFactory.Options getBitmapOptions(String inputPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, options);
        return options;
    }

    /**
     * regenerateInputStream overwrites mFileUriDescriptor, so the descriptor behind
     * doInBackground's stream is saved first. Only a newly opened one is closed, and the saved one
     * is put back so the outer cleanup closes the right descriptor. Returns null on an
     * IOException.
     */
    private String readSourceMimeType() {
        ParcelFileDescriptor mainDescriptor = mFileUriDescriptor;
        InputStream headerIs = null;
        try {
            headerIs = regenerateInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(headerIs, null, options);
            return options.outMimeType;
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeSilently(headerIs);
            if (mFileUriDescriptor != null && mFileUriDescriptor != mainDescriptor) {
                try {
                    mFileUriDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mFileUriDescriptor = mainDescriptor;
        }
    }

    /**
     * Returns true only after the bytes are written and flushed; the real bounds are then read
     * back from the file, so the reported sizes reflect downsampling and rotation.
     */
    private boolean writeToFile(ByteArrayOutputStream baos) {
        FileOutputStream fout = null;
        try {
            byte[] buf = baos.toByteArray();
            // createNewFile does nothing if the file already exists; the FileOutputStream then
            // truncates the old contents before writing.
            mOutputFile.createNewFile();
            fout = new FileOutputStream(mOutputFile);
            fout.write(buf);
            fout.flush();

            Point imageBounds = PhotoUtils.getImageBounds(mContext,mOutputFile.getPath(), false);
            if (imageBounds != null){
                mThumbnailWidth = imageBounds.x;
                mThumbnailHeight = imageBounds.y;
            }

            return true;
        } catch (IOException e) {
            YLog.w(TAG, "cannot write stream to wallpaper", e);
        } finally {
            try {
                if(fout != null)
                    fout.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Object[] obj) {
        if(mOnEndLsnr != null) {
            mOnEndLsnr.onEndListener((String) obj[0], original, (Integer) obj[1], (Integer) obj[2]);
        }
    }

    public interface OnEndListener {
        void onEndListener(String outPath, boolean isOriginal, int thumbnailWidth, int thumbnailHeight);
    }
}
