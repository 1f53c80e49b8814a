package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdkaddyApplication.class)
public class ComponentInjectionTest {

    @Test
    public void applicationComponentInjectsTheSplashAndItsViewModel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.appPreferences);
        assertNotNull(splash.userProfileDao);
        assertNotNull(splash.brandDao);
        assertSame(splash.appPreferences, splash.viewModel.appPreferences);
        assertNotNull(splash.viewModel.brandDao);
    }
}
