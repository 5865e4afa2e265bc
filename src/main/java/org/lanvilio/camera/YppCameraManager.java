/*
 * Acts as the single entry point for camera control, combining several collaborators behind
 * ICameraManager. Camera list, selection, speaker and flashlight queries go to a device-specific
 * BaseCameraHandler chosen in initialize; layout and system settings go to SysSettingManager,
 * CameraLayoutManager and CameraResolutionManager. Mute and close requests are posted onto the
 * handler's control thread, where they become start or stop calls on the capture manager.
 * Capture-layer events come back through an adapter and through ICaptureEvent, and are re-posted
 * to ICameraEvent listeners on the main thread. Frames are mirrored if configured, offered to a
 * one-shot snapshot dump when they come from the main camera, and passed to frame sinks.
 * initialize must run before the other methods, because it creates the handler, the capture
 * manager reference and the main-thread Handler they use.
 */
package org.lanvilio.camera;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.config.SettingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.capture.YppImageManager;
import org.lanvilio.camera.capture.YppVideoManager;
import org.lanvilio.camera.data.CameraIdInfo;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.data.CameraSysInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.IFrameReceiver;
import org.lanvilio.camera.handler.BaseCameraHandler;
import org.lanvilio.camera.handler.InternalCameraHandler;
import org.lanvilio.camera.handler.MasterCameraHandler;
import org.lanvilio.camera.handler.SlaveCameraHandler;
import org.lanvilio.webrtc.VideoFrame;

/**
 * Implementing ICaptureEvent lets initialize register this object with the capture manager, so
 * capture start, stop and frame callbacks arrive in the ICaptureEvent methods below.
 */
public class YppCameraManager implements ICameraManager, ICaptureEvent {

  private static final String TAG = "YppCameraManager";
  /**
   * Created lazily by the synchronized getInstance and exposed only as ICameraManager.
   */
  private static ICameraManager mInstance;
  /**
   * Read once, when the class is loaded. When true, setCameraMute and both isCameraMute overloads
   * use YppVideoManager instead of the capture manager, and a later change of the setting is not
   * seen here.
   */
  private static boolean mIsOpenFileCapture =
      SettingsManager.getInstance().getVideoFileCaptureEnable();
  /**
   * Copy-on-write lists let onFrame and postCameraEvent iterate while other threads add or remove
   * entries, without a ConcurrentModificationException. The add methods skip entries already
   * present.
   */
  private List<IFrameReceiver> mCameraSink = new CopyOnWriteArrayList<>();
  private List<ICameraEvent> mCameraEvents = new CopyOnWriteArrayList<>();
  /**
   * Assigned in initialize and used for every capture start, stop and state query.
   */
  private ICameraCaptureManager mCameraManager;
  /**
   * Returned unchanged by getMuteImageId; nothing in this class reassigns it.
   */
  private String mImageSourceId = "Mute-Image";
  /**
   * Chosen once in initialize by getCameraHandler; most list, selection and flashlight calls
   * delegate to it.
   */
  private BaseCameraHandler mCameraHandler;
  /**
   * Bound to the main looper in initialize; postCameraEvent posts every listener notification
   * through it.
   */
  private Handler mMainHandler;
  /**
   * When true and the main camera is front-facing, onFrameCaptured flags each frame as mirrored.
   * Only non-Lanvilio devices load it from settings; otherwise it changes only through
   * setEnableMirror.
   */
  private boolean enableMirror = false;

  /**
   * Guards the arm-and-consume handshake between dumpCameraImage and dumpVideoFrame.
   */
  private final Object mDumpCameraLock = new Object();
  /**
   * True while a dump request is armed and waiting for the next main-camera frame; dumpVideoFrame
   * clears it as soon as that frame is handed to the writer.
   */
  private boolean mDumpCameraImage = false;
  /**
   * True while a dump write is in flight; only the write callbacks clear it. Volatile because
   * dumpCameraImage reads it outside the lock, and the dump callbacks write it outside the lock.
   */
  private volatile boolean mDumpCameraImageDoing = false;
  /**
   * Callback of the currently armed request; dumpVideoFrame copies it into a local before starting
   * the write.
   */
  private CallBack<String, String> mCallBack;

  /**
   * Synchronized, so concurrent first calls create exactly one instance.
   */
  public static synchronized ICameraManager getInstance() {
    if (mInstance == null) {
      mInstance = new YppCameraManager();
    }
    return mInstance;
  }

