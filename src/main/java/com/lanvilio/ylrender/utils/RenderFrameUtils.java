/*
 * Renders video streams, share layers and solid backgrounds into memory through
 * RenderingEngine.drawLayout. The target is either a new direct ByteBuffer that is then copied
 * into an ARGB_8888 Bitmap, or native memory the caller passes as a long. Each render method maps
 * the format code to a FourCC with convertBitmapFormat and describes a single-plane MemoryBuffer
 * of the given size. It then builds a WindowLayout of full-frame rectangles with the background
 * added first, draws, and logs the outcome through YLogHelper. convertSpaceColor packs a frame's
 * color primaries and range into bit flags from two lookup tables that only the singleton's
 * constructor fills.
 */
package com.lanvilio.ylrender.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanvilio.naface.FourCC;
import com.lanvilio.naface.jni.DisplayOptions;
import com.lanvilio.naface.jni.FloatRect;
import com.lanvilio.naface.jni.MemoryBuffer;
import com.lanvilio.naface.jni.MemoryPlane;
import com.lanvilio.naface.jni.NativePointer;
import com.lanvilio.naface.jni.StreamId;
import com.lanvilio.naface.jni.WindowLayout;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.video.VideoFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * @Description 渲染视频、标注图片的工具类
 */
public class RenderFrameUtils {

    private static final String TAG = "RenderUtils";

    public final static int SCREEN_SHOT_TYPE_ANNOTATE = 1;
    public final static int SCREEN_SHOT_TYPE_VIDEO = 2;
    /**
     * Static tables filled only in the private constructor, so they stay empty until getInstance
     * has run once.
     */
    private final static HashMap<Integer, Integer> kStandardMap = new HashMap<>();
    private final static HashMap<Integer, Integer> kRangeMap = new HashMap<>();
    private static RenderFrameUtils mInstance = null;

    /**
     * Synchronized lazy singleton; its first call is what populates the two color tables.
     */
    public synchronized static RenderFrameUtils getInstance() {
        if (mInstance == null) {
            mInstance = new RenderFrameUtils();
        }
        return mInstance;
    }

    private RenderFrameUtils() {
        kStandardMap.put(4, 1 << 18);
        kStandardMap.put(3, 1 << 17);
        kStandardMap.put(1, 1 << 16);
        kStandardMap.put(6, 3 << 17);
        kRangeMap.put(2, 1 << 28);
        kRangeMap.put(1, 1 << 27);
    }

    /**
     * ORs the primaries flag with the range flag; codes absent from a table add nothing, so an
     * unknown frame, or a call before getInstance, gives 0. Example: primaries 4 and range 2 give
     * (1 << 18) | (1 << 28) = 268697600.
     */
    public static int convertSpaceColor(VideoFrame frame) {
        int colorSpace = 0;
        Integer colorStandard = kStandardMap.get(frame.getColorAspects().getPrimaries());
        if (colorStandard != null) {
            colorSpace |= colorStandard;
        }
        Integer colorRange = kRangeMap.get(frame.getColorAspects().getRange());
        if (colorRange != null) {
            colorSpace |= colorRange;
        }
        return colorSpace;
    }

