/*
 * Copies every row of a separate product_stocks database file into the main database's
 * product_stocks table, then deletes that file.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabase

import java.io.File

internal class UpdateProductStockAction(val viewModel: ShopActivityViewModel) : () -> Unit {

    override fun invoke() {

        var db: SQLiteDatabase? = null
        try {
            val dbPath = "/data/data/${viewModel.packageName}/databases/mb2bAndroidDatabase.db"
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (e: SQLiteCantOpenDatabaseException) {
            e.printStackTrace()
        }

        // A failed open is only printed, leaving db null, so the merge is skipped.
        if(db != null) {

            try {

                val filePath = "data/user/0/${viewModel.packageName}/databases/product_stocks"
                db.execSQL("attach database '${filePath}' as attachedProductStock")
                // select * matches columns by position, so both tables need the same layout; rows
                // with clashing keys are replaced.
                db.execSQL("insert or replace into product_stocks select * from attachedProductStock.product_stocks")
                db.execSQL("detach database attachedProductStock")
                // Reached only when all statements succeeded.
                File(filePath).delete()

            } catch(ex: Exception){
                ex.printStackTrace()
            }
        }
    }
}
