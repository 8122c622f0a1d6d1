/*
 * Stores favorite skins in a local SQLite table and reads them back as Skin objects. addSkin
 * writes one row per call and allSkins rebuilds the whole list from the table. The helper gets its
 * context from MyApplication, so that context must be set before the helper is built. A change of
 * schema version drops the table and recreates it empty.
 */
package ua.ixdenix.pvpskinsforpe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Favorites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "Skins";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPRION = "description";
    private static final String KEY_PREVIEW = "preview_file";
    private static final String KEY_SKIN = "skin_file";


    public FavoritesDatabase() {
        // MyApplication.getContext() is non-null here because MyApplication.onCreate assigns the
        // context before it builds this helper.
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column comes first, so name, description, preview_file and skin_file sit at
        // cursor indexes 1 to 4, which allSkins relies on.
        String CREATION_TABLE =
                "CREATE TABLE Skins ( " +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT, " +
                        "description TEXT, " +
                        "preview_file TEXT, " +
                        "skin_file TEXT)";
        db.execSQL(CREATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any bump of DATABASE_VERSION deletes every stored favorite before the empty table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<Skin> allSkins() {
        ArrayList<Skin> skins = new ArrayList<>();
        String query = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // On an empty table moveToFirst returns false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, and index 0, the id, is skipped; if the column
                // order in onCreate changes, these indexes must change with it.
                String name = cursor.getString(1);
                String description = cursor.getString(2);
                String preview = cursor.getString(3);
                String skin_img = cursor.getString(4);
                Skin skin = Skin.create(name, description, preview, skin_img);
                skins.add(skin);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skins;
    }

    public void addSkin(Skin skin) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, skin.getName());
        values.put(KEY_DESCRIPRION, skin.getDescription());
        values.put(KEY_PREVIEW, skin.getPreview());
        values.put(KEY_SKIN, skin.getSkin());
        // Nothing checks for an existing row, so adding the same skin twice stores two rows and
        // allSkins returns both.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

}
