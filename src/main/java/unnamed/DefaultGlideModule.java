package unnamed;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing, so AppGlideModule's behaviour applies unchanged.
 */
public class DefaultGlideModule extends AppGlideModule { }
