/*
 * A logger whose PrintTrace a Java subclass can override. The constructor creates the native
 * object and then connects the director. PrintTrace takes the plain native entry only when the
 * runtime class is exactly Logger, and every subclass goes through the Explicit entry.
 * swigReleaseOwnership and swigTakeOwnership update both the Java flag and the native side.
 */
package com.lanvilio.naface.jni;

public class Logger {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so delete drops the handle without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    nafaceJNI.Logger_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    nafaceJNI.Logger_change_ownership(this, swigCPtr, true);
  }

  public void PrintTrace(int level, String info) {
    if (getClass() == Logger.class) nafaceJNI.Logger_PrintTrace(swigCPtr, this, level, info); else nafaceJNI.Logger_PrintTraceSwigExplicitLogger(swigCPtr, this, level, info);
  }

  public Logger() {
    this(nafaceJNI.new_Logger(), true);
    // The director connect needs swigCPtr, so it must follow the this(...) call that sets it.
    nafaceJNI.Logger_director_connect(this, swigCPtr, true, true);
  }

}
