/*
 * Adapter for one group's row in MoreActionSheet: it creates a holder from the item layout for
 * each view and binds the action's text and icon resource into it.
 */
package com.lanvilio.base.view.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.R;
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;
import com.lanvilio.base.adapter.YLBaseViewHolder;

import java.util.List;

class MoreSheetAdapter extends YLBaseRecyclerAdapter<MoreActionSheet.Builder.ActionItem,MoreSheetAdapter.MoreSheetViewHolder>{


    MoreSheetAdapter(Context context,
                     List<MoreActionSheet.Builder.ActionItem> items) {
        super(context,items);
    }

    @Override
    public MoreSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.bs_more_action_item, parent,false);
        return new MoreSheetViewHolder(convertView);
    }

    static class MoreSheetViewHolder extends YLBaseViewHolder<MoreActionSheet.Builder.ActionItem>{


        MoreSheetViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBindView(MoreActionSheet.Builder.ActionItem item, int position) {
            setText(R.id.tv_name,item.getText());
            setImageResource(R.id.iv_icon,item.getIconRes());
        }
    }


}
