package com.lanvilio.naface.jni;

/**
 * Callback object that Java code can subclass to receive stream state and size changes from native
 * code. The constructor first creates the native object and then connects it to this Java
 * instance, so swigCPtr must already be set when the connection is made. Each On method dispatches
 * on runtime class: the base class calls the plain native method, while a subclass calling super
 * reaches the explicit variant.
 */
public class StreamStateCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StreamStateCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamStateCallback obj) {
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
        nafaceJNI.delete_StreamStateCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so the delete that follows only zeroes the address and never
    // frees native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this, delete() here no longer frees the native object; swigTakeOwnership restores
    // local freeing.
    swigCMemOwn = false;
    nafaceJNI.StreamStateCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    nafaceJNI.StreamStateCallback_change_ownership(this, swigCPtr, true);
  }

  public void OnStreamStateChanged(StreamId id, int flag) {
    // A null id passes address 0.
    if (getClass() == StreamStateCallback.class) nafaceJNI.StreamStateCallback_OnStreamStateChanged(swigCPtr, this, StreamId.getCPtr(id), id, flag); else nafaceJNI.StreamStateCallback_OnStreamStateChangedSwigExplicitStreamStateCallback(swigCPtr, this, StreamId.getCPtr(id), id, flag);
  }

  public void OnStreamSizeChanged(StreamId id, IntSize size) {
    if (getClass() == StreamStateCallback.class) nafaceJNI.StreamStateCallback_OnStreamSizeChanged(swigCPtr, this, StreamId.getCPtr(id), id, IntSize.getCPtr(size), size); else nafaceJNI.StreamStateCallback_OnStreamSizeChangedSwigExplicitStreamStateCallback(swigCPtr, this, StreamId.getCPtr(id), id, IntSize.getCPtr(size), size);
  }

  public StreamStateCallback() {
    this(nafaceJNI.new_StreamStateCallback(), true);
    nafaceJNI.StreamStateCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
