package com.lanvilio.base.view.pinchimagevie;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * The largest bitmap side the device's GPU can draw in one texture. Images with a longer side are
 * drawn from tiles (TileDrawable). init() reads the limit once at application start.
 */
public class ImageLimitUtils {

    /** Used until init() runs, and when the GPU cannot be asked. */
    public static final int DEFAULT_MAX_SIDE = 4096;

    private static int sMaxSide = DEFAULT_MAX_SIDE;

    public static synchronized void init() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, new int[2], 0, new int[2], 1)) {
                return;
            }
            EGLConfig[] configs = new EGLConfig[1];
            int[] num = new int[1];
            int[] attrs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
            if (EGL14.eglChooseConfig(display, attrs, 0, configs, 0, 1, num, 0) && num[0] > 0) {
                EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
                if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                    int[] size = new int[1];
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                    if (size[0] > 0) {
                        sMaxSide = size[0];
                    }
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                }
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
            }
            EGL14.eglTerminate(display);
        } catch (Throwable e) {
            sMaxSide = DEFAULT_MAX_SIDE;
        }
    }

    public static int getMaxSide() {
        return sMaxSide;
    }
}
