/*
 * Copies the bundled aqua asset tree into a destination directory at most once per app version
 * code. startSyncAssets compares the version stored for that destination with the current one.
 * copyAssetsDir then walks the tree recursively and hands leaf entries to copyAssetsFile. Both
 * copy methods report trouble only through the shared mCopyFailed flag, which startSyncAssets
 * resets before copying and reads afterwards to decide whether to record the version.
 */
package com.lanvilio.aqua;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsManager {
    Context mContext;
    static final String separator = File.separator;
    static final String lastSyncVersionKey = "aqua.last_sync_version_code";
    private boolean mCopyFailed;

    AssetsManager(Context context) {
        this.mContext = context;
    }

    public boolean startSyncAssets(String assetRootPath) {
        // Returns false when nothing was copied; true means a copy ran, whether or not it
        // succeeded.
        if (!checkNeedSyncAssets(assetRootPath)) {
            return false;
        }
        mCopyFailed = false;
        copyAssetsDir("aqua", assetRootPath + separator + "aqua");
        if (mCopyFailed) {
            return true;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // The key includes the root path, e.g. "aqua.last_sync_version_code/data/x", so each
        // destination is tracked separately. The version is recorded only when every copy
        // succeeded, so a failed sync is retried next time.
        editor.putInt(lastSyncVersionKey + assetRootPath, getVersionCode()).apply();
        return true;
    }

    public void copyAssetsDir(String assetRootPath, String destinationDir) {
        try {
            AssetManager mgr = mContext.getResources().getAssets();
            // list returns an empty array for a plain file, so any path without children is copied
            // as a file below.
            String[] fileNames = mgr.list(assetRootPath);
            if (fileNames.length > 0) {//如果是目录
                File file = new File(destinationDir);
                if (!file.exists()) {
                    // A directory that cannot be created marks failure and skips its whole
                    // subtree; the caller's loop still continues with sibling entries.
                    if(!file.mkdirs()) {
                        mCopyFailed = true;
                        return;
                    }
                }
                for (String fileName : fileNames) {
                    copyAssetsDir(assetRootPath + separator + fileName, destinationDir + separator + fileName);
                }
            } else {
                //如果是文件
                copyAssetsFile(assetRootPath, destinationDir);
            }
        } catch (IOException e) {
            mCopyFailed = true;
            e.printStackTrace();
        }
    }

    public void copyAssetsFile(String assetsPath, String destinationPath) {
        InputStream is = null;
        OutputStream os = null;
        File file = new File(destinationPath);
        // The result of mkdirs is ignored; if the parent is still missing, opening the output
        // stream fails and sets the flag.
        file.getParentFile().mkdirs();
        try {
            is = new BufferedInputStream(mContext.getAssets().open(assetsPath));
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4 * 1024];
            int temp;
            while ((temp = is.read(buffer)) != -1) {
                os.write(buffer, 0, temp);
            }
        } catch (IOException e) {
            mCopyFailed = true;
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                // A failed close also counts as a failed copy, because closing the buffered stream
                // flushes its remaining bytes.
                mCopyFailed = true;
                e.printStackTrace();
            }
        }
    }

    private boolean checkNeedSyncAssets(String assetRootPath) {
        // The default of -1 makes the first run for a destination always sync; any different
        // version, higher or lower, also triggers a sync.
        int lastSyncVersionCode = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(lastSyncVersionKey + assetRootPath, -1);
        return lastSyncVersionCode != getVersionCode();
    }

    private int getVersionCode() {
        // Stays 0 when the package lookup fails, so a successful sync then records 0 as the
        // version.
        int versionCode = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            versionCode = pm.getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
