/*
 * Static provider that asks the database module for the brand DAO and throws a
 * NullPointerException if the module returns null.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import dagger.internal.Preconditions;

/**
 * The component's factory of the brand DAO.
 */
public final class BrandDaoFactory {

    private BrandDaoFactory() {
    }

    public static BrandDao provideBrandDao(DatabaseModule module, AdKaddyDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideBrandDao(database));
    }
}
