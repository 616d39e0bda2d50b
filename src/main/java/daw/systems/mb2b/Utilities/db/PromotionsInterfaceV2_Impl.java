/*
 * Writes and reads promotion headers in the promotionsV2 table through Room, and joins them with
 * contractor links and promotion images to build display rows. The single insertion adapter turns
 * an id of 0 into NULL before it reaches the id column. getAll blocks and maps every row. findById
 * observes one row selected by id and type, and getContractorPromotions observes the promotions
 * linked to one contractor number. Both LiveData queries hold on to their bound statement until
 * their callable is finalized, because they run again after each change to the tables they watch.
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

public final class PromotionsInterfaceV2_Impl implements PromotionsInterfaceV2 {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertPromotion call.
   */
  private final EntityInsertionAdapter<PromotionsV2> __insertionAdapterOfPromotionsV2;

  public PromotionsInterfaceV2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotionsV2 = new EntityInsertionAdapter<PromotionsV2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id, so an object built with id 0 leaves the
        // key to the database, while any other id is inserted as given. OR ABORT makes a clash on
        // that id throw.
        return "INSERT OR ABORT INTO `promotionsV2` (`id`,`original_promotion_id`,`custom_name`,`acronym`,`type`,`valid_from`,`valid_to`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, @Nullable PromotionsV2 value) {
        // Parameters 1 to 8 follow the column list in createQuery. The five string fields are
        // nullable and are bound as SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOriginalPromotionId());
        if (value.getCustomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomName());
        }
        if (value.getAcronym() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAcronym());
        }
        // The type is stored as an integer through the converter, and findById and getAll convert
        // it the same way, so the comparisons match what was written.
        stmt.bindLong(5, AppTypeConverters.fromPromotionType(value.getType()));
        if (value.getValidFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidTo());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
  }

  @androidx.annotation.NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPromotion(final PromotionsV2 myObj) {
    __db.assertNotSuspendingTransaction();
    // A single insert still runs in a transaction. A failure inside the adapter skips
    // setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromotionsV2.insert(myObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PromotionsV2> getAll() {
    final String _sql = "Select * from promotionsV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name once, so the order of SELECT * columns does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_promotion_id");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<PromotionsV2> _result = new ArrayList<PromotionsV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromotionsV2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOriginalPromotionId;
        _tmpOriginalPromotionId = _cursor.getInt(_cursorIndexOfOriginalPromotionId);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        final String _tmpAcronym;
        if (_cursor.isNull(_cursorIndexOfAcronym)) {
          _tmpAcronym = null;
        } else {
          _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
        }
        final PromotionType _tmpType;
        _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final String _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The arguments follow the PromotionsV2 constructor order, which for this class matches
        // the column order.
        _item = new PromotionsV2(_tmpId,_tmpOriginalPromotionId,_tmpCustomName,_tmpAcronym,_tmpType,_tmpValidFrom,_tmpValidTo,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PromotionsV2> findById(final int id, final PromotionType type) {
    // Matches the primary key and the type, so at most one row matches.
    final String _sql = "\n"
            + "        Select * from promotionsV2 \n"
            + "        where id = ? and type = ?\n"
            + "        limit 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // The enum goes through the same converter used at insert time, so the comparison uses the
    // stored integer.
    _statement.bindLong(_argIndex, AppTypeConverters.fromPromotionType(type));
    // The LiveData reruns the query after any change to promotionsV2. It delivers null while no
    // row matches, and a PromotionsV2 once one appears.
    return __db.getInvalidationTracker().createLiveData(new String[] {"promotionsV2"}, false, new Callable<PromotionsV2>() {
      @Override
      @Nullable
      public PromotionsV2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(PromotionsInterfaceV2_Impl.this), _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_promotion_id");
          final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
          final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final PromotionsV2 _result;
          // Only the first row is mapped; when none matches, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpOriginalPromotionId;
            _tmpOriginalPromotionId = _cursor.getInt(_cursorIndexOfOriginalPromotionId);
            final String _tmpCustomName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
            }
            final String _tmpAcronym;
            if (_cursor.isNull(_cursorIndexOfAcronym)) {
              _tmpAcronym = null;
            } else {
              _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
            }
            final PromotionType _tmpType;
            _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidTo;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmpValidTo = null;
            } else {
              _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result = new PromotionsV2(_tmpId,_tmpOriginalPromotionId,_tmpCustomName,_tmpAcronym,_tmpType,_tmpValidFrom,_tmpValidTo,_tmpUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused for every rerun and is released only when this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PromotionsV2WithBrochures>> getContractorPromotions(final int contractorNumber) {
    // A promotion is returned only if it is linked to the contractor and has an image whose type
    // equals the promotion's type, with image type 2 left out. The name is custom_name, or the
    // acronym when custom_name is NULL. GROUP BY promotionsV2.id leaves one row per promotion, and
    // SQLite takes the image columns from one row of each group when several images match.
    final String _sql = "\n"
            + "        select \n"
            + "            distinct promotionsV2.original_promotion_id as id, \n"
            + "            coalesce(promotionsV2.custom_name, promotionsV2.acronym) as name, \n"
            + "            promotion_images.position as priority, \n"
            + "            promotion_images.data as data, \n"
            + "            promotion_images.promotion_type as type, \n"
            + "            1 as brochureDownloaded,\n"
            + "            promotionsV2.url as url\n"
            + "        from promotionsV2 \n"
            + "        inner join contractor_promotions on contractor_promotions.promotion_id = promotionsV2.original_promotion_id \n"
            + "        inner join promotion_images on promotion_images.promotion_id = promotionsV2.original_promotion_id and promotion_images.promotion_type = promotionsV2.type\n"
            + "        where contractor_promotions.contractor_number like ? and promotion_images.promotion_type != 2\n"
            + "        group by promotionsV2.id\n"
            + "    ";
    // One slot: the contractor number, bound as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorNumber);
    // All three joined tables are watched, so a change to the promotion, the contractor link or an
    // image reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"promotionsV2",
        "contractor_promotions",
        "promotion_images"}, false, new Callable<List<PromotionsV2WithBrochures>>() {
      @Override
      @Nullable
      public List<PromotionsV2WithBrochures> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(PromotionsInterfaceV2_Impl.this), _statement, false);
        try {
          // Columns are read by position, 0 to 6 in the order of the select list, so reordering
          // that list means changing these indices too.
          final List<PromotionsV2WithBrochures> _result = new ArrayList<PromotionsV2WithBrochures>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PromotionsV2WithBrochures _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(2);
            final byte[] _tmpData;
            if (_cursor.isNull(3)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(3);
            }
            final PromotionType _tmpType;
            _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(4));
            final int _tmpBrochureDownloaded;
            // The query always yields the constant 1 here, whatever the tables hold.
            _tmpBrochureDownloaded = _cursor.getInt(5);
            final String _tmpUrl;
            if (_cursor.isNull(6)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(6);
            }
            // The constructor order follows the select list: id, name, priority, data, type,
            // downloaded flag, url.
            _item = new PromotionsV2WithBrochures(_tmpId,_tmpName,_tmpPriority,_tmpData,_tmpType,_tmpBrochureDownloaded,_tmpUrl);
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

  /**
   * Static accessor the LiveData callables use to reach the private database field.
   */
  public static RoomDatabase getDb(PromotionsInterfaceV2_Impl impl) {
    return impl.__db;
  }
}
