/*
 * Backs a selectable grid of local images and videos, where the user can pick up to
 * AlbumActivity.ALBUM_SELECT_COUNT items. The items come from the base adapter through getData(),
 * and mCheckList keeps the chosen items in the order they were picked. Each bind reads mCheckList
 * to set the checkbox, the number badge and the overlays. Selection changes arrive through
 * checkbox clicks, changeSelect for one position and selectRangeChange for a span; each updates
 * mCheckList and then notifies. Check changes and image gestures are passed on to a single
 * OnChangeListener.
 */
package com.lanvilio.lib.ylalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.adapter.DefaultEmptyViewHolder;
import com.lanvilio.base.adapter.EmptySupportedRecyclerAdapter;
import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.utils.TimeUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.xrecyclerview.XRecyclerView;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.AlbumImageView;
import com.lanvilio.lib.ylalbum.view.Attrs;

import java.util.ArrayList;
import java.util.List;

/**
 * The int given to the constructor picks how the selection control is drawn, using the TYPE_
 * constants below.
 */
class AlbumAdapter extends EmptySupportedRecyclerAdapter<UriImage> implements View.OnClickListener, AlbumImageView.OnFlingListener {

    /**
     * 选中按钮
     */
    public final static int TYPE_CHECK = 0;
    /**
     * 数字显示
     */
    public final static int TYPE_NUMBER = 1;
    /**
     * 正常状态，不显示选择图标
     */
    public final static int TYPE_NORMAL = -1;
    private OnChangeListener mListener;
    /**
     * Chosen items in pick order; the order gives the numbers shown in TYPE_NUMBER mode. Matching
     * uses indexOf and contains, so UriImage equality decides whether two items are the same.
     */
    private List<UriImage> mCheckList;
    /**
     * Values other than the three TYPE_ constants leave the check layout's visibility as it was
     * inflated or recycled.
     */
    private int type;
    /**
     * Only read in changeSelect, to learn whether a pull-down header shifts the adapter positions.
     */
    private RecyclerView mRv;

