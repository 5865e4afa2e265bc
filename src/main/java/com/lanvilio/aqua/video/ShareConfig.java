/*
 * Pairs a direction and a share mode as two ints with chaining setters.
 */
package com.lanvilio.aqua.video;

public final class ShareConfig 
{
    public ShareConfig()
    {
        mDirection = 0;
        // Defaults to -1, the value of ShareMode.Invalid, while direction starts at zero. The full
        // constructor applies no such default.
        mShareMode = -1;
    }
    public ShareConfig(int Direction, int ShareMode)
    {
        mDirection = Direction;
        mShareMode = ShareMode;
    }

    public String toString()
    {
        String jstr = String.format("ShareConfig{direction=%s",mDirection);
        jstr += String.format(",shareMode=%s",mShareMode);
        jstr += ",}";
        return jstr;
    }
    public int getDirection() {return mDirection;}
    public ShareConfig setDirection(int Direction) {mDirection = Direction; return this;}
    private int mDirection;
    public int getShareMode() {return mShareMode;}
    public ShareConfig setShareMode(int ShareMode) {mShareMode = ShareMode; return this;}
    private int mShareMode;
}
