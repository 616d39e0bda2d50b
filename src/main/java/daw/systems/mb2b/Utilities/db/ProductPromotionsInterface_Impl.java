/*
 * Stores and reads promotion rows in the product_promotions table through Room. Writes go through
 * three statement adapters built once in the constructor, and each write method wraps its adapter
 * call in a transaction that commits only if the adapter returns without throwing. Reads map
 * cursor rows into ProductPromotions and convert the two enum columns through one shared
 * PromotionEnums instance. The product-list methods return LiveData that reruns its query whenever
 * a watched table changes, joining promotions with products, contractor prices, stock and carts.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The database handle, the three adapters and the converter are set once here and shared by every
 * method. Nothing else is kept between calls.
 */
public final class ProductPromotionsInterface_Impl implements ProductPromotionsInterface {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductPromotions> __insertionAdapterOfProductPromotions;

  /**
   * One converter serves insert, update and every read of promotion_type and discount_type.
   * Because of this, a value written by either adapter is read back through the same mapping.
   */
  private final PromotionEnums __promotionEnums = new PromotionEnums();

  private final EntityDeletionOrUpdateAdapter<ProductPromotions> __deletionAdapterOfProductPromotions;

  private final EntityDeletionOrUpdateAdapter<ProductPromotions> __updateAdapterOfProductPromotions;

