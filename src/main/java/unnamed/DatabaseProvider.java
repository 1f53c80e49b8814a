/*
 * Keeps one process-wide holder and, inside it, one Room database tied to the application context
 * it was built with. getInstance creates the holder lazily with double-checked locking, and
 * getDatabase rebuilds the database whenever a different application context arrives. The instance
 * and database fields are read without a lock on the fast path, which is why they are volatile.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.melremex.admenotapp.db.AdKaddyDatabase;

/**
 * Holds the app's one Room database, built on first use over the application context. Callers
 * read it on their own thread, the main thread included, as the DAO calls in the screens do. A
 * schema of another version is dropped and built anew (the cache is refilled from the server).
 * get, getContainer and instance are the callers' other names for getInstance; provideDatabase,
 * database, getRepositories, provideRepository, getUserComponent and getUserId for getDatabase.
 */
public class DatabaseProvider {

    /**
     * This is the file name Room opens, so changing it makes the app open a new, empty database.
     */
    public static final String DATABASE_NAME = "adkaddy_database";

    private static volatile DatabaseProvider instance;

    private volatile AdKaddyDatabase database;
    private Context applicationContext;

    /**
     * The context argument is not used, so every caller gets the same holder.
     */
    public static DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                // The field is checked again under the lock, so two threads that both saw null
                // create only one holder.
                if (instance == null) {
                    instance = new DatabaseProvider();
                }
            }
        }
        return instance;
    }

    public static DatabaseProvider get(Context context) {
        return getInstance(context);
    }

    public static DatabaseProvider getContainer(Context context) {
        return getInstance(context);
    }

    public static DatabaseProvider instance(Context context) {
        return getInstance(context);
    }

    /**
     * A new application context (a new process, or a new test application) gets its own database.
     */
    public AdKaddyDatabase getDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        // Application contexts are compared by identity, and while the same one comes on every
        // call the first database is kept.
        if (database == null || applicationContext != appContext) {
            synchronized (this) {
                // The check is repeated under the lock so that concurrent first callers build the
                // database only once.
                if (database == null || applicationContext != appContext) {
                    applicationContext = appContext;
                    database = Room.databaseBuilder(appContext, AdKaddyDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }

    public AdKaddyDatabase provideDatabase(Context context) {
        return getDatabase(context);
    }

    public AdKaddyDatabase database(Context context) {
        return getDatabase(context);
    }

    public AdKaddyDatabase getRepositories(Context context) {
        return getDatabase(context);
    }

    public AdKaddyDatabase provideRepository(Context context) {
        return getDatabase(context);
    }

    public AdKaddyDatabase getUserComponent(Context context) {
        return getDatabase(context);
    }

    public AdKaddyDatabase getUserId(Context context) {
        return getDatabase(context);
    }
}
