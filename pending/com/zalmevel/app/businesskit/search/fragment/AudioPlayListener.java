/*
 * Ties audio playback events for one voice message row in the search results to that row's views.
 * Start swaps the play-state icon to the suspend drawable, and stop, pause and completion set it
 * back to play. getProgress stores the active MediaPlayer on the adapter's fragment and seeks it
 * to the seek bar's position. It then hands player, row and message to access$7400. Each instance
 * holds one adapter, row holder and message, so it belongs to the row it was built for.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.media.MediaPlayer;
import android.net.Uri;

import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.audio.AudioPlayManager;
import com.zalmevel.app.imkit.audio.IAudioPlayListener;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

class AudioPlayListener implements IAudioPlayListener {

    final SearchResultFragment.MessageAdapter outer;
    final SearchResultFragment.ViewHolder viewHolder;
    final UIMessage message;

    AudioPlayListener(final SearchResultFragment.MessageAdapter outer, final SearchResultFragment.ViewHolder viewHolder, final UIMessage message) {
        this.outer = outer;
        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public void onStart(Uri uri) {
        viewHolder.playStates.setImageResource(R.drawable.icon_voice_suspend);
    }

    @Override
    public void onStop(Uri uri) {
        viewHolder.playStates.setImageResource(R.drawable.icon_voice_play);
    }

    @Override
    public void onComplete(Uri uri) {
        SearchResultFragment.MessageAdapter.access$7300(outer);
        //播放完毕，将mediaplay位置重置
        MediaPlayer currentMediaPlayer = AudioPlayManager.getInstance().get_mediaPlayer();
        // The reset runs only when the manager still holds a player. Without one, playTime and the
        // seek bar keep their values, but the icon is still set back to play below.
        if (currentMediaPlayer != null) {
            currentMediaPlayer.seekTo(0);
            message.playTime = 0L;
            viewHolder.seek_bar.setProgress(0);
        }
        viewHolder.playStates.setImageResource(R.drawable.icon_voice_play);
    }

    @Override
    public void getProgress(MediaPlayer _mediaPlayer, Uri uri) {
        SearchResultFragment.access$7202(outer.fragment, _mediaPlayer);
        int progress = viewHolder.seek_bar.getProgress();
        // A bar at 0 needs no seek. A bar already moved to, say, 5000 makes the new player resume
        // at 5000 ms instead of the start.
        if (progress != 0) {
            SearchResultFragment.access$7200(outer.fragment).seekTo(progress);
        }
        SearchResultFragment.MessageAdapter.access$7300(outer);
        SearchResultFragment.MessageAdapter.access$7400(outer, _mediaPlayer, viewHolder, message);
    }

    @Override
    public void onPause(Uri uri) {
        viewHolder.playStates.setImageResource(R.drawable.icon_voice_play);
    }

    @Override
    public void onError() {
        // Only a short toast is shown, and the icon keeps whatever state it last had.
        AppToast.toastShort(LanguageUtil.getTextFromId("219256", "网络异常或接口请求失败"));
    }
}
