/*
 * Provider contract for smart-card authentication, looked up by PATH. It exposes a SmAuthApi, a
 * USB certificate picker launched for a fragment result, and listener registration. The nested
 * Stub implements every method as a no-op, with getApi returning null.
 */
package com.lanvilio.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.auth.SmAuthApi;
import com.lanvilio.auth.SmAuthListener;

/**
 * SmartCard认证模块
 */
public interface ISmAuthRouter extends IProvider {
    String PATH = "/sm_auth/router";
    /**
     * Intent extra key; the name suggests it carries a picked file path, but nothing in the
     * interface reads or writes it.
     */
    String EXTRA_FILE_PATH = "file-path";

    /**
     * 获取SmAuthApi服务
     */
    public SmAuthApi getApi();

    /**
     * The result is delivered to the target fragment under requestCode, following the usual
     * Android activity-result pattern.
     */
    public void launchPickUsbCertActivity(Fragment target, int requestCode);

    public void addListener(SmAuthListener listener);

    public void removeListener(SmAuthListener listener);

    class Stub implements ISmAuthRouter {
        @Override
        public void init(Context context) {

        }

        @Override
        public SmAuthApi getApi() {
            // Callers using the Stub must handle a null API.
            return null;
        }

        @Override
        public void launchPickUsbCertActivity(Fragment target, int requestCode) {
        }

        @Override
        public void addListener(SmAuthListener listener) {
        }

        @Override
        public void removeListener(SmAuthListener listener) {

        }
    }
}
