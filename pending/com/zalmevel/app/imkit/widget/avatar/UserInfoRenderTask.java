/*
 * Loads avatar images into ImageViews for users, groups and conversation targets through one
 * shared instance. For users, the user-info provider is queried asynchronously. An error becomes a
 * substitute UserInfo, results arrive on the main thread, and they are drawn either from the
 * avatar URL, from a generated default (image id, tinted gender icon or name bitmap), or from a
 * fixed drawable for system users and robots. Before each request the view gets its default
 * drawable and is bound to the request through the keyed tag R.id.et_id_tag_avatar. A late result
 * is drawn only if that tag still matches, which keeps recycled list rows from showing another
 * item's avatar. renderPreventReuse uses a caller-chosen string compared with the
 * R.id.tag_prevent_reuse tag as the same kind of guard.
 */
package com.zalmevel.app.imkit.widget.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalmevel.app.basekit.util.ImgDisplayUtils;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.domain.AvatarInfo;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.Group;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.utils.DrawableTintUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Holds no fields of its own; all per-view state lives in the ImageView tags, so one instance can
 * serve every view.
 */
public class UserInfoRenderTask {

    /**
     * The holder is initialised only when getInstance or with first touches it, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final UserInfoRenderTask sInstance = new UserInfoRenderTask();
    }

    private UserInfoRenderTask() {

    }

    public static UserInfoRenderTask getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The context is ignored; this returns the same instance as getInstance.
     */
    public static UserInfoRenderTask with(Context context) {
        return SingletonHolder.sInstance;
    }

    /**
     * The early return compares the user with the view's keyless tag, which renderUserIcon sets to
     * a uid. The keyed avatar tag is checked again inside renderUserInfo. The returned Disposable
     * lets a caller cancel the request when the view is reused, and errors are only printed.
     */
    public Disposable render(final User user, final ImageView imageView) {
        // 图片已经加载对应 User，直接用
        if (user.equals(imageView.getTag())) {
            return Disposables.empty();
        }

        return renderUserInfo(user, imageView).subscribe(Functions.emptyConsumer(), e -> e.printStackTrace());
    }

