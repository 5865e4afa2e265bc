package com.lanvilio.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanvilio.base.utils.SharedPreferencesHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J128: other apps read and update this app's configuration through the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigProviderTest {

    @Test
    public void versionConfigAndUpdateGoThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        String base = "content://com.lanvilio.configprovider." + app.getPackageName() + "/";

        try (Cursor version = resolver.query(Uri.parse(base + "version_id"), null, null, null, null)) {
            assertTrue(version.moveToFirst());
            assertEquals("1.0", version.getString(0));
        }

        ContentValues values = new ContentValues();
        values.put(app.getPackageName(), new JSONObject().put("KEY_LOGIN_ADDRESS", "dispatcher.example").toString());
        resolver.update(Uri.parse(base + "yl_update_config"), values, "value_any", null);
        assertEquals("dispatcher.example", SharedPreferencesHelper.getInstance().getString("KEY_LOGIN_ADDRESS"));

        try (Cursor all = resolver.query(Uri.parse(base + "get_all_config"), null, null, null, null)) {
            assertTrue(all.moveToFirst());
            assertEquals(app.getPackageName(), all.getString(0));
            String json = all.getString(1);
            assertTrue(json, json.contains("KEY_LOGIN_STATUS"));
            assertTrue(json, json.contains("KEY_DO_NOT_DISTURB"));
        }
        assertNull(resolver.query(Uri.parse(base + "unknown"), null, null, null, null));
    }
}