  /**
   * The handler is created and initialized before the capture adapter is registered, because the
   * adapter's onSpeakerChanged calls mCameraHandler directly.
   */
  @Override
  public void initialize() {
    mMainHandler = new Handler(Looper.getMainLooper());
    mCameraHandler = getCameraHandler();
    mCameraHandler.initialize();
    mCameraManager = CameraCaptureManager.getInstance();
    mCameraManager.initialize(AppWrapper.getApp());
    // Translates capture-manager callbacks into this class's event methods. Disconnected and
    // closed both go to onCameraDisconnect. Speaker changes go only to the handler and do not
    // reach the listeners from here.
    mCameraManager.addCameraEventHandler(new CameraCaptureEventAdapter() {

      @Override
      public void onCameraError(String cameraId, String error) {
        YppCameraManager.this.onCameraErrors(cameraId, error);
      }

      @Override
      public void onCameraDisconnected(String cameraId) {
        YppCameraManager.this.onCameraDisconnect(cameraId);
      }

      @Override
      public void onCameraFreezed(String cameraId, String error) {
        YppCameraManager.this.onCameraFreeze(cameraId, error);
      }

      @Override
      public void onCameraClosed(String cameraId) {
        YppCameraManager.this.onCameraDisconnect(cameraId);
      }

      @Override
      public void onFirstFrameAvailable(String cameraId) {
        onFirstFrameCome(cameraId);
      }

      @Override
      public void onSpeakerChanged(String cameraId, boolean isSpeaking) {
        mCameraHandler.onSpeakerChangedInternal(cameraId, isSpeaking);
      }

      @Override
      public void onCameraSwitch(boolean success, boolean isFront, String error) {
        YppCameraManager.this.onCameraSwitched(success, isFront, error);
      }
    });
    // Routes onCapturerStarted, onCapturerStopped and onFrameCaptured from the capture manager to
    // this object.
    mCameraManager.addCaptureEvent(this);       //capture event
    // The extend key is enabled only on Lanvilio devices.
    mCameraManager.setExtendKeyEnable(DevType.isLanvilio());
    mCameraHandler.initCameraList();
    CameraLayoutManager.getInstance().initialize();
    CameraResolutionManager.getInstance().initialize();
    FrameManager.getInstance().initialize();
  }

  /**
   * Has a side effect: on a non-Lanvilio device it loads enableMirror from settings. On Lanvilio
   * devices enableMirror keeps its current value. A Lanvilio device without a master/slave
   * architecture gets the master handler.
   */
  public BaseCameraHandler getCameraHandler() {
    BaseCameraHandler cameraHandler = null;
    if (DevType.isLanvilio()) {
      if (DevType.isMasterSlaveArchitecture()) {
        // Only a master/slave device whose role is not master gets the slave handler.
        if (!DevType.isMasterDeviceRole()) {
          cameraHandler = new SlaveCameraHandler();
        }else{
          cameraHandler = new MasterCameraHandler();
        }
      }else{
        cameraHandler = new MasterCameraHandler();
      }
    } else {
      cameraHandler = new InternalCameraHandler();
      enableMirror = SettingsManager.getInstance().isEnableMirror();
    }
    // Every branch above assigns a handler, so getClass cannot see null here.
    YLog.i(TAG, "initCameraHandler " + cameraHandler.getClass().getName());
    return cameraHandler;
  }


  /**
   * The mute, close and clear methods all post onto this Handler, so their capture start and stop
   * calls run one at a time, in posting order, on its thread.
   */
  @Override
  public Handler getCameraControlHandler() {
    return mCameraHandler.getCameraControlHandler();
  }

  @Override
  public List<CameraInfoEntity> getAllCameras() {
    return mCameraHandler.getAllCameras();
  }

  @Override
  public List<CameraInfoEntity> getAllCameraInfoList() {
    return mCameraHandler.getAllCameraInfoList();
  }

  @Override
  public List<CameraInfoEntity> getEnableCameraInfoList() {
    return mCameraHandler.getEnableCameraInfoList();
  }

  @Override
  public void updateEnableCameraList() {
    mCameraHandler.updateEnableCameraList();
  }

  @Override
  public void refreshCameraList(boolean isSyncVc) {
    mCameraHandler.refreshCameraList(isSyncVc);
  }

  @Override
  public void setAquaCameraList() {
    mCameraHandler.setAquaCameraList();
  }

  @Override
  public void setAllCameraInfoList(List<CameraInfoEntity> allList) {
    mCameraHandler.setAllCameraInfoList(allList);
  }

  @Override
  public boolean isVirtualCamera(String cameraId) {
    return mCameraHandler.isVirtualCamera(cameraId);
  }

  @Override
  public CameraInfoEntity getFirstEnableCamera() {
    return mCameraHandler.getFirstEnableCamera();
  }

  /**
   * False when the enabled list is empty.
   */
  @Override
  public boolean hasAvailableCamera() {
    return getEnableCameraInfoList().size() > 0;
  }

  @Override
  public void setEnableHardwareCode(boolean enable) {
    YLogHelper.Set.logI(TAG, "setEnableHardwareCode", "enable " + enable);
    CameraCaptureManager.getInstance().setHardWareBuffer(enable);
  }

