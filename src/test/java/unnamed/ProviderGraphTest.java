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
    public void cachedProviderMakesItsValueOnce() {
        AtomicInteger made = new AtomicInteger();
        ResultSupplier<Object> cached = Providers.cached((ResultSupplier<Object>) () -> {
            made.incrementAndGet();
            return new Object();
        });

        assertSame(cached.get(), cached.get());
        assertEquals(1, made.get());
        assertSame(cached, Providers.cached(cached));
    }

    @Test
    public void delegateFactoryIsSetOnceAndNeededBeforeUse() {
        DelegateFactory<String> factory = new DelegateFactory<>();
        try {
            factory.get();
            fail("get before setDelegate must throw");
        } catch (IllegalStateException expected) {
        }
        DelegateFactory.setDelegate(factory, () -> "value");
        assertEquals("value", factory.get());
        try {
            DelegateFactory.setDelegate(factory, () -> "other");
            fail("a second delegate must be refused");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void componentInjectsTheExtractionServiceAndSharesItsPackState() {
        AppComponent component = new AppComponent(new AppModule(RuntimeEnvironment.getApplication()));
        AssetPackExtractionService service = new AssetPackExtractionService();

        component.injectExtractionService(service);

        assertNotNull(service.a);
        assertSame(component.packStateProvider.get(), service.a.packState);
        // the store's service is chosen when no local testing folder exists
        assertEquals(BundleLoader.class, component.sessionProvider.get().getClass());
    }
}
