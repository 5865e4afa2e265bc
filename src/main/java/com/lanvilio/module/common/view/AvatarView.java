/*
 * Shows one avatar in a FrameLayout for a contact, a session, a member, or a plain image or text
 * placeholder. Depending on av_type it holds either a single CircleImageView or a
 * CircleCombineImageView, plus optional online-status and special-focus badges. Public setters
 * clear any pending bind and either bind at once or, when the view is detached, store the request
 * until onAttached replays it. innerBindAvatar resolves the entity into mUri, setDefaultAvatar
 * picks a placeholder by type, and loadAvatar loads the image and refreshes both badges. Listeners
 * registered on attach and removed in destroy redraw the view when contact, session, cache or
 * online events match mUri.
 */
package com.lanvilio.module.common.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.module.common.utils.AvatarCacheManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylavatarview.utils.AvatarViewManager;
import com.lanvilio.ylavatarview.utils.ImageLoadUtils;
import com.lanvilio.ylcontact.ContactListenerAdapter;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactHasHead;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.IHasGroupHead;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.listener.IContactCacheListener;
import com.lanvilio.ylim.listener.ConversationListener;
import com.lanvilio.ylim.listener.IConversationListener;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.ylservice.chat.bean.MemberItemEntity;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.chat.bean.SessionLocalAvatarEntity;
import com.lanvilio.ylservice.contact.AvatarDownloadManager;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltvcommon.abs.utils.UcImageLayoutManager;

import java.util.List;
import java.util.Objects;

/**
 * 关于头像接口说明：
 * 1：setTextAvatar
 * 2：setUri(IContactHasHead uri,int defaultAvatarResId)  ?defaultAvatarResId 根据type类型控制使用
 * 3：setUri(int defaultAvatarResId)
 * <p>
 * 4：setUri(IContactHasHead uri)
 * 5：setDefaultText
 * 6：setDefaultColorBackground
 */
public class AvatarView extends FrameLayout {

    private static final String TAG = "AvatarView";

    private int mFillColor;//圆形头像背景颜色
    /**
     * The initializer value is replaced in init by a pixel size (14sp converted, or
     * av_default_text_size), so after construction this holds pixels, not SP.
     */
    private int mDefaultTextSize = 14;//默认文字的大小 单位：SP
    /**
     * Like mDefaultTextSize, init overwrites this with pixels, either 10sp converted or
     * av_default_small_text_size; only the group view uses it.
     */
    private int mDefaultSmallTextSize = 10;//群组默认文字的大小 单位：SP
    /**
     * Holds a color resource id, not a color value, because init reads it with getResourceId and
     * passes it on to the child views.
     */
    private int mDefaultTextColor = R.color.ifont_2;//灰色 默认文字的颜色
    /**
     * Fallback drawable handed to AvatarCacheManager when loading. innerBindAvatar sets it, and
     * setDefaultAvatar may overwrite it per entity type; 0 means none was given.
     */
    private int mDefaultAvatarResId;//默认头像的id
    /**
     * Chooses which child setupView creates: AVATAR_TYPE_SINGLE builds mPersonAvatarView and
     * AVATAR_TYPE_GROUP builds mGroupAvatarView, so the other field stays null outside edit mode.
     */
    private int mAvatarType = AVATAR_TYPE_SINGLE;//头像的类型
    private CircleImageView mPersonAvatarView;
    private CircleCombineImageView mGroupAvatarView;
    /**
     * Defaults to 2 for single avatars and 1 for group avatars when the attribute is absent, and
     * is passed to the person view.
     */
    private int mDefaultTextCount;
    private int mDirection;
    private boolean mShowOnline;
    private ImageView mOnlineImageView;
    private int mOnlineIconSize;
    private int mOnlineIconMargin;
    private int mCustomOnlineIconRes;
    private boolean mIsRound;
    private int mRoundCorner;
    /**
     * Together with the mWait* fields this records one deferred bind. onAttached uses
     * mWaitToBindContact when it is non-null and mWaitToBindUri otherwise, and resetWaitStatus
     * clears all of them.
     */
    private boolean isWaitToBind = false;//若调用bindAvatar时 view没有被attachedToWindow,绑定数据需要延后到调用onAttachedToWindow之后
    private IContactHasHead mWaitToBindUri;
    private ContactEntity mWaitToBindContact;
    private String mWaitShowName;
    private int mWaitAvatarResId;
    private boolean mShowSpecialFocus;
    private ImageView mAttentionView;
    private int mSpecialIconSize;
    private int mSpecialIconMarginLeftTop;
    /**
     * True while mUri is the creator of a type-3 session. A left creator then gets the
     * service-account icon rather than the gray head in setDefaultAvatar and in both avatar-update
     * paths.
     */
    private boolean isServiceRepresent = false;
    /**
     * Session id kept for type-3 sessions, whose mUri is the creator rather than the session, so
     * onSessionChanged can still find the session; 0 means none. savedSessionIdAttention holds
     * that session's favorite flag and is ORed into showAttention.
     */
    private long savedSessionIdByAttention = 0;
    private boolean savedSessionIdAttention = false;
    /**
     * Values of the av_type attribute, compared against mAvatarType.
     */
    public static final int AVATAR_TYPE_SINGLE = 0;
    public static final int AVATAR_TYPE_GROUP = 1;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. init reads the styled attributes before building children,
     * because setupView depends on type, sizes and badge flags.
     */
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Also runs destroy during finalization, which unregisters the listeners, cancels the download
     * and drops the online-status key.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    /**
     * A temporary detach is treated like a full detach. onFinishTemporaryDetach runs onAttached to
     * register everything again.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        YLog.d(TAG, "onStartTemporaryDetach");
        destroy();
    }

    /**
     * Every listener is dropped while detached, so events are missed until the next attach
     * refreshes the state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.d(TAG, "onDetachedFromWindow");
        destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached();
    }

    /**
     * If a bind was deferred, it is performed now, and innerSetTextAvatar and innerBindAvatar
     * register the listeners themselves. Otherwise the listeners removed by destroy are
     * re-registered and the online badge, the download and the group avatar are refreshed from
     * current data.
     */
    private void onAttached() {
        if (isWaitToBind) {
            if (mWaitToBindContact != null) {
                innerSetTextAvatar(mWaitToBindContact, mWaitShowName);
            } else {
                innerBindAvatar(mWaitToBindUri, mWaitAvatarResId);
            }
        } else {
            registerListener();
            updateOnlineState();
            refreshAvatar();
            // After a reattach, the cached session avatar is pushed into the combine view's single
            // image so a change missed while detached is redrawn.
            if (mUri instanceof SessionBaseEntity && mGroupAvatarView != null) {
                SessionBaseEntity uri = (SessionBaseEntity) mUri;
                AvatarCacheManager.getInstance().updateAvatar(uri.getSessionId(), uri.getAvatarId(),
                        uri.getAvatarEntity(), mGroupAvatarView.getOneImageView(), uri.getMemberCount());
            }
        }
        // Clearing after the replay makes a later attach take the refresh branch instead of
        // binding the same request again.
        resetWaitStatus();
    }