  /**
   * Runs asynchronously on the control thread. The logged "before" mute state is simply "not
   * capturing" at run time.
   */
  @Override
  public void setCameraMute(final String tag,
      final String cameraId, final boolean mute, final String from) {
    getCameraControlHandler().post(new Runnable() {
      @Override
      public void run() {
        PerformanceTrack.startTrack("setCameraMute");
        YLogHelper.Set.logI(TAG, "setCameraMute",
            "tag " + tag + ", cameraId " + cameraId + ", mute "
                + !mCameraManager.isCapturing(cameraId) + " -> " + mute + ", from "
                + from);
        // A null or empty id stops the task after the log line, with no capture change.
        if (TextUtils.isEmpty(cameraId)) {
          return;
        }
        // In file-capture mode the id only has to be non-empty. The mute flag toggles the single
        // video source for all ids.
        if (mIsOpenFileCapture) {
          YppVideoManager.getInstance().setVideoMute(mute);
          return;
        }
        if (mute) {
          mCameraManager.stopCapture(tag, cameraId);
        } else {
          // Capture size and frame rate are read from the handler when the task runs, not when it
          // was posted.
          CaptureSize captureSize = mCameraHandler.getCameraCaptureSize();
          int frameRate = mCameraHandler.getCameraFrameRate();
          mCameraManager
              .startCapture(tag, cameraId, captureSize.getWidth(), captureSize.getHeight(),
                  frameRate);
        }
        PerformanceTrack.endTrack("setCameraMute");
      }
    });
  }

  @Override
  public void setCameraListMute(final String tag,
      final List<String> cameraIdList,
      final boolean mute, final String from) {
    // Only ids that appear both in cameraIdList and in the enabled list are touched; ids that are
    // not enabled are dropped without notice. Each match posts a further setCameraMute task to the
    // same Handler, so the real capture changes run after this task ends.
    getCameraControlHandler().post(() -> {
      PerformanceTrack.startTrack("setCameraListMute");
      List<CameraInfoEntity> allEnableCameras = getInstance().getEnableCameraInfoList();
      StringBuilder builder = new StringBuilder("setCameraListMute tag ").append(tag)
          .append(", from ").append(from);
      for (CameraInfoEntity cameraInfo : allEnableCameras) {
        if (cameraIdList.contains(cameraInfo.getCameraId())) {
          setCameraMute(tag, cameraInfo.getCameraId(), mute, from);
          builder.append(cameraInfo.getCameraId()).append("|");
        }
      }
      builder.append(" -> ").append(mute);
      YLog.i(TAG, builder.toString());
      PerformanceTrack.endTrack("setCameraListMute");
    });
  }

  /**
   * Same as the four-argument form with isCaptureImage false.
   */
  @Override
  public void setAllCameraMute(String tag, boolean mute, String from) {
    setAllCameraMute(tag, mute, false, from);
  }

  /**
   * Builds the set of cameras to change on the control thread, posts one setCameraMute per camera,
   * then passes the inverse of mute to the mute-image source.
   */
  @Override
  public void setAllCameraMute(final String tag, final boolean mute,
      final boolean isCaptureImage, final String from) {
    getCameraControlHandler().post(new Runnable() {
      @Override
      public void run() {
        PerformanceTrack.startTrack("setAllCameraMute");
        List<CameraInfoEntity> allEnableCameras = getInstance().getEnableCameraInfoList();
        List<CameraInfoEntity> shouldChangeCameras = new ArrayList<>();
        StringBuilder builder =
            new StringBuilder("setAllCameraMute tag ").append(tag).append(" captureImg ")
                .append(isCaptureImage).append(" |");

        int layoutMode = getCameraLocalLayoutMode();
        boolean multiRatio = CameraResolutionManager.getInstance().isMultiStreamMode();
        // in single layout mode only the selected camera is opened
        if (!mute && !multiRatio && layoutMode == 1) {
          CameraInfoEntity mainCamera = getSelectedCamera();
          if (mainCamera != null) {
            shouldChangeCameras.add(mainCamera);
          }
        } else {
          shouldChangeCameras = allEnableCameras;
        }
        for (CameraInfoEntity cameraInfo : shouldChangeCameras) {
          setCameraMute(tag, cameraInfo.getCameraId(), mute, from);
          builder.append(cameraInfo.getCameraId()).append("|");
        }
        builder.append(" -> ").append(mute);
        YLog.i(TAG, builder.toString());
        YppImageManager.getInstance().setImageMute(tag, !mute, isCaptureImage, from);
        PerformanceTrack.endTrack("setAllCameraMute");
      }
    });
  }

