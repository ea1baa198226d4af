/*
 * Maps rows of the "categorias" table to Category objects and back, covering insert, delete,
 * lookup by id or name, and two id-range listings. The constructor sets the inherited tableName,
 * which the BaseDatabase helpers (insert, delete, queryById, queryByColumn) use, so it must be set
 * before any of them run. Deleting a category first removes its rows in the "tempos" table. Each
 * read builds a Category from the same three columns and closes its cursor before returning.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.Category;
import app.scramble.BaseDatabase;

import java.util.ArrayList;

//CLASSE RESPONSÁVEL POR MANIPULAR A TABELA CATEGORIA.
public class CategoryTable extends BaseDatabase {

    /**
     * Projection shared by every query here; columns are read back by name through getColumnIndex,
     * so their order does not matter.
     */
    String[] columns = {
            "_id",
            "nome",
            "tabela"
    };

    public CategoryTable(Context context) {
        super(context);
        // Inherited field read by the BaseDatabase helpers; without it insert, delete and the
        // queries would have no table to target.
        this.tableName = "categorias";
    }

    /**
     * No "_id" is put, so the database assigns it; the returned value is whatever the inherited
     * insert returns.
     */
    public long insertCategory (Category category){
        ContentValues values = new ContentValues();
        values.put("nome", category.getName());
        values.put("tabela", category.getTable());
        return this.insert(values);
    }

    public int deleteCategory (Category category){
        // Removes the category's timing rows first so none are left pointing at a deleted id; this
        // count is dropped and only the category delete count is returned.
        getWritableDatabase().delete("tempos", "categoria_id = ?", new String[]{String.valueOf(category.getId())});
        return this.delete(category.getId());
    }

    public ArrayList<Category> getUserCategories (){
        SQLiteDatabase db = this.getReadableDatabase();
        // Only id 100 is excluded, so ids 1, 5, 100 and 101 come back as 1, 5 and 101.
        String selection = " _id <> 100 ";
        String[] selectionArgs = null;
        Cursor cursor = db.query(
                tableName,
                columns,
                selection,
                selectionArgs,
                null,
                null,
                "_id ASC"
        );
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()){
            Category category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setName(cursor.getString(cursor.getColumnIndex("nome")));
            category.setTable(cursor.getString(cursor.getColumnIndex("tabela")));
            list.add(category);
        }
        cursor.close();
        return list;
    }
    public Category getCategoryById (int id){
        Cursor cursor = this.queryById(columns, id);
        // An unknown id gives null rather than an empty Category; the cursor is closed on both
        // paths.
        if(cursor.getCount()==0){
            cursor.close();
            return null;
        }
        // Only the first row is read.
        cursor.moveToNext();
        Category category = new Category();
        category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        category.setName(cursor.getString(cursor.getColumnIndex("nome")));
        category.setTable(cursor.getString(cursor.getColumnIndex("tabela")));
        cursor.close();
        return category;
    }

    public Category getCategoryByName (String name){
        // Matches the given name against the "nome" column; if several rows share the name, only
        // the first is returned.
        Cursor cursor = this.queryByColumn(columns, name, "nome");
        if (cursor.getCount() == 0){
            cursor.close();
            return null;
        }
        cursor.moveToNext();
        Category category = new Category();
        category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        category.setName(cursor.getString(cursor.getColumnIndex("nome")));
        category.setTable(cursor.getString(cursor.getColumnIndex("tabela")));
        cursor.close();
        return category;
    }

    public ArrayList<Category> getDefaultCategories (){
        SQLiteDatabase db = this.getReadableDatabase();
        // Strict bound, so ids 1, 5, 100 and 101 come back as 1 and 5.
        String selection = " _id < 100 ";
        String[] selectionArgs = null;
        Cursor cursor = db.query(
                tableName,
                columns,
                selection,
                selectionArgs,
                null,
                null,
                "_id ASC"
        );
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()){
            Category category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setName(cursor.getString(cursor.getColumnIndex("nome")));
            category.setTable(cursor.getString(cursor.getColumnIndex("tabela")));
            list.add(category);
        }
        cursor.close();
        return list;
    }

}