    /**
     * Only acts when mUri is a contact. It prefers the cached copy when its load status is 2 (the
     * same value innerSetTextAvatar sets) and otherwise uses the bound contact's avatar. Without
     * an avatar id, or when the stored path already ends with that id, any download for this view
     * is cancelled; otherwise a download keyed by contact id is requested. Example: id "a1" with
     * path ".../a1" cancels, while path "" does not end with "a1" and so downloads.
     */
    private void refreshAvatar() {
        if (mUri instanceof ContactEntity) {
            ContactEntity cache = getContactService() == null ? null :
                    (ContactEntity) getContactService().getContactFromCache(mUri.getHeadId());
            AvatarEntity entity = null;
            if (cache != null && cache.getDataLoadStatus() == 2) {
                entity = cache.getAvatarEntity();
            } else {
                entity = ((ContactEntity) mUri).getAvatarEntity();
            }
            if (entity == null || TextUtils.isEmpty(entity.getAvatarId()) || entity.getAvatarPath().endsWith(entity.getAvatarId())) {
                AvatarDownloadManager.getInstance().cancelDownload(this);
            } else {
                AvatarDownloadManager.getInstance().downloadAvatar(((ContactEntity) mUri).getId(), this);
            }
        }
    }

    /**
     * Pairs with onStartTemporaryDetach, which called destroy.
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        onAttached();
    }

    /**
     * Undoes registerListener, cancels this view's pending avatar download and drops the
     * online-status key from the last updateOnlineState. mKey is not cleared, so repeated calls
     * unregister the same key again.
     */
    private void destroy() {
        unRegisterListener();
        AvatarDownloadManager.getInstance().cancelDownload(this);
        if (!TextUtils.isEmpty(mKey)) {
            OnlineStatusManager.getInstance().unRegisterListener(mKey);
        }
    }

    /**
     * Sets the resource on whichever child exists. mUri is left unchanged, so a later listener
     * event for the bound entity can replace this image.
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
     * Skipped in edit mode because layout previews have no services. Otherwise it registers four
     * listeners: contact, conversation, online status and contact cache. It is called on every
     * bind and on every plain attach.
     */
    private void registerListener() {
        if (isInEditMode()) {
            return;
        }
        IContactServieOf10WRouter contact = getContactService();
        if (contact != null) {
            contact.addContactListener(mContactListener);
        }

        IIMServiceRouter im = getIMService();
        if (im != null) {
            im.addListener(mConversationListener);
        }
        OnlineStatusManager.getInstance().addOnlineStatusListener(mOnlineStatusListener);
        // Uses the same route path as getContactService, here for the contact-cache listener.
        IContactServieOf10WRouter cacheService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (cacheService != null) {
            cacheService.addContactCacheListener(mContactCacheListener);
        }
    }

    /**
     * Mirror of registerListener. It removes the same four listener objects, so both must keep
     * referring to the same final fields.
     */
    private void unRegisterListener() {
        if (isInEditMode()) {
            return;
        }
        IContactServieOf10WRouter contact = getContactService();
        if (contact != null) {
            contact.removeContactListener(mContactListener);
        }

        IIMServiceRouter im = getIMService();
        if (im != null) {
            im.removeListener(mConversationListener);
        }
        OnlineStatusManager.getInstance().removeOnlineStatusListener(mOnlineStatusListener);
        IContactServieOf10WRouter cacheService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (cacheService != null) {
            cacheService.removeContactCacheListener(mContactCacheListener);
        }
    }


