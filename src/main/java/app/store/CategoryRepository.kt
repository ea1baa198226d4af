/*
 * Gives access to stored categories through a CategoryTable, returning results directly, as cold
 * Flows, or as Result values computed on Dispatchers.IO. Each Flow does nothing until it is
 * collected. It then runs its table call in the collector's context and emits one value. A failed
 * insert or delete throws SQLiteException to the collector instead of emitting.
 */
package app.store

import android.database.sqlite.SQLiteException
import app.common.Result
import app.database.CategoryTable
import model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CategoryRepository(private val categoriaDAO: CategoryTable){

    /**
     * Runs synchronously on the caller's thread, and the returned row id is passed on without the
     * -1 check that addCategory applies.
     */
    fun insertCategory(categoria: Category): Long {
        return categoriaDAO.insertCategory(categoria)
    }

    fun addCategory(nome: String, tabela: String): Flow<Long> {
        return flow {
            val category = Category(nome, tabela)
            val rowId = categoriaDAO.insertCategory(category)
            // A row id of -1 is treated as a failed insert, so the flow throws and emits nothing.
            if (rowId != -1L) {
                emit(rowId)
            } else {
                throw(SQLiteException("Error adding category to database"))
            }
        }
    }

    fun deleteCategory(categoria: Category): Flow<Int> {
        return flow {
            val rowDeleted = categoriaDAO.deleteCategory(categoria)
            // Zero deleted rows, for example when no matching category is stored, counts as an
            // error and makes the collector receive SQLiteException.
            if (rowDeleted > 0) {
                emit(rowDeleted)
            } else {
                throw(SQLiteException("Error deleting category in database"))
            }
        }
    }

    fun findCategoryByName(name: String): Category? {
        return categoriaDAO.getCategoryByName(name)
    }

    fun observeCategories(): Flow<List<Category?>> {
        return flow {
            emit(categoriaDAO.getUserCategories())
        }
    }

    /**
     * Any exception from the table call becomes Result.Failure instead of propagating to the
     * caller.
     */
    suspend fun getCategory(id: Int): Result<Category> = withContext(Dispatchers.IO) {
        try {
            return@withContext Result.ResultSuccess(categoriaDAO.getCategoryById(id))
        } catch (e: Exception) {
            return@withContext Result.Failure(e)
        }
    }

    fun observeOfficials(): Flow<List<Category>?> {
        return flow {
            emit(categoriaDAO.getDefaultCategories())
        }
    }
}
