package com.lanvilio.naface.jni;

/**
 * Director-enabled handle for a native buffer callback. The public constructor registers this
 * object with the native side, so native calls can reach Java overrides. swigReleaseOwnership and
 * swigTakeOwnership set the Java flag and report the change to native code, so both sides agree on
 * who frees the object.
 */
public class BufferCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BufferCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BufferCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_BufferCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    // Ownership is dropped first, so disconnecting only zeroes the pointer and leaves the native
    // object alive.
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    nafaceJNI.BufferCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    nafaceJNI.BufferCallback_change_ownership(this, swigCPtr, true);
  }

  public void OnBufferRelease(long bufferId) {
    nafaceJNI.BufferCallback_OnBufferRelease(swigCPtr, this, bufferId);
  }

  public void OnBufferReleaseWithStreamId(StreamId streamId, long bufferId) {
    // A plain BufferCallback uses the normal dispatch. A subclass uses the explicit base entry, so
    // a super call from an override runs the native base code instead of looping back into Java.
    if (getClass() == BufferCallback.class) nafaceJNI.BufferCallback_OnBufferReleaseWithStreamId(swigCPtr, this, StreamId.getCPtr(streamId), streamId, bufferId);
    else nafaceJNI.BufferCallback_OnBufferReleaseWithStreamIdSwigExplicitBufferCallback(swigCPtr, this, StreamId.getCPtr(streamId), streamId, bufferId);
  }

  public BufferCallback() {
    this(nafaceJNI.new_BufferCallback(), true);
    nafaceJNI.BufferCallback_director_connect(this, swigCPtr, true, true);
  }

}