  /**
   * Uses the handler's current main id; an empty id makes setCameraMute return without any change.
   */
  @Override
  public void setMainCameraMute(String tag, boolean mute, String from) {
    setCameraMute(tag, getMainCameraId(), mute, from);
  }

  /**
   * Unlike setCameraMute, only a null id is skipped here; an empty id still reaches
   * forceStopCapture.
   */
  @Override
  public void clearAllRefAndCloseCamera(final String cameraId, final String from) {
    getCameraControlHandler().post(new Runnable() {
      @Override
      public void run() {
        PerformanceTrack.startTrack("clearAllRefAndCloseCamera");
        YLogHelper.Set.logI(TAG, "setCameraMute clearAllRefAndCloseCamera",
            "cameraId " + cameraId + ", from " + from);
        if (cameraId == null) {
          return;
        }
        try {
          mCameraManager.forceStopCapture(cameraId);
        } catch (InterruptedException e) {
          YLogHelper.Set.logE(TAG, "clearAllRefAndCloseCamera",
              "cameraId " + cameraId + ", stopCapture err " + e.getLocalizedMessage());
          e.printStackTrace();
        }
        PerformanceTrack.endTrack("clearAllRefAndCloseCamera");
      }

    });
  }

  /**
   * Covers getAllCameras, not just the enabled list. Each camera gets its own posted close task,
   * which runs after this task ends.
   */
  @Override
  public void clearAllRefAndCloseAllCamera(final String from) {
    getCameraControlHandler().post(new Runnable() {
      @Override
      public void run() {
        PerformanceTrack.startTrack("clearAllRefAndCloseAllCamera");
        List<CameraInfoEntity> allCameras = getInstance().getAllCameras();
        StringBuilder builder =
            new StringBuilder("clearAllRefAndCloseAllCamera tag");
        for (CameraInfoEntity cameraInfo : allCameras) {
          clearAllRefAndCloseCamera(cameraInfo.getCameraId(), from);
          builder.append(cameraInfo.getCameraId()).append("|");
        }
        YLog.i(TAG, builder.toString());
        PerformanceTrack.endTrack("clearAllRefAndCloseAllCamera");
      }
    });
  }

  /**
   * Posted to the control Handler, so it runs after any mute or close tasks already queued there.
   */
  @Override
  public void clearCaptureAndSender(final String cameraId) {
    getCameraControlHandler().post(new Runnable() {
      @Override
      public void run() {
        FrameManager.getInstance().clearAllFrameSender(cameraId);
      }
    });
  }

  /**
   * Answers at once on the caller's thread. A mute request still queued on the control Handler is
   * therefore not yet reflected.
   */
  @Override
  public boolean isCameraMute() {
    String cameraId = getMainCameraId();
    if (mIsOpenFileCapture) {
      return !YppVideoManager.getInstance().isCapturing();
    }
    return !mCameraManager.isCapturing(cameraId);
  }

  /**
   * In file-capture mode the id is ignored and every id reports the one video source's state.
   */
  @Override
  public boolean isCameraMute(String cameraId) {
    if (mIsOpenFileCapture) {
      return !YppVideoManager.getInstance().isCapturing();
    }
    return !mCameraManager.isCapturing(cameraId);
  }

  @Override
  public boolean isRefAndCapturing(String tag, String cameraId) {
    return mCameraManager.isRefAndCapturing(tag, cameraId);
  }


  @Override
  public boolean hasCameraRef(String tag, String id) {
    return mCameraManager.hasCameraRef(tag, id);
  }

  @Override
  public String getMuteImageId() {
    return mImageSourceId;
  }

  @Override
  public String getMainCameraId() {
    return mCameraHandler.getMainCamera();
  }

  @Override
  public CameraInfoEntity getCameraInfoById(String cameraId) {
    return  mCameraHandler.getCameraInfoById(cameraId);
  }

  @Override
  public int getStreamIdByCameraId(String cameraId) {
    return mCameraHandler.getStreamIdByCameraId(cameraId);
  }

  @Override
  public String getCameraIdByStreamId(int streamId) {
    return mCameraHandler.getCameraIdByStreamId(streamId);
  }

  @Override
  public boolean isCameraAvailable(String cameraId) {
    return mCameraHandler.isCameraAvailable(cameraId);
  }

  @Override
  public void disableCameras(List<String> disableCameraIdList) {
    mCameraHandler.disableCameras(disableCameraIdList);
  }

  @Override
  public CameraInfoEntity getZoomInCamera() {
    return mCameraHandler.getZoomInCamera();
  }

  @Override
  public void setZoomInCamera(String zoomInCameraId) {
    mCameraHandler.setZoomInCamera(zoomInCameraId);
  }

  @Override
  public CameraInfoEntity getSelectedCamera() {
    return mCameraHandler.getSelectedCamera();
  }

