/*
 * Wraps one process-wide native render engine so that Android code can create render windows, feed
 * them video, mask and cursor frames, and receive buffer-release notices. `init` must run first:
 * it sets a busy flag, loads the native library, installs logging, builds the engine from the
 * `RenderConfig`, and only then marks the module ready. Until then almost every entry point logs
 * an error and returns a default. Frames reach the engine through per-stream `BufferInput`
 * objects, created on first post and cached in static maps keyed by stream identity until
 * `destroyStreamInput` or `clearBufferInputs` destroys them. Release callbacks from every input
 * fan out to the registered `BufferEvent` listeners.
 */
package com.lanvilio.ylrender;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.naface.FourCC;
import com.lanvilio.naface.RenderEngine;
import com.lanvilio.naface.jni.AndroidHardwareBuffer;
import com.lanvilio.naface.jni.BufferCallback;
import com.lanvilio.naface.jni.BufferInput;
import com.lanvilio.naface.jni.FloatRect;
import com.lanvilio.naface.jni.GraphicBuffer;
import com.lanvilio.naface.jni.IntSize;
import com.lanvilio.naface.jni.LayoutRequest;
import com.lanvilio.naface.jni.Logger;
import com.lanvilio.naface.jni.MemoryBuffer;
import com.lanvilio.naface.jni.MemoryPlane;
import com.lanvilio.naface.jni.NativePointer;
import com.lanvilio.naface.jni.RenderEngineConfig;
import com.lanvilio.naface.jni.StreamId;
import com.lanvilio.naface.jni.StreamStateCallback;
import com.lanvilio.naface.jni.WindowLayout;
import com.lanvilio.naface.jni.naface;
import com.lanvilio.ylrender.entity.ModelConvert;
import com.lanvilio.ylrender.entity.RenderConfig;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.entity.video.CursorFrame;
import com.lanvilio.ylrender.entity.video.ImageResiduals;
import com.lanvilio.ylrender.entity.video.MaskInfo;
import com.lanvilio.ylrender.entity.video.PlaneData;
import com.lanvilio.ylrender.entity.video.ResidualsPlaneInfo;
import com.lanvilio.ylrender.entity.video.VideoFrame;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.utils.RenderFrameUtils;
import com.lanvilio.ylrender.utils.YLogHelper;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used as a lazy singleton, but nearly all engine state is static, so every instance and the
 * static entry points share one engine, one input cache and one listener list.
 */
public class RenderingEngine {

    public static final String TAG = "RenderingEngine";
    public static final String NAFACE_TAG = "NafaceLog";
    public static final int ERROR_WINDOW_ID = 0;
    /**
     * Guards only the busy check in `init`, so at most one caller ever gets past it.
     */
    private final static Object stateLock = new Object();
    private static RenderingEngine mInstance;
    private static RenderEngine mEngine;
    /**
     * Inputs for video and mask streams, keyed by the stream identity built in
     * `createStreamInput`; cursor inputs are kept in separate maps further down.
     */
    private static ConcurrentHashMap<StreamInfoEntity, BufferInput> bufferInputs = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the native release callback can iterate a snapshot while listeners are
     * added or removed on other threads.
     */
    private static CopyOnWriteArrayList<BufferEvent> nafaceCallbackList = new CopyOnWriteArrayList<>();
    /**
     * Set only at the end of `init`; most methods refuse to run while it is false.
     */
    private static boolean bInited = false;
    /**
     * Set at the start of `init` and never cleared, so a second `init` call is ignored even after
     * `terminate`. The logging setters check this flag rather than `bInited`, which lets
     * `boostrap` call them before initialization finishes.
     */
    private static boolean bIniting = false;
    /**
     * Replaced by the config passed to `init` before `boostrap` reads it; until then it holds
     * defaults.
     */
    private static RenderConfig renderConfig = new RenderConfig();
    private static Logger nafaceLogger;
    /**
     * One shared callback object, attached to every video and mask input made by
     * `createStreamInput`.
     */
    private static BufferCallback bufferCallBack;

    /**
     * Read only inside `boostrap`, so `disableProloading` must be called before `init` for its
     * value to reach the engine config.
     */
    private boolean isShowProloading = false;
    private boolean isShowDebugInfo = false;

    private RenderingEngine() {
    }

    /**
     * Synchronized so that concurrent first calls still produce a single instance.
     */
    public static synchronized RenderingEngine getInstance() {
        if (mInstance == null) {
            mInstance = new RenderingEngine();
        }
        return mInstance;
    }

    public boolean isInit() {
        return bInited;
    }

    public void init(Application application) {
        init(application, new RenderConfig());
    }

