/*
 * Receives the music service's asynchronous reply. The service transacts code 1 with an optional
 * Bundle, which is passed to the owning client's onAsyncResponse and then written back into the
 * reply. The constructor attaches the descriptor so an in-process lookup returns this object. The
 * cast in code 1 requires every instance to be a MusicServiceClient.MusicApiCallbackImpl.
 */
package ipc.musicapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.music.client.MusicServiceClient;

public interface IMusicApiCallback extends IInterface {

    abstract class Stub extends Binder implements IMusicApiCallback {

        public Stub() {
            attachInterface(this, "com.gwsoft.imusic.controller.third.api.contract.IMusicApiCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                // Answers the framework's descriptor query without checking any token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.gwsoft.imusic.controller.third.api.contract.IMusicApiCallback");
                    return true;
                case 1:
                    // Throws SecurityException when the caller's token does not match this
                    // descriptor.
                    data.enforceInterface("com.gwsoft.imusic.controller.third.api.contract.IMusicApiCallback");
                    Bundle response;
                    if (0 != data.readInt()) {
                        response = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        response = null;
                    }

                    ((MusicServiceClient.MusicApiCallbackImpl) this).client.onAsyncResponse(response);
                    reply.writeNoException();
                    reply.writeInt(1);
                    // Writes the Bundle back with the return-value flag, after a presence flag of
                    // 1.
                    response.writeToParcel(reply, 1);
                    return true;
            }
            // Binder's default handling returns false for unknown codes.
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
