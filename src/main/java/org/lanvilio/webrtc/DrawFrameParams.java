/*
 * Bundles what one draw call needs: a draw type, either a single texture id or an array of YUV
 * texture ids, a texture matrix, and the frame size.
 */
package org.lanvilio.webrtc;

import java.util.Arrays;

public class DrawFrameParams {
    private int mTextureId;
    private int[] mYuvTextures;

    /**
     * Stored by reference, not copied, so later changes to the caller's array show through
     * getTexMatrix.
     */
    private float[] texMatrix;
    private int frameWidth;
    private int frameHeight;

    private DrawType mDrawType;

    /**
     * Single-texture form; mYuvTextures stays null.
     */
    public DrawFrameParams(DrawType drawType,int textureId, float[] texMatrix, int frameWidth, int frameHeight) {
        mTextureId = textureId;
        this.texMatrix = texMatrix;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        mDrawType = drawType;
    }

    /**
     * Texture-array form; mTextureId stays 0, so getTextureId returns 0 for objects made this way.
     */
    public DrawFrameParams(DrawType drawType,int[] textures, float[] texMatrix, int frameWidth, int frameHeight) {
        mYuvTextures = textures;
        this.texMatrix = texMatrix;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        mDrawType = drawType;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    public int[] getYuvTextures() {
        return mYuvTextures;
    }

    @Override
    public String toString() {
        return "DrawFrameParams{" +
                "mDrawType=" + mDrawType +
                ", mTextureId=" + mTextureId +
                ", mYuvTextures=" + Arrays.toString(mYuvTextures) +
                ", texMatrix=" + Arrays.toString(texMatrix) +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                '}';
    }

    /**
     * Neither constructor checks the draw type, so each accepts any of the three values.
     */
    public enum DrawType{
        YUV,
        OES,
        RGB,
    }
}
