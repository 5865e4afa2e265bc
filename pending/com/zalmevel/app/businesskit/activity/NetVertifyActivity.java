/*
 * Settings screen for network verification. It shows the code and certificate path stored in
 * NetVertifyUtil and lets the user pick a file to fill the path. On save it writes both values
 * back, turns verification on (1) only when both are non-empty and otherwise off (0), then closes.
 * The top bar's back action closes the screen without writing anything.
 */
package com.zalmevel.app.businesskit.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.file.activity.FileManageModel;
import com.zalmevel.app.businesskit.file.activity.FileManageSelect;
import com.zalmevel.app.businesskit.file.bean.FileResultCallback;
import com.zalmevel.app.util.net.NetVertifyUtil;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.StringUtil;

import java.util.List;

public class NetVertifyActivity extends PBaseActivity {
    private TextView udp_address;
    private TextView code_value;
    private TextView import_ceriter;
    private TextView ceriter_path;

    @Override
    protected int getLayoutId() {
        return R.layout.net_vertify_activity;
    }

    //初始化
    @Override
    protected void initViews(Bundle savedInstanceState) {
        udp_address = findViewById(R.id.udp_address);

        code_value = findViewById(R.id.code_value);
        // Prefilled from the stored code, so saving without changes writes the same value back.
        code_value.setText(NetVertifyUtil.getCode());

        import_ceriter = findViewById(R.id.import_ceriter);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched on again afterwards.
        import_ceriter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        import_ceriter.getPaint().setAntiAlias(true);
        import_ceriter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the file picker in single-selection mode. On success the first non-null
                // path becomes the certificate path and the loop stops. An empty list or all-null
                // paths leave the field unchanged, and an error only shows a toast.
                FileManageModel model = FileManageSelect.create(NetVertifyActivity.this).openFile();
                model.setMutiMode(false);
                model.forIntentCallBack(new FileResultCallback() {
                    @Override
                    public void onFileResultSuccess(List<String> paths) {
                        for (String data : paths) {
                            if (data != null) {
                                // ceriter_path is assigned further down, but this callback only
                                // runs after a click, by which time initViews has set it.
                                ceriter_path.setText(data);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFileResultError() {
                        AppToast.error(getString(R.string.get_fail));
                    }
                });
            }
        });

        ceriter_path = findViewById(R.id.ceriter_path);
        ceriter_path.setText(NetVertifyUtil.getCeriterPath());


        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = code_value.getText().toString();
                String path = ceriter_path.getText().toString();
                // Both values are stored before the emptiness check, so a blank code or path
                // overwrites the stored one even though verification is then switched off.
                NetVertifyUtil.setCode(code);
                NetVertifyUtil.setCeriterPath(path);
                if (StringUtil.isNotEmpty(code) && StringUtil.isNotEmpty(path)) {
                    NetVertifyUtil.setUseNetVertiry(1);
                } else {
                    NetVertifyUtil.setUseNetVertiry(0);
                }
                AppToast.toastLong(NetVertifyActivity.this, getString(R.string.save_success));
                // The screen closes right after the toast, whichever flag value was stored.
                finish();
            }
        });
    }

    @Override
    public void initTopBar() {
        // The default back handling is turned off and LEFT_TYPE is handled by the click listener
        // below, which just finishes the screen.
        getTopBar().setDefaultBack(false);
        getTopBar().setColorFilterInt(getColor(R.color.black))
                .setTitle(getString(R.string.k_vertify))
                .setTitleTextColor(R.color.black)
                .setTopBarBackground(getColor(R.color.white))
                .setRightText1("")
                .setToolBarClickListener(new TopBar.ToolBarClickListener() {
                    @Override
                    public void onClick(View view, TopBar.Type type) {
                        switch (type) {
                            case LEFT_TYPE:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
