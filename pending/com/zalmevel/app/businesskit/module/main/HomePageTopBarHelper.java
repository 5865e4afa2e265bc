/*
 * Builds and drives the home screen's top bar for whichever bottom tab is selected: setupTopBar
 * applies the tab's theme colours, title, message-centre header and icon menus, and installs one
 * click listener that routes each tapped menu entry through onMenuItemClick or, past the third
 * icon, through a filtered overflow popup. Two asynchronous loads, the current team from the
 * sibling-tenant API and the logged-in user's profile, each fill a field and redraw the message
 * header with whatever the other has already supplied, so they may finish in either order. IM
 * connection changes, EventBus badge events and conversation-setting events update the same stored
 * bar and flags afterwards. The helper must be built while its activity is still early in its
 * lifecycle, because the constructor registers an activity-result launcher.
 */
package com.zalmevel.app.businesskit.module.main;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.basekit.bean.LeftMenu;
import com.zalmevel.app.basekit.bean.RightMenu;
import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseActivity;
import com.zalmevel.app.businesskit.event.TopBadgeCountEvent;
import com.zalmevel.app.businesskit.event.TopConversationSettingEvent;
import com.zalmevel.app.businesskit.module.ding.DingManager;
import com.zalmevel.app.businesskit.module.employee.fake.PickUserContract;
import com.zalmevel.app.businesskit.module.employee.fake.PickUserParam;
import com.zalmevel.app.businesskit.module.employee.select.SelectUserHelper;
import com.zalmevel.app.businesskit.module.main.constant.HomePageMenuType;
import com.zalmevel.app.businesskit.module.main.model.HomePageMenuItem;
import com.zalmevel.app.businesskit.module.main.model.TopBarInfo;
import com.zalmevel.app.businesskit.module.main.model.TopBarMenuItem;
import com.zalmevel.app.businesskit.module.me.ui.activity.SettingContainActivity;
import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;
import com.zalmevel.app.businesskit.module.theme.ThemeManager;
import com.zalmevel.app.businesskit.module.theme.model.PageThemeInfo;
import com.zalmevel.app.businesskit.util.ActivityFilterHelper;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.businesskit.util.ChatInfoUtils;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.OpenIntentUtility;
import com.zalmevel.app.businesskit.view.HomePopupWindow;
import com.zalmevel.app.businesskit.view.adapter.OnItemClick;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.result.GetMsgInfo;
import com.zalmevel.app.imkit.ContainerActivity;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.fragment.ConversationListFragment;
import com.zalmevel.app.imkit.fragment.ExternalContactJoinFragment;
import com.zalmevel.app.imkit.widget.avatar.UserInfoRenderTask;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.constant.ConnectionStatus;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.NetworkUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.response.BaseResponse;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IScanService;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.permission.EMobilePermission;
import com.zalmevel.app.util.permission.PermissionCallBack;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.rx.RxLifecycleUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.PopNoRecordProxy;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.app.web.WebViewFragment;
import com.zalmevel.app.web.utils.AppLinkUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds per-screen top-bar state shared by setupTopBar, the async callbacks and the EventBus
 * handlers; one instance belongs to one activity and unregisters itself from EventBus when that
 * activity is destroyed.
 */
public class HomePageTopBarHelper {

    /**
     * Host activity used for navigation, theming, permission requests and window dimming; fixed at
     * construction.
     */
    private final PBaseActivity mActivity;
    /**
     * Passed on to every overflow popup built by showPopWindow, so it must be set before the popup
     * opens to take effect.
     */
    private HomePopupWindow.OnLaterHandleRequestListener mOnLaterHandleRequestListener;

    /**
     * Last bar given to setupTopBar; the tenant callback and setBadgeNumber write to it and do
     * nothing while it is still null.
     */
    private TopBar mTopBar;
    /**
     * Title restored when the IM connection reaches CONNECTED; setupTopBar clears it to empty for
     * the message tab, so a connected message tab then shows no status title.
     */
    private String defaultMessageCenterTitle = "";
    /**
     * Status text for the message tab, set by onImConnectionStatusChanged and preferred by
     * getFragmentTitle whenever it is not empty.
     */
    private String messageCenterTitle = "";
    /**
     * True for CONNECTED and RECIVE, false for the disconnected and connecting states; picks which
     * branch of the title logic runs.
     */
    private boolean isMessageConnected = false;
    /**
     * True only while the bar was last set up for the message tab; async callbacks check it at
     * delivery time so a late result does not redraw the header on another tab.
     */
    private boolean isMessageMenu = false;
    /**
     * When true, the LEFT_TYPE4 side-menu icon is ignored; set by NotifyTopSettingView.
     */
    public boolean isNotOpen = false;

    /**
     * Loaded through the service loader at construction; scanClick checks it for null before use
     * and shows an error toast instead.
     */
    private IScanService mScanService = EmobileServiceLoader.load(IScanService.class);
    private OnCanOpenListener mOnCanOpenListener;
    /**
     * Side-menu controller used for the left icon when the host is not a MainActivity.
     */
    private ActivityFilterHelper activityFilterHelper;
    /**
     * Most recent overflow popup, kept so hidePopWindow can dismiss it; each new popup replaces
     * the reference.
     */
    private HomePopupWindow mPopWindow;
    /**
     * Registered in the constructor, as AndroidX requires launchers to be registered before the
     * owner reaches STARTED.
     */
    private final ActivityResultLauncher<PickUserParam> pickUserLauncher;
    /**
     * Read from cache with a default of true, so the team name stays hidden until the cache says
     * otherwise.
     */
    private boolean isHideTeamName;
    /**
     * Current team from the sibling list, shown beside the user name in the message header; stays
     * null until the load succeeds.
     */
    private SiblingTenant currentTenant;
    /**
     * Logged-in user's profile from the avatar render; null until that render delivers, and the
     * header shows empty names meanwhile.
     */
    private UserInfo currentUserInfo;
    /**
     * Once set it is never cleared, so one helper instance retries the tenant load at most once.
     */
    private boolean siblingsTenantRetried;


