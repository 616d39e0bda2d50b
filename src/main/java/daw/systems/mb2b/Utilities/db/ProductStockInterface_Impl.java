/*
 * Reads the stock amount of one product from product_stocks, as a blocking call and as a coroutine
 * call. Both read only the first matching row and give null when there is no row or its amount is
 * NULL.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ProductStockInterface_Impl implements ProductStockInterface {
  private final RoomDatabase __db;

  public ProductStockInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Double getProductAmountRaw(final int productID, final boolean isForPh) {
    // The joined products row decides whether the stock is visible. When the flag is true the
    // product must have for_ph = 1, otherwise for_contractors = 1.
    final String _sql = "\n        select s.amount from product_stocks s \n        inner join products p on p.id = s.product_id \n        where s.product_id like ? and (case when ? then p.for_ph = 1 else p.for_contractors = 1 end)\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    _argIndex = 2;
    final int _tmp;
    // SQLite has no boolean binding, so the flag goes in as 1 or 0, which the CASE treats as true
    // or false.
    _tmp = isForPh ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Double _result;
      // Only the first row is read. No row and a NULL amount both give null.
      if (_cursor.moveToFirst()) {
        final Double _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getProductAmount(final int productID, final Continuation<? super Double> continuation) {
    final String _sql = "select amount from product_stocks where product_id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // CoroutinesRoom.execute runs the callable outside a transaction. The cancellation signal lets
    // a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      @NonNull
      public Double call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside call because the callable runs once per invocation.
          _statement.release();
        }
      }
    }, continuation);
  }
}
