/*
 * Backs a ListView with a list of TranslationLanguageEntity. getView keeps one TranslationRender
 * per row view in the view's tag. The renderer reads its item back through getItem and reports
 * clicks through the AdapterListener set on this adapter.
 */
package com.lanvilio.call.translation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;

import java.util.ArrayList;
import java.util.List;

public class TranslationAdapter extends CommonAdapter<TranslationLanguageEntity> {

    private AdapterListener mAdapterListener;
    /**
     * Starts empty, so getCount is 0 until setData supplies a list.
     */
    private List<TranslationLanguageEntity> mModelList = new ArrayList<>();


    public TranslationAdapter(Context context) {
        super(context);
    }


    @Override
    public void setData(List<TranslationLanguageEntity> modelList) {
        // Keeps the caller's list reference, so later changes the caller makes to that list appear
        // after notifyDataSetChanged.
        mModelList = modelList;
    }

    @Override
    public TranslationLanguageEntity getItem(int position) {
        return mModelList.get(position);
    }

    @Override
    public int getCount() {
        return mModelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseTranslationRender baseTranslationRender;
        // New rows get a fresh renderer stored in the tag; recycled rows recover theirs from it,
        // which relies on every row having been created here.
        if (convertView == null) {
            baseTranslationRender = new TranslationRender();
            convertView = baseTranslationRender.create(parent.getContext(), parent);
            convertView.setTag(baseTranslationRender);
        } else {
            baseTranslationRender = (BaseTranslationRender) convertView.getTag();

        }


        // Binding runs for new and recycled rows alike, so a reused view shows the item at its new
        // position.
        baseTranslationRender.setData(position, this);
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }

    public AdapterListener getAdapterListener() {
        return mAdapterListener;
    }

    public interface AdapterListener {
        void onItemClick(View view, TranslationLanguageEntity languageEntity);
    }
}
