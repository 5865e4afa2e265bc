/*
 * Builds a menu of actions for one meeting member and forwards the action the user picks. setData
 * asks DialogItemsDataBuilder for a member type and a grouped list of actions. It then draws the
 * header and one card per group, with dividers, and tags each row with its DialogItemActionType.
 * onClick turns a row's tag into a DialogEvent callback, passing the stored model and, for some
 * actions, the self flag, then dismisses the dialog. setData relies on the views that initView
 * found, and it fills mModel and mIsSelfMember, which onClick reads.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.yltalk.R;

import java.util.List;

public class MemberItemDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "MeetingControlDialog";
    private TextView mTvName;
    private AvatarView mCivPortrait;
    private LinearLayout mItemContainer;
    /**
     * Set only by a successful setData; every callback receives this exact object.
     */
    private ItemMemberModel mModel;
    /**
     * Copied from model.getIsSelf() in setData, so the flag always matches mModel.
     */
    private boolean mIsSelfMember;
    /**
     * While this is null, only the close button does anything; other rows neither call back nor
     * dismiss.
     */
    private DialogEvent mDialogEvent;

    public MemberItemDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_member_item_dialog;
    }

    @Override
    protected void initView(View view) {
        mTvName = view.findViewById(R.id.tv_name);
        mCivPortrait = view.findViewById(R.id.civ_portrait);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        mItemContainer = view.findViewById(R.id.ll_items);
    }

    public void setDialogEvent(DialogEvent dialogEvent) {
        mDialogEvent = dialogEvent;
    }

    @Override
    public void onClick(View v) {
        // Close is checked first because it carries no action tag.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            return;
        }
        if (mDialogEvent == null) {
            return;
        }
        // Every other clickable view is registered in addItemView, which sets this tag. A view
        // without a tag would throw when the switch reads it, so these two steps must stay paired.
        DialogItemActionType tag = (DialogItemActionType) v.getTag();
        switch (tag) {
            case TYPE_MUTE:
                mDialogEvent.onMute(mModel, mIsSelfMember);
                break;
            // Three variants share onUnMute, so the handler has only the model and the self flag
            // to tell them apart.
            case TYPE_UN_MUTE:
            case TYPE_REQUEST_UN_MUTE:
            case TYPE_SELF_UN_MUTE:
                mDialogEvent.onUnMute(mModel, mIsSelfMember);
                break;
            case TYPE_HAND_DOWN:
                mDialogEvent.onHandDown(mModel, mIsSelfMember);
                break;
            // Unlike hand-down, allowing a raised hand passes no self flag.
            case TYPE_ALLOW_SPEAK:
                mDialogEvent.onAllowHandUp(mModel);
                break;

            case TYPE_CAMERA_OFF:
                mDialogEvent.onCloseCamera(mModel, mIsSelfMember);
                break;
            // The camera-on variants likewise share onOpenCamera.
            case TYPE_SELF_CAMERA_ON:
            case TYPE_CAMERA_ON:
            case TYPE_REQUEST_CAMERA_ON:
                mDialogEvent.onOpenCamera(mModel, mIsSelfMember);
                break;
            case TYPE_SPOT_LIGHT_ON:
                mDialogEvent.spotLightOn(mModel, mIsSelfMember);
                break;
            case TYPE_SPOT_LIGHT_OFF:
                mDialogEvent.spotLightOff(mModel, mIsSelfMember);
                break;
            case TYPE_PRIVATE_CHAT:
                mDialogEvent.onPrivateChat(mModel);
                break;
            case TYPE_MODIFY_NAME:
                mDialogEvent.onModifyName(mModel);
                break;
            case TYPE_SET_TO_HOST:
                mDialogEvent.onSetToHost(mModel);
                break;
            case TYPE_SET_TO_AUDIENCE:
                mDialogEvent.onSetToAudience(mModel);
                break;
            case TYPE_SET_TO_ATTENDER:
                mDialogEvent.onSetToAttender(mModel);
                break;
            case TYPE_SET_TO_LOBBY:
                mDialogEvent.onSetToLobby(mModel);
                break;
            // The webinar variant calls the same onSetToAttender as TYPE_SET_TO_ATTENDER.
            case TYPE_SET_TO_ATTENDER_WEBINAR:
                mDialogEvent.onSetToAttender(mModel);
                break;
            case TYPE_STOP_SHARING:
                mDialogEvent.onStopShare(mModel);
                break;
            case TYPE_REMOVE:
                mDialogEvent.onRemoveMember(mModel);
                break;
            case TYPE_RECORD_FORBID:
                mDialogEvent.onRecordForbid(mModel);
                break;
            case TYPE_RECORD_ALLOW:
                mDialogEvent.onRecordAllow(mModel);
                break;
            case TYPE_DTMF:
                mDialogEvent.onDtmf(mModel);
                break;
            case TYPE_SET_LAYOUT_NATIVE:
                mDialogEvent.onSetNativeLayout(mModel);
                break;
            case TYPE_SET_LAYOUT_FOCUS:
                mDialogEvent.onSetFocusLayout(mModel);
                break;
            // Allow and disable chat share one callback and differ only in the boolean passed.
            case TYPE_MEMBER_ALLOW_CHAT:
                mDialogEvent.onSetAllowChat(mModel, true);
                break;
            case TYPE_MEMBER_DISABLE_CHAT:
                mDialogEvent.onSetAllowChat(mModel, false);
                break;
        }
        // The dialog dismisses after any tagged row, including a tag that matches no case.
        dismiss();
    }

    /**
     * Returns false without changing the dialog when the type is 0 or no actions are built. In
     * that case mModel keeps any previous value, and true means the rows were rebuilt.
     */
    public boolean setData(ItemMemberModel model) {

        int type = DialogItemsDataBuilder.getType(model);
        // 0 marks an invalid type
        if (type == 0) {
            YLog.e(TAG, "MemberItemDialog type: TYPE_INVALID");
            return false;
        }
        List<List<DialogItemActionType>> items = DialogItemsDataBuilder.buildData(type, model);
        if (items.size() == 0) {
            YLog.e(TAG, "MemberItemDialog items buildData result is empty");
            return false;
        }
        // The model is stored only after both checks pass.
        mModel = model;
        // For a member with a non-zero parent user id, the endpoint type VCS is written into the
        // caller's model. This happens before the header is drawn, so HeaderHelper sees the
        // changed value.
        if (model.getParentUserId() != 0) {
            model.getRawData().setEndpointType(MeetingEndpointType.VCS);
        }
        HeaderHelper.setHeader(mCivPortrait, model);
        mTvName.setText(model.getDisplayName());
        // Clearing the container first keeps rows from piling up when the dialog is reused for
        // another member.
        mItemContainer.removeAllViews();
        mIsSelfMember = model.getIsSelf();
        Context context = mItemContainer.getContext();
        // Example: groups [[A],[B,C,D]] give card 1 with A fully rounded, then a group divider,
        // then card 2 with B top-rounded, a divider, C square, a divider, and D bottom-rounded.
        for (int i = 0; i < items.size(); i++) {
            ViewGroup itemGroup = (ViewGroup) LayoutInflater.from(mItemContainer.getContext())
                    .inflate(R.layout.tk_member_dialog_item_group_container, mItemContainer, false);
            List<DialogItemActionType> gItems = items.get(i);
            int size = gItems.size();
            for (int j = 0; j < size; j++) {
                // With a single item, the loop runs once and that row gets the all-corners
                // background.
                if (gItems.size() == 1) {
                    Drawable bg = ContextCompat.getDrawable(context, com.lanvilio.basic.resource.R.drawable.cloud_tk_member_radius_all);
                    addItemView(itemGroup, gItems.get(0)).setBackground(bg);
                } else {
                    if (j == 0) {
                        Drawable bg = ContextCompat.getDrawable(context, com.lanvilio.basic.resource.R.drawable.cloud_tk_member_radius_top);
                        addItemView(itemGroup, gItems.get(0)).setBackground(bg);
                    } else if (j == (gItems.size() - 1)) {
                        Drawable bg = ContextCompat.getDrawable(context, com.lanvilio.basic.resource.R.drawable.cloud_tk_member_radius_bottom);
                        addItemView(itemGroup, gItems.get(gItems.size() - 1)).setBackground(bg);
                    } else {
                        Drawable bg = ContextCompat.getDrawable(context, com.lanvilio.basic.resource.R.drawable.cloud_tk_member_no_radius);
                        addItemView(itemGroup, gItems.get(j)).setBackground(bg);
                    }
                    // The row divider goes between rows, never after the last row of a group.
                    if (j != size - 1) {
                        // The divider is inflated with mItemContainer only for its layout params;
                        // it is attached to the group, not the container.
                        View dividerLine = LayoutInflater.from(mItemContainer.getContext()).inflate(R.layout.tk_member_dialog_item_divider, mItemContainer, false);
                        itemGroup.addView(dividerLine);
                    }
                }
            }
            mItemContainer.addView(itemGroup);
            // The group divider goes between cards, never after the last card.
            if (i != items.size() - 1) {
                View dividerLine = LayoutInflater.from(context).inflate(R.layout.tk_member_item_dialog_group_divider, mItemContainer, false);
                mItemContainer.addView(dividerLine);
            }
        }
        return true;
    }


    /**
     * Inflates a row, sets its text, icon and tag, and registers this dialog as its click
     * listener. It returns the row so setData can pick its background by position. TYPE_REMOVE is
     * the only type drawn in red.
     */
    private View addItemView(ViewGroup parent, DialogItemActionType type) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_member_item_dialog_item, parent, false);
        TextView tvAction = item.findViewById(R.id.tv_action);
        ImageView ivIcon = item.findViewById(R.id.iv_icon);
        tvAction.setText(type.getActionStr());
        ivIcon.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), type.getDrawable()));
        if (type.equals(DialogItemActionType.TYPE_REMOVE)) {
            tvAction.setTextColor(ContextCompat.getColor(parent.getContext(), com.lanvilio.basic.resource.R.color.cloud_text_red));
        }
        item.setTag(type);
        item.setOnClickListener(this);
        parent.addView(item);
        return item;
    }



    /**
     * Implemented by the owner of the dialog. Methods that take isSelfMember receive the flag
     * captured in setData together with the same model.
     */
    public interface DialogEvent {
        void onHandDown(ItemMemberModel model, boolean isSelfMember);

        void onAllowHandUp(ItemMemberModel model);

        void onCloseCamera(ItemMemberModel model, boolean isSelfMember);

        void onOpenCamera(ItemMemberModel model, boolean isSelfMember);

        void spotLightOn(ItemMemberModel model, boolean isSelfMember);

        void spotLightOff(ItemMemberModel model, boolean isSelfMember);

        void onMute(ItemMemberModel model, boolean isSelfMember);

        void onUnMute(ItemMemberModel model, boolean isSelfMember);

        void onPrivateChat(ItemMemberModel model);

        void onModifyName(ItemMemberModel model);

        void onSetToHost(ItemMemberModel model);

        void onSetToAudience(ItemMemberModel model);

        void onSetToAttender(ItemMemberModel model);

        void onSetToLobby(ItemMemberModel model);

        void onStopShare(ItemMemberModel model);

        void onRemoveMember(ItemMemberModel model);

        void onRecordForbid(ItemMemberModel model);

        void onRecordAllow(ItemMemberModel model);

        void onDtmf(ItemMemberModel model);

        void onSetNativeLayout(ItemMemberModel model);

        void onSetFocusLayout(ItemMemberModel model);

        void onSetAllowChat(ItemMemberModel model, boolean chat);
    }
}
