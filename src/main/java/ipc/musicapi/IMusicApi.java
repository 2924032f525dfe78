/*
 * Client side of a Binder interface through which the app sends commands to a separate music
 * service, registers a callback for an asynchronous reply and subscribes to named events.
 * Stub.asInterface turns a raw IBinder into an IMusicApi, returning the in-process object when one
 * is attached and otherwise wrapping the binder in Proxy. Each Proxy call method obtains two
 * Parcels, writes the interface token and its arguments, transacts with a fixed numeric code,
 * reads the reply in the same order the service wrote it, and recycles both Parcels in finally.
 */
package ipc.musicapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IMusicApi extends IInterface {

    Bundle sendCommand(String cmd, Bundle para) throws RemoteException;

    void registerCallback(String cmd, Bundle para, IMusicApiCallback callback) throws RemoteException;

    Bundle subscribeEvents(List<String> cmdList, IMusicApiEventListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IMusicApi {


        /**
         * A null binder gives null, so callers must check the result before use.
         */
        public static IMusicApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // The descriptor string must match the remote side exactly, because it is also
                // written as the interface token that the service checks.
                IInterface iin = obj.queryLocalInterface("com.gwsoft.imusic.controller.third.api.contract.IMusicApi");
                // The instanceof test keeps a local object attached under this descriptor but of
                // another type from being cast, so it falls back to a Proxy.
                return iin != null && iin instanceof IMusicApi ? (IMusicApi)iin : new IMusicApi.Stub.Proxy(obj);
            }
        }


        public static class Proxy implements IMusicApi {

            /**
             * Public so other code can reach the binder directly; asBinder returns the same
             * object.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Wire layout: token, cmd, then a presence flag (1 or 0) followed by the Bundle only
             * when it is 1, so the receiver can tell a null Bundle from an empty one.
             */
            public Bundle sendCommand(String cmd, Bundle para)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle res = null;
                try {
                    _data.writeInterfaceToken("com.gwsoft.imusic.controller.third.api.contract.IMusicApi");
                    _data.writeString(cmd);
                    if (para != null) {
                        _data.writeInt(1);
                        para.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 1 selects sendCommand on the service; flags 0 makes the call
                    // synchronous, so this thread blocks until the reply arrives.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply, before any result
                    // field is read.
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        res = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        res = null;
                    }

                    // A second flag after the result lets the service send para back with new
                    // contents, which are read into the caller's own Bundle.
                    if (0 != _reply.readInt()) {
                        para.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return res;
            }

            /**
             * Uses transaction code 2 and sends the callback's binder so the service can later
             * call IMusicApiCallback code 1. There is no return value, but para may be updated
             * from the reply.
             */
            public void registerCallback(String cmd, Bundle para, IMusicApiCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.gwsoft.imusic.controller.third.api.contract.IMusicApi");
                    _data.writeString(cmd);
                    if (para != null) {
                        _data.writeInt(1);
                        para.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A null callback is sent as a null binder rather than being skipped, so the
                    // argument order stays fixed.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        para.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as subscribeEvents but with transaction code 4. It is not declared on
             * IMusicApi, so it can only be called through a Proxy reference.
             */
            public Bundle queryPlaylist(List<String> cmdList, IMusicApiEventListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle result;

                try {
                    _data.writeInterfaceToken("com.gwsoft.imusic.controller.third.api.contract.IMusicApi");
                    _data.writeStringList(cmdList);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(_reply);
                        return result;
                    }

                    result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            /**
             * Sends the event names and the listener's binder with code 3. The service then
             * delivers matching events to IMusicApiEventListener code 1.
             */
            public Bundle subscribeEvents(List<String> cmdList, IMusicApiEventListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle result;

                try {
                    _data.writeInterfaceToken("com.gwsoft.imusic.controller.third.api.contract.IMusicApi");
                    _data.writeStringList(cmdList);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(_reply);
                        // Returning inside try still runs finally, and the Bundle has already been
                        // copied out, so recycling the reply afterwards is fine.
                        return result;
                    }

                    result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
