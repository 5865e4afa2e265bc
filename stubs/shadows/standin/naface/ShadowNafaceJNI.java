// Stand-in for the native renderer (naface nafaceJNI): a Robolectric shadow that keeps the render windows (surface,
// paused, the streams of the last committed layout), the stream inputs and the frame each one holds; a new frame
// releases the one it replaces through the input's buffer callbacks, and a stream is reported Ready on its first frame
// and Clear when its input goes. A frame's picture size is kept as drawn (an odd number of quarter turns set on the
// input with SetRotation swaps width and height): the stream's callbacks hear it when it changes, and the stream's
// frame size is answered from its input. A picture posted with a policy (a shared cursor) is held with its size too.
// Nothing is drawn.
package standin.naface;

import android.view.Surface;

import com.lanvilio.naface.jni.BufferCallback;
import com.lanvilio.naface.jni.BufferInput;
import com.lanvilio.naface.jni.GraphicBuffer;
import com.lanvilio.naface.jni.IntSize;
import com.lanvilio.naface.jni.LayoutRequest;
import com.lanvilio.naface.jni.RenderEngine;
import com.lanvilio.naface.jni.StreamId;
import com.lanvilio.naface.jni.StreamState;
import com.lanvilio.naface.jni.StreamStateCallback;
import com.lanvilio.naface.jni.WindowLayout;
import com.lanvilio.naface.jni.nafaceJNI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The renderer is one per process, like the RenderingEngine singleton that drives it, so its state is not reset
 * between tests; handles are never reused.
 */
@Implements(nafaceJNI.class)
public class ShadowNafaceJNI {
    /** A render window: the surface it draws on, whether it is paused, and the streams it shows. */
    public static final class Window {
        public volatile Surface surface;
        public volatile boolean paused;
        public volatile List<String> streams = new ArrayList<>();
    }

    /** A stream input: its stream, its buffer callbacks and the frame it holds (0 for none). */
    public static final class Input {
        public final String stream;
        final StreamId id;
        final List<BufferCallback> callbacks = new ArrayList<>();
        public volatile long frame;
        public volatile int posted;
        public volatile String addition;
        /** The size of the picture posted last, as drawn: turned by the input's rotation. */
        public volatile int width;
        public volatile int height;
        /** The rotation set on the input, in quarter turns (the app's 0 to 3). */
        volatile int rotation;

        Input(String stream, StreamId id) {
            this.stream = stream;
            this.id = id;
        }
    }

    private static long sNextHandle = 1;
    private static int sNextWindow = 1;
    private static final Map<Long, Object[]> sStreamIds = new ConcurrentHashMap<>();
    private static final Map<Integer, Window> sWindows = new ConcurrentHashMap<>();
    private static final Map<Long, Input> sInputs = new ConcurrentHashMap<>();
    private static final Map<Long, Object[]> sLayouts = new ConcurrentHashMap<>();
    private static StreamStateCallback sStateCallback;
    /** Memory buffers (a frame's or a cursor's picture) and sizes: width and height by handle. */
    private static final Map<Long, int[]> sBuffers = new ConcurrentHashMap<>();

    private static synchronized long handle() {
        return sNextHandle++;
    }

    // stream ids: {identify, userId, talkId, type}
    private static long newStreamId(String identify, int userId, int talkId, int type) {
        long h = handle();
        sStreamIds.put(h, new Object[]{identify, userId, talkId, type});
        return h;
    }

    private static Object[] fields(long h) {
        Object[] f = sStreamIds.get(h);
        return f != null ? f : new Object[]{"", 0, 0, 0};
    }

    /** The key a stream is known by: its identify, else talk/user/type. */
    public static String key(String identify, int talkId, int userId, int type) {
        return identify != null && !identify.isEmpty() ? identify + "/" + type : talkId + "/" + userId + "/" + type;
    }

    private static String key(long h) {
        Object[] f = fields(h);
        return key((String) f[0], (int) f[2], (int) f[1], (int) f[3]);
    }

    @Implementation
    protected static long new_StreamId__SWIG_0() {
        return newStreamId("", 0, 0, 0);
    }

    @Implementation
    protected static long new_StreamId__SWIG_1(int userId, int talkId, int type) {
        return newStreamId("", userId, talkId, type);
    }

    @Implementation
    protected static long new_StreamId__SWIG_2(String identify) {
        return newStreamId(identify, 0, 0, 0);
    }

    @Implementation
    protected static long new_StreamId__SWIG_3(long other, StreamId self) {
        Object[] f = fields(other);
        return newStreamId((String) f[0], (int) f[1], (int) f[2], (int) f[3]);
    }

    @Implementation
    protected static void delete_StreamId(long h) {
        sStreamIds.remove(h);
    }

    @Implementation
    protected static String StreamId_identify_get(long h, StreamId self) {
        return (String) fields(h)[0];
    }

