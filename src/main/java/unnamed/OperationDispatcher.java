/*
 * Holds a callback holder, session id, flags and an operation code, then on dispatch forwards them
 * with the caller's message id to one of three RemoteService calls.
 */
package unnamed;

import android.os.RemoteException;

public final class OperationDispatcher implements ResultCallback {
    public final int operation;
    public final CallbackHolder holder;
    public final int sessionId;
    public final int flags;

    public OperationDispatcher(CallbackHolder holder, int sessionId, int flags, int operation) {
        this.operation = operation;
        this.holder = holder;
        this.sessionId = sessionId;
        this.flags = flags;
    }

    @Override
    public final void dispatch(RemoteService service, int messageId) throws RemoteException {
        // The operation code selects which remote call is made
        switch (operation) {
            case 0:
                // The holder's callback field is read at dispatch time, not at construction.
                service.sendPrimaryRequest(holder.callback, messageId, sessionId, flags);
                return;
            case 1:
                service.sendSecondaryRequest(holder.callback, messageId, sessionId, flags);
                return;
            // Any other code, including negative values, falls through to the default request.
            default:
                service.sendDefaultRequest(holder.callback, messageId, sessionId, flags);
        }
    }
}