  public ProductPromotionsInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and rebinds it for each entity, so the bind order below
    // must match the column list in createQuery.
    this.__insertionAdapterOfProductPromotions = new EntityInsertionAdapter<ProductPromotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is inserted
        // without an explicit id, while an id of 7 is stored as 7. OR ABORT makes a constraint
        // conflict throw instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `product_promotions` (`id`,`promotion_id`,`product_number`,`promotion_type`,`discount_type`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPromotions value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPromotionId());
        // product_number is nullable. A null Integer is bound as SQL NULL, because unboxing it for
        // bindLong would throw.
        if (value.getProductNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductNumber());
        }
        // Enum values are stored as integers. A null result from the converter is written as NULL,
        // and the update adapter repeats this step, so both writes store the same number for a
        // given type.
        final Integer _tmp = __promotionEnums.fromPromotionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1 = __promotionEnums.fromDiscountType(value.getDiscountType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // value is a nullable Double and is bound as NULL or as a floating-point number.
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getValue());
        }
      }
    };
    // Deletion matches on id alone, so only getId of the passed entity matters. The other fields
    // are ignored.
    this.__deletionAdapterOfProductPromotions = new EntityDeletionOrUpdateAdapter<ProductPromotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `product_promotions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPromotions value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update statement rewrites every column of the row found by id. It binds the same id into
    // SET and WHERE, so the row keeps its key.
    this.__updateAdapterOfProductPromotions = new EntityDeletionOrUpdateAdapter<ProductPromotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven placeholders are used: six for the SET list in column order and a seventh for the
        // WHERE key.
        return "UPDATE OR ABORT `product_promotions` SET `id` = ?,`promotion_id` = ?,`product_number` = ?,`promotion_type` = ?,`discount_type` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @Nullable final ProductPromotions value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPromotionId());
        if (value.getProductNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductNumber());
        }
        final Integer _tmp = __promotionEnums.fromPromotionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1 = __promotionEnums.fromDiscountType(value.getDiscountType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getValue());
        }
        // An entity whose id matches no row changes nothing and raises no error. The adapter just
        // counts zero affected rows.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because no converter classes are declared for this interface. The
   * PromotionEnums field is created directly instead.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final ProductPromotions... productPromotions) {
    // Room throws here if the current thread is inside a coroutine-based transaction, so this
    // blocking write cannot run there.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in finally rolls back every row written in this call.
    __db.beginTransaction();
    try {
      // Entities are inserted in array order. If the third of five conflicts, the first two are
      // rolled back with it. An empty array writes nothing and commits.
      __insertionAdapterOfProductPromotions.insert(productPromotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductPromotions productPromotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE once. A missing row is not an error.
      __deletionAdapterOfProductPromotions.handle(productPromotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductPromotions(final ProductPromotions... productPromotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity in array order, all within the one
      // transaction opened above.
      __updateAdapterOfProductPromotions.handleMultiple(productPromotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProductPromotions findById(final int id) {
    // Only the first returned row is read, so the result holds at most one promotion.
    final String _sql = "Select * from product_promotions where id like ?";
    // The statement comes from Room's pool with one argument slot. It must be released in finally
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before any row is read. A missing column
      // throws, so a renamed column fails here rather than yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ProductPromotions _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id and promotion_id are read as plain ints without a NULL check. Nullable columns below
        // go through isNull first.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPromotionId;
        _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        final Integer _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        // A NULL promotion_type reaches toPromotionType as null, so the entity's type is whatever
        // the converter returns for null.
        final PromotionEnums.PromotionType _tmpType = __promotionEnums.toPromotionType(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDiscountType);
        }
        final PromotionEnums.DiscountType _tmpDiscountType = __promotionEnums.toDiscountType(_tmp_1);
        final Double _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        }
        _result = new ProductPromotions(_tmpId,_tmpPromotionId,_tmpProductNumber,_tmpType,_tmpDiscountType,_tmpValue);
      } else {
        // No matching row gives null, not an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductPromotions> getAll() {
    final String _sql = "Select * from product_promotions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<ProductPromotions> _result = new ArrayList<ProductPromotions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPromotions _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPromotionId;
        _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        final Integer _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        final PromotionEnums.PromotionType _tmpType = __promotionEnums.toPromotionType(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDiscountType);
        }
        final PromotionEnums.DiscountType _tmpDiscountType = __promotionEnums.toDiscountType(_tmp_1);
        final Double _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        }
        _item = new ProductPromotions(_tmpId,_tmpPromotionId,_tmpProductNumber,_tmpType,_tmpDiscountType,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductPromotions> getPromotionsForProduct(final int productID) {
    // The equality test on product_number never matches rows where that column is NULL, so those
    // promotions are left out for every productID.
    final String _sql = "select * from product_promotions where product_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<ProductPromotions> _result = new ArrayList<ProductPromotions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPromotions _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPromotionId;
        _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        final Integer _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        final PromotionEnums.PromotionType _tmpType = __promotionEnums.toPromotionType(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDiscountType);
        }
        final PromotionEnums.DiscountType _tmpDiscountType = __promotionEnums.toDiscountType(_tmp_1);
        final Double _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        }
        _item = new ProductPromotions(_tmpId,_tmpPromotionId,_tmpProductNumber,_tmpType,_tmpDiscountType,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProductsWithPrices>> getFilteredPromotionProducts(
      final SupportSQLiteQuery sql) {
    // The LiveData watches only product_promotions and reruns the callable when that table
    // changes. Changes to other tables the caller's query reads do not trigger a rerun. false
    // means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_promotions"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() {
        // The caller's query object is run again on every refresh and is not released by this
        // method.
        final Cursor _cursor = DBUtil.query(__db, sql, false);
        try {
          // getColumnIndex returns -1 for a column missing from the caller's query instead of
          // throwing. Each field then falls back to 0, null or false.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndex(_cursor, "promotionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
          final int _cursorIndexOfVatSell = CursorUtil.getColumnIndex(_cursor, "vat");
          final int _cursorIndexOfAlreadyInCart = CursorUtil.getColumnIndex(_cursor, "alreadyInCart");
          final int _cursorIndexOfAmountAvailable = CursorUtil.getColumnIndex(_cursor, "amountAvailable");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item;
            final int _tmpProductId;
            // For example, a query that selects no productId column yields items whose productId
            // is 0.
            if (_cursorIndexOfProductId == -1) {
              _tmpProductId = 0;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpPromotionId;
            if (_cursorIndexOfPromotionId == -1 || _cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpPrice;
            if (_cursorIndexOfPrice == -1) {
              _tmpPrice = 0;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpUnit;
            if (_cursorIndexOfUnit == -1 || _cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpVatSell;
            if (_cursorIndexOfVatSell == -1 || _cursor.isNull(_cursorIndexOfVatSell)) {
              _tmpVatSell = null;
            } else {
              _tmpVatSell = _cursor.getString(_cursorIndexOfVatSell);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            if (_cursorIndexOfAlreadyInCart == -1) {
              _tmp = 0;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlreadyInCart);
            }
            // Any nonzero integer becomes true, so 1 means true. A missing column or 0 means
            // false.
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            if (_cursorIndexOfAmountAvailable == -1) {
              _tmpAmountAvailable = 0;
            } else {
              _tmpAmountAvailable = _cursor.getDouble(_cursorIndexOfAmountAvailable);
            }
            final String _tmpCode;
            if (_cursorIndexOfCode == -1 || _cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVatSell,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<ProductsWithPrices>> getPromotionProducts(final int promotionID,
      final int contractorId, final int maxResultCount, final int offset) {
    // coalesce prefers custom_name over name. alreadyInCart is 1 when this contractor's cart holds
    // the product. amountAvailable is 0 when there is no stock row. distinct collapses rows that the
    // left joins repeat with identical values. The CASE gives names starting with '#' the value 1
    // and all others 2, and DESC puts 2 first. For example, "Apple" comes before "#Sale". Order
    // within each group is not fixed, and the sort uses products.name, not the coalesced name.
    // limit and offset page the results: 20 and 40 give rows 41 to 60. A negative limit means no
    // limit in SQLite.
    final String _sql = "\n        select distinct product_promotions.product_number             as productId,\n               product_promotions.promotion_id               as promotionId,\n               coalesce(products.custom_name, products.name) as name,\n               c_product_prices.price                          as price,\n               products.unit                                 as unit,\n               products.tax_sell                             as vat,\n               case when c.id is null then 0 else 1 end      as alreadyInCart,\n               case when product_stocks.amount is null \n                 then 0 else product_stocks.amount end                         as amountAvailable,\n               products.code                                 as code\n        from product_promotions\n                 inner join products on product_promotions.product_number = products.id\n                 inner join c_product_prices on c_product_prices.product_id = products.id\n                 left join product_stocks on products.id = product_stocks.product_id\n                 left  join carts c on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n        where product_promotions.promotion_id = ?\n          and c_product_prices.contractor_id = ?\n        ORDER BY \n\t        CASE\n\t\t        WHEN products.name like '#%'\n\t\t        THEN 1\n                ELSE 2 \n\t        end DESC\n        limit ? offset ?\n    ";
    // Unlike the blocking reads, the statement is not released after one run. The LiveData
    // callable reuses it on each refresh and only finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments are bound in placeholder order: promotion, contractor, limit, offset. This order
    // must follow the SQL text.
    _statement.bindLong(_argIndex, promotionID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    // For example, maxResultCount 20 and offset 40 give the third page of 20 results.
    _statement.bindLong(_argIndex, maxResultCount);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // Every joined table is watched, so a cart, price or stock change also reruns the query and
    // refreshes alreadyInCart, price and amountAvailable.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_promotions","products","c_product_prices","product_stocks","carts"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() {
        // Each rerun executes the same bound statement, so the arguments stay fixed for the life
        // of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item;
            final int _tmpProductId;
            // Columns are read by position, 0 to 8, in the order of the select list. Reordering
            // the aliases in the SQL would shift every field.
            _tmpProductId = _cursor.getInt(0);
            final Integer _tmpPromotionId;
            if (_cursor.isNull(1)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getInt(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final double _tmpPrice;
            // price and amountAvailable are read without a NULL check. The CASE in the SQL makes
            // amountAvailable 0 when there is no stock row.
            _tmpPrice = _cursor.getDouble(3);
            final String _tmpUnit;
            if (_cursor.isNull(4)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(4);
            }
            final String _tmpVatSell;
            if (_cursor.isNull(5)) {
              _tmpVatSell = null;
            } else {
              _tmpVatSell = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            // Column 6 comes from the CASE and is always 0 or 1, becoming false or true.
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(7);
            final String _tmpCode;
            if (_cursor.isNull(8)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(8);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVatSell,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected and hands the pooled statement back. That
      // happens once the LiveData is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProductsWithPrices>> getPromotionProductsV2(final int promotionID,
      final int contractorId, final int maxResultCount, final int offset,
      final PromotionType promotionType) {
    // Same query as getPromotionProducts with an added promotion_type filter. The extra
    // placeholder moves contractor, limit and offset to positions 3 to 5.
    final String _sql = "\n        select distinct product_promotions.product_number             as productId,\n               product_promotions.promotion_id               as promotionId,\n               coalesce(products.custom_name, products.name) as name,\n               c_product_prices.price                          as price,\n               products.unit                                 as unit,\n               products.tax_sell                             as vat,\n               case when c.id is null then 0 else 1 end      as alreadyInCart,\n               case when product_stocks.amount is null \n                 then 0 else product_stocks.amount end                           as amountAvailable,\n               products.code                                 as code\n        from product_promotions\n                 inner join products on product_promotions.product_number = products.id\n                 inner join c_product_prices on c_product_prices.product_id = products.id\n                 left join product_stocks on products.id = product_stocks.product_id\n                 left  join carts c on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n        where product_promotions.promotion_id = ?\n        and product_promotions.promotion_type = ?\n          and c_product_prices.contractor_id = ?\n        ORDER BY \n\t        CASE\n\t\t        WHEN products.name like '#%'\n\t\t        THEN 1\n                ELSE 2 \n\t        end DESC\n        limit ? offset ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, promotionID);
    _argIndex = 2;
    // The enum goes into the query as the integer returned by AppTypeConverters.fromPromotionType.
    // That integer must match the one stored in promotion_type for rows to match.
    _statement.bindLong(_argIndex, AppTypeConverters.fromPromotionType(promotionType));
    _argIndex = 3;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxResultCount);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_promotions","products","c_product_prices","product_stocks","carts"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() {
        // Mapping below is the same positional read as in getPromotionProducts, since the select
        // list is identical.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item;
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(0);
            final Integer _tmpPromotionId;
            if (_cursor.isNull(1)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getInt(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(3);
            final String _tmpUnit;
            if (_cursor.isNull(4)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(4);
            }
            final String _tmpVatSell;
            if (_cursor.isNull(5)) {
              _tmpVatSell = null;
            } else {
              _tmpVatSell = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp_1 != 0;
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(7);
            final String _tmpCode;
            if (_cursor.isNull(8)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(8);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVatSell,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the statement bound in getPromotionProductsV2 once the callable is collected,
        // as in getPromotionProducts.
        _statement.release();
      }
    });
  }
}
