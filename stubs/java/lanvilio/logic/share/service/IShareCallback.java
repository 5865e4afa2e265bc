// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share service callback.
package lanvilio.logic.share.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

import lanvilio.logic.share.structure.XShareClientInfo;
import lanvilio.logic.share.structure.XShareStreamInfo;

public interface IShareCallback extends IInterface {
    void onMultiShareModeChange(int enableOrDisable) throws RemoteException;

    void onStreamIncoming(String cameraId, int userId, XShareStreamInfo streamInfo) throws RemoteException;

    void onStreamRelease(String cameraId, int userId, XShareStreamInfo streamInfo) throws RemoteException;

    void onStreamError(String cameraId, int userId, int errorCode, String errorDescription) throws RemoteException;

    void onAnnotateEnable(String cameraId, int userId, boolean enabled) throws RemoteException;

    void onTransmitAnnotate(String cameraId, int userId, byte[] bytes) throws RemoteException;

    void onReceiveAnnotate(int userId, byte[] bytes) throws RemoteException;

    void onClientStatus(int userId, XShareClientInfo clientInfo) throws RemoteException;

    void onSharePinNotify(int displayIndex, String pin) throws RemoteException;

    void onCoopShareEnable(int displayIndex, boolean enabled) throws RemoteException;

    void onCapabilityChange(String cameraId, int userId, Map<String, Integer> capability) throws RemoteException;

    void onPhysicalCameraAvailable(String deviceId) throws RemoteException;

    void onPhysicalCameraUnavailable(String deviceId) throws RemoteException;
}
