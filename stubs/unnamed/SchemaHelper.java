// Stand-in for the outside database library whose create callback unnamed.DatabaseCreateCallback
// is (the library and its tables are not in this project): the callback type, and createSchema,
// which marks a new database with the library's schema version.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SchemaHelper {
    public static final int SCHEMA_VERSION = 1;

    public interface DatabaseCallback {
        void onCreate(SQLiteDatabase db);
    }

    public static void createSchema(SQLiteDatabase db) {
        db.setVersion(SCHEMA_VERSION);
    }
}
