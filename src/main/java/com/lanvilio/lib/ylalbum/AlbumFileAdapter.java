/*
 * Drives the album-folder list: each row shows a cover thumbnail from the folder's first item, the
 * folder name and an item count, and an empty-state row with a "no picture" message is created
 * when the list has nothing to show. updateData swaps in a new folder list, after which the base
 * adapter rebinds rows through AlbumFileViewHolder. Counts still unknown are queried
 * asynchronously through AlbumManager and cached on the Album, so only the first bind of a folder
 * pays for the query. The running query is kept in the count view's tag, tying it to the holder
 * that started it.
 */
package com.lanvilio.lib.ylalbum;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilio.base.adapter.DefaultEmptyViewHolder;
import com.lanvilio.base.adapter.EmptySupportedRecyclerAdapter;
import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.Attrs;

import java.util.List;

class AlbumFileAdapter extends EmptySupportedRecyclerAdapter<Album> {

    public AlbumFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected DefaultEmptyViewHolder createEmptyViewHolder(ViewGroup parent) {
        return new DefaultEmptyViewHolder(parent, R.layout.album_lib_empty) {
            @Override
            protected void onBindView() {
                setVisible(R.id.layout_empty, true);
                setText(R.id.tv_none, R.string.album_lib_no_picture);
            }
        };
    }

    /**
     * A null list keeps the current rows; any non-null list, even an empty one, replaces the
     * contents wholesale and redraws every row.
     */
    public void updateData(List<Album> datas) {
        if (datas != null) {
            getData().clear();
            getData().addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    protected YLBaseViewHolder<Album> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AlbumFileViewHolder(parent, R.layout.album_lib_item_album_file);
    }

    static class AlbumFileViewHolder extends YLBaseViewHolder<Album> {

        public AlbumFileViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindView(final Album bean, int position) {
            if (null != bean) {
                UriImage firstImage = bean.getFirstImage();
                if (firstImage != null) {
                    // Type 0 is loaded as an image thumbnail with its stored rotation; every other
                    // type goes through the video thumbnail loader.
                    if (firstImage.getType() == 0) {
                        SimpleImageLoaderUtils.loadLocalImageThumbnailWithoutFormatChange((ImageView) getView(R.id.iv_cover),
                                firstImage.getId(), firstImage.getDegrees(), false, true, firstImage.getPath());
                    } else {
                        SimpleImageLoaderUtils.loadLocalVideoThumbnail((ImageView) getView(R.id.iv_cover),
                                firstImage.getId(), firstImage.getPath());
                    }
                }
                // "ALL" is a folder name shown with a localized label instead of the raw text; any
                // other name is displayed as is.
                if ("ALL".equals(bean.getFolderName())) {
                    setText(R.id.tv_folder_name, R.string.album_lib_all);
                } else {
                    setText(R.id.tv_folder_name, bean.getFolderName());
                }
                View viewHolderView = getView(R.id.tv_count);
                // The count view's tag holds the task from this holder's previous bind; an
                // unfinished one is cancelled so a recycled holder runs at most one count
                // query, and none writes an earlier folder's count into this row.
                AsyncTask countAsyncTask = (AsyncTask) viewHolderView.getTag();
                if (countAsyncTask != null) {
                    if (countAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                        countAsyncTask.cancel(true);
                    }
                }
                // A count of -1 means it has not been computed yet; onSuccess stores the result on
                // the Album, so the next bind of the same folder takes the cached branch below and
                // starts no query.
                if (bean.getCounts() == -1) {
                    CallBack<Integer, Void> callBack = new CallBack<Integer, Void>() {
                        @Override
                        public void onSuccess(Integer data) {
                            bean.setCounts(data);
                            setText(R.id.tv_count, mContext.getString(R.string.album_lib_count, bean.getCounts()));
                        }
                    };
                    // Attrs.supportVideo decides whether the query counts videos together with
                    // images or uses the count-only query.
                    if (Attrs.supportVideo) {
                        countAsyncTask = AlbumManager.getInstance().getImageAndVideoCountOfAlbumFolder(bean.getFolderName(), callBack);
                    } else {
                        countAsyncTask = AlbumManager.getInstance().getCountOfAlbumFolder(bean.getFolderName(), callBack);
                    }
                    // Stored so the next bind of this holder can find the task and cancel it if it
                    // is still running.
                    getView(R.id.tv_count).setTag(countAsyncTask);
                } else {
                    setText(R.id.tv_count, mContext.getString(R.string.album_lib_count, bean.getCounts()));
                }
            }
        }
    }
}