    /**
     * Only the first caller proceeds. The order matters: the config is stored before `boostrap`
     * reads it, the release callback exists before any input can be created, and `bInited` is set
     * last, so other methods see the engine only after it is fully built.
     */
    public void init(Application application, RenderConfig config) {
        synchronized (stateLock) {
            if (bIniting) {
                return;
            }
            bIniting = true;
        }

        // The app wrapper is set up here, before `boostrap`, which reads shared preferences.
        AppWrapper.getInstance().init(application);

        YLogHelper.logI(TAG, "init", config.toString());
        RenderingEngine.renderConfig = config;
        boostrap();
        StreamStatusManager.getInstance().setup();

        // Forwards each native release to every listener; null entries are skipped. The stream
        // variant unpacks the `StreamId` into talk id, user id and type before calling out.
        bufferCallBack = new BufferCallback() {
            @Override
            public void OnBufferRelease(long buffer) {
                for (BufferEvent event : nafaceCallbackList) {
                    if (event != null) {
                        event.onBufferRelease(buffer);
                    }
                }
            }

            @Override
            public void OnBufferReleaseWithStreamId(StreamId stream, long buffer) {
                for (BufferEvent event : nafaceCallbackList) {
                    if (event != null) {
                        event.OnBufferReleaseWithStreamId(stream.getTalkId(), stream.getUserId(), stream.getType(), buffer);
                    }
                }
            }
        };
        // From this point on, `getEngine`, `getRenderConfig` and the window and stream methods
        // stop returning placeholders.
        bInited = true;
    }

