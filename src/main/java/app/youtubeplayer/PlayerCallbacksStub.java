/*
 * Receives binder calls under the descriptor registered in the constructor and forwards the one
 * supported call to a handler as a message; asBinder returns this object itself.
 */
package app.youtubeplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.player.internal.g_2;

public abstract class PlayerCallbacksStub extends Binder implements IInterface {

    public PlayerCallbacksStub() {
        attachInterface(this, "com.google.android.youtube.player.internal.IConnectionCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Reads the description string, then the service binder, in the caller's write order, and
        // posts message 1 holding both through field b of the enclosing g_2; the cast throws
        // unless this is a g_2.e_2.
        if (code == 1) {
            data.enforceInterface("com.google.android.youtube.player.internal.IConnectionCallbacks");
            String description = data.readString();
            IBinder service = data.readStrongBinder();
            g_2 outer = ((g_2.e_2) this).this$0;
            outer.b.sendMessage(outer.b.obtainMessage(1, outer.new d_2(description, service)));
            reply.writeNoException();
            return true;
        } else if (code != 1598968902) {
            return super.onTransact(code, data, reply, flags);
        } else {
            reply.writeString("com.google.android.youtube.player.internal.IConnectionCallbacks");
            return true;
        }
    }
}
