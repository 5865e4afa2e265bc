/*
 * Bound service that keeps a process-wide list of client Messengers and lets code in its process
 * broadcast a Bundle to all of them. A client registers by sending CONNECT_PUSH_CHILD_SERVICE with
 * its Messenger as replyTo, and ServiceHandler appends that Messenger. sendMessage then delivers
 * one message to each listed client.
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

public class YlChildPushService extends Service {

    private static final String TAG = "YlChildPushService";

    /**
     * Static, so it is shared by every instance and by the static sendMessage. Because the
     * copy-on-write loop walks a snapshot, removing a failed client during a broadcast does not
     * disturb it.
     */
    private static List<Messenger> clientList = new CopyOnWriteArrayList<>();

    private Messenger messenger = new Messenger(new ServiceHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The framework calls onUnbind once all clients have unbound, and the whole list is
        // cleared then.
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
        Message message = Message.obtain(null, msg);
        message.setData(bundle);
        for (Messenger client : clientList) {
            if (client == null) {
                continue;
            }
            try {
                client.send(message);
            } catch (RemoteException exception) {
                YLog.i(TAG, "sendMessage RemoteException " + exception.getMessage());
                // A client whose send fails is dropped, so later broadcasts skip it.
                clientList.remove(client);
            }
        }
    }

    public class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case YLIPC.CONNECT_PUSH_CHILD_SERVICE:
                    YLog.i(TAG, "CONNECT_PUSH_SERVICE");
                    // replyTo is the Messenger that YLIPC.bindChildPushService attached, and it is
                    // added without a duplicate check.
                    clientList.add(msg.replyTo);
                    break;
            }
        }
    }
}
