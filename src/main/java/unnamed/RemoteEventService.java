package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for registering a listener and sending event bundles across process boundaries;
 * either call may throw RemoteException.
 */
public interface RemoteEventService extends IInterface {
    void registerListener(RemoteEventListener listener) throws RemoteException;
    void sendEvent(Bundle eventData, RemoteEventListener listener) throws RemoteException;
}
