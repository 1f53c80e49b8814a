/*
 * Supplies the Room database through DatabaseProvider's singleton and takes each DAO from a
 * database passed in, so every DAO belongs to whichever database the component hands it.
 */
package unnamed;

import android.content.Context;

import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.db.AdKaddyDatabase;

/**
 * Gives the component the app's one database (the one DatabaseProvider holds) and its DAOs.
 */
public final class DatabaseModule {

    public AdKaddyDatabase provideDatabase(Context context) {
        return DatabaseProvider.getInstance(context).getDatabase(context);
    }

    public BrandDao provideBrandDao(AdKaddyDatabase database) {
        return database.brandDao();
    }

    public UserProfileDao provideUserProfileDao(AdKaddyDatabase database) {
        return database.userProfileDao();
    }
}
