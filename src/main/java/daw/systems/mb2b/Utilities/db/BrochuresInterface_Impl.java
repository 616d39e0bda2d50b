/*
 * Reads and writes brochure records through a RoomDatabase. One-shot reads run a blocking query on
 * the calling thread. The LiveData reads bind their arguments once and re-run the query whenever a
 * listed table changes. The three update statements have their SQL fixed in the constructor, are
 * reused through acquire and release, and each runs in its own transaction. Date arguments become
 * strings through AppTypeConverters before binding, so every date filter compares the stored date
 * text. Besides brochures, the queries read promotion_images, promotion_show_items and
 * brochure_contractors, joined on the brochure id.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums;
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every read follows one pattern: acquire a pooled RoomSQLiteQuery, bind its arguments in
 * placeholder order, map cursor rows to result objects, then close the cursor and release the
 * query.
 */
public final class BrochuresInterface_Impl implements BrochuresInterface {
  /**
   * Runs every query and transaction; its invalidation tracker also drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Shared update statement: acquire hands out a reusable statement and release must always
   * follow, otherwise the shared instance is not returned for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBrochureMetadata;

  private final SharedSQLiteStatement __preparedStmtOfClearMetadata;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBrochureVersion;

  /**
   * Used only by getBrochurePromotion to turn the stored promotion_type integer into a
   * PromotionEnums.PromotionType.
   */
  private final PromotionEnums promotionEnums = new PromotionEnums();

