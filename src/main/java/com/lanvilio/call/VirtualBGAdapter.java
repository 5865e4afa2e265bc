/*
 * Binds a list of VirtualBGItem entries to RecyclerView cells that each hold a picture, an add
 * icon, a ban icon, a blur overlay and a description label. setData copies the caller's list into
 * the adapter's own list. updateSelectPicturePos stores one selected position, which
 * onBindViewHolder compares against every row to pick the selected or unselected background. The
 * item's type chooses which views a cell shows and where its image comes from. Clicks on the
 * picture, add or ban view come back to this adapter, which reads the row position stored in the
 * view's tag and passes it to the registered OnItemClickListener.
 */
package com.lanvilio.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟背景图列表适配器
 */
public class VirtualBGAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final static int BEFORE_DEFAULT_IMAGE_COUNT = 1;
    /*模糊选项位置*/
    public final static int BLUR_ITEM_POS = 1;

    /**
     * The adapter's own copy; later changes to the list given to setData do not reach it until
     * setData is called again.
     */
    private ArrayList<VirtualBGItem> mList;
    private Context mContext;
    /**
     * Starts at 0, so the first row is drawn as selected until updateSelectPicturePos is called. A
     * value outside the list, such as -1, matches no row and highlights nothing.
     */
    private int mHasSelectPos;
    private OnItemClickListener mOnItemClickListener;

    public VirtualBGAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void setData(List<VirtualBGItem> data) {
        // A null argument is ignored and the current rows stay; an empty list clears them.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void updateSelectPicturePos(int pos) {
        mHasSelectPos = pos;
        // A full refresh redraws both the previously selected row and the newly selected one,
        // since only the index is stored.
        notifyDataSetChanged();
    }

    /**
     * 清除
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.virtual_bg_item, viewGroup, false);
        convertView.findViewById(R.id.picture).setOnClickListener(this);
        convertView.findViewById(R.id.add).setOnClickListener(this);
        convertView.findViewById(R.id.ban).setOnClickListener(this);
        return new ImageHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // A null entry returns early, so a recycled holder keeps whatever the previous bind drew.
        if (mList.get(pos) == null) {
            return;
        }
        final VirtualBGItem item = mList.get(pos);
        int type = item.getType();
        ImageHolder imageHolder = (ImageHolder) holder;
        // The picture and ban views share the selection background; the add view gets its own in
        // the beauty and avatar branches.
        if (pos == mHasSelectPos) {
            imageHolder.picture.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_selected);
            imageHolder.ban.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_selected);
        } else {
            imageHolder.picture.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_not_selected);
            imageHolder.ban.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_not_selected);
        }
        // Each branch sets the visibility of every view, because holders are recycled and a value
        // left from another type would otherwise show through.
        if (type == VirtualBGItem.PICTURE_TYPE_LOAD) {
            //本地上传的图片
            imageHolder.picture.setVisibility(View.VISIBLE);
            imageHolder.add.setVisibility(View.GONE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.blur.setVisibility(View.GONE);
            // INVISIBLE hides the label but keeps its space in the layout.
            imageHolder.describe.setVisibility(View.INVISIBLE);
            SimpleImageLoaderUtils.loadLocalImage(imageHolder.picture, item.getImagePath());
        } else if (type == VirtualBGItem.PICTURE_TYPE_DEFAULT) {
            //默认背景
            imageHolder.picture.setVisibility(View.VISIBLE);
            imageHolder.add.setVisibility(View.GONE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.describe.setVisibility(View.INVISIBLE);
            // The resource id is used only when it is nonzero and the image path is empty;
            // otherwise the icon path is loaded, so any non-empty image path sends the cell to the
            // icon path.
            if (item.getResId() != 0 && TextUtils.isEmpty(item.getImagePath())) {
                imageHolder.picture.setImageResource(item.getResId());
            } else {
                SimpleImageLoaderUtils.loadLocalImage(imageHolder.picture, item.getIconPath());
            }
            if (pos == BLUR_ITEM_POS) {
                /*默认第二个是模糊*/
                imageHolder.blur.setVisibility(View.VISIBLE);
            } else {
                imageHolder.blur.setVisibility(View.GONE);
            }
        } else if (type == VirtualBGItem.PICTURE_TYPE_VIRTUAL) {
            //虚拟背景
            imageHolder.picture.setVisibility(View.VISIBLE);
            imageHolder.add.setVisibility(View.GONE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.blur.setVisibility(View.GONE);
            // The label is shown only for a non-empty description.
            imageHolder.describe.setVisibility(TextUtils.isEmpty(item.getDescribe()) ? View.INVISIBLE : View.VISIBLE);
            imageHolder.describe.setText(item.getDescribe());
            if (item.getResId() != 0 && TextUtils.isEmpty(item.getImagePath())) {
                imageHolder.picture.setImageResource(item.getResId());
            } else {
                SimpleImageLoaderUtils.loadLocalImage(imageHolder.picture, item.getIconPath());
            }
        } else if (type == VirtualBGItem.PICTURE_TYPE_BEAUTY) {
            //美颜
            imageHolder.picture.setVisibility(View.GONE);
            imageHolder.add.setVisibility(View.VISIBLE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.blur.setVisibility(View.GONE);
            imageHolder.describe.setVisibility(View.VISIBLE);
            imageHolder.describe.setText(item.getDescribe());
            // With the picture hidden, the add icon view shows the glyph string and carries the
            // selection background itself.
            imageHolder.add.setText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.ic_line_make_up));
            imageHolder.add.setBackgroundResource(pos == mHasSelectPos ? com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_selected : com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_not_selected);
        } else if (type == VirtualBGItem.PICTURE_TYPE_AVATAR) {
            //头像
            imageHolder.picture.setVisibility(View.VISIBLE);
            imageHolder.add.setVisibility(View.GONE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.blur.setVisibility(View.GONE);
            imageHolder.describe.setVisibility(View.VISIBLE);
            imageHolder.describe.setText(item.getDescribe());
            imageHolder.add.setBackgroundResource(pos == mHasSelectPos ? com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_selected : com.lanvilio.basic.resource.R.drawable.cloud_bg_virtual_background_not_selected);
            imageHolder.picture.setImageResource(item.getResId());
        } else if (type == VirtualBGItem.PICTURE_TYPE_ADD) {
            //添加按钮
            imageHolder.picture.setVisibility(View.GONE);
            imageHolder.add.setVisibility(View.VISIBLE);
            imageHolder.ban.setVisibility(View.GONE);
            imageHolder.blur.setVisibility(View.GONE);
            imageHolder.describe.setVisibility(View.INVISIBLE);
            // Restores the text and background captured from the layout in ImageHolder, since an
            // earlier beauty bind on this holder may have replaced both.
            imageHolder.add.setText(imageHolder.addText);
            imageHolder.add.setBackground(imageHolder.addBackground);
        } else {
            //禁止按钮
            imageHolder.picture.setVisibility(View.GONE);
            imageHolder.add.setVisibility(View.GONE);
            imageHolder.ban.setVisibility(View.VISIBLE);
            imageHolder.blur.setVisibility(View.GONE);
            imageHolder.describe.setText(item.getDescribe());
            imageHolder.describe.setVisibility(item.getDescribe().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
        //picture add ban 这三者只会显示一个
        imageHolder.picture.setTag(R.id.picture, pos);
        imageHolder.add.setTag(R.id.add, pos);
        imageHolder.ban.setTag(R.id.ban, pos);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is an Integer set at bind time, and the cast unboxes it. With no listener
            // set, clicks are ignored.
            int pos = (int) v.getTag(v.getId());
            mOnItemClickListener.onItemClick(v, pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Caches the cell's views once, along with the add view's text and background as inflated, so
     * the ADD branch can restore them.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        YLIconFontView add;
        YLIconFontView ban;
        YLIconFontView blur;
        TextView describe;
        CharSequence addText;
        Drawable addBackground;

        public ImageHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.picture);
            add = itemView.findViewById(R.id.add);
            ban = itemView.findViewById(R.id.ban);
            blur = itemView.findViewById(R.id.blur);
            describe = itemView.findViewById(R.id.tv_describe);
            addText = add.getText();
            addBackground = add.getBackground();
        }
    }
}
