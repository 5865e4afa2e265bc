/*
 * Defines a Binder IPC contract with one call, ping, which returns an int. On the serving side a
 * Stub subclass implements ping, and onTransact unpacks each incoming call and runs it. A client
 * turns an IBinder into this interface with asInterface. That gives the Stub itself when it lives
 * in the same process, or else a Proxy that writes the call into a Parcel and sends it. Default
 * answers ping with 0 and has no binder.
 */
package com.lanvilio.base.debug.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WatchDogInterface extends IInterface {
    String DESCRIPTOR = "com.lanvilio.base.debug.aidl.WatchDogInterface";

    int ping() throws RemoteException;

    abstract class Stub extends Binder implements WatchDogInterface {
        static final int TRANSACTION_ping = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static WatchDogInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface finds the Stub only when the binder object lives in this
                // process, so local calls skip Parcel marshalling and the Proxy is used only for
                // remote binders.
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                if (iIn != null && iIn instanceof WatchDogInterface) {
                    return (WatchDogInterface) iIn;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only app-defined call codes carry the interface token that the Proxy writes first,
            // so only they are checked; a token that doesn't match DESCRIPTOR makes
            // enforceInterface throw.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_ping:
                    // The reply is written as a no-exception marker, then the int, the same order
                    // in which the Proxy reads it back.
                    int _arg0 = ping();
                    reply.writeNoException();
                    reply.writeInt(_arg0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements WatchDogInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int ping() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_ping, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // so readInt runs only on a successful call.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    class Default implements WatchDogInterface {
        /**
         * Default answers ping with 0 and returns a null binder, so it has no remote side.
         */
        @Override
        public int ping() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
