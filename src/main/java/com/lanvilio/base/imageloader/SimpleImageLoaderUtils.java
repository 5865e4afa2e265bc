/*
 * Loads images into Android ImageViews from local paths or media ids. Except for GIFs that load
 * directly, each request first checks the photo loader's bitmap cache and starts an asynchronous
 * load only on a miss. Every entry point picks a decode size, either the screen size or a fixed
 * 280x280 icon size. It builds a cache key from the source and that size with getCacheKey and
 * stores the key as the view's tag, so later callbacks can tell whether the view has been rebound.
 * When no loader exists, or the path is empty or the id is not positive, the view gets the failure
 * picture and any listener gets onFail(DEFAULT_FAIL). The many loadLocalImage overloads funnel
 * into two full versions, one for plain ImageViews and one for CircleImageView.
 */
package com.lanvilio.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.base.view.pinchimagevie.HugeImageRegionLoader;
import com.lanvilio.base.view.pinchimagevie.PinchImageView;
import com.lanvilio.base.view.pinchimagevie.TileDrawable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Static helpers only, with no state of their own; cached bitmaps and the executor are taken from
 * the loader that PhotoLoaderFactory returns on each call.
 */
public class SimpleImageLoaderUtils {

    private final static String TAG = "SimpleImageLoaderUtils";

    /**
     * Decode size used whenever the screen size is not requested; it also forms the size part of
     * cache keys, as in "-280x280".
     */
    public static final int DEFAULT_ICON_WIDTH = 280;
    public static final int DEFAULT_ICON_HEIGHT = 280;
    /**
     * Codes handed to ImageLoadListener.onFail; every failure reported from this class passes
     * DEFAULT_FAIL.
     */
    public static final int DEFAULT_FAIL = 0;
    public static final int IMAGE_TOO_LARGE = 1;

    /**
     * Shortest form: icon size, not a GIF, no listener; it reaches the full method through the
     * overload that takes a listener and is given null.
     */
    public static void loadLocalImage(ImageView view, String imagePath){
        loadLocalImage(view,imagePath,false,false);
    }

    /**
     * The CircleImageView overloads are more specific, so this resolves to the circle full method
     * below, not the plain ImageView one.
     */
    public static void loadLocalImage(CircleImageView circleImageView,String imagePath){
        loadLocalImage(circleImageView,imagePath,false,false);
    }

    /**
     * Both picture resources are 0 here, so nothing is shown while loading or after a failure; fit
     * only controls fitting to the view.
     */
    public static void loadLocalImage(ImageView imageView,String imagePath,boolean fit){
        loadLocalImage(imageView,imagePath,0,0,false,false,null,false,fit);
    }

    public static void loadLocalImage(ImageView imageView,String imagePath,boolean useScreenSize,boolean isGif) {
        loadLocalImage(imageView,imagePath,useScreenSize,isGif,null);
    }

    public static void loadLocalImage(ImageView imageView,String imagePath,boolean useScreenSize,boolean isGif,boolean fitView) {
        loadLocalImage(imageView, imagePath, 0, 0, useScreenSize, isGif, null, false, fitView);
    }

    public static void loadLocalImage(CircleImageView circleImageView,String imagePath,boolean useScreenSize,boolean isGif) {
        loadLocalImage(circleImageView,imagePath,useScreenSize,isGif,null);
    }

    /**
     * Supplies the default placeholder and failure pictures, with fitting and showSecond both off.
     */
    public static void loadLocalImage(ImageView imageView, String imagePath, boolean useScreenSize, boolean isGif, ImageLoadListener loadListener) {
        loadLocalImage(imageView,imagePath,R.drawable.bs_default_picture,R.drawable.bs_default_picture_fail,
                useScreenSize,isGif,loadListener,false,false);
    }


    /**
     * @param defRes 默认资源，为 0 时不显示占位图。
     * @param failedRes 失败状态图资源，为 0 时，失败不加载资源，不显示失败状态图。
     * @param useScreenSize 使用屏幕尺寸为 decodeSize 尺寸。
     */