  @Override
  public void setSelectedCameraId(String selectedId) {
    mCameraHandler.setSelectedCameraId(selectedId);
  }

  @Override
  public void resetDefaultCaptureSize() {
    mCameraHandler.resetDefaultCaptureSize();
  }

  @Override
  public CaptureSize getCameraCaptureSize() {
    return mCameraHandler.getCameraCaptureSize();
  }

  @Override
  public int getCameraFrameRate() {
    return mCameraHandler.getCameraFrameRate();
  }

  @Override
  public String getSpeakerCamera() {
    return mCameraHandler.getSpeakerCamera();
  }

  @Override
  public void setActiveSpeakerCamera(String cameraId) {
    mCameraHandler.setActiveSpeakerCamera(cameraId);
  }

  @Override
  public void clearSpeakerMap() {
    mCameraHandler.clearSpeakerMap();
  }

  @Override
  public void setEnableMirror(boolean enableMirror) {
    this.enableMirror = enableMirror;
  }

  //判断主摄像头是前置还是后置
  @Override
  public boolean isFrontCamera() {
    // With no main camera this returns false without querying the capture manager.
    String cameraId = getMainCameraId();
    if (TextUtils.isEmpty(cameraId)) {
      return false;
    }
    return mCameraManager.isFrontFacing(cameraId);
  }

  @Override
  public void switchCameraFrontAndBacking(String cameraId) {
    YLogHelper.Set.logI(TAG, "switchCameraFrontAndBacking", "cameraId " + cameraId);
    // Runs on the caller's thread, not the control Handler; an empty id is ignored.
    if (!TextUtils.isEmpty(cameraId)) {
      mCameraManager.switchCamera(cameraId);
    }
  }
  //重置前后置摄像头设置
  @Override
  public void resetFrontAndBacking() {
    mCameraHandler.resetFrontAndBacking();
  }

  @Override
  public void setDefaultFrontOrBacking(String cameraId, boolean isFront) {
    mCameraHandler.setDefaultFrontOrBacking(cameraId, isFront);
  }

  /**
   * This group of settings calls goes to SysSettingManager and does not touch mCameraHandler.
   */
  @Override
  public boolean isSupportCameraControl() {
    return SysSettingManager.getInstance().isSupportCameraControl();
  }

  @Override
  public boolean isSingleCameraMode() {
    return SysSettingManager.getInstance().isSingleCameraMode();
  }

  @Override
  public CameraSysInfoEntity getCameraSysInfoEntity() {
    return SysSettingManager.getInstance().getCameraSysInfoEntity();
  }

  @Override
  public void disableCameras(String cameraIds) {
    SysSettingManager.getInstance().disableCameras(cameraIds);
  }

  @Override
  public void setSelectedAndZoomInCamera(String cameraId) {
    SysSettingManager.getInstance().setSelectedAndZoomInCamera(cameraId);
  }

  @Override
  public void setLocalLayoutMode(String layoutMode) {
    SysSettingManager.getInstance().setLocalLayoutMode(layoutMode);
  }

  /**
   * setAllCameraMute compares this value with 1 to decide whether to open only the selected
   * camera.
   */
  @Override
  public int getCameraLocalLayoutMode() {
    return SysSettingManager.getInstance().getLocalLayoutMode();
  }

  @Override
  public void setCameraLocalLayoutMode(int layoutMode) {
    SysSettingManager.getInstance().setLocalLayoutMode(layoutMode);
  }

  @Override
  public void updateSlaveSysData(CameraSysInfoEntity cameraSysInfoEntity) {
    SysSettingManager.getInstance().updateSlaveSysData(cameraSysInfoEntity);
  }

  @Override
  public void slaveDisableCameras(String cameraIds) {
    SysSettingManager.getInstance().slaveDisableCameras(cameraIds);
  }

  @Override
  public void setSlaveSelectedAndZoomInCamera(String cameraId) {
    SysSettingManager.getInstance().setSlaveSelectedAndZoomInCamera(cameraId);
  }

  @Override
  public void slaveSetLocalLayoutMode(String masterMode) {
    SysSettingManager.getInstance().slaveSetLocalLayoutMode(masterMode);
  }

  @Override
  public String toJSONString(String key, String id) {
    return SysSettingManager.getInstance().toJSONString(key, id);
  }

  @Override
  public String toJSONArrayString(List<CameraIdInfo> cameraIdInfos) {
    return SysSettingManager.getInstance().toJSONArrayString(cameraIdInfos);
  }


  @Override
  public String revertLayoutMode(int mode) {
    return SysSettingManager.getInstance().revertLayoutMode(mode);
  }


  @Override
  public void startLocalCameraLayout(String cameraIdsStr,String from) {
    CameraLayoutManager.getInstance().startLocalCameraLayout(cameraIdsStr,from);
  }

