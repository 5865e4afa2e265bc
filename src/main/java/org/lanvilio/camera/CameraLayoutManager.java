/*
 * Reference-counted front end for the local camera layout. initialize picks NormalLayoutManager
 * when DevType.isLanvilio() is false or single-camera mode is on, and MixLayoutManager otherwise.
 * Start, stop and refresh are posted to the camera control handler, so they run in post order on
 * its thread and touch the tag references and layout only there. The layout is stopped from the
 * YppReference callback rather than by stopLocalCameraLayout itself.
 */
package org.lanvilio.camera;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

public class CameraLayoutManager implements ICameraLayoutManager {
    private static final String TAG = "CameraLayoutManager";
    private static ICameraLayoutManager mInstance = null;
    private ILocalLayoutManager mLocalLayoutManager;
    private YppReference<String> mReference;

    public static synchronized ICameraLayoutManager getInstance() {
        if (mInstance == null) {
            mInstance = new CameraLayoutManager();
        }

        return mInstance;
    }

    @Override
    public void initialize() {
        // Must run before any other call, since the layout and reference fields are null until
        // here.
        mLocalLayoutManager = getLocalLayoutManager();

        // onZeroReference, which stops the current layout, is handed to YppReference as its
        // callback.
        mReference = new YppReference<>(this::onZeroReference, "CameraLayoutManager stop");
        YLog.i(TAG, "CameraLayoutManager create is Mix " + (mLocalLayoutManager instanceof MixLayoutManager));
        mLocalLayoutManager.initialize();
    }

    private void onZeroReference() {
        YLog.i(TAG, "stop camera local layout !");
        mLocalLayoutManager.stop();
    }

    private ILocalLayoutManager getLocalLayoutManager() {
        ILocalLayoutManager mLocalLayoutManager;

        if (!DevType.isLanvilio()) {
            mLocalLayoutManager = new NormalLayoutManager();
        } else {
            boolean isSingleCameraMode = YppCameraManager.getInstance().isSingleCameraMode();
            if (isSingleCameraMode) {
                mLocalLayoutManager = new NormalLayoutManager();
            } else {
                mLocalLayoutManager = new MixLayoutManager();
            }
        }

        return mLocalLayoutManager;
    }

    @Override
    public int getLayoutMode() {
        return mLocalLayoutManager.getLayoutMode();
    }

    @Override
    public void startLocalCameraLayout(String tag, String from) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                YLog.i(TAG, "start " + tag + ", from " + from);

                // start is called on every request, even for a tag already referenced, so the
                // layout receives repeated starts.
                mReference.addReference(tag);

                mLocalLayoutManager.start();
            }
        });

    }

    @Override
    public void stopLocalCameraLayout(String tag, String from) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                YLog.i(TAG, "stop " + tag + ", from " + from);

                // Only removes the tag; stopping the layout is left to the onZeroReference
                // callback.
                mReference.removeReference(tag);
            }
        });
    }

    @Override
    public void refreshLocalCameraLayout(int width, int height, int frameRate) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                YLog.i(TAG, "refreshLocalCameraLayout " + width + "-" + height + "-" + frameRate);
                mLocalLayoutManager.refresh(width, height, frameRate);
            }
        });
    }

}
