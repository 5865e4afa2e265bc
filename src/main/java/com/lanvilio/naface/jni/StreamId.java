package com.lanvilio.naface.jni;

/**
 * Java handle to a native stream identifier, holding its native address and whether this object
 * must free it. Every public constructor and every Decorate or Undecorate result owns a fresh
 * native object. Getters and setters read and write native fields through nafaceJNI. delete()
 * frees the object at most once and zeroes the address, and finalize calls it as a fallback.
 */
public class StreamId {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StreamId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the free, and the address is zeroed even when not owned, so a
      // second delete or a later finalize frees nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_StreamId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StreamId() {
    this(nafaceJNI.new_StreamId__SWIG_0(), true);
  }

  public StreamId(int userId, int talkId, int type) {
    this(nafaceJNI.new_StreamId__SWIG_1(userId, talkId, type), true);
  }

  public StreamId(String identify) {
    this(nafaceJNI.new_StreamId__SWIG_2(identify), true);
  }

  public StreamId(StreamId other) {
    // A null other passes address 0 to the native copy.
    this(nafaceJNI.new_StreamId__SWIG_3(StreamId.getCPtr(other), other), true);
  }

  public boolean IsDecorated(int decoration) {
    return nafaceJNI.StreamId_IsDecorated(swigCPtr, this, decoration);
  }

  /**
   * Each result is a separate owned StreamId, so it must be deleted or collected on its own, apart
   * from this one.
   */
  public StreamId Decorate(int decoration) {
    return new StreamId(nafaceJNI.StreamId_Decorate(swigCPtr, this, decoration), true);
  }

  public StreamId Undecorate() {
    return new StreamId(nafaceJNI.StreamId_Undecorate(swigCPtr, this), true);
  }

  public void setIdentify(String value) {
    nafaceJNI.StreamId_identify_set(swigCPtr, this, value);
  }

  public String getIdentify() {
    return nafaceJNI.StreamId_identify_get(swigCPtr, this);
  }

  public void setUserId(int value) {
    nafaceJNI.StreamId_userId_set(swigCPtr, this, value);
  }

  public int getUserId() {
    return nafaceJNI.StreamId_userId_get(swigCPtr, this);
  }

  public void setTalkId(int value) {
    nafaceJNI.StreamId_talkId_set(swigCPtr, this, value);
  }

  public int getTalkId() {
    return nafaceJNI.StreamId_talkId_get(swigCPtr, this);
  }

  public void setType(int value) {
    nafaceJNI.StreamId_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return nafaceJNI.StreamId_type_get(swigCPtr, this);
  }

}