  @Override
  public void stopLocalCameraLayout(String reason,String from) {
    CameraLayoutManager.getInstance().stopLocalCameraLayout(reason,from);
  }

  @Override
  public void refreshLocalCameraLayout(int engineType,int videoDirection,int originLayout) {
    CameraLayoutManager.getInstance().refreshLocalCameraLayout(engineType,videoDirection,originLayout);
  }

  /**
   * This group of resolution calls goes to CameraResolutionManager; its isMultiStreamMode also
   * feeds setAllCameraMute.
   */
  @Override
  public int getResolution() {
    return CameraResolutionManager.getInstance().getResolution();
  }

  @Override
  public void setAquaResolution(int resolution) {
    CameraResolutionManager.getInstance().setAquaResolution(resolution);
  }

  @Override
  public void setResolution(int resolution){
    CameraResolutionManager.getInstance().setResolution(resolution);
  }

  @Override
  public void setMainStreamMode(boolean enable, boolean syncToOther) {
    CameraResolutionManager.getInstance().setMainStreamMode(enable,syncToOther);
  }

  @Override
  public CaptureSize getMixCaptureSize(int originLayout, int videoDirection,int engineType) {
    return CameraResolutionManager.getInstance().getMixCaptureSize(originLayout,videoDirection,engineType);
  }

  @Override
  public int getMixFrameRate(int originLayout,int engineType) {
    return CameraResolutionManager.getInstance().getMixFrameRate(originLayout,engineType);
  }

  @Override
  public void addResolutionEvent(IResolutionEvent event) {
    CameraResolutionManager.getInstance().addResolutionEvent(event);
  }

  @Override
  public void addFrameSink(IFrameReceiver sink) {
    YLogHelper.Set.logI(TAG, "addFrameSink", "sink " + sink);
    // The contains check keeps a sink from being registered twice, so it gets each frame once.
    if (!mCameraSink.contains(sink)) {
      mCameraSink.add(sink);
    }
  }

  @Override
  public void removeFrameSink(IFrameReceiver sink) {
    YLogHelper.Set.logI(TAG, "removeFrameSink", "sink " + sink);
    // Removing a sink that is not registered does nothing.
    mCameraSink.remove(sink);
  }

  /**
   * Runs on the thread that delivers captured frames. Sinks are called in registration order and
   * null entries are skipped. An exception from one sink is logged and does not stop delivery to
   * the rest.
   */
  void onFrame(String cameraId, VideoFrame frame) {
    for (IFrameReceiver sink : mCameraSink) {
      try {
        if (null != sink) {
          sink.onFrame(cameraId, frame);
        }
      } catch (Exception e) {
        YLog.e(TAG, "onFrame " + e.getLocalizedMessage());
      }
    }
  }


  @Override
  public void addCameraEvent(ICameraEvent cameraEvent) {
    YLogHelper.Event.logI(TAG, "addCameraEvent ", cameraEvent);
    // A duplicate registration is ignored, so a listener gets each event once.
    if (!mCameraEvents.contains(cameraEvent)) {
      mCameraEvents.add(cameraEvent);
    }
    YLogHelper.Event.logI(TAG, "addCameraEvent over", mCameraEvents.size());
  }

  @Override
  public void removeCameraEvent(ICameraEvent cameraEvent) {
    YLogHelper.Set.logI(TAG, "removeCameraEvent ", cameraEvent);
    mCameraEvents.remove(cameraEvent);
    YLogHelper.Set.logI(TAG, "removeCameraEvent over", mCameraEvents.size());
  }

  // camera events are dispatched on the main thread
  public void postCameraEvent(final Function<ICameraEvent> function) {
    // The copy-on-write iterator takes its snapshot when the runnable runs on the main thread, not
    // when it was posted. A listener added in between still receives the event.
    mMainHandler.post(() -> {
      for (ICameraEvent cameraEvent : mCameraEvents) {
        if (cameraEvent != null) {
          function.doSomething(cameraEvent);
        }
      }
    });
  }

  void onFirstFrameCome(String cameraId) {
    YLog.i(TAG, "onFirstFrameCome cameraId " + cameraId);
    // Comes from the capture adapter once a camera delivers its first frame.
    postCameraEvent(cameraEvent -> cameraEvent.onFirstFrameAvailable(cameraId));
  }

  void onCameraSwitched(boolean success, boolean isFont, String error) {
    YLogHelper.Event.logI(TAG, "onCameraSwitch",
        "success " + success + ",isFont " + isFont + ",error " + error);
    postCameraEvent(cameraEvent -> cameraEvent.onCameraSwitch(success, isFont, error));
  }

