/*
 * Migrates one greenDAO table by renaming it to a _TEMP copy and recreating it through the DAO's
 * static createTable. The rows are then copied back for the column names both schemas share, and
 * the copy is dropped. The table name and column list come from a DaoConfig built for the DAO
 * class.
 */
package com.talvotra;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds a chat table in its current schema on a database upgrade, keeping the rows of every
 * column the old and the new table share.
 */
public class MigrationHelper {

    /**
     * Holds no state, so one shared instance serves every upgrade.
     */
    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The message, roster and recent entry points all run the same rebuild.
     */
    public void upgradeMessageTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        upgradeTable(db, daoClass);
    }

    public void upgradeRosterTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        upgradeTable(db, daoClass);
    }

    public void upgradeRecentTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        upgradeTable(db, daoClass);
    }

    private void upgradeTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String table = daoConfig.tablename;
        String tempTable = table + "_TEMP";
        // Removes a copy left behind by an earlier run that stopped partway, so the rename below
        // does not fail.
        db.execSQL("DROP TABLE IF EXISTS '" + tempTable + "'");
        db.execSQL("ALTER TABLE '" + table + "' RENAME TO '" + tempTable + "'");
        try {
            // Calls the DAO's static createTable with ifNotExists false, so the new table must not
            // already exist. The rename has made sure of that.
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            // The old rows then remain only in the _TEMP table.
            throw new IllegalStateException("Cannot create table " + table, e);
        }
        List<String> oldColumns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info('" + tempTable + "')", null);
        try {
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        List<String> kept = new ArrayList<>(Arrays.asList(daoConfig.allColumns));
        // With new columns [_id, TEXT, STATUS] and old columns [_id, TEXT, TYPE], the copy keeps
        // [_id, TEXT]. STATUS takes its default value and the TYPE data is lost.
        kept.retainAll(oldColumns);
        // With no shared column, the new table stays empty.
        if (!kept.isEmpty()) {
            // Double quotes name a column; in the SELECT a single-quoted name is a string literal.
            String columns = "\"" + android.text.TextUtils.join("\",\"", kept) + "\"";
            db.execSQL("INSERT INTO '" + table + "' (" + columns + ") SELECT " + columns
                    + " FROM '" + tempTable + "'");
        }
        // Runs only after the copy, since the copied rows are read from this table.
        db.execSQL("DROP TABLE '" + tempTable + "'");
    }
}
