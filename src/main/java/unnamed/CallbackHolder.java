/*
 * Holds the binder callback that OperationDispatcher forwards into each RemoteService request.
 */
package unnamed;

import android.os.IBinder;

public final class CallbackHolder {
    public final IBinder callback;

    public CallbackHolder(IBinder callback) {
        this.callback = callback;
    }
}
