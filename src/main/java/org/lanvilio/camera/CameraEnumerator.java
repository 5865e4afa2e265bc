/*
 * Abstraction the capture manager uses to list cameras, query their facing and formats, and build
 * capturers; the manager calls the three-argument createCapturer, passing this enumerator itself
 * along with the events handler.
 */
package org.lanvilio.camera;

import java.util.List;

import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.CameraInfo;

public interface CameraEnumerator {
  boolean isFrontFacing(String deviceName);
  boolean isBackFacing(String deviceName);
  public List<CameraInfo> getCameraDevices();
  public List<CameraInfo> getAllCameraInfoList(List<String> cameraIds);
  public CameraInfo getBackCamera();
  public CameraInfo getFrontCamera();
  public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

  public CameraVideoCapture createCapturer(
      String deviceName, CameraVideoCapture.CameraEventsHandler eventsHandler);

  public CameraVideoCapture createCapturer(
          String cameraId, CameraEnumerator cameraEnumerator, CameraVideoCapture.CameraEventsHandler eventsHandler);

}
