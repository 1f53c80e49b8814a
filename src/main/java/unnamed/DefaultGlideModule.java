/*
 * Empty Glide app module, leaving Glide's configuration at its defaults.
 */
package unnamed;

import com.bumptech.glide.module.AppGlideModule;

public class DefaultGlideModule extends AppGlideModule { }
