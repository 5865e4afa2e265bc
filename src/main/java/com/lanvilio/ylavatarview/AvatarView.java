/*
 * Shows a contact's avatar as either a single-person CircleImageView or a combined
 * CircleCombineImageView, chosen once from the av_type attribute, with an optional online-status
 * badge pinned bottom right. Callers pass an entity to setUri, and loadImageWithUri picks a path
 * by entity kind, type and load status: it either draws an icon or loads at once, or starts an
 * async router lookup (getOrgNodeById or matchContact) whose callback re-enters loadImageWithUri
 * with the fully loaded entity. The plain view tag names the lookup in flight so late results can
 * be told apart, while the nodeTag slot holds the entity last drawn so an equal setUri is skipped.
 * Contact and online-status listeners are added on attach and removed on detach, and
 * updateOnlineState redraws the badge after each load request.
 */
package com.lanvilio.ylavatarview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylavatarview.utils.AvatarViewManager;
import com.lanvilio.ylavatarview.utils.ImageLoadUtils;
import com.lanvilio.ylcontact.ContactListenerAdapter;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactHasHead;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.yltvcommon.abs.utils.UcImageLayoutManager;

import java.util.List;
import java.util.Objects;

@Deprecated
public class AvatarView extends FrameLayout {
    private static final String TAG = "AvatarView";

    /**
     * Values of the av_type attribute: setupView builds the person view for 0 and the group view
     * for 1; any other value builds neither child, leaving only the badge.
     */
    public static final int AVATAR_TYPE_SINGLE = 0;
    public static final int AVATAR_TYPE_GROUP = 1;

    // 填充颜色
    private int mFillColor;
    // 默认字体颜色
    private int mDefaultTextColor = R.color.ifont_2;// 默认字体颜色
    // 默认分组视图时小字体大小
    private int mDefaultSmallTextSize = 10;
    // 默认分组视图时大字体大小或者单人视图大字体大小
    private int mDefaultTextSize = 14;

    /**
     * Read from av_direction (default 0) and passed only to the single-person view.
     */
    private int mDirection;

    // 是否显示在线状态
    private boolean mShowOnline;
    // 在线状态图标尺寸
    private int mOnlineIconSize;
    // 在线状态图标边距
    private int mOnlineIconMargin;
    // 是否自定义在线状态图标及资源id
    private int mCustomOnlineIconRes;

    /**
     * Defaults to 6dp converted to pixels in init and is applied to whichever child exists, but
     * setPersonalAvaterRoundCorner later updates only the person view.
     */
    private int mRoundCorner;
    private boolean mIsRound;

    // 头像类型 单人人员（单方、多方节点）、组（多人节点）
    private int mAvatarType = 0;

    /**
     * Fallback drawable for node type 0 from the manager; setUri replaces it only when given a
     * positive id, setPathWithBase64 replaces it unconditionally.
     */
    private int mDefaultAvatarResId = AvatarViewManager.getInstance().getNodeTypeDrawableSource(0);

    /**
     * Defaults to 2 for the single type and 1 for the group type, but only the person view
     * receives it.
     */
    private int mDefaultTextCount;

    /**
     * Forwarded only to ImageLoadUtils.loadHead in loadContact's node-type-3 path.
     */
    private boolean isOriginal;

    /**
     * setupView sets it true for single and false for group; the group path of loadImageWithUri
     * forces it true before loadContact, and it is then forwarded to loadHead.
     */
    private boolean isShowName;

    private CircleImageView mPersonAvatarView;
    private CircleCombineImageView mGroupAvatarView;
    private ImageView mOnlineImageView;

    /**
     * Latest router task; each new lookup cancels it first when it has not finished, so at most
     * one lookup per view is left uncancelled.
     */
    private AsyncTask mLoadTask;

    /**
     * Built from hashCode in init; used in log lines and, with mTaskId, as keys for
     * ImageLoadUtils.loadHead.
     */
    private String mTaskGroupId = "";
    private String mTaskId = "";

    private ImageLoadListener mLoadListener;

    ////////// monitor data change
    private final int nodeTag = R.id.tag_1;

