/*
 * Front end of the rendering engine. Each instance method passes swigCPtr and this to nafaceJNI
 * and returns its result unchanged. Windows are named by the int id that CreateRenderWindow
 * returns, which the other window calls take. Streams flow in as LayoutRequest objects through
 * CommitStreamLayout or as BufferInput objects from CreateStreamInput. Coopshare sources attach to
 * a window either by stream type or by a CCoopshareSystem object.
 */
package com.lanvilio.naface.jni;

import android.view.Surface;

import java.math.BigInteger;

public class RenderEngine {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RenderEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RenderEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * delete does not call Deinitialize: when owned it frees the native engine, then zeroes the
   * handle, so later calls pass handle 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_RenderEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RenderEngine() {
    this(nafaceJNI.new_RenderEngine(), true);
  }

  /**
   * Static, so it runs with no engine instance; the same holds for BootrapForCoopshareSystem.
   */
  public static void Bootrap() {
    nafaceJNI.RenderEngine_Bootrap();
  }

  public boolean Initialize() {
    return nafaceJNI.RenderEngine_Initialize(swigCPtr, this);
  }

  public boolean InitializeWithConfig(RenderEngineConfig config) {
    // A null config reaches nafaceJNI as handle 0 through getCPtr.
    return nafaceJNI.RenderEngine_InitializeWithConfig(swigCPtr, this, RenderEngineConfig.getCPtr(config), config);
  }

  public boolean ResetRenderBackend(int backendType) {
    // backendType takes a RenderBackendType value, where several names share a number: Hardware
    // and AngleHardware are both 1, and OSMesa and MesaSoftware are both 4, so the callee gets the
    // same value for either name.
    return nafaceJNI.RenderEngine_ResetRenderBackend(swigCPtr, this, backendType);
  }

  public void Deinitialize() {
    nafaceJNI.RenderEngine_Deinitialize(swigCPtr, this);
  }

  public int GetRenderBackendType() {
    return nafaceJNI.RenderEngine_GetRenderBackendType(swigCPtr, this);
  }

  public boolean IsHardwareBufferAvailable() {
    return nafaceJNI.RenderEngine_IsHardwareBufferAvailable(swigCPtr, this);
  }

  public int CreateRenderWindow() {
    return nafaceJNI.RenderEngine_CreateRenderWindow(swigCPtr, this);
  }

  public IntVector GetAllRenderWindow() {
    // The IntVector is built as owner, so its delete or finalize frees the native vector.
    return new IntVector(nafaceJNI.RenderEngine_GetAllRenderWindow(swigCPtr, this), true);
  }

  /**
   * This and the next two methods bind an Android Surface to a window id, each through its own
   * native entry; the WithType variant also passes an int windowType.
   */
  public boolean UpdateRenderWindow(int windowId, Surface surface) {
    return nafaceJNI.RenderEngine_UpdateRenderWindow(swigCPtr, this, windowId, surface);
  }

  public boolean UpdateRenderWindowLowLatancy(int windowId, Surface surface) {
    return nafaceJNI.RenderEngine_UpdateRenderWindowLowLatancy(swigCPtr, this, windowId, surface);
  }

  public boolean UpdateRenderWindowWithType(int windowId, Surface surface, int windowType) {
    return nafaceJNI.RenderEngine_UpdateRenderWindowWithType(swigCPtr, this, windowId, surface, windowType);
  }

  public boolean DestroyRenderWindow(int windowId) {
    return nafaceJNI.RenderEngine_DestroyRenderWindow(swigCPtr, this, windowId);
  }

  public boolean SetWindowTargetFrameRate(int windowId, int targetFrameRate) {
    return nafaceJNI.RenderEngine_SetWindowTargetFrameRate(swigCPtr, this, windowId, targetFrameRate);
  }

  public boolean PauseWindowRendering(int windowId) {
    return nafaceJNI.RenderEngine_PauseWindowRendering(swigCPtr, this, windowId);
  }

  public boolean ResumeWindowRendering(int windowId) {
    return nafaceJNI.RenderEngine_ResumeWindowRendering(swigCPtr, this, windowId);
  }

  public boolean Pause() {
    return nafaceJNI.RenderEngine_Pause(swigCPtr, this);
  }

  public boolean Resume() {
    return nafaceJNI.RenderEngine_Resume(swigCPtr, this);
  }

  public boolean RedrawWindow(int windowId) {
    // The two RedrawWindow overloads call separate native entries, told apart by whether
    // renderTime is given.
    return nafaceJNI.RenderEngine_RedrawWindow__SWIG_0(swigCPtr, this, windowId);
  }

  public boolean RedrawWindow(int windowId, int renderTime) {
    return nafaceJNI.RenderEngine_RedrawWindow__SWIG_1(swigCPtr, this, windowId, renderTime);
  }

  public boolean RedrawWindowSynced(int windowId) {
    return nafaceJNI.RenderEngine_RedrawWindowSynced(swigCPtr, this, windowId);
  }

  public String GetPerformanceReport(int windowId, BigInteger beginTimestamp) {
    // beginTimestamp is a BigInteger, so values above Long.MAX_VALUE can be passed.
    return nafaceJNI.RenderEngine_GetPerformanceReport(swigCPtr, this, windowId, beginTimestamp);
  }

