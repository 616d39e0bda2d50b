/*
 * Implements the threshold DAO on Room: one insert writes a product_negotiation_threshold row
 * inside a transaction, and three reads return those rows as a full list, as a one-off
 * threshold-and-unit lookup joined with products, or as LiveData that reruns that lookup. The
 * insertion adapter built in the constructor holds the INSERT SQL and the mapping of entity fields
 * to parameters, so insertTest only wraps it in begin, commit and end. Each synchronous read
 * acquires a pooled RoomSQLiteQuery, walks a Cursor and releases both in finally. The LiveData
 * read keeps its statement until the callable is finalized, because every rerun uses it.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProductNegotiationThresholdInterface_Impl implements ProductNegotiationThresholdInterface {
  /**
   * Shared by every method; it supplies transactions, the invalidation tracker behind the LiveData
   * read, and the connection that DBUtil.query runs on.
   */
  private final RoomDatabase __db;

  /**
   * Built once per instance and reused for every insert, so the INSERT statement is prepared only
   * once.
   */
  private final EntityInsertionAdapter<ProductNegotiationThreshold> __insertionAdapterOfProductNegotiationThreshold;

  public ProductNegotiationThresholdInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductNegotiationThreshold = new EntityInsertionAdapter<ProductNegotiationThreshold>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, which lets SQLite assign the key when id is an
        // integer primary key; any other id is stored as given. OR ABORT turns a constraint
        // conflict into an exception.
        return "INSERT OR ABORT INTO `product_negotiation_threshold` (`id`,`product_id`,`threshold`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductNegotiationThreshold value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        // The entity's quantity value fills the threshold column, and getAll maps threshold back
        // into the same constructor slot, so the two must stay paired.
        stmt.bindDouble(3, value.getQuantity());
        // Date strings are optional; a null value is bound explicitly as SQL NULL instead of going
        // through bindString.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
      }
    };
  }

  @Override
  public void insertTest(final ProductNegotiationThreshold productNegotiationThreshold) {
    // Fails fast if called from inside a suspending transaction, which this blocking transaction
    // would conflict with.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductNegotiationThreshold.insert(productNegotiationThreshold);
      // Reached only when insert did not throw; on a conflict the exception skips this line, so
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductNegotiationThreshold> getAll() {
    final String _sql = "Select * from product_negotiation_threshold";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the table's column order does not matter for Select *; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "threshold");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Presized to the cursor's row count; an empty table yields an empty list, not null.
      final List<ProductNegotiationThreshold> _result = new ArrayList<ProductNegotiationThreshold>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductNegotiationThreshold _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item = new ProductNegotiationThreshold(_tmpId,_tmpProductId,_tmpQuantity,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ProductThreshold> getProductThreshold(final int product_id) {
    // The inner join drops any threshold whose product_id has no row in products, so such a
    // product reads as having no result.
    final String _sql = "\n        select pnt.threshold as threshold, p.unit as unit from product_negotiation_threshold pnt\n        inner join products p on pnt.product_id = p.id \n        where product_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, product_id);
    // Observing both tables means a change to a threshold or to a product's unit reruns call() and
    // pushes the new value to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_negotiation_threshold","products"}, false, new Callable<ProductThreshold>() {
      @Override
      @Nullable
      public ProductThreshold call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final ProductThreshold _result;
          // Only the first row is used: extra thresholds for the same product are ignored, and
          // with no row the LiveData holds null.
          if(_cursor.moveToFirst()) {
            final Double _tmpThreshold;
            // Columns are read by position, 0 for threshold and 1 for unit, following the select
            // list; a Double and a String keep NULL as null instead of 0.
            if (_cursor.isNull(0)) {
              _tmpThreshold = null;
            } else {
              _tmpThreshold = _cursor.getDouble(0);
            }
            final String _tmpUnit;
            if (_cursor.isNull(1)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(1);
            }
            _result = new ProductThreshold(_tmpThreshold,_tmpUnit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every rerun of call(), so it goes back to the pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public ProductThreshold getProductThresholdV2(final int product_id) {
    // Same query and mapping as getProductThreshold, run once on the calling thread and returning
    // null when no joined row matches.
    final String _sql = "\n        select pnt.threshold as threshold, p.unit as unit from product_negotiation_threshold pnt\n        inner join products p on pnt.product_id = p.id \n        where product_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, product_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final ProductThreshold _result;
      if(_cursor.moveToFirst()) {
        final Double _tmpThreshold;
        if (_cursor.isNull(0)) {
          _tmpThreshold = null;
        } else {
          _tmpThreshold = _cursor.getDouble(0);
        }
        final String _tmpUnit;
        if (_cursor.isNull(1)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(1);
        }
        _result = new ProductThreshold(_tmpThreshold,_tmpUnit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to an int, double or String.
    return Collections.emptyList();
  }
}
