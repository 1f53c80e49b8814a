/*
 * Asks the module for the database, and Dagger's checkNotNullFromProvides throws
 * NullPointerException rather than passing on a null result.
 */
package unnamed;

import android.content.Context;

import com.melremex.admenotapp.db.AdKaddyDatabase;

import dagger.internal.Preconditions;

/**
 * The component's factory of the database.
 */
public final class DatabaseFactory {

    private DatabaseFactory() {
    }

    public static AdKaddyDatabase provideDatabase(DatabaseModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
    }
}
