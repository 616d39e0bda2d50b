/*
 * Gives read access to the top_selling_products table. getAll returns LiveData whose callable
 * reruns whenever that table changes, maps only the first row to a TopSellingProducts, and emits
 * null when the table is empty.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TopSellingProductsInterface_Impl implements TopSellingProductsInterface {
  /**
   * Database handle used for the query, the cursor and invalidation tracking.
   */
  private final RoomDatabase __db;

  public TopSellingProductsInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because no type converters are needed for int, String and double
    // columns.
    return Collections.emptyList();
  }

  @Override
  public LiveData<TopSellingProducts> getAll() {
    final String _sql = "select * from top_selling_products";
    // The pooled statement has no arguments and is kept for reuse by every rerun until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"top_selling_products"}, false, new Callable<TopSellingProducts>() {
      @Override
      @Nullable
      public TopSellingProducts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfQuantitySold = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_sold");
          final TopSellingProducts _result;
          // Only the first row is mapped; any further rows are ignored, and an empty table yields
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final double _tmpQuantitySold;
            // quantity_sold is read as a double, so fractional quantities are kept rather than
            // truncated.
            _tmpQuantitySold = _cursor.getDouble(_cursorIndexOfQuantitySold);
            _result = new TopSellingProducts(_tmpId,_tmpCategoryName,_tmpProductId,_tmpQuantitySold);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run while the statement stays held for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to the pool only when the callable is finalized, tying its
        // lifetime to the LiveData.
        _statement.release();
      }
    });
  }
}
