/*
 * Stateless database callback that builds the schema when the database is first created, by
 * handing the database to SchemaHelper.createSchema.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCreateCallback implements SchemaHelper.DatabaseCallback {
    public static final DatabaseCreateCallback INSTANCE = new DatabaseCreateCallback();

    /**
     * Returns the shared INSTANCE, typed as the callback interface.
     */
    public static SchemaHelper.DatabaseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SchemaHelper.createSchema(db);
    }
}
