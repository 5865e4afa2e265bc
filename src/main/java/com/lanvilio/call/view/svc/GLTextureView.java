package com.lanvilio.call.view.svc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView drawn by a Renderer on its own GL thread, in the manner of GLSurfaceView: the
 * renderer draws when asked (render mode 0) or continuously (render mode 1).
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private Renderer mRenderer;
    private int mClientVersion = 2;
    private int[] mConfigSpec = {8, 8, 8, 8, 16, 0};
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;
    private HandlerThread mThread;
    private Handler mHandler;
    private EGL10 mEgl;
    private EGLDisplay mDisplay;
    private EGLContext mContext;
    private EGLSurface mSurface;
    private GL10 mGl;
    private final List<Runnable> mEventQueue = new ArrayList<>();

    private final Runnable mDrawTask = new Runnable() {
        @Override
        public void run() {
            if (mGl == null) {
                return;
            }
            synchronized (mEventQueue) {
                for (Runnable event : mEventQueue) {
                    event.run();
                }
                mEventQueue.clear();
            }
            mRenderer.onDrawFrame(mGl);
            mEgl.eglSwapBuffers(mDisplay, mSurface);
            Handler handler = mHandler;
            if (mRenderMode == RENDERMODE_CONTINUOUSLY && handler != null) {
                handler.post(this);
            }
        }
    };

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        mClientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        mConfigSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
        requestRender();
    }

    /** Runs the event on the GL thread before the next frame, once a context exists. */
    public void queueEvent(Runnable event) {
        synchronized (mEventQueue) {
            mEventQueue.add(event);
        }
        requestRender();
    }

    public void requestRender() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDrawTask);
            mHandler.post(mDrawTask);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mThread = new HandlerThread("GLTextureView");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.post(() -> {
            EGLConfig config = createContext(surface);
            if (mGl != null) {
                mRenderer.onSurfaceCreated(mGl, config);
                mRenderer.onSurfaceChanged(mGl, width, height);
            }
        });
        requestRender();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mGl != null) {
                    mRenderer.onSurfaceChanged(mGl, width, height);
                }
            });
            requestRender();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDrawTask);
            mHandler.post(this::releaseContext);
            mThread.quitSafely();
            mHandler = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private EGLConfig createContext(SurfaceTexture surface) {
        mEgl = (EGL10) EGLContext.getEGL();
        mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        mEgl.eglInitialize(mDisplay, new int[2]);
        int[] attribs = {EGL10.EGL_RED_SIZE, mConfigSpec[0], EGL10.EGL_GREEN_SIZE, mConfigSpec[1],
                EGL10.EGL_BLUE_SIZE, mConfigSpec[2], EGL10.EGL_ALPHA_SIZE, mConfigSpec[3],
                EGL10.EGL_DEPTH_SIZE, mConfigSpec[4], EGL10.EGL_STENCIL_SIZE, mConfigSpec[5],
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!mEgl.eglChooseConfig(mDisplay, attribs, configs, 1, count) || count[0] == 0) {
            return null;
        }
        mContext = mEgl.eglCreateContext(mDisplay, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, mClientVersion, EGL10.EGL_NONE});
        mSurface = mEgl.eglCreateWindowSurface(mDisplay, configs[0], surface, null);
        if (mContext == null || mSurface == null || !mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            return null;
        }
        mGl = (GL10) mContext.getGL();
        return configs[0];
    }

    private void releaseContext() {
        if (mEgl != null && mDisplay != null) {
            mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (mSurface != null) {
                mEgl.eglDestroySurface(mDisplay, mSurface);
            }
            if (mContext != null) {
                mEgl.eglDestroyContext(mDisplay, mContext);
            }
            mEgl.eglTerminate(mDisplay);
        }
        mGl = null;
    }
}
