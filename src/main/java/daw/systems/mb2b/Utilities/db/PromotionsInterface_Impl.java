/*
 * Provides Room-backed reads and writes for the promotions table and several contractor-filtered
 * views built by joining it with contractor_promotions and promotion_images. Writes go through
 * three statement adapters built once in the constructor: insert, delete by id and update by id.
 * Each write call runs inside its own transaction on the shared RoomDatabase. getAll reads
 * synchronously. The other queries return LiveData whose callable reruns when the invalidation
 * tracker reports a change to the listed tables, and they keep their bound statement until that
 * callable is finalized. Row mapping turns SQL NULL into Java null for every nullable column; id
 * and priority are read directly as ints.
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
public final class PromotionsInterface_Impl implements PromotionsInterface {
  /**
   * Database handle shared by all three adapters and every query; transactions, cursors and
   * invalidation tracking all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter. Because of INSERT OR ABORT, a row whose id already exists raises a constraint
   * error instead of replacing it, and insertAll then rolls back the whole batch.
   */
  private final EntityInsertionAdapter<Promotions> __insertionAdapterOfPromotions;

  /**
   * Delete adapter keyed only by id, so the other fields of the object passed in never affect
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Promotions> __deletionAdapterOfPromotions;

  /**
   * Update adapter that rewrites all twelve columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Promotions> __updateAdapterOfPromotions;

  public PromotionsInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotions = new EntityInsertionAdapter<Promotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order must match the indexes used in bind below: 1 is id, 2 is custom_name,
        // and so on up to 12 for valid_to.
        return "INSERT OR ABORT INTO `promotions` (`id`,`custom_name`,`acronym`,`type`,`state`,`comment`,`custom_details`,`priority`,`priority_lp`,`local_priority`,`valid_from`,`valid_to`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @Nullable Promotions value) {
        // id and priority are bound with no null check, while every other field is bound as NULL
        // when absent, so those two columns always get a value.
        stmt.bindLong(1, value.getId());
        if (value.getCustomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomName());
        }
        if (value.getAcronym() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcronym());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getState());
        }
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        if (value.getCustomDetails() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomDetails());
        }
        stmt.bindLong(8, value.getPriority());
        if (value.getPriorityLp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPriorityLp());
        }
        if (value.getLocalPriority() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLocalPriority());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValidTo());
        }
      }
    };
    this.__deletionAdapterOfPromotions = new EntityDeletionOrUpdateAdapter<Promotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only index 1 is bound; the WHERE clause needs nothing but the primary key.
        return "DELETE FROM `promotions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @Nullable Promotions value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPromotions = new EntityDeletionOrUpdateAdapter<Promotions>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen placeholders: twelve for the SET list and a last one for the WHERE key.
        return "UPDATE OR ABORT `promotions` SET `id` = ?,`custom_name` = ?,`acronym` = ?,`type` = ?,`state` = ?,`comment` = ?,`custom_details` = ?,`priority` = ?,`priority_lp` = ?,`local_priority` = ?,`valid_from` = ?,`valid_to` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @Nullable Promotions value) {
        // Index 1 receives the same id that index 13 uses as the key, so an update leaves the
        // row's id unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getCustomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomName());
        }
        if (value.getAcronym() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcronym());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getState());
        }
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        if (value.getCustomDetails() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomDetails());
        }
        stmt.bindLong(8, value.getPriority());
        if (value.getPriorityLp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPriorityLp());
        }
        if (value.getLocalPriority() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLocalPriority());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValidTo());
        }
        // Binding the object's own id here means an object with no matching row updates nothing
        // and raises no error.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because every column maps to int, Integer, String or byte[], so no type
   * converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Promotions... promotions) {
    // Guards against being called from within a suspending transaction before a blocking one is
    // opened on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromotions.insert(promotions);
      // Marking success is what makes endTransaction commit. If insert throws, this line is
      // skipped and endTransaction rolls back every row of the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Promotions promotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the one row with this object's id. If no row has that id, zero rows change and no
      // error is raised.
      __deletionAdapterOfPromotions.handle(promotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePromotions(final Promotions... promotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per object inside the single transaction. An ABORT on any object
      // throws before success is marked, so the earlier updates in the call are rolled back too.
      __updateAdapterOfPromotions.handleMultiple(promotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Promotions> findById(final int id) {
    // LIKE against a bound integer with no wildcard compares text forms, so an id of 5 matches
    // only the row whose id reads "5" and not 15 or 50.
    final String _sql = "Select * from promotions where id like ?";
    // Acquires a pooled statement with one argument slot. It is kept for as long as the LiveData
    // lives so that each rerun reuses it, and it is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData watches only the promotions table and runs the callable again after each change
    // to it while observed, emitting the new result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"promotions"}, false, new Callable<Promotions>() {
      @Override
      @Nullable
      public Promotions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, so a query result missing any of
          // these columns throws here instead of mapping wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
          final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCustomDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPriorityLp = CursorUtil.getColumnIndexOrThrow(_cursor, "priority_lp");
          final int _cursorIndexOfLocalPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "local_priority");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
          final Promotions _result;
          // Only the first matching row is mapped. With no match the LiveData emits null, so
          // observers must handle a missing promotion.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read as a plain int with no null check, matching the unconditional bind in the
            // insert adapter.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCustomName;
            // Each nullable column is checked with isNull first so a SQL NULL becomes Java null
            // instead of a default value.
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
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpCustomDetails;
            if (_cursor.isNull(_cursorIndexOfCustomDetails)) {
              _tmpCustomDetails = null;
            } else {
              _tmpCustomDetails = _cursor.getString(_cursorIndexOfCustomDetails);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final Integer _tmpPriorityLp;
            if (_cursor.isNull(_cursorIndexOfPriorityLp)) {
              _tmpPriorityLp = null;
            } else {
              _tmpPriorityLp = _cursor.getInt(_cursorIndexOfPriorityLp);
            }
            final Integer _tmpLocalPriority;
            if (_cursor.isNull(_cursorIndexOfLocalPriority)) {
              _tmpLocalPriority = null;
            } else {
              _tmpLocalPriority = _cursor.getInt(_cursorIndexOfLocalPriority);
            }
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
            // Argument order follows the table's column order; the constructor takes all twelve
            // fields positionally.
            _result = new Promotions(_tmpId,_tmpCustomName,_tmpAcronym,_tmpType,_tmpState,_tmpComment,_tmpCustomDetails,_tmpPriority,_tmpPriorityLp,_tmpLocalPriority,_tmpValidFrom,_tmpValidTo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays acquired for the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is returned to the pool only when the callable is finalized, which ties
        // its lifetime to the LiveData rather than to one query.
        _statement.release();
      }
    });
  }

  @Override
  public List<Promotions> getAll() {
    final String _sql = "Select * from promotions";
    // Zero argument slots, since the query reads the whole table with no filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns at once, unlike the LiveData queries in this class.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCustomDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfPriorityLp = CursorUtil.getColumnIndexOrThrow(_cursor, "priority_lp");
      final int _cursorIndexOfLocalPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "local_priority");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<Promotions> _result = new ArrayList<Promotions>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final Promotions _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpCustomDetails;
        if (_cursor.isNull(_cursorIndexOfCustomDetails)) {
          _tmpCustomDetails = null;
        } else {
          _tmpCustomDetails = _cursor.getString(_cursorIndexOfCustomDetails);
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final Integer _tmpPriorityLp;
        if (_cursor.isNull(_cursorIndexOfPriorityLp)) {
          _tmpPriorityLp = null;
        } else {
          _tmpPriorityLp = _cursor.getInt(_cursorIndexOfPriorityLp);
        }
        final Integer _tmpLocalPriority;
        if (_cursor.isNull(_cursorIndexOfLocalPriority)) {
          _tmpLocalPriority = null;
        } else {
          _tmpLocalPriority = _cursor.getInt(_cursorIndexOfLocalPriority);
        }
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
        _item = new Promotions(_tmpId,_tmpCustomName,_tmpAcronym,_tmpType,_tmpState,_tmpComment,_tmpCustomDetails,_tmpPriority,_tmpPriorityLp,_tmpLocalPriority,_tmpValidFrom,_tmpValidTo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right away because nothing reruns this query, unlike the
      // LiveData methods.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Promotion>> getContractorPromotions(final int contractorId) {
    // coalesce takes custom_name when it is non-null and falls back to acronym; for example,
    // custom_name NULL and acronym "X" gives name "X". Only type-1 images are joined. Grouping by
    // promotion id leaves one row per promotion even when it has several type-1 images, and SQLite
    // then picks which image's position and data that row carries.
    final String _sql = "\n"
            + "        select distinct promotions.id as id, coalesce(promotions.custom_name, promotions.acronym) as name, promotion_images.position as priority, promotion_images.data as data, promotion_images.promotion_type as type from promotions \n"
            + "        inner join contractor_promotions on contractor_promotions.promotion_id = promotions.id \n"
            + "        inner join promotion_images on promotion_images.promotion_id = promotions.id\n"
            + "        where contractor_promotions.contractor_number like ? and promotion_images.promotion_type = 1\n"
            + "        group by promotions.id\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // contractorId is bound as a number but compared with LIKE against contractor_number, so with
    // no wildcard it matches only an exact text form such as "42".
    _statement.bindLong(_argIndex, contractorId);
    // Listing all three joined tables means a change to any of them reruns the query, for example
    // after new images or contractor links are stored.
    return __db.getInvalidationTracker().createLiveData(new String[]{"promotions","contractor_promotions","promotion_images"}, false, new Callable<List<Promotion>>() {
      @Override
      @Nullable
      public List<Promotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are read by position 0 to 4, in SELECT order: id, name, priority, data, type.
          // Reordering the SELECT list would silently shift these reads.
          final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Promotion _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final int _tmpPriority;
            // Here priority comes from promotion_images.position, not from promotions.priority.
            _tmpPriority = _cursor.getInt(2);
            final byte[] _tmpData;
            if (_cursor.isNull(3)) {
              _tmpData = null;
            } else {
              // Image data is read as raw bytes; a NULL data column gives a null array.
              _tmpData = _cursor.getBlob(3);
            }
            final int _tmpType;
            // The query filters on promotion_type = 1, so this value is 1 on every row.
            _tmpType = _cursor.getInt(4);
            _item = new Promotion(_tmpId,_tmpName,_tmpPriority,_tmpData,_tmpType);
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
  public LiveData<List<PromotionsWithBrochures>> getContractorPromotionsV2(final int contractorId) {
    // Same query as getContractorPromotions plus a constant sixth column, so brochureDownloaded is
    // 1 on every row.
    final String _sql = "\n"
            + "        select distinct promotions.id as id, coalesce(promotions.custom_name, promotions.acronym) as name, promotion_images.position as priority, promotion_images.data as data, promotion_images.promotion_type as type, 1 as brochureDownloaded from promotions \n"
            + "        inner join contractor_promotions on contractor_promotions.promotion_id = promotions.id \n"
            + "        inner join promotion_images on promotion_images.promotion_id = promotions.id\n"
            + "        where contractor_promotions.contractor_number like ? and promotion_images.promotion_type = 1\n"
            + "        group by promotions.id\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"promotions","contractor_promotions","promotion_images"}, false, new Callable<List<PromotionsWithBrochures>>() {
      @Override
      @Nullable
      public List<PromotionsWithBrochures> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<PromotionsWithBrochures> _result = new ArrayList<PromotionsWithBrochures>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PromotionsWithBrochures _item;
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
            final int _tmpType;
            _tmpType = _cursor.getInt(4);
            final int _tmpAny;
            // Column 5 is the constant from the SELECT list, so this is always 1.
            _tmpAny = _cursor.getInt(5);
            _item = new PromotionsWithBrochures(_tmpId,_tmpName,_tmpPriority,_tmpData,_tmpType,_tmpAny);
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
  public LiveData<List<Jumbotron>> getJumbotronPromotions(final int contractorId) {
    // Selects type-2 images with priority taken from promotions.priority. With no grouping or
    // DISTINCT, a promotion with three type-2 images for the contractor yields three rows, one per
    // image.
    final String _sql = "\n"
            + "        select promotions.id as id, coalesce(promotions.custom_name, promotions.acronym) as name, promotions.priority as priority, promotion_images.data as data from promotions \n"
            + "        inner join contractor_promotions on contractor_promotions.promotion_id = promotions.id \n"
            + "        inner join promotion_images on promotion_images.promotion_id = promotions.id\n"
            + "        where contractor_promotions.contractor_number like ? \n"
            + "        and promotion_images.promotion_type = 2\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractorId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"promotions","contractor_promotions","promotion_images"}, false, new Callable<List<Jumbotron>>() {
      @Override
      @Nullable
      public List<Jumbotron> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Jumbotron> _result = new ArrayList<Jumbotron>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Jumbotron _item;
            final int _tmpId;
            // Columns are read by position 0 to 3 in SELECT order; this query has no type column.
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
            _item = new Jumbotron(_tmpId,_tmpName,_tmpPriority,_tmpData);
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
}
