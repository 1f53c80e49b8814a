/*
 * Builds AppComponent from an AppModule over the test application. Injecting an
 * AssetPackExtractionService must leave its a non-null, with a packState that is the very object
 * the component's packStateProvider gives. The session provider must yield a BundleLoader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ProviderGraphTest {

    @Test
    public void componentInjectsTheExtractionServiceAndSharesItsPackState() {
        AppComponent component = new AppComponent(new AppModule(RuntimeEnvironment.getApplication()));
        AssetPackExtractionService service = new AssetPackExtractionService();

        component.injectExtractionService(service);

        assertNotNull(service.a);
        // assertSame tests identity, so the service and the component must share one pack state
        // object, not equal copies.
        assertSame(component.packStateProvider.get(), service.a.packState);
        // the store's service is chosen when no local testing folder exists
        assertEquals(BundleLoader.class, component.sessionProvider.get().getClass());
    }
}