    public static void loadLocalImage(final ImageView imageView, final String imagePath,int defRes ,int failedRes, boolean
            useScreenSize, boolean isGif, ImageLoadListener loadListener, boolean fitWithView, boolean showSecond) {
        if(null == imageView) {
            return;
        }
        // The factory may return no loader; with neither cache nor background loading available,
        // the view goes straight to the failure state.
        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){

            if (failedRes != 0){
                imageView.setImageResource(failedRes);
            }
            if (loadListener != null){
                loadListener.onFail(DEFAULT_FAIL);
            }
            return;
        }
        //check decodeSize
        int showWidth;
        int showHeight;
        // Example: on a 1080x1920 screen the key for "/sdcard/a.jpg" is "/sdcard/a.jpg-1920x1080";
        // without the screen size it is "/sdcard/a.jpg-280x280".
        if(useScreenSize){
            showWidth = DisplayUtils.getScreenWidth(imageView.getContext());
            showHeight = DisplayUtils.getScreenHeight(imageView

            .getContext());
        }else{
            showWidth = DEFAULT_ICON_WIDTH;
            showHeight = DEFAULT_ICON_HEIGHT;
        }
        final String cacheKey = getCacheKey(imagePath,showHeight,showWidth);
        // The tag marks which request owns the view; the tile callback below compares it with its
        // own key so a rebound view is not overwritten by an older result.
        imageView.setTag(cacheKey);
        if (!TextUtils.isEmpty(imagePath)) {
            // A GIF is handed to loadGif first; if that throws, the exception is swallowed and
            // loading continues on the ordinary bitmap path.
            if (isGif) {
                try {
                    AbsPhotoLoader.loadGif(imageView, imagePath, showSecond);
                    if (loadListener != null){
                        loadListener.onSuccess();
                    }
                    return;
                } catch (Exception e) {
                }

            }
            // A GifDrawable still on the view is recycled and detached before the view is reused,
            // so its animation does not stay on screen.
            Drawable oldDrawable = imageView.getDrawable();
            if (oldDrawable instanceof GifDrawable) {
                ((GifDrawable) oldDrawable).recycle();
                imageView.setImageDrawable(null);
            }
            // Cache hit path; a bitmap that has already been recycled counts as a miss.
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if (bmp != null && !bmp.isRecycled()) {
                imageView.setImageBitmap(bmp);
                // For a PinchImageView, a tiled drawable is rebuilt when the view last showed a
                // TileDrawable, or showed nothing and the cache marks this key as tiled.
                if (imageView instanceof PinchImageView) {
                    boolean isTileDrawable = imageLoader.getCacheBitmapIsTileDrawable(cacheKey);
                    if (oldDrawable instanceof TileDrawable || (oldDrawable == null && isTileDrawable)) {
                        // The old TileDrawable is recycled before a new one replaces it.
                        if (oldDrawable != null)
                            ((TileDrawable)oldDrawable).recycle();
                        TileDrawable tileDrawable = new TileDrawable();
                        tileDrawable.setInitCallback(new TileDrawable.InitCallback() {
                            @Override
                            public void onInit(Bitmap previewBitmap, Drawable previewDrawable) {
                                // The view may have been rebound to another image while the tiles
                                // initialised; a tag mismatch drops this result.
                                if (!cacheKey.equals(imageView.getTag()))
                                    return;
                                // A missing preview bitmap is handled like any other failure:
                                // failure picture if set, then onFail.
                                if (previewBitmap != null) {
                                    imageView.setImageDrawable(previewDrawable);
                                    if (loadListener != null) {
                                        loadListener.onSuccess();
                                    }
                                }else {
                                    if (failedRes != 0) {
                                        imageView.setImageResource(failedRes);
                                    }
                                    if (loadListener != null) {
                                        loadListener.onFail(DEFAULT_FAIL);
                                    }
                                }
                            }
                        });
                        // The region loader is given the original path and the photo loader's
                        // executor, and init receives the decode size as a Point.
                        HugeImageRegionLoader loader = new HugeImageRegionLoader(imageView.getContext(), imagePath);
                        loader.setDefaultExecutor(imageLoader.getExecutorService());
                        tileDrawable.init(loader, new Point(showWidth, showHeight));
                        // In the tiled case success is reported only from the init callback, not
                        // here.
                        return;
                    }
                }
                // A plain cached bitmap reports success synchronously, before the method returns.
                if (loadListener != null) {
                    loadListener.onSuccess();
                }
                return;
            }
        }
        // Reached on a cache miss or when the path is empty; an empty path fails at once without
        // calling the loader.
        if(TextUtils.isEmpty(imagePath)){
            if (failedRes != 0){
                imageView.setImageResource(failedRes);
            }
            if (loadListener != null) {
                loadListener.onFail(DEFAULT_FAIL);
            }
            return;
        }
        // Placeholder shown while the asynchronous load runs; 0 leaves the current content in
        // place.
        if (defRes != 0) {
            imageView.setImageResource(defRes);
        }
        // The path is parsed as a Uri and resolved to a real file path for loading, while the
        // cache key keeps the caller's original string, so later lookups with the same string find
        // the result.
        imageLoader.loadImageInSize(imageView, FileUtils.getRealFilePathFromUri(AppWrapper.getApp(), Uri.parse(imagePath)),
                showWidth, showHeight, cacheKey, failedRes, isGif, loadListener,
                fitWithView, false, showSecond);
    }

    public static void loadLocalImage(final CircleImageView circleImageView, final String imagePath,boolean
            useScreenSize,boolean isGif,ImageLoadListener loadListener){
        // Unlike the plain version, a missing loader always shows the default failure picture,
        // since this overload takes no resource arguments.
        if(null == circleImageView) {
            return;
        }
        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){
            circleImageView.setImageResource(R.drawable.bs_default_picture_fail);
            if (loadListener != null){
                loadListener.onFail(DEFAULT_FAIL);
            }
            return;
        }
        //check decodeSize
        int showWidth;
        int showHeight;
        if(useScreenSize){
            showWidth = DisplayUtils.getScreenWidth(circleImageView.getContext());
            showHeight = DisplayUtils.getScreenHeight(circleImageView.getContext());
        }else{
            showWidth = DEFAULT_ICON_WIDTH;
            showHeight = DEFAULT_ICON_HEIGHT;
        }
        // The tag is set before any branch, so an empty path also replaces the tag of an earlier
        // request.
        circleImageView.setTag(getCacheKey(imagePath,showHeight,showWidth));
        if (!TextUtils.isEmpty(imagePath)) {
            if (isGif) {
                try{
                    // GIF loading here takes no showSecond flag; an exception falls through to the
                    // bitmap path as in the plain version.
                    AbsPhotoLoader.loadGif(circleImageView, imagePath);
                    if (loadListener != null){
                        loadListener.onSuccess();
                    }
                    return;
                }
                catch (Exception e){
                }

            }
            Drawable oldDrawable = circleImageView.getDrawable();
            if (oldDrawable instanceof GifDrawable) {
                ((GifDrawable) oldDrawable).recycle();
                circleImageView.setImageDrawable(null);
            }
            String cacheKey = getCacheKey(imagePath,showHeight,showWidth);
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if (bmp != null && !bmp.isRecycled()) {
                // On a cache hit the tag becomes the bare path rather than the size-suffixed key.
                circleImageView.setTag(imagePath);
                circleImageView.setImageBitmap(bmp);
                if (loadListener != null){
                    loadListener.onSuccess();
                }
                return;
            }
        }
        // The placeholder is set first; an empty path then replaces it with the failure picture.
        circleImageView.setImageResource(R.drawable.bs_default_picture);
        if(TextUtils.isEmpty(imagePath)){
            circleImageView.setImageResource(R.drawable.bs_default_picture_fail);
            if (loadListener != null) {
                loadListener.onFail(DEFAULT_FAIL);
            }
            return;
        }
        String cacheKey = getCacheKey(imagePath,showHeight,showWidth);
        circleImageView.setTag(cacheKey);
        circleImageView.setImageResource(R.drawable.bs_default_picture);
        // The path goes to the loader unchanged, without Uri resolution, through the shorter
        // loadImageInSize overload.
        imageLoader.loadImageInSize(circleImageView, imagePath,
                showWidth, showHeight, cacheKey, R.drawable.bs_default_picture_fail, isGif, loadListener);
    }

    /**
     * 加载本地物理图片缩略图
     */
    public static void loadLocalImageThumbnail(final ImageView imageView, long id,int kind,boolean useScreen){

        if(null == imageView) {
            return;
        }
        // No loader means the failure picture; thumbnail loads have no listener to notify.
        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
            return;
        }
        //check decodeSize
        int showWidth;
        int showHeight;
        if(useScreen){
            showWidth = DisplayUtils.getScreenWidth(imageView.getContext());
            showHeight = DisplayUtils.getScreenHeight(imageView.getContext());
        }else{
            showWidth = DEFAULT_ICON_WIDTH;
            showHeight = DEFAULT_ICON_HEIGHT;
        }
        // Only positive media ids are loaded. Zero or negative ids show the failure picture, and
        // the tag is cleared so an earlier pending load does not replace it.
        if(id > 0) {
            // The key is built from the numeric id, so id 42 at icon size gives "42-280x280" and
            // never matches a path-based key.
            String cacheKey = getCacheKey(String.valueOf(id),showHeight,showWidth);
            imageView.setTag(cacheKey);
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if(bmp != null && !bmp.isRecycled()){
                imageView.setImageBitmap(bmp);
                return;
            }

            imageView.setImageResource(R.drawable.bs_default_picture);
            // kind and useScreen are passed through, so the loader knows which thumbnail size was
            // asked for.
            imageLoader.loadLocalImageThumbnail(imageView,id,
                    cacheKey, R.drawable.bs_default_picture,kind,useScreen);
        }else{
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
        }
    }

    /**
     * 加载本地物理图片缩略图
     */
    public static void loadLocalImageThumbnailWithoutFormatChange(final ImageView imageView, long id,int kind,boolean useScreen, boolean isGif, String imagePath){

        if(null == imageView) {
            return;
        }
        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
            return;
        }
        //check decodeSize
        int showWidth;
        int showHeight;
        if(useScreen){
            showWidth = DisplayUtils.getScreenWidth(imageView.getContext());
            showHeight = DisplayUtils.getScreenHeight(imageView.getContext());
        }else{
            showWidth = DEFAULT_ICON_WIDTH;
            showHeight = DEFAULT_ICON_HEIGHT;
        }
        // Same flow as loadLocalImageThumbnail, except that the loader call also receives isGif
        // and imagePath.
        if(id > 0) {
            String cacheKey = getCacheKey(String.valueOf(id),showHeight,showWidth);
            imageView.setTag(cacheKey);
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if(bmp != null && !bmp.isRecycled()){
                imageView.setImageBitmap(bmp);
                return;
            }

            imageView.setImageResource(R.drawable.bs_default_picture);
            imageLoader.loadLocalImageThumbnailWithoutFormatChange(imageView,id,
                    cacheKey, R.drawable.bs_default_picture,kind,useScreen, isGif, imagePath);
        }else{
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
        }
    }

    /**
     * Path-only shortcut: kind 0, icon size, not a GIF.
     */
    public static void loadLocalImageThumbnailWithoutFormatChange(final ImageView imageView, String imagePath) {
        loadLocalImageThumbnailWithoutFormatChange(imageView, 0, false, false, imagePath);
    }

    /**
     * 加载本地物理图片缩略图
     */
    public static void loadLocalImageThumbnailWithoutFormatChange(final ImageView imageView, int kind,boolean useScreen, boolean isGif, String imagePath){

        if(null == imageView) {
            return;
        }

        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
            return;
        }

        //check decodeSize
        int showWidth;
        int showHeight;
        if(useScreen){
            showWidth = DisplayUtils.getScreenWidth(imageView.getContext());
            showHeight = DisplayUtils.getScreenHeight(imageView.getContext());
        }else{
            showWidth = DEFAULT_ICON_WIDTH;
            showHeight = DEFAULT_ICON_HEIGHT;
        }
        // Here the key comes from the path, and an empty path takes the failure branch instead of
        // a non-positive id.
        if(!TextUtils.isEmpty(imagePath)) {
            String cacheKey = getCacheKey(imagePath,showHeight,showWidth);
            imageView.setTag(cacheKey);
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if(bmp != null && !bmp.isRecycled()){
                imageView.setImageBitmap(bmp);
                return;
            }
            imageView.setImageResource(R.drawable.bs_default_picture);
            // The id-based overload only calls the loader with ids above zero; this path-based one
            // always passes 0.
            imageLoader.loadLocalImageThumbnailWithoutFormatChange(imageView, 0, //mediaId为0
                    cacheKey, R.drawable.bs_default_picture,kind,useScreen, isGif, imagePath);
        }else{
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
        }
    }

    //加载本地视频的缩略图
    public static void loadLocalVideoThumbnail(final ImageView imageView, long id,String videoPath){

        if(null == imageView) {
            return;
        }
        final AbsPhotoLoader imageLoader = PhotoLoaderFactory.create().getLoader();
        if(imageLoader == null){
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
            return;
        }
        // Video thumbnails always key on the icon size; the id only forms the key, while videoPath
        // is what the loader receives.
        if(id > 0) {
            String cacheKey = getCacheKey(String.valueOf(id),DEFAULT_ICON_HEIGHT,DEFAULT_ICON_WIDTH);
            imageView.setTag(cacheKey);
            Bitmap bmp = imageLoader.getCacheBitmap(cacheKey);
            if(bmp != null && !bmp.isRecycled()){
                imageView.setImageBitmap(bmp);
                return;
            }

            imageView.setImageResource(R.drawable.bs_default_picture);
            imageLoader.loadLocalVideoThumbnail(videoPath, imageView, cacheKey, R.drawable.bs_default_picture);
        }else{
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.bs_default_picture_fail);
        }
    }

    /**
     * Height comes before width: getCacheKey("a.jpg", 1920, 1080) gives "a.jpg-1920x1080". A null
     * url becomes "null-1920x1080" through string concatenation.
     */
    public static String getCacheKey(String url,int showHeight,int showWidth){
        return url + "-" + showHeight + "x" + showWidth;
    }
}
