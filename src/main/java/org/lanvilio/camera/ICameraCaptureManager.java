package org.lanvilio.camera;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.CameraInfo;

/**
 * Multi-camera manager addressed by camera id. startCapture() and stopCapture() also take a ref
 * identifying the holder, and hasCameraRef() and isRefAndCapturing() query the same id and ref
 * pair, so one camera can be held by several refs. restartCamera() reopens a camera so new size
 * and frame-rate settings take effect. changeCaptureFormat() changes them on the running camera.
 * forceStopCapture() may throw InterruptedException, so callers must handle interruption. The
 * extend key switches the phase-two camera logic on or off. setHardWareBuffer() chooses GPU YUV
 * conversion through hardware buffers or CPU processing. addCaptureEvent() registers for open,
 * close, error and switch events. addCameraEventHandler() registers for lower-level events.
 */
public interface ICameraCaptureManager {

    /**
     * 初始化相机
     * @param context
     */
    void initialize(Context context);

    /**
     * 开启摄像头
     * @param cameraId
     * @param widht
     * @param height
     * @param frameRate
     */
    void startCapture(String ref, String cameraId, int widht, int height, int frameRate);

    /**
     * 停止摄像头
     * @param cameraId
     */
    void stopCapture(String ref, String cameraId);

    /**
     * 切换摄像头
     * @param cameraId
     */
    void switchCamera(String cameraId);

    /**
     * 切换摄像头宽高、帧率
     * @param cameraId
     * @param width
     * @param height
     * @param frameRate
     */
    void changeCaptureFormat(String cameraId, int width, int height, int frameRate);

    /**
     * 重新启动摄像头，用于摄像头设置完后重启刷新大小和帧率信息
     * @param cameraId
     * @param width
     * @param height
     * @param frameRate
     */
    void restartCamera(String cameraId, int width, int height, int frameRate);

    /**
     * 返回指定摄像头是否存在该引用
     * @param cameraId
     * @return
     */
    boolean hasCameraRef(String cameraId, String ref);

    /**
     * 返回指定摄像头是否是引用且摄像头打开中
     * @param cameraId
     * @return
     */
    boolean isRefAndCapturing(String cameraId, String ref);

    /**
     * 获取摄像头列表中指定摄像头列表
     * @param cameraIdList
     * @return
     */
    List<CameraInfo> getCameraListById(List<String> cameraIdList);

    /**
     * 添加摄像头开关回调，摄像头打开关闭、出错、切换回调
     * @param event
     */
    void addCaptureEvent(ICaptureEvent event);

    /**
     * 移除摄像头开关回调
     * @param event
     */
    void removeCaptureEvent(ICaptureEvent event);

    /**
     * 添加摄像头事件监听，该类的监听事件比较底层
     * @param handler
     */
    void addCameraEventHandler(ICameraEventHandler handler);

    /**
     * 移除摄像头事件监听
     * @param handler
     */
    void removeCameraEventHandler(ICameraEventHandler handler);

    /**
     *
     * @param cameraId
     * @throws InterruptedException
     */
    void forceStopCapture(String cameraId) throws InterruptedException;

    /**
     * 指定摄像头是否正在工作
     * @param cameraId
     * @return
     */
    boolean isCapturing(String cameraId);

    /**
     * 获取正在工作的摄像头列表
     * @return
     */
    Set<String> getCapturingCameraIdList();

    /**
     * 该摄像头是否是前置摄像头
     * @return
     * @param cameraId
     */
    boolean isFrontFacing(String cameraId);

    /**
     * 摄像头背后摄像头
     * @param cameraId
     * @return
     */
    boolean isBackFacing(String cameraId);

    /**
     * 设置是否是默认摄像头
     * @param isFrontCamera
     */
    void setDefaultFrontOrBacking(String cameraId, boolean isFrontCamera);

    /**
     * 重置前置、后置摄像头代表
     */
    void resetFrontAndBacking(String cameraId);

    /**
     * 启用摄像头可用性回调
     */
    void enableAvailabilityCallback();

    /**
     * 开启摄像头闪光灯
     * @param cameraId
     */
    void openFlashLight(String cameraId);

    /**
     * 关闭摄像头闪光灯
     * @param cameraId
     */
    void closeFlashLight(String cameraId);

    /**
     * 指定摄像头闪光灯是否可用
     * @param cameraId
     * @return
     */
    boolean isFlashLightAvailable(String cameraId);

    /**
     * 指定摄像头闪光灯是否开启
     * @param cameraId
     * @return
     */
    boolean isFlashLightOpening(String cameraId);

    /**
     * 是否开启第二期对摄像头的逻辑
     * @param extend
     */
    void setExtendKeyEnable(boolean extend);

    /**
     * 获取第二期对摄像头逻辑是否开启
     * @return
     */
    boolean getExtendKeyEnable();

    /**
     * 获取摄像头的配置
     * @param cameraId
     * @return
     */
    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String cameraId);

    /**
     * 获取支持的摄像头列表
     * @return
     */
    List<CameraInfo> getCameraList();

    /**
     * 是否优先使用硬件buff编码，YuvConvter GPU处理，否则使用CPU
     * @return
     */
    boolean isHardWareBuffer();

    /**
     * 设置使用硬件Buff还是CPU处理数据
     * @param useHardWare
     */
    void setHardWareBuffer(boolean useHardWare);

}
