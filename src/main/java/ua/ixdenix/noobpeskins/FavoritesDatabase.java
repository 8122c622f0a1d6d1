/*
 * Stores favorite skins in one SQLite table and turns its rows back into Skin objects. The helper
 * opens the database through the application-wide context, so it can be built only after
 * MyApplication.onCreate has stored that context. addSkin writes one row per call, and allSkins
 * reads every row back. No column is unique, so saving the same skin twice stores two rows.
 */
package ua.ixdenix.noobpeskins;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Favorites.db";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, which discards every stored
     * favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "Skins";

    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPRION = "description";
    private static final String KEY_PREVIEW = "preview_file";
    private static final String KEY_SKIN = "skin_file";

    /**
     * Takes no Context argument and relies on MyApplication.getContext() being non-null, which
     * holds once MyApplication.onCreate has run.
     */
    public FavoritesDatabase(){
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indexes used in allSkins: 0 is the autoincrement id,
        // 1 the name, 2 the description, 3 the preview file and 4 the skin file.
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
        // Any version change wipes all favorites, because the table is dropped before it is
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<Skin> allSkins(){
        ArrayList<Skin> skins = new ArrayList<>();

        String query = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // Index 1 skips the id column, so reordering the columns in onCreate would put
                // values into the wrong fields here.
                String name = cursor.getString(1);
                String description = cursor.getString(2);
                String preview = cursor.getString(3);
                String skinFile = cursor.getString(4);

                Skin skin = Skin.create(name, description, preview, skinFile);
                skins.add(skin);
            }
            while (cursor.moveToNext());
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

        // SQLite fills the id column itself; the row id that insert returns, or -1 on failure, is
        // discarded.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }
}