    ////////// online status
    private final OnlineStatusManager.OnlineStatusChangeListener mOnlineStatusListener = new OnlineStatusManager.OnlineStatusChangeListener() {
        // Redraws the badge only when the changed head id matches the current entity's;
        // Objects.equals also treats two null head ids as a match.
        @Override
        public void onChanged(String headId, int onlineStatus) {
            if (mUri != null && Objects.equals(mUri.getHeadId(), headId)) {
                updateOnlineState();
            }
        }
    };
    /**
     * Key last registered with OnlineStatusManager by updateOnlineState; stays empty until a badge
     * is first needed and is used by unRegisterListener to drop that registration on detach.
     */
    private String mKey = "";

    /**
     * Looked up once per view at construction and may be null; every use in this class checks for
     * null first.
     */
    IContactServieOf10WRouter contactServiceRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");

    /**
     * Asks the router for the current user's entity: success shows it through setUri, failure goes
     * through setUri(int), which passes a null entity and so draws mDefaultAvatarResId. With no
     * router nothing happens.
     */
    public void setSelfLocalAvatar() {
        if (null != contactServiceRouter) {
            contactServiceRouter.getMyInfo(new CallBack<ContactNodeEntity, Void>() {
                @Override
                public void onSuccess(ContactNodeEntity contactNodeEntity) {
                    super.onSuccess(contactNodeEntity);
                    setUri(contactNodeEntity);
                }

                @Override
                public void onFailure(Void unused) {
                    super.onFailure(unused);
                    setUri(mDefaultAvatarResId);
                }
            });
        }
    }

    ////////// avatar
    private final IContactListener mContactListener = new ContactListenerAdapter() {

        @Override
        public void onUpdateFinished() {

        }

        // updateAvatar filters by head id, so additions of other contacts are ignored.
        @Override
        public void onNodeAdd(ContactNodeEntity node) {
            updateAvatar(node);
        }

        // Runs for any deletion, whatever node was removed. Resetting the load status to 0 means
        // that, if setUri reaches loadImageWithUri, a type 0 or 1 contact is matched again instead
        // of being drawn as fully loaded.
        @Override
        public void onNodeDelete(ContactNodeEntity node) {
            if (mUri instanceof ContactEntity) {
                ((ContactEntity) mUri).setDataLoadStatus(0);
            }
            setUri(mUri, mDefaultAvatarResId);
        }

        // UserInfoEntity is passed where a ContactEntity is expected, so the same head-id filter
        // in updateAvatar applies.
        @Override
        public void onPersonalData(UserInfoEntity node) {
            super.onPersonalData(node);
            updateAvatar(node);
        }

        @Override
        public void onNodeInfoUpdated(ContactNodeEntity node) {
            updateAvatar(node);
        }

        // Only delegates; badge changes arrive through mOnlineStatusListener instead.
        @Override
        public void onOnlineStateChange(String headId, int oldState) {
            super.onOnlineStateChange(headId, oldState);
        }

    };

