/*
 * Defines the SQLite schema of five tables and ties it to Room. createOpenHelper gives Room an
 * open callback that creates, drops, opens and checks the tables. createInvalidationTracker lists
 * the tables whose writes Room reports to observers, and each DAO getter builds its DAO once
 * against this database. On every open, Room compares the stored identity hash, and after
 * migrations it compares the live columns with the expected ones, failing on any difference. Table
 * and column names here must match the entities and the DAO queries exactly.
 */
package com.melremex.admenotapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao_Impl;
import com.melremex.admenotapp.data.cache.dao.ImageDetailsDao;
import com.melremex.admenotapp.data.cache.dao.ImageDetailsDao_Impl;
import com.melremex.admenotapp.data.cache.dao.TimeStampPointerDao;
import com.melremex.admenotapp.data.cache.dao.TimeStampPointerDao_Impl;
import com.melremex.admenotapp.data.mail.dao.EmailDao;
import com.melremex.admenotapp.data.mail.dao.EmailDao_Impl;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.data.profile.UserProfileDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class that Room's runtime loads by name (AdKaddyDatabase + "_Impl"), in the form
 * Room 2.3.0 generates: the schema of the five entities at version 23, its check on open, and
 * one lazily made DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdKaddyDatabase_Impl extends AdKaddyDatabase {
  // volatile so that a DAO assigned inside a getter's synchronized block is seen fully built by
  // threads reading it without the lock; each field stays null until its getter first runs.
  private volatile UserProfileDao _userProfileDao;

  private volatile BrandDao _brandDao;

  private volatile EmailDao _emailDao;

  private volatile ImageDetailsDao _imageDetailsDao;

  private volatile TimeStampPointerDao _timeStampPointerDao;

  // Room calls this once when the database object is built. The returned helper opens the file on
  // first access, and only then do the delegate's callbacks run.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The file's stored version is compared with 23. A lower stored version makes Room run
    // migrations or, where destructive fallback is allowed, dropAllTables then createAllTables.
    // The two hash strings after the delegate are the identity hash this schema writes to
    // room_master_table and a second hash Room also accepts. A stored hash matching neither makes
    // the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs for a new file and again after dropAllTables. Primitive fields get NOT NULL;
        // booleans are INTEGER, doubles REAL, and Strings and converted arrays TEXT. IF NOT EXISTS
        // keeps a table that is already present from stopping the rest.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_table` (`user_id` INTEGER NOT NULL, `login` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `imageUrl` TEXT, `activated` INTEGER NOT NULL, `langKey` TEXT, `createdBy` TEXT, `createdDate` TEXT, `lastModifiedBy` TEXT, `lastModifiedDate` TEXT, `authorities` TEXT, `gender` TEXT, `birthDate` TEXT, `initialBrandsSelected` INTEGER NOT NULL, `brandNeeded` INTEGER NOT NULL, `zipCode` TEXT, `password` TEXT, `featureFlags` TEXT, `emailVerified` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // pk is an AUTOINCREMENT key, so SQLite never reuses a deleted row's number, while
        // brand_id is a plain column without an index. Order is backquoted because ORDER is an SQL
        // keyword, and any query naming the column needs the same quoting. marketing, Order and
        // tracking hold JSON text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brands_table` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brand_id` INTEGER NOT NULL, `name` TEXT, `logoUrl` TEXT, `brandUrl` TEXT, `emailCount` INTEGER NOT NULL, `trashCount` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `marketing` TEXT, `Order` TEXT, `tracking` TEXT, `newBrand` INTEGER NOT NULL, `favouriteBrand` INTEGER NOT NULL, `autoReadDays` INTEGER NOT NULL)");
        // id is a primary key without AUTOINCREMENT, so each row keeps the id it was inserted
        // with. is_liked_email and isLikedEmail are two separate columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emails_table` (`id` INTEGER NOT NULL, `from` TEXT, `subject` TEXT, `emailPreview` TEXT, `epochTimestamp` REAL NOT NULL, `state` TEXT, `stateChangeTimestamp` TEXT, `classification` TEXT, `recipient` TEXT, `feedId` INTEGER NOT NULL, `recommendation` TEXT, `userId` INTEGER NOT NULL, `savedOn` TEXT, `userCollectionId` INTEGER NOT NULL, `collectionName` TEXT, `is_liked_email` INTEGER NOT NULL, `hasRecommended` INTEGER NOT NULL, `hasSaved` INTEGER NOT NULL, `brandId` INTEGER NOT NULL, `brandName` TEXT, `brandUrl` TEXT, `feedImage` TEXT, `isLikedEmail` INTEGER NOT NULL, `emailReplied` INTEGER NOT NULL, `messageId` TEXT, `brandReplied` INTEGER NOT NULL, `emailDrip` INTEGER NOT NULL, `isEmailContentSaved` INTEGER NOT NULL, `isTemp` INTEGER NOT NULL, `isTempDelete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_details` (`id` INTEGER NOT NULL, `name` TEXT, `epochTimestamp` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Four REAL NOT NULL pointer columns; nothing in the schema limits the table to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pointer_table` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startPointer` REAL NOT NULL, `endPointer` REAL NOT NULL, `startPointerSaved` REAL NOT NULL, `endPointerSaved` REAL NOT NULL)");
        // room_master_table holds a single row at a fixed id, so INSERT OR REPLACE overwrites the
        // identity hash instead of adding rows. Room reads this row back on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash given to RoomOpenHelper, or every open after
        // creation fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f7d45da7d715e94eba569a9fd3fe0bc')");
      }

      // Room uses this when it falls back to destructive migration. It drops the five entity
      // tables but not room_master_table, whose hash createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_table`");
        _db.execSQL("DROP TABLE IF EXISTS `brands_table`");
        _db.execSQL("DROP TABLE IF EXISTS `emails_table`");
        _db.execSQL("DROP TABLE IF EXISTS `image_details`");
        _db.execSQL("DROP TABLE IF EXISTS `pointer_table`");
        // mCallbacks is null when no callback was added to the builder. Each callback gets
        // onDestructiveMigration after the drops and before createAllTables rebuilds the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks see the empty tables and can write
      // into them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase is set before the invalidation tracker is set up on this
      // connection, and user callbacks run last, once the tracker is in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run; onPostMigrate recreates none,
      // since no table here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table and compares it with TableInfo.read of the
      // actual file, one table at a time. The first mismatch returns false with an Expected/Found
      // message naming the table and its entity class, and later tables go unchecked. Room calls
      // this after running migrations, so a migration that leaves any column's type, nullness or
      // key position off fails here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserProfileTable = new HashMap<String, TableInfo.Column>(21);
        // Column arguments are name, SQL type, NOT NULL, position in the primary key (0 for none)
        // and default value. For example, user_id with INTEGER, true, 1 is a NOT NULL integer that
        // is the first and only key column. The map's capacity of 21 is the column count.
        _columnsUserProfileTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("activated", new TableInfo.Column("activated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("langKey", new TableInfo.Column("langKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("lastModifiedBy", new TableInfo.Column("lastModifiedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT and nullable, because the String[] field is stored through the array converter
        // rather than as a native SQLite type.
        _columnsUserProfileTable.put("authorities", new TableInfo.Column("authorities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("initialBrandsSelected", new TableInfo.Column("initialBrandsSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("brandNeeded", new TableInfo.Column("brandNeeded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("featureFlags", new TableInfo.Column("featureFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileTable.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileTable = new TableInfo("user_profile_table", _columnsUserProfileTable, _foreignKeysUserProfileTable, _indicesUserProfileTable);
        // Reads the table's actual columns, foreign keys and indices from SQLite; a missing table
        // reads as having no columns and so fails the comparison.
        final TableInfo _existingUserProfileTable = TableInfo.read(_db, "user_profile_table");
        if (! _infoUserProfileTable.equals(_existingUserProfileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_table(com.melremex.admenotapp.data.profile.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfileTable + "\n"
                  + " Found:\n" + _existingUserProfileTable);
        }

        // 14 columns, with pk at key position 1. The empty index set means no index is expected,
        // so an index added in SQL without changing that set fails validation.
        final HashMap<String, TableInfo.Column> _columnsBrandsTable = new HashMap<String, TableInfo.Column>(14);
        _columnsBrandsTable.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("brandUrl", new TableInfo.Column("brandUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("emailCount", new TableInfo.Column("emailCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("trashCount", new TableInfo.Column("trashCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("marketing", new TableInfo.Column("marketing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both the map key and the name are Order, with this exact case, and the comparison uses
        // these names.
        _columnsBrandsTable.put("Order", new TableInfo.Column("Order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("tracking", new TableInfo.Column("tracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("newBrand", new TableInfo.Column("newBrand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("favouriteBrand", new TableInfo.Column("favouriteBrand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandsTable.put("autoReadDays", new TableInfo.Column("autoReadDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandsTable = new TableInfo("brands_table", _columnsBrandsTable, _foreignKeysBrandsTable, _indicesBrandsTable);
        final TableInfo _existingBrandsTable = TableInfo.read(_db, "brands_table");
        if (! _infoBrandsTable.equals(_existingBrandsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "brands_table(com.melremex.admenotapp.data.adboxbrand.AdBoxBrands).\n"
                  + " Expected:\n" + _infoBrandsTable + "\n"
                  + " Found:\n" + _existingBrandsTable);
        }

        final HashMap<String, TableInfo.Column> _columnsEmailsTable = new HashMap<String, TableInfo.Column>(30);
        _columnsEmailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("emailPreview", new TableInfo.Column("emailPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("epochTimestamp", new TableInfo.Column("epochTimestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("stateChangeTimestamp", new TableInfo.Column("stateChangeTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("classification", new TableInfo.Column("classification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("recommendation", new TableInfo.Column("recommendation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("savedOn", new TableInfo.Column("savedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("userCollectionId", new TableInfo.Column("userCollectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("collectionName", new TableInfo.Column("collectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("is_liked_email", new TableInfo.Column("is_liked_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("hasRecommended", new TableInfo.Column("hasRecommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("hasSaved", new TableInfo.Column("hasSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("brandId", new TableInfo.Column("brandId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("brandUrl", new TableInfo.Column("brandUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("feedImage", new TableInfo.Column("feedImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("isLikedEmail", new TableInfo.Column("isLikedEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("emailReplied", new TableInfo.Column("emailReplied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("brandReplied", new TableInfo.Column("brandReplied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("emailDrip", new TableInfo.Column("emailDrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("isEmailContentSaved", new TableInfo.Column("isEmailContentSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("isTemp", new TableInfo.Column("isTemp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailsTable.put("isTempDelete", new TableInfo.Column("isTempDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailsTable = new TableInfo("emails_table", _columnsEmailsTable, _foreignKeysEmailsTable, _indicesEmailsTable);
        final TableInfo _existingEmailsTable = TableInfo.read(_db, "emails_table");
        if (! _infoEmailsTable.equals(_existingEmailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "emails_table(com.melremex.admenotapp.data.mail.MailHeader).\n"
                  + " Expected:\n" + _infoEmailsTable + "\n"
                  + " Found:\n" + _existingEmailsTable);
        }

        final HashMap<String, TableInfo.Column> _columnsImageDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsImageDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetails.put("epochTimestamp", new TableInfo.Column("epochTimestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageDetails = new TableInfo("image_details", _columnsImageDetails, _foreignKeysImageDetails, _indicesImageDetails);
        final TableInfo _existingImageDetails = TableInfo.read(_db, "image_details");
        if (! _infoImageDetails.equals(_existingImageDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "image_details(com.melremex.admenotapp.data.cache.image.ImageDetails).\n"
                  + " Expected:\n" + _infoImageDetails + "\n"
                  + " Found:\n" + _existingImageDetails);
        }

        final HashMap<String, TableInfo.Column> _columnsPointerTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPointerTable.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointerTable.put("startPointer", new TableInfo.Column("startPointer", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointerTable.put("endPointer", new TableInfo.Column("endPointer", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointerTable.put("startPointerSaved", new TableInfo.Column("startPointerSaved", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointerTable.put("endPointerSaved", new TableInfo.Column("endPointerSaved", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointerTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointerTable = new TableInfo("pointer_table", _columnsPointerTable, _foreignKeysPointerTable, _indicesPointerTable);
        final TableInfo _existingPointerTable = TableInfo.read(_db, "pointer_table");
        if (! _infoPointerTable.equals(_existingPointerTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pointer_table(com.melremex.admenotapp.data.cache.TimeStampPointer).\n"
                  + " Expected:\n" + _infoPointerTable + "\n"
                  + " Found:\n" + _existingPointerTable);
        }
        // Reached only when all five tables match; a true result lets the open go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2f7d45da7d715e94eba569a9fd3fe0bc", "622cd216c297115e77060aed10fbab49");
    // Takes the file name from the builder's configuration, where null gives an in-memory
    // database, and uses this RoomOpenHelper as the callback, so create, upgrade and open events
    // all reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration makes the real helper; a custom factory set on the
    // builder replaces the default framework SQLite one.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the five tables whose changes the tracker reports to observers such as LiveData queries.
  // The empty maps mean there are no FTS shadow tables and no views. A table left out of this list
  // never notifies its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile_table","brands_table","emails_table","image_details","pointer_table");
  }

  // Empties every table in one transaction, so a failure partway keeps all rows, while the table
  // definitions and room_master_table stay. Afterwards it checkpoints the write-ahead log and
  // vacuums to return freed pages to the file system.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's beginTransaction also syncs the invalidation tracker, so observers learn of the
      // deletes once the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_profile_table`");
      _db.execSQL("DELETE FROM `brands_table`");
      _db.execSQL("DELETE FROM `emails_table`");
      _db.execSQL("DELETE FROM `image_details`");
      _db.execSQL("DELETE FROM `pointer_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally after endTransaction, so it runs even when a delete failed. The FULL
      // checkpoint copies the write-ahead log into the main file so VACUUM can shrink it, and the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when clearAllTables was
      // called within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO needs a @ProvidedTypeConverter: the converters are static and called directly.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserProfileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BrandDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EmailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ImageDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimeStampPointerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read returns an already built DAO without locking,
  // and the synchronized block checks again so two threads racing on the first call still make one
  // instance. All five getters lock on this database object.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have set the field between the
        // first null test and entering the block.
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  @Override
  public BrandDao brandDao() {
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDao_Impl(this);
        }
        return _brandDao;
      }
    }
  }

  @Override
  public EmailDao emailDao() {
    if (_emailDao != null) {
      return _emailDao;
    } else {
      synchronized(this) {
        if(_emailDao == null) {
          _emailDao = new EmailDao_Impl(this);
        }
        return _emailDao;
      }
    }
  }

  @Override
  public ImageDetailsDao imageDetailsDao() {
    if (_imageDetailsDao != null) {
      return _imageDetailsDao;
    } else {
      synchronized(this) {
        if(_imageDetailsDao == null) {
          _imageDetailsDao = new ImageDetailsDao_Impl(this);
        }
        return _imageDetailsDao;
      }
    }
  }

  @Override
  public TimeStampPointerDao timeStampPointerDao() {
    if (_timeStampPointerDao != null) {
      return _timeStampPointerDao;
    } else {
      synchronized(this) {
        if(_timeStampPointerDao == null) {
          _timeStampPointerDao = new TimeStampPointerDao_Impl(this);
        }
        return _timeStampPointerDao;
      }
    }
  }
}
