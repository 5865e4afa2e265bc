/*
 * Implements IShareCallback with an empty body for every callback, so each share event is received
 * and ignored. A subclass can override only the events it handles and inherit no-ops for the rest.
 * None of the methods throw RemoteException, though each declares it.
 */
package org.lanvilio.projection;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

import lanvilio.logic.share.service.IShareCallback;
import lanvilio.logic.share.structure.XShareClientInfo;
import lanvilio.logic.share.structure.XShareStreamInfo;

public class ShareServiceEvent implements IShareCallback {
    @Override
    public IBinder asBinder() {
        // Returns null instead of a Binder, so this object carries no IPC binder of its own.
        return null;
    }

    @Override
    public void onMultiShareModeChange(int enableOrDisable) throws RemoteException {

    }

    @Override
    public void onStreamIncoming(String cameraId, int userId, XShareStreamInfo streamInfo) throws RemoteException {

    }

    @Override
    public void onStreamRelease(String cameraId, int userId, XShareStreamInfo streamInfo) throws RemoteException {

    }

    @Override
    public void onStreamError(String cameraId, int userId, int errorCode, String errorDescription) throws RemoteException {

    }

    @Override
    public void onAnnotateEnable(String cameraId, int userId, boolean enabled) throws RemoteException {

    }

    @Override
    public void onTransmitAnnotate(String cameraId, int userId, byte[] bytes) throws RemoteException {

    }

    @Override
    public void onReceiveAnnotate(int userId, byte[] bytes) throws RemoteException {

    }

    @Override
    public void onClientStatus(int userId, XShareClientInfo clientInfo) throws RemoteException {

    }

    @Override
    public void onSharePinNotify(int displayIndex, String pin) throws RemoteException {

    }

    @Override
    public void onCoopShareEnable(int displayIndex, boolean enabled) throws RemoteException {

    }

    @Override
    public void onCapabilityChange(String cameraId, int userId, Map<String, Integer> capability) throws RemoteException {

    }

    @Override
    public void onPhysicalCameraAvailable(String deviceId) throws RemoteException {

    }

    @Override
    public void onPhysicalCameraUnavailable(String deviceId) throws RemoteException {

    }



}
