/*
 * Returns a function that, when invoked, writes the response body to the database path named
 * product_stocks, then starts UpdateProductStockAction on a new thread.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.content.Context
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import java.io.File

fun ShopActivityViewModelFileSaver(context: Context,viewModel: ShopActivityViewModel,responseBody: ResponseBody?) = fun() {
    try {
        val databaseFileName = "product_stocks"
        val path = context.getDatabasePath(databaseFileName).path
        val productStocksFile = File(path)
        productStocksFile.createNewFile()
        productStocksFile.mkdirs()

        val sink = productStocksFile.sink().buffer()
        sink.writeAll(responseBody!!.source())
        sink.close()

        Thread(UpdateProductStockAction(viewModel)).start()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
