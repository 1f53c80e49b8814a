/*
 * Either a list of result bundles arrives, or one error bundle does.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/** Receives the answer of a {@link RemoteMailService} request. */
public interface RemoteMailServiceCallback {
    void onResult(List<Bundle> data);

    void onError(Bundle error);
}
