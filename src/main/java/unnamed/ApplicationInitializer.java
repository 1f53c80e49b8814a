/*
 * Single callback that receives the application object to initialize.
 */
package unnamed;

import com.melremex.admenotapp.AdkaddyApplication;

public interface ApplicationInitializer {

    void initialize(AdkaddyApplication application);
}
