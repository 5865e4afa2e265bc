/*
 * Runnable that repeats the login button's checks on the activity's current user name and
 * password. When both are filled, it marks the login as automatic and starts the VPN login. It
 * shows toasts, which need a Looper thread, so it has to run on the main thread.
 */
package com.zalmevel.app.businesskit.activity;

import android.widget.Toast;

import com.zalmevel.app.businesskit.util.YunInfoUtil;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.utils.StringUtil;

class AutoLoginTask implements java.lang.Runnable {
    final LoginActivity loginActivity;

    AutoLoginTask(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        String user = loginActivity.user_edit.getText().toString();
        String pass = loginActivity.pass_edit.getText().toString();
        // The user name is checked first, so only one toast appears even when both fields are
        // empty.
        if (StringUtil.isEmpty(user)) {
            Toast.makeText(loginActivity, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isEmpty(pass)) {
            Toast.makeText(loginActivity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is a global static set just before the call and not reset here, which the plain
        // login button never does.
        Constants.isAutoLogin = true;
        YunInfoUtil.loginSangfor(loginActivity, loginActivity.yunInfo, user, pass, null);
    }
}
