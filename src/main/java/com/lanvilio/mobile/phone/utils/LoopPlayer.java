/*
 * Plays one raw audio resource on a loop through a MediaPlayer set to a given stream type. The
 * constructor builds the player, start prepares it asynchronously and begins playback from the
 * prepared callback, and stop releases it for good.
 */
package com.lanvilio.mobile.phone.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;

public class LoopPlayer {
    private static final String TAG = "LoopPlayer";
    private MediaPlayer mPlayer;
    private Context context;
    private int resId;
    private int streamType;

    public LoopPlayer(Context context, int resId, int streamType) {
        this.context = context;
        this.resId = resId;
        this.streamType = streamType;
        this.mPlayer = initPlayer();
    }

    /**
     * Returns null when the resource cannot be opened or the data source is rejected; start then
     * does nothing.
     */
    private MediaPlayer initPlayer() {
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            if (afd == null) {
                return null;
            }
            MediaPlayer player = new MediaPlayer();
            player.setLooping(true);
            player.setAudioStreamType(streamType);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            return player;
        } catch (IOException e) {
            YLog.e(TAG, "create failed:", e);
        } catch (IllegalArgumentException e) {
            YLog.e(TAG, "create failed:", e);
        } catch (SecurityException e) {
            YLog.e(TAG, "create failed:", e);
        }
        return null;
    }

    public void start() {
        // Calling start while already playing tears the player down and rebuilds it, so playback
        // restarts from the beginning instead of calling prepareAsync on a playing player, which
        // MediaPlayer rejects.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = initPlayer();
        }

        if (mPlayer != null) {
            try {
                mPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                // Already preparing; onPrepared will start playback.
                YLog.e(TAG, "prepare skipped:", e);
            }
            //播放器准备好之后才会回调播放
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback begins only once preparation finishes, on this callback, not inside
                    // start itself.
                    mPlayer.start();
                }
            });
        }
    }

    public void stop() {
        if (mPlayer != null) {
            // After release the field is null, so a later start on this instance does nothing; a
            // new LoopPlayer is needed to play again.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
