/*
 * Maps EAN codes to product ids and back through the product_ean table, using a Room database
 * handle passed in at construction. findProductIdByEan returns LiveData that reruns its query
 * whenever product_ean changes. findProductIdByEanV2 and findEansByProductId are suspend-style
 * calls run by CoroutinesRoom, which hands back each list through the continuation. Each query
 * binds its parameters first, then reads column 0 of every row into a list that keeps SQL NULLs as
 * null entries, and closes the cursor once reading is done.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ProductsEanInterface_Impl implements ProductsEanInterface {
  /**
   * Shared Room database for every query here. The anonymous callables reach it through getDb
   * rather than the field.
   */
  private final RoomDatabase __db;

  public ProductsEanInterface_Impl(@androidx.annotation.NonNull RoomDatabase __db) {
    this.__db = __db;
  }

  @androidx.annotation.NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Integer>> findProductIdByEan(String ean) {
    // Room pools the statement from acquire and it must be released. Here the release waits for
    // finalize, because the LiveData reruns this same bound statement after every change to
    // product_ean.
    final String _sql = "Select product_id from product_ean where ean = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ean is bound as SQL NULL. Since "ean = NULL" is never true in SQL, the query then
    // yields an empty list rather than failing.
    if (ean == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ean);
    }
    // The table list names what the invalidation tracker watches. The false flag means the query
    // runs outside a transaction. The callable runs when the LiveData becomes active and again
    // after each write to product_ean.
    return __db.getInvalidationTracker().createLiveData(new String[] {"product_ean"}, false, new Callable<List<Integer>>() {
      @Override
      @Nullable
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(ProductsEanInterface_Impl.this), _statement, false);
        try {
          // Capacity comes from the cursor's row count, so a query with no matches returns an
          // empty list, not null.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays alive across reruns and is returned to Room's pool only when this
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findProductIdByEanV2(final String ean, final boolean forPharmacy,
      Continuation<? super List<Integer>> continuation) {
    // The inner join keeps only products that have a row in c_product_prices. The ean may match
    // either a product_ean row or the products.ean column itself. DISTINCT folds the duplicate ids
    // produced when several joined ean or stock rows match the same product.
    final String _sql = "\n"
            + "        select distinct products.id from products\n"
            + "        inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "        left join product_ean on products.id = product_ean.product_id\n"
            + "        left join product_stocks on products.id = product_stocks.product_id\n"
            + "        where (product_ean.ean = ? or products.ean = ?)\n"
            + "        and (case when ? then products.for_ph = 1 else products.for_contractors = 1 end)\n"
            + "    ";
    // Three slots: the ean is bound twice, at positions 1 and 2, for the two sides of the OR, and
    // the pharmacy flag goes in position 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ean == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ean);
    }
    _argIndex = 2;
    if (ean == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ean);
    }
    _argIndex = 3;
    // SQLite has no boolean type, so the flag becomes 1 or 0. For example, true binds 1, and the
    // CASE then requires products.for_ph = 1 instead of for_contractors = 1.
    final int _tmp = forPharmacy ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the callable on Room's query executor outside a transaction, and resumes the
    // continuation with the list or the thrown exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(ProductsEanInterface_Impl.this), _statement, false);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the statement is released right after reading, unlike the
          // LiveData query above.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findEansByProductId(final int productId, Continuation<? super List<String>> continuation) {
    // Each EAN of one product comes back as a string. A NULL ean stays a null element, and an
    // unknown productId gives an empty list.
    final String _sql = "Select ean from product_ean where product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(ProductsEanInterface_Impl.this), _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Static accessor the anonymous callables use to reach the private database field.
   */
  public static RoomDatabase getDb(ProductsEanInterface_Impl impl) {
    return impl.__db;
  }
}