    public AlbumAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
        mCheckList = new ArrayList<>();
    }

    //更新数据
    public void updateData(List<UriImage> uriImages) {
        // Null or empty input is ignored, so this cannot clear the grid and the old items stay.
        if (uriImages != null && !uriImages.isEmpty()) {
            getData().clear();
            getData().addAll(uriImages);
            notifyDataSetChanged();
        }
    }

    //添加新数据
    public void addData(List<UriImage> uriImages) {
        // Null or empty input is ignored and nothing is notified.
        if (uriImages != null && !uriImages.isEmpty()) {
            getData().addAll(uriImages);
            notifyDataSetChanged();
        }
    }

    //获取当前选中的集合
    public List<UriImage> getCheckList() {
        // Returns the live list, not a copy, so changes made by the caller show up at the next
        // refresh.
        return mCheckList;
    }

    //设置所有选中的集合
    public void setCheckList(List<UriImage> uriImages) {
        if (uriImages != null) {
            // The given list is used as is, so the caller and the adapter share it; null keeps the
            // current selection.
            mCheckList = uriImages;
            notifyDataSetChanged();
        }
    }

    public void setRv(RecyclerView rv) {
        this.mRv = rv;
    }

    @Override
    protected YLBaseViewHolder<UriImage> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.album_lib_item_album, parent,
                false);
        return new ViewHolder(itemView);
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

    @Override
    protected void onBindDataViewHolder(YLBaseViewHolder<UriImage> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        UriImage imageUri = getItem(position);
        // A null item leaves the recycled holder showing whatever it showed before.
        if (imageUri == null) {
            return;
        }
        String path = imageUri.getPath();
        // Type 1 is drawn as a video, with a duration badge and a video thumbnail; any other type
        // loads as an image using its stored rotation degrees.
        if (imageUri.getType() == 1) {
            viewHolder.mLayerVideo.setVisibility(View.VISIBLE);
            viewHolder.mVideoDuration.setText(TimeUtils.getDurationFormat(imageUri.getDuration()));
            SimpleImageLoaderUtils.loadLocalVideoThumbnail(viewHolder.mImageViewCard, imageUri.getId(), path);
        } else {
            viewHolder.mLayerVideo.setVisibility(View.GONE);
            SimpleImageLoaderUtils.loadLocalImageThumbnailWithoutFormatChange(viewHolder.mImageViewCard, imageUri.getId(),
                    imageUri.getDegrees(), false, true, imageUri.getPath());
        }
        // Set on every bind because holders are recycled; the limit branch below clears it again
        // for blocked items.
        viewHolder.mImageViewCard.setOnFlingListener(this);
        // The path and size tags travel with the view that the gesture callbacks hand to the
        // listener.
        viewHolder.mImageViewCard.setTag(R.id.iv_card, path);
        viewHolder.mImageViewCard.setTag(R.id.album_image_size, imageUri.getSize());
        // onClick reads the item back from this tag.
        viewHolder.mCheckBox.setTag(imageUri);
        // The index is both the selection flag and the badge number; for example, the third pick
        // has index 2 and shows "3".
        int index = mCheckList.indexOf(imageUri);
        boolean isCheck = index != -1;
        // Zero means no custom checkbox background was configured.
        if (Attrs.itemSelectCheckboxBackground != 0) {
            viewHolder.mCheckBox.setBackgroundResource(Attrs.itemSelectCheckboxBackground);
        }
        if (type == TYPE_CHECK) {
            viewHolder.mLayoutCheck.setVisibility(View.VISIBLE);
            viewHolder.mCheckBox.setText("");
        } else if (type == TYPE_NUMBER) {
            viewHolder.mLayoutCheck.setVisibility(View.VISIBLE);
            if (isCheck) {
                viewHolder.mCheckBox.setText(String.valueOf(index + 1));
            } else {
                viewHolder.mCheckBox.setText("");
            }
        } else if (type == TYPE_NORMAL) {
            viewHolder.mLayoutCheck.setVisibility(View.GONE);
        }
        viewHolder.mCheckBox.setChecked(isCheck);
        viewHolder.mCheckBox.setOnClickListener(this);
        viewHolder.mLayoutCheck.setOnClickListener(this);
        // Below the limit, only chosen items show the selected layer. At the limit, for example 9
        // of 9 chosen, every unchosen item shows the limit layer instead.
        if (mCheckList.size() < AlbumActivity.ALBUM_SELECT_COUNT) {
            viewHolder.mLayerLimitSelect.setVisibility(View.GONE);
            if (isCheck) {
                viewHolder.mLayerSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLayerSelected.setVisibility(View.GONE);
            }
        } else if (isCheck) {
            viewHolder.mLayerSelected.setVisibility(View.VISIBLE);
            viewHolder.mLayerLimitSelect.setVisibility(View.GONE);
        } else {
            viewHolder.mLayerLimitSelect.setVisibility(View.VISIBLE);
            viewHolder.mLayerSelected.setVisibility(View.GONE);
            //已达选择上限的未选项不再回调手势
            viewHolder.mImageViewCard.setOnFlingListener(null);
        }
    }

    static class ViewHolder extends YLBaseViewHolder<UriImage> {

        AlbumImageView mImageViewCard;
        CheckBox mCheckBox;
        View mLayerLimitSelect;
        View mLayerSelected;
        View mLayoutCheck;
        View mLayerVideo;
        TextView mVideoDuration;

        ViewHolder(View itemView) {
            super(itemView);
            mImageViewCard = itemView.findViewById(R.id.iv_card);
            mCheckBox = itemView.findViewById(R.id.iv_check);
            mLayerLimitSelect = itemView.findViewById(R.id.layer_limit_select);
            mLayerSelected = itemView.findViewById(R.id.layer_selected);
            mLayoutCheck = itemView.findViewById(R.id.layout_check);
            mLayerVideo = itemView.findViewById(R.id.video_layout);
            mVideoDuration = itemView.findViewById(R.id.video_duration);
        }
    }

    /**
     * A range outside the data changes nothing and sends no notify.
     */
    public void selectRangeChange(int firstVisiblePosition, int lastVisiblePosition,
                                  boolean toSelect, int selectCount) {
        if (firstVisiblePosition < 0 || lastVisiblePosition >= getData().size()) {
            return;
        }
        if (toSelect) {
            // selectCount caps how many new items this call may add.
            dataSelect(firstVisiblePosition, lastVisiblePosition, selectCount);
        } else {
            dataUnSelect(firstVisiblePosition, lastVisiblePosition);
        }
        notifyDataSetChanged();
    }

    public void changeSelect(int pos, boolean selected) {
        if (getData() == null || pos >= getData().size()) {
            return;
        }

        UriImage image = getItem(pos);
        if (selected) {
            // This check stops the same item from being added twice.
            if (mCheckList.indexOf(image) == -1) {
                mCheckList.add(image);
            }
        } else {
            if (mCheckList.indexOf(image) != -1) {
                mCheckList.remove(image);
            }
        }

        // Adding below the limit changes only this item's look. A removal renumbers later items
        // and may lift the limit, and reaching the limit changes the overlay on every unchecked
        // item, so in those cases the whole list is refreshed.
        if (selected && mCheckList.size() < AlbumActivity.ALBUM_SELECT_COUNT) {
            // With XRecyclerView pull-down enabled, position 0 is the header, so item pos 4 is
            // refreshed at adapter position 5.
            boolean isCanPull = false;
            if (mRv instanceof XRecyclerView) {
                isCanPull = ((XRecyclerView) mRv).isPullDownEnabled();
            }

            notifyItemChanged(isCanPull ? pos + 1 : pos);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Already chosen items do not use up selectCount. For example, with range 0..5, selectCount 2
     * and item 0 already chosen, items 1 and 2 are added and the walk stops.
     */
    private void dataSelect(int firstVisiblePosition, int lastVisiblePosition, int selectCount) {
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (selectCount <= 0) {
                return;
            }
            UriImage image = getItem(i);
            if (mCheckList.indexOf(image) == -1) {
                mCheckList.add(image);
                selectCount--;
            }
        }
    }

    /**
     * Removes every chosen item inside the range and leaves chosen items outside it alone.
     */
    private void dataUnSelect(int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            UriImage image = getItem(i);
            if (mCheckList.indexOf(image) != -1) {
                mCheckList.remove(image);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            CheckBox checkBox = (CheckBox) v;
            UriImage uriImage = (UriImage) checkBox.getTag();
            // The CheckBox has already toggled itself by the time onClick runs, so this is the
            // requested new state.
            boolean isChecked = checkBox.isChecked();
            if (isChecked) {
                // At the limit, the add is refused: a toast shows the limit and the box is
                // unchecked again.
                if (mCheckList.size() < AlbumActivity.ALBUM_SELECT_COUNT) {
                    if (!mCheckList.contains(uriImage)) {
                        mCheckList.add(uriImage);
                    }
                } else {
                    ToastUtil.toast(mContext, mContext.getString(R.string.album_lib_tip_album_select_pic_limit,
                            AlbumActivity.ALBUM_SELECT_COUNT));
                    checkBox.setChecked(false);
                }
            } else {
                mCheckList.remove(uriImage);
            }
            // The whole list is refreshed because removals renumber later badges, and any change
            // can move the limit overlays. The listener is told even when an add was refused.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onCheckedChanged(v);
            }
        } else if (id == R.id.layout_check) {
            // Here v is the surrounding layout, so the click is sent through the checkbox inside
            // it and runs the same path.
            View checkView = v.findViewById(R.id.iv_check);
            checkView.performClick();
        }
    }

    /**
     * 手势回调，转交给监听器
     */
    @Override
    public void onFling(View view) {
        // With no listener set, gestures are dropped.
        if (mListener != null) {
            mListener.onFling(view);
        }
    }

    /**
     * 单击响应
     */
    @Override
    public void onSingleTapUp(View view) {
        if (mListener != null) {
            mListener.onSingleTapUp(view);
        }
    }


    /**
     * The receiver of check changes and image gestures; each method gets the view the event came
     * from.
     */
    public interface OnChangeListener {
        void onCheckedChanged(View v);

        void onFling(View v);

        void onSingleTapUp(View v);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops forwarding.
     */
    public void setListener(OnChangeListener listener) {
        mListener = listener;
    }
}
