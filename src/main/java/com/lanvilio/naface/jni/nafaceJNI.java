package com.lanvilio.naface.jni;

import android.hardware.HardwareBuffer;
import android.view.Surface;

import java.math.BigInteger;
import java.nio.ByteBuffer;

/**
 * The class holds no state of its own and every member is static. Each native method is resolved
 * by name and parameter list against an entry point in the loaded library, so renaming one or
 * changing its signature makes its first call throw UnsatisfiedLinkError.
 */
public class nafaceJNI {
  /**
   * In instance calls the first long is the native address of the receiver. The proxy object
   * passed next to it keeps the Java wrapper reachable, so it cannot be finalized and freed while
   * native code works on that address. delete_* takes only the address and releases the native
   * object, and the address must not be used again after that.
   */
  public final static native void delete_StreamId(long jarg1);
  /**
   * The __SWIG_n suffixes separate overloads of one native constructor or method. The number is
   * only an index, so the argument list, not n, tells which overload a call reaches. Each new_*
   * returns the address of a newly allocated native object, which the matching delete_* later
   * releases.
   */
  public final static native long new_StreamId__SWIG_0();
  public final static native long new_StreamId__SWIG_1(int jarg1, int jarg2, int jarg3);
  public final static native long new_StreamId__SWIG_2(String jarg1);
  /**
   * Copy form: takes an existing StreamId by address and proxy and returns the address of a
   * separate native object built from it.
   */
  public final static native long new_StreamId__SWIG_3(long jarg1, StreamId jarg1_);
  /**
   * Decorate and Undecorate hand back a native address for a proxy to wrap. IsDecorated answers
   * for the int passed in.
   */
  public final static native long StreamId_Decorate(long jarg1, StreamId jarg1_, int jarg2);
  public final static native long StreamId_Undecorate(long jarg1, StreamId jarg1_);
  public final static native boolean StreamId_IsDecorated(long jarg1, StreamId jarg1_, int jarg2);
  /**
   * The _get/_set pairs read or write one member of the native object directly. Three int members
   * and one String member of StreamId are reached this way.
   */
  public final static native int StreamId_type_get(long jarg1, StreamId jarg1_);
  public final static native void StreamId_type_set(long jarg1, StreamId jarg1_, int jarg2);
  public final static native int StreamId_talkId_get(long jarg1, StreamId jarg1_);
  public final static native void StreamId_talkId_set(long jarg1, StreamId jarg1_, int jarg2);
  public final static native int StreamId_userId_get(long jarg1, StreamId jarg1_);
  public final static native void StreamId_userId_set(long jarg1, StreamId jarg1_, int jarg2);
  /**
   * The String crosses JNI as a Java String, so the native side converts between it and its own
   * string form on each get and set.
   */
  public final static native String StreamId_identify_get(long jarg1, StreamId jarg1_);
  public final static native void StreamId_identify_set(long jarg1, StreamId jarg1_, String jarg2);
  /**
   * CCoopshareSystem exposes only creation and destruction here. Other calls take it by address
   * and proxy, as in WindowLayout_AddCoopshare__SWIG_1 and the RenderEngine coopshare overloads.
   */
  public final static native long new_CCoopshareSystem();
  public final static native void delete_CCoopshareSystem(long jarg1);
  /**
   * IntSize has a width-and-height constructor and a no-argument one, whose values come from
   * native code.
   */
  public final static native long new_IntSize__SWIG_0(int jarg1, int jarg2);
  public final static native long new_IntSize__SWIG_1();
  public final static native void delete_IntSize(long jarg1);
  public final static native int IntSize_width_get(long jarg1, IntSize jarg1_);
  public final static native void IntSize_width_set(long jarg1, IntSize jarg1_, int jarg2);
  public final static native int IntSize_height_get(long jarg1, IntSize jarg1_);
  public final static native void IntSize_height_set(long jarg1, IntSize jarg1_, int jarg2);
  /**
   * IntVector wraps a native vector of ints. capacity and reserve use long for the native size
   * type, while doSize, indexes and values are Java ints. Elements beyond Integer.MAX_VALUE
   * therefore cannot be addressed from Java.
   */
  public final static native long new_IntVector__SWIG_0();
  /**
   * Copy form: builds a new native vector from the one at the given address.
   */
  public final static native long new_IntVector__SWIG_1(long jarg1, IntVector jarg1_);
  public final static native long new_IntVector__SWIG_2(int jarg1, int jarg2);
  public final static native long IntVector_capacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_reserve(long jarg1, IntVector jarg1_, long jarg2);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  public final static native int IntVector_doSize(long jarg1, IntVector jarg1_);
  /**
   * doAdd__SWIG_0 appends a value. doAdd__SWIG_1 takes an index and then a value, and inserts at
   * that index.
   */
  public final static native void IntVector_doAdd__SWIG_0(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_doAdd__SWIG_1(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  /**
   * doRemove and doSet each return an int: the element that was removed or replaced at the given
   * index.
   */
  public final static native int IntVector_doRemove(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_doGet(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_doSet(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void IntVector_doRemoveRange(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void delete_IntVector(long jarg1);
  /**
   * MemoryPlane keeps data as a raw native address in a long, with size, offset and stride as
   * plain ints. Setting these fields changes only the descriptor and does not allocate or copy the
   * memory at data.
   */
  public final static native void delete_MemoryPlane(long jarg1);
  public final static native long new_MemoryPlane();
  public final static native long MemoryPlane_data_get(long jarg1, MemoryPlane jarg1_);
  public final static native void MemoryPlane_data_set(long jarg1, MemoryPlane jarg1_, long jarg2);
  public final static native int MemoryPlane_size_get(long jarg1, MemoryPlane jarg1_);
  public final static native void MemoryPlane_size_set(long jarg1, MemoryPlane jarg1_, int jarg2);
  public final static native int MemoryPlane_offset_get(long jarg1, MemoryPlane jarg1_);
  public final static native void MemoryPlane_offset_set(long jarg1, MemoryPlane jarg1_, int jarg2);
  public final static native int MemoryPlane_stride_get(long jarg1, MemoryPlane jarg1_);
  public final static native void MemoryPlane_stride_set(long jarg1, MemoryPlane jarg1_, int jarg2);
  public final static native void delete_MemoryBuffer(long jarg1);
  public final static native long new_MemoryBuffer();
  /**
   * Planes are reached by int index. getPlane returns a native address for a proxy to wrap, and
   * setPlane takes a MemoryPlane by address and proxy. plane_count is a field with its own get/set
   * pair.
   */
  public final static native long MemoryBuffer_getPlane(long jarg1, MemoryBuffer jarg1_, int jarg2);
  public final static native void MemoryBuffer_setPlane(long jarg1, MemoryBuffer jarg1_, int jarg2, long jarg3, MemoryPlane jarg3_);
  public final static native int MemoryBuffer_plane_count_get(long jarg1, MemoryBuffer jarg1_);
  public final static native void MemoryBuffer_plane_count_set(long jarg1, MemoryBuffer jarg1_, int jarg2);
  /**
   * The SWIGUpcast methods turn the address of a derived native object into the address of its
   * base part, which C++ may place at a different offset. Where a base type is expected, the
   * converted address must be passed, not the original.
   */
  public final static native long MemoryBuffer_SWIGUpcast(long jarg1);
  public final static native void delete_AndroidHardwareBuffer(long jarg1);
  public final static native long new_AndroidHardwareBuffer();
  /**
   * hardwareBuffer crosses as an android.hardware.HardwareBuffer object, so the native side
   * converts between it and its own handle on each get and set.
   */
  public final static native HardwareBuffer AndroidHardwareBuffer_hardwareBuffer_get(long jarg1, AndroidHardwareBuffer jarg1_);
  public final static native void AndroidHardwareBuffer_hardwareBuffer_set(long jarg1, AndroidHardwareBuffer jarg1_, HardwareBuffer jarg2);
  public final static native long AndroidHardwareBuffer_SWIGUpcast(long jarg1);
  public final static native void delete_EGLImageBuffer(long jarg1);
  public final static native long new_EGLImageBuffer();
  /**
   * eglImage is kept as a raw long address, which Java only stores and passes back into native
   * calls.
   */
  public final static native long EGLImageBuffer_eglImage_get(long jarg1, EGLImageBuffer jarg1_);
  public final static native void EGLImageBuffer_eglImage_set(long jarg1, EGLImageBuffer jarg1_, long jarg2);
  public final static native long EGLImageBuffer_SWIGUpcast(long jarg1);
  public final static native void delete_AppleHardwareBuffer(long jarg1);
  public final static native long new_AppleHardwareBuffer();
  /**
   * Unlike AndroidHardwareBuffer, this buffer field is a bare long, so no Java object is created
   * or converted on get and set.
   */
  public final static native long AppleHardwareBuffer_hardwareBuffer_get(long jarg1, AppleHardwareBuffer jarg1_);
  public final static native void AppleHardwareBuffer_hardwareBuffer_set(long jarg1, AppleHardwareBuffer jarg1_, long jarg2);
  public final static native long AppleHardwareBuffer_SWIGUpcast(long jarg1);
  /**
   * Logger is a director type: native calls to PrintTrace can come back to Java through
   * SwigDirector_Logger_PrintTrace. Logger_PrintTrace runs the virtual call, which may land in a
   * Java override. PrintTraceSwigExplicitLogger runs the native base body directly, so a Java
   * class that does not override the method can reach it without the upcall looping back into
   * itself.
   */
  public final static native void delete_Logger(long jarg1);
  public final static native void Logger_PrintTrace(long jarg1, Logger jarg1_, int jarg2, String jarg3);
  public final static native void Logger_PrintTraceSwigExplicitLogger(long jarg1, Logger jarg1_, int jarg2, String jarg3);
  /**
   * director_connect links a Java object to the native director at cptr. mem_own says whether the
   * Java side owns that native object, and weak_global whether the director refers to the Java
   * object through a weak global reference, which lets the Java object be collected.
   * change_ownership later switches that reference, with take_or_release choosing the direction.
   */
  public final static native void Logger_director_connect(Logger obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void Logger_change_ownership(Logger obj, long cptr, boolean take_or_release);
  public final static native long new_Logger();
  /**
   * SetLogLevel and SetLogCallback are module-level calls with no receiver address. SetLogCallback
   * passes a Logger by address and proxy, so while native code may still log through it, the Java
   * Logger has to stay reachable or its director link has to hold it strongly.
   */
  public final static native void SetLogLevel(int jarg1);
  public final static native void SetLogCallback(long jarg1, Logger jarg1_);
  public final static native void delete_GraphicBuffer(long jarg1);
  public final static native long new_GraphicBuffer();
  public final static native int GraphicBuffer_type_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_type_set(long jarg1, GraphicBuffer jarg1_, int jarg2);
  public final static native int GraphicBuffer_width_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_width_set(long jarg1, GraphicBuffer jarg1_, int jarg2);
  public final static native int GraphicBuffer_height_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_height_set(long jarg1, GraphicBuffer jarg1_, int jarg2);
  /**
   * format is read and written as a long, while the other GraphicBuffer fields are ints.
   */
  public final static native long GraphicBuffer_format_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_format_set(long jarg1, GraphicBuffer jarg1_, long jarg2);
  public final static native int GraphicBuffer_colorspace_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_colorspace_set(long jarg1, GraphicBuffer jarg1_, int jarg2);
  public final static native int GraphicBuffer_size_get(long jarg1, GraphicBuffer jarg1_);
  public final static native void GraphicBuffer_size_set(long jarg1, GraphicBuffer jarg1_, int jarg2);
  public final static native void delete_NativePointer(long jarg1);
  /**
   * ToVoid__SWIG_0 takes an address and ToVoid__SWIG_1 a java.nio.ByteBuffer, and both return an
   * address as a long. ToHardwareBuffer goes the other way, from an address to an android
   * HardwareBuffer object.
   */
  public final static native long NativePointer_ToVoid__SWIG_0(long jarg1);
  public final static native long NativePointer_ToVoid__SWIG_1(ByteBuffer jarg1);
  public final static native HardwareBuffer NativePointer_ToHardwareBuffer(long jarg1);
  public final static native long new_Color__SWIG_0();
  /**
   * Color holds four int channels, red, green, blue and alpha, each with its own get/set pair. The
   * no-argument form leaves the values to native code.
   */
  public final static native long new_Color__SWIG_1(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native void delete_Color(long jarg1);
  public final static native int Color_red_get(long jarg1, Color jarg1_);
  public final static native void Color_red_set(long jarg1, Color jarg1_, int jarg2);
  public final static native int Color_green_get(long jarg1, Color jarg1_);
  public final static native void Color_green_set(long jarg1, Color jarg1_, int jarg2);
  public final static native int Color_blue_get(long jarg1, Color jarg1_);
  public final static native void Color_blue_set(long jarg1, Color jarg1_, int jarg2);
  public final static native int Color_alpha_get(long jarg1, Color jarg1_);
  public final static native void Color_alpha_set(long jarg1, Color jarg1_, int jarg2);
  /**
   * DisplayOptions has ten forms, from nine arguments in __SWIG_0 down to none in __SWIG_9, each
   * dropping one more trailing parameter; native defaults fill the rest. For example, __SWIG_6
   * passes three ints, so the other three ints and all three floats take their defaults. __SWIG_10
   * is the copy form.
   */
  public final static native long new_DisplayOptions__SWIG_0(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, float jarg7, float jarg8, float jarg9);
  public final static native long new_DisplayOptions__SWIG_1(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, float jarg7, float jarg8);
  public final static native long new_DisplayOptions__SWIG_2(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, float jarg7);
  public final static native long new_DisplayOptions__SWIG_3(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long new_DisplayOptions__SWIG_4(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native long new_DisplayOptions__SWIG_5(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long new_DisplayOptions__SWIG_6(int jarg1, int jarg2, int jarg3);
  public final static native long new_DisplayOptions__SWIG_7(int jarg1, int jarg2);
  public final static native long new_DisplayOptions__SWIG_8(int jarg1);
  public final static native long new_DisplayOptions__SWIG_9();
  public final static native long new_DisplayOptions__SWIG_10(long jarg1, DisplayOptions jarg1_);
  public final static native void delete_DisplayOptions(long jarg1);
  /**
   * Six int fields and three float fields are set one by one on the native object. A short
   * constructor followed by _set calls reaches the same settings a longer constructor would.
   */
  public final static native int DisplayOptions_cropMode_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_cropMode_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native int DisplayOptions_invert_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_invert_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native int DisplayOptions_maskPolicy_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_maskPolicy_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native int DisplayOptions_quality_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_quality_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native int DisplayOptions_rotation_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_rotation_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native int DisplayOptions_scalePolicy_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_scalePolicy_set(long jarg1, DisplayOptions jarg1_, int jarg2);
  public final static native float DisplayOptions_brightness_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_brightness_set(long jarg1, DisplayOptions jarg1_, float jarg2);
  public final static native float DisplayOptions_contrast_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_contrast_set(long jarg1, DisplayOptions jarg1_, float jarg2);
  public final static native float DisplayOptions_saturation_get(long jarg1, DisplayOptions jarg1_);
  public final static native void DisplayOptions_saturation_set(long jarg1, DisplayOptions jarg1_, float jarg2);
  /**
   * IntRect has a four-int constructor, a no-argument one, and two static factories. Only x, y,
   * width and height are stored fields with setters.
   */
  public final static native long new_IntRect__SWIG_0(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long new_IntRect__SWIG_1();
  /**
   * The factories have no receiver, so they take just the four values and return the address of a
   * new native rect. That rect needs delete_IntRect like one from new_IntRect.
   */
  public final static native long IntRect_CreateLTRB(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long IntRect_CreateXYWH(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native void delete_IntRect(long jarg1);
  public final static native int IntRect_x_get(long jarg1, IntRect jarg1_);
  public final static native void IntRect_x_set(long jarg1, IntRect jarg1_, int jarg2);
  public final static native int IntRect_y_get(long jarg1, IntRect jarg1_);
  public final static native void IntRect_y_set(long jarg1, IntRect jarg1_, int jarg2);
  public final static native int IntRect_width_get(long jarg1, IntRect jarg1_);
  public final static native void IntRect_width_set(long jarg1, IntRect jarg1_, int jarg2);
  public final static native int IntRect_height_get(long jarg1, IntRect jarg1_);
  public final static native void IntRect_height_set(long jarg1, IntRect jarg1_, int jarg2);
  /**
   * minX through bottom are methods with no setters. To move an edge, a caller changes x, y, width
   * or height, or calls SetXYWH or SetLTRB.
   */
  public final static native int IntRect_minX(long jarg1, IntRect jarg1_);
  public final static native int IntRect_maxX(long jarg1, IntRect jarg1_);
  public final static native int IntRect_minY(long jarg1, IntRect jarg1_);
  public final static native int IntRect_maxY(long jarg1, IntRect jarg1_);
  public final static native int IntRect_left(long jarg1, IntRect jarg1_);
  public final static native int IntRect_right(long jarg1, IntRect jarg1_);
  public final static native int IntRect_top(long jarg1, IntRect jarg1_);
  public final static native int IntRect_bottom(long jarg1, IntRect jarg1_);
  public final static native boolean IntRect_empty(long jarg1, IntRect jarg1_);
  public final static native void IntRect_SetXYWH(long jarg1, IntRect jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void IntRect_SetLTRB(long jarg1, IntRect jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  /**
   * collision, content and extend take a second rect by address and proxy. intersect returns the
   * address of a new native rect, a separate object that needs its own delete_IntRect.
   */
  public final static native boolean IntRect_collision(long jarg1, IntRect jarg1_, long jarg2, IntRect jarg2_);
  public final static native boolean IntRect_content(long jarg1, IntRect jarg1_, long jarg2, IntRect jarg2_);
  public final static native void IntRect_extend(long jarg1, IntRect jarg1_, long jarg2, IntRect jarg2_);
  public final static native long IntRect_intersect(long jarg1, IntRect jarg1_, long jarg2, IntRect jarg2_);
  /**
   * FloatRect mirrors IntRect with float values, including the same factories, edge methods and
   * two-rect operations.
   */
  public final static native long new_FloatRect__SWIG_0(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_FloatRect__SWIG_1();
  public final static native long FloatRect_CreateLTRB(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long FloatRect_CreateXYWH(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void delete_FloatRect(long jarg1);
  public final static native float FloatRect_x_get(long jarg1, FloatRect jarg1_);
  public final static native void FloatRect_x_set(long jarg1, FloatRect jarg1_, float jarg2);
  public final static native float FloatRect_y_get(long jarg1, FloatRect jarg1_);
  public final static native void FloatRect_y_set(long jarg1, FloatRect jarg1_, float jarg2);
  public final static native float FloatRect_width_get(long jarg1, FloatRect jarg1_);
  public final static native void FloatRect_width_set(long jarg1, FloatRect jarg1_, float jarg2);
  public final static native float FloatRect_height_get(long jarg1, FloatRect jarg1_);
  public final static native void FloatRect_height_set(long jarg1, FloatRect jarg1_, float jarg2);
  public final static native float FloatRect_left(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_right(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_top(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_bottom(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_minX(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_maxX(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_minY(long jarg1, FloatRect jarg1_);
  public final static native float FloatRect_maxY(long jarg1, FloatRect jarg1_);
  public final static native boolean FloatRect_empty(long jarg1, FloatRect jarg1_);
  public final static native void FloatRect_SetXYWH(long jarg1, FloatRect jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void FloatRect_SetLTRB(long jarg1, FloatRect jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native boolean FloatRect_collision(long jarg1, FloatRect jarg1_, long jarg2, FloatRect jarg2_);
  public final static native boolean FloatRect_content(long jarg1, FloatRect jarg1_, long jarg2, FloatRect jarg2_);
  public final static native void FloatRect_extend(long jarg1, FloatRect jarg1_, long jarg2, FloatRect jarg2_);
  public final static native long FloatRect_intersect(long jarg1, FloatRect jarg1_, long jarg2, FloatRect jarg2_);
  public final static native void delete_WindowLayout(long jarg1);
  public final static native long new_WindowLayout();
  /**
   * AddStream places a StreamId in a FloatRect with given DisplayOptions, all passed by address
   * and proxy. The Add* calls each return a boolean from native code.
   */
  public final static native boolean WindowLayout_AddStream(long jarg1, WindowLayout jarg1_, long jarg2, StreamId jarg2_, long jarg3, FloatRect jarg3_, long jarg4, DisplayOptions jarg4_);
  public final static native boolean WindowLayout_AddColor__SWIG_0(long jarg1, WindowLayout jarg1_, long jarg2, FloatRect jarg2_, int jarg3, int jarg4, int jarg5, int jarg6);
  /**
   * The three-int AddColor form leaves out the last channel, and the native default supplies it.
   */
  public final static native boolean WindowLayout_AddColor__SWIG_1(long jarg1, WindowLayout jarg1_, long jarg2, FloatRect jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native void WindowLayout_SetDebugInfo(long jarg1, WindowLayout jarg1_, boolean jarg2);
  /**
   * AddCoopshare takes its area as a FloatRect and the content either as an int or as a
   * CCoopshareSystem.
   */
  public final static native boolean WindowLayout_AddCoopshare__SWIG_0(long jarg1, WindowLayout jarg1_, long jarg2, FloatRect jarg2_, int jarg3);
  public final static native boolean WindowLayout_AddCoopshare__SWIG_1(long jarg1, WindowLayout jarg1_, long jarg2, FloatRect jarg2_, long jarg3, CCoopshareSystem jarg3_);
  public final static native void delete_LayoutRequest(long jarg1);
  public final static native long new_LayoutRequest();
  /**
   * MakeWindowLayout returns the address of a WindowLayout for an int key. AddWindowLayout takes
   * one built elsewhere under an int key and returns a boolean.
   */
  public final static native long LayoutRequest_MakeWindowLayout(long jarg1, LayoutRequest jarg1_, int jarg2);
  public final static native boolean LayoutRequest_AddWindowLayout(long jarg1, LayoutRequest jarg1_, int jarg2, long jarg3, WindowLayout jarg3_);
  public final static native void delete_StreamStateCallback(long jarg1);
  /**
   * StreamStateCallback is a director type. OnStreamStateChanged receives a StreamId and an int
   * state, and OnStreamSizeChanged a StreamId and an IntSize. Both have SwigExplicit forms that
   * run the native base body without an upcall.
   */
  public final static native void StreamStateCallback_OnStreamStateChanged(long jarg1, StreamStateCallback jarg1_, long jarg2, StreamId jarg2_, int jarg3);
  public final static native void StreamStateCallback_OnStreamSizeChanged(long jarg1, StreamStateCallback jarg1_, long jarg2, StreamId jarg2_, long jarg3, IntSize jarg3_);
  public final static native void StreamStateCallback_OnStreamStateChangedSwigExplicitStreamStateCallback(long jarg1, StreamStateCallback jarg1_, long jarg2, StreamId jarg2_, int jarg3);
  public final static native void StreamStateCallback_OnStreamSizeChangedSwigExplicitStreamStateCallback(long jarg1, StreamStateCallback jarg1_, long jarg2, StreamId jarg2_, long jarg3, IntSize jarg3_);
  public final static native void StreamStateCallback_director_connect(StreamStateCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void StreamStateCallback_change_ownership(StreamStateCallback obj, long cptr, boolean take_or_release);
  public final static native long new_StreamStateCallback();
  public final static native void delete_BufferCallback(long jarg1);
  /**
   * Only OnBufferReleaseWithStreamId has a SwigExplicit form, so it alone has a native body to
   * fall back on. OnBufferRelease reaches Java only through its upcall.
   */
  public final static native void BufferCallback_OnBufferRelease(long jarg1, BufferCallback jarg1_, long jarg2);
  public final static native void BufferCallback_OnBufferReleaseWithStreamId(long jarg1, BufferCallback jarg1_, long jarg2, StreamId jarg2_, long jarg3);
  public final static native void BufferCallback_OnBufferReleaseWithStreamIdSwigExplicitBufferCallback(long jarg1, BufferCallback jarg1_, long jarg2, StreamId jarg2_, long jarg3);
  public final static native void BufferCallback_director_connect(BufferCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BufferCallback_change_ownership(BufferCallback obj, long cptr, boolean take_or_release);
  public final static native long new_BufferCallback();
  public final static native void delete_BufferInput(long jarg1);
  /**
   * Adding and removing take a BufferCallback by address and proxy. Removal is expected to pass
   * the same callback object that was added.
   */
  public final static native void BufferInput_AddBufferCallback(long jarg1, BufferInput jarg1_, long jarg2, BufferCallback jarg2_);
  public final static native void BufferInput_RemoveBufferCallback(long jarg1, BufferInput jarg1_, long jarg2, BufferCallback jarg2_);
  public final static native void BufferInput_PostAddition(long jarg1, BufferInput jarg1_, int jarg2, String jarg3);
  /**
   * StartStream and EndStream take only the receiver. The Set* calls pass plain ints, and the two
   * crop calls also pass a FloatRect by address and proxy.
   */
  public final static native void BufferInput_StartStream(long jarg1, BufferInput jarg1_);
  public final static native void BufferInput_EndStream(long jarg1, BufferInput jarg1_);
  public final static native void BufferInput_SetBufferType(long jarg1, BufferInput jarg1_, int jarg2);
  public final static native void BufferInput_SetRotation(long jarg1, BufferInput jarg1_, int jarg2);
  public final static native void BufferInput_SetInvert(long jarg1, BufferInput jarg1_, int jarg2);
  public final static native void BufferInput_SetCropWithType(long jarg1, BufferInput jarg1_, long jarg2, FloatRect jarg2_, int jarg3);
  public final static native void BufferInput_SetCrop(long jarg1, BufferInput jarg1_, long jarg2, FloatRect jarg2_);
  public final static native void BufferInput_SetBufferFormat(long jarg1, BufferInput jarg1_, int jarg2);
  public final static native void BufferInput_SetBufferSize(long jarg1, BufferInput jarg1_, int jarg2, int jarg3);
  /**
   * PostBuffer has four forms: with or without an int after the GraphicBuffer, and with or without
   * a trailing long. For example, __SWIG_3 passes only the buffer and an int, leaving the long to
   * its native default. Each form returns a long from native code.
   */
  public final static native long BufferInput_PostBuffer__SWIG_0(long jarg1, BufferInput jarg1_, long jarg2, GraphicBuffer jarg2_, long jarg3);
  public final static native long BufferInput_PostBuffer__SWIG_1(long jarg1, BufferInput jarg1_, long jarg2, GraphicBuffer jarg2_);
  public final static native long BufferInput_PostBuffer__SWIG_2(long jarg1, BufferInput jarg1_, long jarg2, GraphicBuffer jarg2_, int jarg3, long jarg4);
  public final static native long BufferInput_PostBuffer__SWIG_3(long jarg1, BufferInput jarg1_, long jarg2, GraphicBuffer jarg2_, int jarg3);
  public final static native void delete_WindowObserver(long jarg1);
  /**
   * WindowObserver has one callback and no SwigExplicit form. Native updates arrive through
   * SwigDirector_WindowObserver_OnWindowUpdated as an int and an IntRect.
   */
  public final static native void WindowObserver_OnWindowUpdated(long jarg1, WindowObserver jarg1_, int jarg2, long jarg3, IntRect jarg3_);
  public final static native void WindowObserver_director_connect(WindowObserver obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void WindowObserver_change_ownership(WindowObserver obj, long cptr, boolean take_or_release);
  public final static native long new_WindowObserver();
  public final static native void delete_RenderEngineConfig(long jarg1);
  public final static native long new_RenderEngineConfig__SWIG_0();
  /**
   * Copy form: builds a new config from the one at the given address.
   */
  public final static native long new_RenderEngineConfig__SWIG_1(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetVideoFrameAspectRatio(long jarg1, RenderEngineConfig jarg1_, float jarg2, float jarg3);
  /**
   * The two ratio arguments are bare addresses with no proxy objects, so the caller supplies
   * native memory for the native side to use. The boolean is the native result.
   */
  public final static native boolean RenderEngineConfig_GetVideoFrameAspectRatio(long jarg1, RenderEngineConfig jarg1_, long jarg2, long jarg3);
  /**
   * These two spellings form one get/set pair for an int setting. Each exact name is part of the
   * JNI binding.
   */
  public final static native int RenderEngineConfig_GetScalePolicyEplison(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetScalePocilyEplison(long jarg1, RenderEngineConfig jarg1_, int jarg2);
  public final static native int RenderEngineConfig_GetUnusedVideoFrameInterval(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetUnusedVideoFrameInterval(long jarg1, RenderEngineConfig jarg1_, int jarg2);
  /**
   * DisableProloading and GetDisablePreloading form one boolean pair. SetPreloadingColor takes
   * four or three ints, and GetPreloadingColor returns the address of a Color.
   */
  public final static native void RenderEngineConfig_DisableProloading(long jarg1, RenderEngineConfig jarg1_, boolean jarg2);
  public final static native boolean RenderEngineConfig_GetDisablePreloading(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetPreloadingColor__SWIG_0(long jarg1, RenderEngineConfig jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void RenderEngineConfig_SetPreloadingColor__SWIG_1(long jarg1, RenderEngineConfig jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native long RenderEngineConfig_GetPreloadingColor(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetLayoutEdgeMagnetic(long jarg1, RenderEngineConfig jarg1_, int jarg2);
  public final static native int RenderEngineConfig_GetLayoutEdgeMagnetic(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_EnablePboBufferInput(long jarg1, RenderEngineConfig jarg1_, boolean jarg2);
  public final static native boolean RenderEngineConfig_GetPboBufferInputEnabled(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetVideoImportAsync(long jarg1, RenderEngineConfig jarg1_, boolean jarg2);
  public final static native boolean RenderEngineConfig_GetVideoImportAsync(long jarg1, RenderEngineConfig jarg1_);
  public final static native void RenderEngineConfig_SetVideoImportThreads(long jarg1, RenderEngineConfig jarg1_, int jarg2);
  public final static native int RenderEngineConfig_GetVideoImportThreads(long jarg1, RenderEngineConfig jarg1_);
  /**
   * EnableRenderBackend takes an int and ClearRenderBackend takes none. Neither has a matching
   * getter here.
   */
  public final static native void RenderEngineConfig_EnableRenderBackend(long jarg1, RenderEngineConfig jarg1_, int jarg2);
  public final static native void RenderEngineConfig_ClearRenderBackend(long jarg1, RenderEngineConfig jarg1_);
  public final static native int RenderEngineConfig_GetCoopPictureLoadThreads(long jarg1, RenderEngineConfig jarg1_);
  public final static native long new_RenderEngine();
  public final static native void delete_RenderEngine(long jarg1);
  /**
   * The two Bootrap calls are static and take no receiver, unlike the instance calls that follow.
   */
  public final static native void RenderEngine_Bootrap();
  public final static native void RenderEngine_BootrapForCoopshareSystem();
  /**
   * Initialize and InitializeWithConfig report success as a boolean. The config form passes a
   * RenderEngineConfig by address and proxy.
   */
  public final static native boolean RenderEngine_Initialize(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_InitializeWithConfig(long jarg1, RenderEngine jarg1_, long jarg2, RenderEngineConfig jarg2_);
  public final static native void RenderEngine_Deinitialize(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_Pause(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_Resume(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_SetWindowTargetFrameRate(long jarg1, RenderEngine jarg1_, int jarg2, int jarg3);
  /**
   * CreateRenderWindow returns an int that the later window calls take as their first int
   * argument, ending with DestroyRenderWindow.
   */
  public final static native int RenderEngine_CreateRenderWindow(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_DestroyRenderWindow(long jarg1, RenderEngine jarg1_, int jarg2);
  /**
   * The Surface crosses as an android.view.Surface object. UpdateRenderWindowWithType adds an int,
   * and UpdateRenderWindowLowLatancy is a separate entry point with the same arguments as
   * UpdateRenderWindow.
   */
  public final static native boolean RenderEngine_UpdateRenderWindow(long jarg1, RenderEngine jarg1_, int jarg2, Surface jarg2_);
  public final static native boolean RenderEngine_UpdateRenderWindowWithType(long jarg1, RenderEngine jarg1_, int jarg2, Surface jarg2_, int jarg3);
  public final static native boolean RenderEngine_UpdateRenderWindowLowLatancy(long jarg1, RenderEngine jarg1_, int jarg2, Surface jarg2_);
  public final static native boolean RenderEngine_RedrawWindow__SWIG_0(long jarg1, RenderEngine jarg1_, int jarg2);
  /**
   * The second RedrawWindow form adds an int after the window id.
   */
  public final static native boolean RenderEngine_RedrawWindow__SWIG_1(long jarg1, RenderEngine jarg1_, int jarg2, int jarg3);
  public final static native boolean RenderEngine_RedrawWindowSynced(long jarg1, RenderEngine jarg1_, int jarg2);
  public final static native void RenderEngine_SetDumpFrame(long jarg1, RenderEngine jarg1_, String jarg2);
  public final static native boolean RenderEngine_CommitStreamLayout(long jarg1, RenderEngine jarg1_, long jarg2, LayoutRequest jarg2_);
  public final static native boolean RenderEngine_PauseWindowRendering(long jarg1, RenderEngine jarg1_, int jarg2);
  public final static native boolean RenderEngine_ResumeWindowRendering(long jarg1, RenderEngine jarg1_, int jarg2);
  /**
   * DrawLayout takes a GraphicBuffer and a WindowLayout, both by address and proxy, and returns a
   * boolean.
   */
  public final static native boolean RenderEngine_DrawLayout(long jarg1, RenderEngine jarg1_, long jarg2, GraphicBuffer jarg2_, long jarg3, WindowLayout jarg3_);
  /**
   * CreateStreamInput returns the address of a BufferInput for the given StreamId.
   * DestroyStreamInput takes a BufferInput back by address and proxy.
   */
  public final static native long RenderEngine_CreateStreamInput(long jarg1, RenderEngine jarg1_, long jarg2, StreamId jarg2_);
  public final static native void RenderEngine_DestroyStreamInput(long jarg1, RenderEngine jarg1_, long jarg2, BufferInput jarg2_);
  public final static native void RenderEngine_SetStreamStateCallback(long jarg1, RenderEngine jarg1_, long jarg2, StreamStateCallback jarg2_);
  /**
   * GetStreamFrameSize and GetAllRenderWindow return native addresses that a proxy wraps.
   */
  public final static native long RenderEngine_GetStreamFrameSize(long jarg1, RenderEngine jarg1_, long jarg2, StreamId jarg2_);
  public final static native boolean RenderEngine_AddWindowObserver(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3, WindowObserver jarg3_);
  public final static native boolean RenderEngine_RemoveWindowObserver(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3, WindowObserver jarg3_);
  public final static native long RenderEngine_GetAllRenderWindow(long jarg1, RenderEngine jarg1_);
  /**
   * RegisteCoopshare takes an int and a bare long with no proxy, and UnregisteCoopshare takes only
   * the int.
   */
  public final static native boolean RenderEngine_RegisteCoopshare(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3);
  public final static native boolean RenderEngine_UnregisteCoopshare(long jarg1, RenderEngine jarg1_, int jarg2);
  public final static native boolean RenderEngine_AddCoopshareRendering__SWIG_0(long jarg1, RenderEngine jarg1_, int jarg2, int jarg3);
  public final static native boolean RenderEngine_SetCoopshareMainWindow__SWIG_0(long jarg1, RenderEngine jarg1_, int jarg2, int jarg3);
  /**
   * The four RemoveCoopshareRendering forms select by one int, two ints, a CCoopshareSystem, or an
   * int plus a CCoopshareSystem.
   */
  public final static native boolean RenderEngine_RemoveCoopshareRendering__SWIG_0(long jarg1, RenderEngine jarg1_, int jarg2);
  public final static native boolean RenderEngine_AddCoopshareRendering__SWIG_1(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3, CCoopshareSystem jarg3_);
  public final static native boolean RenderEngine_SetCoopshareMainWindow__SWIG_1(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3, CCoopshareSystem jarg3_);
  public final static native boolean RenderEngine_RemoveCoopshareRendering__SWIG_1(long jarg1, RenderEngine jarg1_, int jarg2, int jarg3);
  public final static native boolean RenderEngine_RemoveCoopshareRendering__SWIG_2(long jarg1, RenderEngine jarg1_, long jarg2, CCoopshareSystem jarg2_);
  public final static native boolean RenderEngine_RemoveCoopshareRendering__SWIG_3(long jarg1, RenderEngine jarg1_, int jarg2, long jarg3, CCoopshareSystem jarg3_);
  public final static native int RenderEngine_GetRenderBackendType(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_IsHardwareBufferAvailable(long jarg1, RenderEngine jarg1_);
  public final static native boolean RenderEngine_ResetRenderBackend(long jarg1, RenderEngine jarg1_, int jarg2);
  /**
   * The BigInteger carries a 64-bit unsigned native integer, whose upper half of values a Java
   * long cannot hold. The report comes back as a Java String.
   */
  public final static native String RenderEngine_GetPerformanceReport(long jarg1, RenderEngine jarg1_, int jarg2, BigInteger jarg3);
  public final static native void RenderEngine_BenchSync(long jarg1, RenderEngine jarg1_);

  // Upcalls from native directors into the Java callback objects
  public static void SwigDirector_Logger_PrintTrace(Logger jself, int level, String message) {
    // Native code calls this when the director's PrintTrace fires. It dispatches to the Java
    // object, reaching a subclass override if there is one.
    jself.PrintTrace(level, message);
  }
  public static void SwigDirector_StreamStateCallback_OnStreamStateChanged(StreamStateCallback jself, long streamId, int state) {
    // The incoming long is a native address. The false flag marks the new StreamId wrapper as not
    // owning the native object, which stays under native control, so code that keeps the wrapper
    // after the callback relies on that object still existing.
    jself.OnStreamStateChanged(new StreamId(streamId, false), state);
  }
  public static void SwigDirector_StreamStateCallback_OnStreamSizeChanged(StreamStateCallback jself, long streamId, long size) {
    // Both arguments arrive as addresses and are wrapped without ownership: one as a StreamId and
    // the size as an IntSize.
    jself.OnStreamSizeChanged(new StreamId(streamId, false), new IntSize(size, false));
  }
  public static void SwigDirector_BufferCallback_OnBufferRelease(BufferCallback jself, long buffer) {
    // The buffer value passes through unchanged as a long; no wrapper is created for it.
    jself.OnBufferRelease(buffer);
  }
  public static void SwigDirector_BufferCallback_OnBufferReleaseWithStreamId(BufferCallback jself, long streamId, long buffer) {
    // The StreamId is wrapped without ownership, and the buffer is passed on as a raw long.
    jself.OnBufferReleaseWithStreamId(new StreamId(streamId, false), buffer);
  }
  public static void SwigDirector_WindowObserver_OnWindowUpdated(WindowObserver jself, int windowId, long rect) {
    // The window id passes through as an int, and the rect address is wrapped as a non-owning
    // IntRect.
    jself.OnWindowUpdated(windowId, new IntRect(rect, false));
  }

  /**
   * Prepares the native module for the upcalls, so that native directors can find the
   * SwigDirector_ methods of this class.
   */
  private final static native void swig_module_init();

  static {
    // Runs once, when the class is first initialized. The native library must already be loaded by
    // then; otherwise this call throws UnsatisfiedLinkError, class initialization fails, and the
    // class cannot be used.
    swig_module_init();
  }
}
