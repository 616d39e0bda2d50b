/*
 * Stores and reads promotion image rows in the promotion_images table through Room. The
 * constructor builds three adapters that turn a PromotionImages object into bound parameters for
 * an insert, a delete by id, and a full-row update. The write methods wrap each adapter call in a
 * transaction, so a batch either applies fully or rolls back. The reads map each row column by
 * column back into PromotionImages, and promotion_type passes through AppTypeConverters in both
 * directions. getAll and findById block the calling thread, while getPromotionImage returns
 * LiveData that reruns whenever promotion_images changes.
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

public final class PromotionImagesInterface_Impl implements PromotionImagesInterface {
  private final RoomDatabase __db;

  /**
   * Built once per instance and reused for every insertAll call. Its statement text and bind order
   * must stay in step with the columns of promotion_images.
   */
  private final EntityInsertionAdapter<PromotionImages> __insertionAdapterOfPromotionImages;

  private final EntityDeletionOrUpdateAdapter<PromotionImages> __deletionAdapterOfPromotionImages;

  private final EntityDeletionOrUpdateAdapter<PromotionImages> __updateAdapterOfPromotionImages;

  public PromotionImagesInterface_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotionImages = new EntityInsertionAdapter<PromotionImages>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row, such as an id that already exists, throw. The
        // surrounding transaction in insertAll then rolls back the whole batch.
        return "INSERT OR ABORT INTO `promotion_images` (`id`,`promotion_id`,`name`,`data`,`promotion_type`,`position`,`basic64_header`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, @Nullable PromotionImages value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPromotionId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getData());
        }
        // The enum is stored as an integer through the same converter the reads use to turn it
        // back into an enum. The numeric filter in getPromotionImage depends on this mapping.
        stmt.bindLong(5, AppTypeConverters.fromPromotionType(value.getType()));
        stmt.bindLong(6, value.getPosition());
        if (value.getBasic64Header() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBasic64Header());
        }
      }
    };
    this.__deletionAdapterOfPromotionImages = new EntityDeletionOrUpdateAdapter<PromotionImages>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete, so the other fields of the passed object are
        // ignored. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `promotion_images` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, @Nullable PromotionImages value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPromotionImages = new EntityDeletionOrUpdateAdapter<PromotionImages>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 7 overwrite every column, id included, while parameter 8 picks the row
        // by its current id. With an unchanged id, the row is rewritten in place.
        return "UPDATE OR ABORT `promotion_images` SET `id` = ?,`promotion_id` = ?,`name` = ?,`data` = ?,`promotion_type` = ?,`position` = ?,`basic64_header` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, @Nullable PromotionImages value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPromotionId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getData());
        }
        stmt.bindLong(5, AppTypeConverters.fromPromotionType(value.getType()));
        stmt.bindLong(6, value.getPosition());
        if (value.getBasic64Header() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBasic64Header());
        }
        // The WHERE id is bound from the same getter as parameter 1, so this update cannot move a
        // row to a new id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @androidx.annotation.NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final PromotionImages... myObj) {
    // Throws if called from inside a suspending Room transaction, where this blocking transaction
    // could not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go through one prepared statement inside the transaction. If any insert
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row of the
      // batch.
      __insertionAdapterOfPromotionImages.insert(myObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PromotionImages myObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPromotionImages.handle(myObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePromotions(final PromotionImages... myObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object by its id. Objects whose id has no row simply change nothing.
      __updateAdapterOfPromotionImages.handleMultiple(myObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PromotionImages> getAll() {
    final String _sql = "Select * from promotion_images";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The blocking query runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so the order of SELECT *
      // columns does not matter. A missing column throws right away.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfBasic64Header = CursorUtil.getColumnIndexOrThrow(_cursor, "basic64_header");
      final List<PromotionImages> _result = new ArrayList<PromotionImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromotionImages _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPromotionId;
        _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        final PromotionType _tmpType;
        // The stored integer goes back through the converter, the reverse of the bind in the
        // adapters.
        _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(_cursorIndexOfType));
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpBasic64Header;
        if (_cursor.isNull(_cursorIndexOfBasic64Header)) {
          _tmpBasic64Header = null;
        } else {
          _tmpBasic64Header = _cursor.getString(_cursorIndexOfBasic64Header);
        }
        // The constructor argument order must match the PromotionImages constructor, not the
        // column order of the table.
        _item = new PromotionImages(_tmpId,_tmpPromotionId,_tmpName,_tmpData,_tmpType,_tmpPosition,_tmpBasic64Header);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor closes before the pooled statement is released, and both happen even when
      // mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public PromotionImages findById(final int id) {
    final String _sql = "Select * from promotion_images where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfBasic64Header = CursorUtil.getColumnIndexOrThrow(_cursor, "basic64_header");
      final PromotionImages _result;
      // Only the first row is read. When no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPromotionId;
        _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        final PromotionType _tmpType;
        _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(_cursorIndexOfType));
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpBasic64Header;
        if (_cursor.isNull(_cursorIndexOfBasic64Header)) {
          _tmpBasic64Header = null;
        } else {
          _tmpBasic64Header = _cursor.getString(_cursorIndexOfBasic64Header);
        }
        _result = new PromotionImages(_tmpId,_tmpPromotionId,_tmpName,_tmpData,_tmpType,_tmpPosition,_tmpBasic64Header);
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
  public LiveData<List<PromotionImages>> getPromotionImage(final int promotionId) {
    // The promotion_type filter is a fixed stored integer, so only images whose type converts to 1
    // are returned for the given promotion id.
    final String _sql = "select * from promotion_images where promotion_type = 1 and promotion_id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, promotionId);
    // Watches promotion_images only, so any insert, update or delete there makes the LiveData run
    // the callable again with the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[] {"promotion_images"}, false, new Callable<List<PromotionImages>>() {
      @Override
      @Nullable
      public List<PromotionImages> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDb(PromotionImagesInterface_Impl.this), _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfBasic64Header = CursorUtil.getColumnIndexOrThrow(_cursor, "basic64_header");
          final List<PromotionImages> _result = new ArrayList<PromotionImages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PromotionImages _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPromotionId;
            _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            final PromotionType _tmpType;
            _tmpType = AppTypeConverters.toPromotionType(_cursor.getInt(_cursorIndexOfType));
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpBasic64Header;
            if (_cursor.isNull(_cursorIndexOfBasic64Header)) {
              _tmpBasic64Header = null;
            } else {
              _tmpBasic64Header = _cursor.getString(_cursorIndexOfBasic64Header);
            }
            _item = new PromotionImages(_tmpId,_tmpPromotionId,_tmpName,_tmpData,_tmpType,_tmpPosition,_tmpBasic64Header);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Because the statement is reused on every rerun, it goes back to the pool only when the
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Static accessor the LiveData callable uses to reach the private database field.
   */
  public static RoomDatabase getDb(PromotionImagesInterface_Impl impl) {
    return impl.__db;
  }
}
