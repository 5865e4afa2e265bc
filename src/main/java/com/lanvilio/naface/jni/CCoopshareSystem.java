/*
 * Java handle for a native CCoopshareSystem. The public constructor creates a new native instance
 * that this wrapper owns. delete(), which finalize() also runs, frees it at most once and zeroes
 * the pointer.
 */
package com.lanvilio.naface.jni;

public class CCoopshareSystem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CCoopshareSystem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoopshareSystem obj) {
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
        nafaceJNI.delete_CCoopshareSystem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CCoopshareSystem() {
    this(nafaceJNI.new_CCoopshareSystem(), true);
  }

}