    /**
     * Loads the sibling teams off the main thread, then on the main thread records the current one
     * and, if the message tab is showing, redraws the header with the cached user name and that
     * team name.
     */
    private void getSiblingsTenant(PBaseActivity mActivity) {
        AppRxTask.doWork(new AppCommonCallback<List<SiblingTenant>>() {

            @Override
            public List<SiblingTenant> doWork() throws Exception {
                // Stays null when the request throws, because the catch below swallows the error
                // and returns the null result as a success.
                List<SiblingTenant> result = null;
                try {
                    result = EmOkHttp.get().url(NewAPIConst.getSiblingTenantListApi).build()
                        .executeReturnBean(new BaseResponse<List<SiblingTenant>>() {
                        });
                    // Only non-empty results are sorted; an empty list passes through unchanged.
                    if (result != null && result.size() > 0) {
                        // 当前团队排在最前
                        Collections.sort(result, new Comparator<SiblingTenant>() {
                            @Override
                            public int compare(SiblingTenant siblingTenant, SiblingTenant t1) {
                                if (siblingTenant.isCurrent() && !t1.isCurrent()) {
                                    return -1;
                                }
                                if (!siblingTenant.isCurrent() && t1.isCurrent()) return 1;
                                // Two current or two non-current teams compare equal and keep
                                // their relative order.
                                return 0;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

        }).compose(RxThreadUtils.observableToMain()).as(RxLifecycleUtils.autoBindLifecycle(mActivity)).
            subscribe(new BaseObserver<List<SiblingTenant>>() {
                @Override
                public void onSuccess(List<SiblingTenant> result) {
                    if (result != null) {
                        try {
                            // If several teams were flagged current, the loop keeps the last one
                            // seen.
                            for (SiblingTenant siblingTenant : result) {
                                if (siblingTenant.isCurrent()) {
                                    currentTenant = siblingTenant;
                                    if (mTopBar != null) {
                                        // The user name falls back to empty when the profile
                                        // render has not yet delivered; that render later redraws
                                        // the header with both values.
                                        String userName = "";
                                        if (currentUserInfo != null) {
                                            userName = currentUserInfo.getName();
                                        }
                                        if (isMessageMenu) {
                                            // Passes 0 as the text colour, unlike setupTopBar
                                            // which passes the theme's text colour.
                                            mTopBar.setHomeLayoutMessageViewVis(View.VISIBLE, userName,
                                                currentTenant.getTenantName(), 0);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    // A failed load issues the same request again, once.
                    if (!siblingsTenantRetried) {
                        // The flag is set before the repeat call so that a second failure stops
                        // instead of looping.
                        siblingsTenantRetried = true;
                        getSiblingsTenant(mActivity);
                    }
                }
            });
    }


    /**
     * Registers for EventBus, ties unregistration to ON_DESTROY, starts the tenant load only under
     * the new title style with team names shown, and registers the user picker launcher.
     */
    public HomePageTopBarHelper(PBaseActivity mActivity, ActivityFilterHelper activityFilterHelper) {
        this.mActivity = mActivity;
        this.activityFilterHelper = activityFilterHelper;
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without this observer the bus would keep a reference to the helper, and through it the
        // activity, after destruction.
        mActivity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        });
        isHideTeamName = AppCacheUtils.get("KEY_HIDDEN_TEAM_NAME", true);
        // Gravity value 2 selects the new style; setupTopBar later forces this shared value to 2,
        // so helpers built after the first setup always pass this half of the check.
        boolean isNewStyle = ThemeManager.getThemeConfigInstance().topBarTextGravity == 2;
        boolean isShowTenantName = !isHideTeamName;
        if(isNewStyle && isShowTenantName){
            getSiblingsTenant(mActivity);
        }
        // Receives the picked users: exactly one opens a single chat directly, otherwise a group
        // is created and opened.
        pickUserLauncher = mActivity.registerForActivityResult(new PickUserContract(), it -> {

            if (it.size() == 1) {
                // single chat
                UserInfo entry = it.get(0);
                // A single chat target is keyed by both the user's cid and uid.
                ChatTarget msgTarget = ChatTarget.getSingleMsgTarget(entry.getCid(), entry.getUid());
                WeaverIM.startConversation(mActivity, msgTarget);
            } else {
                //group chat
                WeaverIMClient.getInstance()
                    .createGroup(mActivity, LanguageUtil.getTextFromId("207546", "群") + SystemClock.elapsedRealtime(),
                        0, it, new ResultCallback<GroupInfo>() {
                            @Override
                            public void onSuccess(GroupInfo entry) {
                                ChatTarget msgTarget = ChatTarget.getGroupMsgTarget(entry.groupId);
                                WeaverIM.startConversation(mActivity, msgTarget);
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                // On failure no conversation opens; only a short toast is shown.
                                AppToast.toastShort(LanguageUtil.getTextFromId(mActivity, "65518", "群组创建失败"));
                            }
                        });
            }

        });
    }

    /**
     * Strips the top bar's type -5 buttons from the item's right list in place when the user lacks
     * that permission; with the permission, the list is left untouched.
     */
    public void dealWithHomePageMenuItem(HomePageMenuItem homePageMenuItem) {
        if (CommonRequestHelper.getHelper().hasDingPermission()) return;
        if (homePageMenuItem != null && homePageMenuItem.topBarInfo != null) {
            if (homePageMenuItem.topBarInfo.rightButtonList != null && homePageMenuItem.topBarInfo.rightButtonList.size() > 0) {
                // An iterator is used because removing from the list inside a for-each loop would
                // throw ConcurrentModificationException.
                Iterator<TopBarMenuItem> iterator = homePageMenuItem.topBarInfo.rightButtonList.iterator();
                while (iterator.hasNext()) {
                    TopBarMenuItem next = iterator.next();
                    // 无钉权限时去掉钉入口
                    if (next.type == -5) {
                        iterator.remove();
                    }
                }
            }

        }

    }

    /**
     * Reconfigures the shared top bar for one tab: theme, title, message header, avatar, icon
     * menus and the click listener, in that order; call it each time the selected tab changes.
     */
    public void setupTopBar(TopBar topBar, HomePageMenuItem item, Fragment currentFragment) {
        // Reset first so that any async callback arriving mid-setup treats the bar as a
        // non-message tab until the message branch sets it.
        isMessageMenu = false;
        mTopBar = topBar ;

        String title = item.name;
        if (item != null && item.topBarInfo != null && !TextUtils.isEmpty(item.topBarInfo.text)) {
            title = item.topBarInfo.text;
        }

        // Non-message tabs hide the message header immediately; the message tab clears its default
        // status title instead.
        if (item.homePageMenuAction.menuType == HomePageMenuType.message) {
            defaultMessageCenterTitle = "";
        }else{
            topBar.setHomeLayoutMessageViewVis(View.GONE, "", "", 0);
        }

        if(currentFragment instanceof WebViewFragment) {
            if (item.offlineApp != null && ! TextUtils.isEmpty(item.offlineApp.getLink_url())) {
                // The web tab's cached page title is looked up under a key derived from its link
                // URL, and applied only if one was stored.
                String webTitle = AppCacheUtils.get(NewAPIConst.getPhotoUrl(item.offlineApp.getLink_url(), null), "");
                if(!TextUtils.isEmpty(webTitle)) {
                    topBar.setTitle(webTitle);
                }
            }
        }


        // theme logic
        TopBarInfo topBarInfo = item.topBarInfo;
        PageThemeInfo themeInfo;
        // A background colour of -1 means the item carries no colours, so the default theme is
        // used instead.
        if (topBarInfo != null && topBarInfo.backgroundColor != -1) {
            themeInfo = new PageThemeInfo(topBarInfo.backgroundColor, topBarInfo.textColor);
        } else {
            themeInfo = PageThemeInfo.getDefaultInstance();
        }
        topBar.setBackgroundColor(themeInfo.topBarColor);
        // The status bar takes the same colour as the bar so the two read as one strip.
        mActivity.setStatusBarColorInt(themeInfo.topBarColor);
        topBar.setTitleTextColorInt(themeInfo.topBarTextColor);
        // Stored on the activity so later screens can read the active colours.
        mActivity.setPageThemeInfo(themeInfo);
        // title position logic
        // 标题统一左对齐
        item.titlePosition = "left";
        // The bar hides or shows the team name from the cached preference read at construction.
        topBar.setHideTeamName(isHideTeamName);
        // Writes the shared theme config, so every later reader of topBarTextGravity sees the new
        // style, including onImConnectionStatusChanged and the constructor of later helpers.
        ThemeManager.getThemeConfigInstance().topBarTextGravity = 2;
        if (!TextUtils.isEmpty(item.titlePosition)) {
            try {
                // Offline message tab: the centre title shows the not-connected text and is forced
                // visible; every other case hides the centre title here.
                if (!NetworkUtils.isConnected(Utils.getApp()) && item.homePageMenuAction.menuType == HomePageMenuType.message) {
                    String disconnectTitle = LanguageUtil.getTextFromId("65736", "未连接");
                    topBar.setTitle(disconnectTitle);
                    if (topBar.getTopBarHelper().getTitleView().getVisibility() != View.VISIBLE) {
                        topBar.getTopBarHelper().getTitleView().setVisibility(View.VISIBLE);
                    }
                } else {
                    topBar.getTopBarHelper().getTitleView().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView tv = null;
            if ("left".equals(item.titlePosition)) {
                // These five tab types show no back view at the left edge.
                if (item.homePageMenuAction.menuType == HomePageMenuType.message
                    || item.homePageMenuAction.menuType == HomePageMenuType.personal_memo
                    || item.homePageMenuAction.menuType == HomePageMenuType.personal_arrange
                    || item.homePageMenuAction.menuType == HomePageMenuType.custom_menu
                    || item.homePageMenuAction.menuType == HomePageMenuType.invoice_assist
                ) {
                    topBar.setLeftBackViewVisible(View.GONE);
                }
                tv = topBar.getLeftTextTitle();
            } else if ("right".equals(item.titlePosition)) {
                tv = topBar.findViewById(R.id.right_text_temp);
            }

            // Message tab: a 16dp centre title, the left text hidden, and the header with user and
            // team names once they are known.
            if (item.homePageMenuAction.menuType == HomePageMenuType.message) {
                isMessageMenu = true;
                topBar.getTopBarHelper().getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv.setVisibility(View.GONE);
                // Before the profile arrives the header shows empty names in the theme colour; the
                // render callback below fills them in.
                if (currentUserInfo == null) {
                    topBar.setHomeLayoutMessageViewVis(View.VISIBLE, "", "", themeInfo.topBarTextColor);
                } else {
                    String tenantName = null;
                    if (currentTenant != null) {
                        tenantName = currentTenant.getTenantName();
                    }
                    topBar.setHomeLayoutMessageViewVis(View.VISIBLE, currentUserInfo.getName(),
                        tenantName, themeInfo.topBarTextColor);
                }
            } else {
                // Other tabs show their resolved title as 20sp bold left text in the theme colour,
                // with the message header hidden.
                String fragmentTitle1 = getFragmentTitle(item);
                topBar.setHomeLayoutMessageViewVis(View.GONE, fragmentTitle1, null, themeInfo.topBarTextColor);
                if (tv != null) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setTextColor(themeInfo.topBarTextColor);
                    tv.setText(fragmentTitle1);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
            // Copied into a final local so the callback below can capture it.
            PageThemeInfo finalThemeInfo = themeInfo;
            // Renders the logged-in user's avatar into the bar icon and delivers the profile; the
            // callback caches it so a later tenant load can reuse the name.
            UserInfoRenderTask.with(mActivity).renderUserInfo(new User(LoginClient.getLoginCid(), LoginClient.getLoginUid()), topBar.getIvIcon(),true )
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        currentUserInfo = userInfo;
                        // Re-checks the flag at delivery time, since another tab may have been set
                        // up while the render was in flight.
                        if (isMessageMenu) {
                            String tenantName = null;
                            if (currentTenant != null) {
                                tenantName = currentTenant.getTenantName();
                            }
                            if (isMessageMenu) {
                                topBar.setHomeLayoutMessageViewVis(View.VISIBLE, userInfo.getName(),
                                    tenantName, finalThemeInfo.topBarTextColor);
                            }
                        } else {
                            topBar.setHomeLayoutMessageViewVis(View.GONE, getFragmentTitle(item), null,
                                finalThemeInfo.topBarTextColor);
                        }
                    }
                });
        } else {
            topBar.setTitle(getFragmentTitle(item));
            View tv = topBar.findViewById(R.id.left_text_temp);
            tv.setVisibility(View.GONE);
            tv = topBar.findViewById(R.id.right_text_temp);
            tv.setVisibility(View.GONE);
            topBar.getTopBarHelper().getTitleView().setVisibility(View.VISIBLE);
        }

        // Without top-bar info both icon areas are hidden and neither menus nor a click listener
        // are installed.
        if (topBarInfo == null) {
            topBar.setRightViewVisible(View.GONE);
            topBar.setLeftViewVisible(View.GONE);
            return;
        }

        // menu logic
        List<TopBarMenuItem> leftMenuList = topBarInfo.leftButtonList;
        List<TopBarMenuItem> rightMenuList = topBarInfo.rightButtonList;
        // May append a file-transfer entry to the item's own right list, so it stays in place
        // across later setups.
        handleFileTransfer(topBarInfo.rightButtonList);
        // Filtering runs only while ChatInfoUtils.isGroupInfoCreate() is false, and removes
        // entries from the item's list itself.
        if(rightMenuList != null
            && rightMenuList.size() > 0
            && !ChatInfoUtils.isGroupInfoCreate()) {
            Iterator<TopBarMenuItem> iterator = rightMenuList.iterator();
            while (iterator.hasNext()){
                TopBarMenuItem item1 = iterator.next();
                if(item1 != null){
                    // Type -1 entries are removed here.
                    if(item1.type == -1){
                        iterator.remove();
                    }
                    // A type -5 entry stays but triggers a count refresh so its icon can show a
                    // current number.
                    if(item1.type == -5){
                        DingManager.getInstance().getDingCount(false);
                    }
                    // Type -8 entries are removed while deal-later is switched off.
                    if (item1.type == -8 && !ChatInfoUtils.isDealLaterOpen()){
                        iterator.remove();
                    }
                }
            }
        }
        // Final copies for the click listener, which still index into the same list objects.
        final List<TopBarMenuItem> finalLeftMenuList = leftMenuList;
        final List<TopBarMenuItem> finalRightMenuList = rightMenuList;
        if (leftMenuList.isEmpty()) {
            topBar.setLeftViewVisible(View.GONE);
        } else {
            if (2 != ThemeManager.getThemeConfigInstance().topBarTextGravity) {
                TopBarMenuItem topBarMenuItem = leftMenuList.get(0);
                LeftMenu leftMenu = new LeftMenu();
                leftMenu.setBackViewVisible(false);
                leftMenu.setLeft1ImageUrl(topBarMenuItem.icon.toString());
                topBar.setLeftMenu(leftMenu);
            }
        }
        // Slots fill from the front: one entry shows one icon, two show two, exactly three show
        // three, and more than three put the more icon in slot three.
        if (rightMenuList.isEmpty()) {
            topBar.setRightViewVisible(View.GONE);
        } else {
            RightMenu rightMenu = new RightMenu();
            rightMenu.setRightViewVisible(true);
            rightMenu.setRight1ImageUrl(rightMenuList.get(0).icon.toString());

            if (2 <= rightMenuList.size()) {
                rightMenu.setRight2ImageUrl(rightMenuList.get(1).icon.toString());

                if (3 == rightMenuList.size()) {
                    rightMenu.setRight3ImageUrl(rightMenuList.get(2).icon.toString());
                } else if (3 < rightMenuList.size()) {
                    // For example five entries show entries 0 and 1 plus the more icon; tapping it
                    // opens a popup built from entries 2 to 4.
                    rightMenu.setRight3ImageUrl(topBarInfo.iconMore.toString());
                }

            }
            topBar.setRightMenu(rightMenu);
        }

        // Icons are tinted with the theme's text colour to match the title.
        topBar.setColorFilterInt(themeInfo.topBarTextColor);

        // Turns off the bar's built-in back behaviour so the listener below handles every tap.
        topBar.setDefaultBack(false);
        topBar.setToolBarClickListener(new TopBar.ToolBarClickListener() {
            @Override
            public void onClick(View v, TopBar.Type action) {
                TopBarMenuItem menuItem = null;
                switch (action) {
                    // The plain left icon refreshes team data first, then opens the side menu only
                    // when the conversation list is the current fragment.
                    case LEFT_TYPE:
                        // 展开侧边栏
                        requestSlidingData();
                        if (currentFragment instanceof ConversationListFragment) {
                            // MainActivity switches its side panel to index 1, toggles it and
                            // closes any open swipe row; other hosts toggle the helper given at
                            // construction.
                            if (!(mActivity == null) && mActivity instanceof MainActivity) {
                                ((MainActivity) mActivity).switchLeftFragment(1);
                                ((MainActivity) mActivity).getFilterHelper().toggleMenu();
                                ((MainActivity) mActivity).closeSwipeItem();
                            } else {
                                activityFilterHelper.toggleMenu();
                            }
                        }
                        break;
                    case RIGHT_TYPE_1:
                        menuItem = finalRightMenuList.get(0);
                        break;
                    case RIGHT_TYPE_2:
                        menuItem = finalRightMenuList.get(1);
                        break;
                    case RIGHT_TYPE_3:
                        // The third slot is a real entry only when exactly three exist; otherwise
                        // it is the more icon and opens the popup, returning before
                        // onMenuItemClick.
                        if (finalRightMenuList.size() == 3) {
                            menuItem = finalRightMenuList.get(2);
                        } else {
                            showPopWindow(v, finalRightMenuList);
                            return;
                        }
                        break;
                    case LEFT_TYPE_1:
                        menuItem = finalLeftMenuList.get(0);
                        break;
                    case LEFT_TYPE4:
                        // 侧边栏图标：可展开时展开侧边栏
                        if (mActivity instanceof MainActivity) {
                            if (!isNotOpen) {
                                requestSlidingData();
                                ((MainActivity) mActivity).switchLeftFragment(1);
                                ((MainActivity) mActivity).getFilterHelper().toggleMenu();
                                ((MainActivity) mActivity).closeSwipeItem();
                            }
                        }
                        break;
                }
                // Taps that did not pick an entry, such as the side-menu cases, end here with no
                // navigation.
                if (menuItem != null) {
                    onMenuItemClick(menuItem);
                }
            }
        });
    }

    /**
     * Delivered on the main thread; the side-menu icon is blocked only when the event is an IM-top
     * one and the cached chat info says the account is not multi-team, and unblocked in all other
     * cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NotifyTopSettingView(TopConversationSettingEvent event) {
        if (event.isImTop) {
            // Missing message info or chat info counts as multi-team here, so the side menu stays
            // open.
            boolean isNotMultiTeam = CommonRequestHelper.getHelper().getMsgInfoData() != null
                && CommonRequestHelper.getHelper().getMsgInfoData().chatInfo != null
                && !CommonRequestHelper.getHelper().getMsgInfoData().chatInfo.isMultiTeam();
            isNotOpen = isNotMultiTeam;
        } else {
            isNotOpen = false;
        }

        // The listener is told of every change, including when the value stays the same.
        if (mOnCanOpenListener != null) {
            mOnCanOpenListener.onChange(isNotOpen);
        }
    }

    /**
     * Callback told whenever isNotOpen is recomputed.
     */
    interface OnCanOpenListener {
        void onChange(boolean isNotOpen);
    }

    public void setOnCanOpenListener(OnCanOpenListener onCanOpenListener) {
        this.mOnCanOpenListener = onCanOpenListener;
    }

    /**
     * Opens the user picker in mode 1 and passes the chosen set to OpenIntentUtility.createGroup.
     */
    private void createChat() {
        SelectUserHelper.selectUser(1, mActivity, new SelectUserHelper.SelectUserCallback() {
            @Override
            public void onSelectCallback(HashSet<User> users) {
                OpenIntentUtility.createGroup(users, mActivity, null);
            }
        });
    }

    /**
     * Asks the switch-team fragment to reload sibling teams, but only for multi-team accounts; the
     * cast throws for a host that is not MainActivity, and the catch turns that into no action.
     */
    private void requestSlidingData() {
        try {
            MainActivity mainActivity = (MainActivity) mActivity;
            if (mainActivity != null
                && mainActivity.getCombineFragment() != null
                && mainActivity.getCombineFragment().getSwitchTeamFragment() != null
                && CommonRequestHelper.getHelper() != null) {
                GetMsgInfo data = CommonRequestHelper.getHelper().getMsgInfoData();
                if (data != null
                    && data.chatInfo != null
                    && data.chatInfo.isMultiTeam()) {
                    mainActivity.getCombineFragment().getSwitchTeamFragment().getSiblingsTenant();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches a tapped menu entry by its type code; each code maps to one destination, and any
     * unknown code shows a not-supported toast.
     */
    private void onMenuItemClick(TopBarMenuItem menuItem) {
        // Type -3 opens the side menu the same way as the left icon in MainActivity; other hosts
        // ignore it.
        if (menuItem.type == -3) {
            if (mActivity instanceof MainActivity) {
                // 展开侧边栏
                requestSlidingData();
                ((MainActivity) mActivity).switchLeftFragment(1);
                ((MainActivity) mActivity).getFilterHelper().toggleMenu();
                ((MainActivity) mActivity).closeSwipeItem();
            }
        } else if (menuItem.type == -1) {
            createChat();
        } else if (menuItem.type == -2) {
            scanClick(mActivity);
        } else if (menuItem.type == 1) {
            // App-link URLs are routed to an in-app module; anything else, or a routing error,
            // falls through to a web view.
            try {
                if (AppLinkUtils.getDefault().isApplinkScheme(menuItem.url)) {
                    AppLinkUtils.getDefault().gotoModule(menuItem.url, mActivity);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebViewActivity.launch(mActivity, menuItem.url);
        } else if (menuItem.type == -4) {
            //跳转到应用设置页面
            SettingContainActivity.launch(mActivity, "TYPE_SETTING");
        } else if (menuItem.type == -6) {
            // 外部联系人加入
            onClickJoinOutPeople(0);
        } else if (menuItem.type == -7) {
            // 外部联系人加入
            onClickJoinOutPeople(1);
        } else if (menuItem.type == -5) {
            //跳转钉列表页面
            String url = menuItem.url;
            if (TextUtils.isEmpty(url)) {
                // An empty URL falls back to the default list API, so this entry needs no URL of
                // its own.
                url = NewAPIConst.getDingListAPI;
            }
            // The refresh-type value 2 is cached before navigation so the opened page can read it.
            AppCacheUtils.putInt("DING_DIALOG_REFRESH_TYPE", 2);
            AppLandModeManager.getInstance().startWebViewContainerFragment(mActivity, url, null,false);
        }else if (menuItem.type == -8) {
            //跳转稍后处理
            String url = menuItem.url;
            if (TextUtils.isEmpty(url)) {
                url = NewAPIConst.handleLaterListURL;
            }
            // The container receives a localized title, the URL and a flag marking the deal-later
            // origin.
            Bundle bundle = new Bundle();
            bundle.putString("title", LanguageUtil.getTextFromId("139976" , "稍后处理"));
            bundle.putString("url" , url);
            bundle.putBoolean("IS_FROM_DEAL_LATER" , true);
            AppLandModeManager.getInstance().startWebViewContainerFragment(mActivity, bundle);
        } else if (menuItem.type == 2 && !TextUtils.isEmpty(menuItem.url)) {
            try {
                if (AppLinkUtils.getDefault().isApplinkScheme(menuItem.url)) {
                    AppLinkUtils.getDefault().gotoModule(menuItem.url, mActivity);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebViewActivity.launch(mActivity, menuItem.url);
        } else if (menuItem.type == -9) {
            AppLandModeManager.getInstance().startFileTransfer(mActivity);
        } else if (menuItem.type == -11){
            //搜索
            //打开搜索 首页 传true
            AppLandModeManager.getInstance().startSearchMainFragment(mActivity, true);
        } else {
            // Reached for any type code not handled above.
            AppToast.toastShort(LanguageUtil.getTextFromId( "207547","暂不支持,请升级app"));
        }
    }

    /**
     * Opens the external-contact join page with the given join type, as a new ContainerActivity in
     * activity-launch mode or as a fragment in the current host otherwise.
     */
    private void onClickJoinOutPeople(int joinType) {
        // Returns without action when the host is missing.
        if (mActivity == null || !(mActivity instanceof BaseUIActivity)) {
            return;
        }
        BaseUIActivity curtActivity = mActivity;
        if (curtActivity.isActivityLaunchMode()) {
            Intent intent = new Intent(curtActivity, ContainerActivity.class);
            intent.putExtra("TYPE", "TYPE_EXTERNAL_CONTACT_JOIN");
            intent.putExtra("JOIN_TYPE", joinType);
            curtActivity.startActivity(intent);
            // The slide transition is applied only below API 34; newer devices keep the default.
            if (Build.VERSION.SDK_INT < 34) {
                curtActivity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
            }
        } else {
            // The fragment path passes the join type through
            // ExternalContactJoinFragment.newInstance.
            AppFragmentInterfaceManager.getInstance()
                .startFragment(curtActivity, ExternalContactJoinFragment.newInstance(joinType));
        }
    }

    /**
     * Builds and shows the overflow popup for entries past the first two, after filtering them by
     * account features, and dims the window while it is open.
     */
    private void showPopWindow(View anchor, List<TopBarMenuItem> rightMenuList) {
        // Two or fewer entries never need an overflow, so nothing is shown.
        if (rightMenuList == null || rightMenuList.size() <= 2) {
            return;
        }
        // Copies the list so the removals below leave the bar's own list intact.
        List<TopBarMenuItem> newList = new ArrayList<>();
        newList.addAll(rightMenuList);
        // Removing index 0 twice drops the two entries already shown as icons.
        newList.remove(0);
        newList.remove(0);

        // Each filter below removes only the first matching entry, then breaks, so a duplicated
        // type would leave the second copy in place.
        if (CommonRequestHelper.getHelper().getMsgInfoData() == null
            || CommonRequestHelper.getHelper().getMsgInfoData().chatInfo == null
            || !CommonRequestHelper.getHelper().getMsgInfoData().chatInfo.isMultiTeam()) {
            // 非多团队，去掉外部联系人加入
            for (ListIterator<TopBarMenuItem> iter = newList.listIterator(); iter.hasNext(); ) {
                if (iter.next().type == -6) {
                    iter.remove();
                    break;
                }
            }
        }
        if (!CommonRequestHelper.getHelper().hasDingPermission()) {
            for (ListIterator<TopBarMenuItem> iter = newList.listIterator(); iter.hasNext(); ) {
                if (iter.next().type == -5) {
                    iter.remove();
                    break;
                }
            }
        }

        if (!ChatInfoUtils.isVideoMeetingOpen()) {
            //视频会议是否开放
            for (ListIterator<TopBarMenuItem> iter = newList.listIterator(); iter.hasNext(); ) {
                TopBarMenuItem nextMenuItem = iter.next();
                // The video-meeting entry is identified by type 1 together with the id btn_8.
                if (nextMenuItem.type == 1 && "btn_8".equals(nextMenuItem.id)) {
                    iter.remove();
                    break;
                }
            }
        }

        if (!ChatInfoUtils.isDealLaterOpen()){
            for (ListIterator<TopBarMenuItem> iter = newList.listIterator(); iter.hasNext(); ) {
                if (iter.next().type == -8) {
                    iter.remove();
                    break;
                }
            }
        }
        // Runs on the filtered copy, so an entry already present from setupTopBar is not added
        // twice.
        handleFileTransfer(newList);

        mPopWindow = new HomePopupWindow(mActivity, newList);
        mPopWindow.setOnLaterHandleRequestListener(mOnLaterHandleRequestListener);
        // Popup taps go through the same dispatcher as the bar icons.
        mPopWindow.setOnItemClick(new OnItemClick() {
            @Override
            public void onClickItem(TopBarMenuItem item) {
                if (item != null) {
                    onMenuItemClick(item);
                }
            }
        });
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dims the whole activity window to 40% while the popup is open; the dismiss listener
        // restores full opacity.
        lp.alpha = 0.4f;
        mActivity.getWindow().setAttributes(lp);
        // Outside touches and focus let a tap elsewhere or the back key dismiss the popup, which
        // runs the restore below.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        // When the config flag is 1, the popup is wrapped so it is kept out of screen recordings.
        if ("1".equals(Config.and_screenshot)) {
            // 弹窗禁止录屏
            PopNoRecordProxy.instance().noScreenRecord(mPopWindow);
        }
        // Shifted 100dp left of the anchor and 15 pixels down so it opens under the right-hand
        // icons.
        mPopWindow.showAsDropDown(anchor, -com.zalmevel.app.glide.util.Utils.dp2px(mActivity, 100), 15);
    }

    /**
     * Appends a file-transfer entry (type -9) to the given list in place when none is present and
     * Config.file_transfer is "0"; null or empty lists are left alone.
     */
    private void handleFileTransfer(List<TopBarMenuItem> newList){
        if(newList == null || newList.isEmpty()){
            return;
        }
        if(mActivity == null){
            return;
        }
        boolean exisFileTransfer = false;
        // Null entries are skipped while searching for an existing file-transfer entry.
        for(TopBarMenuItem item : newList){
            if(item != null
                && item.type == -9){
                exisFileTransfer = true;
                break;
            }
        }
        if(!exisFileTransfer){
            String fileTransfer = Config.file_transfer;
            if(!TextUtils.isEmpty(fileTransfer) && "0".equals(fileTransfer)){
                TopBarMenuItem topBarMenuItem = new TopBarMenuItem();
                topBarMenuItem.name = LanguageUtil.getTextFromId("229784", "文件传输");
                // Builds an android.resource URI from the drawable's package, type and entry
                // names, so the entry's icon loads through the same URI path as server icons.
                topBarMenuItem.icon =  Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + mActivity.getResources().getResourcePackageName(R.drawable.ic_file_transfer) + '/'
                    + mActivity.getResources().getResourceTypeName(R.drawable.ic_file_transfer) + '/'
                    + mActivity.getResources().getResourceEntryName(R.drawable.ic_file_transfer));
                topBarMenuItem.type = -9;
                newList.add(topBarMenuItem);
            }
        }
    }

    /**
     * Stored for popups created later; a popup already open keeps the listener it was given.
     */
    public void setOnLaterHandleRequestListener(HomePopupWindow.OnLaterHandleRequestListener listener) {
        this.mOnLaterHandleRequestListener = listener;
    }

    /**
     * Dismissing also restores window opacity through the popup's dismiss listener.
     */
    public void hidePopWindow() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }


    /**
     * Requests the camera permission with a localized reminder, then starts the scan screen if the
     * activity is still alive; a denial shows a toast.
     */
    private void scanClick(final FragmentActivity context) {
        new EMobilePermission().setRemindMsg(
                LanguageUtil.getTextFromId("140635", Utils.getApp().getString(com.zalmevel.scan.R.string.camera_scan_permission_text)))
                .setContext(context)
                .setPermission("android.permission.CAMERA")
                .setCallBack(new PermissionCallBack() {
                    @Override
                    public void onAllGrant() {
                        if (mScanService == null) {
                            AppToast.toastShort(LanguageUtil.getTextFromId("135579", "扫码错误"));
                            return;
                        }

                        if (ActivityUtils.isActivityAlive(context)) {
                            if (mScanService != null) {
                                // Scan type is 1 when image-to-text is enabled and 0 otherwise;
                                // the extra flag asks the scan screen to offer more scan uses.
                                context.startActivity(mScanService.getIntent(context).putExtra(
                                        "scan_type", Config.img_to_txt ? 1 : 0)
                                        .putExtra("show_more_scan_use_type", true)

                                );

                            }

                        }

                    }

                    @Override
                    public void onAtLeastOneDeny(String... permissions) {
                        AppToast.toastShort(LanguageUtil.getTextFromId("61755", "权限申请失败"));
                    }
                }).request();
    }

    /**
     * Resolves a tab title in order: a non-empty connection status for the message tab, then the
     * top-bar text, then the item name.
     */
    private String getFragmentTitle(HomePageMenuItem pageMenuItem) {
        if (pageMenuItem.homePageMenuAction.menuType == HomePageMenuType.message) {
            if (!TextUtils.isEmpty(messageCenterTitle)) {
                return messageCenterTitle;
            }
        }

        if (pageMenuItem.topBarInfo != null
            && !TextUtils.isEmpty(pageMenuItem.topBarInfo.text)) {
            return pageMenuItem.topBarInfo.text;
        }
        return pageMenuItem.name;
    }

    /**
     * Maps an IM connection status to the message tab's status title and connected flag, tracks
     * the disconnect time used to refresh counts, then adjusts the given activity's bar.
     */
    public void onImConnectionStatusChanged(BaseUIActivity activity, ConnectionStatus status, boolean isMessage) {
        switch (status) {
            case DISCONNECTED:
            case NETWORK_UNAVAILABLE:
            case SERVER_INVALID:
                messageCenterTitle = LanguageUtil.getTextFromId("65736", "未连接");
                isMessageConnected = false;
                // A stored 0 means no disconnect is recorded; only the first disconnect of a run
                // is stamped, so repeated drops keep the original time.
                if (AppCacheUtils.get("DING_IM_NOT_CONNECT_TIME", 0L) == 0) {
                    AppCacheUtils.putLong("DING_IM_NOT_CONNECT_TIME", System.currentTimeMillis());
                }
                break;
            case CONNECTING:
                messageCenterTitle = LanguageUtil.getTextFromId("65735", "连接中...");
                isMessageConnected = false;
                break;
            case CONNECTED:
                messageCenterTitle = defaultMessageCenterTitle;
                isMessageConnected = true;
                // Reconnecting after a recorded disconnect clears the stamp and refreshes the
                // count once; for example NETWORK_UNAVAILABLE then CONNECTED triggers one refresh,
                // while a second CONNECTED does not.
                if (AppCacheUtils.get("DING_IM_NOT_CONNECT_TIME", 0L) > 0) {
                    AppLog.i("getDingCount", "CONNECTED");
                    AppCacheUtils.putLong("DING_IM_NOT_CONNECT_TIME", 0L);
                    DingManager.getInstance().getDingCount(false);
                }
                break;
            case RECIVE:
                messageCenterTitle = LanguageUtil.getTextFromId( "65734","收取中...");
                isMessageConnected = true;
                break;
            default:
                break;
        }
        // Connected states hide the centre title and widen the name to 15 ems, except that RECIVE
        // on the message tab narrows the name to 3 ems and shows the receiving text.
        if (isMessageConnected && ThemeManager.getThemeConfigInstance().topBarTextGravity != 1) {
            if (status == ConnectionStatus.RECIVE) {
                if (isMessage) {
                    if (ThemeManager.getThemeConfigInstance().topBarTextGravity != 1) {
                        activity.getTopBar().setNameMaxEms(3);
                    }
                    boolean isInvokeConversationList = isInvokeConversationList(activity);
                    // While MainActivity reports the conversation list as invoked, the title text
                    // is left unchanged.
                    if (!isInvokeConversationList) {
                        activity.getTopBar().getTopBarHelper().getTitleView().setVisibility(View.VISIBLE);
                        activity.getTopBar().setTitle(messageCenterTitle);
                    }
                } else {
                    activity.getTopBar().getTopBarHelper().getTitleView().setVisibility(View.GONE);
                    activity.getTopBar().setNameMaxEms(15);
                }
            } else {
                activity.getTopBar().getTopBarHelper().getTitleView().setVisibility(View.GONE);
                activity.getTopBar().setNameMaxEms(15);
            }
        } else {
            // Disconnected or connecting on the message tab: the name is narrowed to 3 ems and the
            // status text is shown, for example the connecting text for CONNECTING; other tabs are
            // left unchanged.
            if (isMessage) {
                if (ThemeManager.getThemeConfigInstance().topBarTextGravity != 1) {
                    activity.getTopBar().setNameMaxEms(3);
                }
                boolean isInvokeConversationList = isInvokeConversationList(activity);
                if (!isInvokeConversationList) {
                    activity.getTopBar().getTopBarHelper().getTitleView().setVisibility(View.VISIBLE);
                    activity.getTopBar().setTitle(messageCenterTitle);
                }
            }
        }
    }

    /**
     * Always false for activities other than MainActivity.
     */
    public boolean isInvokeConversationList(BaseUIActivity activity) {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            return mainActivity.isInvokeList();
        }
        return false;
    }

    /**
     * Delivered on the main thread; shows the unread count from other sources as a badge on the
     * stored bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTopBarBadgeNumber(TopBadgeCountEvent badgeCountEvent) {
        if (badgeCountEvent != null) {
            // 加上 badge
            setBadgeNumber(badgeCountEvent.otherAllUnreadCount);
        }
    }

    /**
     * Skipped when no bar has been set up yet or the activity is finishing or destroyed.
     */
    public void setBadgeNumber(int number) {
        if (mTopBar != null && ActivityUtils.isActivityAlive(mActivity)) {
            mTopBar.getRoundNumber().setRoundMode(true);
            mTopBar.setRoundNumber(number);
        }
    }
}
