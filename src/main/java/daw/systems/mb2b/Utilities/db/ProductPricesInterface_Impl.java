/*
 * Implements the product price DAO on Room over the product_prices table: batch insert, delete by
 * id, batch update by id, three list queries and a LiveData row count. The constructor builds
 * three adapters, each holding one SQL statement and its binding from entity fields to parameters.
 * The write methods only wrap an adapter in one transaction, so a batch either commits as a whole
 * or rolls back. The list queries share one Cursor-to-ProductPrices mapping in which promotion_id
 * is the only nullable column. Each statement is taken from Room's pool and released in finally,
 * except count's, which lives as long as its LiveData callable.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class ProductPricesInterface_Impl implements ProductPricesInterface {
  /**
   * Shared by every method for transactions, queries and the invalidation tracker behind count().
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused for every insertAll call.
   */
  private final EntityInsertionAdapter<ProductPrices> __insertionAdapterOfProductPrices;

  /**
   * Deletes match on id alone; see the SQL below.
   */
  private final EntityDeletionOrUpdateAdapter<ProductPrices> __deletionAdapterOfProductPrices;

  /**
   * Updates rewrite every column of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<ProductPrices> __updateAdapterOfProductPrices;

  public ProductPricesInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductPrices = new EntityInsertionAdapter<ProductPrices>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, letting SQLite assign the key when id is an
        // integer primary key. OR ABORT turns a conflict into an exception that stops the batch.
        return "INSERT OR ABORT INTO `product_prices` (`id`,`product_id`,`contractor_id`,`promotion_id`,`price`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPrices value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        stmt.bindLong(3, value.getContratorId());
        // promotion_id is optional: a null Integer becomes SQL NULL, otherwise its int value is
        // bound.
        if (value.getPromotionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPromotionId().intValue());
        }
        stmt.bindDouble(5, value.getPrice());
      }
    };
    this.__deletionAdapterOfProductPrices = new EntityDeletionOrUpdateAdapter<ProductPrices>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is matched, so the other field values on the passed entity play no part; an
        // id with no row deletes nothing and raises no error.
        return "DELETE FROM `product_prices` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPrices value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductPrices = new EntityDeletionOrUpdateAdapter<ProductPrices>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound both as the new value and in WHERE, so the key stays the same. Rows are
        // found by id only, and an id with no row updates nothing.
        return "UPDATE OR ABORT `product_prices` SET `id` = ?,`product_id` = ?,`contractor_id` = ?,`promotion_id` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPrices value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        stmt.bindLong(3, value.getContratorId());
        if (value.getPromotionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPromotionId().intValue());
        }
        stmt.bindDouble(5, value.getPrice());
        // Parameter 6 is the WHERE id; it must come from the same getter as parameter 1, or the
        // row's key would be rewritten.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final ProductPrices... productPrices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. If any insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back those already written. For example,
      // in a batch of three where the second conflicts, none of the three is kept.
      __insertionAdapterOfProductPrices.insert(productPrices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductPrices productPrices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is not passed on to the caller.
      __deletionAdapterOfProductPrices.handle(productPrices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductPrices(final ProductPrices... mb2bProductPrices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated in the same transaction, so a failure on one undoes the others.
      __updateAdapterOfProductPrices.handleMultiple(mb2bProductPrices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductPrices> getAll() {
    final String _sql = "Select * from product_prices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the order of the table's columns does not matter for
      // Select *; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfContratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractor_id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      // Presized to the cursor's row count; an empty table gives an empty list, not null.
      final List<ProductPrices> _result = new ArrayList<ProductPrices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPrices _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpContratorId;
        _tmpContratorId = _cursor.getInt(_cursorIndexOfContratorId);
        final Integer _tmpPromotionId;
        // promotion_id is the one nullable column; reading it into an Integer keeps NULL as null
        // instead of turning it into 0.
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        }
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item = new ProductPrices(_tmpId,_tmpProductId,_tmpContratorId,_tmpPromotionId,_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, in finally, so the pooled statement returns even when
      // mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<ProductPrices> getContractorPosition(final int contractor_id) {
    // Returns every price row for the contractor across all products; no match gives an empty
    // list.
    final String _sql = "SELECT * FROM product_prices WHERE contractor_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractor_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfContratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractor_id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final List<ProductPrices> _result = new ArrayList<ProductPrices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPrices _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpContratorId;
        _tmpContratorId = _cursor.getInt(_cursorIndexOfContratorId);
        final Integer _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        }
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item = new ProductPrices(_tmpId,_tmpProductId,_tmpContratorId,_tmpPromotionId,_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductPrices> find(final int productId, final int contractorId) {
    // Both conditions must hold. The result is a list because nothing in this query limits the
    // match to a single row.
    final String _sql = "\n        select * \n          from product_prices \n         where product_id    = ? \n           and contractor_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfContratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractor_id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final List<ProductPrices> _result = new ArrayList<ProductPrices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPrices _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpContratorId;
        _tmpContratorId = _cursor.getInt(_cursorIndexOfContratorId);
        final Integer _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        }
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item = new ProductPrices(_tmpId,_tmpProductId,_tmpContratorId,_tmpPromotionId,_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> count() {
    final String _sql = "Select count(*) from product_prices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // count(*) always returns exactly one row, so the value is the table's row count, 0 when the
    // table is empty. Any write to product_prices makes the LiveData rerun call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_prices"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // The statement serves every rerun of call(), so it goes back to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to an int, Integer or double.
    return Collections.emptyList();
  }
}
