/*
 * Drives SketchDatabase against a real SQLite file in Robolectric's sandbox. The first test
 * inserts two favourites, reads them all and by position, moves one to a new position and deletes
 * the other, checking counts and values after each step. The second test reaches the private
 * nested DatabaseHelper by reflection and calls onUpgrade directly, expecting the favourites table
 * to come back empty.
 */
package com.valratec.anarkali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SketchDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The counts asserted below assume each test starts with an empty database.
     */
    private final SketchDatabase db = new SketchDatabase(context);

    /**
     * Adds one favourite row linking a sketch id to a grid position.
     */
    private void insert(int sketchId, int position) {
        ContentValues values = new ContentValues();
        values.put("sketch_id", sketchId);
        values.put(SketchDatabase.SKETCH_POSITION, position);
        db.insertData(SketchDatabase.FAVORITE_SKETCH_MASTER, values);
    }

    @Test
    public void favouritesAreStoredUpdatedAndDeletedInTheDatabaseFile() {
        insert(11, 4);
        insert(12, 7);
        // The first insert must have created the database file under the app's database directory.
        assertTrue(context.getDatabasePath("Sketch.db").exists());
        Cursor all = db.getAllFavouriteSketches();
        assertEquals(2, all.getCount());
        all.close();

        Cursor favourite = db.getFavouriteSketch(7);
        assertEquals(1, favourite.getCount());
        // The value is read without moving the cursor, so getFavouriteSketch must return a cursor
        // already placed on its first row.
        assertEquals(12, favourite.getInt(favourite.getColumnIndexOrThrow("sketch_id")));
        favourite.close();

        ContentValues moved = new ContentValues();
        moved.put(SketchDatabase.SKETCH_POSITION, 9);
        // The "?" takes "12" from the argument array; updateRowData reports true when the update
        // went through.
        assertTrue(db.updateRowData(SketchDatabase.FAVORITE_SKETCH_MASTER, moved, "sketch_id = ?", new String[]{"12"}));
        Cursor none = db.getFavouriteSketch(7);
        // Sketch 12 has left position 7, so a lookup by 7 now matches nothing, while 9 finds it.
        assertEquals(0, none.getCount());
        none.close();
        Cursor updated = db.getFavouriteSketch(9);
        assertEquals(12, updated.getInt(updated.getColumnIndexOrThrow("sketch_id")));
        updated.close();

        db.deleteRowData(SketchDatabase.FAVORITE_SKETCH_MASTER, "sketch_id = ?", new String[]{"11"});
        all = db.getAllFavouriteSketches();
        assertEquals(1, all.getCount());
        // With sketch 11 deleted, the one remaining row is sketch 12 at its new position 9.
        assertEquals(9, all.getInt(all.getColumnIndexOrThrow(SketchDatabase.SKETCH_POSITION)));
        all.close();
    }

    @Test
    public void upgradeRecreatesTheFavouritesTableEmpty() throws Exception {
        insert(11, 4);
        // DatabaseHelper is an inner class, so its constructor takes the enclosing SketchDatabase
        // as its first parameter.
        Constructor<?> make = Class.forName(SketchDatabase.class.getName() + "$DatabaseHelper")
                .getDeclaredConstructor(SketchDatabase.class, Context.class);
        make.setAccessible(true);
        SQLiteOpenHelper helper = (SQLiteOpenHelper) make.newInstance(db, context);
        // Calling onUpgrade from version 1 to 2 drops and recreates the table, which discards the
        // row inserted above.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        // The database's own connection opens the same file, so it sees the recreated, empty
        // table.
        Cursor all = db.getAllFavouriteSketches();
        assertEquals(0, all.getCount());
        all.close();
    }
}
