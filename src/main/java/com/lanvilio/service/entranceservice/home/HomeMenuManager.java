/*
 * Builds the home screen's bottom tab menu from SPI menu items, optionally reshaped by DSS key
 * home-button settings, and pushes each result to registered listeners. init loads the full and
 * tab lists from HomeMenuSPIFactory and holds the TAG_CONTACT tab aside. That tab is added back
 * only when the contact service reports the phone book as enabled. If DSS key checking is on, init
 * also subscribes to DSS key changes and fetches the buttons. Each path ends in
 * notifyTabMenuChange, sending one of three lists: the SPI tab list shown as-is, a DSS key-ordered
 * subset, or the SPI list fully hidden when there are no DSS buttons.
 */
package com.lanvilio.service.entranceservice.home;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.entranceservice.dssskeyService.DssKeyManager;
import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonEntity;
import com.lanvilio.service.entranceservice.dssskeyService.listener.DssKeyListener;
import com.lanvilio.service.entranceservice.dssskeyService.listener.IDssKeyListener;
import com.lanvilio.service.entranceservice.dssskeyService.service.DssKeyService;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.SimpleContactLoadListener;
import com.lanvilio.yllauncher.spi.IHomeMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeMenuManager implements IHomeMenuManager {
    private static final String TAG = "HomeMenuManager";

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile HomeMenuManager instance;

    /**
     * Set by initTabMenuList when a TAG_CONTACT item is among the tab items; it gates registering
     * the contact listener and loading the contact config.
     */
    private boolean hasContactTab = false; //spi配置中是否含有联系人tab

    /**
     * Copy-on-write, so listeners can be added or removed while notifyTabMenuChange is iterating.
     */
    private List<IHomeMenuChangeListener> mLsnrs = new CopyOnWriteArrayList<>();
    /**
     * 是否要检查DSSKEY
     */
    private boolean isNeedCheckDssKey = false;

    /**
     * 是否要检查账号权限是否一致
     */
    private boolean isNeedCheckAccountPermissions = false;

    private DssKeyManager mDssKeyManager;

    /**
     * 全部Home底部菜单
     */
    private List<HomeMenuBean> mTotalHomeMenus = new ArrayList<>();

    /**
     * spi配置的Home底部菜单中展示的部分
     */
    private List<HomeMenuBean> mTabMenuList = new ArrayList<>();

    /**
     * dssKey配置的home按钮
     */
    private List<HomeButtonEntity> mDssKeyMenuList = new ArrayList<>();

    /**
     * Contacts tab bean kept out of mTabMenuList so loadContactConfig can insert or remove it;
     * stays null when no tab item has the TAG_CONTACT tag.
     */
    private HomeMenuBean mContactBean = null;

    /**
     * 通讯录监听
     */
    private IContactListener mContactListener = new SimpleContactLoadListener() {
        @Override
        public void onContactConfigChange(ContactConfigEntity contactConfigEntity) {
            super.onContactConfigChange(contactConfigEntity);
            // Re-fetches the config on every change, so the contacts tab is re-evaluated and
            // listeners get a refreshed list.
            loadContactConfig();
        }
    };

    private IDssKeyListener mHomeListener = new DssKeyListener() {
        @Override
        public void onHomeButtonChanged(List<HomeButtonEntity> data) {
            YLog.i(TAG, "onHomeButtonChanged: size = " + (data == null ? 0 : data.size()) + ", data = " + data);
            // A null list is replaced with an empty one, so the merge hides every tab instead of
            // failing on isEmpty.
            if (data != null) {
                mDssKeyMenuList = data;
            } else {
                mDssKeyMenuList = new ArrayList<>();
            }

            mergeDssKeyMenuListWithTabMenu();
        }
    };

    private HomeMenuSPIFactory mHomeMenuSPIFactory;

    private HomeMenuManager() {
        mDssKeyManager = DssKeyManager.getInstance();
        mHomeMenuSPIFactory = HomeMenuSPIFactory.getInstance();
    }

    public static HomeMenuManager getInstance() {
        if (instance == null) {
            synchronized (HomeMenuManager.class) {
                if (instance == null) {
                    instance = new HomeMenuManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void init(boolean isNeedCheckDssKey, boolean isNeedCheckAccountPermissions) {
        this.isNeedCheckDssKey = isNeedCheckDssKey;
        this.isNeedCheckAccountPermissions = isNeedCheckAccountPermissions;

        YLog.i(TAG, "init isNeedCheckDssKey:" + isNeedCheckDssKey +
                ", isNeedCheckAccountPermissions:" + isNeedCheckAccountPermissions);

        initTotalMenuList();
        // Runs after the total list is built and may start the async contact-config load, which
        // sorts the tabs and refreshes them when it answers.
        initTabMenuList();

        if (isNeedCheckDssKey) {
            initDssKey();
        }
    }


    @Override
    public void addListener(IHomeMenuChangeListener listener) {
        // A listener that is already registered is not added again, so it gets each notification
        // once.
        if (!mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
    }

    @Override
    public void removeListener(IHomeMenuChangeListener listener) {
        mLsnrs.remove(listener);
    }

    @Override
    public List<HomeMenuBean> getTotalMenuList() {
        // Returns the live list itself, so callers see any later changes.
        return mTotalHomeMenus;
    }

    @Override
    public List<HomeMenuBean> getSpiTabMenuList() {
        return mTabMenuList;
    }

    @Override
    public HomeMenuBean getHomeMenuBeanByTag(String tag) {
        HomeMenuBean bean = null;
        // Beans here are separate objects from the ones in mTabMenuList, so DSS key names and
        // icons applied to tabs are not visible through this lookup.
        for (HomeMenuBean item : mTotalHomeMenus) {
            IHomeMenuItem homeMenuItem = item.getDefaultMenuItem();
            if (homeMenuItem != null && TextUtils.equals(tag, homeMenuItem.getTag())) {
                bean = item;
                break;
            }
        }

        if (bean == null) {
            // Fallback for tags not in the total list; it builds a fresh bean on each call, so two
            // calls give two different objects.
            IHomeMenuItem homeMenuItemByTag = mHomeMenuSPIFactory.getHomeMenuItemByTag(tag);
            if (homeMenuItemByTag != null) {
                bean = new HomeMenuBean(homeMenuItemByTag);
            }
        }

        return bean;
    }


    @Override
    public void refreshTabMenuList() {
        YLog.i(TAG, "refreshTabMenuList isNeedCheckDssKey:" + isNeedCheckDssKey
                + ", isNeedCheckAccountPermissions:" + isNeedCheckAccountPermissions);
        if (isNeedCheckDssKey) {
            if (mDssKeyMenuList.isEmpty()) { //这里兼容初始化失败出现mDssKeyMenuList为空的情况, 再初始化一次
                initDssKeyMenuList();
            } else {
                mergeDssKeyMenuListWithTabMenu();
            }
        }

        // With neither check on, tabs are indexed by position and all shown. With only
        // account-permission checking on, this method notifies no one.
        if (!isNeedCheckDssKey && !isNeedCheckAccountPermissions) {
            //没其他需求 所取列表和tab展示菜单一样
            for (int i = 0; i < mTabMenuList.size(); i++) {
                HomeMenuBean homeMenuBean = mTabMenuList.get(i);
                homeMenuBean.setTabIndex(i);
                homeMenuBean.setShow(true);
            }

            notifyTabMenuChange(mTabMenuList);
        }
    }

    private void initTotalMenuList() {
        List<IHomeMenuItem> totalHomeMenuList = mHomeMenuSPIFactory.getTotalHomeMenuList();
        for (IHomeMenuItem homeMenuItem : totalHomeMenuList) {
            HomeMenuBean homeMenuBean = new HomeMenuBean(homeMenuItem);
            mTotalHomeMenus.add(homeMenuBean);
        }
    }

    private void initTabMenuList() {
        List<IHomeMenuItem> homeMenuTabList = mHomeMenuSPIFactory.getHomeMenuTabList();
        for (IHomeMenuItem it : homeMenuTabList) {
            HomeMenuBean homeMenuBean = new HomeMenuBean(it);
            // For tab items A(index 0), TAG_CONTACT(1), B(2), mTabMenuList becomes [A, B] and the
            // contact bean is held in mContactBean.
            if ("TAG_CONTACT".equals(it.getTag())) {
                mContactBean = homeMenuBean;
            } else {
                mTabMenuList.add(homeMenuBean);
            }
        }

        hasContactTab = (mContactBean != null);

        // Returns early when there is no contacts tab, so in that case no refresh is started from
        // here.
        initContactConfig();
    }

    private void initContactConfig() {
        if (!hasContactTab) {
            YLog.i(TAG, "do not found menu about contact config,pass it`s business");
            return;
        }

        IContactServieOf10WRouter contactService = getContactService();
        if (contactService != null) {
            contactService.addContactListener(mContactListener);
        }

        // Runs even when the listener could not be registered; loadContactConfig then returns
        // without a result.
        loadContactConfig();
    }

    private IContactServieOf10WRouter getContactService() {
        return (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
    }

    /**
     * 获取通讯录配置，以此来是否将通讯录加入tab
     */
    private void loadContactConfig() {
        IContactServieOf10WRouter contactService = getContactService();
        if (contactService == null) {
            return;
        }

        // Asynchronous. The contains check stops repeated config changes from adding the contacts
        // tab twice.
        contactService.getContactConfig(new CallBack<ContactConfigEntity, BizCodeModel>() {

            @Override
            public void onSuccess(ContactConfigEntity contactConfigEntity) {
                super.onSuccess(contactConfigEntity);
                if (contactConfigEntity.isPhoneBookRoomDeviceEnable()) {
                    if (!mTabMenuList.contains(mContactBean)) {
                        mTabMenuList.add(mContactBean);
                    }
                } else {
                    mTabMenuList.remove(mContactBean);
                }

                YLog.i(TAG, "contactConfigEntity phone book enable = " + contactConfigEntity.isPhoneBookRoomDeviceEnable());

                // Needed because add appends at the end: [A(0), B(2)] plus contact(1) becomes [A,
                // contact, B] before the refresh.
                sort();
                refreshTabMenuList();
            }
        });

    }

    private void sort() {
        if (mTabMenuList.isEmpty()) {
            return;
        }

        Collections.sort(mTabMenuList, new Comparator<HomeMenuBean>() {
            @Override
            public int compare(HomeMenuBean o1, HomeMenuBean o2) {
                // Ascending by the SPI item's getIndex, the same order the factory uses.
                return o1.getDefaultMenuItem().getIndex() - o2.getDefaultMenuItem().getIndex();
            }
        });
    }

    /**
     * 启动DssKey监听，初始化DssKey菜单
     */
    private void initDssKey() {
        // The service is initialized before the home listener is registered and the buttons are
        // fetched.
        DssKeyService.getInstance().initialize();
        mDssKeyManager.addHomeListener(mHomeListener);
        initDssKeyMenuList();
    }

    private void initDssKeyMenuList() {
        mDssKeyManager.getEntranceButton(new Callback<List<HomeButtonEntity>>() {
            @Override
            public void onSuccess(List<HomeButtonEntity> data) {
                // Null data is ignored: the previous list is kept and no notification is sent.
                if (data == null) {
                    return;
                }

                YLog.i(TAG, "initDssKeyMenuList: success, size = " + data.size()
                        + ", data = " + data);
                mDssKeyMenuList = data;
                mergeDssKeyMenuListWithTabMenu();
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.e(TAG, "initDssKeyMenuList: failed, errorCode:" + code + ", msg:" + msg);
                // Still merges on failure, so listeners are notified either way; with an empty DSS
                // list every tab is sent hidden.
                mergeDssKeyMenuListWithTabMenu();
            }
        });
    }

    /**
     * dsskey需要展示的tab菜单
     */
    private void mergeDssKeyMenuListWithTabMenu() {
        if (mDssKeyMenuList.isEmpty()) {//没有配置dsskey 默认不展示底部菜单
            YLog.w(TAG, "mergeDssKeyMenuListWithTabMenu, but mDssKeyMenuList is null");
            // Tabs keep their positional index but are all marked hidden, and the full SPI tab
            // list is still sent.
            for (int i = 0; i < mTabMenuList.size(); i++) {
                HomeMenuBean homeMenuBean = mTabMenuList.get(i);
                homeMenuBean.setTabIndex(i);
                homeMenuBean.setShow(false);
            }

            notifyTabMenuChange(mTabMenuList);
            return;
        }

        List<HomeMenuBean> dsskeyTabMenuList = new ArrayList<>();
        // Output order follows the DSS list. Each button takes the first tab bean of the same
        // button type; buttons with no match are skipped, and so are tabs no button names. For DSS
        // [X, Y] and tabs [Y-bean, Z-bean], the result is [Y-bean] with tabIndex 1, so indexes can
        // have gaps.
        for (int index = 0; index < mDssKeyMenuList.size(); index++) {
            HomeButtonEntity homeButtonEntity = mDssKeyMenuList.get(index);

            for (HomeMenuBean homeMenuBean : mTabMenuList) {
                if (homeMenuBean.getButtonType() != homeButtonEntity.getButtonType()) {
                    continue;
                }

                // Beans are changed in place, so mTabMenuList keeps the DSS names, icons and show
                // flags afterwards.
                homeMenuBean.setShow(homeButtonEntity.isShow());
                homeMenuBean.setName(homeButtonEntity.getName());
                homeMenuBean.setIconPath(homeButtonEntity.getIconPath());
                homeMenuBean.setTabIndex(index);
                homeMenuBean.setIconId(homeButtonEntity.getIconId());

                dsskeyTabMenuList.add(homeMenuBean);
                break;
            }
        }

        YLog.i(TAG, "mergeDssKeyMenuListWithTabMenu dsskeyTabMenuList:" + dsskeyTabMenuList);
        notifyTabMenuChange(dsskeyTabMenuList);
    }

    private void notifyTabMenuChange(List<HomeMenuBean> dskeyMenuList) {
        for (IHomeMenuChangeListener lsnr : mLsnrs) {
            // Every listener receives the same list instance; on the no-DSS paths this is
            // mTabMenuList itself.
            lsnr.onHomeMenuTabChanged(dskeyMenuList);
        }
    }

}
