/*
 * Plays one raw audio resource in an endless loop on a chosen audio stream. The constructor
 * prepares the player synchronously. start begins playback at most once per instance. stop
 * releases the player for good, after which start does nothing.
 */
package com.lanvilio.call.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;

public class LoopPlayer {
    private static final String TAG = "LoopPlayer";

    private MediaPlayer mPlayer;
    private boolean mIsStarted;

    /**
     * Any failure while creating or preparing is logged and swallowed. If create returns null,
     * setLooping throws and mPlayer stays null, so start and stop do nothing.
     */
    public LoopPlayer(Context context, int resId, int streamType) {
        try {
            mPlayer = create(context, resId);
            mPlayer.setLooping(true);
            mPlayer.setAudioStreamType(streamType);
            mPlayer.prepare();
        } catch (Exception e) {
            YLog.e(TAG, "LoopPlayer create failed:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the resource's byte range through a file descriptor, which is closed once the data
     * source is set. Returns null when no descriptor is available or on a caught I/O, argument or
     * security error.
     */
    private static MediaPlayer create(Context context, int resId){
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            if (afd == null) return null;

            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            return mp;
        } catch (IOException ex) {
            YLog.e(TAG, "create failed:", ex);
        } catch (IllegalArgumentException ex) {
            YLog.e(TAG, "create failed:", ex);
        } catch (SecurityException ex) {
            YLog.e(TAG, "create failed:", ex);
        }

        return null;
    }

    public void start() {
        // mIsStarted is never cleared, so any later call is ignored.
        if (mPlayer != null && !mIsStarted){
            mIsStarted = true;

            mPlayer.start();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
