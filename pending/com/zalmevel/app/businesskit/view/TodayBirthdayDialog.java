/*
 * Dialog fragment with two modes chosen by its arguments: a web page shown in a CustomWebView, or
 * birthday users paged five at a time under a dated title. The static showUrl and show methods
 * reuse the fragment registered under TAG or create one with a Bundle, then either re-show it or
 * add it. onCreate reads the arguments back, onCreateDialog and onCreateView apply outside-touch,
 * size and initial visibility, and onViewCreated picks the mode by whether the URL is empty. In
 * web mode the page decides visibility through an openModal bridge call. Dismissals are forwarded
 * to an optional listener.
 */
package com.zalmevel.app.businesskit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.dialog.BaseDialogFragment;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.callback.JSClickCallBack;
import com.zalmevel.app.web.callback.WebViewCallBack;
import com.zalmevel.app.web.utils.AppLinkUtils;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.app.web.webviewprocess.view.CustomWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class TodayBirthdayDialog extends BaseDialogFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = "TodayBirthdayDialog";
    public static final String EXTRA_USER_LIST = "EXTRA_USER_LIST";
    //1为点击窗口外可关闭，其他为不可关闭
    public static final String EXTRA_CANCEL_ON_TOUCH_OUTSIDE = "EXTRA_CANCEL_ON_TOUCH_OUTSIDE";
    //弹窗是否显示关闭图标 1显示0不显示
    public static final String EXTRA_SHOW_CLOSE = "EXTRA_SHOW_CLOSE";
    // params for app window
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_WIDTH = "EXTRA_WIDTH";
    public static final String EXTRA_HEIGHT = "EXTRA_HEIGHT";
    public static final String EXTRA_IS_DIRECT_VISIBLE = "EXTRA_IS_DIRECT_VISIBLE";
    /**
     * Number of users shown on one pager page.
     */
    public static final int ITEM_COUNT = 5;
    private ViewPager viewPager;
    private TextView tvTitle;
    private ImageView ivMore;
    private ArrayList<UserInfo> employeeList;
    private DialogInterface.OnDismissListener onDismissListener;
    //是否点击窗口外隐藏
    private boolean cancelOnTouchOutSide = true;
    //关闭按钮是否显示
    private boolean isShowClose = false;
    /**
     * 以下字段用于网页弹窗
     */
    private LinearLayout mWebLayout;
    private CustomWebView mWebView;
    private ImageView mCloseIcon;
    private RelativeLayout mBirthdayLayout;
    /**
     * Pixel sizes from the arguments, used for both the dialog window and the web layout; they
     * apply only when both are non-zero, otherwise default sizes stay.
     */
    private int mWidth, mHeight;
    private String mUrl;
    //默认弹窗不可见，等网页通知有数据后再改为可见
    private boolean isDirectVisible = false;

    /**
     * Passes isDirectVisible false, so the dialog stays invisible until the page asks to show it.
     */
    public static TodayBirthdayDialog showUrl(FragmentManager supportFragmentManager, String url, int isShowClose, int cancelOnTouchOutSide, int width, int height) {
        return showUrl(supportFragmentManager, url, isShowClose, cancelOnTouchOutSide, width, height, false);
    }

    /**
     * isShowClose and cancelOnTouchOutSide are ints where only 1 means true. Returns null for an
     * empty url, for an app link opened as a module, or when an exception escapes; otherwise
     * returns the dialog.
     */
    public static TodayBirthdayDialog showUrl(FragmentManager supportFragmentManager, String url, int isShowClose, int cancelOnTouchOutSide, int width, int height, boolean isDirectVisible) {
        try {
            if(TextUtils.isEmpty(url)) {
                return null;
            }
            try {
                // App-link URLs open the matching module in the current activity when it is a
                // FragmentActivity, and no dialog is shown. A failure here is printed and the code
                // falls through to showing the url in the dialog.
                boolean isApplinkScheme = AppLinkUtils.getDefault().isApplinkScheme(url);
                Activity activity = AppActivityManager.getInstance().getCurrentActivity();
                boolean isOk = isApplinkScheme && activity != null && activity instanceof FragmentActivity;
                if(isOk) {
                    AppLinkUtils.getDefault().gotoModule(url, (FragmentActivity) activity);
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An already registered fragment is reused with its existing arguments, so the url,
            // sizes and flags passed in this call are not applied to it.
            TodayBirthdayDialog todayBirthdayDialog = (TodayBirthdayDialog) supportFragmentManager.findFragmentByTag(TAG);
            if (todayBirthdayDialog == null) {
                todayBirthdayDialog = new TodayBirthdayDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_URL, url);
                bundle.putInt(EXTRA_HEIGHT, height);
                bundle.putInt(EXTRA_WIDTH, width);
                bundle.putBoolean(EXTRA_IS_DIRECT_VISIBLE, isDirectVisible);
                // Int flags become booleans: 1 gives true, and any other value such as 0 or 2
                // gives false.
                bundle.putBoolean(EXTRA_CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutSide == 1);
                bundle.putBoolean(EXTRA_SHOW_CLOSE, isShowClose == 1);
                todayBirthdayDialog.setArguments(bundle);
            }
            try {
                // An added fragment is shown through a transaction with commitAllowingStateLoss,
                // which still commits after the activity's state has been saved; a new one goes
                // through DialogFragment.show.
                if (todayBirthdayDialog.isAdded()) {
                    supportFragmentManager.beginTransaction().show(todayBirthdayDialog).commitAllowingStateLoss();
                } else {
                    todayBirthdayDialog.show(supportFragmentManager, TAG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return todayBirthdayDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Birthday mode: only the user list is stored, so outside-touch cancelling keeps its default
     * of true, the close icon stays hidden and no fixed size is applied.
     */
    public static TodayBirthdayDialog show(FragmentManager supportFragmentManager, ArrayList<UserInfo> userList) {
        TodayBirthdayDialog todayBirthdayDialog = (TodayBirthdayDialog) supportFragmentManager.findFragmentByTag(TAG);
        if (todayBirthdayDialog == null) {
            todayBirthdayDialog = new TodayBirthdayDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_USER_LIST, userList);
            todayBirthdayDialog.setArguments(bundle);
        }
        try {
            if (todayBirthdayDialog.isAdded()) {
                supportFragmentManager.beginTransaction().show(todayBirthdayDialog).commitAllowingStateLoss();
            } else {
                todayBirthdayDialog.show(supportFragmentManager, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayBirthdayDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            employeeList = (ArrayList<UserInfo>) arguments.getSerializable(EXTRA_USER_LIST);
            mUrl = arguments.getString(EXTRA_URL);
            // Missing keys give the defaults for birthday mode: outside touch cancels, no close
            // icon, sizes 0 and direct visibility false.
            cancelOnTouchOutSide = arguments.getBoolean(EXTRA_CANCEL_ON_TOUCH_OUTSIDE, true);
            isShowClose = arguments.getBoolean(EXTRA_SHOW_CLOSE);
            mWidth = arguments.getInt(EXTRA_WIDTH);
            mHeight = arguments.getInt(EXTRA_HEIGHT);
            isDirectVisible = arguments.getBoolean(EXTRA_IS_DIRECT_VISIBLE);
        }
        // Without a URL, the dialog can only show birthdays, so a null or empty user list throws
        // IllegalArgumentException here rather than failing later in initPager.
        if(TextUtils.isEmpty(mUrl)) {
            if (employeeList == null || employeeList.isEmpty()) {
                throw new IllegalArgumentException("chat target or msg object is null!");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so the created dialog picks up the no-title
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_AppCompat_Dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutSide);
        if(mWidth != 0 && mHeight != 0) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = mWidth;
            lp.height = mHeight;
            dialog.getWindow().setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog can always be dismissed with back; cancelOnTouchOutSide affects only touches
        // outside the window.
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // In URL mode the decor view stays invisible until the page sends openModal with showModal "1".
        if(!isDirectVisible && !TextUtils.isEmpty(mUrl)) {
            getDialog().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        return inflater.inflate(R.layout.dialog_today_birthday, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tvTitle);
        viewPager = view.findViewById(R.id.viewPager);
        ivMore = view.findViewById(R.id.ivMore);
        // The arrow moves to the next page; onPageSelected hides it on the last page.
        ivMore.setOnClickListener(this::flipNextPage);

        mWebLayout = view.findViewById(R.id.web_layout);
        mBirthdayLayout = view.findViewById(R.id.birthday_layout);
        mCloseIcon = view.findViewById(R.id.close_image);
        // The close icon is tinted white with SRC_IN, keeping its shape but replacing its colors.
        mCloseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close icon is hidden unless EXTRA_SHOW_CLOSE was true, which only showUrl can set.
        if(!isShowClose) {
            mCloseIcon.setVisibility(View.GONE);
        }
        mWebView = view.findViewById(R.id.webview);
        mWebView.registerWebViewCallBack(new WebViewCallBack() {
            @Override
            public void onError(String url) {

            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            @Override
            public void onLoadNewUrl(String url) {

            }

            @Override
            public void pageStarted(String url) {

            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {

            }

            @Override
            public void updateTitle(String title) {

            }

            @Override
            public void pageFinished(String url) {

            }

            @Override
            public void onPersonalAuthSuccess(String url) {

            }
        }, getActivity());
        // Only target "openModal" with JSON params whose showModal is "1" reveals the hidden decor
        // view and replies success to the page. Other targets, empty params, other values or a
        // null CallBackFunction are ignored with no reply. Malformed JSON throws and is printed.
        mWebView.registerJSCallBack(new JSClickCallBack() {
            @Override
            public void onJsClick(String target, String params, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(target)) {
                        return;
                    }
                    if (function == null) {
                        return;
                    }
                    if (target.equals("openModal")) {
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(params);
                        if (jsonObject.has("showModal")) {
                            String showModal = jsonObject.optString("showModal");
                            if (!TextUtils.isEmpty(showModal) && "1".equals(showModal)) {
                                AppLog.i("getBirthdayInfo", jsonObject.toString());
                                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
                                function.onCallBack(AppJsonUtils.getSuccessObject().toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A transparent web view lets the transparent window show through while the page has no
        // content of its own.
        if(!isDirectVisible) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The mode is decided after Utils.handleUrlPrefix, so the emptiness test uses the adjusted
        // URL.
        mUrl = Utils.handleUrlPrefix(mUrl);
        if(!TextUtils.isEmpty(mUrl)) {
            mWebLayout.setVisibility(View.VISIBLE);
            // The web layout takes the same pixel size as the window; the cast requires its parent
            // to use FrameLayout.LayoutParams.
            if(mWidth != 0 && mHeight != 0) {
                FrameLayout.LayoutParams webparams = (FrameLayout.LayoutParams) mWebLayout.getLayoutParams();
                webparams.height = mHeight;
                webparams.width = mWidth;
                mWebLayout.setLayoutParams(webparams);
            }
            // Web mode hides the birthday section; the else branch leaves it shown and fills it.
            mBirthdayLayout.setVisibility(View.GONE);
            mWebView.loadUrl(mUrl);
        } else {
            setTitle();
            initPager();
        }
    }

    private void setTitle() {
        // The title is today's date from getYearDateDisplay followed by the localized text.
        tvTitle.setText(getYearDateDisplay(System.currentTimeMillis()) + LanguageUtil.getTextFromId(getActivity(), "64964", "还有这些寿星哦"));
    }
    /**
     * Formats a millisecond time as MM-dd when it falls in the current year, and as yyyy-MM-dd
     * otherwise. One is added to Calendar.MONTH because Calendar months are zero-based.
     */
    public static String getYearDateDisplay(long date) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int nowYear = now.get(Calendar.YEAR);
        int dateYear = calendar.get(Calendar.YEAR);
        if (nowYear != dateYear) {
            return calendar.get(Calendar.YEAR) + "-" + pad(calendar.get(Calendar.MONTH) + 1) + "-" + pad(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            return pad(calendar.get(Calendar.MONTH) + 1) + "-" + pad(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Adds a leading zero below 10, so 7 becomes "07" and 12 stays "12".
     */
    public static String pad(int i) {
        return i >= 10 ? String.valueOf(i) : "0" + i;
    }

    private void initPager() {
        // Rounds the page count up: 12 users give 12 / 5 = 2 plus 1 for the remainder of 2, so 3
        // pages. The arrow is shown only with more than one page.
        int pagerCount = employeeList.size() / ITEM_COUNT + (employeeList.size() % ITEM_COUNT == 0 ? 0 : 1);
        ivMore.setVisibility(pagerCount <= 1 ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new PagerAdapter() {

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Page position covers users from position * 5 up to the list end: with 12 users,
                // page 2 holds indexes 10 and 11. subList is a view, so employeeList must not
                // change while pages exist.
                List<UserInfo> pagerData = employeeList.subList(position * ITEM_COUNT, Math.min(employeeList.size(), (position + 1) * ITEM_COUNT));
                TodayBirthdayMemberPager memberPager = new TodayBirthdayMemberPager(getActivity(), pagerData);
                container.addView(memberPager);
                // The page view itself is the key object, which is why isViewFromObject compares
                // by identity and destroyItem casts it back to View.
                return memberPager;
            }

            @Override
            public int getCount() {
                return pagerCount;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

        });
        // The listener keeps the arrow state updated as pages change; the initial state is set
        // above, before any page is selected.
        viewPager.addOnPageChangeListener(this);
    }

    private void flipNextPage(View v) {
        // On the last page the arrow is hidden, and ViewPager clamps an index past the end anyway.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal runs first, then the optional external listener gets the
        // same dialog.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The arrow is hidden only on the last page, so it shows whenever a later page exists.
        ivMore.setVisibility(position == viewPager.getAdapter().getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
