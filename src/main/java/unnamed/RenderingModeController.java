/*
 * Clears a wireframe-style rendering mode from DeviceInfoProvider when the caller is not in power
 * mode.
 */
package unnamed;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

/**
 * Resets the wireframe and blueprint rendering modes for users who are not POWER users.
 */
public final class RenderingModeController {
    public static final RenderingModeController INSTANCE = new RenderingModeController();

    public final void applyRenderingMode(boolean isPowerMode) {
        final String renderingMode = DeviceInfoProvider.getRenderingMode();

        // With mode blueprint and isPowerMode false, the mode is logged and reset to null; with
        // the same mode and isPowerMode true, it is left as is.
        if (!isPowerMode && isWireframeMode(renderingMode)) {
            Logger3.log(LogAspect.PUBLIC, "RenderingMode", "Only POWER users can change rendering mode!");
            DeviceInfoProvider.INSTANCE.setRenderingMode(null);
        }
    }

    public final boolean isWireframeMode(String mode) {
        return Checks.areEqual(mode, "wireframe") || Checks.areEqual(mode, "blueprint") || Checks.areEqual(mode, "icon_blueprint");
    }
}
