/*
 * Stores skins the user marks as favorite in a local SQLite table and reads them all back.
 * onCreate and onUpgrade build the table, addSkin inserts one row per call, and allSkins turns
 * every row into a Skin, in whatever order the query returns them. The helper gets its context
 * from MyApplication, so it can only be built after the application has stored that context.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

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

    /**
     * The context comes from the static application context, so this constructor must run after
     * MyApplication.onCreate has set it.
     */
    public FavoritesDatabase() {
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is column 0, so the four text columns sit at indexes 1 to 4, which
        // are the indexes allSkins reads.
        String CREATION_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT, " +
                KEY_DESCRIPRION + " TEXT, " +
                KEY_PREVIEW + " TEXT, " +
                KEY_SKIN + " TEXT)";
        db.execSQL(CREATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved favorite and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<Skin> allSkins() {
        ArrayList<Skin> skins = new ArrayList<>();
        String query = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst returns false on an empty table, so the do-while body is skipped and an
        // empty list comes back.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, in CREATE TABLE order: name, description, preview,
                // skin file.
                String name = cursor.getString(1);
                String description = cursor.getString(2);
                String preview = cursor.getString(3);
                String skin_img = cursor.getString(4);
                Skin skin = Skin.create(name,description,preview,skin_img);
                skins.add(skin);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skins;
    }

    public void addSkin(Skin skin){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, skin.getName());
        values.put(KEY_DESCRIPRION, skin.getDescription());
        values.put(KEY_PREVIEW, skin.getPreview());
        values.put(KEY_SKIN, skin.getSkin());
        // The table has no uniqueness constraint, so liking the same skin twice stores two rows.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

}
