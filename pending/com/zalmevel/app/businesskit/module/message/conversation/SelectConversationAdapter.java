/*
 * Binds each conversation-plus-selection entry to a row of a selection list, showing avatar,
 * title, type badges, pin icon, robot badge, a checkbox, and a transfer-permission state that can
 * grey out and disable the row. convert drives each bind and tags the row view with its
 * ConversationItem. Every asynchronous callback (user info, group info) checks that tag through
 * isBoundTo before touching views, so a recycled row is not overwritten with another item's data.
 * Selection mode comes from setSelectType, and the optional listener is asked for more data as
 * binding nears the end of the list.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.module.message.GroupInfoTask;
import com.zalmevel.app.businesskit.module.message.model.ConversationItemWithSelected;
import com.zalmevel.app.businesskit.theme.ThemeUtils;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.widget.RoundTextImgLayout;
import com.zalmevel.app.imkit.widget.avatar.UserInfoRenderTask;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.domain.ConversationSortType;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.dialog.CustomCheckBox;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.RxThreadUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SelectConversationAdapter extends BaseQuickAdapter<ConversationItemWithSelected, BaseViewHolder> {

    /**
     * Only the exact values "SELECT_TYPE_SINGLE_CHOICE" and "SELECT_TYPE_MULTIPLE_CHOICE" change
     * checkbox visibility in convert; any other value leaves the visibility chosen by the item's
     * noSelected flag.
     */
    private String selectType = "SELECT_TYPE_SINGLE_CHOICE";

    /**
     * Optional; when null, convert never requests more data.
     */
    private SelectConversationAdapterListener listener;

    private String currentUserCid;

    public SelectConversationAdapter(@Nullable List<ConversationItemWithSelected> data) {
        super(R.layout.list_item_select_conversation, data);
        // The null check keeps construction from failing when no current user info is available.
        if (WeaverIMClient.getInstance().getCurrentUserInfo() != null) {
            currentUserCid = WeaverIMClient.getInstance().getCurrentUserInfo().getCid();
        }
    }

    public SelectConversationAdapter(@Nullable List<ConversationItemWithSelected> data, SelectConversationAdapterListener listener) {
        this(data);
        this.listener = listener;
    }

    /**
     * Only affects rows bound after the call; nothing here refreshes rows already on screen, so
     * the caller has to notify the adapter for visible rows to change.
     */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationItemWithSelected conversationItemWithSelected) {
        // A null entry or one without a conversation leaves the recycled row exactly as its
        // previous bind left it.
        if (conversationItemWithSelected == null || conversationItemWithSelected.getConversationItem() == null) {
            return;
        }
        // The tag records which item currently owns this holder; isBoundTo compares against it by
        // reference, so it must be set before any async work starts below.
        helper.itemView.setTag(R.id.ll_root, conversationItemWithSelected.getConversationItem());
        if (listener != null) {
            // Prefetch trigger: with 20 items, binding positions 18 and 19 gives remaining counts
            // 2 and 1, so onLoadMore fires; position 17 gives 3 and does not. Rebinding those tail
            // rows calls it again each time.
            if (getItemCount() - helper.getAbsoluteAdapterPosition() < 3) {
                listener.onLoadMore();
            }
        }
        // Hidden first so a recycled row drops an old robot badge; renderRobotViews shows it again
        // at the end when the target is a robot.
        helper.setGone(R.id.et_robots, false);
        // Clicks on the root reach the adapter's child click listener; setPermissionDisplay
        // disables the root to stop them for rows that cannot be chosen.
        helper.addOnClickListener(R.id.ll_root);
        CustomCheckBox cbSelect = helper.getView(R.id.cb_select);
        // The checkbox only displays state; taps are handled by the row root.
        cbSelect.setClickable(false);
        // noSelected entries show the iv_noselect marker instead of a checkbox; otherwise the
        // checkbox is tinted with the theme primary color and reflects isSelected.
        if (conversationItemWithSelected.isNoSelected()) {
            helper.setGone(R.id.iv_noselect, true);
            cbSelect.setVisibility(View.GONE);
        } else {
            helper.setGone(R.id.iv_noselect, false);
            cbSelect.setVisibility(View.VISIBLE);
            cbSelect.setCheckedColor(ThemeUtils.getColorPrimary(mContext));
            cbSelect.setChecked(conversationItemWithSelected.isSelected());
        }
        // Applied after the noSelected step, so it overrides it. Single choice always hides the
        // checkbox, and multiple choice always shows it, even for noSelected entries.
        if ("SELECT_TYPE_SINGLE_CHOICE".equals(selectType)) {
            cbSelect.setVisibility(View.GONE);
        } else if ("SELECT_TYPE_MULTIPLE_CHOICE".equals(selectType)) {
            cbSelect.setVisibility(View.VISIBLE);
        }
        ChatTarget chatTarget = conversationItemWithSelected.getConversationItem().chatTarget;
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (chatTarget != null) {
            // A known image URL on the item wins and is loaded directly with Glide, with no
            // lookup.
            if (conversationItemWithSelected.getConversationItem().image != null) {
                showCachePrivateAvatarView(ivAvatar, chatTarget, conversationItemWithSelected);
            } else if (chatTarget.getConversationType() != ConversationType.PRIVATE && chatTarget.getConversationType() != ConversationType.SECRET_PRIVATE) {
                UserInfoRenderTask.with(mContext).render(chatTarget, ivAvatar);
            } else {
                // For a private chat with no image, a cache hit writes image and title onto the
                // item itself, so later binds of the same item take the first branch.
                UserInfo userInfo = AppCache.getCachedUserDetail(chatTarget.getCid(), chatTarget.getUid());
                if (userInfo != null && userInfo.getAvatarInfo() != null && userInfo.getAvatarInfo().avatar != null) {
                    conversationItemWithSelected.getConversationItem().image = userInfo.getAvatarInfo().avatar;
                    conversationItemWithSelected.getConversationItem().title = userInfo.getName();
                    showCachePrivateAvatarView(ivAvatar, chatTarget, conversationItemWithSelected);
                } else {
                    // On a cache miss the fetch renders the avatar, and the callback stores only
                    // the name on the item. The title is redrawn only if the row still shows this
                    // item; the image is not stored here.
                    UserInfoRenderTask.with(mContext).renderUserInfo(new User(chatTarget.getCid(), chatTarget.getUid()), ivAvatar, false)
                            .subscribe(new Consumer<UserInfo>() {
                                @Override
                                public void accept(UserInfo userInfo) throws Exception {
                                    conversationItemWithSelected.getConversationItem().title = userInfo.getName();
                                    if (isBoundTo(helper, conversationItemWithSelected.getConversationItem())) {
                                        renderTitle(helper, conversationItemWithSelected);
                                    }
                                }
                            });
                }
            }
        }
        // Drawn now with whatever title is known; the async callback above may redraw it later.
        renderTitle(helper, conversationItemWithSelected);
        renderTopStatus(helper, conversationItemWithSelected.getConversationItem());
        renderRobotViews(helper, conversationItemWithSelected);
        // Must run after the checkbox visibility steps above, because setPermissionDisplay reads
        // the current checkbox visibility to keep or hide it.
        renderTransferPermission(helper, conversationItemWithSelected.getConversationItem());
    }

    /**
     * Single chats are decided synchronously from cached user details, and groups after an async
     * group-info fetch. Any other conversation type is always left selectable.
     */
    private void renderTransferPermission(BaseViewHolder helper, ConversationItem item) {
        if (helper == null || item == null || item.chatTarget == null) {
            return;
        }
        ChatTarget chatTarget = item.chatTarget;
        if (chatTarget.isSingleChat()) {
            // Passing null group info makes all group checks false, so only the departed and
            // send-permission checks count here.
            if (isForbidTransfer(chatTarget, null)) {
                setPermissionDisplay(helper, false);
                // Runs after setPermissionDisplay(false) has made tv_label visible;
                // renderLabelContent returns early on a GONE label, so swapping these two calls
                // would leave the label blank.
                renderLabelContent(true, helper.getView(R.id.tv_label), chatTarget, null);
            } else {
                setPermissionDisplay(helper, true);
            }
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            // Group state is fetched asynchronously and applied on the main thread. A null result
            // leaves the row selectable. An error leaves it selectable.
            setPermissionDisplay(helper, true);
            // singleToMain delivers the result on the main thread, which the view updates in the
            // callbacks need.
            GroupInfoTask.getInstance().renderGroupInfo(chatTarget.getGroupId())
                    .compose(RxThreadUtils.singleToMain()).subscribe(new SingleObserver<GroupInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(GroupInfo groupInfo) {
                            // Results arriving after the holder was rebound to another item are
                            // dropped, so they cannot disable the wrong row.
                            if (groupInfo == null || !isBoundTo(helper, item)) return;
                            if (isForbidTransfer(chatTarget, groupInfo)) {
                                setPermissionDisplay(helper, false);
                                // false selects the group reasons in renderLabelContent; the label
                                // became visible in the call just above.
                                renderLabelContent(false, helper.getView(R.id.tv_label), chatTarget, groupInfo);
                            } else {
                                setPermissionDisplay(helper, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The row was already set selectable before the fetch; this repeats
                            // that only while the holder still shows the same item.
                            if (isBoundTo(helper, item)) {
                                setPermissionDisplay(helper, true);
                            }
                        }
                    });
        } else {
            setPermissionDisplay(helper, true);
        }
    }

    /**
     * Toggles the row between the selectable look (enabled, white, no label) and the blocked look
     * (disabled, common_background color, label shown, checkbox hidden).
     */
    private void setPermissionDisplay(BaseViewHolder helper, boolean canSelect) {
        if (helper == null || mContext == null) return;
        LinearLayout root = helper.getView(R.id.ll_root);
        TextView tvLabel = helper.getView(R.id.tv_label);
        CustomCheckBox cbSelect = helper.getView(R.id.cb_select);
        // Captured so the selectable branch writes back the same visibility: a checkbox hidden by
        // noSelected or single-choice mode stays hidden instead of being forced visible.
        int selectVisibility = cbSelect.getVisibility();
        if (canSelect) {
            root.setEnabled(true);
            root.setBackgroundColor(Color.WHITE);

            tvLabel.setVisibility(View.GONE);
            cbSelect.setVisibility(selectVisibility);
        } else {
            root.setEnabled(false);
            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_background));

            tvLabel.setVisibility(View.VISIBLE);
            cbSelect.setVisibility(View.GONE);
        }
    }

    /**
     * single picks the user reasons, otherwise the group reasons. The first matching reason
     * supplies a parenthesized localized label, and no match yields an empty label. Group order is
     * topic-ended, then disabled-words, then dissolved: a group with memberCount 0 whose
     * isDisableWords is true shows the disabled-words label.
     */
    private void renderLabelContent(boolean single, TextView tvLabel, ChatTarget chatTarget, GroupInfo groupInfo) {
        if (tvLabel == null || tvLabel.getVisibility() == View.GONE) {
            return;
        }
        String content = "";
        if (single) {
            if (chatTarget == null) {
                content = "";
            } else if (isLeaved(chatTarget)) {
                content = String.format("(%s)", LanguageUtil.getTextFromId("261604", "已离职"));
            } else if (isSingleChatNoPermission(chatTarget)) {
                content = String.format("(%s)", LanguageUtil.getTextFromId("65941", "无权限"));
            }
        } else {
            if (groupInfo == null) {
                content = "";
            } else if (isTopicGroupEnd(groupInfo)) {
                content = String.format("(%s)", LanguageUtil.getTextFromId("122442", "已结束"));
            } else if (isGroupDisableWords(groupInfo)) {
                content = String.format("(%s)", LanguageUtil.getTextFromId("85741", "禁言中"));
            } else if (isGroupDissolve(groupInfo)) {
                content = String.format("(%s)", LanguageUtil.getTextFromId("261642", "已解散"));
            }
        }
        tvLabel.setText(content);
    }

    /**
     * Default pin: top equals 1, sortType fixedInTop, or sortType fixedInBottom with unread
     * messages. Forced pin: a customized item with sortType fixedInTop, or top equals 2. Example:
     * top 2 gives the force icon; fixedInBottom with unreadCount 3 gives the default icon; with
     * unreadCount 0 the icon is invisible.
     */
    private void renderTopStatus(BaseViewHolder helper, ConversationItem item) {
        boolean defaultTopStatus = false;
        boolean forceTopStatus = false;
        defaultTopStatus = item.top == 1
                || item.sortType == (ConversationSortType.fixedInTop)
                || (item.sortType == ConversationSortType.fixedInBottom
                && item.unreadCount > 0);
        forceTopStatus = (item.isCustomizedItem()
                && item.sortType == ConversationSortType.fixedInTop)
                || (item.top == 2);
        ImageView top = helper.getView(R.id.iv_top_icon);
        if (forceTopStatus || defaultTopStatus) {
            top.setVisibility(View.VISIBLE);
        } else {
            //保证位置
            top.setVisibility(View.INVISIBLE);
        }
        // Forced wins when both flags hold. When neither holds the old image stays set, but the
        // view is invisible.
        if (forceTopStatus) {
            top.setImageResource(com.zalmevel.app.imkit.R.drawable.top_force_icon);
        } else if (defaultTopStatus) {
            top.setImageResource(com.zalmevel.app.imkit.R.drawable.top_default_icon);
        }
    }

    private void renderRobotViews(BaseViewHolder helper, ConversationItemWithSelected item) {
        // Any target that is null or not a robot hides the badge; robots get the icon, localized
        // text and white background on every bind.
        if (item.getConversationItem().chatTarget == null || !item.getConversationItem().chatTarget.isRobot()) {
            helper.setGone(R.id.et_robots, false);
        } else {
            RoundTextImgLayout robotsIcon = helper.getView(R.id.et_robots);
            robotsIcon.setViewGone(false);
            robotsIcon.setImageIcon(com.zalmevel.app.imkit.R.drawable.robot_icon);
            robotsIcon.setTextString(LanguageUtil.getTextFromId("250092", "机器人"));
            robotsIcon.setWhiteShapeBg();
        }
    }

    /**
     * Glide tied to the view loads the item's image URL and replaces any earlier request on the
     * same view. The placeholder and error drawables are chosen per chat target.
     */
    private void showCachePrivateAvatarView(ImageView ivAvatar, ChatTarget chatTarget, ConversationItemWithSelected conversationItemWithSelected) {
        if (ivAvatar == null || chatTarget == null || conversationItemWithSelected == null || conversationItemWithSelected.getConversationItem() == null) {
            return;
        }
        GlideApp.with(ivAvatar)
                .load(conversationItemWithSelected.getConversationItem().image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(UserInfoRenderTask.placeholder(chatTarget))
                .error(UserInfoRenderTask.error(chatTarget))
                .into(ivAvatar);

    }

    /**
     * Name priority is remark, then title, then an id. Example: empty title and empty remark show
     * chatTarget.getId(), or the item's own id when there is no chat target. A non-empty remark
     * overrides any title.
     */
    private void renderTitle(BaseViewHolder helper, ConversationItemWithSelected conversationItemWithSelected) {
        if (helper == null || conversationItemWithSelected == null) {
            return;
        }
        if (TextUtils.isEmpty(conversationItemWithSelected.getConversationItem().title)) {
            helper.setText(R.id.tv_name, getChatTargetId(conversationItemWithSelected));
        } else {
            helper.setText(R.id.tv_name, conversationItemWithSelected.getConversationItem().title);
        }
        if (conversationItemWithSelected.getConversationItem() != null && !TextUtils.isEmpty(conversationItemWithSelected.getConversationItem().remark)) {
            helper.setText(R.id.tv_name, conversationItemWithSelected.getConversationItem().remark);
        }
        // Runs after the name is set because renderType may replace tv_name for private chats.
        renderType(helper, conversationItemWithSelected);
    }

    /**
     * Badge branches are tested in order, and the first match wins. For example, a group for which
     * isEntityGroup is true never reaches the isOutAndEntity branch, even if that also holds.
     * tv_type carries the main badge, and tv_entity a second one only in the two combined
     * branches.
     */
    private void renderType(BaseViewHolder helper, ConversationItemWithSelected conversationItemWithSelected) {
        RoundTextView outGroup = helper.getView(R.id.tv_type);
        RoundTextView entity = helper.getView(R.id.tv_entity);
        ImageView ivSecret = helper.getView(R.id.iv_secret);
        if (conversationItemWithSelected == null || conversationItemWithSelected.getConversationItem() == null || conversationItemWithSelected.getConversationItem().chatTarget == null) {
            outGroup.setVisibility(View.GONE);
            entity.setVisibility(View.GONE);
            return;
        }

        ChatTarget chatTarget = conversationItemWithSelected.getConversationItem().chatTarget;
        if (chatTarget.getConversationType() == ConversationType.GROUP && (chatTarget.isEntityGroup() || chatTarget.isAllGroup() || chatTarget.isDeptGroup() || chatTarget.isTopicGroup())) {
            outGroup.setVisibility(View.VISIBLE);
            entity.setVisibility(View.GONE);
            if (chatTarget.isDeptGroup()) {
                outGroup.setText(LanguageUtil.getTextFromId("69393", "部门"));
            } else if (chatTarget.isAllGroup()) {
                outGroup.setText(LanguageUtil.getTextFromId("69392", "全员"));
            } else if (chatTarget.isTopicGroup()) {
                outGroup.setText(LanguageUtil.getTextFromId("57260", "话题"));
            } else {
                // Entity groups show a type name derived from the item's extInfo instead of a
                // fixed localized word.
                outGroup.setText(IMUtils.getEntityTypeNameForShow(conversationItemWithSelected.getConversationItem().extInfo));
            }
            outGroup.setTextColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
            outGroup.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
        } else if (chatTarget.getConversationType() == ConversationType.GROUP && chatTarget.isOutGroup()) {
            outGroup.setVisibility(View.VISIBLE);
            entity.setVisibility(View.GONE);
            outGroup.setText(LanguageUtil.getTextFromId("52997", "外部"));
            outGroup.setTextColor(ContextCompat.getColor(mContext, R.color.et_outer_group));
            outGroup.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_outer_group));
        } else if ((chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE)
                && (!TextUtils.equals(currentUserCid, chatTarget.getCid())) && !chatTarget.isEteamsFileAssistant() && !chatTarget.isRobot()) {
            TextView tvName = helper.getView(R.id.tv_name);
            outGroup.setVisibility(View.GONE);
            entity.setVisibility(View.GONE);
            // When a team is known, this replaces the name that renderTitle just set. Private chats with someone other
            // than the current user show "name @team" built from the cached user detail.
            SpannableStringBuilder externalName = getExternalPeopleSpannable(tvName, AppCache.getCachedUserDetail(chatTarget.getCid(), chatTarget.getUid()));
            if (externalName != null) {
                tvName.setText(externalName);
            }
        } else if (chatTarget.getConversationType() == ConversationType.GROUP && (chatTarget.isOutAndEntity() || chatTarget.isOutAndTopic())) {
            outGroup.setVisibility(View.VISIBLE);
            entity.setVisibility(View.VISIBLE);
            if (chatTarget.isOutAndTopic()) {
                outGroup.setText(LanguageUtil.getTextFromId("52997", "外部"));
                outGroup.setTextColor(ContextCompat.getColor(mContext, R.color.et_outer_group));
                outGroup.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_outer_group));

                entity.setText(LanguageUtil.getTextFromId("57260", "话题"));
                entity.setTextColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
                entity.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
            } else {
                outGroup.setText(IMUtils.getEntityTypeNameForShow(conversationItemWithSelected.getConversationItem().extInfo));
                outGroup.setTextColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
                outGroup.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_entity_color));

                entity.setText(LanguageUtil.getTextFromId("52997", "外部"));
                entity.setTextColor(ContextCompat.getColor(mContext, R.color.et_outer_group));
                entity.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_outer_group));
            }
        } else if (chatTarget != null && chatTarget.getConversationType() == ConversationType.GROUP && chatTarget.isEntityAndTopic()) {
            outGroup.setVisibility(View.VISIBLE);
            entity.setVisibility(View.VISIBLE);

            entity.setText(LanguageUtil.getTextFromId("57260", "话题"));
            entity.setTextColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
            entity.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_entity_color));

            outGroup.setText(IMUtils.getEntityTypeNameForShow(conversationItemWithSelected.getConversationItem().extInfo));
            outGroup.setTextColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
            outGroup.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.et_entity_color));
        } else {
            outGroup.setVisibility(View.GONE);
            entity.setVisibility(View.GONE);
        }
        // The secret icon is independent of the badge branch chosen above.
        if (conversationItemWithSelected.getConversationItem() != null && conversationItemWithSelected.getConversationItem().chatTarget != null && conversationItemWithSelected.getConversationItem().chatTarget.isSecretMode()) {
            ivSecret.setVisibility(View.VISIBLE);
        } else {
            ivSecret.setVisibility(View.GONE);
        }

    }

    private SpannableStringBuilder getExternalPeopleSpannable(TextView textView, UserInfo userInfo) {
        if (textView == null || userInfo == null || TextUtils.isEmpty(userInfo.getTeam())) {
            return null;
        }
        String userName = userInfo.getName();
        String team = userInfo.getTeam();
        Paint paint = textView.getPaint();
        // Fits the text into 190dp. The team is cut to 4 characters plus "...", e.g. "Engineering"
        // becomes "Engi...", and the name then gets the width left after " @team".
        if (paint.measureText(userName + " @" + team) > DensityUtils.dp2px(190)) {
            if (team.length() > 4) {
                team = team.substring(0, 4) + "...";
            }
            float maxWidth = DensityUtils.dp2px(190) - paint.measureText(" @" + team);
            int count = 1;
            // Finds the first prefix wider than maxWidth. If every prefix fits, count ends at
            // length + 1.
            for (; count <= userName.length(); count++) {
                float tempWidth = paint.measureText(userName, 0, count);
                if (tempWidth > maxWidth) {
                    break;
                }
            }
            // Keeps the last prefix that fit, and adds "..." only when the name was cut. Example:
            // for a 9-character name whose 6-character prefix is too wide, count is 6 and the
            // first 5 characters plus "..." are kept; if all 9 fit, count is 10 and the name is
            // kept whole.
            userName = userName.substring(0, count - 1) + (count > userName.length() ? "" : "...");
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(userName);
        spannable.append(" @").append(team);
        // The span starts at the end of the possibly shortened name, so it covers exactly " @" and
        // the team.
        spannable.setSpan(
                new ForegroundColorSpan(ImThemeUtils.getPrimaryColor(mContext)),
                userName.length(),
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannable.setSpan(new RelativeSizeSpan(0.8f), userName.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Reference equality: a different ConversationItem instance with identical data does not
     * match, so callbacks for a replaced item are ignored.
     */
    private boolean isBoundTo(BaseViewHolder helper, ConversationItem item) {
        return helper.itemView.getTag(R.id.ll_root) == item;
    }

    private String getChatTargetId(ConversationItemWithSelected item) {
        // Returns an empty string for a null entry or conversation, the item id when there is no
        // chat target, and the chat target's id otherwise.
        return item == null || item.getConversationItem() == null ? "" : item.getConversationItem().chatTarget == null ? item.getConversationItem().id : item.getConversationItem().chatTarget.getId();
    }

    /**
     * The user checks only apply to single chats, because getUserInfo returns null otherwise. The
     * group checks only apply when group info is passed. So a call judges one side of a
     * conversation.
     */
    private boolean isForbidTransfer(ChatTarget chatTarget, GroupInfo groupInfo) {
        return isLeaved(chatTarget)
                || isSingleChatNoPermission(chatTarget)
                || isGroupDisableWords(groupInfo)
                || isTopicGroupEnd(groupInfo)
                || isGroupDissolve(groupInfo);
    }

    private boolean isLeaved(ChatTarget chatTarget) {
        UserInfo userInfo = getUserInfo(chatTarget);
        return userInfo != null && userInfo.isUnavailable();
    }

    private boolean isSingleChatNoPermission(ChatTarget chatTarget) {
        UserInfo userInfo = getUserInfo(chatTarget);
        // A send value of 0 counts as no permission; any other value allows sending.
        return userInfo != null && userInfo.getSend() == 0;
    }

    private UserInfo getUserInfo(ChatTarget chatTarget) {
        // Non-single chats and cache misses give null, so both user checks report false and the
        // row stays selectable.
        if (chatTarget == null || !chatTarget.isSingleChat()) return null;
        return AppCache.getCachedUserDetail(chatTarget.getCid(), chatTarget.getUid());
    }

    private boolean isGroupDisableWords(GroupInfo groupInfo) {
        return groupInfo != null && groupInfo.isDisableWords();
    }

    private boolean isTopicGroupEnd(GroupInfo groupInfo) {
        return groupInfo != null && groupInfo.isEndTopicStatus();
    }

    private boolean isGroupDissolve(GroupInfo groupInfo) {
        // A member count of exactly 0 is treated as dissolved; a negative count is not.
        return groupInfo != null && groupInfo.memberCount == 0;
    }

    /**
     * Called from convert on the main thread while binding, possibly several times for the same
     * tail of the list.
     */
    public interface SelectConversationAdapterListener {
        void onLoadMore();
    }


}
