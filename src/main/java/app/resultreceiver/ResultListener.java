/*
 * Defines a one-method binder interface that carries a result code and an optional Bundle between
 * processes. The stub attaches itself under DESCRIPTOR, so asInterface returns the local object
 * when the binder lives in this process and wraps the binder in a proxy otherwise. Incoming call
 * transactions check the interface token, and FIRST_CALL_TRANSACTION unpacks an int and a nullable
 * Bundle into onResult.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultListener extends IInterface {
    /**
     * Replacing each '$' with '.' gives the dotted descriptor, and the stub and its callers must
     * agree on it exactly or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int resultCode, Bundle resultData);

    abstract class ResultListenerStub extends Binder implements ResultListener {
        public ResultListenerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResultListener asInterface(IBinder binder) {
            if (binder == null)
                return null;

            // queryLocalInterface returns the attached object only for a binder in this process,
            // which lets same-process calls skip parceling.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ResultListener)
                return (ResultListener) iInterface;
            return new ResultListenerProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;

            // Only user-defined transaction codes carry the interface token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }

            switch (code) {
                // A caller uses this code to ask which interface the binder implements, and it
                // carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case FIRST_CALL_TRANSACTION: {
                    // The read order must match the sender: the int result code first, then the
                    // marker-prefixed Bundle.
                    this.onResult(
                            data.readInt(),
                            ParcelUtils.readNullableParcelable(data, Bundle.CREATOR)
                    );
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ResultListenerProxy implements ResultListener {
            private IBinder remote;

            ResultListenerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {}
        }
    }

    abstract class ParcelUtils {
        // A non-zero marker int precedes a present value.
        private static <T> T readNullableParcelable(
                Parcel in,
                Parcelable.Creator<T> creator
        ) {
            // For example, a marker of 0 returns null and reads nothing more, while any other
            // value, negatives included, reads a Bundle next.
            int n = in.readInt();
            if (n != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