    /**
     * Loads the info without touching any view. Provider errors are turned into a substitute
     * value, so this Single emits a value on the main thread instead of an error from the
     * provider. The map step passes the value through unchanged.
     */
    public Single<UserInfo> renderUserInfo(User user) {
        return WeaverIMClient.getUserInfoProvider().getUserInfo(user)
                .onErrorReturn(new Function<Throwable, UserInfo>() {
                    @Override
                    public UserInfo apply(Throwable throwable) throws Exception {
                        // The substitute is built from the requested user and its uid with a null
                        // third argument, so subscribers receive a value instead of an error.
                        return new UserInfo(user, user.getUid(), null);
                    }
                })
                .compose(RxThreadUtils.singleToMain())
                .map(new Function<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo apply(UserInfo userInfo) throws Exception {
                        return userInfo;
                    }
                });
    }

    /**
     * With justTag true, a view already bound to this user is left as it is and no request is
     * made.
     */
    public Maybe<UserInfo> renderUserInfo(User user, ImageView imageView) {
        return renderUserInfo(user, imageView, true);
    }

    /**
     * Passing justTag false forces a new default image and a new request even when the view is
     * already bound to the same user, for example to refresh a changed avatar.
     */
    public Maybe<UserInfo> renderUserInfo(final User user, final ImageView imageView, boolean justTag) {
        // 图片已经加载对应 User，直接用
        Object tag = imageView.getTag(R.id.et_id_tag_avatar);
        // An empty Maybe completes without a value, so subscribers see neither an image change nor
        // a UserInfo.
        if (justTag && user.equals(tag)) {
            return Maybe.empty();
        }

        // 设置头像默认图
        imageView.setImageResource(getUserDefaultDrawle(user.isSystemUser()));
        // 将 ImageView 绑定对应 User
        imageView.setTag(R.id.et_id_tag_avatar, user);

        Maybe<UserInfo> loaded = WeaverIMClient.getUserInfoProvider().getUserInfo(user)
                .onErrorReturn(new Function<Throwable, UserInfo>() {
                    @Override
                    public UserInfo apply(Throwable throwable) throws Exception {
                        return new UserInfo(user, user.getUid(), null);
                    }
                })
                .compose(RxThreadUtils.singleToMain())
                .filter(new Predicate<UserInfo>() {
                    @Override
                    public boolean test(UserInfo userInfo) throws Exception {
                        Object tag = imageView.getTag(R.id.et_id_tag_avatar);
                        return tag != null && tag.equals(userInfo);
                    }
                })
                .map(new Function<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo apply(UserInfo userInfo) throws Exception {
                        // The system flag comes from the requested user and the robot flag from
                        // the loaded info. render draws without its own stale check, which is why
                        // the filter above runs first.
                        render(userInfo, imageView, user.isSystemUser(), userInfo.isRobot());
                        return userInfo;
                    }
                });
        return loaded;
    }

    /**
     * Guards its asynchronous load with the view's keyless tag set to the uid, not with the keyed
     * avatar tag. The Glide target requests a 500 by 500 bitmap. When the avatar URL is null it
     * falls through to render, which draws at once and leaves the uid tag in place. A null avatar
     * info only sets the default drawable and leaves the tag unchanged.
     */
    public void renderUserIcon(UserInfo userInfo, final ImageView imageView, boolean isSystemUser, boolean isRobot) {
                final AvatarInfo avatarInfo = userInfo.getAvatarInfo();

                if (avatarInfo != null) {
                    //默认头像
                    imageView.setImageResource(getUserDefaultDrawle(isSystemUser, isRobot));
                    imageView.setTag(userInfo.getUid());

                    if(avatarInfo.avatar==null){
                        render(userInfo, imageView, isSystemUser, isRobot);
                    }else {
                        ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                                .load(avatarInfo.avatar)
                                .fallback(getUserDefaultDrawle(isSystemUser, isRobot))
                                .placeholder(getUserDefaultDrawle(isSystemUser, isRobot))
                                .error(getUserDefaultDrawle(isSystemUser, isRobot))
                                .build(), new SimpleTarget<Bitmap>(500, 500) {
                            @Override
                            public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                                // The bitmap is applied only if the view is still tagged with this
                                // uid. Clearing the tag afterwards means any further delivery for
                                // a non-null uid fails this check.
                                if (Objects.equals(userInfo.getUid(), imageView.getTag())) {
                                    imageView.setImageBitmap(res);
                                    imageView.setTag(null);
                                }
                            }
                        });
                    }
                }else{
                    imageView.setImageResource(getUserDefaultDrawle(isSystemUser, isRobot));
                }
    }

    /**
     * Draws a generated avatar when the user has no avatar URL. One of three styles is chosen by
     * ImgDisplayUtils flags: a configured image, or a tinted gender icon; the name on a configured
     * background colour; or the name on the avatar info's own colour. The gender value selects the
     * configured colours and text colour.
     */
    public void createDefaultUserIcon(UserInfo userInfo,ImageView imageView){
        final AvatarInfo avatarInfo = userInfo.getAvatarInfo();
        if (ImgDisplayUtils.getInstance().isUserIconImage()) {
            // In image mode a non-empty value is treated as an image id and loaded through
            // render(String, ImageView), which resolves it to an origin URL.
            String bgColor = ImgDisplayUtils.getInstance().getIconOnlyImage(userInfo.getGender());
            if (!TextUtils.isEmpty(bgColor)) {
                this.render(bgColor, imageView);
            } else {
                String tintColor = ImgDisplayUtils.getInstance().getIconMutliImage(userInfo.getGender());
                // An empty value or "0" means no tint is configured, and the theme primary colour
                // is used. Otherwise the string goes through Color.parseColor, so "#FF8800"
                // becomes 0xFFFF8800, and a string it cannot parse throws
                // IllegalArgumentException.
                int useTintColor = !TextUtils.isEmpty(tintColor) && !"0".equals(tintColor)
                        ? Color.parseColor(tintColor) : ImThemeUtils.getPrimaryColor(imageView.getContext());
                // Gender 2 picks the person_faleman drawable and every other value picks
                // person_man. Both are loaded from the top activity's resources, not the view's
                // context.
                if (userInfo.getGender()==2) {
                    imageView.setImageDrawable(DrawableTintUtil.tintDrawable(ActivityUtils.getTopActivity().getResources().getDrawable(R.drawable.person_faleman), useTintColor));
                } else {
                    imageView.setImageDrawable(DrawableTintUtil.tintDrawable(ActivityUtils.getTopActivity().getResources().getDrawable(R.drawable.person_man), useTintColor));
                }
            }
        } else if (ImgDisplayUtils.getInstance().isUserIconTxtBg()) {
            String bgColor = ImgDisplayUtils.getInstance().getIconMutliImage(userInfo.getGender());

            // Starts at 0 so that the later zero check can catch a configured colour that parses
            // to 0.
            int usebgClor = 0;
            if (!TextUtils.isEmpty(bgColor)&&!"0".equals(bgColor)) {
                usebgClor = Color.parseColor(bgColor);
            } else {
                usebgClor = ImThemeUtils.getPrimaryColor(imageView.getContext());
            }
            // Color.parseColor("#00000000") yields 0, a fully transparent colour. That case is
            // also replaced by the theme primary colour, so the name is never drawn on an
            // invisible background.
            if(usebgClor==0){
                usebgClor = ImThemeUtils.getPrimaryColor(imageView.getContext());
            }
            // The generated bitmap is wrapped with the view's resources, so the drawable is scaled
            // for the current screen density.
            imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), getDefaultAvatar(avatarInfo.name, usebgClor,ImgDisplayUtils.getInstance().getTxtColor(userInfo.getGender()))));
        } else {
            // A colour of 0 in the avatar info means none was assigned, and it is replaced by the
            // theme primary colour below.
            int usebgClor = avatarInfo.color;
            if (usebgClor == 0) {
                usebgClor = ImThemeUtils.getPrimaryColor(imageView.getContext());
            }

            imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), getDefaultAvatar(avatarInfo.name, usebgClor,ImgDisplayUtils.getInstance().getTxtColor(userInfo.getGender()))));
        }
    }

    /**
     * Draws synchronously, with no stale-view check of its own. A null userInfo or null avatar
     * info gives the fixed default. A null URL gives a generated icon for ordinary users but a
     * fixed drawable for system users and robots. Any other URL is loaded with the same default as
     * fallback, placeholder and error image.
     */
    public void render(UserInfo userInfo, final ImageView imageView, boolean isSystemUser, boolean isRobot) {

        AvatarInfo avatar = userInfo != null ? userInfo.getAvatarInfo() : null;

        if (avatar != null) {
            if (avatar.avatar == null) {
                if(!isRobot && !isSystemUser){
                    createDefaultUserIcon(userInfo,imageView);
                }else{
                    imageView.setImageResource(getUserDefaultDrawle(isSystemUser, isRobot));
                }

            } else {
                ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                        .load(avatar.avatar)
                        .fallback(getUserDefaultDrawle(isSystemUser, isRobot))
                        .placeholder(getUserDefaultDrawle(isSystemUser, isRobot))
                        .error(getUserDefaultDrawle(isSystemUser, isRobot))
                        .build());
            }
        } else {
            imageView.setImageResource(getUserDefaultDrawle(isSystemUser, isRobot));
        }
    }

    /**
     * Treats the user as not a robot, so only the system and ordinary-user drawables can come from
     * this overload.
     */
    public int getUserDefaultDrawle(boolean isSystemUser) {
        return getUserDefaultDrawle(isSystemUser, false);
    }

    /**
     * The system flag wins over the robot flag: (true, true) returns the entity drawable, (false,
     * true) the robot drawable, and (false, false) the personal default.
     */
    public int getUserDefaultDrawle(boolean isSystemUser, boolean isRobot) {
        if (isSystemUser) {
            return R.drawable.et_ic_default_entity;
        } else if (isRobot) {
            return R.drawable.et_im_robot_default;
        } else {
            return R.drawable.et_ic_default_avatar;
        }
    }

    /**
     * Delegates bitmap creation to the generator registered on WeaverIM, passing the display name,
     * the background colour and the text colour string.
     */
    private Bitmap getDefaultAvatar(String name, int color,String nameColor) {
        return WeaverIM.getPersonalAvatarGenerator().generate(name, color,nameColor);
    }

    /**
     * A null or empty id shows the personal default straight away. Otherwise the id is turned into
     * an origin URL with a null second argument and loaded by Glide into the view. Glide's
     * into(ImageView) replaces any earlier Glide request on that view.
     */
    public void render(String iconImageId, ImageView iconImageView) {
        if (!TextUtils.isEmpty(iconImageId)) {
            GlideApp.with(iconImageView.getContext()).load(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(iconImageId, null)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fallback(R.drawable.et_ic_default_avatar)
                    .placeholder(R.drawable.et_ic_default_avatar)
                    .error(R.drawable.et_ic_default_avatar)
                    .into(iconImageView);
        } else {
            iconImageView.setImageResource(R.drawable.et_ic_default_avatar);
        }
    }


           /**
            * Chooses how to draw by conversation type. Private, secret private and system targets
            * become a User and go through render(User, ImageView). Helper and other-team targets
            * get fixed images, and groups go through render(Group, ImageView).
            */
           public Disposable render(final ChatTarget chatTarget, final ImageView imageView) {


               if (chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE
                       || chatTarget.getConversationType() == ConversationType.SYSTEM) {
                   User user;
                   if (chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE) {
                       user = new User(chatTarget.getCid(), chatTarget.getUid());
                   }else{
                       // System targets use a fixed first argument, the system group id turned
                       // into a string, and the SYSTEM type value, so user.isSystemUser can pick
                       // the system drawables later.
                       user = new User("212121", chatTarget.getSysGroupId() + "", ConversationType.SYSTEM.getValue());
                   }

                   // This call can return an empty Disposable when the view's keyless tag already
                   // equals this user.
                   return render(user, imageView);

               }  else if(chatTarget.getConversationType() == ConversationType.HELPER){


                   // Clearing the keyed tag makes any user or group request still in flight for
                   // this view fail its tag check and drop its result.
                   imageView.setTag(R.id.et_id_tag_avatar, null);

                   // The helper icon is a local drawable loaded through Glide. Placeholder and
                   // error come from the chat target's own placeholder.
                   GlideApp.with(imageView.getContext())
                           .load(R.drawable.et_icon_helper)
                           .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                           .placeholder(placeholder(chatTarget))
                           .error(error(chatTarget))
                           .into(imageView);
                   return Disposables.empty();

               }else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                   return  render(new Group(chatTarget.getGroupId(), chatTarget.getGroupType()), imageView);
               } else if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM) {
                   // Other-team targets, and any type not handled here, return null rather than an
                   // empty Disposable, so callers that dispose the result must check for null.
                   imageView.setTag(R.id.et_id_tag_avatar, null);
                   int defaultDrawle = R.drawable.et_ic_default_otherteam;
                   imageView.setImageResource(defaultDrawle);
                   return null;
               }else {
                 return null;
               }
           }

    /**
     * Sets the group default and binds the view to the group before looking in the cache. On a
     * miss the info is fetched on the io scheduler and drawn on the main thread, only if the view
     * is still bound to this group. On a hit it draws at once and returns an empty Disposable.
     */
    public Disposable render(final Group group, final ImageView imageView) {
        // 设置头像默认图
        int defaultDrawle = R.drawable.et_ic_default_group_avatar;
        imageView.setImageResource(defaultDrawle);
        // 将 ImageView 绑定对应 Group
        imageView.setTag(R.id.et_id_tag_avatar, group);

        GroupInfo cachedGroup = AppCache.getCachedGroup(group.getGroup_id());
        if (cachedGroup == null) {
            // 缓存未命中，从远程获取
            return WeaverIMClient.getInstance().getGroupInfo(group.getGroup_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupInfo>() {
                        @Override
                        public void accept(GroupInfo groupInfo) throws Exception {
                            Object tag = imageView.getTag(R.id.et_id_tag_avatar);
                            if (tag!=null && tag.equals(group)) {
                                render(groupInfo,imageView);
                            }
                        }
                    }, e -> e.printStackTrace());
        }

        // Reached only on a cache hit, because a miss returns the subscription above.
        render(cachedGroup,imageView);
       return Disposables.empty();
    }

    /**
     * A null avatar passes a null URL to addParams, together with the group system-id parameter
     * derived from the mask. A null groupInfo makes groupInfo.mask throw, and the catch turns
     * that, like any other exception here, into the default group drawable.
     */
    public void render(GroupInfo groupInfo,ImageView imageView){
        try {
            String url = groupInfo != null && groupInfo.avatar != null ? groupInfo.avatar.toString() : null;
            ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                    .load(NewAPIConst.addParams(url, WeaverIMClient.getGroupSysIdParam(groupInfo.mask)))
                    .placeholder(R.drawable.et_ic_default_group_avatar)
                    .error(R.drawable.et_ic_default_group_avatar)
                    .build());
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.et_ic_default_group_avatar);
        }
    }

    /**
     * Without a chat target the personal default is used. error returns the same drawable, so
     * loading and failure look alike.
     */
    public static int placeholder(ChatTarget chatTarget) {
        if (chatTarget != null) {
            return chatTarget.getPlaceholder();
        }
        return R.drawable.et_ic_default_avatar;
    }

    public static int error(ChatTarget chatTarget) {
        return placeholder(chatTarget);
    }

    /**
     * Follows the same dispatch as render(ChatTarget, ImageView), but staleness is judged by
     * comparing preventReuse with the view's R.id.tag_prevent_reuse tag. The caller must have set
     * that tag to the same string. It never reads or writes the keyed avatar tag, and it has no
     * early return for a view that is already bound.
     */
    public Disposable renderPreventReuse(final ChatTarget chatTarget, final ImageView imageView,final String preventReuse) {


        if (chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE
                || chatTarget.getConversationType() == ConversationType.SYSTEM) {
            User user;
            if (chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE) {
                user = new User(chatTarget.getCid(), chatTarget.getUid());
            }else{
                user = new User("212121", chatTarget.getSysGroupId() + "", ConversationType.SYSTEM.getValue());
            }

            // 设置头像默认图
            int defaultDrawle = getUserDefaultDrawle(user.isSystemUser());
            // The default is set before the request so a reused view does not show the previous
            // avatar while loading.
            imageView.setImageResource(defaultDrawle);

            return WeaverIMClient.getUserInfoProvider().getUserInfo(user)
                    .onErrorReturn(new Function<Throwable, UserInfo>() {
                        @Override
                        public UserInfo apply(Throwable throwable) throws Exception {
                            return new UserInfo(user, user.getUid(), null);
                        }
                    })
                    .compose(RxThreadUtils.singleToMain())
                    .map(new Function<UserInfo, UserInfo>() {
                        @Override
                        public UserInfo apply(UserInfo userInfo) throws Exception {
                            // Runs on the main thread. If the view now belongs to another item,
                            // nothing is drawn, but the UserInfo is still emitted.
                            if (imageView!=null && isOriginalImageView(imageView,preventReuse)) {
                                AvatarInfo avatarInfo = userInfo.getAvatarInfo();
                                boolean isSystemUser = user.isSystemUser();
                                if (avatarInfo != null) {
                                    if (avatarInfo.avatar == null) {
                                        // Only system users get the fixed drawable here. The robot
                                        // flag is not consulted, so robots and ordinary users
                                        // without a URL both get a generated icon.
                                        if (isSystemUser) {
                                            int defaultDrawle = getUserDefaultDrawle(isSystemUser);
                                            imageView.setImageResource(defaultDrawle);
                                            return userInfo;
                                        }

                                        UserInfoRenderTask.this.createDefaultUserIcon(userInfo, imageView);
                                    } else {

                                        // A custom target replaces into(imageView). Because every
                                        // callback can fire after the view has been reused, each
                                        // one checks the guard again before it sets placeholder,
                                        // result or error.
                                        ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                                                .load(avatarInfo.avatar)
                                                .fallback(getUserDefaultDrawle(isSystemUser))
                                                .placeholder(getUserDefaultDrawle(isSystemUser))
                                                .error(getUserDefaultDrawle(isSystemUser))
                                                .build(), new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                                                if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                    imageView.setImageBitmap(res);
                                                }
                                            }
                                            @Override
                                            public void onLoadStarted(Drawable placeholderDrawable) {
                                                if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                    imageView.setImageDrawable(placeholderDrawable);
                                                }
                                            }
                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                    imageView.setImageDrawable(errorDrawable);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    int defaultDrawle = getUserDefaultDrawle(isSystemUser);
                                    imageView.setImageResource(defaultDrawle);
                                }
                            }
                            return userInfo;
                        }
                    }).subscribe(Functions.emptyConsumer(), e -> e.printStackTrace());

        }  else if(chatTarget.getConversationType() == ConversationType.HELPER){

            // Loads into a custom target instead of the view, so each Glide callback can check the
            // guard string before it touches the image.
            GlideApp.with(imageView.getContext())
                    .load(R.drawable.et_icon_helper)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder(chatTarget))
                    .error(error(chatTarget))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                imageView.setImageDrawable(drawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                imageView.setImageDrawable(errorDrawable);
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholderDrawable) {
                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                imageView.setImageDrawable(placeholderDrawable);
                            }
                        }
                    });
            return Disposables.empty();

        }else if (chatTarget.getConversationType() == ConversationType.GROUP) {

            // Same default-first, cache-first flow as render(Group, ImageView), but the guard
            // string takes the place of the keyed tag.
            Group group = new Group(chatTarget.getGroupId(), chatTarget.getGroupType());
            // 设置头像默认图
            int defaultDrawle = R.drawable.et_ic_default_group_avatar;
            imageView.setImageResource(defaultDrawle);

            GroupInfo cachedGroup = AppCache.getCachedGroup(group.getGroup_id());
            if (cachedGroup == null) {
                // 缓存未命中，从远程获取
                return WeaverIMClient.getInstance().getGroupInfo(group.getGroup_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<GroupInfo>() {
                            @Override
                            public void accept(GroupInfo groupInfo) throws Exception {
                                // The guard is checked before the load starts and again in every
                                // callback, because the fetch and the image load are two separate
                                // asynchronous steps.
                                if (imageView!=null && isOriginalImageView(imageView,preventReuse)) {
                                    String url = groupInfo != null && groupInfo.avatar != null ? groupInfo.avatar.toString() : null;
                                    ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                                            .load(NewAPIConst.addParams(url, WeaverIMClient.getGroupSysIdParam(groupInfo.mask)))
                                            .placeholder(R.drawable.et_ic_default_group_avatar)
                                            .error(R.drawable.et_ic_default_group_avatar)
                                            .build(), new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                imageView.setImageBitmap(res);
                                            }
                                        }
                                        @Override
                                        public void onLoadStarted(Drawable placeholderDrawable) {
                                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                imageView.setImageDrawable(placeholderDrawable);
                                            }
                                        }
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                                                imageView.setImageDrawable(errorDrawable);
                                            }
                                        }
                                    });
                                }
                            }
                        }, e -> e.printStackTrace());
            }

            // Only a cache hit reaches this point, since a miss returns above.
            String url = cachedGroup != null && cachedGroup.avatar != null ? cachedGroup.avatar.toString() : null;
            ImgDisplayUtils.getInstance().display(imageView.getContext(), imageView, ImgDisplayUtils.map()
                    .load(NewAPIConst.addParams(url, WeaverIMClient.getGroupSysIdParam(cachedGroup.mask)))
                    .placeholder(R.drawable.et_ic_default_group_avatar)
                    .error(R.drawable.et_ic_default_group_avatar)
                    .build(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap res, Transition<? super Bitmap> transition) {
                    if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                        imageView.setImageBitmap(res);
                    }
                }
                @Override
                public void onLoadStarted(Drawable placeholderDrawable) {
                    if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                        imageView.setImageDrawable(placeholderDrawable);
                    }
                }
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if(imageView!=null && isOriginalImageView(imageView,preventReuse)){
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            });
            return Disposables.empty();
        } else if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM) {
            int defaultDrawle = R.drawable.et_ic_default_otherteam;
            imageView.setImageResource(defaultDrawle);
            // Returns null, as the final branch does, so callers that dispose the result must
            // check for null.
            return null;
        }else {
            return null;
        }
    }

    /**
     * Returns true whenever no guard applies, meaning a null view or a null or empty token.
     * Otherwise it returns false if the tag differs, including when it was never set. For example,
     * the token "a" against the tag "b" gives false. A tag that is not a String throws
     * ClassCastException, which is caught and leaves the result true.
     */
    public static boolean isOriginalImageView(ImageView imageView, String reusePrevent) {
        boolean isOriginalImageView = true;
        try {
            if (imageView != null && !TextUtils.isEmpty(reusePrevent)) {
                Object target = imageView.getTag(R.id.tag_prevent_reuse);
                if (!TextUtils.equals(reusePrevent, (String) target)) {
                    isOriginalImageView = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOriginalImageView;
    }


}
