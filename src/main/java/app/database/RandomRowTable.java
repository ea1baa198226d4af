/*
 * Reads and updates rows of any table that has "_id", "f" and "s" columns, with the table named on
 * each call. Each method stores that name in the inherited tableName before using the database, so
 * the last table given stays set on the instance. getRandomRow picks a row with the lowest "f",
 * and updateRow writes a row's text and frequency back by id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Scrambler;
import app.scramble.BaseDatabase;

//ESTA CLASSE MANIPULA TABELAS COM AS COLUNAS f E s.
public class RandomRowTable extends BaseDatabase {

    String[] columns = {
            "_id",
            "f",
            "s"
    };

    public RandomRowTable(Context context) {

        super(context);
    }

    public Scrambler getRandomRow (String table){
        this.tableName = table;
        SQLiteDatabase db  = this.getReadableDatabase();
        String selection = "";
        String[] selcetionArgs = null;
        // Sorts by frequency, then randomly, and the limit keeps one row; with f values 3, 1 and
        // 1, one of the two rows with f = 1 is picked at random.
        String sortOrder = "f" +" ASC, RANDOM()";
        String limit = "1";
        Cursor cursor = db.query(
                tableName,
                columns,
                selection,
                selcetionArgs,
                null,
                null,
                sortOrder,
                limit
        );
        // An empty table yields a default Scrambler, not null.
        Scrambler scrambler = new Scrambler() ;
        if(cursor.getCount()>0){
            cursor.moveToNext();
            scrambler.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            scrambler.setText(cursor.getString(cursor.getColumnIndex("s")));
            scrambler.setFrequency(cursor.getInt(cursor.getColumnIndex("f")));
        }
        cursor.close();
        return scrambler;
    }

    public int updateRow(Scrambler scrambler, String table){
        this.tableName = table;
        ContentValues values = new ContentValues();
        values.put("s", scrambler.getText());
        values.put("f", Integer.valueOf(scrambler.getFrequency()));
        // Updates the row whose id matches the Scrambler and returns the inherited update's
        // result.
        return  this.update(values, scrambler.getId());
    }
}