  /**
   * Only supplies each statement's SQL text through createQuery; the SQL runs later, when an
   * update method acquires the statement.
   */
  public BrochuresInterface_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__preparedStmtOfUpdateBrochureMetadata = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update brochures set metadata = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearMetadata = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clearing metadata removes the brochure from brochuresToDelete results, makes
        // hasDownloadedBrochure report false and gives brochureDownloaded = 0 in the V2 to V4
        // queries.
        final String _query = "update brochures set metadata = null where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBrochureVersion = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update brochures set version = ? where id = ?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because AppTypeConverters is called through static methods here, so no
   * converter instances have to be provided.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the names of brochures that still hold metadata but whose validTo is earlier than the
   * given time. For example, a row with non-null metadata whose validTo text sorts before the
   * bound time text is returned; rows with NULL metadata are skipped whatever their dates.
   */
  @Override
  public List<String> brochuresToDelete(final OffsetDateTime currentDateTime) {
    final String _sql = "select name from brochures where metadata is not null and validTo < ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = AppTypeConverters.fromOffsetDateTime(currentDateTime);
    // If the converter yields null, NULL is bound, and validTo < NULL is never true in SQL, so the
    // result is an empty list.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Throws if called from inside a suspending transaction, because this query blocks the current
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL name is added as a null element, so callers may receive null entries in the list.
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

  /**
   * Sets metadata to NULL for one id; if no row has that id, nothing changes and no error is
   * raised.
   */
  @Override
  public void clearMetadata(final int brochureId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMetadata.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, brochureId);
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the change back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the shared statement is returned even when
      // beginTransaction itself fails.
      __preparedStmtOfClearMetadata.release(_stmt);
    }
  }

  /**
   * Loads every brochure row. Columns are found by name, so getColumnIndexOrThrow throws
   * IllegalArgumentException if the table lacks any of the seven columns.
   */
  @Override
  public List<Brochures> getAll() {
    final String _sql = "select * from brochures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<Brochures> _result = new ArrayList<Brochures>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Brochures _item;
        final int _tmpId;
        // id is read as a primitive int without a null check, unlike the other columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        final OffsetDateTime _tmpValidFrom;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfValidFrom);
        }
        // The converter receives the raw text, or null when the column is NULL; the resulting
        // OffsetDateTime comes from that converter.
        _tmpValidFrom = AppTypeConverters.toOffsetDateTime(_tmp);
        final OffsetDateTime _tmpValidTo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
        }
        _tmpValidTo = AppTypeConverters.toOffsetDateTime(_tmp_1);
        // version is boxed, so a NULL column stays null instead of becoming 0.
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item = new Brochures(_tmpId,_tmpName,_tmpMetadata,_tmpData,_tmpValidFrom,_tmpValidTo,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the promotion_show_items row for the given original promotion id and promotion_type
   * 2, and returns null when there is none.
   */
  @Override
  public PromotionShowItem getBrochurePromotion(final int originalPromotionId) {
    final String _sql = "select distinct * from promotion_show_items where original_promotion_id = ? and promotion_type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, originalPromotionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_show_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfOriginalPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_promotion_id");
      final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSearchBar = CursorUtil.getColumnIndexOrThrow(_cursor, "search_bar");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final PromotionShowItem _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPromotionShowId;
        _tmpPromotionShowId = _cursor.getLong(_cursorIndexOfPromotionShowId);
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        final String _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final int _tmpOriginalPromotionId;
        _tmpOriginalPromotionId = _cursor.getInt(_cursorIndexOfOriginalPromotionId);
        final PromotionEnums.PromotionType _tmpPromotionType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPromotionType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPromotionType);
        }
        // Unlike the V2 to V4 queries, this mapping goes through the promotionEnums instance, not
        // AppTypeConverters.
        _tmpPromotionType = promotionEnums.toPromotionType(_tmp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Long _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final Boolean _tmpSearchBar;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSearchBar)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSearchBar);
        }
        // Keeps three states: NULL gives null, 0 gives false, and any other value (for example 5)
        // gives true.
        _tmpSearchBar = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpDownloaded;
        final int _tmp_2;
        // downloaded is read as a primitive int with no null check; any non-zero value becomes
        // true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        _result = new PromotionShowItem(_tmpId,_tmpPromotionShowId,_tmpImage,_tmpImageType,_tmpPosition,_tmpOriginalPromotionId,_tmpPromotionType,_tmpName,_tmpValidFrom,_tmpValidTo,_tmpUrl,_tmpTag,_tmpSearchBar,_tmpDownloaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData whose query runs when observed and again after any change to brochures or
   * promotion_images. The same date is bound twice, so a row qualifies when validFrom <= date and
   * validTo >= date, with both ends inclusive. Each matching type-2 image gives one row, so a
   * brochure with two such images appears twice.
   */
  @Override
  public LiveData<List<Promotion>> getBrochures(final OffsetDateTime currentDate) {
    final String _sql = "\n"
            + "        select brochures.id as id, brochures.name as name, promotion_images.position as priority, promotion_images.data as data, promotion_images.promotion_type as type from brochures\n"
            + "        inner join promotion_images on promotion_images.promotion_id = brochures.id\n"
            + "        where promotion_images.promotion_type = 2\n"
            + "        and validFrom <= ?\n"
            + "            and validTo >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The tables array decides which writes re-trigger the query; false means the callable is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"brochures","promotion_images"}, false, new Callable<List<Promotion>>() {
      @Override
      @Nullable
      public List<Promotion> call() throws Exception {
        // This runs on the LiveData query executor on every refresh, so it has no blocking-thread
        // assertion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Promotion _item;
            final int _tmpId;
            // Columns are read by position, so indexes 0 to 4 must stay in step with the select
            // order id, name, priority, data, type.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final int _tmpPriority;
            // priority is read as a primitive int, so a NULL position comes back through getInt,
            // not as null.
            _tmpPriority = _cursor.getInt(2);
            final byte[] _tmpData;
            if (_cursor.isNull(3)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(3);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(4);
            _item = new Promotion(_tmpId,_tmpName,_tmpPriority,_tmpData,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound because later
          // refreshes reuse it.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, since the LiveData may
      // re-run it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same date filter and join as getBrochures, and adds brochureDownloaded (1 when
   * metadata is present, 0 when it is NULL) and a url column that is always NULL. For example, a
   * valid brochure with stored metadata yields brochureDownloaded = 1 and url = null.
   */
  @Override
  public LiveData<List<PromotionsV2WithBrochures>> getBrochuresV2(
      final OffsetDateTime currentDate) {
    final String _sql = "\n"
            + "        select \n"
            + "            brochures.id as id, \n"
            + "            brochures.name as name, \n"
            + "            promotion_images.position as priority, \n"
            + "            promotion_images.data as data, \n"
            + "            promotion_images.promotion_type as type, \n"
            + "        case when \n"
            + "            brochures.metadata is null then 0 else 1 end as brochureDownloaded,\n"
            + "            null as url\n"
            + "        from brochures\n"
            + "        inner join promotion_images on promotion_images.promotion_id = brochures.id\n"
            + "        where promotion_images.promotion_type = 2\n"
            + "        and validFrom <= ?\n"
            + "        and validTo >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"brochures","promotion_images"}, false, new Callable<List<PromotionsV2WithBrochures>>() {
      @Override
      @Nullable
      public List<PromotionsV2WithBrochures> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(2);
            final byte[] _tmpData;
            if (_cursor.isNull(3)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(3);
            }
            final PromotionType _tmpPromotionType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            // The stored int type is mapped through AppTypeConverters.toPromotionType before the
            // item is built.
            _tmpPromotionType = AppTypeConverters.toPromotionType(_tmp_2);
            final int _tmpBrochureDownloaded;
            // The CASE expression makes this 0 or 1 only.
            _tmpBrochureDownloaded = _cursor.getInt(5);
            final String _tmpUrl;
            // url is the literal NULL in the select, so this branch always yields null here.
            if (_cursor.isNull(6)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(6);
            }
            _item = new PromotionsV2WithBrochures(_tmpId,_tmpName,_tmpPosition,_tmpData,_tmpPromotionType,_tmpBrochureDownloaded,_tmpUrl);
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
   * Same columns as getBrochuresV2, but limited to brochures linked to contractorId through
   * brochure_contractors. Without DISTINCT, a brochure listed twice for the same contractor
   * returns duplicate rows.
   */
  @Override
  public LiveData<List<PromotionsV2WithBrochures>> getBrochuresV3(final OffsetDateTime currentDate,
      final int contractorId) {
    final String _sql = "\n"
            + "        select \n"
            + "            brochures.id as id, \n"
            + "            brochures.name as name, \n"
            + "            promotion_images.position as priority, \n"
            + "            promotion_images.data as data, \n"
            + "            promotion_images.promotion_type as type, \n"
            + "        case when \n"
            + "            brochures.metadata is null then 0 else 1 end as brochureDownloaded,\n"
            + "            null as url\n"
            + "        from brochures\n"
            + "        inner join promotion_images on promotion_images.promotion_id = brochures.id\n"
            + "        inner join brochure_contractors on brochure_contractors.brochure_id = brochures.id\n"
            + "        where brochure_contractors.contractor_id = ?\n"
            + "        and promotion_images.promotion_type = 2\n"
            + "        and validFrom <= ?\n"
            + "        and validTo >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // contractorId goes to index 1 because its placeholder comes first in the SQL; the date fills
    // placeholders 2 and 3.
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    final String _tmp = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // brochure_contractors is watched too, so adding or removing a contractor link refreshes the
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"brochures","promotion_images","brochure_contractors"}, false, new Callable<List<PromotionsV2WithBrochures>>() {
      @Override
      @Nullable
      public List<PromotionsV2WithBrochures> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(2);
            final byte[] _tmpData;
            if (_cursor.isNull(3)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(3);
            }
            final PromotionType _tmpPromotionType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            _tmpPromotionType = AppTypeConverters.toPromotionType(_tmp_2);
            final int _tmpBrochureDownloaded;
            _tmpBrochureDownloaded = _cursor.getInt(5);
            final String _tmpUrl;
            if (_cursor.isNull(6)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(6);
            }
            _item = new PromotionsV2WithBrochures(_tmpId,_tmpName,_tmpPosition,_tmpData,_tmpPromotionType,_tmpBrochureDownloaded,_tmpUrl);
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
   * Blocking counterpart of getBrochuresV3, with contractorId as the first parameter. DISTINCT
   * merges rows whose seven columns are all equal. For example, brochure 5 linked twice to
   * contractor 9 gives two identical join rows, and only one is returned.
   */
  @Override
  public List<PromotionsV2WithBrochures> getBrochuresV4(final int contractorId,
      final OffsetDateTime currentDate) {
    final String _sql = "\n"
            + "        select distinct\n"
            + "            brochures.id as id, \n"
            + "            brochures.name as name, \n"
            + "            promotion_images.position as priority, \n"
            + "            promotion_images.data as data, \n"
            + "            promotion_images.promotion_type as type, \n"
            + "        case when \n"
            + "            brochures.metadata is null then 0 else 1 end as brochureDownloaded,\n"
            + "            null as url\n"
            + "        from brochures\n"
            + "        inner join promotion_images on promotion_images.promotion_id = brochures.id\n"
            + "        inner join brochure_contractors on brochure_contractors.brochure_id = brochures.id\n"
            + "        where brochure_contractors.contractor_id = ?\n"
            + "        and promotion_images.promotion_type = 2\n"
            + "        and validFrom <= ?\n"
            + "        and validTo >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    _argIndex = 2;
    final String _tmp = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = AppTypeConverters.fromOffsetDateTime(currentDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Throws if called inside a suspending transaction; the query then runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(2);
        final byte[] _tmpData;
        if (_cursor.isNull(3)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(3);
        }
        final PromotionType _tmpPromotionType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(4);
        _tmpPromotionType = AppTypeConverters.toPromotionType(_tmp_2);
        final int _tmpBrochureDownloaded;
        _tmpBrochureDownloaded = _cursor.getInt(5);
        final String _tmpUrl;
        if (_cursor.isNull(6)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(6);
        }
        _item = new PromotionsV2WithBrochures(_tmpId,_tmpName,_tmpPosition,_tmpData,_tmpPromotionType,_tmpBrochureDownloaded,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits null both when no brochure has this id and when its metadata is NULL, so observers
   * cannot tell the two cases apart.
   */
  @Override
  public LiveData<String> getMetadata(final int brochureId) {
    final String _sql = "select metadata from brochures where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"brochures"}, false, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        // Re-runs after any write to brochures, including writes to other rows, and each run emits
        // a fresh value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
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

  /**
   * Blocking form of getMetadata with the same null rules: a missing row and NULL metadata both
   * give null.
   */
  @Override
  public String getMetadataV2(final int brochureId) {
    final String _sql = "select metadata from brochures where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns the brochure's name, or null when the id is unknown or the name is NULL.
   */
  @Override
  public String getName(final int brochureId) {
    final String _sql = "select name from brochures where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns null when the id is unknown or version is NULL; otherwise the stored int, such as 3.
   */
  @Override
  public Integer getVersion(final int brochureId) {
    final String _sql = "select version from brochures where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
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

  /**
   * EXISTS returns a single 0 or 1, so the value is true only when a row with this id has non-null
   * metadata. An unknown id gives false, not null.
   */
  @Override
  public LiveData<Boolean> hasDownloadedBrochure(final int brochureId) {
    final String _sql = "\n"
            + "        select exists (select 1 from brochures where id = ? and metadata is not null)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brochureId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"brochures"}, false, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Converts the 0 or 1 from EXISTS into a Boolean; the null branches apply only if the
            // column or row is absent.
            _result = _tmp == null ? null : _tmp != 0;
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

  /**
   * Binds metadata to placeholder 1 and brochureId to placeholder 2, matching "set metadata = ?
   * where id = ?". Passing null binds NULL, which has the same effect as clearMetadata.
   */
  @Override
  public void updateBrochureMetadata(final int brochureId, final String metadata) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrochureMetadata.acquire();
    int _argIndex = 1;
    if (metadata == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, metadata);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, brochureId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so later calls can reuse the shared statement even after a
      // failed write.
      __preparedStmtOfUpdateBrochureMetadata.release(_stmt);
    }
  }

  /**
   * Binds version first and brochureId second to match the SQL order; an unknown id updates no
   * rows.
   */
  @Override
  public void updateBrochureVersion(final int brochureId, final int version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrochureVersion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, version);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, brochureId);
    try {
      // The single update commits only after setTransactionSuccessful; if it throws,
      // endTransaction rolls it back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBrochureVersion.release(_stmt);
    }
  }
}