  void onCameraErrors(String cameraId, String error) {
    YLogHelper.Event.logI(TAG, "onCameraError", "error " + error);
    // Capture errors, freezes and disconnects all reach listeners through onCameraError and differ
    // only in the code: error passes -2, freeze -1, and disconnect or close -3.
    postCameraEvent(cameraEvent -> cameraEvent.onCameraError(cameraId, -2, error));
  }

  void onCameraFreeze(String cameraId, String error) {
    YLogHelper.Event.logI(TAG, "onCameraFreeze", "error " + error);
    postCameraEvent(cameraEvent -> cameraEvent.onCameraError(cameraId,-1,error));
  }

  void onCameraDisconnect(String cameraId){
    YLogHelper.Event.logI(TAG, "onCameraDisconnect", "cameraId " + cameraId);
    // A disconnect carries no message, so an empty string goes out as the error text.
    postCameraEvent(cameraEvent -> cameraEvent.onCameraError(cameraId,-3,""));
  }

  @Override
  public void onMainCameraChange(String oldMainId, String newMainId) {
    YLogHelper.Event.logI(TAG, "onMainCameraChange", oldMainId + " -> " + newMainId);
    postCameraEvent(cameraEvent -> cameraEvent.onMainCameraChange(oldMainId, newMainId));
  }


  @Override
  public void onCameraListChange() {
    YLogHelper.Event.logI(TAG, "onCameraListChange", "");
    postCameraEvent(cameraEvent -> cameraEvent.onCameraListChange());
  }


  @Override
  public void onCameraChange(ArrayList<DeviceInfo> deviceInfoList) {
    YLogHelper.Event.logI(TAG, "onCameraChange", "");
    postCameraEvent(cameraEvent -> cameraEvent.onCameraChange(deviceInfoList));
  }

  @Override
  public void onCameraAvailable(String cameraId) {
    YLogHelper.Event.logI(TAG, "onCameraAvailable", "cameraId " + cameraId);
    postCameraEvent(cameraEvent -> cameraEvent.onCameraAvailable(cameraId));
  }

  @Override
  public void onCameraUnavailable(String cameraId) {
    YLogHelper.Event.logI(TAG, "onCameraUnavailable", "cameraId " + cameraId);
    postCameraEvent(cameraEvent -> cameraEvent.onCameraUnavailable(cameraId));
  }

  @Override
  public void onCameraBanChanged() {
    YLogHelper.Event.logI(TAG, "onCameraBanChanged", "======");
    postCameraEvent(cameraEvent -> cameraEvent.onCameraBanChanged());
  }

  @Override
  public void onCameraSelectedChanged() {
    YLogHelper.Event.logI(TAG, "onCameraSelectedChanged", "======");
    // The handler is told on the calling thread before the listener callback is queued to the main
    // thread, so it has already processed the change when listeners run.
    mCameraHandler.onSelectedChanged();
    postCameraEvent(cameraEvent -> cameraEvent.onCameraSelectedChanged());
  }

  @Override
  public void onCameraLayoutModeChanged() {
    YLogHelper.Event.logI(TAG, "onCameraLayoutModeChanged", "======");
    postCameraEvent(cameraEvent -> cameraEvent.onCameraLayoutModeChanged());
  }

  @Override
  public void onCameraZoomInChanged() {
    YLogHelper.Event.logI(TAG, "onCameraZoomInChanged", "======");
    postCameraEvent(cameraEvent -> cameraEvent.onCameraZoomInChanged());
  }


  @Override
  public void onNotifySysInfoChanged() {
    YLogHelper.Event.logI(TAG, "onNotifySysInfoChanged", "======");
    postCameraEvent(cameraEvent -> cameraEvent.onNotifySysInfoChanged());
  }

  @Override
  public void onSpeakerChanged(String activeSpeaker) {
    YLog.i(TAG, "onSpeakerChanged cameraId " + activeSpeaker);
    postCameraEvent(cameraEvent -> cameraEvent.onSpeakerChanged(activeSpeaker));
  }


  @Override
  public void onCapturerStarted(String cameraId, boolean isStarted) {
    YLogHelper.Event
        .logI(TAG, "onCameraStart", "success " + isStarted + ",cameraId " + cameraId);
    // onCameraStart is posted on both success and failure. The mute-changed notice is posted after
    // it only when the start succeeded, and both run on the main thread in that order.
    postCameraEvent(cameraEvent -> cameraEvent.onCameraStart(cameraId,isStarted));
    if (isStarted) {
      postCameraEvent(cameraEvent -> cameraEvent.onCameraMuteChanged(false,cameraId));
    }
  }

  @Override
  public void onCapturerStopped(String cameraId) {
    // A stop always posts onCameraStop and then an unmuted-to-muted notice, in that order.
    postCameraEvent(cameraEvent -> cameraEvent.onCameraStop(cameraId));
    postCameraEvent(cameraEvent -> cameraEvent.onCameraMuteChanged(true,cameraId));
  }