    /**
     * Reads every styled attribute into fields, recycles the TypedArray, and only then builds the
     * children from those values.
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.AvatarView);

        mFillColor = ta.getColor(R.styleable.AvatarView_av_fill_color, Color.WHITE);
        mDefaultTextColor = ta.getResourceId(R.styleable.AvatarView_av_default_text_color, R.color.ifont_2);

        //默认小文字的字体尺寸
        mDefaultSmallTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        // The attribute, already in pixels, overrides the 10sp fallback computed on the line
        // above; for example, 10sp at a scale factor of 2 gives 20px.
        mDefaultSmallTextSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_default_small_text_size, mDefaultSmallTextSize);

        //默认文字的字体尺寸
        mDefaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mDefaultTextSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_default_text_size, mDefaultTextSize);

        //头像的样式
        mAvatarType = ta.getInt(R.styleable.AvatarView_av_type, AVATAR_TYPE_SINGLE);

        // Depends on mAvatarType, so av_type has to be read before this line.
        mDefaultTextCount = ta.getInteger(R.styleable.AvatarView_av_default_text_count, mAvatarType == AVATAR_TYPE_SINGLE ? 2 : 1);
        mDirection = ta.getInt(R.styleable.AvatarView_av_direction, 0);

        mShowOnline = ta.getBoolean(R.styleable.AvatarView_av_show_online, true);
        // WRAP_CONTENT is used as the default and ends up as both width and height of the badge's
        // layout params.
        mOnlineIconSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_online_icon_size, LayoutParams.WRAP_CONTENT);
        mOnlineIconMargin = ta.getDimensionPixelSize(R.styleable.AvatarView_av_online_icon_margin, 0);
        mCustomOnlineIconRes = ta.getResourceId(R.styleable.AvatarView_av_custom_online_icon, 0);
        mIsRound = ta.getBoolean(R.styleable.AvatarView_av_is_round, true);
        // The default corner radius is 6sp converted to pixels.
        mRoundCorner = ta.getDimensionPixelSize(R.styleable.AvatarView_av_round_corner, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics()));
        mShowSpecialFocus = ta.getBoolean(R.styleable.AvatarView_av_show_special_focus, false);
        mSpecialIconSize = ta.getDimensionPixelSize(R.styleable.AvatarView_av_special_icon_size, LayoutParams.WRAP_CONTENT);
        mSpecialIconMarginLeftTop = ta.getDimensionPixelSize(R.styleable.AvatarView_av_special_icon_margin_left_top, 0);
        ta.recycle();

        setupView();
    }

    /**
     * In edit mode it always adds a person view with a sample name and color so the preview shows
     * something. Otherwise it adds one avatar child by type, then the online badge, then the focus
     * badge. The indexOfChild checks return early when a child is already attached; an early
     * return at the online badge also skips the focus badge.
     */
    private void setupView() {

        if (isInEditMode()) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPersonAvatarView = new CircleImageView(getContext());
            mPersonAvatarView.setDirection(mDirection);
            mPersonAvatarView.setDefaultTextColor(mDefaultTextColor);
            mPersonAvatarView.setDefaultTextCount(mDefaultTextCount);
            mPersonAvatarView.setDefaultTextSize(mDefaultTextSize);
            mPersonAvatarView.setRoundCorner(mRoundCorner);
            mPersonAvatarView.setIsRound(mIsRound);

            mPersonAvatarView.setDefaultColorBackground(R.color.head_default_color_women);
            mPersonAvatarView.setDefaultText("Name");
            addView(mPersonAvatarView, params);
            return;
        }

        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (mAvatarType == AVATAR_TYPE_SINGLE) {
            // indexOfChild(null) returns -1, so on the first call the view is always created.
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
            addView(mPersonAvatarView, params);
        } else if (mAvatarType == AVATAR_TYPE_GROUP) {
            if (indexOfChild(mGroupAvatarView) != -1) {
                return;
            }
            mGroupAvatarView = new CircleCombineImageView(getContext());
            mGroupAvatarView.setDefaultBigTextSize(mDefaultTextSize);
            mGroupAvatarView.setDefaultTextColor(mDefaultTextColor);
            mGroupAvatarView.setDefaultSmallTextSize(mDefaultSmallTextSize);
            mGroupAvatarView.setRoundCorner(mRoundCorner);
            mGroupAvatarView.setIsRound(mIsRound);
            addView(mGroupAvatarView, params);
        }

        // Added after the avatar so it draws on top, at bottom-right with the configured margin.
        if (mShowOnline) {
            if (indexOfChild(mOnlineImageView) != -1) {
                return;
            }
            mOnlineImageView = new ImageView(getContext());
            LayoutParams onlineParams = new LayoutParams(mOnlineIconSize, mOnlineIconSize);
            onlineParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            onlineParams.bottomMargin = mOnlineIconMargin;
            onlineParams.rightMargin = mOnlineIconMargin;
            addView(mOnlineImageView, onlineParams);
        }

