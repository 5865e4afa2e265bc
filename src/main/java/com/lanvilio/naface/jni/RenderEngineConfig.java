/*
 * Holds the settings that RenderEngine.InitializeWithConfig takes. Setters write into the native
 * config and the getters read values back. EnableRenderBackend and ClearRenderBackend change the
 * backend choice. The copy constructor builds a new owning config from another config's handle.
 */
package com.lanvilio.naface.jni;

public class RenderEngineConfig {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RenderEngineConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RenderEngineConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * When owned, the native config is freed once; after that the handle is zero and repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_RenderEngineConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void EnableRenderBackend(int backendType) {
    // backendType takes a RenderBackendType value; names sharing a number, such as Software and
    // AngleSoftware (both 2), pass the same value.
    nafaceJNI.RenderEngineConfig_EnableRenderBackend(swigCPtr, this, backendType);
  }

  /**
   *  @brief Set threads for Video import.
   */
  public void SetVideoImportThreads(int importThreads) {
    nafaceJNI.RenderEngineConfig_SetVideoImportThreads(swigCPtr, this, importThreads);
  }

  /**
   *  @brief Set Video Async import.
   */
  public void SetVideoImportAsync(boolean value) {
    nafaceJNI.RenderEngineConfig_SetVideoImportAsync(swigCPtr, this, value);
  }

  /**
   *  @brief Set PboBufferInput.
   */
  public void EnablePboBufferInput(boolean value) {
    nafaceJNI.RenderEngineConfig_EnablePboBufferInput(swigCPtr, this, value);
  }

  public void ClearRenderBackend() {
    nafaceJNI.RenderEngineConfig_ClearRenderBackend(swigCPtr, this);
  }

  /**
   *  @brief Set edge magnetic for windows layout.
   */
  public void SetLayoutEdgeMagnetic(int value) {
    nafaceJNI.RenderEngineConfig_SetLayoutEdgeMagnetic(swigCPtr, this, value);
  }

  /**
   *  @brief Set how long an unused video frame is kept.
   */
  public void SetUnusedVideoFrameInterval(int seconds) {
    // The interval is given in whole seconds as an int.
    nafaceJNI.RenderEngineConfig_SetUnusedVideoFrameInterval(swigCPtr, this, seconds);
  }

  /**
   *  @brief Set the epsilon for ScalePolicy.
   */
  public void SetScalePocilyEplison(int value) {
    nafaceJNI.RenderEngineConfig_SetScalePocilyEplison(swigCPtr, this, value);
  }

  /**
   *  @brief Set the color for preloading.
   */
  public void SetPreloadingColor(int r, int g, int b, int a) {
    // The four-argument and three-argument overloads call separate native entries; only this one
    // passes an alpha value.
    nafaceJNI.RenderEngineConfig_SetPreloadingColor__SWIG_0(swigCPtr, this, r, g, b, a);
  }

  /**
   *  @brief Set the color for preloading, without alpha channel.
   */
  public void SetPreloadingColor(int r, int g, int b) {
    nafaceJNI.RenderEngineConfig_SetPreloadingColor__SWIG_1(swigCPtr, this, r, g, b);
  }

  /**
   *  @brief Disable preloading.
   */
  public void DisableProloading(boolean value) {
    nafaceJNI.RenderEngineConfig_DisableProloading(swigCPtr, this, value);
  }

  /**
   *  @brief Set the Video Frame Aspect Ratio.
   */
  public void SetVideoFrameAspectRatio(float widthRatio, float heightRatio) {
    nafaceJNI.RenderEngineConfig_SetVideoFrameAspectRatio(swigCPtr, this, widthRatio, heightRatio);
  }

  public int GetVideoImportThreads() {
    return nafaceJNI.RenderEngineConfig_GetVideoImportThreads(swigCPtr, this);
  }

  public boolean GetVideoImportAsync() {
    return nafaceJNI.RenderEngineConfig_GetVideoImportAsync(swigCPtr, this);
  }

  public boolean GetPboBufferInputEnabled() {
    return nafaceJNI.RenderEngineConfig_GetPboBufferInputEnabled(swigCPtr, this);
  }

  public int GetLayoutEdgeMagnetic() {
    return nafaceJNI.RenderEngineConfig_GetLayoutEdgeMagnetic(swigCPtr, this);
  }

  public int GetUnusedVideoFrameInterval() {
    return nafaceJNI.RenderEngineConfig_GetUnusedVideoFrameInterval(swigCPtr, this);
  }

  public int GetScalePolicyEplison() {
    return nafaceJNI.RenderEngineConfig_GetScalePolicyEplison(swigCPtr, this);
  }

  public Color GetPreloadingColor() {
    // The Color is wrapped with cMemoryOwn false, so deleting it never frees the native color.
    return new Color(nafaceJNI.RenderEngineConfig_GetPreloadingColor(swigCPtr, this), false);
  }

  public boolean GetDisablePreloading() {
    return nafaceJNI.RenderEngineConfig_GetDisablePreloading(swigCPtr, this);
  }

  public int GetCoopPictureLoadThreads() {
    // This class has no matching setter for this value.
    return nafaceJNI.RenderEngineConfig_GetCoopPictureLoadThreads(swigCPtr, this);
  }

  /**
   *  @brief Get the Video Frame Aspect Ratio.
   */
  public boolean GetVideoFrameAspectRatio(SWIGTYPE_p_float widthRatio, SWIGTYPE_p_float heightRatio) {
    // Both SWIGTYPE_p_float arguments are passed as raw pointers through getCPtr, so a null one
    // becomes 0.
    return nafaceJNI.RenderEngineConfig_GetVideoFrameAspectRatio(swigCPtr, this, SWIGTYPE_p_float.getCPtr(widthRatio), SWIGTYPE_p_float.getCPtr(heightRatio));
  }

  public RenderEngineConfig() {
    this(nafaceJNI.new_RenderEngineConfig__SWIG_0(), true);
  }

  public RenderEngineConfig(RenderEngineConfig config) {
    // Builds a new owning config from the given one's handle; a null config passes 0.
    this(nafaceJNI.new_RenderEngineConfig__SWIG_1(RenderEngineConfig.getCPtr(config), config), true);
  }

}
