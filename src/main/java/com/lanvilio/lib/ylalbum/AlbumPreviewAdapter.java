/*
 * Feeds a ViewPager with full-screen previews of a UriImage list, one inflated page per position.
 * Images (type 0) are loaded at full size unless marked too large; other types get a VideoView
 * that shows its first frame and is played or paused by touching an overlay. destroyItem releases
 * GIF or tile drawables and suspends the video, while mReplaced decides whether a data change
 * rebuilds the existing pages. Page clicks, plays and pauses are reported to the optional
 * OnItemClickListener, with the position read back from a keyed view tag.
 */
package com.lanvilio.lib.ylalbum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.view.pinchimagevie.TileDrawable;
import com.lanvilio.lib.ylalbum.model.UriImage;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

class AlbumPreviewAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Created here and never reassigned; updates only clear and refill it.
     */
    private List<UriImage> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * True only during the notifyDataSetChanged call in updateData, which is when getItemPosition
     * reports every page as gone.
     */
    private boolean mReplaced;

    public AlbumPreviewAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<UriImage> datas) {
        mList.clear();
        if (datas != null && !datas.isEmpty()) {
            mList.addAll(datas);
        }
        // Pages already built show items of the old list, so they are all rebuilt.
        mReplaced = true;
        notifyDataSetChanged();
        // Reset at once so later notifications, such as from addData, keep the pages already
        // built.
        mReplaced = false;
    }

    public void addData(List<UriImage> datas) {
        if (datas != null && !datas.isEmpty()) {
            mList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so a caller that changes it must still notify the adapter.
     */
    public List<UriImage> getDataList() {
        return mList;
    }

    /**
     * Out-of-range positions give null instead of throwing; with three items, position 3 or -1
     * returns null.
     */
    public UriImage getItem(int position) {
        UriImage uriImage = null;
        if (mList != null && (position >= 0) && (position < mList.size())) {
            uriImage = mList.get(position);
        }
        return uriImage;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Appending keeps the pages already built, so a playing video or a zoom stays.
        return mReplaced ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view that instantiateItem returned, so identity is the match.
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // GIF and tile drawables are recycled to free their memory and then detached, so the
        // ImageView never draws a recycled drawable; other drawable types are left as they are.
        View view = (View) object;
        ImageView imageView = view.findViewById(R.id.icon);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).recycle();
            imageView.setImageDrawable(null);
        } else if (drawable instanceof TileDrawable) {
            ((TileDrawable) drawable).recycle();
            imageView.setImageDrawable(null);
        }

        // Listeners are detached before suspend so a destroyed page's player cannot call back into
        // the adapter's listener.
        final VideoView videoView = view.findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView.suspend();
        }
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.album_lib_item_album_preview, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        View videoContainer = view.findViewById(R.id.view_container);
        final VideoView videoView = view.findViewById(R.id.video_view);
        final View playIcon = view.findViewById(R.id.icon_play);
        final View pauseListener = view.findViewById(R.id.pause_listener);
        // 加载数据
        UriImage uriImage = mList.get(position);
        if (uriImage.getType() == 0) {
            imageView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            if (!uriImage.isTooLarge()) {
                SimpleImageLoaderUtils.loadLocalImage(imageView, uriImage.getPath(), true, true, true);
            } else {
                // 图片太大则直接显示默认图片，不加载原图
                imageView.setImageResource(R.drawable.bs_default_picture);
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            // Seeking to 1 ms after prepare and after completion puts the first frame on screen
            // instead of a blank surface, and completion also brings back the play icon.
            videoView.setVideoPath(uriImage.getPath());
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.seekTo(1);
                    playIcon.setVisibility(View.VISIBLE);
                    if (mItemClickListener != null) {
                        mItemClickListener.onPauseVideo();
                    }
                }
            });
            videoView.setOnErrorListener(errorListener);
            // Links the play icon to this page's VideoView; the touch handler compares the tag
            // before it plays anything.
            playIcon.setTag(videoView);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.seekTo(1);
                }
            });
            // On ACTION_DOWN a hidden play icon means the video is playing, so it pauses; a
            // visible icon leads to play. Other actions return false.
            pauseListener.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    boolean actionHandled = false;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (playIcon.getVisibility() != View.VISIBLE) {
                            videoView.pause();
                            playIcon.setVisibility(View.VISIBLE);
                            actionHandled = true;
                            if (mItemClickListener != null) {
                                mItemClickListener.onPauseVideo();
                            }
                        } else if (videoView != null) {
                            if (videoView == playIcon.getTag()) {
                                // When the position equals the duration, resume is called instead
                                // of start.
                                if (videoView.getCurrentPosition() == videoView.getDuration()) {
                                    videoView.resume();
                                } else {
                                    videoView.start();
                                }
                                playIcon.setVisibility(View.GONE);
                                actionHandled = true;
                                if (mItemClickListener != null) {
                                    mItemClickListener.onPlayVideo();
                                }
                            } else {
                                // When the icon is tied to another VideoView, this one is released
                                // instead of played.
                                videoView.setOnCompletionListener(null);
                                videoView.setOnErrorListener(null);
                                videoView.suspend();
                            }
                        }
                    }
                    return actionHandled;
                }
            });
        }
        // Images take clicks on the ImageView, while videos take them on the whole page; in both
        // cases the position is stored under the R.id.icon key, which onClick reads.
        if (uriImage.getType() == 0) {
            view.setOnClickListener(null);
            imageView.setOnClickListener(this);
            imageView.setTag(R.id.icon, position);
        } else {
            imageView.setOnClickListener(null);
            view.setOnClickListener(this);
            view.setTag(R.id.icon, position);
        }
        container.addView(view);
        // This plain tag holds the position as well and is separate from the keyed R.id.icon tag.
        view.setTag(position);
        return view;
    }

    /**
     * Only logs; returning false leaves the error unhandled by this listener, so the VideoView's
     * own error handling still applies.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            YLog.e("AlbumPreviewAdapter", "onError,what=" + what + ",extra=" + extra);
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The cast holds because instantiateItem sets this keyed tag on every view it gives
            // this listener.
            mItemClickListener.onClick(v, (Integer) v.getTag(R.id.icon));
        }
    }

    /**
     * Receives page clicks with the page index, plus a notice each time a preview video starts or
     * pauses, including a pause at the end of playback.
     */
    public interface OnItemClickListener {
        void onClick(View v, int index);

        void onPlayVideo();

        void onPauseVideo();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
