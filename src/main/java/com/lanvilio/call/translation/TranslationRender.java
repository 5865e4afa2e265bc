/*
 * Renders one language row: onViewCreate inflates a text label, a selection image and a clickable
 * root. setData fills them from the entity at the position, keeps the adapter and tags the root
 * with that entity. onClick reads the entity back from the tag and forwards it to the adapter's
 * listener.
 */
package com.lanvilio.call.translation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.yltalk.R;

public class TranslationRender extends BaseTranslationRender {
    public TextView mCheckItemText;
    public ImageView mCheckItemImage;
    private RelativeLayout mRootView;
    private TranslationAdapter mAdapter;


    @Override
    public View onViewCreate(Context context, ViewGroup parent) {
        // attachToRoot is false because the ListView attaches the returned row itself.
        View viewXml = LayoutInflater.from(context).inflate(R.layout.tk_interpretation_item_view, parent, false);
        mCheckItemText = (TextView) viewXml.findViewById(R.id.tv_check_item_text);
        mCheckItemImage = (ImageView) viewXml.findViewById(R.id.iv_select);
        mRootView = (RelativeLayout) viewXml.findViewById(R.id.rl_root);
        return viewXml;
    }

    @Override
    public void setData(int position, CommonAdapter adapter) {
        if (adapter == null)
            return;

        // The cast assumes the adapter holds TranslationLanguageEntity items.
        TranslationLanguageEntity entity = (TranslationLanguageEntity) adapter.getItem(position);
        mCheckItemImage.setSelected(entity.isSelected());
        mCheckItemText.setText(entity.getName());
        // Kept as a TranslationAdapter because onClick needs its getAdapterListener.
        mAdapter = (TranslationAdapter) adapter;
        mRootView.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled row reports the item it currently
        // shows rather than the one it was created for.
        mRootView.setTag(adapter.getItem(position));
    }


    @Override
    public void onClick(View v) {
        // Only clicks on the row root are forwarded.
        if (R.id.rl_root == v.getId()) {
            if (mAdapter == null)
                return;
            TranslationLanguageEntity entity = (TranslationLanguageEntity) v.getTag();
            mAdapter.getAdapterListener().onItemClick(v,entity);
        }
    }
}
