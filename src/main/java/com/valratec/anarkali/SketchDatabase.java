/*
 * Keeps favourite sketches in a single SQLite table whose rows pair a sketch id with a sketch
 * position under an autoincrement key. Each operation has its own open and close: open() builds a
 * new DatabaseHelper, which creates the table on first use, then one statement runs and the
 * connection is closed. The two query methods return cursors moved to their first row when they
 * have any.
 */
package com.valratec.anarkali;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SketchDatabase {

    private static final String DATABASE_NAME = "Sketch.db";
    private static final int DATABASE_VERSION = 1;
    static final String FAVORITE_SKETCH_MASTER = "favorite_sketch_master";
    static final String SKETCH_POSITION = "sketch_position";
    /**
     * FAVORITE_SKETCH_ID and SKETCH_ID are declared below. Naming them through the class lets this
     * forward reference compile, and because they are constant strings their values are already in
     * place.
     */
    private static final String CREATE_TABLE_FAVORITE = "CREATE TABLE IF NOT EXISTS " + FAVORITE_SKETCH_MASTER + " (" +
            SketchDatabase.FAVORITE_SKETCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SketchDatabase.SKETCH_ID + " INTEGER, " +
            SketchDatabase.SKETCH_POSITION + " INTEGER" +
            ");";
    private static final String FAVORITE_SKETCH_ID = "favorite_sketch_id";
    private static final String SKETCH_ID = "sketch_id";
    private SQLiteDatabase sqLiteDb;
    private final Context context;

    SketchDatabase(Context mContext) {
        this.context = mContext;
    }

    private void open() throws SQLException {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        sqLiteDb = dbHelper.getWritableDatabase();
        // On the same helper this returns the database just opened for writing, so the reference
        // still points at a writable connection.
        sqLiteDb = dbHelper.getReadableDatabase();

        if (!sqLiteDb.isReadOnly()) {
            sqLiteDb.execSQL("PRAGMA foreign_keys=ON;");
        }
    }


    private void close() {
        // Guards against close() being called without a prior open and against closing twice.
        if (sqLiteDb != null && sqLiteDb.isOpen()) {
            sqLiteDb.close();
        }
    }

    void insertData(String table, ContentValues iValue) {
        open();
        sqLiteDb.insert(table, null, iValue);
        close();
    }

    public boolean updateRowData(String table, ContentValues iValue,
                                 String whereClause, String[] whereArgs) {
        open();
        sqLiteDb.update(table, iValue, whereClause, whereArgs);
        close();
        // Returns true whatever update() reports, so callers cannot learn how many rows changed.
        return true;
    }

    void deleteRowData(String table, String whereClause,
                       String[] whereArgs) {
        open();
        sqLiteDb.delete(table, whereClause, whereArgs);
        close();
    }

    Cursor getAllFavouriteSketches() {
        open();
        String strRowQuery = "SELECT * FROM " + FAVORITE_SKETCH_MASTER;
        Cursor cursor = sqLiteDb.rawQuery(strRowQuery, null);
        // When the table is empty the cursor is left before its first row, so callers need to
        // check getCount() before reading.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        close();
        return cursor;
    }

    /**
     * id is matched against sketch_position, not sketch_id. Although it is quoted as text, for
     * example '5', the column's INTEGER affinity converts it to 5, so the match still works.
     */
    Cursor getFavouriteSketch(int id) {
        open();
        String strRowQuery = "SELECT * FROM " + FAVORITE_SKETCH_MASTER + " WHERE "
                + SKETCH_POSITION + " ='" + id + "'";
        Cursor cursor = sqLiteDb.rawQuery(strRowQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        close();
        return cursor;
    }



    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDb) {
            sqLiteDb.execSQL(CREATE_TABLE_FAVORITE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDb, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                // Raising DATABASE_VERSION drops the table and every stored favourite before
                // recreating it empty.
                sqLiteDb.execSQL("DROP TABLE IF EXISTS " + FAVORITE_SKETCH_MASTER);
                onCreate(sqLiteDb);
            }
        }
    }
}
