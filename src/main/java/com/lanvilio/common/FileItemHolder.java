/*
 * Binds a FileEntity into a list row and marks it checked when the shared selection list contains
 * it. The row view also receives the checked-change listener. The selection list is kept by
 * reference, so changes made elsewhere take effect on the next bind.
 */
package com.lanvilio.common;

import android.view.View;

import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.ylservice.chat.bean.FileEntity;

import java.util.List;

public class FileItemHolder extends YLBaseViewHolder<FileEntity> {

    private final FileItemView.OnCheckedChangeListener mListener;
    private final List<FileEntity> mSelectList;

    public FileItemHolder(View itemView, List<FileEntity> selectList, FileItemView.OnCheckedChangeListener listener) {
        super(itemView);
        mListener = listener;
        mSelectList = selectList;
    }

    @Override
    protected void onBindView(FileEntity fileEntity, int position) {
        // Rows whose view is not a FileItemView stay unbound. A null selection list leaves every
        // row unchecked, and membership is decided by FileEntity's equals.
        if (itemView instanceof FileItemView) {
            boolean isChecked = mSelectList != null && mSelectList.contains(fileEntity);
            ((FileItemView) itemView).bind(fileEntity, isChecked, mListener);
        }
    }
}
