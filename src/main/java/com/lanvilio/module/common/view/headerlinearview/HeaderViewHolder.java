/*
 * Binds one SelectHeaderBean to an AvatarView, choosing the image first by the concrete type of
 * the wrapped model and then by its numeric type code. onBindView sends sessions to updateSession,
 * group contact nodes to a fixed node drawable, and contacts to updateContact; a model of any
 * other type leaves the avatar's image as it was.
 */
package com.lanvilio.module.common.view.headerlinearview;

import android.view.ViewGroup;

import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.common.avatar.R;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;

public class HeaderViewHolder extends YLBaseViewHolder<SelectHeaderBean> {
    private final AvatarView mAvatarView;

    public HeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_header_linear_view);
        mAvatarView = (AvatarView) getView(R.id.av_header);
    }

    @Override
    protected void onBindView(SelectHeaderBean item, int position) {
        super.onBindView(item, position);
        // A null item or null model returns before the avatar is touched, so a recycled holder
        // keeps its previous image.
        if (item == null || item.getData() == null) {
            return;
        }
        SelectableModel entity = item.getData();
        // Reset on each bind of a model, so a recycled holder does not carry an online indicator
        // forward.
        mAvatarView.setShowOnline(false);
        if (entity instanceof SessionBaseEntity) {
            updateSession((SessionBaseEntity) entity);
        } else if (entity instanceof ContactNodeEntity && ((ContactNodeEntity) entity).isGroup()) {
            mAvatarView.setUri(R.drawable.head_node);
        } else if (entity instanceof ContactEntity) {
            updateContact((ContactEntity) entity);
        }
    }

    private void updateSession(SessionBaseEntity session) {
        // Types 1 and 4 load from the session's contact, 2, 3 and the default load from the
        // session, and 5 shows a fixed drawable. Types 1, 2 and 3 also pass a fallback drawable,
        // while 4 and the default pass none.
        switch (session.getType()) {
            case 1:
                mAvatarView.setUri(session.getContact(), R.drawable.head_man);
                break;
            case 2:
                mAvatarView.setUri(session, R.drawable.head_group);
                break;
            case 3:
                mAvatarView.setUri(session, R.drawable.head_service_account);
                break;
            case 4:
                mAvatarView.setUri(session.getContact());
                break;
            case 5:
                mAvatarView.setUri(R.drawable.head_service_account);
                break;
            default:
                mAvatarView.setUri(session);
        }
    }

    private void updateContact(ContactEntity contactEntity) {
        // Types 10, 11 and 12 always show a fixed drawable; any other type loads the image from
        // the contact itself.
        switch (contactEntity.getType()) {
            case 10:
                mAvatarView.setUri(R.drawable.head_man);
                break;
            case 11:
                mAvatarView.setUri(R.drawable.head_mail_gray);
                break;
            case 12:
                mAvatarView.setUri(R.drawable.head_man_gray);
                break;
            default:
                mAvatarView.setUri(contactEntity);
        }
    }
}
