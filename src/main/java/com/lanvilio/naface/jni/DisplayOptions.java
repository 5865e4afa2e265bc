/*
 * Wraps a native display-options record behind a Java handle. Each public constructor asks
 * nafaceJNI to allocate a native instance and keeps its address, and every getter and setter
 * passes that address plus this object to a matching nafaceJNI call, so no option value is stored
 * on the Java side. An object built through a public constructor owns its native memory. delete
 * frees that memory once and zeroes the address, and finalize calls delete when the collector
 * reclaims the object.
 */
package com.lanvilio.naface.jni;

public class DisplayOptions {
  /**
   * Address of the native instance; zero means none was attached or it has already been released.
   * transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native instance; protected so
   * subclasses can read and clear it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn decides whether delete will free it.
   */
  protected DisplayOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw address for passing to nafaceJNI, mapping a null wrapper to zero instead of
   * throwing.
   */
  protected static long getCPtr(DisplayOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Works because delete is idempotent, so an explicit delete followed by collection frees the
   * native instance only once.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero address and free it twice. The ownership
   * flag is cleared before the native free, and the address is zeroed even for a non-owning
   * wrapper, which simply forgets the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_DisplayOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Longest overload; each shorter overload below drops the last parameter and calls a separate
   * native constructor, leaving the omitted values to that constructor.
   */
  public DisplayOptions(int invert, int rotation, int scale_policy, int quality, int mask_policy, int crop_mode, float brightness, float contrast, float saturation) {
    this(nafaceJNI.new_DisplayOptions__SWIG_0(invert, rotation, scale_policy, quality, mask_policy, crop_mode, brightness, contrast, saturation), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy, int quality, int mask_policy, int crop_mode, float brightness, float contrast) {
    this(nafaceJNI.new_DisplayOptions__SWIG_1(invert, rotation, scale_policy, quality, mask_policy, crop_mode, brightness, contrast), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy, int quality, int mask_policy, int crop_mode, float brightness) {
    this(nafaceJNI.new_DisplayOptions__SWIG_2(invert, rotation, scale_policy, quality, mask_policy, crop_mode, brightness), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy, int quality, int mask_policy, int crop_mode) {
    this(nafaceJNI.new_DisplayOptions__SWIG_3(invert, rotation, scale_policy, quality, mask_policy, crop_mode), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy, int quality, int mask_policy) {
    this(nafaceJNI.new_DisplayOptions__SWIG_4(invert, rotation, scale_policy, quality, mask_policy), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy, int quality) {
    this(nafaceJNI.new_DisplayOptions__SWIG_5(invert, rotation, scale_policy, quality), true);
  }

  public DisplayOptions(int invert, int rotation, int scale_policy) {
    this(nafaceJNI.new_DisplayOptions__SWIG_6(invert, rotation, scale_policy), true);
  }

  public DisplayOptions(int invert, int rotation) {
    this(nafaceJNI.new_DisplayOptions__SWIG_7(invert, rotation), true);
  }

  public DisplayOptions(int invert) {
    this(nafaceJNI.new_DisplayOptions__SWIG_8(invert), true);
  }

  public DisplayOptions() {
    this(nafaceJNI.new_DisplayOptions__SWIG_9(), true);
  }

  /**
   * Duplicates through the native side using copy's address; a null copy is sent as address zero.
   */
  public DisplayOptions(DisplayOptions copy) {
    this(nafaceJNI.new_DisplayOptions__SWIG_10(DisplayOptions.getCPtr(copy), copy), true);
  }

  /**
   * Each accessor pair below reads or writes one native field directly, with no caching or range
   * check in Java, so values are only as validated as the native code makes them.
   */
  public void setInvert(int value) {
    nafaceJNI.DisplayOptions_invert_set(swigCPtr, this, value);
  }

  public int getInvert() {
    return nafaceJNI.DisplayOptions_invert_get(swigCPtr, this);
  }

  public void setRotation(int value) {
    nafaceJNI.DisplayOptions_rotation_set(swigCPtr, this, value);
  }

  public int getRotation() {
    return nafaceJNI.DisplayOptions_rotation_get(swigCPtr, this);
  }

  public void setScalePolicy(int value) {
    nafaceJNI.DisplayOptions_scalePolicy_set(swigCPtr, this, value);
  }

  public int getScalePolicy() {
    return nafaceJNI.DisplayOptions_scalePolicy_get(swigCPtr, this);
  }

  public void setQuality(int value) {
    nafaceJNI.DisplayOptions_quality_set(swigCPtr, this, value);
  }

  public int getQuality() {
    return nafaceJNI.DisplayOptions_quality_get(swigCPtr, this);
  }

  public void setMaskPolicy(int value) {
    nafaceJNI.DisplayOptions_maskPolicy_set(swigCPtr, this, value);
  }

  public int getMaskPolicy() {
    return nafaceJNI.DisplayOptions_maskPolicy_get(swigCPtr, this);
  }

  public void setCropMode(int value) {
    nafaceJNI.DisplayOptions_cropMode_set(swigCPtr, this, value);
  }

  public int getCropMode() {
    return nafaceJNI.DisplayOptions_cropMode_get(swigCPtr, this);
  }

  /**
   * Brightness, contrast and saturation are floats, while the six fields above are ints.
   */
  public void setBrightness(float value) {
    nafaceJNI.DisplayOptions_brightness_set(swigCPtr, this, value);
  }

  public float getBrightness() {
    return nafaceJNI.DisplayOptions_brightness_get(swigCPtr, this);
  }

  public void setContrast(float value) {
    nafaceJNI.DisplayOptions_contrast_set(swigCPtr, this, value);
  }

  public float getContrast() {
    return nafaceJNI.DisplayOptions_contrast_get(swigCPtr, this);
  }

  public void setSaturation(float value) {
    nafaceJNI.DisplayOptions_saturation_set(swigCPtr, this, value);
  }

  public float getSaturation() {
    return nafaceJNI.DisplayOptions_saturation_get(swigCPtr, this);
  }

}
