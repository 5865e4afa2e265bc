// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera service callback.
package lanvilio.logic.camera.service;

import android.os.PersistableBundle;
import android.os.RemoteException;

import lanvilio.logic.camera.structure.XCameraInfo;
import lanvilio.logic.camera.structure.XCameraResult;

public interface ICameraCallback {
    void onCameraStateChange(String cameraId, int state, XCameraInfo cameraInfo) throws RemoteException;

    void onCameraAvailableStateChange(String cameraId, int state) throws RemoteException;

    void onZoomValueChange(String cameraId, double zoomValue) throws RemoteException;

    void onCameraResetFinish(String cameraId) throws RemoteException;

    void onCalibrationFinish(String cameraId, int errCode) throws RemoteException;

    void onCameraUpgradeStateChange(int cameraType, int state, XCameraResult result) throws RemoteException;

    void onCameraUpgradeProgress(int cameraType, double progress) throws RemoteException;

    void onParamChange(String cameraId, PersistableBundle bundle) throws RemoteException;

    void onRecallPresetFinish(String cameraId, int key, XCameraResult result) throws RemoteException;

    void onMoveToBoundary(String cameraId, int direction) throws RemoteException;

    void onCameraPresetOperation(String cameraId, int operation, int key, XCameraResult result) throws RemoteException;

    void onPhysicalCameraAvailable(String cameraId, XCameraInfo cameraInfo) throws RemoteException;

    void onPhysicalCameraUnavailable(String cameraId, XCameraInfo cameraInfo) throws RemoteException;

    class Default implements ICameraCallback {
        @Override
        public void onCameraStateChange(String cameraId, int state, XCameraInfo cameraInfo) throws RemoteException {
        }

        @Override
        public void onCameraAvailableStateChange(String cameraId, int state) throws RemoteException {
        }

        @Override
        public void onZoomValueChange(String cameraId, double zoomValue) throws RemoteException {
        }

        @Override
        public void onCameraResetFinish(String cameraId) throws RemoteException {
        }

        @Override
        public void onCalibrationFinish(String cameraId, int errCode) throws RemoteException {
        }

        @Override
        public void onCameraUpgradeStateChange(int cameraType, int state, XCameraResult result) throws RemoteException {
        }

        @Override
        public void onCameraUpgradeProgress(int cameraType, double progress) throws RemoteException {
        }

        @Override
        public void onParamChange(String cameraId, PersistableBundle bundle) throws RemoteException {
        }

        @Override
        public void onRecallPresetFinish(String cameraId, int key, XCameraResult result) throws RemoteException {
        }

        @Override
        public void onMoveToBoundary(String cameraId, int direction) throws RemoteException {
        }

        @Override
        public void onCameraPresetOperation(String cameraId, int operation, int key, XCameraResult result) throws RemoteException {
        }

        @Override
        public void onPhysicalCameraAvailable(String cameraId, XCameraInfo cameraInfo) throws RemoteException {
        }

        @Override
        public void onPhysicalCameraUnavailable(String cameraId, XCameraInfo cameraInfo) throws RemoteException {
        }
    }
}
