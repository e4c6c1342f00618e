/*
 * Declares the database as an abstract base whose three accessors each hand out one DAO:
 * wallpapers, categories and collections.
 */
package cyvinix.wallpaper.one4wall.datasource.cache;

import ai.CategoryDao;
import ai.CollectionDao;
import ai.WallpaperDao;

import d5.RoomDatabase;

public abstract class One4WallDb extends RoomDatabase {
    public abstract WallpaperDao wallpaperDao();

    public abstract CategoryDao categoryDao();

    public abstract CollectionDao collectionDao();
}
