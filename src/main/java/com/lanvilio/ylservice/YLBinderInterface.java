/*
 * Defines a Binder IPC contract with one call, request, which sends a string and returns a string.
 * Stub is the service side: asInterface hands back the local object when caller and service share
 * a process, and otherwise wraps the IBinder in Proxy. Proxy writes the interface token and the
 * argument into a Parcel, transacts with TRANSACTION_request, rethrows any exception recorded in
 * the reply and reads the result string. Stub.onTransact checks the token for call codes,
 * dispatches to request and writes the answer back. Both sides must agree on DESCRIPTOR and on the
 * transaction code, and Default answers null to everything.
 */
package com.lanvilio.ylservice;

/**
 * ylservice 内部通讯接口
 */
public interface YLBinderInterface extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements YLBinderInterface {
        /**
         * Attaching under DESCRIPTOR lets queryLocalInterface find this object, so in-process
         * callers skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanvilio.ylservice.YLBinderInterface interface,
         * generating a proxy if needed.
         */
        public static YLBinderInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // A local object under the same descriptor is used directly; any other binder is
            // wrapped and every call goes through a transaction.
            if (((iin != null) && (iin instanceof YLBinderInterface))) {
                return ((YLBinderInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Call codes must carry the matching interface token, and enforceInterface throws
            // SecurityException otherwise; system codes such as INTERFACE_TRANSACTION are exempt.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case android.os.IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_request: {
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.request(_arg0);
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before reading the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The first user transaction code; adding a method would need the next code on both sides.
         */
        static final int TRANSACTION_request = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements YLBinderInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String request(String req)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    // The write order, token then argument, must match the order onTransact reads
                    // them in.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(req);
                    mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }

    String request(String req)
            throws android.os.RemoteException;

    String DESCRIPTOR = "com.lanvilio.ylservice.YLBinderInterface";

    /**
     * A no-op implementation whose asBinder and request both return null.
     */
    class Default implements YLBinderInterface {

        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public String request(String req) throws android.os.RemoteException {
            return null;
        }
    }
}
