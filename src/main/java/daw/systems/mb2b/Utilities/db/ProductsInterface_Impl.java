/*
 * Reads and writes the products table and several joined tables through Room, turning each SQL row
 * into a Products, BareProduct, ProductsWithPrices or ProductDetail object. Writes go through
 * three adapters that the constructor builds once, and each write method runs inside its own
 * transaction, so a failing batch leaves no partial changes. Reads come in three shapes: blocking
 * methods that query on the caller's thread, LiveData methods whose bound statement is re-run when
 * a watched table changes, and suspending methods handed to CoroutinesRoom with a cancellation
 * signal. Every read acquires a pooled RoomSQLiteQuery and binds its placeholders in SQL order.
 * One-shot reads release the query in a finally block, and LiveData reads release it in the
 * Callable's finalize.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements ProductsInterface and keeps no mutable state: the database and the three adapters are
 * final, set once in the constructor and shared by every call afterwards.
 */
public final class ProductsInterface_Impl implements ProductsInterface {
  /**
   * Database handle shared by the three write adapters and by every query. Transactions, cursors
   * and the invalidation tracker all come from it, so writes made through the adapters are the
   * changes the LiveData reads below are notified about.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per Products with INSERT OR ABORT. Its bind fills placeholders 1 to 26 in the
   * exact column order of its SQL, so adding or reordering a column means changing the SQL text
   * and every bind index together.
   */
  private final EntityInsertionAdapter<Products> __insertionAdapterOfProducts;

