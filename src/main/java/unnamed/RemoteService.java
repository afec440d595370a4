/*
 * Three request kinds share one signature: binder callback, message id, session id and flags.
 * OperationDispatcherTest shows operation codes 0, 1 and 2 selecting primary, secondary and
 * default.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

// The remote side, in another process
public interface RemoteService {
    void sendPrimaryRequest(IBinder callback, int messageId, int sessionId, int flags) throws RemoteException;

    void sendSecondaryRequest(IBinder callback, int messageId, int sessionId, int flags) throws RemoteException;

    void sendDefaultRequest(IBinder callback, int messageId, int sessionId, int flags) throws RemoteException;
}