        // Added last, at top-left, with a fixed id so it can be located in the hierarchy.
        if (mShowSpecialFocus) {
            if (indexOfChild(mAttentionView) != -1) {
                return;
            }
            mAttentionView = new ImageView(getContext());
            mAttentionView.setId(R.id.avatar_attention);
            LayoutParams specialFocusParams = new LayoutParams(mSpecialIconSize, mSpecialIconSize);
            specialFocusParams.gravity = Gravity.TOP | Gravity.LEFT;
            specialFocusParams.topMargin = mSpecialIconMarginLeftTop;
            specialFocusParams.leftMargin = mSpecialIconMarginLeftTop;
            addView(mAttentionView, specialFocusParams);
        }
    }

    /**
     * Only toggles visibility here. checkIsNeedOnlineStatus reapplies the flag on the next online
     * update and may hide the badge again.
     */
    public void setShowOnline(boolean showOnline) {
        this.mShowOnline = showOnline;
        if (mOnlineImageView != null) {
            if (showOnline) {
                mOnlineImageView.setVisibility(VISIBLE);
            } else {
                mOnlineImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE when hidden, matching updateAttention.
     */
    public void setShowSpecialFocus(boolean showSpecialFocus) {
        this.mShowSpecialFocus = showSpecialFocus;
        if (mAttentionView != null) {
            mAttentionView.setVisibility(showSpecialFocus ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Takes effect at the next updateOnlineState. checkIsNeedOnlineStatus then shows this icon and
     * returns false, so no status is looked up.
     */
    public void setCustomOnlineIconRes(int customOnlineIconRes) {
        this.mCustomOnlineIconRes = customOnlineIconRes;
    }

    /**
     * A resource id of 0 is ignored before any state changes. Otherwise the pending bind and the
     * saved session attention are dropped and mUri is cleared, so the following updates hide both
     * badges; in group mode only the group view is recolored.
     */
    public void setDefaultColorBackground(int colorBackgroundResId) {
        if (colorBackgroundResId == 0) {
            return;
        }
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        mUri = null;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultColorBackground(colorBackgroundResId);
        } else if (mGroupAvatarView != null) {
            mGroupAvatarView.setDefaultColorBackground(colorBackgroundResId);
        }
        updateOnlineState();
        updateAttention();
    }

    /**
     * Same reset as setDefaultColorBackground but with no guard, so a null or empty text still
     * clears mUri and the badges.
     */
    public void setDefaultText(String defaultText) {
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        mUri = null;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultText(defaultText);
        } else if (mGroupAvatarView != null) {
            mGroupAvatarView.setDefaultText(defaultText);
        }
        updateOnlineState();
        updateAttention();
    }

    /**
     * 绑定文字头像,显示规则：
     * 指定name显示头像的名字;
     */
    public void setTextAvatar(ContactEntity contactEntity, String showName) {
        // Drops the session attention state first. When detached, the request is stored, and
        // onAttached gives it priority over any stored uri.
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        if (isAttachedToWindow()) {
            innerSetTextAvatar(contactEntity, showName);
        } else {
            mWaitToBindContact = contactEntity;
            mWaitShowName = showName;
            isWaitToBind = true;
        }
    }

    /**
     * Listeners are registered before the argument check, so a null contact or empty name still
     * registers them but changes nothing else. The displayed entity is a new ContactEntity that
     * copies only id and type, with showName as its name, load status 2 and gender 0; the caller's
     * object is not bound.
     */
    private void innerSetTextAvatar(ContactEntity contactEntity, String showName) {
        registerListener();
        if (contactEntity == null || TextUtils.isEmpty(showName)) {
            return;
        }
        isServiceRepresent = false;
        // Makes later cache and avatar-changed events skip replacing the image, so the text avatar
        // stays in place.
        onlyShowName = true;
        ContactEntity contact = new ContactEntity();
        contact.setId(contactEntity.getId());
        contact.setOriginalName(showName);
        contact.setDataLoadStatus(2);
        contact.setType(contactEntity.getType());
        contact.setIsChinese(StringUtils.isIncludeChinese(showName));
        contact.setGender(0);
        mUri = contact;
        loadAvatar();
    }

    /**
     * A null uri returns before any reset. After mUri is cleared, only file-scheme uris are
     * loaded; for other schemes the view keeps its previous image. The path is stored as the
     * avatar view's tag before the load call.
     */
    public void setUri(Uri uri) {
        if (uri == null) {
            return;
        }
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        mUri = null;
        CircleImageView avatarView = getAvatarView();
        if (avatarView == null) {
            return;
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            avatarView.setTag(uri.getPath());
            SimpleImageLoaderUtils.loadLocalImage(avatarView, uri.getPath(), 0, 0, true, false, null, false, false);
        }
    }

    /**
     * Unbinds all data before showing the bitmap, so listener events no longer redraw this view.
     */
    public void setImageBitmap(Bitmap bitmap) {
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        mUri = null;
        CircleImageView avatarView = getAvatarView();
        if (avatarView == null) {
            return;
        }
        avatarView.setImageBitmap(bitmap);
    }

    /**
     * When detached, the request is stored and replayed by onAttached; an attached view binds at
     * once.
     */
    public void setUri(IContactHasHead uri, int defaultAvatarResId) {
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        if (isAttachedToWindow()) {
            innerBindAvatar(uri, defaultAvatarResId);
        } else {
            mWaitToBindUri = uri;
            mWaitAvatarResId = defaultAvatarResId;
            isWaitToBind = true;
        }
    }

    /**
     * A null drawable is ignored before any state changes, unlike setImageBitmap.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        resetWaitStatus();
        savedSessionIdByAttention = 0;
        savedSessionIdAttention = false;
        mUri = null;
        CircleImageView avatarView = getAvatarView();
        if (avatarView == null) {
            return;
        }
        avatarView.setImageDrawable(drawable);
    }

    /**
     * Unlike the other setters, it does not clear mUri or the pending state. The bitmap arrives
     * through a callback, and the result is dropped if the avatar view is no longer attached. A
     * null or recycled bitmap falls back to a placeholder built from the logged-in account's
     * gender and name.
     */
    public void setSelfLocalAvatar() {
        CircleImageView avatarView = getAvatarView();
        if (avatarView == null) {
            return;
        }
        AvatarCacheManager.getInstance().getSelfLocalBitmap(new CallBack<Bitmap, Void>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (!getAvatarView().isAttachedToWindow()) {
                    return;
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    IAccountServiceRouter account = getAccountService();
                    if (account != null) {
                        SubjectInfoModel model = account.getCurLoginInfo().getSubject();
                        YLog.i("PROCESS_AVATAR_REFRESH", TAG + ":setContactAvatar self SubjectInfoModel:" + model);
                        // Only Female selects the women color; every other gender value gets the
                        // man color.
                        avatarView.setDefaultColorBackground(model.getGender() == SubjectInfoModel.SubjectGender.Female
                                ? R.color.head_default_color_women : R.color.head_default_color_man);
                        avatarView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(model.getName(),
                                StringUtils.isIncludeChinese(model.getName()), avatarView.getDefaultTextCount()));
                    }
                } else {
                    avatarView.setImageBitmap(bitmap);
                    YLog.i("PROCESS_AVATAR_REFRESH", TAG + ":setContactAvatar sSelfLocalBitmap");
                }
            }
        });
    }

    /**
     * Binding order: resolve mUri from the argument, possibly through the cache, an async match or
     * a session's creator; then setDefaultAvatar either draws a final image (true) or leaves
     * loading to loadAvatar (false). If both arguments are absent, it logs and returns with the
     * current image unchanged.
     */
    private void innerBindAvatar(IContactHasHead uri, int defaultAvatarResId) {
        registerListener();
        isServiceRepresent = false;
        if (uri == null && defaultAvatarResId == 0) {
            YLog.e(TAG, "setUri args cannot all null");
            return;
        }
        mUri = null;
        //没有头像占位符
        if (uri == null) {
            this.mDefaultAvatarResId = defaultAvatarResId;
            if (mPersonAvatarView != null) {
                mPersonAvatarView.setImageResource(defaultAvatarResId);
            } else if (mGroupAvatarView != null) {
                mGroupAvatarView.setImageResource(defaultAvatarResId);
            }
            if (mOnlineImageView != null) {
                mOnlineImageView.setVisibility(GONE);
            }
            return;
        }

        // A member with role 4 is sent back through setTextAvatar with the member's name. This
        // resets pending state and, when attached, draws a text-only avatar.
        if (uri instanceof MemberItemEntity) {
            MemberItemEntity memberItemEntity = (MemberItemEntity) uri;
            if (memberItemEntity.getRole() == 4) {
                setTextAvatar((ContactEntity) uri, memberItemEntity.getName());
                return;
            }
        }
        // For contacts when the cache service exists: a head id triggers a cache lookup; no head
        // id and no number gives a name placeholder colored by gender; no head id but a number
        // starts matchContact, which may rebind later.
        if (uri instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) uri;
            IContactServieOf10WRouter cacheService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            ContactEntity cacheContact = null;
            if (cacheService != null) {
                if (!TextUtils.isEmpty(uri.getHeadId())) {
                    cacheContact = (ContactEntity) cacheService.getContactFromCache(uri.getHeadId());
                } else if (TextUtils.isEmpty(contactEntity.getNumber())) {
                    setDefaultText(contactEntity.getName());
                    setDefaultColorBackground(contactEntity.isFemale() ? R.color.head_default_color_women
                            : R.color.head_default_color_man);
                    return;
                } else {
                    // 如果headId为空但是number不为空，需要根据number和name匹配出联系人。
                    matchContact(contactEntity);
                }
            }
            // Stores the cached contact in the view's keyed tag slot under its own id, separate
            // from the plain tag used by matchContact.
            if (cacheContact != null) {
                if (getId() != View.NO_ID) {
                    this.setTag(getId(), cacheContact);
                }
                mUri = cacheContact;
            }
        }
        // Type-3 sessions bind their creator so the image and online state follow that person,
        // unless the session was left and the role is not 4, which shows the gray group icon
        // instead. Type 5 clears mUri, so neither setDefaultAvatar nor loadImageWithUri draws
        // anything. Other sessions bind as given.
        if (uri instanceof SessionBaseEntity) {
            SessionBaseEntity sessionEntity = (SessionBaseEntity) uri;
            if (sessionEntity.getType() == 3) {
                if (uri.isLeave() && sessionEntity.getMyRoleInServiceAccount() != 4) {
                    CircleImageView avatarView = getAvatarView();
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.head_group_gray);
                        return;
                    }
                }
                isServiceRepresent = true;
                mUri = sessionEntity.getCreator();
                if (mUri == null && !TextUtils.isEmpty(sessionEntity.getCreatorId())) {
                    ContactEntity contactEntity = new ContactEntity();
                    contactEntity.setId(sessionEntity.getCreatorId());
                    contactEntity.updateContactInfo(sessionEntity.getCreator());
                    mUri = contactEntity;
                }
                // Saved so onSessionChanged and showAttention can still track this session's
                // favorite flag while mUri holds the creator.
                savedSessionIdByAttention = sessionEntity.getSessionId();
                savedSessionIdAttention = sessionEntity.isAttention();
                mDefaultAvatarResId = R.drawable.head_service_account;
            } else if (sessionEntity.getType() == 5) {
                mUri = null;
                mDefaultAvatarResId = R.drawable.head_service_account;
            } else {
                mUri = uri;
                mDefaultAvatarResId = defaultAvatarResId;
            }
        } else {
            mUri = uri;
            mDefaultAvatarResId = defaultAvatarResId;
        }
        // True means setDefaultAvatar already drew the final image, so only the online badge is
        // refreshed. onlyShowName is cleared first so the full avatar loads and later events can
        // update it.
        boolean loadSuc = setDefaultAvatar();
        onlyShowName = false;
        if (!loadSuc) {
            loadAvatar();
        } else {
            updateOnlineState();
        }
        updateAttention();
    }

    /**
     * The plain tag becomes id+name+number, for example "u1Ann100", as a token for the current
     * request. A callback applies only if the tag at that moment contains one of the result's
     * identifiers, so a view rebound in the meantime ignores stale results. Any unfinished earlier
     * match is cancelled first.
     */
    private void matchContact(final ContactEntity origin) {
        setTag(origin.getId() + origin.getName() + origin.getNumber());
        if (mLoadTask != null) {
            if (mLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadTask.cancel(true);
            }
        }
        final IContactServieOf10WRouter contactService = getContactService();
        if (contactService != null) {
            mLoadTask = contactService.matchContact(origin.getNumber(), origin.getName(), origin.getId(), new CallBack<ContactNodeEntity, Void>() {
                @Override
                public void onSuccess(ContactNodeEntity entity) {
                    super.onSuccess(entity);
                    String tag = getTag() == null ? "" : getTag().toString();
                    // This is a substring test: a result whose number is "100" passes against tag
                    // "u1Ann100". A null part of the token appears in the tag as the text "null".
                    if (entity != null && !TextUtils.isEmpty(tag)
                            && (contentContains(tag, entity.getHeadId())
                            || contentContains(tag, entity.getNumber())
                            || contentContains(tag, entity.getOriginalPhoneExtension())
                            || contentContains(tag, entity.getOriginalTelephone())
                            || contentContains(tag, entity.getDialMobile())
                            || contentContains(tag, entity.getName()))) {
                        // Keeps the caller's name as the displayed name when one was given.
                        if (!TextUtils.isEmpty(origin.getName())) {
                            entity.setOriginalName(origin.getName());
                        }
                        mUri = entity;
                        boolean loadSuc = setDefaultAvatar();
                        onlyShowName = false;
                        if (!loadSuc) {
                            loadAvatar();
                        } else {
                            updateOnlineState();
                        }
                        updateAttention();
                        if (getId() != View.NO_ID) {
                            // Publishes the matched entity in the keyed tag slot, as
                            // innerBindAvatar does for cache hits.
                            AvatarView.this.setTag(AvatarView.this.getId(), entity);
                        }
                    }
                }

                @Override
                public void onFailure(Void aVoid) {
                    super.onFailure(aVoid);
                    String tag = getTag() == null ? "" : getTag().toString();
                    // Checks against the original contact's fields. If setDefaultAvatar draws
                    // nothing and a name exists, it falls back to a gender-colored name
                    // placeholder, which also clears mUri.
                    if (!TextUtils.isEmpty(tag) && (contentContains(tag, origin.getHeadId())
                            || contentContains(tag, origin.getNumber())
                            || contentContains(tag, origin.getOriginalPhoneExtension())
                            || contentContains(tag, origin.getOriginalTelephone())
                            || contentContains(tag, origin.getDialMobile())
                            || contentContains(tag, origin.getName()))) {
                        boolean loadSuc = setDefaultAvatar();
                        if (!loadSuc && !TextUtils.isEmpty(origin.getName())) {
                            setDefaultText(origin.getName());
                            setDefaultColorBackground(origin.isFemale() ? R.color.head_default_color_women
                                    : R.color.head_default_color_man);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false when either string is null or empty, so missing identifiers never count as a
     * match.
     */
    private boolean contentContains(String content, String string) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(content)) {
            return false;
        } else {
            return content.contains(string);
        }
    }

    /**
     * Puts the deferred-bind fields back to their empty state; every public setter calls it so an
     * older request cannot replay on attach.
     */
    private void resetWaitStatus() {
        this.mWaitAvatarResId = 0;
        mWaitShowName = "";
        this.mWaitToBindUri = null;
        mWaitToBindContact = null;
        this.isWaitToBind = false;
    }

    /**
     * Loads the image first, then updates the badges; the online step reads mUri, which
     * loadImageWithUri does not change.
     */
    private void loadAvatar() {
        //设置头像信息
        loadImageWithUri();
        //设置在线状态
        updateOnlineState();
        updateAttention();
    }

    /**
     * Returns true only for left sessions of type 2 or 3, after it has already drawn the gray
     * group icon. It returns false when the session is active, when there is no avatar view, or
     * for any other type.
     */
    private boolean isSessionInvalid(SessionBaseEntity entity) {
        if (!entity.isLeave()) {
            return false;
        }
        CircleImageView avatarView = getAvatarView();
        if (avatarView == null) {
            return false;
        }
        switch (entity.getType()) {
            case 2:
            case 3:
                avatarView.setImageResource(R.drawable.head_group_gray);
                return true;
        }
        return false;
    }

    /**
     * 按类型设置默认头像，返回是否已直接设置了头像
     */
    private boolean setDefaultAvatar() {
        //头像默认占位符
        boolean retVal = false;
        // Returns true only when it has drawn the final image itself. For sessions it only picks
        // mDefaultAvatarResId, except that a left type-2 group draws gray. For contacts it
        // refreshes the download state and then branches by type; several branches clear mUri so
        // no badge or focus shows. Example: type 5 draws the virtual room icon, clears mUri and
        // returns true, so the online update hides the badge.
        CircleImageView avatarView = getAvatarView();
        if (mUri == null || avatarView == null) {
            return retVal;
        }
        if (mUri instanceof SessionBaseEntity) {
            SessionBaseEntity sessionEntity = (SessionBaseEntity) mUri;
            switch (sessionEntity.getType()) {
                case 1:
                    mDefaultAvatarResId = R.drawable.head_man;
                    break;
                case 2:
                    mDefaultAvatarResId = R.drawable.head_group;
                    if (sessionEntity.isLeave()) {
                        avatarView.setImageResource(R.drawable.head_group_gray);
                        return true;
                    }
                    break;
                case 3:
                case 5:
                    mDefaultAvatarResId = R.drawable.head_service_account;
                    break;
                case 4:
                    mDefaultAvatarResId = R.drawable.head_application;
                    break;
            }
        } else if (mUri instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) mUri;
            if (!TextUtils.isEmpty(contactEntity.getId())) {
                refreshAvatar();
            }
            // Contact types 0, 3, 4, 5, 6 and 9 always draw a fixed image and return true. Type 7
            // does so only when the contact left or has no avatar id. Types 8 and others only set
            // a fallback and return false.
            switch (contactEntity.getType()) {
                case 0:
                    if (mDefaultAvatarResId == 0) {
                        avatarView.setImageResource(R.drawable.head_man_gray);
                    } else {
                        avatarView.setImageResource(mDefaultAvatarResId);
                    }
                    retVal = true;
                    break;
                case 3:
                    avatarView.setImageResource(R.drawable.head_room_equipment);
                    // Types 3 and 6 both test state type 3, keeping mUri for the online badge only
                    // when that type wants status.
                    if (!AvatarViewManager.getInstance().needShowOnlineState(3)) {
                        mUri = null;
                    }
                    retVal = true;
                    break;
                case 4:
                case 9:
                    avatarView.setImageResource(R.drawable.head_man);
                    mUri = null;
                    retVal = true;
                    break;
                case 5:
                    avatarView.setImageResource(R.drawable.head_virtual_meeting_room);
                    mUri = null;
                    retVal = true;
                    break;
                case 6:
                    if (contactEntity.getRoomType() == 0) {
                        avatarView.setImageResource(R.drawable.head_meeting_room);
                    } else {
                        avatarView.setImageResource(R.drawable.head_meeting_room_video);
                    }
                    if (!AvatarViewManager.getInstance().needShowOnlineState(3)) {
                        mUri = null;
                    }
                    retVal = true;
                    break;
                case 7:
                    mDefaultAvatarResId = R.drawable.head_service_account;
                    // A left contact shows gray unless it stands in for a service account, in
                    // which case loading continues with the service-account fallback.
                    if (mUri.isLeave() && !isServiceRepresent) {
                        avatarView.setImageResource(R.drawable.head_man_gray);
                        retVal = true;
                        break;
                    }
                    if (TextUtils.isEmpty(mUri.getAvatarId())) {
                        avatarView.setImageResource(R.drawable.head_service_account);
                        retVal = true;
                    }
                    break;
                case 8:
                    mDefaultAvatarResId = R.drawable.head_application;
                    break;
                default:
                    if (mDefaultAvatarResId == 0) {
                        mDefaultAvatarResId = R.drawable.head_man;
                    }
                    break;
            }
        }
        return retVal;
    }

    /**
     * Prefers the person view. In group mode it returns the combine view's single image, or null
     * if there is none.
     */
    private CircleImageView getAvatarView() {
        CircleImageView avatarView = null;
        if (mPersonAvatarView != null) {
            avatarView = mPersonAvatarView;
        } else if (mGroupAvatarView != null && mGroupAvatarView.getOneImageView() != null) {
            avatarView = mGroupAvatarView.getOneImageView();
        }
        return avatarView;
    }

    /**
     * Passing 0 means no fallback resource. With a null uri, innerBindAvatar then logs and
     * returns.
     */
    public void setUri(IContactHasHead uri) {
        setUri(uri, 0);
    }

    /**
     * Hides the focus badge here because the resource-only branch of innerBindAvatar returns
     * before updateAttention.
     */
    public void setUri(int defaultAvatarResId) {
        if (mAttentionView != null) {
            mAttentionView.setVisibility(View.INVISIBLE);
        }
        setUri(null, defaultAvatarResId);
    }

    /**
     * Key under which updateOnlineState last registered with OnlineStatusManager; it stays ""
     * until the first registration.
     */
    private String mKey = "";
    /**
     * 是否只显示文字
     */
    private boolean onlyShowName = false;
    /**
     * 数据
     */
    private IContactHasHead mUri;
    /**
     * The last match task, kept so the next matchContact can cancel it while it is still running.
     */
    private AsyncTask mLoadTask;

    /**
     * Only the person view is updated; a group view keeps the size it got in setupView.
     */
    public void setDefaultTextSize(int defaultTextSize) {
        this.mDefaultTextSize = defaultTextSize;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setDefaultTextSize(defaultTextSize);
        }
    }

    /**
     * Only the person view is updated and redrawn; a group view keeps its corner.
     */
    public void setRoundCorner(int roundCorner) {
        this.mRoundCorner = roundCorner;
        if (mPersonAvatarView != null) {
            mPersonAvatarView.setRoundCorner(roundCorner);
            invalidate();
        }
    }

    /**
     * Group heads hide the online badge, lay the combine view out with one cell and load the
     * session avatar through AvatarCacheManager. Contacts load into the person view, or into the
     * first group cell with the badge shown. Any other mUri, including null, loads nothing.
     */
    private void loadImageWithUri() {
        if (isInEditMode()) {
            return;
        }
        if (mUri instanceof IHasGroupHead) {//群头像
            setShowOnline(false);
            if (mGroupAvatarView != null) {
                // If the layout returns no cells, nothing is loaded and the previous image stays.
                List<CircleImageView> mImageViewList = mGroupAvatarView.layout(new UcImageLayoutManager(), 1);
                CircleImageView circleImageView = null;
                if (mImageViewList != null && !mImageViewList.isEmpty()) {
                    circleImageView = mImageViewList.get(0);
                }
                if (circleImageView == null) {
                    return;
                }
                if (mUri instanceof SessionBaseEntity) {
                    SessionBaseEntity entity = (SessionBaseEntity) this.mUri;
                    SessionLocalAvatarEntity sessionLocalAvatarEntity = entity.getAvatarEntity();
                    //设置群头像
                    AvatarCacheManager.getInstance().setOrCreateSessionAvatar(entity.getSessionId(), entity.getAvatarId(),
                            circleImageView, sessionLocalAvatarEntity, entity.getMemberCount(), mDefaultAvatarResId);
                } else {
                    YLog.e(TAG, "loadHead unknown type:" + mUri);
                }
            }
        } else if (mUri instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) mUri;
            if (mPersonAvatarView != null) {
                AvatarCacheManager.getInstance().setContactAvatar(mPersonAvatarView, contactEntity, onlyShowName, mDefaultAvatarResId);
            } else if (mGroupAvatarView != null) {
                List<CircleImageView> mImageViewList = mGroupAvatarView.layout(new UcImageLayoutManager(), 1);
                if (mImageViewList == null || mImageViewList.isEmpty()) {
                    return;
                }
                setShowOnline(true);
                AvatarCacheManager.getInstance().setContactAvatar(mImageViewList.get(0), contactEntity,
                        onlyShowName, mDefaultAvatarResId);
            }
        }
    }

    /**
     * Runs only inside a live Activity. The key joins the activity and view hash codes, so each
     * view registers separately. When status is not needed, the key is unregistered; otherwise the
     * head id is registered and the current code is mapped to an icon. Example: 9 or 10 gives the
     * mobile icon, and codes without a case, such as 4 or 7, give the unknown icon.
     */
    private void updateOnlineState() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String key = activity.hashCode() + "_" + hashCode();
        if (!checkIsNeedOnlineStatus()) {
            OnlineStatusManager.getInstance().unRegisterListener(key);
            return;
        }
        mKey = key;
        OnlineStatusManager.getInstance().registerListener(key, mUri.getHeadId());

        int state = OnlineStatusManager.getInstance().getOnlineStatus(mUri.getHeadId());
        switch (state) {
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

    /**
     * Returns true only when the badge exists and is enabled, no custom icon is set, and mUri has
     * a head id, is not left and, for contacts, is a type that wants status. Along the way it sets
     * the badge visibility, shows the custom icon, and turns off the parent's child clipping so
     * the badge may extend past the avatar.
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
            if (this.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.getParent()).setClipChildren(false);
            }
            if (mUri instanceof ContactEntity && !AvatarViewManager.getInstance().needShowOnlineState(((ContactEntity) mUri).getType())) {
                if (mOnlineImageView.getVisibility() != GONE) {
                    mOnlineImageView.setVisibility(GONE);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Hides the badge for missing or left entities or when disabled. Otherwise it turns off parent
     * clipping so the top-left icon can overflow, copies the favorite flag from a cached contact
     * with load status 2, and lets showAttention decide.
     */
    private void updateAttention() {
        if (mAttentionView == null) return;
        if (mUri == null || mUri.isLeave()) {
            mAttentionView.setVisibility(View.INVISIBLE);
            return;
        }
        if (!mShowSpecialFocus) {
            mAttentionView.setVisibility(View.INVISIBLE);
            return;
        }
        if (this.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.getParent()).setClipChildren(false);
            ((ViewGroup) this.getParent()).setClipToPadding(false);
        }
        this.setClipToPadding(false);
        ContactEntity cacheContact = null;
        if (mUri instanceof ContactEntity) {
            IContactServieOf10WRouter cacheService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (cacheService != null) {
                cacheContact = (ContactEntity) cacheService.getContactFromCache(mUri.getHeadId());
            }
            if (cacheContact != null && cacheContact.getDataLoadStatus() == 2) {
                setAttention(cacheContact);
            }
        }
        showAttention();
    }

    /**
     * Copies the flag only for entities canAttention accepts, so other contacts keep their own
     * flag.
     */
    private void setAttention(ContactEntity contactEntity) {
        if (canAttention()) {
            mUri.setAttention(contactEntity.isAttention());
        }
    }

    /**
     * Only contacts of type 1 and sessions of type 1 or 2 can carry a favorite mark; anything else
     * is logged and refused.
     */
    private boolean canAttention() {
        boolean can = false;
        if (mUri instanceof ContactEntity) {
            if (((ContactEntity) mUri).getType() == 1) {
                can = true;
            }
        } else if (mUri instanceof SessionBaseEntity) {
            int type = ((SessionBaseEntity) mUri).getType();
            if (type == 1 || type == 2) {
                can = true;
            }
        } else {
            YLog.i(TAG, "unknown mUri=" + mUri);
        }
        return can;
    }

    private void showAttention() {
        if (mAttentionView == null) return;
        // && binds tighter than ||, so the saved session flag alone shows the star, even when the
        // bound creator could not carry a mark itself.
        if (canAttention() && mUri.isAttention() || savedSessionIdAttention) {
            mAttentionView.setVisibility(View.VISIBLE);
            mAttentionView.setImageResource(R.drawable.uc_ic_favorite_1);
        } else {
            mAttentionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cache updates go to updateAvatar. confirmRefreshContactId returns the bound contact's head
     * id, or "" for any other binding.
     */
    private final IContactCacheListener mContactCacheListener = new IContactCacheListener() {
        @Override
        public void onUpdate(ContactNodeEntity entity) {
            updateAvatar(entity);
        }

        @Override
        public String confirmRefreshContactId() {
            if (mUri != null && mUri instanceof ContactEntity) {
                return mUri.getHeadId();
            }
            return "";
        }
    };

    /**
     * Ignores entities whose id differs from the bound contact's id. Unless text-only, it merges
     * the new data and redraws, using the service-account icon for a left creator. The badges are
     * refreshed in either case.
     */
    private void updateAvatar(ContactNodeEntity entity) {
        if (mUri instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) mUri;
            if (!TextUtils.equals(entity.getId(), contactEntity.getId())) {
                return;
            }

            if (!onlyShowName) {
                contactEntity.updateContactInfo(entity);

                CircleImageView avatarView = getAvatarView();
                if (avatarView != null) {
                    if (isServiceRepresent && contactEntity.isLeave()) {
                        avatarView.setImageResource(R.drawable.head_service_account);
                    } else {
                        AvatarCacheManager.getInstance().updateContactAvatar(avatarView, contactEntity, false, mDefaultAvatarResId);
                    }
                } else {
                    YLog.e(TAG, "updateAvatar view not found:" + mUri);
                }
            }
            updateOnlineState();
            updateAttention();
        }
    }

    /**
     * Reacts only to status changes for the bound head id.
     */
    private final OnlineStatusManager.OnlineStatusChangeListener mOnlineStatusListener = new OnlineStatusManager.OnlineStatusChangeListener() {
        @Override
        public void onChanged(String account, int state) {
            if (mUri != null && Objects.equals(mUri.getHeadId(), account)) {
                updateOnlineState();
            }
        }
    };

    /**
     * Local avatar changes are ignored. A remote change for the bound contact updates its stored
     * path and redraws, unless text-only.
     */
    private final IContactListener mContactListener = new ContactListenerAdapter() {

        @Override
        public void onUserAvatarChanged(String id, String avatarPath, boolean isLocal) {
            super.onUserAvatarChanged(id, avatarPath, isLocal);
            if (isLocal) {
                return;
            }
            if (mUri instanceof ContactEntity) {
                ContactEntity mContactEntity = (ContactEntity) mUri;
                if (mContactEntity.getAvatarEntity() != null && TextUtils.equals(id, mContactEntity.getId())) {
                    //更新当前用户头像
                    if (!onlyShowName) {
                        mContactEntity.getAvatarEntity().setAvatarPath(avatarPath);

                        CircleImageView avatarView = getAvatarView();
                        if (avatarView != null) {
                            if (isServiceRepresent && mContactEntity.isLeave()) {
                                avatarView.setImageResource(R.drawable.head_service_account);
                            } else {
                                AvatarCacheManager.getInstance().updateContactAvatar(avatarView, mContactEntity, false, mDefaultAvatarResId);
                            }
                        } else {
                            YLog.e(TAG, "updateAvatar view not found:" + mUri);
                        }
                    }
                    updateOnlineState();
                    updateAttention();
                }
            }
        }

        @Override
        public void onContactFavoriteChanged() {
            super.onContactFavoriteChanged();
            updateAttention();
        }

        @Override
        public void onContactFavoriteChanged(List<SpecialFocusEntity> specialfocusEntities) {
            super.onContactFavoriteChanged(specialfocusEntities);
            if (mUri == null) {
                return;
            }
            for (int i = 0; i < specialfocusEntities.size(); i++) {
                if (specialfocusEntities.get(i).getId().equals(mUri.getHeadId())) {
                    mUri.setAttention(specialfocusEntities.get(i).isAttention());
                    updateAttention();
                    break;
                }
            }
        }
    };

    private final IConversationListener mConversationListener = new ConversationListener() {
        @Override
        public void onSessionChanged(List<SessionEntity> sessionEntities) {
            // Group bindings match a session by comparing its id as a string with the head id; for
            // example, id 123 matches "123". Unless isSessionInvalid already drew gray, the
            // session's avatar is copied and redrawn. The favorite flag is refreshed either way.
            if (mUri instanceof IHasGroupHead) {
                for (SessionEntity entity : sessionEntities) {
                    if (String.valueOf(entity.getBaseInfo().getSessionId()).equals(mUri.getHeadId())) {
                        SessionBaseEntity baseInfo = entity.getBaseInfo();
                        if (!isSessionInvalid(baseInfo) && getAvatarView() != null && mGroupAvatarView != null) {
                            ((SessionBaseEntity) mUri).setAvatarEntity(baseInfo.getAvatarEntity());
                            YLog.i("PROCESS_AVATAR_REFRESH", "AvatarView:sessionId=" + baseInfo.getSessionId() + ",avatarId=" + baseInfo.getAvatarId() + "sessionMemberCount=" + baseInfo.getMemberCount() + "\navatarInfo=" + baseInfo.getAvatarEntity());
                            AvatarCacheManager.getInstance().updateAvatar(baseInfo.getSessionId(), baseInfo.getAvatarId(),
                                    baseInfo.getAvatarEntity(), mGroupAvatarView.getOneImageView(), baseInfo.getMemberCount());
                        }
                        mUri.setAttention(entity.getConfig().isAttention());

                        updateAttention();

                        return;
                    }
                }
            } else if (savedSessionIdByAttention != 0) {
                YLog.i(TAG, "savedSessionId=" + savedSessionIdByAttention);
                for (SessionEntity entity : sessionEntities) {
                    if (entity.getBaseInfo().getSessionId() == savedSessionIdByAttention) {
                        savedSessionIdAttention = entity.getConfig().isAttention();
                        YLog.i(TAG, "savedSessionIdAttention=" + savedSessionIdAttention);
                        updateAttention();
                        return;
                    }
                }
            }
        }

        @Override
        public void onSessionMemberListChanged(long sessionId) {
            super.onSessionMemberListChanged(sessionId);
            if (mUri == null) {
                return;
            }
            if (String.valueOf(sessionId).equals(mUri.getHeadId())) {
                AvatarCacheManager.getInstance().updateAvatarOnMemberListChanged(sessionId);

            }
        }
    };

    /**
     * Service lookups by route path; the result may be null, and the callers in this class check
     * for that before use.
     */
    private IContactServieOf10WRouter getContactService() {
        return (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
    }

    private IAccountServiceRouter getAccountService() {
        return (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    private IIMServiceRouter getIMService() {
        return (IIMServiceRouter) ModuleManager.getService("/im/service");
    }

}