    @Implementation
    protected static void StreamId_identify_set(long h, StreamId self, String value) {
        fields(h)[0] = value;
    }

    @Implementation
    protected static int StreamId_userId_get(long h, StreamId self) {
        return (int) fields(h)[1];
    }

    @Implementation
    protected static void StreamId_userId_set(long h, StreamId self, int value) {
        fields(h)[1] = value;
    }

    @Implementation
    protected static int StreamId_talkId_get(long h, StreamId self) {
        return (int) fields(h)[2];
    }

    @Implementation
    protected static void StreamId_talkId_set(long h, StreamId self, int value) {
        fields(h)[2] = value;
    }

    @Implementation
    protected static int StreamId_type_get(long h, StreamId self) {
        return (int) fields(h)[3];
    }

    @Implementation
    protected static void StreamId_type_set(long h, StreamId self, int value) {
        fields(h)[3] = value;
    }

    // windows

    @Implementation
    protected static synchronized int RenderEngine_CreateRenderWindow(long engine, RenderEngine self) {
        int id = sNextWindow++;
        sWindows.put(id, new Window());
        return id;
    }

    @Implementation
    protected static boolean RenderEngine_DestroyRenderWindow(long engine, RenderEngine self, int windowId) {
        return sWindows.remove(windowId) != null;
    }

    @Implementation
    protected static boolean RenderEngine_UpdateRenderWindow(long engine, RenderEngine self, int windowId, Surface surface) {
        Window window = sWindows.get(windowId);
        if (window == null) {
            return false;
        }
        window.surface = surface;
        return true;
    }

    @Implementation
    protected static boolean RenderEngine_UpdateRenderWindowLowLatancy(long engine, RenderEngine self, int windowId, Surface surface) {
        return RenderEngine_UpdateRenderWindow(engine, self, windowId, surface);
    }

    @Implementation
    protected static boolean RenderEngine_PauseWindowRendering(long engine, RenderEngine self, int windowId) {
        Window window = sWindows.get(windowId);
        if (window != null) {
            window.paused = true;
        }
        return window != null;
    }

    @Implementation
    protected static boolean RenderEngine_ResumeWindowRendering(long engine, RenderEngine self, int windowId) {
        Window window = sWindows.get(windowId);
        if (window != null) {
            window.paused = false;
        }
        return window != null;
    }

    // layouts: a request holds window layouts, a window layout holds the streams added to it

    @Implementation
    protected static long new_LayoutRequest() {
        return handle();
    }

    @Implementation
    protected static long LayoutRequest_MakeWindowLayout(long request, LayoutRequest self, int windowId) {
        long h = handle();
        sLayouts.put(h, new Object[]{request, windowId, new ArrayList<String>()});
        return h;
    }

    @SuppressWarnings("unchecked")
    @Implementation
    protected static boolean WindowLayout_AddStream(long layout, WindowLayout self, long stream, StreamId id, long rect,
            com.lanvilio.naface.jni.FloatRect r, long options, com.lanvilio.naface.jni.DisplayOptions o) {
        Object[] l = sLayouts.get(layout);
        if (l == null) {
            return false;
        }
        ((List<String>) l[2]).add(key(stream));
        return true;
    }

    @SuppressWarnings("unchecked")
    @Implementation
    protected static boolean RenderEngine_CommitStreamLayout(long engine, RenderEngine self, long request, LayoutRequest r) {
        boolean any = false;
        for (Map.Entry<Long, Object[]> e : sLayouts.entrySet()) {
            Object[] l = e.getValue();
            if ((long) l[0] != request) {
                continue;
            }
            Window window = sWindows.get((int) l[1]);
            if (window != null) {
                window.streams = new ArrayList<>((List<String>) l[2]);
                any = true;
            }
            sLayouts.remove(e.getKey());
        }
        return any;
    }

    // stream inputs and frames

    @Implementation
    protected static long RenderEngine_CreateStreamInput(long engine, RenderEngine self, long stream, StreamId id) {
        long h = handle();
        sInputs.put(h, new Input(key(stream), new StreamId(id)));
        return h;
    }

    @Implementation
    protected static void BufferInput_AddBufferCallback(long input, BufferInput self, long cb, BufferCallback callback) {
        Input in = sInputs.get(input);
        if (in != null && callback != null) {
            in.callbacks.add(callback);
        }
    }

    private static long post(long input, long frame, GraphicBuffer b) {
        Input in = sInputs.get(input);
        if (in == null) {
            return 0;
        }
        long old = in.frame;
        in.frame = frame;
        in.posted++;
        if (in.posted == 1 && sStateCallback != null) {
            sStateCallback.OnStreamStateChanged(in.id, StreamState.Ready);
        }
        if (b != null) {
            boolean turned = in.rotation % 2 != 0;
            int width = turned ? b.getHeight() : b.getWidth();
            int height = turned ? b.getWidth() : b.getHeight();
            if (width != in.width || height != in.height) {
                in.width = width;
                in.height = height;
                if (sStateCallback != null) {
                    sStateCallback.OnStreamSizeChanged(in.id, new IntSize(in.width, in.height));
                }
            }
        }
        if (old != 0) {
            release(in, old);
        }
        return 1;
    }

