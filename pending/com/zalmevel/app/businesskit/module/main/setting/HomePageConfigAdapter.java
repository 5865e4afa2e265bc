/*
 * Shows home-page menu settings as a reorderable list of header rows (item type 0) and menu rows
 * (item type 1), each menu row showing an icon, title, optional description and a read-only
 * switch. The constructor builds an ItemTouchHelper around an ItemTouchHelperCallback that is
 * given this adapter, and bindToRecyclerView attaches that helper, so dragging needs this adapter
 * bound that way. A long press on a row starts the drag, allowMove decides which rows may move,
 * and onItemMove reorders mData and reports each step to the AdapterListener. Icon URLs whose load
 * failed are remembered so later binds show the default icon.
 */
package com.zalmevel.app.businesskit.module.main.setting;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.module.main.model.HomePageMenuItem;
import com.zalmevel.app.businesskit.util.EtUtility;
import com.zalmevel.app.glide.AppGlide;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.widget.view.SwitchButton;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomePageConfigAdapter extends BaseMultiItemQuickAdapter<HomePageMenuConfigItem, HomePageConfigAdapter.ViewHolder> implements ItemTouchAdapter {
    public static final int TYPE_ENABLE_OPEN = 1;
    public static final int TYPE_ENABLE_CLOSE = TYPE_ENABLE_OPEN + 1;
    public static final int TYPE_ENABLE_OPEN_CLOSE = TYPE_ENABLE_CLOSE + 1;
    private final ItemTouchHelper itemTouchHelper;
    Context context;

    /**
     * When true, the row at adapter position 1 gets a disabled switch and cannot be dragged.
     */
    private boolean isShowDisable;

    public void setIsShowDisable(boolean isShowDisable) {
        this.isShowDisable = isShowDisable;
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // Attaching here is what makes the long-press drag in ViewHolder work.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public interface AdapterListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private AdapterListener adapterListener;
    /**
     * Set through switchControlType; holds TYPE_ENABLE_OPEN (1), TYPE_ENABLE_CLOSE (2) or
     * TYPE_ENABLE_OPEN_CLOSE (3).
     */
    private int type = TYPE_ENABLE_OPEN_CLOSE;

    public HomePageConfigAdapter(List<HomePageMenuConfigItem> data, Context context) {
        super(data);
        // View type keys match HomePageMenuConfigItem.itemType: 0 for a section header, 1 for a
        // menu row.
        addItemType(0, R.layout.list_item_home_menu_setting_header);
        addItemType(1, R.layout.list_item_home_menu_setting);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        this.context = context;
    }

    public void setAdapterListener(AdapterListener l) {
        this.adapterListener = l;
    }

    public void switchControlType(int type) {
        this.type = type;
        // Rebinds every visible row after the type changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder helper, HomePageMenuConfigItem item) {
        if (item.itemType == 0) {
            helper.setText(R.id.tv_header, item.title);
        } else {
            HomePageMenuItem homePageMenuItem = item.menuItem;
            SwitchButton switchButton = helper.getView(R.id.switch_button);
            int adapterPosition = helper.getAbsoluteAdapterPosition();
            boolean shouldDisable = false;
            // Reads as (position 1 and isShowDisable) or forceEnabled, because && binds tighter
            // than ||; a forced item's switch is disabled at any position.
            if (adapterPosition == 1 && isShowDisable || homePageMenuItem.forceEnabled) {
                shouldDisable = true;
            }
            switchButton.setEnabled(!shouldDisable);
            // The switch itself ignores taps; clicks go to the surrounding switch_button_layout,
            // whose listener is registered below.
            switchButton.setClickable(false);
            int absoluteAdapterPosition = helper.getAbsoluteAdapterPosition();
            // the divider is shown only when another menu item (not a header) follows
            boolean showBottomLine = absoluteAdapterPosition < getItemCount() -  1 && getItem(absoluteAdapterPosition + 1).itemType != 0;
            helper.setGone(R.id.bottom_line, showBottomLine)
                    .addOnClickListener(R.id.switch_button_layout)
                    .setText(R.id.tv_title, homePageMenuItem.name)
                    .setGone(R.id.tv_content, !TextUtils.isEmpty(homePageMenuItem.desc))
                    .setText(R.id.tv_content, homePageMenuItem.desc)
                    .setChecked(R.id.switch_button, homePageMenuItem.enabled || homePageMenuItem.forceEnabled);
            // Long press reaches ViewHolder.onLongClick, which starts the drag.
            helper.itemView.setOnLongClickListener(helper);
            ImageView iv=helper.getView(R.id.iv_icon);
            String imageUrl=homePageMenuItem.icon.main.toString();

           // A URL that already failed skips Glide and goes straight to the default icon, so a
           // broken icon is not requested on every rebind.
           if(!list.contains(imageUrl)) {
               AppGlide.loadRoundCornerImage(context,  homePageMenuItem.icon.main.toString(), DensityUtils.dp2px(6), 0, iv, R.drawable.ic_default_app, new com.bumptech.glide.request.RequestListener() {
                   @Override
                   public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                       // Clears the cached copy of the failed image and records the URL for later
                       // binds; returning false leaves Glide's normal failure handling in place.
                       EtUtility.clearTargetImageCache(context, imageUrl);
                       list.add(imageUrl);
                       return false;
                   }

                   @Override
                   public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                       return false;
                   }
               });
           }else {
                iv.setImageResource(R.drawable.ic_default_app);
           }
        }
    }

    private static File loadImageFile(String url) {
        return null;
    }

    private static class ImageLoaderTask extends AsyncTask<String, Void, File> {
        private final ImageView imageView;
        private final int position;
        private final String imageUrl;

        public ImageLoaderTask(ImageView imageView, int position, String imageUrl) {
            this.imageView = imageView;
            this.position = position;
            this.imageUrl = imageUrl;
        }

        @Override
        protected File doInBackground(String... params) {
            return loadImageFile(params[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            try {
                // The tag check keeps a recycled view from getting an icon meant for the row it
                // showed before.
                if (imageView.getTag() != null && imageView.getTag().equals(position) && imageView != null && result != null) {
                    // The result file is parsed as SVG and drawn as a picture; any read or parse
                    // error is caught below and the view is left as is.
                    SVG svg = SVG.getFromInputStream(new FileInputStream(result.getAbsolutePath()));
                    PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                    imageView.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // icon urls that failed to load; these show the default icon
    List<String> list=new CopyOnWriteArrayList<>();
    @Override
    public boolean allowMove(RecyclerView.ViewHolder target) {
        // Only menu rows may move, and only when they are not forced on and are not the disabled
        // row at position 1.
        return (getItem(target.getAbsoluteAdapterPosition()).itemType == 1) &&
                ((getItem(target.getAbsoluteAdapterPosition()).menuItem == null || !getItem(target.getAbsoluteAdapterPosition()).menuItem.forceEnabled)) && !(target.getAbsoluteAdapterPosition() == 1 && isShowDisable);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        HomePageMenuConfigItem configItem = mData.get(fromPosition);
        // Headers are never moved, and no row is dropped onto a header, so section boundaries stay
        // fixed.
        if (configItem.itemType == 0) {
            return false;
        }
        if (mData.get(toPosition).itemType == 0) {
            return false;
        }
        // Moving down, e.g. 2 to 4: removing index 2 shifts later items up, so inserting at 4 puts
        // the item at 4.
        if (fromPosition < toPosition) {
            mData.remove(fromPosition);
            mData.add(toPosition, configItem);
        } else {
            // Moving up, e.g. 4 to 2: inserting at 2 first pushes the old copy to 5, which is
            // fromPosition + 1, so that index is removed.
            mData.add(toPosition, configItem);
            mData.remove(fromPosition + 1);
        }
        notifyItemMoved(fromPosition, toPosition);
        if (adapterListener != null) {
            adapterListener.onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onFinish() {
        // After a drag ends, every row is rebound so position-dependent state, such as dividers
        // and the position-1 disable, is recomputed.
        notifyDataSetChanged();
    }

    /**
     * Inner (not static) so it can reach the adapter's itemTouchHelper.
     */
    class ViewHolder extends BaseViewHolder implements View.OnLongClickListener {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public boolean onLongClick(View view) {
            itemTouchHelper.startDrag(this);
            return false;
        }
    }
}
