/*
 * Launches the handwriting pane PaneErenEbenActivity for a result and hands the caller a JSON
 * object holding the returned image path.
 */
package com.zalmevel.ebookhandwrite;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.ebook.EBookHandWriteApi;

import org.json.JSONObject;

public class EBookHandWriteApiImp implements EBookHandWriteApi {
    @Override
    public void openEBookHandWrite(FragmentActivity mActivity, ActivityResultCallback<JSONObject> callback) {
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, PaneErenEbenActivity.class);
        new AvoidOnResult(mActivity).startForResult(mIntent, new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int resultCode, int i2, Intent intent) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("path", intent.getStringExtra("bitmap_path"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onActivityResult(jsonObject);
            }
        });
    }
}
