/*
 * Creates and fills the shared SQLite file on first open, then gives subclasses row helpers bound
 * to one table. onCreate makes the solves and categories tables, reads the JSON resource once,
 * inserts each category under its own id, and makes and fills one table per key under scrambles. A
 * subclass sets tableName, and insert, save, update, delete and the two queries all act on that
 * table through the same helper. prepare forces the first open so the data exists before any
 * query.
 */
package app.scramble;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import br.com.selledor.cubetimer.R;

/**
 * The app's one SQLite database: the "tempos" and "categorias" tables and one scramble table
 * (columns _id, f, s) for each table name the categories give. The official categories and their
 * scrambles come from res/raw/cube_data.json. Each subclass sets tableName to the table it works on.
 */
public abstract class BaseDatabase extends SQLiteOpenHelper {

    /**
     * Every subclass opens this same file, so all tables share one database and one onCreate.
     */
    private static final String DATABASE_NAME = "cubetimer.db";
    private static final int DATABASE_VERSION = 1;

    protected final Context context;
    /**
     * Null until a subclass sets it, and every row helper below works on this table.
     */
    protected String tableName;

    public BaseDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file has no schema yet, so these tables and the JSON rows
        // are written once per fresh database.
        db.execSQL("CREATE TABLE tempos (_id INTEGER PRIMARY KEY AUTOINCREMENT, tipo INTEGER, tempo INTEGER,"
                + " embaralhamento TEXT, punicao INTEGER, data TEXT, sessao INTEGER, dnf INTEGER, categoria_id INTEGER)");
        db.execSQL("CREATE TABLE categorias (_id INTEGER PRIMARY KEY AUTOINCREMENT, nome TEXT, tabela TEXT)");
        try {
            JSONObject data = new JSONObject(readData());
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("_id", category.getInt("id"));
                values.put("nome", category.getString("name"));
                values.put("tabela", category.getString("table"));
                db.insertOrThrow("categorias", null, values);
            }
            // Row 100 is left out of every list; the categories a user adds get the ids above it.
            ContentValues reserved = new ContentValues();
            reserved.put("_id", 100);
            reserved.put("nome", "");
            reserved.put("tabela", "");
            db.insertOrThrow("categorias", null, reserved);

            JSONObject scrambles = data.getJSONObject("scrambles");
            Iterator<String> tables = scrambles.keys();
            while (tables.hasNext()) {
                String table = tables.next();
                // Each key becomes a table name as written, so keys must be valid SQLite
                // identifiers; rows get ids 1, 2, 3 and so on in array order, each with f set to
                // 0.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, f INTEGER DEFAULT 0, s TEXT)");
                JSONArray rows = scrambles.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("f", 0);
                    values.put("s", rows.getString(i));
                    db.insertOrThrow(table, null, values);
                }
            }
        } catch (JSONException | IOException e) {
            // The helper wraps onCreate in a transaction, so a malformed or unreadable resource
            // leaves no tables and the next open tries again.
            throw new IllegalStateException("Cannot read the category data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String readData() throws IOException {
        // try-with-resources closes the stream even when reading fails, and the bytes are decoded
        // as UTF-8.
        try (InputStream in = context.getResources().openRawResource(R.raw.cube_data)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Opens the database, creating and filling it on the first run.
     */
    public void prepare() {
        // Opened only for its side effect, which runs onCreate on the first call; the returned
        // database is not kept.
        getWritableDatabase();
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * insert returns -1 when the row cannot be written, while save throws SQLException instead;
     * both return the new row id on success.
     */
    protected long insert(ContentValues values) {
        return getWritableDatabase().insert(tableName, null, values);
    }

    protected long save(ContentValues values) {
        return getWritableDatabase().insertOrThrow(tableName, null, values);
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has that _id.
     */
    protected int update(ContentValues values, int id) {
        return getWritableDatabase().update(tableName, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    protected int delete(int id) {
        return getWritableDatabase().delete(tableName, "_id = ?", new String[]{String.valueOf(id)});
    }

    protected int remove(int id) {
        return delete(id);
    }

    protected Cursor queryById(String[] columns, int id) {
        return getReadableDatabase().query(tableName, columns, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
    }

    /**
     * Only value is bound as an argument, while column goes into the SQL text and so must be a
     * real column name. The caller must close the returned Cursor.
     */
    protected Cursor queryByColumn(String[] columns, String value, String column) {
        return getReadableDatabase().query(tableName, columns, column + " = ?", new String[]{value}, null, null, null);
    }
}
