/*
 * Carries a result callback across processes as a Parcelable: writing it stores a binder, and
 * reading it builds a receiver whose listener talks to that binder through ResultListener. The
 * first write lazily creates a ReceiverStub, and its onResult calls onReceiveResult, posted to the
 * handler when one is set and otherwise run directly on the calling thread.
 */
package app.resultreceiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    final boolean isLocal;
    final Handler handler;

    ResultListener listener;


        /**
         * A receiver read from a parcel is never local and has no handler, and its listener is
         * whatever asInterface returns for the received binder, which is null for a null binder.
         */
        ResultReceiver(Parcel in) {
            this.isLocal = false;
            this.handler = null;


            this.listener = ResultListener.ResultListenerStub.asInterface(in.readStrongBinder());
        }


            /**
             * This is the hook for subclasses, and the base body does nothing.
             */
            protected void onReceiveResult(int resultCode, Bundle resultData) {
        }


        class ResultDelivery implements Runnable {
            final int resultCode;
            final Bundle resultData;

            ResultDelivery(int resultCode,
                           Bundle resultData) {
                this.resultCode = resultCode;
                this.resultData = resultData;
            }

            @Override
            public void run() {
                ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
            }
        }

        class ReceiverStub extends ResultListener.ResultListenerStub {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                if (ResultReceiver.this.handler != null) {
                    ResultReceiver.this.handler.post(
                            ResultReceiver.this.new ResultDelivery(resultCode, resultData));
                } else {
                    ResultReceiver.this.onReceiveResult(resultCode, resultData);
                }
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronizing means concurrent writes create at most one stub, so every parcel written
        // from this receiver carries the same binder.
        synchronized (this) {
            if (this.listener == null) {
                this.listener = new ReceiverStub();
            }
            dest.writeStrongBinder(listener.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }
        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
