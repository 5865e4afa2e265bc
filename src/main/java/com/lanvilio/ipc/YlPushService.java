/*
 * Same push channel as YlChildPushService, but for clients that register with
 * CONNECT_PUSH_SERVICE. ServiceHandler fills a static list of client Messengers from each connect
 * message's replyTo, and the static sendMessage sends one Bundle-carrying message to each of them.
 */
package com.lanvilio.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YlPushService extends Service {

    private static final String TAG = "YlPushService";

    /**
     * Shared by every instance and by the static sendMessage. Because iteration walks a snapshot,
     * removing a failed client inside the loop does not disturb it.
     */
    private static List<Messenger> clientList = new CopyOnWriteArrayList<>();

    private Messenger messenger = new Messenger(new ServiceHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The framework calls onUnbind once all clients have unbound, and every registered client
        // is dropped then.
        clientList.clear();
        return super.onUnbind(intent);
    }

    /**
     * 主动推送
     *
     * @param bundle bundle
     * @param msg    int型的标志符
     */
    public static void sendMessage(Bundle bundle, int msg) {
        if (clientList == null) {
            YLog.i(TAG, "client null");
            return;
        }
        if (bundle == null) {
            YLog.i(TAG, "Bundle null");

        }
        try {
            Message message = Message.obtain(null, msg);
            if (message == null) {
                YLog.i(TAG, "Message null");

            }
            message.setData(bundle);
            for (Messenger client : clientList) {
                if (client == null) {
                    continue;
                }
                try {
                    client.send(message);
                } catch (RemoteException exception) {
                    YLog.i(TAG, "sendMessage RemoteException " + exception.getMessage());
                    // A client whose send throws RemoteException is removed, so later pushes skip
                    // it.
                    clientList.remove(client);
                }
            }
        } catch (Exception exception) {
            // Any other failure, such as one while building the message, is logged and ends this
            // broadcast.
            YLog.i(TAG, "sendMessage RemoteException " + exception.getMessage());
        }
    }

    public class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case YLIPC.CONNECT_PUSH_SERVICE:
                    YLog.i(TAG, "CONNECT_PUSH_SERVICE");
                    // replyTo is the Messenger that YLIPC.bindPushService attached, and it is
                    // added without a duplicate check.
                    clientList.add(msg.replyTo);
                    break;
            }
        }
    }
}
