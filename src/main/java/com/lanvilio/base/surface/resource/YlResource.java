/*
 * Resources subclass that, while a skin archive is loaded, serves colors, color state lists and
 * drawables from the skin first. An app resource id becomes its type and entry name, that name is
 * looked up in the skin package, and the skin's value is returned if found, otherwise the app's
 * own. refreshSkinResource builds the skin's Resources from a separate AssetManager filled by a
 * reflective call to addAssetPath. updateConfiguration pins uiMode on API 26+ and forwards each
 * update to the skin Resources, so both resource sets share one configuration.
 */
package com.lanvilio.base.surface.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YlResource extends Resources {
    /**
     * Null while no skin is loaded; every lookup then falls back to the app resources.
     */
    private Resources skinResource;
    private String mSkinPackageName = "";
    private String mSkinPath;
    /**
     * uiMode of the configuration given at construction, written back by updateConfiguration.
     */
    private int mUiMode = 0;

    public YlResource(AssetManager assets, DisplayMetrics metrics, Configuration config, String skinPath, Context context) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(assets, metrics, config);
        mUiMode = config.uiMode;
        // Any reflection failure or unparseable archive here makes construction itself throw.
        refreshSkinResource(skinPath, context);
    }

    /**
     * Android 8.0 及以上保持创建时的 uiMode，并同步更新皮肤资源的配置
     *
     * @param config
     * @param metrics
     */
    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        // The caller's Configuration is changed in place: its uiMode is overwritten with the
        // creation value, so later night-mode changes don't reach these resources on API 26+.
        if (Build.VERSION.SDK_INT >= 26) {
            config.uiMode = mUiMode;
        }
        super.updateConfiguration(config, metrics);
        // Keeps skin lookups resolving under the same configuration as the app resources.
        if (skinResource != null) {
            skinResource.updateConfiguration(config, metrics);
        }
    }

    public void refreshSkinResource(String skinPath, Context context) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The same path is a no-op; TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(skinPath, mSkinPath)) {
            return;
        }
        // A null or empty path unloads the skin and returns all lookups to the app.
        if (TextUtils.isEmpty(skinPath)) {
            mSkinPath = "";
            skinResource = null;
            mSkinPackageName = "";
            return;
        }
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null) {
            // An archive that cannot be parsed fails before anything is replaced, so applySKin
            // keeps the current skin and reports false.
            throw new IllegalArgumentException("cannot parse skin archive: " + skinPath);
        }
        // The archive is loaded through a new AssetManager and a reflective addAssetPath call; if
        // either throws, the old skin stays because the fields are assigned only afterwards.
        AssetManager mAssetManager = (AssetManager) AssetManager.class.newInstance();
        Method addAssetPath = mAssetManager.getClass().getMethod("addAssetPath", String.class);
        addAssetPath.invoke(mAssetManager, skinPath);
        // Built with this object's current metrics and configuration, so the skin starts in the
        // same uiMode.
        skinResource = new Resources(mAssetManager, getDisplayMetrics(), getConfiguration());
        mSkinPackageName = packageInfo.packageName;
        mSkinPath = skinPath;
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // 0 means no skin or no resource of that name in it, and the lookup falls back to super;
        // the other getters follow the same pattern.
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getColor(id);
        }
        return skinResource.getColor(newId);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getColor(id, theme);
        }
        return skinResource.getColor(newId, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getColorStateList(id, theme);
        }
        return skinResource.getColorStateList(newId, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getColorStateList(id);
        }
        return skinResource.getColorStateList(newId);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getDrawable(id);
        }
        return skinResource.getDrawable(newId);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        int newId = getIdentifier(id);
        if (newId == 0) {
            return super.getDrawable(id, theme);
        }
        return skinResource.getDrawable(newId, theme);
    }

    /**
     * Example: an app id for color/primary gives entry "primary" and type "color", then the skin's
     * id for color/primary in mSkinPackageName, or 0 if the skin lacks it. An id the app resources
     * don't know makes getResourceEntryName throw NotFoundException.
     */
    private int getIdentifier(int id) {
        if (skinResource == null) {
            return 0;
        }
        long startTime = System.currentTimeMillis();
        String entryName = getResourceEntryName(id);
        String typeName = getResourceTypeName(id);
        int newId = skinResource.getIdentifier(entryName, typeName, mSkinPackageName);
        // Logs on every lookup, so each skinned getColor or getDrawable call writes one debug
        // line.
        YLog.d("YlSkinResource", "getIdentifier cost time:" + (System.currentTimeMillis() - startTime));
        return newId;
    }
}