    /**
     * Before init, returns a fresh default config instead of the one passed to `init`, so callers
     * never get null.
     */
    public static RenderConfig getRenderConfig() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return new RenderConfig();
        }
        return renderConfig;
    }

    /**
     * Before init, hands back a new, uninitialized `RenderEngine` instead of the shared one, so
     * callers never get null.
     */
    public static RenderEngine getEngine() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return new RenderEngine();
        }
        return mEngine;
    }

    /**
     * Adapts the `LogEvent` to the native `Logger` interface. The logger is kept in a static
     * field, so the adapter object stays referenced after it is registered.
     */
    public static void setLogger(final LogEvent logEvent) {
        if (!bIniting) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        YLog.i(TAG, "setLogger " + logEvent);
        nafaceLogger = new Logger() {
            @Override
            public void PrintTrace(int category, String content) {
                logEvent.onPrintTrace(category, content);
            }
        };
        naface.SetLogCallback(nafaceLogger);
    }

    /**
     * Passes the level straight to the native side; `boostrap` uses 4, which the category table
     * there labels as debug.
     */
    public static void setLogLevel(int level) {
        if (!bIniting) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        naface.SetLogLevel(level);
    }

    /**
     * Loads the native library again through `Bootrap`; it only works once init has fully
     * finished.
     */
    public static void preloadRenderSo() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        YLog.i(TAG, "AnnotateRenderEngine preloadRenderSo start");
        RenderEngine.Bootrap();
        YLog.i(TAG, "AnnotateRenderEngine preloadRenderSo end");
    }

    /**
     * Runs with `bIniting` already true, so the `setLogLevel` and `setLogger` guards pass here.
     * The library is loaded before any native logging call, and the engine is initialized last,
     * from the current `renderConfig` and `isShowProloading`.
     */
    private void boostrap() {
        YLog.i(TAG, "AnnotateRenderEngine boostrap start");
        RenderEngine.Bootrap();
        // A stored `true` under this preference key raises native logging to level 4; otherwise
        // the native default level is kept.
        if (SharedPreferencesHelper.getInstance().getBoolean("log.encrypt.debug", false)) {
            setLogLevel(4);
        }
        setLogger(new LogEvent() {
            @Override
            public void onPrintTrace(int category, String content) {
                // 0,1: error  2: warning  3: info  4: debug  5: verbose
                switch (category) {
                    // Categories outside 0–5 match no case and are dropped silently.
                    case 0:
                    case 1:
                        YLog.e("Naface", content);
                        break;
                    case 2:
                        YLog.w("Naface", content);
                        break;
                    case 3:
                        YLog.i("Naface", content);
                        break;
                    case 4:
                        YLog.d("Naface", content);
                        break;
                    case 5:
                        YLog.v("Naface", content);
                        break;
                }
            }
        });
        YLog.i(TAG, "AnnotateRenderEngine boostrap load so end");
        // Edge magnetism is fixed at 8. Async import and the unused-frame interval come from
        // `RenderConfig`, and proloading is disabled when `isShowProloading` is true.
        RenderEngine engine = new RenderEngine();
        RenderEngineConfig engineConfig = new RenderEngineConfig();
        engineConfig.SetLayoutEdgeMagnetic(8);
        engineConfig.SetVideoImportAsync(renderConfig.isVideoImportAsync());
        engineConfig.SetUnusedVideoFrameInterval(renderConfig.getFrameCachedTime());
        engineConfig.DisableProloading(isShowProloading);

        // The static field is assigned before `InitializeWithConfig` runs, but other methods still
        // treat it as unavailable until `init` sets `bInited`.
        mEngine = engine;
        mEngine.InitializeWithConfig(engineConfig);
        YLog.i(TAG, "AnnotateRenderEngine boostrap end");
    }

    /**
     * Returns 0×0 before init. Otherwise it copies the engine's `IntSize` for the converted stream
     * into a new `SubWindowSize`.
     */
    public SubWindowSize getStreamFrameSize(StreamInfoEntity entity) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return new SubWindowSize(0, 0);
        }
        SubWindowSize size = new SubWindowSize(0, 0);
        IntSize intSize = mEngine.GetStreamFrameSize(ModelConvert.convert(entity));
        size.setWidth(intSize.getWidth());
        size.setHeight(intSize.getHeight());
        YLog.i(TAG, "getStreamFrameSize streamInfo:" + entity + ",windowSize:" + size);
        return size;
    }

    public void setDumpFrame(String filePath) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.SetDumpFrame(filePath);
    }

    /**
     * 创建渲染窗口
     *
     * @return 窗口
     */
    public static int createRenderWindow() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return ERROR_WINDOW_ID;
        }
        // Before init, the caller gets `ERROR_WINDOW_ID` (0) instead of a real window id.
        return mEngine.CreateRenderWindow();
    }

    /**
     * 注册协作共享
     *
     * @param windowId 绑定在渲染窗口上的标记
     * @param coopId   协作共享标记
     */
    public static void registerCoopShare(int windowId, long coopId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.RegisteCoopshare(windowId, coopId);
    }

    /**
     * 解绑协作共享
     *
     * @param coopId 协作共享标记
     */
    public static void unregisterCoopShare(int coopId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.UnregisteCoopshare(coopId);
    }

    /**
     * @param windowId 窗口id
     * @param fps      帧率
     */
    public static void setTargetFps(int windowId, int fps) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.SetWindowTargetFrameRate(windowId, fps);
    }

    /**
     * 是否显示loading
     * true:不显示，默认显示
     */
    public void disableProloading(boolean isShow) {
        this.isShowProloading = isShow;
    }

    public boolean isShowDebugInfo() {
        return isShowDebugInfo;
    }

    public void setShowDebugInfo(boolean showDebugInfo) {
        isShowDebugInfo = showDebugInfo;
    }

    /**
     * 更新渲染窗口
     *
     * @param windowId      窗口Id
     * @param surface       绘制到的surface
     * @param createWithMgr 是否以低延迟方式更新窗口
     */
    public static boolean updateRenderWindow(int windowId, Surface surface, boolean createWithMgr) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        // When `createWithMgr` is true, the low-latency update path is used; otherwise the plain
        // update path is used. Both return the engine's success flag.
        if (createWithMgr) {
            return mEngine.UpdateRenderWindowLowLatancy(windowId, surface);
        } else {
            return mEngine.UpdateRenderWindow(windowId, surface);
        }
    }

    /**
     * 停止渲染
     *
     * @param windowId 窗口Id
     */
    public static boolean pauseRenderWindow(int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        return mEngine.PauseWindowRendering(windowId);
    }

    /**
     * 开启渲染
     *
     * @param windowId 窗口Id
     */
    public static boolean resumeRenderWindow(int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        return mEngine.ResumeWindowRendering(windowId);
    }

    /**
     * 重绘渲染
     */
    public static void redrawWindow(int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.RedrawWindow(windowId);
    }

    /**
     * 移除渲染
     */
    public static boolean removeRenderWindow(int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        return mEngine.DestroyRenderWindow(windowId);
    }

    /*
     * 增加协作共享渲染
     * */
    public static boolean addAnnotateShareRendering(int shareWindowId, int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        return mEngine.AddCoopshareRendering(shareWindowId, windowId);
    }

    /*
     * 移除协作共享渲染
     * @param shareWindowId
     * */
    public static boolean removeAnnotateShareRendering(int shareWindowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        return mEngine.RemoveCoopshareRendering(shareWindowId);
    }

    /*
     * 移除协作共享渲染
     * @param shareWindowId 共享窗口id
     * @param windowId 内层目标窗口id
     * */
    public static boolean removeAnnotateShareRendering(int shareWindowId, int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        // The engine receives the inner window first and the share window second.
        return mEngine.RemoveCoopshareRendering(windowId, shareWindowId);
    }

    /*
     * 提交用户布局信息
     * */
    public static void commitStreamLayout(LayoutRequest layoutRequest) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.CommitStreamLayout(layoutRequest);
    }

    /*
     * 设置回调
     * */
    public static void setStreamStateCallback(StreamStateCallback callback) {
        if (!bIniting) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        mEngine.SetStreamStateCallback(callback);
    }

    /*
     * 设置协作共享主窗口
     * @param shareWindowId
     * */
    public static boolean setIsAnnotateMainWindow(int shareWindowId, int windowId) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        // As above, the arguments reach the engine as `windowId`, then `shareWindowId`.
        return mEngine.SetCoopshareMainWindow(windowId, shareWindowId);
    }

    public static boolean drawLayout(GraphicBuffer buffer, WindowLayout layout) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        // This is the only method that also checks the engine reference itself, so it returns
        // false rather than calling through null.
        if (mEngine == null) {
            return false;
        }
        return mEngine.DrawLayout(buffer, layout);
    }

    /**
     * Shuts down the native engine, frees its native object, then clears `bInited`, which makes
     * every guarded method fall back to its default again. Cached inputs and listeners are left as
     * they are.
     */
    public static void terminate() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        if (mEngine != null) {
            mEngine.Deinitialize();
            mEngine.delete();
        }
        bInited = false;
    }

    /**
     * Synchronized so the contains-then-add check cannot race with another add; registering a
     * listener twice has no effect.
     */
    public static synchronized void addEvent(BufferEvent event) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        YLog.i(TAG, "addEvent " + event + "| " + nafaceCallbackList.size());
        if (!nafaceCallbackList.contains(event)) {
            nafaceCallbackList.add(event);
        }
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public static synchronized void removeEvent(BufferEvent event) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        YLog.i(TAG, "removeEvent " + event);
        nafaceCallbackList.remove(event);
    }

    /**
     * Builds the native `StreamId` and the cache key side by side. A non-empty `streamId`
     * identifies the stream by that string alone; otherwise talk id and user id are used. On
     * success the input is cached and given the shared release callback; on failure nothing is
     * cached and null is returned.
     */
    private static BufferInput createStreamInput(int talkId, int userId, int userType, String streamId) {
        StreamId stream = new StreamId();
        stream.setType(userType);
        StreamInfoEntity streamInfo = new StreamInfoEntity(userType, userId, talkId);
        streamInfo.setStreamType(userType);
        // An empty or null `streamId` falls back to the numeric talk and user identity.
        if (TextUtils.isEmpty(streamId)) {
            stream.setTalkId(talkId);
            stream.setUserId(userId);
            streamInfo.setUserId(userId);
            streamInfo.setTalkId(talkId);
        } else {
            stream.setIdentify(streamId);
            streamInfo.setStreamId(streamId);
        }
        // Runs without checking `bInited`; every caller here reaches it only after its own guard
        // or an earlier lookup.
        BufferInput mBufferInputWrapper = mEngine.CreateStreamInput(stream);
        YLogHelper.logI(TAG, "createStreamInput", "talkId:" + talkId + ", userId:" + userId + ", type:" + userType + ", streamId:" + streamId + ", bufferInput create success:" + (mBufferInputWrapper != null));
        if (mBufferInputWrapper != null) {
            bufferInputs.put(streamInfo, mBufferInputWrapper);
            mBufferInputWrapper.AddBufferCallback(bufferCallBack);
            return mBufferInputWrapper;
        }
        return null;
    }

    /**
     * 退出会议，房间，手动销毁bufferInput
     *
     * @param userId 用户id
     * @param talkId 会场id
     * @param type   用户类型
     */
    public static synchronized void destroyStreamInput(int talkId, int userId, int type) {
        // Builds the key from talk id, user id and type only, the same fields a numeric-identity
        // input was cached under.
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        StreamInfoEntity streamInfo = new StreamInfoEntity();
        streamInfo.setUserId(userId);
        streamInfo.setTalkId(talkId);
        streamInfo.setStreamType(type);
        BufferInput mBufferInput = bufferInputs.get(streamInfo);
        if (mBufferInput != null) {
            YLogHelper.logI(TAG, "destroyStreamInput", "talkId:" + talkId + ", userId:" + userId + ", type:" + type);
            mEngine.DestroyStreamInput(mBufferInput);
        } else {
            YLogHelper.logE(TAG, "destroyStreamInput", "talkId:" + talkId + ", userId:" + userId + ", type:" + type + ", but dun have inputWrapper");
        }
        // The key is removed even when no input was found, so the map never keeps an entry for a
        // stream that was asked to be destroyed.
        bufferInputs.remove(streamInfo);
    }

    /**
     * Turns a `VideoFrame` into the engine's buffer type. Frame type 1 wraps the frame's Android
     * hardware buffer, and type 0 builds a multi-plane memory buffer. Any other type yields null,
     * and `postFrame` then returns false.
     */
    private GraphicBuffer makeVideoBuffer(final VideoFrame vf) {
        if (vf.getFrameType() == 1) {
            // 硬件缓冲
            AndroidHardwareBuffer buffer = new AndroidHardwareBuffer();
            buffer.setWidth(vf.getWidth());
            buffer.setHeight(vf.getHeight());
            buffer.setFormat(RenderFrameUtils.convertBitmapFormat(vf.getFormat()));
            buffer.setColorspace(RenderFrameUtils.convertSpaceColor(vf));
            buffer.setHardwareBuffer(NativePointer.ToHardwareBuffer(vf.getHardwareBuffer()));
            return buffer;
        } else if (vf.getFrameType() == 0) {
            // 内存缓冲
            MemoryBuffer buffer = new MemoryBuffer();
            buffer.setWidth(vf.getWidth());
            buffer.setHeight(vf.getHeight());
            buffer.setFormat(RenderFrameUtils.convertBitmapFormat(vf.getFormat()));
            buffer.setColorspace(RenderFrameUtils.convertSpaceColor(vf));
            // One memory plane per frame plane, each with offset 0 and the frame's own length and
            // stride.
            int initCount = vf.getPlanes().size();
            buffer.setPlane_count(initCount);
            for (int i = 0; i < initCount; i++) {
                PlaneData planeData = vf.getPlanes().get(i);
                MemoryPlane plane = new MemoryPlane();
                plane.setOffset(0);
                plane.setSize(planeData.getLen());
                plane.setData(NativePointer.ToVoid(planeData.getData()));
                plane.setStride(planeData.getStride());
                buffer.setPlane(i, plane);
            }
            ImageResiduals imageResiduals = vf.getResiduals();
            // Residual type 1 appends the residual planes after the frame planes and switches the
            // format to DU28. The total is capped at five planes: for example, 3 frame planes plus
            // 4 residual planes gives 7, capped to 5, so only the first 2 residual entries are
            // used.
            if (imageResiduals.getResidualsType() == 1 /*RESIDUALS_Y_UV*/) {
                // 16bit Y U V 格式，需要通过额外的数据组合成buffer
                int planeCount = initCount + imageResiduals.getResidualsPlaneArryNum();
                // 平面数最多为5
                planeCount = Math.min(planeCount, 5);
                // The format is switched only in this branch; other residual types keep the
                // converted frame format.
                buffer.setFormat(FourCC.DU28);
                // 残差信息，构建成16bit buffer数据
                for (int i = initCount; i < planeCount; i++) {
                    // The index is shifted by `initCount`, so residual entry 0 fills plane slot
                    // `initCount`.
                    ResidualsPlaneInfo residualsPlaneInfo = imageResiduals.getResidualsInfoArry().get(i - initCount);
                    MemoryPlane plane = new MemoryPlane();
                    plane.setOffset(0);
                    plane.setSize(residualsPlaneInfo.getBufferLen());
                    plane.setData(NativePointer.ToVoid(residualsPlaneInfo.getBuffer()));
                    plane.setStride(residualsPlaneInfo.getStride());
                    buffer.setPlane(i, plane);
                }
                // The plane count is set again after the loop, overwriting the frame-only count
                // set earlier.
                buffer.setPlane_count(planeCount);
            }
            return buffer;
        }
        return null;
    }

    /**
     * Builds an optional single-plane mask buffer. It returns null when the frame has no gray
     * info, or when neither the gray info nor the mask has valid data.
     */
    private MemoryBuffer makeMaskInfo(final VideoFrame vf) {
        if (vf.getGray() == null) {
            return null;
        }
        MaskInfo info = vf.getGray();
        if (!vf.getMask().isHasValidInfo() && !info.isHasValidInfo()) {
            return null;
        }
        MemoryBuffer buffer = new MemoryBuffer();
        // 前景灰度信息
        if (info.isHasValidInfo()) {
            // Gray info takes precedence: when both are valid, only the gray data is sent, as
            // RED8.
            buffer.setFormat(FourCC.RED8);
        } else if (vf.getMask().isHasValidInfo()) {
            // The mask is used only when the gray info is invalid, and it replaces `info`, so the
            // size and plane below come from the mask.
            info = vf.getMask();     // 前景mask画布（三色，字符）
            buffer.setFormat(FourCC.MASK8);
        }
        buffer.setWidth(info.getWidth());
        buffer.setHeight(info.getHeight());
        // Mask buffers always carry colorspace 0 and one plane with offset 0.
        buffer.setColorspace(0);
        buffer.setPlane_count(1);
        MemoryPlane plane = new MemoryPlane();
        plane.setOffset(0);
        plane.setSize(info.getDataLen());
        plane.setData(NativePointer.ToVoid(info.getData()));
        plane.setStride(info.getStride());
        buffer.setPlane(0, plane);
        return buffer;
    }

    /**
     * 开启对应的流渲染
     */
    public void startStream(int talkId, int userId, int type, ConcurrentHashMap<StreamInfoEntity, BufferInput> bufferInputMap) {
        // Looks the stream up in the map the caller passes in, not in the static `bufferInputs`.
        // The key uses talk id, user id and type; a missing input is only logged.
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        StreamInfoEntity streamInfo = new StreamInfoEntity();
        streamInfo.setUserId(userId);
        streamInfo.setTalkId(talkId);
        streamInfo.setStreamType(type);
        BufferInput bufferInput = bufferInputMap.get(streamInfo);
        if (bufferInput != null) {
            bufferInput.StartStream();
            YLogHelper.logI(TAG, "startStream", "talkId:" + talkId + ", userId:" + userId + ", type:" + type);
        } else {
            YLogHelper.logE(TAG, "startStream", "talkId:" + talkId + ", userId:" + userId + ", type:" + type + ", but has no bufferInput");
        }
    }

    /**
     * 停止对应的流渲染
     */
    public void stopStream(int talkId, int userId, int type, ConcurrentHashMap<StreamInfoEntity, BufferInput> bufferInputMap) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        StreamInfoEntity streamInfo = new StreamInfoEntity();
        streamInfo.setUserId(userId);
        streamInfo.setTalkId(talkId);
        streamInfo.setStreamType(type);
        BufferInput bufferInput = bufferInputMap.get(streamInfo);
        if (bufferInput != null) {
            bufferInput.EndStream();
            YLogHelper.logI(TAG, "stopStream", "talkId:" + talkId + ", userId:" + userId + ", type:" + type);
        } else {
            YLogHelper.logE(TAG, "stopStream", "talkId:" + talkId + ", userId:" + userId + ", type:" + type + ", but has no bufferInput");
        }
    }

    /**
     * Unlike the other post paths, this one has no init check. It creates the numeric-identity
     * input if needed, then posts a null buffer.
     */
    public void postEmptyFrame(int talkId, int userId, int type) {
        StreamInfoEntity streamInfo = new StreamInfoEntity();
        streamInfo.setUserId(userId);
        streamInfo.setTalkId(talkId);
        streamInfo.setStreamType(type);
        BufferInput bufferInput = bufferInputs.get(streamInfo);
        if (bufferInput == null) {
            bufferInput = createStreamInput(talkId, userId, type, null);
            if (bufferInput == null) {
                YLogHelper.logE(TAG, "postFrameByAutoCreateInput", "failed to create inputWrapper");
                return;
            }
        }
        bufferInput.PostBuffer(null);
    }

    /**
     * Overload without a frame reference callback.
     */
    public boolean postFrame(int talkId, int userId, int type, VideoFrame vf) {
        return postFrame(talkId, userId, type, vf, null);
    }

    public boolean postFrame(int talkId, int userId, int type, VideoFrame vf, FrameReferenceCallback referenceCallback) {
        return postFrame(talkId, userId, type, null, vf, referenceCallback);
    }

    /**
     * Overload for streams identified by string; talk id and user id are passed as 0.
     */
    public boolean postFrame(String streamId, int type, VideoFrame vf, FrameReferenceCallback referenceCallback) {
        return postFrame(0, 0, type, streamId, vf, referenceCallback);
    }

    /**
     * The common path: find or create the stream's input, apply rotation, mirroring and crop, then
     * post the frame. Only if that post returns non-zero is the mask posted to a companion stream.
     * Returns true exactly when the main post returned non-zero.
     */
    private boolean postFrame(int talkId, int userId, int type, String streamId, VideoFrame vf, FrameReferenceCallback referenceCallback) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return false;
        }
        if (vf == null) {
            return false;
        }

        // The key is built like the one in `createStreamInput`: the string id when it is
        // non-empty, otherwise talk id and user id.
        StreamInfoEntity stream = new StreamInfoEntity(type, userId, talkId);
        stream.setStreamType(type);
        if (!TextUtils.isEmpty(streamId)) {
            stream.setStreamId(streamId);
        } else {
            stream.setUserId(userId);
            stream.setTalkId(talkId);
        }

        BufferInput bufferInput = bufferInputs.get(stream);
        if (bufferInput == null) {
            bufferInput = createStreamInput(talkId, userId, type, streamId);
            if (bufferInput == null) {
                YLogHelper.logE(TAG, "postFrameByAutoCreateInput", "failed to create inputWrapper");
                return false;
            }
        }
        // Rotation, invert and crop are set on the input before the buffer is posted.
        bufferInput.SetRotation(vf.getRotation());

        // The mask buffer is built before the null check, but it is only posted when the main
        // frame post succeeds.
        GraphicBuffer buffer = makeVideoBuffer(vf);
        MemoryBuffer metaData = makeMaskInfo(vf);
        if (buffer == null) {
            return false;
        }
        // Defaults to the whole frame: left 0, top 0, right 1, bottom 1, as fractions.
        float left = 0;
        float top = 0;
        float width = 1;
        float height = 1;

        // The render rect is scaled only when the frame size is non-zero and the rect has a
        // non-zero width and height, which also keeps these divisions away from zero.
        if (vf.getWidth() != 0 && vf.getHeight() != 0 &&
                vf.getRenderRect().getLeft() != vf.getRenderRect().getRight() &&
                vf.getRenderRect().getTop() != vf.getRenderRect().getBottom()) {
            // The `width` and `height` variables actually hold the right and bottom edges as
            // fractions, because the rect is built with `CreateLTRB`. For example, a 1920×1080
            // frame with render rect (480, 270, 1440, 810) gives 0.25, 0.25, 0.75, 0.75.
            left = (float) vf.getRenderRect().getLeft() / vf.getWidth();
            top = (float) vf.getRenderRect().getTop() / vf.getHeight();
            width = (float) vf.getRenderRect().getRight() / vf.getWidth();
            height = (float) vf.getRenderRect().getBottom() / vf.getHeight();
        }

        FloatRect region = FloatRect.CreateLTRB(left, top, width, height);
        // A mirrored frame sets invert 1; otherwise invert is reset to 0, since the same input is
        // reused across frames.
        if (vf.isMirror()) {
            bufferInput.SetInvert(1);
        } else {
            bufferInput.SetInvert(0);
        }

        // Each branch yields the same value as `focusMode`, so the crop type always equals the
        // frame's focus mode.
        int focusType;
        int focusMode = vf.getFocusMode();
        if (focusMode == 0) {
            focusType = 0;
        } else if (focusMode == 1) {
            focusType = 1;
        } else if (focusMode == 2) {
            focusType = 2;
        } else if (focusMode == 3) {
            focusType = 3;
        } else {
            focusType = vf.getFocusMode();
        }
        bufferInput.SetCropWithType(region, focusType);

        // One reference is added per post of this frame id; when a mask is also posted, a second
        // reference is added for it.
        if (referenceCallback != null) {
            referenceCallback.addFrameReference(vf.getFrameId());
        }
        // The frame id goes with the buffer, so release callbacks can be matched to frames.
        long ret = bufferInput.PostBuffer(buffer, vf.getFrameId());
        // 26以上版本，当有渲染引用后，释放硬件buffer
        if (buffer instanceof AndroidHardwareBuffer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up, the Java handle to the hardware buffer is closed right after
            // posting, once the engine holds its own reference.
            AndroidHardwareBuffer hBuffer = (AndroidHardwareBuffer) buffer;
            hBuffer.getHardwareBuffer().close();
        }
        // A zero return counts as failure; in that case no mask is posted and the method returns
        // false.
        if (ret != 0) {
            if (metaData != null) {
                StreamInfoEntity streamMask = new StreamInfoEntity();
                streamMask.setUserId(userId);
                streamMask.setTalkId(talkId);
                // 遮罩流类型标记
                int matStream = type | 0x1000000;
                // Bit 24 marks the mask stream; for example, type 2 becomes 0x1000002.
                streamMask.setStreamType(matStream);
                streamMask.setStreamId(streamId);

                // If no cached input matches, one is created through `createStreamInput`, which
                // caches it under its own key for the mask type.
                BufferInput bufferInputMask = bufferInputs.get(streamMask);
                if (bufferInputMask == null) {
                    /**
                     * 根据流id创建自己的BufferInput
                     */
                    bufferInputMask = createStreamInput(talkId, userId, matStream, streamId);
                }
                // If the mask input cannot be created, the main frame still counts as posted and
                // true is returned.
                if (bufferInputMask != null) {
                    if (referenceCallback != null) {
                        referenceCallback.addFrameReference(vf.getFrameId());
                    }
                    bufferInputMask.PostBuffer(metaData, vf.getFrameId());
                }
            }
            return true;
        }
        return false;
    }

    /** The last cursor input of each member ("talkId/userId"), and the members whose shared cursor is hidden. */
    private final Map<String, BufferInput> cursorInputs = new ConcurrentHashMap<>();
    /** The cursor input of each cursor stream, made once and posted to again for every cursor frame. */
    private final Map<String, BufferInput> cursorStreamInputs = new ConcurrentHashMap<>();
    /**
     * Holds `cursorKey` strings of members whose cursor is hidden. Stream-id cursors are always
     * checked under "0/0".
     */
    private final Set<String> hiddenCursors = ConcurrentHashMap.newKeySet();

    /**
     * Member key, for example talk id 5 and user id 7 give "5/7".
     */
    private static String cursorKey(int talkId, int userId) {
        return talkId + "/" + userId;
    }

    /** A hidden shared cursor shows nothing, and no cursor of that member is posted until it is shown again. */
    public void setCursorHidden(int talkId, int userId, boolean hide) {
        // Hiding posts one null buffer to the member's last cursor input, and only on the change
        // from shown to hidden with an input on record. Showing only clears the mark; nothing is
        // redrawn until the next `postCursor`.
        String member = cursorKey(talkId, userId);
        BufferInput input = cursorInputs.get(member);
        if (hide && hiddenCursors.add(member) && input != null) {
            input.PostBuffer(null);
        } else if (!hide) {
            hiddenCursors.remove(member);
        }
    }

    /**
     * String-id cursor; the member key becomes "0/0", so hiding talk 0, user 0 hides these cursors
     * as well.
     */
    public void postCursor(String streamId, int type, CursorFrame cursor) {
        postCursor(0, 0, streamId, type, cursor);
    }

    /**
     * Numeric cursor; the empty stream id makes `postCursor` build the `StreamId` from user id,
     * talk id and type.
     */
    public void postCursor(int talkId, int userId, int type, CursorFrame cursor) {
        postCursor(talkId, userId, "", type, cursor);
    }

    private void postCursor(int talkId, int userId, String streamId, int type, CursorFrame cursor) {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        // A null cursor or a hidden member is dropped silently, before any buffer or input is
        // created.
        if (cursor == null || hiddenCursors.contains(cursorKey(talkId, userId))) {
            return;
        }
        // The cursor image becomes a single RGBA_8888 plane whose size is the cursor rect. For
        // example, left 100 and right 132 give width 32.
        MemoryBuffer buffer = new MemoryBuffer();
        buffer.setWidth(cursor.getRight() - cursor.getLeft());
        buffer.setHeight(cursor.getBottom() - cursor.getTop());
        buffer.setFormat(FourCC.RGBA_8888);
        buffer.setPlane_count(1);
        MemoryPlane plane	= new MemoryPlane();
        plane.setOffset(0);
        plane.setSize(cursor.getData().getSize());
        plane.setData(NativePointer.ToVoid(cursor.getData().getData()));
        // A stride of 0 is passed for cursor data.
        plane.setStride(0);
        buffer.setPlane(0, plane);

        // One input per cursor stream, kept apart from bufferInputs; clearBufferInputs destroys it.
        String streamKey = streamId + "/" + cursorKey(talkId, userId) + "/" + type;
        // For example, stream "" with talk 5, user 7 and type 3 gives the key "/5/7/3", and stream
        // "abc" gives "abc/0/0/3".
        BufferInput mBufferInputWrapper = cursorStreamInputs.get(streamKey);
        // A cursor input is made only once per key; it gets no release callback and is not put in
        // `bufferInputs`.
        if (mBufferInputWrapper == null) {
            // 光标流类型标记
            StreamId stream = null;
            // Bit 25 marks the cursor stream; for example, type 3 becomes 0x2000003.
            if (!TextUtils.isEmpty(streamId)) {
                stream = new StreamId(streamId);
                stream.setType(type | 0x2000000);
            } else {
                stream = new StreamId(userId, talkId, type | 0x2000000);
            }
            // If creation fails, nothing is cached, so the next cursor frame tries again.
            mBufferInputWrapper = mEngine.CreateStreamInput(stream);
            if (mBufferInputWrapper != null) {
                cursorStreamInputs.put(streamKey, mBufferInputWrapper);
            }
        }
        if (mBufferInputWrapper != null) {
            // Records the input that was used most recently, so `setCursorHidden` knows where to
            // post its null buffer.
            cursorInputs.put(cursorKey(talkId, userId), mBufferInputWrapper);
            // Cursor buffers are always posted with policy 1.
            mBufferInputWrapper.PostBuffer(buffer, 1);

            // The position and size are fractions of the monitor. For example, left 100 on a
            // 1920-wide monitor gives about 0.052, and a 32-pixel width gives about 0.0167.
            float left =(float)cursor.getLeft()/(float)cursor.getMonitorWidth();
            float top =(float)cursor.getTop()/(float)cursor.getMonitorHeight();
            float width =(float)buffer.getWidth()/(float)cursor.getMonitorWidth();
            float height =(float)buffer.getHeight()/(float)cursor.getMonitorHeight();

            // The fractions are formatted into a JSON position object and sent as addition type 1
            // after the buffer.
            String extraInfo = "{\"position\": { \"x\": " + left + ", \"y\": " + top + ", \"width\": " + width +
                    ", \"height\": " + height + "}}";
            mBufferInputWrapper.PostAddition(1, extraInfo);
        }
    }

    /**
     * Destroys every cached video, mask and cursor input and empties the caches, so the next post
     * creates fresh inputs. The hidden-cursor marks are kept.
     */
    public synchronized void clearBufferInputs() {
        if (!bInited) {
            YLog.e(TAG, "渲染模块未初始化完成");
            return;
        }
        YLogHelper.Set.logI(TAG, "clearBufferInputs", "bufferInputs.size:" + bufferInputs.size());
        // Each input is destroyed through the engine before the map is cleared.
        for (Map.Entry<StreamInfoEntity, BufferInput> entry : bufferInputs.entrySet()) {
            BufferInput value = entry.getValue();
            mEngine.DestroyStreamInput(value);
        }
        bufferInputs.clear();
        // Cursor inputs live in their own map, so they are destroyed in a separate pass.
        for (BufferInput input : cursorStreamInputs.values()) {
            mEngine.DestroyStreamInput(input);
        }
        cursorStreamInputs.clear();
        // Only the last-used records are dropped here; their inputs were already destroyed in the
        // loop above.
        cursorInputs.clear();
    }

    /**
     * Unlike the static `pauseRenderWindow`, this has no init check and discards the engine's
     * result.
     */
    public synchronized void pauseWindowRendering(int windowId) {
        mEngine.PauseWindowRendering(windowId);
    }

    /**
     * A no-op base class; callers override `onPrintTrace` to receive native log lines.
     */
    public static class LogEvent {
        public void onPrintTrace(int category, String content) {
        }
    }

    /**
     * Both methods default to no-ops. `postFrame` calls `addFrameReference` once for each buffer
     * it posts with a frame id.
     */
    public interface FrameReferenceCallback {
        default void addFrameReference(long frameId) {

        }

        default void releaseFrameReference(long frameId) {

        }
    }

    /**
     * No-op base for release listeners. The stream-aware method receives the talk id, user id and
     * type unpacked from the native `StreamId`.
     */
    public static class BufferEvent {
        public void onBufferRelease(long frameId) {
        }

        public void OnBufferReleaseWithStreamId(int talkId, int userId, int type, long buffer) {
        }
    }
}
