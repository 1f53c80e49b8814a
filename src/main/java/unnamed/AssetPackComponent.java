/*
 * Component interface with one member-injection method per Play Core asset-pack service, through
 * which each service's fields are filled.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

/** Injects the asset-pack services with what they need. */
public interface AssetPackComponent {
    void injectForegroundService(ExtractionForegroundService extractionForegroundService);

    void injectExtractionService(AssetPackExtractionService assetPackExtractionService);
}
