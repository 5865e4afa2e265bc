/*
 * Opaque holder for a native float pointer address that it never owns or frees.
 */
package com.lanvilio.naface.jni;

public class SWIGTYPE_p_float {
  private transient long swigCPtr;

  protected SWIGTYPE_p_float(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_float() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_float obj) {
    // A null wrapper yields address 0, which native calls receive as is.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
