package unnamed;

import android.os.IInterface;

/** The binder through which a {@link RemoteEventService} answers. */
public interface RemoteEventListener extends IInterface {
}
