/*
 * Login screen for the VPN account. initViews fetches the YunInfo configuration, supplies an empty
 * login-settings object when none is set and starts the VPN API. It then styles the background,
 * logo, button and footer from those settings, falling back when a value is empty or unparsable.
 * The login button checks both fields and hands them with yunInfo to YunInfoUtil.loginSangfor.
 * yunInfo, user_edit and pass_edit are package-private and read by AutoLoginTask and
 * PassEyeClickListener; only initViews sets them, so those helpers work only after it has passed
 * the yunInfo check. dispatchTouchEvent watches every touch for hidden gestures that open
 * ServerActivity.
 */
package com.zalmevel.app.businesskit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalmevel.app.basekit.base.BaseActivity;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.util.YunInfoUtil;
import com.zalmevel.app.businesslib.api.VPNFactory;
import com.zalmevel.app.util.YunInfo;
import com.zalmevel.app.util.sangforvpn.VPNApi;
import com.zalmevel.app.util.utils.StringUtil;
import com.zalmevel.app.util.utils.Utils;

import mlkitscanner.utils.StatusBarUtil;

/**
 * sangfor登录
 */

public class LoginActivity extends BaseActivity {
    /**
     * Extra key under which gotoServerActivity passes isFromAccountManage to ServerActivity.
     */
    public static final String IS_FROM_ACCOUNT_MANAGE = "IS_FROM_ACCOUNT_MANAGE";
    /**
     * Time in milliseconds of the last single-tap release, or of the very first touch down while
     * still zero; each single tap is timed against it with a 500 ms window.
     */
    private long singPointTiems = 0;
    /**
     * Count of quick single taps in a row; reaching 5 triggers the hidden shortcut and resets it
     * to 0.
     */
    private int singPointClick = 0;
    /**
     * Set when pointer id 1 goes down during a gesture and cleared on every first-finger
     * ACTION_DOWN, so it marks a two-finger touch.
     */
    private boolean mPoint2Down = false;
    /**
     * ACTION_MOVE events seen in the current gesture; fewer than 10 lets a two-finger touch count
     * as a tap rather than a drag.
     */
    private int mTouchRepeat = 0;
    /**
     * Package-private so AutoLoginTask can pass the same configuration to the login call.
     */
    YunInfo yunInfo;
    TextView login;
    /**
     * Package-private so AutoLoginTask and PassEyeClickListener can read and change these fields
     * directly.
     */
    EditText user_edit, pass_edit;
    ImageView pass_eyes;
    private SharedPreferences renhnetPre;
    private boolean isFromAccountManage;
    /**
     * Two-finger taps in the current double-tap attempt, either 1 or 2 before it resets to 0.
     */
    private int pointTimes = 0;
    /**
     * Time of the first two-finger tap of a possible double tap; the second must follow within 500
     * ms.
     */
    private long firstDoubleClick = 0;
    private RelativeLayout login_root;
    private ImageView login_root_img;
    private ImageView login_logo;
    private TextView bottom_text;
    private LinearLayout user_pass_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_login;
    }

    @Override
    protected boolean needTopBar() {
        return false;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Without a configuration the method returns before any view is looked up or any listener
        // is set, so the screen stays as the layout defines it.
        yunInfo = YunInfoUtil.getYunInfo();
        if (yunInfo == null) {
            return;
        }

        // An empty settings object lets every later read of its fields go unguarded; its empty
        // strings then select the default branches below.
        if (yunInfo.sysVpnLoginSetting == null) {
            yunInfo.sysVpnLoginSetting = new YunInfo.sysVpnLoginSetting();
        }

        // The VPN is only initialized when the factory returns an API instance.
        VPNApi vpnApi = VPNFactory.getSangforVPNApi();
        if (vpnApi != null) {
            vpnApi.initVPN(this);
        }

        //mlkitscanner
        StatusBarUtil.setDarkMode(this);

        login_root = findViewById(R.id.login_root);
        // hide the bottom text while the soft keyboard is shown
        login_root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            login_root.getWindowVisibleDisplayFrame(rect);
            // The covered height is the root view's height minus the bottom of the visible frame.
            // For example, a 2000 px root with a visible bottom at 1200 gives 800, above the 300
            // px threshold (15%), so the keyboard is taken as open. The check runs on every global
            // layout and so also overrides the visibility chosen from bottomType further down.
            int heightDifference = login_root.getRootView()
                    .getHeight() - rect.bottom;
            if (heightDifference > (login_root.getRootView()
                    .getHeight() * 0.15)) {
                bottom_text.setVisibility(View.GONE);
            } else {
                bottom_text.setVisibility(View.VISIBLE);
            }
        });

        login_root_img = findViewById(R.id.login_root_img);
        // Only the exact value "color" selects a solid background. The image is then hidden
        // whenever a color string is present, even if parsing fails and the default background
        // stays. Any other or empty value shows the image and loads it with Glide from the
        // configured relative path.
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.bgPriority) && yunInfo.sysVpnLoginSetting.bgPriority.equals("color")) {
            if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.backgroudColor)) {
                try {
                    login_root.setBackgroundColor(Color.parseColor(yunInfo.sysVpnLoginSetting.backgroudColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                login_root_img.setVisibility(View.GONE);
            }
        } else {
            login_root_img.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.backgroud)) {
                Glide.with(LoginActivity.this)
                        .load("https://app.example" + yunInfo.sysVpnLoginSetting.backgroud)
                        .into(login_root_img);
            }
        }

        login_logo = findViewById(R.id.login_logo);
        // The logo is made INVISIBLE, keeping its space, only when the setting is present and not
        // "1"; an empty setting shows it.
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.whetherShowLogo)
                && !yunInfo.sysVpnLoginSetting.whetherShowLogo.equals("1")) {
            login_logo.setVisibility(View.INVISIBLE);
        } else {
            login_logo.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.loginIcon)) {
                Glide.with(LoginActivity.this)
                        .load("https://app.example" + yunInfo.sysVpnLoginSetting.loginIcon)
                        .into(login_logo);
            }
        }


        login = findViewById(R.id.login);
        // An unparsable text color is only printed and leaves the layout's color.
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.loginBtnTextColor)) {
            try {
                login.setTextColor(Color.parseColor(yunInfo.sysVpnLoginSetting.loginBtnTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The button background is built in code as a rectangle with a 7 dp corner radius. Its
        // fill comes from loginBtnBgColor, or a fixed fallback color when that is empty or fails
        // to parse.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.loginBtnBgColor)) {
            try {
                gd.setColor(Color.parseColor(yunInfo.sysVpnLoginSetting.loginBtnBgColor));
            } catch (Exception e) {
                gd.setColor(Color.parseColor("#0068FF"));
                e.printStackTrace();
            }
        } else {
            gd.setColor(Color.parseColor("#0068FF"));
        }
        gd.setCornerRadius(Utils.dip2px(this, 7));

        login.setBackground(gd);

        bottom_text = findViewById(R.id.bottom_text);
        // "hide" removes the footer. Otherwise its text is replaced only when bottomInfo is
        // non-empty, and an empty bottomInfo keeps the layout's text.
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.bottomType)
                && yunInfo.sysVpnLoginSetting.bottomType.equals("hide")) {
            bottom_text.setVisibility(View.GONE);
        } else if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.bottomInfo)) {
            bottom_text.setText(yunInfo.sysVpnLoginSetting.bottomInfo);
            if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.bottomInfoColor)) {
                try {
                    bottom_text.setTextColor(Color.parseColor(yunInfo.sysVpnLoginSetting.bottomInfoColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TextView forget_pass_text = findViewById(R.id.forget_pass_text);
        TextView modify_pass_text = findViewById(R.id.modify_pass_text);
        TextView switch_server = findViewById(R.id.switch_server);
        // The same string is parsed for all three views, so a bad value throws at the first and
        // leaves all three unchanged.
        if (StringUtil.isNotEmpty(yunInfo.sysVpnLoginSetting.otherBtnColor)) {
            try {
                forget_pass_text.setTextColor(Color.parseColor(yunInfo.sysVpnLoginSetting.otherBtnColor));
                modify_pass_text.setTextColor(Color.parseColor(yunInfo.sysVpnLoginSetting.otherBtnColor));
                switch_server.setTextColor(Color.parseColor(yunInfo.sysVpnLoginSetting.otherBtnColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        forget_pass_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Opens ServerActivity without the IS_FROM_ACCOUNT_MANAGE extra, unlike
        // gotoServerActivity.
        switch_server.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ServerActivity.class);
                startActivity(intent);
            }
        });

        user_edit = findViewById(R.id.user_edit);
        pass_edit = findViewById(R.id.pass_edit);
        user_edit.setHintTextColor(getResources().getColor(R.color.gray));
        pass_edit.setHintTextColor(getResources().getColor(R.color.gray));

        user_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String user = user_edit.getText().toString();
                String pass = pass_edit.getText().toString();

                if (StringUtil.isNotEmpty(user)) {
                    if (StringUtil.isNotEmpty(pass)) {
                    }
                }
            }
        });

        pass_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String user = user_edit.getText().toString();
                String pass = pass_edit.getText().toString();

                if (StringUtil.isNotEmpty(user)) {
                    if (StringUtil.isNotEmpty(pass)) {
                    }
                }
            }
        });

        renhnetPre = getSharedPreferences("renhnet", Context.MODE_PRIVATE);
        String user = user_edit.getText().toString();
        String pass = pass_edit.getText().toString();
        if (StringUtil.isNotEmpty(user)) {
            if (StringUtil.isNotEmpty(pass)) {
            }
        }

        // A tap disables the button before validating, so even a rejected tap locks it for 1500
        // ms. The Handler is created on the main thread and re-enables it there.
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login.setEnabled(true);
                    }
                }, 1500);
                String user = user_edit.getText().toString();
                String pass = pass_edit.getText().toString();
                if (StringUtil.isEmpty(user)) {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtil.isEmpty(pass)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The activity is the context for the call, and the last argument is null as in
                // AutoLoginTask, but Constants.isAutoLogin is left as it is.
                YunInfoUtil.loginSangfor(LoginActivity.this, yunInfo, user, pass, null);
            }
        });
        user_pass_layout = findViewById(R.id.user_pass_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the server settings and passes along whether this screen came from account management.
     */
    private void gotoServerActivity() {
        Intent intent = new Intent(this, ServerActivity.class);
        intent.putExtra(IS_FROM_ACCOUNT_MANAGE, isFromAccountManage);
        startActivity(intent);
    }

    // a quick two-finger double tap, or five quick single taps, open the server settings
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The bookkeeping is wrapped so that any exception is only printed. The event still always
        // reaches super, and its result is returned, so no touch is consumed here.
        try {
            int index = event.getActionIndex();
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only the first touch ever seeds the single-tap timer; after that it is
                    // updated on each single-tap release.
                    if (0 == singPointTiems) {
                        singPointTiems = System.currentTimeMillis();
                    }

                    mPoint2Down = false;
                    mTouchRepeat = 0;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only pointer id 1, normally the second finger down, marks a two-finger
                    // gesture; further fingers do not change it.
                    if (event.getPointerId(index) == 1) {
                        mPoint2Down = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchRepeat++;
                    break;
                case MotionEvent.ACTION_UP:
                    // Example of the two-finger branch: a tap at t=0 ms hits the else case and
                    // sets pointTimes to 1 and firstDoubleClick to 0. A second tap at t=300 makes
                    // pointTimes 2 within 500 ms and opens the server screen. At t=700 it would
                    // instead restart the attempt from 700.
                    if (mPoint2Down && mTouchRepeat < 10) {
                        pointTimes += 1;
                        if ((System.currentTimeMillis() - firstDoubleClick) < 500 && pointTimes == 2) {
                            gotoServerActivity();
                            pointTimes = 0;
                            firstDoubleClick = 0;
                        } else {
                            firstDoubleClick = System.currentTimeMillis();
                            pointTimes = 1;
                        }
                    } else {
                        // Any gesture that is not a short two-finger tap lands here, including
                        // drags. A release within 500 ms of the previous one increments the count;
                        // a slower one resets it to 0. So after a pause, six quick releases are
                        // needed: the first resets the count and the next five raise it to 5.
                        if ((System.currentTimeMillis() - singPointTiems) < 500) {
                            singPointClick++;
                        } else {
                            singPointClick = 0;
                        }
                        if (singPointClick >= 5) {
                            String packageName = this.getPackageName();
                            // The shortcut only opens for one fixed package name, but the count is
                            // reset either way.
                            if ("com.zalmevel.teems".equals(packageName)) {
                                gotoServerActivity();
                            }
                            singPointClick = 0;
                        }
                        // Stamped on every release in this branch, so each tap is timed against
                        // the previous release.
                        singPointTiems = System.currentTimeMillis();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(event);
    }
}