  /**
   * Deletes by id only: the bind reads nothing but getId, so every other field of the passed
   * object plays no part in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<Products> __deletionAdapterOfProducts;

  /**
   * Overwrites all 26 columns of the row whose id matches. It uses the same column order as the
   * insertion adapter, plus a 27th placeholder for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Products> __updateAdapterOfProducts;

  /**
   * Builds the three write adapters against the given database. Each one pairs a SQL template from
   * createQuery with a bind method that Room calls once per entity. The adapters are only stored
   * here; their statements run when insertAll, delete or updateProducts call them.
   */
  public ProductsInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProducts = new EntityInsertionAdapter<Products>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list sets the placeholder numbers: id is ?1, code is ?2, and so on up to
        // price_18 as ?26. OR ABORT makes a constraint conflict fail this statement with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `products` (`id`,`code`,`name`,`custom_name`,`custom_details`,`ean`,`unit`,`excise`,`tariff`,`tax_sell`,`producer_number`,`position`,`suggested_unit_lp`,`whole_unit`,`search_name`,`default_grupe_gid`,`default_grupe_name`,`producer_name`,`description`,`for_contractors`,`for_ph`,`in_eshop`,`sending_batch`,`default_store_code`,`price_2`,`price_18`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final Products value) {
        // Each nullable object field gets a null branch because the statement needs an explicit
        // bindNull. A null id therefore goes into the id column as NULL rather than being left out
        // of the insert.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getCustomName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCustomName());
        }
        if (value.getDetails() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDetails());
        }
        if (value.getEan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEan());
        }
        if (value.getUnit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUnit());
        }
        if (value.getExcise() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExcise());
        }
        if (value.getTariff() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTariff());
        }
        if (value.getTaxSell() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTaxSell());
        }
        if (value.getProducerNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getProducerNumber());
        }
        // position, suggested_unit_lp and whole_unit come from primitive getters. They are bound
        // directly with no null branch and are always written as integers.
        statement.bindLong(12, value.getPosition());
        statement.bindLong(13, value.getSuggestedUnitLp());
        statement.bindLong(14, value.getWholeUnit());
        if (value.getSearchName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getSearchName());
        }
        if (value.getDefaultGroupGid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDefaultGroupGid());
        }
        if (value.getDefaultGroupName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getDefaultGroupName());
        }
        if (value.getProducerName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getProducerName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescription());
        }
        // Each boolean flag is stored as an integer, with true as 1 and false as 0. The readers
        // below turn any nonzero value back into true, so the flags round-trip without a type
        // converter.
        final int _tmp;
        _tmp = value.getForContractors() ? 1 : 0;
        statement.bindLong(20, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getForPh() ? 1 : 0;
        statement.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getInEshop() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getSendingBatch() ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        if (value.getDefaultStoreCode() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getDefaultStoreCode());
        }
        // Both prices are nullable Doubles bound as REAL. A missing price is stored as NULL rather
        // than 0.0, and the readers keep that difference by checking isNull first.
        if (value.getPrice2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindDouble(25, value.getPrice2());
        }
        if (value.getPrice18() == null) {
          statement.bindNull(26);
        } else {
          statement.bindDouble(26, value.getPrice18());
        }
      }
    };
    this.__deletionAdapterOfProducts = new EntityDeletionOrUpdateAdapter<Products>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id identifies the row. A null id binds NULL, and id = NULL is never true in
        // SQLite, so such a delete removes nothing and raises no error.
        return "DELETE FROM `products` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final Products value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProducts = new EntityDeletionOrUpdateAdapter<Products>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET also rewrites id, with the same value the WHERE clause matches, because placeholders
        // 1 and 27 are both bound from getId. The row keeps its id, and an object whose id matches
        // no row changes nothing. OR ABORT turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `products` SET `id` = ?,`code` = ?,`name` = ?,`custom_name` = ?,`custom_details` = ?,`ean` = ?,`unit` = ?,`excise` = ?,`tariff` = ?,`tax_sell` = ?,`producer_number` = ?,`position` = ?,`suggested_unit_lp` = ?,`whole_unit` = ?,`search_name` = ?,`default_grupe_gid` = ?,`default_grupe_name` = ?,`producer_name` = ?,`description` = ?,`for_contractors` = ?,`for_ph` = ?,`in_eshop` = ?,`sending_batch` = ?,`default_store_code` = ?,`price_2` = ?,`price_18` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final Products value) {
        // Placeholders 1 to 26 are bound exactly as in the insertion adapter. Any change there
        // must be made here too, or the SET values stop lining up with their columns.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getCustomName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCustomName());
        }
        if (value.getDetails() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDetails());
        }
        if (value.getEan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEan());
        }
        if (value.getUnit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUnit());
        }
        if (value.getExcise() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getExcise());
        }
        if (value.getTariff() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTariff());
        }
        if (value.getTaxSell() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTaxSell());
        }
        if (value.getProducerNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getProducerNumber());
        }
        statement.bindLong(12, value.getPosition());
        statement.bindLong(13, value.getSuggestedUnitLp());
        statement.bindLong(14, value.getWholeUnit());
        if (value.getSearchName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getSearchName());
        }
        if (value.getDefaultGroupGid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDefaultGroupGid());
        }
        if (value.getDefaultGroupName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getDefaultGroupName());
        }
        if (value.getProducerName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getProducerName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescription());
        }
        final int _tmp;
        _tmp = value.getForContractors() ? 1 : 0;
        statement.bindLong(20, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getForPh() ? 1 : 0;
        statement.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getInEshop() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getSendingBatch() ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        if (value.getDefaultStoreCode() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getDefaultStoreCode());
        }
        if (value.getPrice2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindDouble(25, value.getPrice2());
        }
        if (value.getPrice18() == null) {
          statement.bindNull(26);
        } else {
          statement.bindDouble(26, value.getPrice18());
        }
        // Placeholder 27 feeds WHERE id = ?. A null id binds NULL, which matches no row, so
        // updating an object without an id silently affects nothing.
        if (value.getId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, value.getId());
        }
      }
    };
  }

  /**
   * Returns an empty list because every field read or written here is a string, a number or a
   * boolean. No type converter class has to be supplied to the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insertAll(final Products... products) {
    // Room asserts here that the calling thread is not inside a suspending transaction, and throws
    // if it is. These blocking writes must therefore be called outside coroutine transactions.
    __db.assertNotSuspendingTransaction();
    // All products of one call share a single transaction. If any insert throws,
    // setTransactionSuccessful is never reached, and endTransaction in the finally block rolls
    // back the rows already inserted. A batch of five with a conflict on the third leaves none of
    // the five stored.
    __db.beginTransaction();
    try {
      // Inserts the varargs array in order using the OR ABORT statement. An empty array runs no
      // statement and just commits an empty transaction.
      __insertionAdapterOfProducts.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Products products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the one given object by id inside its own transaction. The count of removed rows
      // is discarded, so a missing id looks the same to the caller as a successful delete.
      __deletionAdapterOfProducts.handle(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProducts(final Products... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per element. All elements share one transaction, so a
      // failure on any of them also rolls back the updates already made to the earlier ones.
      __updateAdapterOfProducts.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Products> getAll() {
    // Loads every row with no ORDER BY, so the list order is whatever SQLite returns. On an empty
    // table the result is an empty list, not null.
    final String _sql = "Select * from products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, so getAll and the other blocking reads must be called
    // off the main thread unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so the result does not
      // depend on the table's physical column order. A column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfExcise = CursorUtil.getColumnIndexOrThrow(_cursor, "excise");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTaxSell = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_sell");
      final int _cursorIndexOfProducerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_number");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSuggestedUnitLp = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_unit_lp");
      final int _cursorIndexOfWholeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "whole_unit");
      final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
      final int _cursorIndexOfDefaultGroupGid = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_gid");
      final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_name");
      final int _cursorIndexOfProducerName = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfForContractors = CursorUtil.getColumnIndexOrThrow(_cursor, "for_contractors");
      final int _cursorIndexOfForPh = CursorUtil.getColumnIndexOrThrow(_cursor, "for_ph");
      final int _cursorIndexOfInEshop = CursorUtil.getColumnIndexOrThrow(_cursor, "in_eshop");
      final int _cursorIndexOfSendingBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_batch");
      final int _cursorIndexOfDefaultStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "default_store_code");
      final int _cursorIndexOfPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_2");
      final int _cursorIndexOfPrice18 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_18");
      // The list is pre-sized to the cursor's row count. Each loop pass builds one Products, so
      // the list ends with exactly that many entries.
      final List<Products> _result = new ArrayList<Products>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Products _item;
        final Integer _tmpId;
        // Nullable columns are checked with isNull before reading, because getInt returns a
        // primitive and could never give a Java null. This keeps a NULL id distinct from an id of
        // 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpEan;
        if (_cursor.isNull(_cursorIndexOfEan)) {
          _tmpEan = null;
        } else {
          _tmpEan = _cursor.getString(_cursorIndexOfEan);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpExcise;
        if (_cursor.isNull(_cursorIndexOfExcise)) {
          _tmpExcise = null;
        } else {
          _tmpExcise = _cursor.getString(_cursorIndexOfExcise);
        }
        final String _tmpTariff;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmpTariff = null;
        } else {
          _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        }
        final String _tmpTaxSell;
        if (_cursor.isNull(_cursorIndexOfTaxSell)) {
          _tmpTaxSell = null;
        } else {
          _tmpTaxSell = _cursor.getString(_cursorIndexOfTaxSell);
        }
        final Integer _tmpProducerNumber;
        if (_cursor.isNull(_cursorIndexOfProducerNumber)) {
          _tmpProducerNumber = null;
        } else {
          _tmpProducerNumber = _cursor.getInt(_cursorIndexOfProducerNumber);
        }
        // position, suggested_unit_lp and whole_unit are read straight into primitives with no
        // null check. This matches the primitive getters that the adapters bind from.
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpSuggestedUnitLp;
        _tmpSuggestedUnitLp = _cursor.getInt(_cursorIndexOfSuggestedUnitLp);
        final int _tmpWholeUnit;
        _tmpWholeUnit = _cursor.getInt(_cursorIndexOfWholeUnit);
        final String _tmpSearchName;
        if (_cursor.isNull(_cursorIndexOfSearchName)) {
          _tmpSearchName = null;
        } else {
          _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        }
        // default_grupe_gid is the only field here read as a Long. It must stay getLong so that
        // values wider than an int are not truncated.
        final Long _tmpDefaultGroupGid;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupGid)) {
          _tmpDefaultGroupGid = null;
        } else {
          _tmpDefaultGroupGid = _cursor.getLong(_cursorIndexOfDefaultGroupGid);
        }
        final String _tmpDefaultGroupName;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupName)) {
          _tmpDefaultGroupName = null;
        } else {
          _tmpDefaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
        }
        final String _tmpProducerName;
        if (_cursor.isNull(_cursorIndexOfProducerName)) {
          _tmpProducerName = null;
        } else {
          _tmpProducerName = _cursor.getString(_cursorIndexOfProducerName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // Flags are decoded as value != 0. A stored 1 gives true and 0 gives false, and any other
        // integer, such as 2 or -1, also gives true.
        final boolean _tmpForContractors;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForContractors);
        _tmpForContractors = _tmp != 0;
        final boolean _tmpForPh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForPh);
        _tmpForPh = _tmp_1 != 0;
        final boolean _tmpInEshop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInEshop);
        _tmpInEshop = _tmp_2 != 0;
        final boolean _tmpSendingBatch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingBatch);
        _tmpSendingBatch = _tmp_3 != 0;
        final String _tmpDefaultStoreCode;
        if (_cursor.isNull(_cursorIndexOfDefaultStoreCode)) {
          _tmpDefaultStoreCode = null;
        } else {
          _tmpDefaultStoreCode = _cursor.getString(_cursorIndexOfDefaultStoreCode);
        }
        final Double _tmpPrice2;
        if (_cursor.isNull(_cursorIndexOfPrice2)) {
          _tmpPrice2 = null;
        } else {
          _tmpPrice2 = _cursor.getDouble(_cursorIndexOfPrice2);
        }
        final Double _tmpPrice18;
        if (_cursor.isNull(_cursorIndexOfPrice18)) {
          _tmpPrice18 = null;
        } else {
          _tmpPrice18 = _cursor.getDouble(_cursorIndexOfPrice18);
        }
        // The constructor takes the 26 values positionally, in column order. If the parameter
        // order were changed, fields of the same type, such as code and name, would be swapped
        // with no compile error.
        _item = new Products(_tmpId,_tmpCode,_tmpName,_tmpCustomName,_tmpDetails,_tmpEan,_tmpUnit,_tmpExcise,_tmpTariff,_tmpTaxSell,_tmpProducerNumber,_tmpPosition,_tmpSuggestedUnitLp,_tmpWholeUnit,_tmpSearchName,_tmpDefaultGroupGid,_tmpDefaultGroupName,_tmpProducerName,_tmpDescription,_tmpForContractors,_tmpForPh,_tmpInEshop,_tmpSendingBatch,_tmpDefaultStoreCode,_tmpPrice2,_tmpPrice18);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws, so an
      // exception here leaks neither resource.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer findProducerNumberById(final int id) {
    // Returns producer_number for the row with the given id. No row at all and a row whose
    // producer_number is NULL both give null, so the caller cannot tell a missing product from one
    // without a producer.
    final String _sql = "Select producer_number from products where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
  public LiveData<Integer> count() {
    // count(*) returns exactly one row even for an empty table, so observers receive 0 rather than
    // null when there are no products.
    final String _sql = "select count(*) from products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is bound once here and reused on every re-run of the Callable. Room re-runs it
    // after the products table changes while the LiveData has an active observer. The false
    // argument means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Each re-run opens a fresh cursor and closes it in the finally block, but leaves the
        // statement bound for the next re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement must outlive each single query because the LiveData re-runs it. It is
      // therefore released only when this Callable is finalized, rather than in the try block
      // above.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BareProduct findByCode(final String code) {
    // Joins each product to the units row whose product_id is the product's id and whose sub_id
    // equals suggested_unit_lp. The left join keeps products with no such unit, giving a null
    // suggestedUnit. LIKE makes the lookup ignore ASCII case and lets % or _ in code act as
    // wildcards, so ab% matches every code that starts with ab or AB.
    final String _sql = "\n"
            + "    select p.id as id, p.name as name, p.code as code, p.unit as defaultUnit, u.name as suggestedUnit from products p \n"
            + "    left join units u on p.id = u.product_id and p.suggested_unit_lp = u.sub_id\n"
            + "    where code like ?\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and LIKE NULL is never true, so the method then returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final BareProduct _result;
      // Only the first matching row is used. When several products or several unit rows match, the
      // row that comes first is up to SQLite, because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read as a primitive without a null check, so a BareProduct built here always gets
        // a number.
        _tmpId = _cursor.getInt(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final String _tmpCode;
        if (_cursor.isNull(2)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(2);
        }
        final String _tmpDefaultUnit;
        if (_cursor.isNull(3)) {
          _tmpDefaultUnit = null;
        } else {
          _tmpDefaultUnit = _cursor.getString(3);
        }
        final String _tmpSuggestedUnit;
        if (_cursor.isNull(4)) {
          _tmpSuggestedUnit = null;
        } else {
          _tmpSuggestedUnit = _cursor.getString(4);
        }
        // This query has no conversion value column, so conversionValue is always null in a
        // BareProduct built here.
        final Double _tmpConversionValue = null;
        _result = new BareProduct(_tmpId,_tmpName,_tmpCode,_tmpDefaultUnit,_tmpSuggestedUnit,_tmpConversionValue);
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
  public LiveData<List<Integer>> findByEan(final String ean) {
    // Collects the ids of all products whose ean equals the argument. Unlike findByCode this uses
    // =, so % and _ have no special meaning, and products that share one ean all appear in the
    // list.
    final String _sql = "select id from products where ean = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ean binds NULL. Since ean = NULL is never true, the LiveData then holds an empty list
    // rather than the products that have no ean.
    if (ean == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ean);
    }
    // Only the products table is watched, so the list refreshes after inserts, updates and deletes
    // on that table, whoever makes them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Integer>>() {
      @Override
      @Nullable
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Products findById(final int id) {
    // Returns the full row for the id, or null when no row has it. The id is bound as an integer
    // and compared with =, so no text or wildcard matching applies.
    final String _sql = "Select * from products where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfExcise = CursorUtil.getColumnIndexOrThrow(_cursor, "excise");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTaxSell = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_sell");
      final int _cursorIndexOfProducerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_number");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSuggestedUnitLp = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_unit_lp");
      final int _cursorIndexOfWholeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "whole_unit");
      final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
      final int _cursorIndexOfDefaultGroupGid = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_gid");
      final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_name");
      final int _cursorIndexOfProducerName = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfForContractors = CursorUtil.getColumnIndexOrThrow(_cursor, "for_contractors");
      final int _cursorIndexOfForPh = CursorUtil.getColumnIndexOrThrow(_cursor, "for_ph");
      final int _cursorIndexOfInEshop = CursorUtil.getColumnIndexOrThrow(_cursor, "in_eshop");
      final int _cursorIndexOfSendingBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_batch");
      final int _cursorIndexOfDefaultStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "default_store_code");
      final int _cursorIndexOfPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_2");
      final int _cursorIndexOfPrice18 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_18");
      final Products _result;
      // Only the first row is mapped. When no row matches, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpEan;
        if (_cursor.isNull(_cursorIndexOfEan)) {
          _tmpEan = null;
        } else {
          _tmpEan = _cursor.getString(_cursorIndexOfEan);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpExcise;
        if (_cursor.isNull(_cursorIndexOfExcise)) {
          _tmpExcise = null;
        } else {
          _tmpExcise = _cursor.getString(_cursorIndexOfExcise);
        }
        final String _tmpTariff;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmpTariff = null;
        } else {
          _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        }
        final String _tmpTaxSell;
        if (_cursor.isNull(_cursorIndexOfTaxSell)) {
          _tmpTaxSell = null;
        } else {
          _tmpTaxSell = _cursor.getString(_cursorIndexOfTaxSell);
        }
        final Integer _tmpProducerNumber;
        if (_cursor.isNull(_cursorIndexOfProducerNumber)) {
          _tmpProducerNumber = null;
        } else {
          _tmpProducerNumber = _cursor.getInt(_cursorIndexOfProducerNumber);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpSuggestedUnitLp;
        _tmpSuggestedUnitLp = _cursor.getInt(_cursorIndexOfSuggestedUnitLp);
        final int _tmpWholeUnit;
        _tmpWholeUnit = _cursor.getInt(_cursorIndexOfWholeUnit);
        final String _tmpSearchName;
        if (_cursor.isNull(_cursorIndexOfSearchName)) {
          _tmpSearchName = null;
        } else {
          _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        }
        final Long _tmpDefaultGroupGid;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupGid)) {
          _tmpDefaultGroupGid = null;
        } else {
          _tmpDefaultGroupGid = _cursor.getLong(_cursorIndexOfDefaultGroupGid);
        }
        final String _tmpDefaultGroupName;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupName)) {
          _tmpDefaultGroupName = null;
        } else {
          _tmpDefaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
        }
        final String _tmpProducerName;
        if (_cursor.isNull(_cursorIndexOfProducerName)) {
          _tmpProducerName = null;
        } else {
          _tmpProducerName = _cursor.getString(_cursorIndexOfProducerName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpForContractors;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForContractors);
        _tmpForContractors = _tmp != 0;
        final boolean _tmpForPh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForPh);
        _tmpForPh = _tmp_1 != 0;
        final boolean _tmpInEshop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInEshop);
        _tmpInEshop = _tmp_2 != 0;
        final boolean _tmpSendingBatch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingBatch);
        _tmpSendingBatch = _tmp_3 != 0;
        final String _tmpDefaultStoreCode;
        if (_cursor.isNull(_cursorIndexOfDefaultStoreCode)) {
          _tmpDefaultStoreCode = null;
        } else {
          _tmpDefaultStoreCode = _cursor.getString(_cursorIndexOfDefaultStoreCode);
        }
        final Double _tmpPrice2;
        if (_cursor.isNull(_cursorIndexOfPrice2)) {
          _tmpPrice2 = null;
        } else {
          _tmpPrice2 = _cursor.getDouble(_cursorIndexOfPrice2);
        }
        final Double _tmpPrice18;
        if (_cursor.isNull(_cursorIndexOfPrice18)) {
          _tmpPrice18 = null;
        } else {
          _tmpPrice18 = _cursor.getDouble(_cursorIndexOfPrice18);
        }
        _result = new Products(_tmpId,_tmpCode,_tmpName,_tmpCustomName,_tmpDetails,_tmpEan,_tmpUnit,_tmpExcise,_tmpTariff,_tmpTaxSell,_tmpProducerNumber,_tmpPosition,_tmpSuggestedUnitLp,_tmpWholeUnit,_tmpSearchName,_tmpDefaultGroupGid,_tmpDefaultGroupName,_tmpProducerName,_tmpDescription,_tmpForContractors,_tmpForPh,_tmpInEshop,_tmpSendingBatch,_tmpDefaultStoreCode,_tmpPrice2,_tmpPrice18);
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
  public Products findByIdNullable(final int id) {
    // Runs the same query and mapping as findById, and likewise returns null when no row matches,
    // so the two methods behave the same.
    final String _sql = "Select * from products where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfExcise = CursorUtil.getColumnIndexOrThrow(_cursor, "excise");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTaxSell = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_sell");
      final int _cursorIndexOfProducerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_number");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSuggestedUnitLp = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_unit_lp");
      final int _cursorIndexOfWholeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "whole_unit");
      final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
      final int _cursorIndexOfDefaultGroupGid = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_gid");
      final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_grupe_name");
      final int _cursorIndexOfProducerName = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfForContractors = CursorUtil.getColumnIndexOrThrow(_cursor, "for_contractors");
      final int _cursorIndexOfForPh = CursorUtil.getColumnIndexOrThrow(_cursor, "for_ph");
      final int _cursorIndexOfInEshop = CursorUtil.getColumnIndexOrThrow(_cursor, "in_eshop");
      final int _cursorIndexOfSendingBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_batch");
      final int _cursorIndexOfDefaultStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "default_store_code");
      final int _cursorIndexOfPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_2");
      final int _cursorIndexOfPrice18 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_18");
      final Products _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpEan;
        if (_cursor.isNull(_cursorIndexOfEan)) {
          _tmpEan = null;
        } else {
          _tmpEan = _cursor.getString(_cursorIndexOfEan);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpExcise;
        if (_cursor.isNull(_cursorIndexOfExcise)) {
          _tmpExcise = null;
        } else {
          _tmpExcise = _cursor.getString(_cursorIndexOfExcise);
        }
        final String _tmpTariff;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmpTariff = null;
        } else {
          _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        }
        final String _tmpTaxSell;
        if (_cursor.isNull(_cursorIndexOfTaxSell)) {
          _tmpTaxSell = null;
        } else {
          _tmpTaxSell = _cursor.getString(_cursorIndexOfTaxSell);
        }
        final Integer _tmpProducerNumber;
        if (_cursor.isNull(_cursorIndexOfProducerNumber)) {
          _tmpProducerNumber = null;
        } else {
          _tmpProducerNumber = _cursor.getInt(_cursorIndexOfProducerNumber);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpSuggestedUnitLp;
        _tmpSuggestedUnitLp = _cursor.getInt(_cursorIndexOfSuggestedUnitLp);
        final int _tmpWholeUnit;
        _tmpWholeUnit = _cursor.getInt(_cursorIndexOfWholeUnit);
        final String _tmpSearchName;
        if (_cursor.isNull(_cursorIndexOfSearchName)) {
          _tmpSearchName = null;
        } else {
          _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        }
        final Long _tmpDefaultGroupGid;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupGid)) {
          _tmpDefaultGroupGid = null;
        } else {
          _tmpDefaultGroupGid = _cursor.getLong(_cursorIndexOfDefaultGroupGid);
        }
        final String _tmpDefaultGroupName;
        if (_cursor.isNull(_cursorIndexOfDefaultGroupName)) {
          _tmpDefaultGroupName = null;
        } else {
          _tmpDefaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
        }
        final String _tmpProducerName;
        if (_cursor.isNull(_cursorIndexOfProducerName)) {
          _tmpProducerName = null;
        } else {
          _tmpProducerName = _cursor.getString(_cursorIndexOfProducerName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpForContractors;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForContractors);
        _tmpForContractors = _tmp != 0;
        final boolean _tmpForPh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForPh);
        _tmpForPh = _tmp_1 != 0;
        final boolean _tmpInEshop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInEshop);
        _tmpInEshop = _tmp_2 != 0;
        final boolean _tmpSendingBatch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSendingBatch);
        _tmpSendingBatch = _tmp_3 != 0;
        final String _tmpDefaultStoreCode;
        if (_cursor.isNull(_cursorIndexOfDefaultStoreCode)) {
          _tmpDefaultStoreCode = null;
        } else {
          _tmpDefaultStoreCode = _cursor.getString(_cursorIndexOfDefaultStoreCode);
        }
        final Double _tmpPrice2;
        if (_cursor.isNull(_cursorIndexOfPrice2)) {
          _tmpPrice2 = null;
        } else {
          _tmpPrice2 = _cursor.getDouble(_cursorIndexOfPrice2);
        }
        final Double _tmpPrice18;
        if (_cursor.isNull(_cursorIndexOfPrice18)) {
          _tmpPrice18 = null;
        } else {
          _tmpPrice18 = _cursor.getDouble(_cursorIndexOfPrice18);
        }
        _result = new Products(_tmpId,_tmpCode,_tmpName,_tmpCustomName,_tmpDetails,_tmpEan,_tmpUnit,_tmpExcise,_tmpTariff,_tmpTaxSell,_tmpProducerNumber,_tmpPosition,_tmpSuggestedUnitLp,_tmpWholeUnit,_tmpSearchName,_tmpDefaultGroupGid,_tmpDefaultGroupName,_tmpProducerName,_tmpDescription,_tmpForContractors,_tmpForPh,_tmpInEshop,_tmpSendingBatch,_tmpDefaultStoreCode,_tmpPrice2,_tmpPrice18);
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
  public LiveData<List<ProductsWithPrices>> loadDistinctProducts(final int limit, final int offset,
      final int contractorId) {
    // Builds one page of products for a contractor. The inner join keeps only products that have a
    // c_product_prices row, and the WHERE clause narrows those rows to this contractor. Stock,
    // promotion and cart rows are optional. The WHERE clause keeps rows whose joined
    // contractor_promotions entry belongs to this contractor or is absent. GROUP BY products.id
    // collapses the extra rows those joins can create into one row per product.
    final String _sql = "\n"
            + "            select distinct products.id                                           as productId,\n"
            + "                            product_promotions.promotion_id                         as promotionId,\n"
            + "                            coalesce(products.custom_name, products.name)         as name,\n"
            + "                            c_product_prices.price                                  as price,\n"
            + "                            products.unit                                         as unit,\n"
            + "                            products.tax_sell                                     as vat,\n"
            + "                            case when c.id is null then 0 else 1 end              as alreadyInCart,\n"
            + "                            case products.position\n"
            + "                                when 0 then (\n"
            + "                                    SELECT MAX(products.position) + 1\n"
            + "                                    from products\n"
            + "                                )\n"
            + "                                ELSE products.position\n"
            + "                                end                                               as sort,\n"
            + "                            case when product_stocks.amount is null \n"
            + "                                then 0 else product_stocks.amount end             as amountAvailable,\n"
            + "                            products.code                                         as code\n"
            + "            from products\n"
            + "                     inner join c_product_prices\n"
            + "                                on products.id = c_product_prices.product_id\n"
            + "                     left join product_stocks\n"
            + "                                on products.id = product_stocks.product_id\n"
            + "                     left join product_promotions \n"
            + "                \t            on product_promotions.product_number = products.id\n"
            + "                     left join contractor_promotions \n"
            + "                \t            on product_promotions.promotion_id = contractor_promotions.promotion_id\n"
            + "                                and contractor_promotions.contractor_number like ?\n"
            + "                     left join carts c\n"
            + "                               on products.id = c.product_id and c.contractor_id like ?\n"
            + "            where c_product_prices.contractor_id = ?\n"
            + "              and (contractor_promotions.contractor_number = ? or contractor_promotions.contractor_number is null)\n"
            + "              and\n"
            + "                  case when (select is_producer from contractors where id = ?) then\n"
            + "                      not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "                  else\n"
            + "                      1\n"
            + "                  end\n"
            + "            group by products.id\n"
            + "            order by sort ASC\n"
            + "            limit ?\n"
            + "                offset ?\n"
            + "        ";
    // sort replaces a position of 0 with one more than the largest position in the whole products
    // table, so unpositioned products go last. With positions 3, 0 and 7 the sort keys are 3, 8
    // and 7, so the rows come out in the order 3, 7, 8. There are seven placeholders, and acquire
    // must be given exactly that count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // contractorId fills placeholders 1 to 5 in SQL order: the promotion join, the cart join, the
    // price filter, the promotion filter and the is_producer lookup. The two LIKE comparisons
    // against an integer compare text forms, so 12 matches only 12, not 112.
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 6;
    // limit and offset page through the sorted list: limit 20 with offset 40 returns the 41st to
    // 60th products by sort. When the contractor row has is_producer set, products whose display
    // name matches any pattern in producer_filtered_words are dropped. A missing contractor row
    // makes the subquery NULL, so no filtering happens.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 7;
    _statement.bindLong(_argIndex, offset);
    // Every table the query reads is listed here. A change to products, prices, stock, promotions,
    // carts, contractors or filter words re-runs the query, and a table left out of this list
    // would not trigger a refresh when it changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","product_promotions","contractor_promotions","carts","contractors","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item;
            final int _tmpProductId;
            // Columns are read by position, matching the SELECT list: productId 0, promotionId 1,
            // name 2, price 3, unit 4, vat 5, alreadyInCart 6, sort 7, amountAvailable 8 and code
            // 9. Adding a column before code shifts these indexes.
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
            // price is read as a primitive double with no null check. The inner join on
            // c_product_prices means every returned row comes from an existing price row.
            _tmpPrice = _cursor.getDouble(3);
            final String _tmpUnit;
            if (_cursor.isNull(4)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(4);
            }
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            // alreadyInCart is 1 when a carts row exists for this product and contractor, and 0
            // otherwise, so it becomes true or false directly.
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            // Index 7 holds sort, which is not passed to ProductsWithPrices, so amountAvailable is
            // read from index 8. The CASE in the SQL turns a missing stock row into 0, so this
            // value is 0.0 rather than an unchecked NULL.
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            // Argument order is productId, promotionId, name, price, unit, vat, alreadyInCart,
            // amountAvailable, code. The sort value is not passed.
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getProducts(final int limit, final int offset, final int contractorId,
      final boolean forPh, final boolean onlyAvailable,
      final Continuation<? super List<ProductsWithPrices>> $completion) {
    // Promotions are joined through a subquery that keeps only product_promotions rows tied to
    // this contractor in contractor_promotions and whose promotion_type is not 4. A NULL
    // promotion_type also fails != 4 and is left out. When several promotions qualify, GROUP BY
    // leaves which promotionId survives undefined. forPh decides which visibility column must be
    // 1. With onlyAvailable, only products with stock above 0.0 remain.
    final String _sql = "\n"
            + "            select distinct products.id                                           as productId,\n"
            + "                            product_promotions.promotion_id                         as promotionId,\n"
            + "                            coalesce(products.custom_name, products.name)         as name,\n"
            + "                            c_product_prices.price                                  as price,\n"
            + "                            products.unit                                         as unit,\n"
            + "                            products.tax_sell                                     as vat,\n"
            + "                            case when c.id is null then 0 else 1 end              as alreadyInCart,\n"
            + "                            case products.position\n"
            + "                                when 0 then (\n"
            + "                                    SELECT MAX(products.position) + 1\n"
            + "                                    from products\n"
            + "                                )\n"
            + "                                ELSE products.position\n"
            + "                                end                                               as sort,\n"
            + "                            case when product_stocks.amount is null \n"
            + "                                then 0 else product_stocks.amount end             as amountAvailable,\n"
            + "                            products.code                                         as code\n"
            + "            from products\n"
            + "                     inner join c_product_prices\n"
            + "                                on products.id = c_product_prices.product_id\n"
            + "                     left join product_stocks\n"
            + "                                on products.id = product_stocks.product_id\n"
            + "                     left join (\n"
            + "                        select product_promotions.*\n"
            + "                        from product_promotions\n"
            + "                        inner join contractor_promotions on product_promotions.promotion_id = contractor_promotions.promotion_id\n"
            + "                        and contractor_promotions.contractor_number = ? and product_promotions.promotion_type != 4\n"
            + "                     ) product_promotions on product_promotions.product_number = products.id\n"
            + "                     left join carts c\n"
            + "                               on products.id = c.product_id and c.contractor_id like ?\n"
            + "            where c_product_prices.contractor_id = ?\n"
            + "              and\n"
            + "                  case when (select is_producer from contractors where id = ?) then\n"
            + "                      not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "                  else\n"
            + "                      1\n"
            + "                  end\n"
            + "                  and (case when ? then products.for_ph = 1 else products.for_contractors = 1 end)\n"
            + "                  and (case when ? then amountAvailable > 0.0 else 1 end)\n"
            + "            group by products.id\n"
            + "            order by sort ASC\n"
            + "            limit ?\n"
            + "                offset ?\n"
            + "        ";
    // Eight placeholders in SQL order: contractorId four times (promotion subquery, cart join,
    // price filter and is_producer lookup), then forPh, onlyAvailable, limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 5;
    // Booleans are bound as 1 or 0, so CASE WHEN ? in the SQL treats 1 as true and 0 as false.
    // With forPh true, for_ph must be 1; with it false, for_contractors must be 1.
    final int _tmp;
    _tmp = forPh ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1;
    _tmp_1 = onlyAvailable ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 8;
    _statement.bindLong(_argIndex, offset);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the Callable on Room's query executor and resumes the caller with the list. The false
    // argument means no transaction is opened around the read. Seen from Java, a suspending
    // function returns either its result or a suspension marker, which is why the method returns
    // Object.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductsWithPrices>>() {
      @Override
      @NonNull
      public List<ProductsWithPrices> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Unlike the LiveData list queries, this mapping looks columns up by their aliases. The
          // unmapped sort column therefore shifts no index, and reordering the SELECT list does
          // not break the mapping.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfAlreadyInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyInCart");
          final int _cursorIndexOfAmountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAvailable");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item;
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final Integer _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpVat;
            if (_cursor.isNull(_cursorIndexOfVat)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(_cursorIndexOfVat);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAlreadyInCart);
            _tmpAlreadyInCart = _tmp_2 != 0;
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(_cursorIndexOfAmountAvailable);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement serves a single run, so it is released right after the cursor closes, in
          // the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ProductsWithPrices>> loadProducts(final int limit, final int offset,
      final int contractorId) {
    // Lists a contractor's priced products, taking promotionId from the price row itself rather
    // than from product_promotions. Carts are matched on the price row's contractor_id, which the
    // WHERE clause fixes to the argument. There is no ORDER BY or GROUP BY, so page order is
    // whatever SQLite produces. A product with several matching price or stock rows appears once
    // per combination.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               c_product_prices.promotion_id                   as promotionId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               c_product_prices.price                          as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               case when c.id is null then 0 else 1 end      as alreadyInCart,\n"
            + "               case when product_stocks.amount is null \n"
            + "                    then 0 else product_stocks.amount end                         as amountAvailable,\n"
            + "               products.code                                 as code\n"
            + "        from products\n"
            + "                 inner join c_product_prices\n"
            + "                            on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks\n"
            + "                            on products.id = product_stocks.product_id\n"
            + "                 left join carts c\n"
            + "                           on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n"
            + "        where c_product_prices.contractor_id = ?\n"
            + "          and case when (select is_producer from contractors where id = ?) then\n"
            + "                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "              else\n"
            + "                  1\n"
            + "              end\n"
            + "        limit ?\n"
            + "            offset ?\n"
            + "        ";
    // Four placeholders: contractorId for the price filter and for the is_producer lookup, then
    // limit and offset. The price filter here uses = instead of LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","carts","contractors","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            // This SELECT has no sort column, so amountAvailable is at index 7 and code at 8, one
            // lower than in the queries that include sort.
            _tmpAmountAvailable = _cursor.getDouble(7);
            final String _tmpCode;
            if (_cursor.isNull(8)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(8);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object loadProducerProductsV2(final int producerNumber, final int contractorId,
      final int limit, final boolean forPh, final Continuation<? super List<ProductsWithPrices>> $completion) {
    // Picks up to limit of one producer's products, at random, for a contractor.
    // products.producer_number must equal producerNumber, names starting with # are excluded, and
    // forPh decides whether for_ph or for_contractors must be 1. ORDER BY random() produces a new
    // order on each call, so two calls with the same arguments can return different products.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               pp.promotion_id                               as promotionId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               pp.price                                      as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               case when carts.id is null then 0 else 1 end  as alreadyInCart,\n"
            + "               case products.position\n"
            + "                   when 0 then (\n"
            + "                       SELECT MAX(products.position) + 1\n"
            + "                       from products\n"
            + "                   )\n"
            + "                   ELSE products.position\n"
            + "                   end                                       as sort,\n"
            + "                   case when product_stocks.amount is null \n"
            + "                    then 0 else product_stocks.amount end                      as amountAvailable,\n"
            + "               products.code                                 as code\n"
            + "        from products\n"
            + "                 join c_product_prices pp\n"
            + "                      on products.id = pp.product_id\n"
            + "                 left join product_stocks\n"
            + "                      on products.id = product_stocks.product_id\n"
            + "                 left join carts\n"
            + "                      on products.id = carts.product_id and carts.contractor_id = pp.contractor_id\n"
            + "        where pp.contractor_id = ?\n"
            + "          and\n"
            + "              case when (select is_producer from contractors where id = ?) then\n"
            + "                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "              else\n"
            + "                  1\n"
            + "              end\n"
            + "          and products.producer_number = ?\n"
            + "          and coalesce(products.custom_name, products.name) not like '#%'\n"
            + "          and (case when ? then products.for_ph = 1 else products.for_contractors = 1 end)\n"
            + "        order by random()\n"
            + "        limit ?\n"
            + "    ";
    // Placeholders in SQL order: contractorId for the price filter and the is_producer lookup,
    // then producerNumber, forPh as 1 or 0, and limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, producerNumber);
    _argIndex = 4;
    final int _tmp;
    _tmp = forPh ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductsWithPrices>>() {
      @Override
      @NonNull
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp_1 != 0;
            final double _tmpAmountAvailable;
            // This SELECT still computes the sort alias at index 7, so amountAvailable is at index
            // 8 and code at 9.
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ProductsWithPrices>> loadProducerProducts(final int producerNumber,
      final int contractorId, final int limit) {
    // Same selection as loadProducerProductsV2, but without the for_ph or for_contractors check
    // and delivered as LiveData. Each re-run after a watched table changes applies random() again,
    // so observers can see a different sample on every refresh.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               pp.promotion_id                               as promotionId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               pp.price                                      as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               case when carts.id is null then 0 else 1 end  as alreadyInCart,\n"
            + "               case products.position\n"
            + "                   when 0 then (\n"
            + "                       SELECT MAX(products.position) + 1\n"
            + "                       from products\n"
            + "                   )\n"
            + "                   ELSE products.position\n"
            + "                   end                                       as sort,\n"
            + "                   case when product_stocks.amount is null \n"
            + "                    then 0 else product_stocks.amount end                     as amountAvailable,\n"
            + "               products.code                                 as code\n"
            + "        from products\n"
            + "                 join c_product_prices pp\n"
            + "                      on products.id = pp.product_id\n"
            + "                 left join product_stocks\n"
            + "                      on products.id = product_stocks.product_id\n"
            + "                 left join carts\n"
            + "                      on products.id = carts.product_id and carts.contractor_id = pp.contractor_id\n"
            + "        where pp.contractor_id = ?\n"
            + "          and\n"
            + "              case when (select is_producer from contractors where id = ?) then\n"
            + "                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "              else\n"
            + "                  1\n"
            + "              end\n"
            + "          and products.producer_number = ?\n"
            + "          and coalesce(products.custom_name, products.name) not like '#%'\n"
            + "        order by random()\n"
            + "        limit ?\n"
            + "    ";
    // Four placeholders: contractorId for the price filter and the is_producer lookup, then
    // producerNumber, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, producerNumber);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // The watched tables are the ones the query joins or filters on. A change to any of them
    // re-runs the query and draws a new random sample.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","carts","contractors","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object loadRandomProductsV2(final int productId, final int contractorId, final int limit,
      final boolean forPh, final Continuation<? super List<ProductsWithPrices>> $completion) {
    // Suggests products related to productId. The product itself is excluded, and when it has any
    // product_categories row, results are limited to products that share its category. The
    // category_name subquery yields only the first category SQLite returns, so a product in two
    // categories is matched against one of them. With no category rows the condition is 1 = 1, and
    // any product qualifies.
    final String _sql = "\n"
            + "         select distinct products.id                                   as productId,\n"
            + "                        c_product_prices.promotion_id                   as promotionId,\n"
            + "                        coalesce(products.custom_name, products.name) as name,\n"
            + "                        min(c_product_prices.price)                     as price,\n"
            + "                        products.unit                                 as unit,\n"
            + "                        products.tax_sell                             as vat,\n"
            + "                        case when c.id is null then 0 else 1 end      as alreadyInCart,\n"
            + "                        case products.position\n"
            + "                            when 0 then (\n"
            + "                                SELECT MAX(products.position) + 1\n"
            + "                                from products\n"
            + "                            )\n"
            + "                            ELSE products.position\n"
            + "                            end                                       as sort,\n"
            + "                        case when product_stocks.amount is null \n"
            + "                            then 0 else product_stocks.amount end                         as amountAvailable,\n"
            + "                        products.code                                 as code\n"
            + "        from products\n"
            + "                 inner join c_product_prices\n"
            + "                            on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks\n"
            + "                            on products.id = product_stocks.product_id\n"
            + "                 left join carts c\n"
            + "                           on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n"
            + "        where case\n"
            + "                  when (select is_producer from contractors where id = ?) then\n"
            + "                      not exists(select *\n"
            + "                                 from producer_filtered_words\n"
            + "                                 where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "                  else\n"
            + "                      1\n"
            + "            end\n"
            + "          and c_product_prices.contractor_id like ?\n"
            + "          AND products.id != ?\n"
            + "          AND CASE\n"
            + "                  WHEN (\n"
            + "                           SELECT count(*)\n"
            + "                           FROM product_categories\n"
            + "                           WHERE product_id = ?\n"
            + "                       ) > 0\n"
            + "                      THEN productId IN (\n"
            + "                      SELECT product_id\n"
            + "                      FROM product_categories\n"
            + "                      WHERE category_name = (\n"
            + "                          SELECT category_name\n"
            + "                          FROM product_categories\n"
            + "                          WHERE product_id = ?\n"
            + "                      )\n"
            + "                  )\n"
            + "                  ELSE 1 = 1\n"
            + "            END\n"
            + "            and coalesce(products.custom_name, products.name) not like '#%'\n"
            + "            and (case when ? then products.for_ph = 1 else products.for_contractors = 1 end)\n"
            + "        group by  price\n"
            + "        order by sort ASC\n"
            + "        limit ?\n"
            + "        ";
    // Seven placeholders: contractorId for the is_producer lookup and the price filter, productId
    // three times (self-exclusion and both category subqueries), forPh as 1 or 0, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // GROUP BY price merges result rows that share a price value into one row, so two products
    // both priced 9.99 produce a single entry. Ordering by sort and the limit then apply to those
    // grouped rows.
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 6;
    final int _tmp;
    _tmp = forPh ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductsWithPrices>>() {
      @Override
      @NonNull
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp_1 != 0;
            final double _tmpAmountAvailable;
            // sort is at index 7, so amountAvailable is read from index 8 and code from 9.
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ProductsWithPrices>> loadRandomProducts(final int limit, final int productId,
      final int contractorId) {
    // LiveData form of loadRandomProductsV2 without the forPh visibility check. It shares the same
    // category matching, self-exclusion, exclusion of names starting with #, and grouping by
    // price. Ordering is by sort ascending, so for unchanged data each re-run returns the same
    // rows.
    final String _sql = "\n"
            + "         select distinct products.id                                   as productId,\n"
            + "                        c_product_prices.promotion_id                   as promotionId,\n"
            + "                        coalesce(products.custom_name, products.name) as name,\n"
            + "                        min(c_product_prices.price)                     as price,\n"
            + "                        products.unit                                 as unit,\n"
            + "                        products.tax_sell                             as vat,\n"
            + "                        case when c.id is null then 0 else 1 end      as alreadyInCart,\n"
            + "                        case products.position\n"
            + "                            when 0 then (\n"
            + "                                SELECT MAX(products.position) + 1\n"
            + "                                from products\n"
            + "                            )\n"
            + "                            ELSE products.position\n"
            + "                            end                                       as sort,\n"
            + "                        case when product_stocks.amount is null \n"
            + "                            then 0 else product_stocks.amount end                          as amountAvailable,\n"
            + "                        products.code                                 as code\n"
            + "        from products\n"
            + "                 inner join c_product_prices\n"
            + "                            on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks\n"
            + "                            on products.id = product_stocks.product_id\n"
            + "                 left join carts c\n"
            + "                           on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n"
            + "        where case\n"
            + "                  when (select is_producer from contractors where id = ?) then\n"
            + "                      not exists(select *\n"
            + "                                 from producer_filtered_words\n"
            + "                                 where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "                  else\n"
            + "                      1\n"
            + "            end\n"
            + "          and c_product_prices.contractor_id like ?\n"
            + "          AND products.id != ?\n"
            + "          AND CASE\n"
            + "                  WHEN (\n"
            + "                           SELECT count(*)\n"
            + "                           FROM product_categories\n"
            + "                           WHERE product_id = ?\n"
            + "                       ) > 0\n"
            + "                      THEN productId IN (\n"
            + "                      SELECT product_id\n"
            + "                      FROM product_categories\n"
            + "                      WHERE category_name = (\n"
            + "                          SELECT category_name\n"
            + "                          FROM product_categories\n"
            + "                          WHERE product_id = ?\n"
            + "                      )\n"
            + "                  )\n"
            + "                  ELSE 1 = 1\n"
            + "            END\n"
            + "            and coalesce(products.custom_name, products.name) not like '#%'\n"
            + "        group by  price\n"
            + "        order by sort ASC\n"
            + "        limit ?\n"
            + "        ";
    // Six placeholders: contractorId twice, productId three times, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, limit);
    // product_categories is watched along with the joined tables because the category condition
    // reads it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","carts","contractors","producer_filtered_words","product_categories"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProductsWithPrices>> searchProducts(final int contractorId,
      final String search) {
    // Searches a contractor's priced products by substring. '%' || ? || '%' wraps the term, so xyz
    // matches any code, display name or producer name containing xyz, ignoring ASCII case.
    // Producer names come from a left join of contractors on producer_number. GROUP BY products.id
    // keeps one row per product. Because the SELECT uses min(price), SQLite takes bare columns
    // such as promotionId from the row with that lowest price.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               c_product_prices.promotion_id                   as promotionId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               min(c_product_prices.price)                     as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               case when c.id is null then 0 else 1 end      as alreadyInCart,\n"
            + "               case when product_stocks.amount is null \n"
            + "                then 0 else product_stocks.amount end                          as amountAvailable,\n"
            + "               products.code                                 as code\n"
            + "        from products\n"
            + "                 inner join c_product_prices\n"
            + "                            on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks\n"
            + "                            on products.id = product_stocks.product_id                            \n"
            + "\t\t\t\t left JOIN contractors\n"
            + "\t\t\t\t\t\t\ton products.producer_number = contractors.id\n"
            + "                 left join carts c\n"
            + "                            on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n"
            + "        where c_product_prices.contractor_id like ?\n"
            + "          and\n"
            + "              case when (select is_producer from contractors where id = ?) then\n"
            + "                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "              else\n"
            + "                  1\n"
            + "              end\n"
            + "          and  (\n"
            + "\t\t  products.code  like '%' || ? || '%' or\n"
            + "\t\t  coalesce(products.custom_name, products.name) like '%' || ? || '%' or\n"
            + "\t\t  contractors.name like '%' || ? || '%')\n"
            + "       GROUP BY\n"
            + "\t\tproducts.id\n"
            + "    ";
    // Five placeholders: contractorId for the price filter and the is_producer lookup, then the
    // search term three times, once for each searched column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    // A null search binds NULL. Concatenating NULL yields NULL, and LIKE NULL is never true, so a
    // null term returns an empty list. A % or _ inside the term also acts as a wildcard.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // contractors is watched because both the producer-name match and the is_producer check read
    // it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","contractors","carts","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            // This SELECT has no sort column, so amountAvailable is at index 7 and code at 8.
            _tmpAmountAvailable = _cursor.getDouble(7);
            final String _tmpCode;
            if (_cursor.isNull(8)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(8);
            }
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProductsWithPrices>> searchCategories(final int limit,
      final int contractorId, final String category, final int offset) {
    // Pages through a contractor's products whose category name contains the given text, ignoring
    // ASCII case. The inner join on product_categories keeps only products with a category and
    // yields one row per matching category, so a product in two matching categories appears twice.
    // There is no GROUP BY or ORDER BY to merge or order those rows.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               c_product_prices.promotion_id                   as promotionId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               c_product_prices.price                          as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               case when c.id is null then 0 else 1 end      as alreadyInCart,\n"
            + "               case when product_stocks.amount is null \n"
            + "                then 0 else product_stocks.amount end                          as amountAvailable,\n"
            + "               products.code                                 as code\n"
            + "        from products\n"
            + "                 inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "                 inner join product_categories on products.id = product_categories.product_id\n"
            + "                 left join product_stocks\n"
            + "                                on products.id = product_stocks.product_id\n"
            + "                 left join carts c on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n"
            + "        where c_product_prices.contractor_id like ?\n"
            + "          and\n"
            + "              case when (select is_producer from contractors where id = ?) then\n"
            + "                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n"
            + "              else\n"
            + "                  1\n"
            + "              end\n"
            + "          and category_name like '%' || ? || '%'\n"
            + "        limit ? offset ?\n"
            + "        ";
    // Five placeholders: contractorId twice, then category, limit and offset. A null category
    // binds NULL, which makes the LIKE pattern NULL, so the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_categories","product_stocks","carts","contractors","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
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
            _item = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> loadProductCategories(final int productId) {
    // Returns every category_name stored for the product, in no defined order. A product with no
    // categories gives an empty list, and a NULL name comes back as a null element.
    final String _sql = "\n        select category_name\n        from product_categories\n        where product_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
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

  @Override
  public LiveData<List<ProductsWithPrices>> loadTopSellingInGroups(final int limit,
      final List<String> group, final int contractorId) {
    // The IN list needs one placeholder per group entry, so the SQL is assembled at call time
    // instead of being a fixed string.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select distinct top_selling_products.product_id          as productId,\n");
    _stringBuilder.append("                        pp.promotion_id                          as promotionId,\n");
    _stringBuilder.append("                        coalesce(p.custom_name, p.name)          as name,\n");
    _stringBuilder.append("                        pp.price                                 as price,\n");
    _stringBuilder.append("                        p.unit                                   as unit,\n");
    _stringBuilder.append("                        p.tax_sell                               as vat,\n");
    _stringBuilder.append("                        case when c.id is null then 0 else 1 end as alreadyInCart,\n");
    _stringBuilder.append("                        case p.position\n");
    _stringBuilder.append("                            when 0 then (\n");
    _stringBuilder.append("                                SELECT MAX(products.position) + 1\n");
    _stringBuilder.append("                                from products\n");
    _stringBuilder.append("                            )\n");
    _stringBuilder.append("                            ELSE p.position\n");
    _stringBuilder.append("                            end                                  as sort,\n");
    _stringBuilder.append("                            case when product_stocks.amount is null \n");
    _stringBuilder.append("                            then 0 else product_stocks.amount end                 as amountAvailable,\n");
    _stringBuilder.append("                        p.code                                   as code\n");
    // Rows start from top_selling_products. The inner joins to prices and products drop top
    // sellers that have no price row or no product row, and the WHERE clause then keeps only this
    // contractor's prices.
    _stringBuilder.append("        from top_selling_products\n");
    _stringBuilder.append("                 join c_product_prices pp on top_selling_products.product_id = pp.product_id\n");
    _stringBuilder.append("                 join products p on pp.product_id = p.id\n");
    _stringBuilder.append("                 left join product_stocks\n");
    _stringBuilder.append("                            on p.id = product_stocks.product_id\n");
    _stringBuilder.append("                 left join carts c on p.id = c.product_id and c.contractor_id = pp.contractor_id\n");
    // category_name is compared against the bound list. It is not qualified with a table name, so
    // it must remain unique among the joined tables' columns for this query to compile.
    _stringBuilder.append("        where category_name in (");
    // group must not be null, since its size is read directly. An empty list yields IN (), which
    // SQLite accepts and which matches nothing, so the LiveData then holds an empty list.
    final int _inputSize = group.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")\n");
    _stringBuilder.append("          and\n");
    // Unlike the other product lists, this query applies the filtered-words exclusion whatever the
    // contractor's is_producer flag is. Names starting with # are also dropped.
    _stringBuilder.append("          not exists (select * from producer_filtered_words where coalesce(p.custom_name, p.name) like producer_filtered_words.word)\n");
    _stringBuilder.append("          and pp.contractor_id = ?\n");
    _stringBuilder.append("          and coalesce(p.custom_name, p.name) not like '#%'\n");
    _stringBuilder.append("        limit ?\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Placeholders are the n group entries, then contractorId, then limit. With group [a, b] the
    // count is 1 + 2 + 1 = 4: the entries bind to 1 and 2, contractorId to 3 and limit to 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Group entries bind in list order. A null entry binds NULL, which IN never matches.
    for (String _item : group) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    // top_selling_products is watched as well, so changes to the top sellers re-run the query.
    // contractors is not listed because this query does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","top_selling_products","c_product_prices","product_stocks","carts","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item_1;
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            // sort is at index 7, so amountAvailable is read from index 8 and code from 9.
            _tmpAmountAvailable = _cursor.getDouble(8);
            final String _tmpCode;
            if (_cursor.isNull(9)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(9);
            }
            _item_1 = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer getIdByCode(final String code) {
    // Returns the id of the first product whose code matches the LIKE pattern and that has at
    // least one price row. The inner join drops products without prices, while the stock join only
    // adds rows. No match, or a null code, gives null.
    final String _sql = "\n"
            + "        select products.id from products \n"
            + "        inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "        left join product_stocks on products.id = product_stocks.product_id     \n"
            + "        where products.code like ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
  public LiveData<ProductDetail> productDetails(final int contractorId, final int productId) {
    // Returns one product's details as seen by one contractor. price comes from that contractor's
    // price row, description from custom_details and note from description. Both comparisons use
    // LIKE on integers, which compares their text forms, so contractor 5 does not match 15. Only
    // the first row is mapped, and no row gives null.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               products.code                                 as code,\n"
            + "               c_product_prices.price                          as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.custom_details                       as description,\n"
            + "               products.ean                                  as ean,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               products.description                          as note,\n"
            + "               case when product_stocks.amount is null \n"
            + "                then 0 else product_stocks.amount end                         as amountAvailable\n"
            + "        from products\n"
            + "                 inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks on products.id = product_stocks.product_id\n"
            + "        where contractor_id like ?\n"
            + "          and products.id like ?\n"
            + "          ";
    // Two placeholders: contractorId, then productId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    // Watching prices and stock keeps the shown price and availability current while the LiveData
    // is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks"}, false, new Callable<ProductDetail>() {
      @Override
      @Nullable
      public ProductDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final ProductDetail _result;
          if(_cursor.moveToFirst()) {
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final String _tmpCode;
            if (_cursor.isNull(2)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(2);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(3);
            final String _tmpUnit;
            if (_cursor.isNull(4)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(4);
            }
            final String _tmpDescription;
            if (_cursor.isNull(5)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(5);
            }
            final String _tmpEan;
            if (_cursor.isNull(6)) {
              _tmpEan = null;
            } else {
              _tmpEan = _cursor.getString(6);
            }
            final String _tmpVat;
            if (_cursor.isNull(7)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(7);
            }
            final String _tmpNote;
            if (_cursor.isNull(8)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(8);
            }
            final double _tmpAmountAvailable;
            // amountAvailable is the last column, and it is 0 when the product has no stock row.
            _tmpAmountAvailable = _cursor.getDouble(9);
            _result = new ProductDetail(_tmpProductId,_tmpName,_tmpCode,_tmpPrice,_tmpUnit,_tmpDescription,_tmpEan,_tmpVat,_tmpNote,_tmpAmountAvailable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object productDetailsRaw(final int contractorId, final int productId,
      final boolean forPh, final Continuation<? super ProductDetail> $completion) {
    // Same projection as productDetails, with one more condition: forPh decides whether for_ph or
    // for_contractors must be 1. A product hidden for that audience therefore returns null.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               products.code                                 as code,\n"
            + "               c_product_prices.price                          as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.custom_details                       as description,\n"
            + "               products.ean                                  as ean,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               products.description                          as note,\n"
            + "               case when product_stocks.amount is null \n"
            + "                then 0 else product_stocks.amount end                         as amountAvailable\n"
            + "        from products\n"
            + "                 inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks on products.id = product_stocks.product_id\n"
            + "        where contractor_id like ?\n"
            + "          and products.id like ?\n"
            + "          and (case when ? then products.for_ph = 1 else products.for_contractors = 1 end)\n"
            + "          ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 3;
    final int _tmp;
    _tmp = forPh ? 1 : 0;
    // forPh is bound as 1 or 0 for the CASE WHEN test.
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs once on Room's executor and resumes the caller with the detail, or with null when no
    // row matched.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductDetail>() {
      @Override
      @Nullable
      public ProductDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final ProductDetail _result;
          if(_cursor.moveToFirst()) {
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final String _tmpCode;
            if (_cursor.isNull(2)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(2);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(3);
            final String _tmpUnit;
            if (_cursor.isNull(4)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(4);
            }
            final String _tmpDescription;
            if (_cursor.isNull(5)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(5);
            }
            final String _tmpEan;
            if (_cursor.isNull(6)) {
              _tmpEan = null;
            } else {
              _tmpEan = _cursor.getString(6);
            }
            final String _tmpVat;
            if (_cursor.isNull(7)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(7);
            }
            final String _tmpNote;
            if (_cursor.isNull(8)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(8);
            }
            final double _tmpAmountAvailable;
            _tmpAmountAvailable = _cursor.getDouble(9);
            _result = new ProductDetail(_tmpProductId,_tmpName,_tmpCode,_tmpPrice,_tmpUnit,_tmpDescription,_tmpEan,_tmpVat,_tmpNote,_tmpAmountAvailable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public ProductDetail productDetailsOld(final int contractorId, final int productId) {
    // Blocking form of productDetails without the forPh check. It runs on the calling thread and
    // returns null when no row matches.
    final String _sql = "\n"
            + "        select products.id                                   as productId,\n"
            + "               coalesce(products.custom_name, products.name) as name,\n"
            + "               products.code                                 as code,\n"
            + "               c_product_prices.price                          as price,\n"
            + "               products.unit                                 as unit,\n"
            + "               products.custom_details                       as description,\n"
            + "               products.ean                                  as ean,\n"
            + "               products.tax_sell                             as vat,\n"
            + "               products.description                          as note,\n"
            + "               case when product_stocks.amount is null \n"
            + "                then 0 else product_stocks.amount end                         as amountAvailable\n"
            + "        from products\n"
            + "                 inner join c_product_prices on products.id = c_product_prices.product_id\n"
            + "                 left join product_stocks on products.id = product_stocks.product_id\n"
            + "        where contractor_id like ?\n"
            + "          and products.id like ?\n"
            + "          ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final ProductDetail _result;
      if(_cursor.moveToFirst()) {
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final String _tmpCode;
        if (_cursor.isNull(2)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(2);
        }
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(3);
        final String _tmpUnit;
        if (_cursor.isNull(4)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(4);
        }
        final String _tmpDescription;
        if (_cursor.isNull(5)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(5);
        }
        final String _tmpEan;
        if (_cursor.isNull(6)) {
          _tmpEan = null;
        } else {
          _tmpEan = _cursor.getString(6);
        }
        final String _tmpVat;
        if (_cursor.isNull(7)) {
          _tmpVat = null;
        } else {
          _tmpVat = _cursor.getString(7);
        }
        final String _tmpNote;
        if (_cursor.isNull(8)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(8);
        }
        final double _tmpAmountAvailable;
        _tmpAmountAvailable = _cursor.getDouble(9);
        _result = new ProductDetail(_tmpProductId,_tmpName,_tmpCode,_tmpPrice,_tmpUnit,_tmpDescription,_tmpEan,_tmpVat,_tmpNote,_tmpAmountAvailable);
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
  public LiveData<String> productProducer(final int productId) {
    // Finds the contractor whose id equals the product's producer_number and returns its name. A
    // product without a producer, or whose producer_number matches no contractor, gives null.
    final String _sql = "select contractors.name from contractors\n        inner join products on products.producer_number = contractors.id\n        where products.id like ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    // Both tables are watched, so renaming the producer or changing the product's producer_number
    // updates observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contractors","products"}, false, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String productProducerRaw(final int productId) {
    // Blocking form of productProducer with the same query and the same null cases, run on the
    // calling thread.
    final String _sql = "select contractors.name from contractors\n        inner join products on products.producer_number = contractors.id\n        where products.id like ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public LiveData<List<ProductsWithPrices>> getEanScanProducts(final int contractorId,
      final ArrayList<Integer> productIds) {
    // Loads price and cart details for a chosen set of product ids, one row per product through
    // GROUP BY. Each row carries the lowest price and, following SQLite's rule for a lone min, the
    // promotion from the row with that lowest price.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select products.id                                   as productId,\n");
    _stringBuilder.append("               c_product_prices.promotion_id                   as promotionId,\n");
    _stringBuilder.append("               coalesce(products.custom_name, products.name) as name,\n");
    _stringBuilder.append("               min(c_product_prices.price)                     as price,\n");
    _stringBuilder.append("               products.unit                                 as unit,\n");
    _stringBuilder.append("               products.tax_sell                             as vat,\n");
    _stringBuilder.append("               case when c.id is null then 0 else 1 end      as alreadyInCart,\n");
    _stringBuilder.append("               case when product_stocks.amount is null \n");
    _stringBuilder.append("                then 0 else product_stocks.amount end                          as amountAvailable,\n");
    _stringBuilder.append("               products.code                                 as code\n");
    _stringBuilder.append("        from products\n");
    _stringBuilder.append("                 inner join c_product_prices\n");
    _stringBuilder.append("                            on products.id = c_product_prices.product_id\n");
    _stringBuilder.append("                 left join product_stocks\n");
    _stringBuilder.append("                            on products.id = product_stocks.product_id                            \n");
    _stringBuilder.append("\t\t\t\t left JOIN contractors\n");
    _stringBuilder.append("\t\t\t\t\t\t\ton products.producer_number = contractors.id\n");
    _stringBuilder.append("                 left join carts c\n");
    _stringBuilder.append("                            on products.id = c.product_id and c.contractor_id = c_product_prices.contractor_id\n");
    _stringBuilder.append("        where c_product_prices.contractor_id like ?\n");
    _stringBuilder.append("          and\n");
    _stringBuilder.append("              case when (select is_producer from contractors where id = ?) then\n");
    _stringBuilder.append("                  not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)\n");
    _stringBuilder.append("              else\n");
    _stringBuilder.append("                  1\n");
    _stringBuilder.append("              end\n");
    _stringBuilder.append("          and  products.id in (");
    // productIds must not be null. An empty list produces IN (), which matches nothing, so the
    // result is an empty list.
    final int _inputSize = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")\n");
    _stringBuilder.append("       GROUP BY\n");
    _stringBuilder.append("\t\tproducts.id\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The two contractorId placeholders come before the IN list here. With three ids the count is
    // 5, and the ids bind to 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 3;
    // A null id binds NULL, which never matches IN, so it adds no row.
    for (Integer _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","c_product_prices","product_stocks","contractors","carts","producer_filtered_words"}, false, new Callable<List<ProductsWithPrices>>() {
      @Override
      @Nullable
      public List<ProductsWithPrices> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ProductsWithPrices> _result = new ArrayList<ProductsWithPrices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsWithPrices _item_1;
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
            final String _tmpVat;
            if (_cursor.isNull(5)) {
              _tmpVat = null;
            } else {
              _tmpVat = _cursor.getString(5);
            }
            final boolean _tmpAlreadyInCart;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            _tmpAlreadyInCart = _tmp != 0;
            final double _tmpAmountAvailable;
            // This SELECT has no sort column, so amountAvailable is at index 7 and code at 8.
            _tmpAmountAvailable = _cursor.getDouble(7);
            final String _tmpCode;
            if (_cursor.isNull(8)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(8);
            }
            _item_1 = new ProductsWithPrices(_tmpProductId,_tmpPromotionId,_tmpName,_tmpPrice,_tmpUnit,_tmpVat,_tmpAlreadyInCart,_tmpAmountAvailable,_tmpCode);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Double getBasePriceProduct(final int id) {
    // Returns the price from the first price row for the product that has no promotion. When the
    // product has no price rows, or every row carries a promotion, the result is null. Price rows
    // for several contractors can qualify, and which one comes first is up to SQLite.
    return queryPrice("select price from c_product_prices where product_id = ? and promotion_id is null", id);
  }

  @Override
  public Double getBasePriceSelect(final int id) {
    // Returns the lowest price across all of the product's price rows, for any contractor and any
    // promotion: rows priced 10.5 and 8.0 give 8.0. An aggregate always yields one row, so a
    // product with no price rows gives a NULL value, which becomes null.
    return queryPrice("select min(price) from c_product_prices where product_id = ?", id);
  }

  /**
   * Shared lookup of a single price value. sql must have exactly one placeholder, which receives
   * id, and its first column must be numeric. The cursor is closed and the statement released in
   * finally, even if reading throws.
   */
  private Double queryPrice(final String sql, final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // No row and a NULL value both map to null. Otherwise the first column of the first row is
      // returned as a boxed Double.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
