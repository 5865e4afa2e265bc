/*
 * Shows the device's image (or image and video) album folders in a list and returns the tapped
 * folder's name to the caller. Style attributes are parsed into the shared Attrs before the base
 * setup, and the read-storage permission is requested. Only after the permission is granted does
 * AlbumManager load the folders asynchronously into the adapter. Cancel finishes with result code
 * 1; an item tap finishes with RESULT_OK.
 */
package com.lanvilio.lib.ylalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.view.xrecyclerview.XRecyclerView;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.view.Attrs;

import java.util.ArrayList;

/**
 * 相册目录列表界面
 */
public class AlbumFileActivity extends YlTitleBarActivity {
    /**
     * Request code used by both launchers; callers match it in their onActivityResult.
     */
    public static final int REQ_CODE = 1111;
    private XRecyclerView mRecyclerView;
    private AlbumFileAdapter mAlbumFileAdapter;
    /**
     * Task returned by AlbumManager's folder query; kept so onDestroy can cancel it if it is still
     * running.
     */
    private AsyncTask mAsyncTask;

    public static void launcher(Activity activity) {
        final Intent intent = new Intent(activity, AlbumFileActivity.class);
        activity.startActivityForResult(intent, REQ_CODE);
    }


    public static void launcher(Activity activity, int styleID) {
        final Intent intent = new Intent(activity, AlbumFileActivity.class);
        intent.putExtra("styleID", styleID);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        // Parsed before super.onCreateCustom so the shared Attrs values are in place before the
        // base screen sets itself up; without a styleID extra the default YlAlbumStyle is used.
        Attrs.parseAttrs(getIntent().getIntExtra("styleID", R.style.YlAlbumStyle), this);
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.album_lib_activity_album_file);
        setTitle(getString(R.string.album_lib_album));

        setTitleBarText(2, R.string.album_lib_btn_cancel);
        setTitleBarVisibility(1, View.INVISIBLE);

        setTitleBarOnClickListener(2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so callers can
                // tell this cancel button from a back press.
                setResult(1);
                finish();
            }
        });


        if (Attrs.statusBarColor != 0) {
            getTitleView().setBackgroundResource(Attrs.statusBarColor);
            getStatusBarView().setBackgroundResource(Attrs.statusBarColor);
        }
        if (Attrs.titleBarRightTextColor != null) {
            setTitleBarTextColorStateList(2, Attrs.titleBarRightTextColor);
        }

        mRecyclerView = (XRecyclerView) findViewById(R.id.listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setPullDownEnabled(true);
        mRecyclerView.setPullUpEnabled(true);
        mRecyclerView.setIsNeedRefresh(false);
        mRecyclerView.setIsNeedLoadMore(false);

        mAlbumFileAdapter = new AlbumFileAdapter(this);
        mAlbumFileAdapter.setOnItemClickListener(new YLBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Album album = (Album) mAlbumFileAdapter.getItem(position);
                Intent intent = new Intent();
                // A null item still finishes with RESULT_OK, but without the data extra.
                if (album != null) {
                    intent.putExtra("data", album.getFolderName());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAlbumFileAdapter);

        getPermissionHelper().setFinishActivityIfApplyFail(true);
        // The media-image permission is requested only when both the target SDK and the running
        // device are Android 13 (TIRAMISU) or newer; otherwise the legacy read-storage permission
        // is used.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.READ_STORAGE_IMAGE);
        }else{
            getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.READ_STORAGE);
        }
    }

    @Override
    public void onAfterApplyAllPermission() {
        super.onAfterApplyAllPermission();
        // Folders are loaded only from here, after the permission step completes.
        getLocalImageFromAlbum();
    }

    private void getLocalImageFromAlbum() {
        CallBack<ArrayList<Album>, Void> callback = new CallBack<ArrayList<Album>, Void>(getReleasable()) {
            @Override
            public void onSuccess(ArrayList<Album> result) {
                super.onSuccess(result);
                mAlbumFileAdapter.updateData(result);
                // Pull-down stays enabled only when the loaded list has entries.
                mRecyclerView.setPullDownEnabled(!mAlbumFileAdapter.isEmpty());
            }
        };
        // Attrs.supportVideo decides whether video folders are included in the query.
        if (Attrs.supportVideo) {
            mAsyncTask = AlbumManager.getInstance().getLocalImageAndVideoAlbumFolder(callback);
        } else {
            mAsyncTask = AlbumManager.getInstance().getLocalImageAlbumFolder(callback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished query, allowing interruption, so its result is delivered to
        // onCancelled instead of onPostExecute after the screen is gone.
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
    }


}
