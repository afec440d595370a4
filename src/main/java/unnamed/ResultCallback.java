/*
 * Sends to a RemoteService under a message id; it may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResultCallback {
    void dispatch(RemoteService service, int messageId) throws RemoteException;
}