  public boolean RegisteCoopshare(int windowId, long coopshareHwnd) {
    // coopshareHwnd is passed as a raw long handle.
    return nafaceJNI.RenderEngine_RegisteCoopshare(swigCPtr, this, windowId, coopshareHwnd);
  }

  public boolean UnregisteCoopshare(int windowId) {
    return nafaceJNI.RenderEngine_UnregisteCoopshare(swigCPtr, this, windowId);
  }

  public boolean AddCoopshareRendering(int windowId, int streamType) {
    // The stream-type overloads of AddCoopshareRendering and SetCoopshareMainWindow each have a
    // CCoopshareSystem counterpart further down that calls a different native entry.
    return nafaceJNI.RenderEngine_AddCoopshareRendering__SWIG_0(swigCPtr, this, windowId, streamType);
  }

  public boolean SetCoopshareMainWindow(int windowId, int streamType) {
    return nafaceJNI.RenderEngine_SetCoopshareMainWindow__SWIG_0(swigCPtr, this, windowId, streamType);
  }

  public boolean RemoveCoopshareRendering(int windowId) {
    // RemoveCoopshareRendering has four overloads, each with its own native entry: by window,
    // window and stream type, system only, and window and system.
    return nafaceJNI.RenderEngine_RemoveCoopshareRendering__SWIG_0(swigCPtr, this, windowId);
  }

  public boolean RemoveCoopshareRendering(int windowId, int streamType) {
    return nafaceJNI.RenderEngine_RemoveCoopshareRendering__SWIG_1(swigCPtr, this, windowId, streamType);
  }

  public boolean CommitStreamLayout(LayoutRequest request) {
    return nafaceJNI.RenderEngine_CommitStreamLayout(swigCPtr, this, LayoutRequest.getCPtr(request), request);
  }

  public void SetStreamStateCallback(StreamStateCallback callback) {
    // The callback goes over as both its handle and the Java object; a null callback gives handle
    // 0.
    nafaceJNI.RenderEngine_SetStreamStateCallback(swigCPtr, this, StreamStateCallback.getCPtr(callback), callback);
  }

  public IntSize GetStreamFrameSize(StreamId id) {
    // The IntSize is built as owner, so its delete frees the native size.
    return new IntSize(nafaceJNI.RenderEngine_GetStreamFrameSize(swigCPtr, this, StreamId.getCPtr(id), id), true);
  }

  public BufferInput CreateStreamInput(StreamId id) {
    long cPtr = nafaceJNI.RenderEngine_CreateStreamInput(swigCPtr, this, StreamId.getCPtr(id), id);
    // Native 0 gives null. Otherwise the wrapper is built with cMemoryOwn false; DestroyStreamInput releases it.
    return (cPtr == 0) ? null : new BufferInput(cPtr, false);
  }

  public void DestroyStreamInput(BufferInput input) {
    // Pass a BufferInput from CreateStreamInput.
    nafaceJNI.RenderEngine_DestroyStreamInput(swigCPtr, this, BufferInput.getCPtr(input), input);
  }

  public boolean DrawLayout(GraphicBuffer buffer, WindowLayout layout) {
    // buffer may be any GraphicBuffer subclass, such as MemoryBuffer, which gives GraphicBuffer
    // the upcast handle when it is built.
    return nafaceJNI.RenderEngine_DrawLayout(swigCPtr, this, GraphicBuffer.getCPtr(buffer), buffer, WindowLayout.getCPtr(layout), layout);
  }

  public boolean AddWindowObserver(int windowId, WindowObserver observer) {
    return nafaceJNI.RenderEngine_AddWindowObserver(swigCPtr, this, windowId, WindowObserver.getCPtr(observer), observer);
  }

  public boolean RemoveWindowObserver(int windowId, WindowObserver observer) {
    return nafaceJNI.RenderEngine_RemoveWindowObserver(swigCPtr, this, windowId, WindowObserver.getCPtr(observer), observer);
  }

  public void SetDumpFrame(String input) {
    nafaceJNI.RenderEngine_SetDumpFrame(swigCPtr, this, input);
  }

  public static void BootrapForCoopshareSystem() {
    nafaceJNI.RenderEngine_BootrapForCoopshareSystem();
  }

  public boolean AddCoopshareRendering(int windowId, CCoopshareSystem system) {
    return nafaceJNI.RenderEngine_AddCoopshareRendering__SWIG_1(swigCPtr, this, windowId, CCoopshareSystem.getCPtr(system), system);
  }

  public boolean SetCoopshareMainWindow(int windowId, CCoopshareSystem system) {
    return nafaceJNI.RenderEngine_SetCoopshareMainWindow__SWIG_1(swigCPtr, this, windowId, CCoopshareSystem.getCPtr(system), system);
  }

  public boolean RemoveCoopshareRendering(CCoopshareSystem system) {
    return nafaceJNI.RenderEngine_RemoveCoopshareRendering__SWIG_2(swigCPtr, this, CCoopshareSystem.getCPtr(system), system);
  }

  public boolean RemoveCoopshareRendering(int windowId, CCoopshareSystem system) {
    return nafaceJNI.RenderEngine_RemoveCoopshareRendering__SWIG_3(swigCPtr, this, windowId, CCoopshareSystem.getCPtr(system), system);
  }

  public void BenchSync() {
    nafaceJNI.RenderEngine_BenchSync(swigCPtr, this);
  }

}
