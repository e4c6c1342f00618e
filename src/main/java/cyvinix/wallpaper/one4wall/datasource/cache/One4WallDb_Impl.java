/*
 * Concrete database that builds the SQLite open helper from a given configuration and tracks
 * changes to the wallpaper, category and collection tables. It reports no type converters and no
 * auto-migrations. Each DAO accessor creates its DAO at most once, under a lock on the database,
 * and returns that same instance afterwards.
 */
package cyvinix.wallpaper.one4wall.datasource.cache;

import ai.CategoryDao;
import ai.CollectionDao;
import ai.WallpaperDao;

import android.content.Context;

import d5.DatabaseConfiguration;
import d5.InvalidationTracker;
import d5.RoomOpenHelper;

import h5.OpenHelperConfiguration;
import h5.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r5.OpenHelperCallback;

public final class One4WallDb_Impl extends One4WallDb {
    /**
     * Each DAO field stays null until its accessor first runs. They are volatile so that a reader
     * outside the lock sees a fully built instance.
     */
    public volatile WallpaperDao _wallpaperDao;

    public volatile CategoryDao _categoryDao;

    public volatile CollectionDao _collectionDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The open helper wraps this database with a callback and two hash strings. It goes into
        // the SQLite configuration with the config's context and name, and the configured factory
        // builds the final helper from that.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new OpenHelperCallback(this, 3, 1),
                "193eeab26d56aac6bac925f3c22fa555", "ce066104d26643a8c2552c1bf566f1bb");
        final Context context = config.context;
        final OpenHelperConfiguration _sqliteConfig =
                new OpenHelperConfiguration(context, config.name, _openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these three tables are watched; the empty maps mean no shadow tables and no views
        // depend on them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallpaper", "category", "collection");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // Each DAO maps to an empty list, so none needs a type converter supplied at build time.
        _typeConvertersMap.put(WallpaperDao.class, Collections.emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final WallpaperDao wallpaperDao() {
        if (_wallpaperDao != null) {
            return _wallpaperDao;
        } else {
            // Second check under the lock: if two threads both saw null, only the first creates
            // the DAO and the second returns that one.
            synchronized(this) {
                if(_wallpaperDao == null) {
                    _wallpaperDao = new WallpaperDao(this);
                }
                return _wallpaperDao;
            }
        }
    }

    @Override
    public final CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public final CollectionDao collectionDao() {
        if (_collectionDao != null) {
            return _collectionDao;
        } else {
            synchronized(this) {
                if(_collectionDao == null) {
                    _collectionDao = new CollectionDao(this);
                }
                return _collectionDao;
            }
        }
    }
}
