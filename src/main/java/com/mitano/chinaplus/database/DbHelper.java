/*
 * Single shared wrapper around an xUtils DbManager for the "ChinaPlusDB" database at schema
 * version 2. openDatabase must run before any other method, because each one uses db and would
 * throw NullPointerException while it is still null. Every data method catches DbException, prints
 * it and returns a fallback (null, false or 0) or does nothing instead of throwing.
 */
package com.mitano.chinaplus.database;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * SQLite database wrapper class.
 */
public class DbHelper implements DbManager.DbUpgradeListener {

    private static DbHelper instance = null;
    private DbManager db;

    private DbHelper() {
    }

    /**
     * The whole method is synchronized, so only one thread at a time can reach the creation step.
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    public void openDatabase() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("ChinaPlusDB")
                .setDbVersion(2)
                .setDbUpgradeListener(this);

        // Calling openDatabase again replaces db with the manager returned for the same config.
        db = x.getDb(daoConfig);
    }

    public <T> void deleteWhere(Class<T> tClass, String where, String equals, Object what) {
        try {
            db.delete(tClass, WhereBuilder.b(where, equals, what));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row matches and when the query fails, so callers cannot tell the
     * two apart.
     */
    public <T> T findFirstWhere(Class<T> tClass, String where, String equals, Object what) {
        try {
            return db.selector(tClass).where(where, equals, what).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed query also returns false, the same as no match.
     */
    public <T> boolean existsWhere(Class<T> tClass, String where, String equals, Object what) {
        try {
            return db.selector(tClass).where(where, equals, what).findFirst() != null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public <T>List<T> findAll(Class<T> tClass) {
        try {
            return db.selector(tClass).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            // On failure callers get null rather than an empty list.
            return null;
        }
    }

    public void save(Object o) {
        try {
            db.save(o);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public <T> void deleteAll(Class<T> tClass) {
        try {
            db.delete(tClass);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public <T> long count2(Class<T> tClass) {
        try {
            return db.selector(tClass).count();
        } catch (DbException e) {
            e.printStackTrace();
            // A failed count returns 0, the same as an empty table.
            return 0;
        }
    }

    /**
     * No migration steps run here when the stored version is older than 2.
     */
    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {}
}