    public static Bitmap getRenderedBitmap(int coopId, int shareId, int width, int height, int aquaFormat) {
        // A zero id means that source is absent: shareId 0 leaves no share layer and coopId 0
        // leaves no coop layer.
        final boolean isOnlyVideo = shareId == 0;
        final boolean isOnlyShare = coopId == 0;

        long nFormat = convertBitmapFormat(aquaFormat);
        // Both ids zero, or a format code that convertBitmapFormat does not know, returns null
        // before anything is allocated.
        if ((isOnlyShare && isOnlyVideo) || nFormat == 0) {
            YLogHelper.logEGet(TAG, "getRenderedBitmap", "coopId:" + coopId + " and shareId:" + shareId + " maybe invalid, or" +
                    " format:" + nFormat);
            return null;
        }
        MemoryBuffer memoryBuffer = new MemoryBuffer();
        memoryBuffer.setFormat(nFormat);
        memoryBuffer.setWidth(width);
        memoryBuffer.setHeight(height);
        memoryBuffer.setPlane_count(1);

        MemoryPlane memoryPlane = new MemoryPlane();
        // Sized at four bytes per pixel to match the ARGB_8888 Bitmap copied from it. Direct
        // allocation keeps the pixels outside the Java heap, where the engine writes them through
        // NativePointer.ToVoid.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        buffer.order(ByteOrder.nativeOrder());
        memoryPlane.setData(NativePointer.ToVoid(buffer));
        memoryBuffer.setPlane(0, memoryPlane);

        WindowLayout windowLayout = new WindowLayout();

        // 底层：无共享时用纯色背景，否则绘制共享内容
        if (isOnlyShare || isOnlyVideo) {
            if (isOnlyVideo) {
                FloatRect rect = new FloatRect(0, 0, 1, 1);
                windowLayout.AddColor(rect, 0, 0, 0);
            } else {
                FloatRect rect = new FloatRect(0, 0, 1, 1);
                windowLayout.AddCoopshare(rect, shareId);
            }
        } else {
            FloatRect rect = new FloatRect(0, 0, 1, 1);
            windowLayout.AddCoopshare(rect, shareId);
        }

        if (!isOnlyShare) {
            FloatRect rect = new FloatRect(0, 0, 1, 1);
            windowLayout.AddCoopshare(rect, coopId);
        }
        boolean ret = RenderingEngine.drawLayout(memoryBuffer, windowLayout);
        YLogHelper.logEGet(TAG, "getRenderedBitmap", "drawSuccess:" + ret + ", coopId:" + coopId + ", shareId:" + shareId +
                ", width:" + width + ", height:" + height + ", format:" + nFormat);

        if (ret) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The buffer's position is still 0 here, so the copy starts at the first pixel the
            // engine wrote.
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Numeric overload: a null ulid makes the shared implementation build the stream id from
     * shareId and sourceId.
     */
    public static boolean bindAquaBitmap(int screenShotType, int sourceId, int coopId, int shareId, int width, int height, long leaData, int nFormat) {
        return bindAquaBitmap(screenShotType, null, sourceId, coopId, shareId, width, height, leaData, nFormat);
    }

    /**
     * Ulid overload: sourceId and shareId are passed as 0 and the stream is identified by
     * coopUlid.
     */
    public static boolean bindAquaBitmap(int screenShotType, String coopUlid, int coopId, int width, int height, long leaData, int nFormat) {
        return bindAquaBitmap(screenShotType, coopUlid, 0, coopId, 0, width, height, leaData, nFormat);
    }

    /**
     * Draws into caller-owned memory at leaData, which must already hold width by height pixels in
     * the given format. Nothing is allocated or copied back, so on true the caller reads the
     * result from that memory.
     */
    private static boolean bindAquaBitmap(int screenShotType, String coopUlid, int sourceId, int coopId, int shareId, int width, int height, long leaData, int nFormat) {

        long format = convertBitmapFormat(nFormat);
        MemoryBuffer memoryBuffer = new MemoryBuffer();
        memoryBuffer.setFormat(format);
        memoryBuffer.setWidth(width);
        memoryBuffer.setHeight(height);
        memoryBuffer.setPlane_count(1);

        MemoryPlane memoryPlane = new MemoryPlane();
        memoryPlane.setData(NativePointer.ToVoid(leaData));
        memoryBuffer.setPlane(0, memoryPlane);

        WindowLayout windowLayout = new WindowLayout();
        FloatRect rectBg = new FloatRect(0, 0, 1, 1);
        // Black background first, then the stream, then the coop layer for annotate shots only;
        // every layer covers the full unit rectangle.
        windowLayout.AddColor(rectBg, 0, 0, 0);

        // TextUtils.isEmpty treats null and an empty ulid alike, so both take the numeric stream
        // id.
        if (TextUtils.isEmpty(coopUlid)) {
            FloatRect rect = new FloatRect(0, 0, 1, 1);
            windowLayout.AddStream(new StreamId(shareId, sourceId, 1), rect, new DisplayOptions());
        } else {
            StreamId streamId = new StreamId(coopUlid);
            streamId.setType(1);
            FloatRect rect = new FloatRect(0, 0, 1, 1);
            windowLayout.AddStream(streamId, rect, new DisplayOptions());
        }
        // Only SCREEN_SHOT_TYPE_ANNOTATE adds the coop layer; SCREEN_SHOT_TYPE_VIDEO or any other
        // value leaves the stream alone on black.
        if (screenShotType == SCREEN_SHOT_TYPE_ANNOTATE) {
            FloatRect rect = new FloatRect(0, 0, 1, 1);
            windowLayout.AddCoopshare(rect, coopId);
        }
        boolean drawSuccess = RenderingEngine.drawLayout(memoryBuffer, windowLayout);
        YLogHelper.logISet(TAG, "bindAquaBitmap", "drawSuccess:" + drawSuccess + ", screenShotType:" + screenShotType +
                ", coopId:" + coopId + ", shareId:" + shareId + ", width:" + width + ", height:" + height + ", aquaFormat:" +
                nFormat);
        return drawSuccess;
    }

    /**
     * Like getRenderedBitmap but draws one stream over black, with coopId in the position that the
     * numeric bindAquaBitmap path uses for sourceId; returns null if drawing fails.
     */
    public static Bitmap getShareFrameBitmap(int coopId, int shareId, int width, int height, int nFormat) {
        long format = convertBitmapFormat(nFormat);

        MemoryBuffer memoryBuffer = new MemoryBuffer();
        memoryBuffer.setFormat(format);
        memoryBuffer.setWidth(width);
        memoryBuffer.setHeight(height);
        memoryBuffer.setPlane_count(1);

        MemoryPlane memoryPlane = new MemoryPlane();
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        buffer.order(ByteOrder.nativeOrder());
        memoryPlane.setData(NativePointer.ToVoid(buffer));
        memoryBuffer.setPlane(0, memoryPlane);

        WindowLayout windowLayout = new WindowLayout();

        FloatRect rectBg = new FloatRect(0, 0, 1, 1);
        windowLayout.AddColor(rectBg, 0, 0, 0);

        FloatRect rect = new FloatRect(0, 0, 1, 1);
        windowLayout.AddStream(new StreamId(shareId, coopId, 1), rect, new DisplayOptions());

        boolean drawSuccess = RenderingEngine.drawLayout(memoryBuffer, windowLayout);
        YLogHelper.logISet(TAG, "getShareFrameBitmap", "drawSuccess:" + drawSuccess + ", shareId:" + shareId + ", width:" +
                width + ", height:" + height + ", aquaFormat:" + nFormat);

        if (drawSuccess) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Maps the integer format codes callers use to FourCC values. Any other code returns 0, which
     * getRenderedBitmap rejects as invalid. Example: 7 returns FourCC.ARGB_8888.
     */
    public static long convertBitmapFormat(int format) {
        switch (format) {
            case 2:
                return FourCC.NV21;
            case 3:
                return FourCC.YV12;
            case 7:
                return FourCC.ARGB_8888;
            case 8:
                return FourCC.RGBA_8888;
            case 1:
                return FourCC.NV12;
            case 0:
                return FourCC.I420;
            default:
                return 0;
        }
    }
}