  @Override
  public void onFrameCaptured(String cameraId, VideoFrame vf) {
    // Runs for every frame, and looks up the main camera on each call. The mirror flag is set
    // before the dump and the sinks, so both see it.
    if (enableMirror && isFrontCamera()) {
      vf.setMirror(true);
    }
    String mainCameraId = getMainCameraId();
    // Only main-camera frames can satisfy a dump request. Example: with main id "0", a frame from
    // camera "1" goes to the sinks only.
    if (cameraId.equals(mainCameraId)) {
      dumpVideoFrame(vf);
    }
    onFrame(cameraId, vf);
  }

  @Override
  public boolean isFlashLightAvailable(String cameraId) {
    boolean canUseFlashlight = mCameraHandler.isFlashLightAvailable(cameraId);
    if (canUseFlashlight) {
      canUseFlashlight = mCameraHandler.isFlashLightAvailable(cameraId);
    }
    return canUseFlashlight;
  }

  @Override
  public boolean isFlashLightOpening(String cameraId) {
    return mCameraHandler.isFlashLightOpening(cameraId);
  }

  @Override
  public void openFlashLight(String cameraId) {
    mCameraHandler.openFlashLight(cameraId);
  }

  @Override
  public void closeFlashLight(String cameraId) {
    mCameraHandler.closeFlashLight(cameraId);
  }

  /**
   * A request is refused if a dump is already requested or being written, or the main camera is
   * not capturing. A
   * null or already-released callback is not notified. Otherwise the request is only armed here,
   * and the next frame from the main camera performs the dump.
   */
  @Override
  public void dumpCameraImage(CallBack<String, String> callBack) {
    if (mDumpCameraImageDoing) {
      if (callBack == null) {
        return;
      }
      if (callBack.getReleasable() != null && callBack.getReleasable()
          .isRelease()) {
        return;
      }
      callBack.onFailure("pre job is running!");
      return;
    }
    String cameraId = getMainCameraId();
    if (!mCameraManager.isCapturing(cameraId)) {
      if (callBack == null) {
        return;
      }
      if (callBack.getReleasable() != null && callBack.getReleasable()
          .isRelease()) {
        return;
      }
      callBack.onFailure("camera not open !");
      return;
    }

    // The re-check under the lock is needed because two callers can pass the unlocked check above
    // at the same time. Only the first to enter the lock arms the dump; the others get "pre job is
    // running!".
    boolean pending;
    synchronized (mDumpCameraLock) {
      pending = mDumpCameraImage || mDumpCameraImageDoing;
      if (!pending) {
        mCallBack = callBack;
        mDumpCameraImage = true;
      }
    }
    if (pending) {
      if (callBack == null) {
        return;
      }
      if (callBack.getReleasable() != null && callBack.getReleasable()
          .isRelease()) {
        return;
      }
      callBack.onFailure("pre job is running!");
    }
  }

  /**
   * Called on the frame thread for main-camera frames only. When a request is armed, it starts one
   * asynchronous write of this frame into the snapshot dump directory, and reports the written
   * path, or a failure with null, to the requester.
   */
  private void dumpVideoFrame(VideoFrame videoFrame) {
    synchronized (mDumpCameraLock) {
      if (mDumpCameraImage) {
        // Set inside the lock before the write starts, so a dumpCameraImage call racing with this
        // frame sees the job in progress and is refused.
        mDumpCameraImageDoing = true;
        // A local copy, so the write's result goes to the request that armed this dump.
        final CallBack<String, String> callBack = mCallBack;

        VideoFrameDump.asyncDumpVideoFrame(SettingConfig.getCameraSnapshotDumpDir(),
            videoFrame, new CallBack<String, Void>() {
              @Override
              public void onSuccess(String cameraPhotoToPath) {
                // Cleared before the requester's callback is checked, so new dump requests are
                // accepted again even when that callback is null or released.
                mDumpCameraImageDoing = false;

                if (callBack == null) {
                  return;
                }

                if (callBack.getReleasable() != null && callBack.getReleasable()
                    .isRelease()) {
                  return;
                }
                callBack.onSuccess(cameraPhotoToPath);
              }

              @Override
              public void onFailure(Void data) {
                // The failure path clears the in-flight flag the same way, so a failed write does
                // not block later requests.
                mDumpCameraImageDoing = false;

                if (callBack == null) {
                  return;
                }

                if (callBack.getReleasable() != null && callBack.getReleasable()
                    .isRelease()) {
                  return;
                }
                callBack.onFailure(null);
              }
            });

        // Disarmed right after the write is started, so the frames that follow do not start
        // another dump; only a new dumpCameraImage call re-arms it.
        mDumpCameraImage = false;
      }
    }
  }
}
