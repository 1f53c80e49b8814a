/*
 * Declares a Binder interface for asking another component to act on mails: single actions,
 * batches, status, updates, details, counts and sync. Every call passes Bundles, takes a callback
 * and may throw RemoteException when the remote call fails; requests are keyed by an id, or by a
 * uri for detail and count.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteMailService extends IInterface {

    void requestMailAction(String id, Bundle action, Bundle options, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailBatch(String id, List<Bundle> actions, Bundle options, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailStatus(String id, Bundle status, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailUpdate(String id, Bundle update, Bundle options, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailDetail(String uri, Bundle queryParams, Bundle rawData, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailCount(String uri, Bundle queryParams, RemoteMailServiceCallback callback) throws RemoteException;

    void requestMailSync(String id, Bundle content, Bundle options, RemoteMailServiceCallback callback) throws RemoteException;
}
