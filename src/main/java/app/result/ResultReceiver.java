/*
 * Parcelable holder for an IResultReceiver binder, which lets a result callback cross process
 * boundaries. Writing it to a parcel lazily creates a local stub that forwards deliverResult to
 * onReceiveResult. Reading it back gives either that local object or a binder proxy, and send
 * delivers through whichever one it holds.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    /**
     * Stays null until the object is parcelled or is read from a parcel that holds a binder; while
     * it is null, send does nothing.
     */
    public IResultReceiver receiver;

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver remote;
        // A null binder leaves receiver null, so this copy drops every result.
        if (binder == null) {
            remote = null;
        } else {
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            remote = local instanceof IResultReceiver ? (IResultReceiver) local : new IResultReceiver.Stub.Proxy(binder);
        }
        receiver = remote;
    }

    public @Override final int describeContents() {
        return 0;
    }

    public final class ResultReceiverStub extends IResultReceiver.Stub {
        @Override public final void deliverResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Subclasses override this to handle results; the default ignores them.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    /**
     * A RemoteException from the remote side is swallowed, so the caller never sees a delivery
     * failure.
     */
    public final void send(int resultCode, Bundle resultData) {
        IResultReceiver current = receiver;
        if (current != null) {
            try {
                current.deliverResult(resultCode, resultData);
            } catch (RemoteException ignored) {
            }
        }
    }

    public @Override final void writeToParcel(@NonNull Parcel out, int flag) {
        // The lock stops concurrent writes from creating two stubs, so every parcel carries the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverStub();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }
}
