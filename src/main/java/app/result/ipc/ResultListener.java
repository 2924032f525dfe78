/*
 * Delivers a result code and an optional Bundle across processes over Binder, under the descriptor
 * string used throughout. The proxy packs the code, a presence flag and the Bundle into a Parcel
 * and sends transaction 1 one-way. The stub's onTransact reads the same layout in the same order
 * and calls onReceiveResult. asInterface hands back the local object when the binder lives in this
 * process, and otherwise wraps it in a proxy.
 */
package app.result.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultListener extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    public static abstract class ResultListenerStub extends Binder implements ResultListener {

        public static class ResultListenerProxy implements ResultListener {
            public IBinder binder;

            public ResultListenerProxy(IBinder binder2) {
                this.binder = binder2;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // This token must equal the string checked by enforceInterface in onTransact,
                    // or the receiving side rejects the call.
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        // The flag precedes the Bundle so the reader knows whether one follows;
                        // this order must match the reads in onTransact.
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way with no reply Parcel, so the call returns without waiting for the
                    // receiver to finish.
                    binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the Parcel always goes back to the pool.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }

        public ResultListenerStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns non-null only for a binder in this process that had attachInterface called
            // with this descriptor, as the stub constructor does.
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // 如果是同一个进程间的调用，则不需要使用Binder机制
            if (iin != null && iin instanceof ResultListener) {
                return (ResultListener) iin;
            }
            return new ResultListenerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard interface query with the descriptor string.
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;

                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode;
                    resultCode = data.readInt();
                    Bundle resultData;
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    this.onReceiveResult(resultCode, resultData);
                    return true;
            }
            // Codes other than 1 and the interface query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

}