    private static void release(Input in, long frame) {
        for (BufferCallback callback : in.callbacks) {
            callback.OnBufferRelease(frame);
        }
    }

    @Implementation
    protected static void BufferInput_SetRotation(long input, BufferInput self, int rotation) {
        Input in = sInputs.get(input);
        if (in != null) {
            in.rotation = rotation;
        }
    }

    @Implementation
    protected static long BufferInput_PostBuffer__SWIG_0(long input, BufferInput self, long buffer, GraphicBuffer b, long frame) {
        return post(input, frame, b);
    }

    /** An empty frame: the input shows nothing and gives back what it held. */
    @Implementation
    protected static long BufferInput_PostBuffer__SWIG_1(long input, BufferInput self, long buffer, GraphicBuffer b) {
        return post(input, 0, null);
    }

    /** A picture that the input holds until the next post: the buffer stands for the frame. */
    @Implementation
    protected static long BufferInput_PostBuffer__SWIG_3(long input, BufferInput self, long buffer, GraphicBuffer b, int policy) {
        return post(input, buffer, b);
    }

    @Implementation
    protected static long new_MemoryBuffer() {
        long h = handle();
        sBuffers.put(h, new int[2]);
        return h;
    }

    @Implementation
    protected static long MemoryBuffer_SWIGUpcast(long h) {
        return h;
    }

    @Implementation
    protected static void delete_MemoryBuffer(long h) {
        sBuffers.remove(h);
    }

    @Implementation
    protected static int GraphicBuffer_width_get(long h, GraphicBuffer self) {
        return sBuffers.getOrDefault(h, new int[2])[0];
    }

    @Implementation
    protected static void GraphicBuffer_width_set(long h, GraphicBuffer self, int value) {
        sBuffers.getOrDefault(h, new int[2])[0] = value;
    }

    @Implementation
    protected static int GraphicBuffer_height_get(long h, GraphicBuffer self) {
        return sBuffers.getOrDefault(h, new int[2])[1];
    }

    @Implementation
    protected static void GraphicBuffer_height_set(long h, GraphicBuffer self, int value) {
        sBuffers.getOrDefault(h, new int[2])[1] = value;
    }

    @Implementation
    protected static long new_IntSize__SWIG_0(int width, int height) {
        long h = handle();
        sBuffers.put(h, new int[]{width, height});
        return h;
    }

    @Implementation
    protected static void delete_IntSize(long h) {
        sBuffers.remove(h);
    }

    @Implementation
    protected static int IntSize_width_get(long h, IntSize self) {
        return sBuffers.getOrDefault(h, new int[2])[0];
    }

    @Implementation
    protected static int IntSize_height_get(long h, IntSize self) {
        return sBuffers.getOrDefault(h, new int[2])[1];
    }

    /** The size of the frame that the stream's input (the newest one) holds last; 0x0 without one. */
    @Implementation
    protected static long RenderEngine_GetStreamFrameSize(long engine, RenderEngine self, long stream, StreamId id) {
        List<Input> inputs = inputs(key(stream));
        Input in = inputs.isEmpty() ? new Input("", null) : inputs.get(inputs.size() - 1);
        return new_IntSize__SWIG_0(in.width, in.height);
    }

    @Implementation
    protected static void BufferInput_PostAddition(long input, BufferInput self, int type, String info) {
        Input in = sInputs.get(input);
        if (in != null) {
            in.addition = info;
        }
    }

    @Implementation
    protected static void RenderEngine_DestroyStreamInput(long engine, RenderEngine self, long input, BufferInput b) {
        Input in = sInputs.remove(input);
        if (in == null) {
            return;
        }
        if (in.frame != 0) {
            release(in, in.frame);
        }
        if (sStateCallback != null) {
            sStateCallback.OnStreamStateChanged(in.id, StreamState.Clear);
        }
    }

    @Implementation
    protected static void RenderEngine_SetStreamStateCallback(long engine, RenderEngine self, long cb, StreamStateCallback callback) {
        sStateCallback = callback;
    }

    /** The window created last. */
    public static synchronized int lastWindow() {
        return sNextWindow - 1;
    }

    public static Window window(int windowId) {
        return sWindows.get(windowId);
    }

    /** The inputs of a stream (see key), oldest first. */
    public static List<Input> inputs(String stream) {
        List<Input> list = new ArrayList<>();
        for (Map.Entry<Long, Input> e : new java.util.TreeMap<>(sInputs).entrySet()) {
            if (e.getValue().stream.equals(stream)) {
                list.add(e.getValue());
            }
        }
        return list;
    }
}
