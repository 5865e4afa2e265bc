/*
 * Presents a native int vector as a java.util List of Integer, with the elements kept in native
 * memory. AbstractList builds iteration, contains and similar operations on top of the get, set,
 * add, remove and size overrides. Each override unboxes its argument and forwards to a private
 * do-method that calls nafaceJNI. Structural changes through add, remove and removeRange bump
 * modCount, so iterators opened before them fail fast.
 */
package com.lanvilio.naface.jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntVector extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntVector obj) {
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
        nafaceJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * this() allocates the empty native vector before array.length is read, so a null array throws
   * NullPointerException after allocation. Elements are appended in array order after reserve is
   * called with the length.
   */
  public IntVector(int[] array) {
    this();
    reserve(array.length);
    for (int element : array) {
      add(element);
    }
  }

  /**
   * A null element throws NullPointerException partway through, leaving the elements before it
   * already added.
   */
  public IntVector(Iterable<Integer> list) {
    this();
    for (Integer element : list) {
      // The unboxed value is boxed again to reach add(Integer), which unboxes it for doAdd.
      add(element.intValue());
    }
  }

  public Integer get(int index) {
    return doGet(index);
  }

  /**
   * Unboxing e means a null value throws NullPointerException in Java before any native call.
   */
  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, as List.add expects from a list that accepted the element.
   */
  public boolean add(Integer e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Lets AbstractList range operations, such as clearing a subList, remove the whole range in one
   * native call instead of one element at a time.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public IntVector() {
    this(nafaceJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(IntVector from) {
    this(nafaceJNI.new_IntVector__SWIG_1(IntVector.getCPtr(from), from), true);
  }

  /**
   * capacity and reserve use long counts, while size and indexes use int.
   */
  public long capacity() {
    return nafaceJNI.IntVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    nafaceJNI.IntVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return nafaceJNI.IntVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    nafaceJNI.IntVector_clear(swigCPtr, this);
  }

  public IntVector(int count, int value) {
    this(nafaceJNI.new_IntVector__SWIG_2(count, value), true);
  }

  private int doSize() {
    return nafaceJNI.IntVector_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    nafaceJNI.IntVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    nafaceJNI.IntVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return nafaceJNI.IntVector_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return nafaceJNI.IntVector_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return nafaceJNI.IntVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    nafaceJNI.IntVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
