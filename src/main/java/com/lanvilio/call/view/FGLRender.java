/*
 * GLES 2.0 renderer that draws a single cursor bitmap into a viewport placed at the cursor's
 * position inside the view. onFrame, called from the frame source, copies the native pixel data
 * into a new ARGB bitmap and computes the viewport origin and scale under the instance lock, then
 * asks its IRender owner to request a draw. onDrawFrame, on the GL thread, uploads that bitmap to
 * a texture and hands it to GLImageHandler. clearImage and startDraw flip a volatile flag that
 * reduces each draw to clearing the surface.
 */
package com.lanvilio.call.view;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.lanvilio.aqua.video.CursorFrame;
import com.lanvilio.call.utils.OpenGlUtils;
import com.lanvilio.call.view.svc.GLTextureView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.lanvilio.webrtc.JniCommon;

/**
 * Renders the remote cursor image at its position on the shared screen.
 */
public class FGLRender implements GLTextureView.Renderer {
    static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Pairs each CUBE vertex with a texture coordinate whose t runs opposite to y, so the bitmap's
     * first row lands at the top of the quad.
     */
    public final static float TEXTURE_NO_ROTATION[] = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    private FloatBuffer mGLCubeBuffer;
    private FloatBuffer mGLTextureBuffer;

    private int mImageWidth;
    private int mImageHeight;

    /**
     * Written from the UI thread and read on the GL thread, hence volatile.
     */
    private volatile boolean mClearImage;
    /**
     * -1 means no texture exists yet; OpenGlUtils gets the old id back on each load.
     */
    private int mGLTextureId = -1;
    private GLImageHandler mGLImageHandler;
    private Bitmap     bitmap;

    public FGLRender() {
        mGLImageHandler = new GLImageHandler();
    }

    // Stores the cursor bitmap and its position scaled to the view size, then requests a render
    public void onFrame(CursorFrame frame, float scale, int parentWidth, int parentHeight) {
        // A zero scale means the owning view has not yet seen a share frame and has no ratio.
        if (scale == 0) {
            return;
        }
        // An all-zero rectangle carries no cursor image; skipping it also avoids creating a 0x0
        // bitmap, which Bitmap.createBitmap rejects.
        if (frame.getTop() == 0 && frame.getBottom() == 0 && frame.getLeft() == 0 && frame
                .getRight() == 0) {
            return;
        }
        ByteBuffer buffer = JniCommon.nativeCreateByteBuffer(frame.getData().getData(), frame.getData().getSize());

        synchronized (this) {
            // Example: left 100 and right 132 give a 32-pixel wide image.
            mImageWidth = frame.getRight() - frame.getLeft();
            mImageHeight = frame.getBottom() - frame.getTop();

            int sw = frame.getMonitorWidth();
            int sh = frame.getMonitorHeight();

            // Ratios map monitor pixels to view pixels, and mY counts from the bottom because GL
            // viewports start bottom-left. Example: monitor 1920x1080 and view 960x540 give ratio
            // 0.5; left 100 and bottom 200 give mX 50 and mY (1080-200)*0.5 = 440.
            ratioX = (float) parentWidth / sw;
            ratioY = (float) parentHeight / sh;
            mX = (int) (frame.getLeft() * ratioX);
            mY = (int) ((frame.getMonitorHeight() - frame.getBottom()) * ratioY);

            bitmap = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
            // The native buffer must hold at least width*height*4 bytes for this copy.
            bitmap.copyPixelsFromBuffer(buffer);
        }
        if (render != null) {
            render.render();
        }
    }

    private int   mX;
    private int   mY;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        mGLImageHandler.init();
        // Four bytes per float, in a direct buffer with native byte order as GL expects.
        mGLCubeBuffer = ByteBuffer.allocateDirect(CUBE.length
                * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLCubeBuffer.put(CUBE).position(0);

        mGLTextureBuffer = ByteBuffer.allocateDirect(TEXTURE_NO_ROTATION.length
                * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureBuffer.put(TEXTURE_NO_ROTATION).position(0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing to fully transparent lets the content under the non-opaque view show wherever
        // the cursor is not drawn.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (mClearImage) {
            return;
        }

        synchronized (this) {
            // The full-screen quad is squeezed into a cursor-sized viewport; for example a 32x32
            // cursor at ratio 0.5 gets a 16x16 viewport.
            GLES20.glViewport(mX, mY, (int) (mImageWidth * ratioX), (int) (mImageHeight * ratioX));
            if (bitmap != null) {
                mGLTextureId = OpenGlUtils.loadTexture(bitmap, mGLTextureId, false);

                mGLImageHandler.onDraw(mGLTextureId, mGLCubeBuffer, mGLTextureBuffer);
            }
        }

    }

    public synchronized void reloadTexture(){
        // Rebuilds the texture from the last bitmap. FGLView queues this on the GL thread on
        // reattach when GLImageHandler is already initialised.
        mGLTextureId = OpenGlUtils.reloadTexture(bitmap);
    }

    public void setRender(FGLRender.IRender render) {
        this.render = render;
    }

    private FGLRender.IRender render;

    private float ratioX;
    private float ratioY;

    /**
     * Stops drawing the image; following frames only clear the surface.
     */
    public void clearImage() {
        mClearImage = true;
    }

    public void startDraw() {
        mClearImage = false;
    }

    public interface IRender {
        void render();
    }

}
