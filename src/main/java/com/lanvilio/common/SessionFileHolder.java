/*
 * Binds each FileNodeEntity in a session file list to a FileItemView. It derives the SelectType
 * from the shared SessionFileBean.
 */
package com.lanvilio.common;

import android.view.View;

import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.ylservice.chat.bean.FileNodeEntity;
import com.lanvilio.ylservice.chat.bean.SessionFileBean;

public class SessionFileHolder extends YLBaseViewHolder<FileNodeEntity> {

    private final FileItemView.OnFileItemViewClickListener mListener;
    private final SessionFileBean mFileBean;

    public SessionFileHolder(View itemView, SessionFileBean fileBean, FileItemView.OnFileItemViewClickListener listener) {
        super(itemView);
        this.mListener = listener;
        this.mFileBean = fileBean;
    }

    @Override
    protected void onBindView(FileNodeEntity data, int holderPosition) {
        // NoSelect unless the bean is in select mode; then Select or UnSelect depending on whether
        // selectFiles contains this entity.
        @FileItemView.SelectType int selectType = FileItemView.SelectType.NoSelect;
        if (mFileBean != null && mFileBean.selectMode) {
            selectType = mFileBean.selectFiles.contains(data) ?
                    FileItemView.SelectType.Select : FileItemView.SelectType.UnSelect;
        }
        // Item views that are not FileItemView are left unbound.
        if (itemView instanceof FileItemView) {
            ((FileItemView) itemView).bind(data, selectType, mListener);
        }
    }
}
