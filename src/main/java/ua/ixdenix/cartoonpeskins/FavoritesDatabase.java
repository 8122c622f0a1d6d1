/*
 * Stores the user's favorite skins in a single SQLite table, one row per saved skin, and turns
 * those rows back into Skin objects. The constructor gets its context from MyApplication, so
 * MyApplication.onCreate must run first. SQLiteOpenHelper calls onCreate the first time the
 * database opens. addSkin only ever appends rows, and allSkins reads them all back.
 */
package ua.ixdenix.cartoonpeskins;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPRION = "description";
    private static final String KEY_PREVIEW = "preview_file";
    private static final String KEY_SKIN = "skin_file";

    private static final String TABLE_NAME = "Skins";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates the table, so
     * every stored favorite is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Favorites.db";

    public FavoritesDatabase() {
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATION_TABLE = "CREATE TABLE " + TABLE_NAME +
                " ( id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT, " +
                KEY_DESCRIPRION + " TEXT, " +
                KEY_PREVIEW + " TEXT, " +
                KEY_SKIN + " TEXT)";
        db.execSQL(CREATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<Skin> allSkins() {
        ArrayList<Skin> skins = new ArrayList<Skin>();
        String query = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst returns false on an empty table, so an empty list is returned and the loop
        // never runs.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position in creation order: index 0 is id, then name,
                // description, preview and skin file. Reordering the CREATE TABLE columns would
                // shift these reads.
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
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, skin.getName());
        values.put(KEY_DESCRIPRION, skin.getDescription());
        values.put(KEY_PREVIEW, skin.getPreview());
        values.put(KEY_SKIN, skin.getSkin());
        // Nothing here checks uniqueness, so liking one skin twice stores two rows, and allSkins
        // then returns it twice.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }
}