    /**
     * Swaps in the fresher entity only when its head id equals the current one, then setUri also
     * resets mOriginalUri and may skip loading if the cached node is equal. A null node throws on
     * getHeadId once mUri is set.
     */
    private void updateAvatar(ContactEntity contactNodeEntity) {
        if (mUri != null && Objects.equals(mUri.getHeadId(), contactNodeEntity.getHeadId())) {
            mUri = contactNodeEntity;
            setUri(contactNodeEntity, mDefaultAvatarResId);
            updateOnlineState();
        }
    }

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs here, so the child views exist before any setter can be called.
     */
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Removes listeners if the view is collected while still registered.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    /**
     * Temporary detach removes listeners and clears the nodeTag cache just like a full detach;
     * onFinishTemporaryDetach adds the listeners back.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        YLog.d(TAG, "onStartTemporaryDetach " + mTaskGroupId);
        destroy();
    }

    /**
     * destroy clears the nodeTag cache, so after reattaching the next setUri reloads even an
     * identical entity.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.d(TAG, "onDetachedFromWindow " + mTaskGroupId);
        destroy();
    }

    /**
     * Only listeners are restored here; the image is not reloaded.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        registerListener();
    }

    private void destroy() {
        unRegisterListener();
    }

    /**
     * Sets the resource on every child view that exists; normally only one of the two is created.
     */
    public void setIconSrc(int resId) {
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setImageResource(resId);
        }
        if (mGroupAvatarView != null) {
            mGroupAvatarView.setImageResource(resId);
        }
    }

    /**
     * Skipped in the layout editor. It runs on every attach, so whether repeated adds are ignored
     * depends on the router and the manager.
     */
    private void registerListener() {
        if (isInEditMode()) {
            return;
        }
        /////////// register avatar
        if (null != contactServiceRouter) {
            contactServiceRouter.addContactListener(mContactListener);
        }
        /////////// register status listener
        OnlineStatusManager.getInstance().addOnlineStatusListener(mOnlineStatusListener);
    }

    /**
     * Removes both listeners, drops the keyed status registration and clears the cached node; mKey
     * itself keeps its value.
     */
    private void unRegisterListener() {
        if (isInEditMode()) {
            return;
        }
        if (null != contactServiceRouter) {
            contactServiceRouter.removeContactListener(mContactListener);
        }
        if (!TextUtils.isEmpty(mKey)) {
            OnlineStatusManager.getInstance().unRegisterListener(mKey);
        }
        OnlineStatusManager.getInstance().removeOnlineStatusListener(mOnlineStatusListener);
        // unregister avatar

        setTag(nodeTag, null);

    }

    /**
     * The sp and dp defaults are converted to pixels with the current display metrics; the text
     * colour is kept as a resource id, not a resolved colour.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);

        mFillColor = ta.getColor(R.styleable.AvatarView_av_fill_color, -1);
        mDefaultTextColor = ta.getResourceId(R.styleable.AvatarView_av_default_text_color, R.color.ifont_2);
        mDefaultSmallTextSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_default_small_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
        mDefaultTextSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_default_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        mAvatarType = ta.getInt(R.styleable.AvatarView_av_type, AVATAR_TYPE_SINGLE);

        // Depends on mAvatarType, so av_type must be read before this line.
        mDefaultTextCount = ta.getInteger(R.styleable.AvatarView_av_default_text_count, (mAvatarType == AVATAR_TYPE_SINGLE) ? 2 : 1);
        mDirection = ta.getInt(R.styleable.AvatarView_av_direction, 0);

        mShowOnline = ta.getBoolean(R.styleable.AvatarView_av_show_online, true);
        // With no attribute this is WRAP_CONTENT, used as both width and height of the badge's
        // layout params.
        mOnlineIconSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_online_icon_size, LayoutParams.WRAP_CONTENT);
        mOnlineIconMargin = ta.getDimensionPixelSize(R.styleable.AvatarView_av_online_icon_margin, 0);
        mCustomOnlineIconRes = ta.getResourceId(R.styleable.AvatarView_av_custom_online_icon, 0);
        mIsRound = ta.getBoolean(R.styleable.AvatarView_av_is_round, true);
        mRoundCorner = ta.getDimensionPixelSize(R.styleable.AvatarView_av_round_corner, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()));

        ta.recycle();

        // Example: a hashCode of 255 gives group id "AvatarView@ff" and task id "255".
        mTaskGroupId = "AvatarView@" + Integer.toHexString(hashCode());
        mTaskId = "" + hashCode();
        // Must follow the attribute reads, since setupView copies these fields into the new
        // children.
        setupView();
        YLog.d(TAG, "init group id:" + mTaskGroupId + ",task id:" + mTaskId);
        // Placeholder drawables so the layout editor shows something without loading data.
        if (isInEditMode()) {
            if (mAvatarType == AVATAR_TYPE_SINGLE) {
                mPersonAvatarView.setImageResource(R.drawable.avatar_head_default);
            } else {
                mGroupAvatarView.setImageResource(R.drawable.avatar_head_group);
            }
        }
    }


    /**
     * Only the person view is updated; a group view keeps the size it got in setupView.
     */
    public void setPersonalTextSize(int defaultPersonalTextSize) {
        this.mDefaultTextSize = defaultPersonalTextSize;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultTextSize(defaultPersonalTextSize);
        }
    }

    /**
     * Only the person view is updated and redrawn.
     */
    public void setPersonalAvaterRoundCorner(int defaultPersonalCorner) {
        this.mRoundCorner = defaultPersonalCorner;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setRoundCorner(defaultPersonalCorner);
            invalidate();
        }
    }


    /**
     * Builds one child per av_type. The early returns fire only when that child is already added,
     * and they also skip the badge block below.
     */
    private void setupView() {
        if (mAvatarType == AVATAR_TYPE_SINGLE) {
            //单人视图
            setShowName(true);
            if (indexOfChild(mPersonAvatarView) != -1) {
                return;
            }
            mPersonAvatarView = new CircleImageView(getContext());
            mPersonAvatarView.setDirection(mDirection);
            mPersonAvatarView.setDefaultTextColor(mDefaultTextColor);
            mPersonAvatarView.setDefaultTextCount(mDefaultTextCount);
            mPersonAvatarView.setDefaultTextSize(mDefaultTextSize);
            mPersonAvatarView.setRoundCorner(mRoundCorner);
            mPersonAvatarView.setIsRound(mIsRound);
            addView(mPersonAvatarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (mAvatarType == AVATAR_TYPE_GROUP) {
            //组合视图
            setShowName(false);
            if (indexOfChild(mGroupAvatarView) != -1) {
                return;
            }
            mGroupAvatarView = new CircleCombineImageView(getContext());
            mGroupAvatarView.setDefaultBigTextSize(mDefaultTextSize);
            mGroupAvatarView.setDefaultTextColor(mDefaultTextColor);
            mGroupAvatarView.setDefaultSmallTextSize(mDefaultSmallTextSize);
            mGroupAvatarView.setRoundCorner(mRoundCorner);
            mGroupAvatarView.setIsRound(mIsRound);
            addView(mGroupAvatarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The badge is created only if mShowOnline is true here; if it was false, later
        // setShowOnline(true) has no view to show because mOnlineImageView stays null.
        if (mShowOnline) {
            if (indexOfChild(mOnlineImageView) != -1) {
                return;
            }
            mOnlineImageView = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mOnlineIconSize, mOnlineIconSize);
            // Bottom-right with the same margin on both edges.
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.bottomMargin = mOnlineIconMargin;
            lp.rightMargin = mOnlineIconMargin;
            addView(mOnlineImageView, lp);
        }
    }

    private void checkListener() {

    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    /**
     * Passed to ImageLoadUtils on each path that accepts a listener, so it must be set before
     * setUri to take effect.
     */
    public void setLoadListener(ImageLoadListener listener) {
        mLoadListener = listener;
    }

    public void setShowName(boolean isShow) {
        isShowName = isShow;
    }

    /**
     * 设置是否显示在线状态
     */
    public void setShowOnline(boolean showOnline) {
        // Only toggles visibility; the icon itself is refreshed at the next updateOnlineState.
        mShowOnline = showOnline;
        if (mOnlineImageView != null) {
            if (mShowOnline) {
                mOnlineImageView.setVisibility(VISIBLE);
            } else {
                mOnlineImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置自定义在线状态图标
     */
    public void setCustomOnlineIconRes(int customOnlineIconRes) {
        // Used from the next updateOnlineState on: checkIsNeedOnlineStatus then shows this icon in
        // place of the live status and stops tracking.
        mCustomOnlineIconRes = customOnlineIconRes;
    }

    /**
     * Zero is ignored; otherwise the person view wins when present, then the badge is refreshed.
     */
    public void setDefaultColorBackground(int colorBackground) {
        if (colorBackground == 0) {
            return;
        }

        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultColorBackground(colorBackground);
        } else if (mGroupAvatarView != null) {
            mGroupAvatarView.setDefaultColorBackground(colorBackground);
        }

        checkListener();
        updateOnlineState();
    }

    /**
     * Goes to the person view when present, otherwise the group view.
     */
    public void setDefaultText(String defaultText) {
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultText(defaultText);
        } else if (mGroupAvatarView != null) {
            mGroupAvatarView.setDefaultText(defaultText);
        }

        checkListener();
        updateOnlineState();
    }

    /**
     * mUri is the entity currently shown and may be replaced by callbacks with a fuller one;
     * mOriginalUri keeps what the caller passed and is what the nodeTag cache stores and compares.
     */
    private IContactHasHead mUri;
    private IContactHasHead mOriginalUri;

    /**
     * Both fields are assigned before the cache check, so even a skipped call updates mUri. A
     * skipped call also skips updateOnlineState.
     */
    public void setUri(IContactHasHead uri, int defaultResId) {
        mUri = uri;
        mOriginalUri = uri;
        if (defaultResId > 0) {
            mDefaultAvatarResId = defaultResId;
        }
        YLog.i(TAG, "view object id = " + hashCode());
        Object tag = getTag(nodeTag);
        if (tag == null) {
            YLog.i(TAG, "cache node null");
        }
        // Only a ContactNodeEntity in the cache can short-circuit; a match means the same entity
        // was already drawn since the last detach.
        if (tag instanceof ContactNodeEntity) {
            ContactNodeEntity cacheNode = (ContactNodeEntity) tag;
            YLog.i(TAG, "cache node id = " + cacheNode.getId());
            if (mOriginalUri != null && mOriginalUri.equals(cacheNode)) {
                YLog.i(TAG, "new uri is the same for cache node,pass it");
                return;
            }
        }
        YLog.i(TAG, "new uri, load it");
        loadImageWithUri(uri);
        checkListener();
        updateOnlineState();
    }


    /**
     * Keeps the current default drawable, since 0 does not replace it.
     */
    public void setUri(IContactHasHead uri) {
        setUri(uri, 0);
    }


    /**
     * Loads by head id into the person view only; mUri, both tags and the badge are left
     * unchanged, and a group view shows nothing.
     */
    public void setUri(String headId) {
        if (mPersonAvatarView != null) {
            ImageLoadUtils.loadHead(mPersonAvatarView, headId);
        }
    }

    /**
     * A null entity makes loadImageWithUri draw the default; the id becomes the new default only
     * when positive.
     */
    public void setUri(int defaultUriId) {
        setUri(null, defaultUriId);
    }

    /**
     * Unlike setUri, the default is replaced even with 0. The badge refresh uses whatever mUri was
     * set earlier.
     */
    public void setPathWithBase64(String pictureBase64, int defaultResId) {
        mDefaultAvatarResId = defaultResId;
        checkListener();
        updateOnlineState();
        loadImageWithBase64(pictureBase64);
    }

    /**
     * Dispatches on the entity; async paths set the plain view tag and reach nodeTag only after a
     * callback re-enters this method with a fully loaded entity.
     */
    private void loadImageWithUri(IContactHasHead uri) {
        if (isInEditMode()) {
            return;
        }

        // From setUri, mUri was just set to the same null, so the default is drawn; the inner
        // check is what keeps a null call from overwriting a non-null current entity.
        if (uri == null) {
            if (mUri == null) {
                if (mPersonAvatarView != null) {
                    mPersonAvatarView.setImageResource(mDefaultAvatarResId);
                } else if (mGroupAvatarView != null) {
                    mGroupAvatarView.setImageResource(mDefaultAvatarResId);
                }
            }
            return;
        }
        YLog.d(TAG, "setUri group:" + mTaskGroupId + ",uid:" + uri.getHeadId() + ",aid:" + uri.getAvatarId());
        // Person view: a group node gets the type-2 icon; type 0 or 1 draws directly only at load
        // status 2 and otherwise is matched; other types get an icon from setContactIcon. Entities
        // that are not ContactEntity load locally when the head id is empty, otherwise look up by
        // id.
        if (mPersonAvatarView != null) {
            if (uri instanceof ContactEntity) {
                if (uri instanceof ContactNodeEntity && ((ContactNodeEntity)uri).isGroup()) {
                    mPersonAvatarView.setImageResource(AvatarViewManager.getInstance().getNodeTypeDrawableSource(2));
                    YLog.d(TAG, "setTag by group");
                    // Caching on synchronous paths lets an equal setUri skip the reload.
                    setTag(nodeTag, mOriginalUri);

                } else if (((ContactEntity) uri).getType() == 1 || ((ContactEntity) uri).getType() == 0) {
                    if (((ContactEntity) uri).getDataLoadStatus() == 2) {

                        YLog.i(TAG, "contact data is fully loaded,show it");
                        ImageLoadUtils.loadLocalContactHead(mPersonAvatarView, uri, mLoadListener);
                        YLog.d(TAG, "setTag by data fully");
                        setTag(nodeTag, mOriginalUri);
                    } else {
                        matchContact(((ContactEntity) uri).getHeadId(), ((ContactEntity) uri).getNumber(), ((ContactEntity) uri).getUserName(), mPersonAvatarView);
                    }
                } else {
                    YLog.i(TAG, "load head from local resource");
                    setContactIcon((ContactEntity) uri, mPersonAvatarView);
                    YLog.d(TAG, "setTag by local resource");
                    setTag(nodeTag, mOriginalUri);
                }
            } else {
                if (TextUtils.isEmpty(uri.getHeadId())) {
                    ImageLoadUtils.loadLocalContactHead(mPersonAvatarView, uri, mLoadListener);
                    YLog.d(TAG, "setTag by id empty");
                    setTag(nodeTag, mOriginalUri);
                } else {
                    loadContactDataById(uri.getHeadId(), uri.getUserName(), mPersonAvatarView);
                }
            }
        } else if (mGroupAvatarView != null) {
            // The group view is laid out with one cell, and that first cell receives the image.
            List<CircleImageView> imageViews = mGroupAvatarView.layout(new UcImageLayoutManager(), 1);
            if (imageViews != null && !imageViews.isEmpty()) {

                // ContactNodeEntity is a ContactEntity (it is passed to updateAvatar), so every
                // contact entity loads here and returns; only other head types reach loadContact.
                if (uri instanceof ContactEntity) {
                    ImageLoadUtils.loadLocalContactHead(imageViews.get(0),uri,mLoadListener);
                    return;
                }
                //这里使用人头图像固定的逻辑，正常应该判断去view判断是否加载的是组头像
                setShowName(true);

                loadContact(uri, imageViews.get(0));
            }
        }
    }

    /**
     * 加载群组
     */
    private void loadContact(IContactHasHead uri, CircleImageView imageView) {
        // Records the head id in the plain view tag before loading.
        if (uri == null || imageView == null) {
            return;
        }
        setTag(uri.getHeadId());
        if (uri instanceof ContactNodeEntity && !TextUtils.isEmpty(uri.getAvatarId())) {
            ContactNodeEntity node = (ContactNodeEntity) uri;
            // At load status 0 a pending lookup is cancelled and nothing is drawn; other statuses
            // get the type icon.
            if (node.getDataLoadStatus() == 0) {
                if (mLoadTask != null && mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mLoadTask.cancel(true);
                }
            } else {
                setContactIcon(node, imageView);
            }
        } else {
            // Node type 3 goes through loadHead with this view's task ids; other nodes get a type
            // icon.
            if (uri instanceof ContactNodeEntity && ((ContactNodeEntity) uri).getNodeType() == 3) {
                ImageLoadUtils.loadHead(mTaskGroupId, mTaskId, imageView, uri, mDefaultAvatarResId, isOriginal, isShowName, mLoadListener);
            } else if (uri instanceof ContactNodeEntity) {
                setContactIcon((ContactNodeEntity) uri, imageView);
            }
        }
    }

    /**
     * The plain tag holds headId so onSuccess can check that this view still wants this result.
     */
    private void loadContactDataById(String headId, String name, CircleImageView imageView) {
        setTag(headId);

        if (mLoadTask != null && mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadTask.cancel(true);
        }
        if (TextUtils.isEmpty(headId)) {
            YLog.d(TAG, "loadContactDataById: id empty,load default");
            ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
        } else if (null != contactServiceRouter) {
            mLoadTask = contactServiceRouter.getOrgNodeById(headId, false, new CallBack<ContactNodeEntity, Void>() {
                @Override
                public void onSuccess(ContactNodeEntity contactNodeEntity) {
                    super.onSuccess(contactNodeEntity);
                    // The result is used only if the tag still equals its head id and it is fully
                    // loaded (status 2). The caller's name is copied onto it, it becomes mUri, and
                    // loadImageWithUri runs again, now through the fully loaded branch.
                    if (getTag() != null && getTag().equals(contactNodeEntity.getHeadId()) && contactNodeEntity.getDataLoadStatus() == 2) {
                        if (!TextUtils.isEmpty(name)) {
                            contactNodeEntity.setOriginalName(name);
                        }
                        mUri = contactNodeEntity;
                        loadImageWithUri(mUri);
                    } else {
                        YLog.d(TAG, "getContactNodeById : onSuccess but tag not fit current node,use default");
                        if (!TextUtils.isEmpty(name)) {
                            // The throwaway node carries only the name, so the local loader can
                            // draw from it.
                            ContactNodeEntity tempNode = new ContactNodeEntity();
                            tempNode.setOriginalName(name);
                            ImageLoadUtils.loadLocalContactHead(imageView, tempNode, mLoadListener);
                        } else {
                            ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
                        }
                    }
                }

                @Override
                public void onFailure(Void unused) {
                    super.onFailure(unused);
                    YLog.d(TAG, "getContactNodeById : onFailure ,use default");
                    ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
                }
            });
        }
    }

    private void matchContact(String headId, String number, String name, CircleImageView imageView) {
        // Example: head id "h1", name "n" and number "100" give the tag "h1n100", which onSuccess
        // later searches.
        setTag(headId + name + number);

        if (mLoadTask != null && mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            mLoadTask.cancel(true);
        }
        if (null != contactServiceRouter) {
            mLoadTask = contactServiceRouter.matchContact(number, name, headId, new CallBack<ContactNodeEntity, Void>() {
                @Override
                public void onSuccess(ContactNodeEntity contactNodeEntity) {
                    super.onSuccess(contactNodeEntity);
                    // A type-0 result is treated as no match and gets the default head.
                    if (contactNodeEntity.getType() == 0) {
                        YLog.d(TAG, "matchContact : onSuccess but type is none,show default");
                        ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
                    } else {
                        String oldName = "";
                        if (getTag() != null) {
                            oldName = getTag().toString();
                        }
                        YLog.d(TAG, "matchContact : tag =" + oldName);
                        // Accepted when any one identifier of the result occurs inside the tag and
                        // the status is 2. Example: with tag "h1n100" a result whose number is
                        // "100" passes; one whose identifiers are all absent from the tag falls
                        // back.
                        if (contactNodeEntity != null && !TextUtils.isEmpty(oldName) && (
                                contentContains(oldName, contactNodeEntity.getHeadId())
                                        || contentContains(oldName, contactNodeEntity.getNumber())
                                        || contentContains(oldName, contactNodeEntity.getOriginalPhoneExtension())
                                        || contentContains(oldName, contactNodeEntity.getOriginalTelephone())
                                        || contentContains(oldName, contactNodeEntity.getDialMobile())
                                        || contentContains(oldName, contactNodeEntity.getName()))
                                && contactNodeEntity.getDataLoadStatus() == 2) {

                            if (!TextUtils.isEmpty(name)) {
                                contactNodeEntity.setOriginalName(name);
                            }
                            mUri = contactNodeEntity;
                            YLog.d(TAG, "matchContact : onSuccess");
                            loadImageWithUri(mUri);
                        } else {
                            YLog.d(TAG, "matchContact : onSuccess,but condition not fit,use default");
                            if (!TextUtils.isEmpty(name)) {
                                // Without a usable match, a non-empty caller name still drives
                                // loadHead by name.
                                ImageLoadUtils.loadHead(imageView, name);
                            } else {
                                ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Void unused) {
                    super.onFailure(unused);
                    YLog.d(TAG, "matchContact : onFailure");
                    ImageLoadUtils.loadLocalContactHead(imageView, null, mLoadListener);
                }
            });
        }

    }

    /**
     * False when either string is empty, so an empty identifier never counts as a match; otherwise
     * a plain substring test, e.g. "h1n100" contains "100" gives true.
     */
    private boolean contentContains(String content, String paramProperty) {
        if (TextUtils.isEmpty(paramProperty)) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.contains(paramProperty);
    }


    /**
     * Turns a contact type into the node type used for drawable lookup, e.g. type 1 gives 3 and
     * type 9 gives 20; unlisted types give 0. A temporary node carrying that node type, the room
     * type and the original type is then drawn.
     */
    private void setContactIcon(ContactEntity contactEntity, CircleImageView imageView) {
        // map the contact type to the node type used for the drawable lookup
        int nodeType;
        switch (contactEntity.getType()) {
            case 1:
                nodeType = 3;
                break;
            case 9:
                nodeType = 20;
                break;
            case 3:
                nodeType = 5;
                break;
            case 4:
                nodeType = 11;
                break;
            case 5:
                nodeType = 7;
                break;
            case 6:
                nodeType = 9;
                break;
            case 7:
                nodeType = 16;
                break;
            default:
                nodeType = 0;
                break;
        }
        ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
        contactNodeEntity.setNodeType(nodeType);
        contactNodeEntity.setRoomType(contactEntity.getRoomType());
        contactNodeEntity.setType(contactEntity.getType());
        setContactIcon(contactNodeEntity, imageView);
    }

    /**
     * The manager's drawable for the node type wins when positive. For node type 9 without one,
     * room type 1 looks up 13 and any other room type 12. Example: a type-6 contact becomes node
     * 9, then with room type 1 uses entry 13, and if that is also missing, avatar_head_default.
     */
    private void setContactIcon(ContactNodeEntity node, CircleImageView imageView) {
        int defaultSource = AvatarViewManager.getInstance().getNodeTypeDrawableSource(node.getNodeType());
        if (defaultSource > 0) {
            imageView.setImageResource(defaultSource);
            return;
        }
        if (node.getNodeType() == 9) {
            //讨论组再次判断是不是线上讨论
            if (node.getRoomType() == 1) {
                defaultSource = AvatarViewManager.getInstance().getNodeTypeDrawableSource(13);
            } else {
                defaultSource = AvatarViewManager.getInstance().getNodeTypeDrawableSource(12);
            }
        }
        if (defaultSource > 0) {
            imageView.setImageResource(defaultSource);
        } else {
            imageView.setImageResource(R.drawable.avatar_head_default);
        }
    }


    public void setDrawable(Drawable drawable) {

    }

    /**
     * True only when the badge exists and is enabled, no custom icon is set, and mUri is present,
     * not marked leave, has a head id and has a type the manager marks for status display. On each
     * false path the badge is hidden, except with a custom icon, which is drawn instead.
     */
    private boolean checkIsNeedOnlineStatus() {
        if (mOnlineImageView != null) {
            if (!mShowOnline) {
                if (mOnlineImageView.getVisibility() != GONE) {
                    mOnlineImageView.setVisibility(GONE);
                }
                return false;
            } else {
                if (mOnlineImageView.getVisibility() != VISIBLE) {
                    mOnlineImageView.setVisibility(VISIBLE);
                }
            }

            if (mCustomOnlineIconRes != 0) {
                mOnlineImageView.setImageResource(mCustomOnlineIconRes);
                return false;
            }

            if (mUri == null || mUri.isLeave() || TextUtils.isEmpty(mUri.getHeadId())) {
                if (mOnlineImageView.getVisibility() != GONE) {
                    mOnlineImageView.setVisibility(GONE);
                }
                return false;
            }

            // Turns off the parent's child clipping so that parent does not clip this view's
            // drawing to its bounds.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).setClipChildren(false);
            }

            if (mUri instanceof ContactEntity) {
                if (!AvatarViewManager.getInstance().needShowOnlineState(((ContactEntity) mUri).getType())) {
                    if (mOnlineImageView.getVisibility() != GONE) {
                        mOnlineImageView.setVisibility(GONE);
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A view whose context is not itself a live Activity never changes its badge here.
     */
    private void updateOnlineState() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Example: Activity hash 12 and view hash 34 give "12_34"; the same key is unregistered
        // whenever a badge is not needed, so switching to an entity without status stops tracking.
        String key = activity.hashCode() + "_" + hashCode();
        boolean needOnlineState = checkIsNeedOnlineStatus();
        YLog.i(TAG, "needOnlineState" + needOnlineState);
        if (!needOnlineState) {
            OnlineStatusManager.getInstance().unRegisterListener(key);
            return;
        }
        mKey = key;
        OnlineStatusManager.getInstance().registerListener(key, mUri.getHeadId());
        int status = OnlineStatusManager.getInstance().getOnlineStatus(mUri.getHeadId());
        // A non-zero resource from the manager overrides the built-in icons below.
        int customDrawableId = OnlineStatusManager.getInstance().getOnlineStatusRes(status);
        if (customDrawableId != 0) {
            mOnlineImageView.setImageResource(customDrawableId);
            return;
        }
        // Each listed status has its own icon; 9 and 10 share the mobile icon, and unlisted values
        // such as 4 or 7 get the unknown icon.
        switch (status) {
            case 0:
                mOnlineImageView.setImageResource(R.drawable.ic_status_offline);
                break;
            case 1:
                mOnlineImageView.setImageResource(R.drawable.ic_status_leave);
                break;
            case 2:
                mOnlineImageView.setImageResource(R.drawable.ic_status_dnd);
                break;
            case 3:
                mOnlineImageView.setImageResource(R.drawable.ic_status_focus);
                break;
            case 5:
                mOnlineImageView.setImageResource(R.drawable.ic_status_call);
                break;
            case 6:
                mOnlineImageView.setImageResource(R.drawable.ic_status_meeting);
                break;
            case 8:
                mOnlineImageView.setImageResource(R.drawable.ic_status_online_pc);
                break;
            case 9:
            case 10:
                mOnlineImageView.setImageResource(R.drawable.ic_status_online_mobile);
                break;
            default:
                mOnlineImageView.setImageResource(R.drawable.ic_status_unknow);
                break;
        }
    }

    private void loadImageWithBase64(String pictureBase64) {

    }
}
