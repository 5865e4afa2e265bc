/*
 * Lets the user edit a server address, a proxy address and a proxy port, and returns them to the
 * caller as an activity result. start() launches it for a result, passing the current values as
 * extras, and initData copies the non-empty ones into the fields. The title bar's save button runs
 * saveConfig, which checks the port, packs the same three keys into RESULT_OK data and finishes.
 * Leaving any other way sets no result data.
 */
package com.lanvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.yltalk.R;

public class JoinMeetingServerSettingActivity extends YlTitleBarActivity {

    private EditText mServerAddressET;
    private EditText mProxyAdressET;
    private EditText mProxyPortET;
    private String mServerAddr;
    private String mProxyAddr;
    private int mProxyPort;

    /**
     * These keys name both the launch extras and the result extras, so the caller reads the result
     * with the same constants it used to launch.
     */
    public static final String KEY_SERVER_ADDRESS = "KEY_SERVER_ADDRESS";
    public static final String KEY_PROXY_ADDRESS = "KEY_PROXY_ADDRESS";
    public static final String KEY_PROXY_PORT = "KEY_PROXY_PORT";

    public static void start(Activity activity, int requestCode, String serverAddress, String proxyAddress, int proxyPort) {
        Intent intent = new Intent();
        intent.setClass(activity, JoinMeetingServerSettingActivity.class);
        intent.putExtra(KEY_SERVER_ADDRESS, serverAddress);
        intent.putExtra(KEY_PROXY_ADDRESS, proxyAddress);
        intent.putExtra(KEY_PROXY_PORT, proxyPort);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(final Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);

        setContentView(R.layout.activity_join_meeting_server_setting);


        initTitleBar();
        mServerAddressET = findViewById(R.id.server_address_value);
        mProxyAdressET = findViewById(R.id.proxy_address_value);
        mProxyPortET = findViewById(R.id.proxy_port_value);

        initData();
    }

    private void initData() {
        mServerAddr = getIntent().getStringExtra(KEY_SERVER_ADDRESS);
        mProxyAddr = getIntent().getStringExtra(KEY_PROXY_ADDRESS);
        // A missing port defaults to 0, and 0 is treated as unset: the field is left empty rather
        // than showing '0'.
        mProxyPort = getIntent().getIntExtra(KEY_PROXY_PORT, 0);

        if (!TextUtils.isEmpty(mServerAddr)) {
            mServerAddressET.setText(mServerAddr);
        }
        if (!TextUtils.isEmpty(mProxyAddr)) {
            mProxyAdressET.setText(mProxyAddr);
        }
        if (mProxyPort != 0) {
            mProxyPortET.setText(String.valueOf(mProxyPort));
        }
    }

    private void initTitleBar() {
        setTitle(R.string.login_server_setting);
        // 2: right-hand text button of the title bar
        setTitleBarText(2, getString(R.string.main_save));
        setTitleBarTextColorStateList(
                2, R.drawable.selector_button_text_green);
        setTitleBarOnClickListener(2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }

        });
    }

    private void saveConfig() {
        String serverAddr = mServerAddressET.getText().toString().trim();
        String proxyAddr = mProxyAdressET.getText().toString().trim();
        String portStr = mProxyPortET.getText().toString().trim();
        if (TextUtils.isEmpty(serverAddr)) {
            // An empty server field falls back to its hint text, so saving without typing returns
            // whatever the layout shows as the hint.
            serverAddr = mServerAddressET.getHint().toString().trim();
        }
        int port;
        try {
            // An empty port becomes 0. A non-numeric value such as '80a' throws
            // NumberFormatException, shows the port-error toast and keeps the screen open without
            // setting a result.
            port = !TextUtils.isEmpty(portStr) ? Integer.valueOf(portStr) : 0;
        } catch (Exception e) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.login_port_error);
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_SERVER_ADDRESS, serverAddr);
        // The proxy address is returned even when it is empty.
        data.putExtra(KEY_PROXY_ADDRESS, proxyAddr);
        data.putExtra(KEY_PROXY_PORT, port);
        setResult(RESULT_OK, data);
        finish();
    }

}
