/*
 * Asks the module for the DAO built on the given database and passes it through Dagger's
 * checkNotNullFromProvides, which throws if the module returned null.
 */
package unnamed;

import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import dagger.internal.Preconditions;

/**
 * The component's factory of the user profile DAO.
 */
public final class UserProfileDaoFactory {

    private UserProfileDaoFactory() {
    }

    public static UserProfileDao provideUserProfileDao(DatabaseModule module, AdKaddyDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideUserProfileDao(database));
    }
}
