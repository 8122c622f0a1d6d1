/*
 * Keeps the skin catalogue in a SQLite table and hands it out as Skin objects. The first
 * getReadableDatabase call, from allSkins, finds no database file. onCreate then creates the table
 * and inserts a row for every asset line. Later opens reuse those rows. An installed database
 * therefore sees asset edits only after DATABASE_VERSION is raised, which leads onUpgrade to drop
 * and refill the table. allSkins reads every row back by column index, in id order.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Store of the app's skins, filled once from assets skins/skins.txt: one skin a line, as
 * name|description|preview file|skin file.
 */
public class SkinsDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Skins.db";
    /**
     * Raising this runs onUpgrade on existing installs, the only way they reload a changed data
     * file.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "Skins";
    private static final String DATA_FILE = "skins/skins.txt";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPRION = "description";
    private static final String KEY_PREVIEW = "preview_file";
    private static final String KEY_SKIN = "skin_file";

    /**
     * Reads the context through MyApplication.getContext, so this can only be built after
     * MyApplication.onCreate has set it.
     */
    public SkinsDatabase() {
        super(MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // allSkins depends on this column order, with id at 0 and name, description, preview file
        // and skin file at 1 to 4.
        String CREATION_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT, " +
                KEY_DESCRIPRION + " TEXT, " +
                KEY_PREVIEW + " TEXT, " +
                KEY_SKIN + " TEXT)";
        db.execSQL(CREATION_TABLE);
        try {
            // UTF-8 is named explicitly so non-ASCII text does not depend on the device's default
            // charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(MyApplication.getContext().getAssets().open(DATA_FILE),"UTF-8"));
            String line;
            while ((line = reader.readLine()) != null){
                // The pipe is escaped for the regex, and split discards trailing empty strings.
                // "a|b|c|d" gives four fields, while "a|b|c|" or a blank line gives fewer and
                // fields[3] throws. Fields beyond the fourth are ignored.
                String[] fields = line.split("\\|");
                ContentValues values = new ContentValues();
                values.put(KEY_NAME, fields[0]);
                values.put(KEY_DESCRIPRION, fields[1]);
                values.put(KEY_PREVIEW, fields[2]);
                values.put(KEY_SKIN, fields[3]);
                // AUTOINCREMENT ids grow with each insert, so id order equals the line order of
                // the file.
                db.insert(TABLE_NAME, null, values);
            }
            reader.close();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable asset becomes an
            // unchecked failure when the database is opened.
            throw new RuntimeException("Cannot read " + DATA_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS stops the drop from failing without the table; onCreate then restores every
        // row from the asset.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The skins in the data file's order.
     */
    public ArrayList<Skin> allSkins(){
        ArrayList<Skin> skins = new ArrayList<>();
        // Null columns mean every column in table order, which the indexes below rely on. If the
        // table is empty, the list comes back empty.
        Cursor cursor = this.getReadableDatabase().query(TABLE_NAME,null,null,null,null,null,"id");
        while (cursor.moveToNext())
            skins.add(Skin.create(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));
        cursor.close();
        return skins;
    }

}
