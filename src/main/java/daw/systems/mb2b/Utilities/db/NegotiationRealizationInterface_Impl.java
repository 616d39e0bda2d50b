/*
 * Stores and reads negotiation_realization rows through Room. The constructor prepares one
 * insertion adapter and four reusable update and delete statements on the shared RoomDatabase.
 * Each write method binds its arguments, runs inside a begin, setTransactionSuccessful,
 * endTransaction block, and returns the reused statement afterward. Reads map each cursor row
 * column by column into a NegotiationRealization, and AppTypeConverters turns the stored integer
 * type into ProposalsEnum and back. getAllForId returns LiveData that re-runs its query whenever
 * the table changes, while every other method blocks the calling thread. The two list deletes
 * build their SQL on each call, with one placeholder per id.
 */
package daw.systems.mb2b.Utilities.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import daw.systems.mb2b.Utilities.ProposalsEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NegotiationRealizationInterface against one RoomDatabase. All fields are built once
 * in the constructor and shared by every call, so each acquired statement must be released after
 * use.
 */
@SuppressWarnings("unchecked")
public final class NegotiationRealizationInterface_Impl implements NegotiationRealizationInterface {
    /**
     * Every query, transaction and invalidation-tracker call goes through this database. Writes
     * committed through it are what refresh the LiveData returned by getAllForId.
     */
    private final RoomDatabase __db;

    /**
     * Binds one NegotiationRealization to the seven INSERT placeholders. Both insert methods use
     * it.
     */
    private final EntityInsertionAdapter<NegotiationRealization> __insertionAdapterOfNegotiationRealization;

    /**
     * Reusable DELETE keyed on negotiation_id. deleteById binds its argument into that column, so
     * the call removes every row whose negotiation_id equals the argument.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Reusable UPDATE of quantity, price and comment. It only touches rows whose stored type
     * integer is 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfEditNegotiationRealization;

    /**
     * Reusable DELETE of all rows for one negotiation_id. It has the same filter as
     * __preparedStmtOfDeleteById, but its caller discards the row count.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteNegotiation;

    /**
     * Reusable UPDATE that rewrites type on every row of one negotiation.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSentNegotiationRealization;

    /**
     * No SQL is compiled here. Each createQuery runs when its statement is first acquired and is
     * then cached, so constructing the DAO does no database work.
     */
    public NegotiationRealizationInterface_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNegotiationRealization = new EntityInsertionAdapter<NegotiationRealization>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL. A new entity with id 0 is then stored
                // with a NULL id, which SQLite replaces with a fresh rowid when id is the integer
                // primary key.
                return "INSERT OR ABORT INTO `negotiation_realization` (`id`,`negotiation_id`,`quantity`,`price`,`comment`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @Nullable final NegotiationRealization value) {
                // Bind positions 1 to 7 must follow the column order listed in createQuery. SQLite
                // accepts mismatched types, so swapping positions would store values in the wrong
                // columns without an error.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getNegotiationId());
                stmt.bindDouble(3, value.getQuantity());
                stmt.bindDouble(4, value.getPrice());
                // comment and created_at may be null, and bindString rejects a null argument, so
                // null is written as SQL NULL through bindNull instead.
                if (value.getComment() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getComment());
                }
                final AppTypeConverters _tmpAppTypeConverters = AppTypeConverters.INSTANCE;
                // The enum is stored as the integer from fromProposalType. The read paths must
                // turn it back with toProposalType, or the round trip breaks.
                stmt.bindLong(6, AppTypeConverters.fromProposalType(value.getType()));
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatedAt());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM negotiation_realization where negotiation_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfEditNegotiationRealization = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The placeholder order is quantity, price, comment, negotiation_id, and
                // editNegotiationRealization binds indexes 1 to 4 in exactly that order.
                final String _query = "\n"
                        + "        update negotiation_realization set\n"
                        + "        quantity = ?,\n"
                        + "        price = ?,\n"
                        + "        comment = ?\n"
                        + "        where negotiation_id = ? and type = 0\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNegotiation = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "\n"
                        + "        delete from negotiation_realization where negotiation_id = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSentNegotiationRealization = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholder 1 takes the new type integer and placeholder 2 the negotiation id.
                final String _query = "\n"
                        + "        update negotiation_realization set\n"
                        + "        type = ?\n"
                        + "        where negotiation_id = ?\n"
                        + "    ";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole batch in one transaction. If any row breaks a constraint, INSERT OR ABORT
     * throws and setTransactionSuccessful is skipped, so endTransaction rolls back the rows
     * already inserted by the same call. An empty array commits an empty transaction.
     */
    @Override
    public void insertAll(final NegotiationRealization... negotiations) {
        // This is Room's guard against running a blocking call inside a suspending transaction.
        // Each blocking method here starts with it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNegotiationRealization.insert(negotiations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts a single row the same way as insertAll. It returns nothing, so the key chosen for an
     * id of 0 is not reported to the caller.
     */
    @Override
    public void insertInitialRealization(final NegotiationRealization initialRealization) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNegotiationRealization.insert(initialRealization);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of deleted rows, which is 0 when the negotiation has none. For example,
     * with three realizations under negotiation 5, deleteById(5) returns 3.
     */
    @Override
    public int deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The outer finally releases it even when
        // execution throws, so later callers can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            // beginTransaction is inside the outer try, so the statement is still released if
            // opening the transaction fails.
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Removes every realization of negotiationId and reports nothing back. Use deleteById when the
     * count matters.
     */
    @Override
    public void deleteNegotiation(final int negotiationId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNegotiation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, negotiationId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteNegotiation.release(_stmt);
        }
    }

    /**
     * Overwrites quantity, price and comment on the type-0 rows of negotiationId and returns how
     * many rows matched. A result of 0 means no such row exists, and nothing is inserted in that
     * case. A null comment clears the stored comment.
     */
    @Override
    public int editNegotiationRealization(final int negotiationId, final double quantity,
                                          final double price, final String comment) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfEditNegotiationRealization.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, price);
        _argIndex = 3;
        if (comment == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, comment);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, negotiationId);
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfEditNegotiationRealization.release(_stmt);
        }
    }

    /**
     * Reads the whole table at once. The SQL has no ORDER BY, so the row order is whatever SQLite
     * returns. An empty table gives an empty list, not null.
     */
    @Override
    public List<NegotiationRealization> getAll() {
        final String _sql = "Select * from negotiation_realization";
        // The query takes zero bind arguments. The pooled query object goes back to Room's pool
        // through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop. If a column is missing,
            // this throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "negotiation_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            // getCount sizes the list up front to the exact row count, so adding rows never has to
            // grow it.
            final List<NegotiationRealization> _result = new ArrayList<NegotiationRealization>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NegotiationRealization _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpNegotiationId;
                _tmpNegotiationId = _cursor.getInt(_cursorIndexOfNegotiationId);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final String _tmpComment;
                // A NULL column becomes a Java null here, keeping the same null convention the
                // insert adapter uses when writing.
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final ProposalsEnum _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                // The stored integer goes back through the same converter that wrote it. The value
                // returned for an integer it does not know depends on AppTypeConverters.
                _tmpType = AppTypeConverters.toProposalType(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // The arguments follow the column order id, negotiation_id, quantity, price,
                // comment, type, created_at, which must match the NegotiationRealization
                // constructor.
                _item = new NegotiationRealization(_tmpId,_tmpNegotiationId,_tmpQuantity,_tmpPrice,_tmpComment,_tmpType,_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both run even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The query runs later on Room's query executor. It runs once when the LiveData becomes active
     * and again after each committed change to negotiation_realization, and every run delivers a
     * fresh list ordered by id. The parameter orderId is matched against negotiation_id.
     */
    @Override
    public LiveData<List<NegotiationRealization>> getAllForId(final int orderId) {
        final String _sql = "Select * from negotiation_realization where negotiation_id = ? order by id asc";
        // This query object is bound once and reused by every re-run. It therefore cannot be
        // released at the end of call, and finalize releases it instead.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        // The table-name array decides which changes trigger a refresh. false means each re-run is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"negotiation_realization"}, false, new Callable<List<NegotiationRealization>>() {
            @Override
            @Nullable
            public List<NegotiationRealization> call() throws Exception {
                // Each re-run opens its own cursor and closes it in the finally block. The bound
                // statement stays alive between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "negotiation_id");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final List<NegotiationRealization> _result = new ArrayList<NegotiationRealization>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NegotiationRealization _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpNegotiationId;
                        _tmpNegotiationId = _cursor.getInt(_cursorIndexOfNegotiationId);
                        final double _tmpQuantity;
                        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        final ProposalsEnum _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = AppTypeConverters.toProposalType(_tmp);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _item = new NegotiationRealization(_tmpId,_tmpNegotiationId,_tmpQuantity,_tmpPrice,_tmpComment,_tmpType,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the shared query object to Room's pool only when the callable is
            // garbage-collected, meaning once the LiveData is no longer referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking twin of getAllForId. It uses the same SQL and mapping but returns one snapshot, and
     * an empty list when nothing matches.
     */
    @Override
    public List<NegotiationRealization> getAllForIdV2(final int orderId) {
        final String _sql = "Select * from negotiation_realization where negotiation_id = ? order by id asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "negotiation_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final List<NegotiationRealization> _result = new ArrayList<NegotiationRealization>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NegotiationRealization _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpNegotiationId;
                _tmpNegotiationId = _cursor.getInt(_cursorIndexOfNegotiationId);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final ProposalsEnum _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                _tmpType = AppTypeConverters.toProposalType(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _item = new NegotiationRealization(_tmpId,_tmpNegotiationId,_tmpQuantity,_tmpPrice,_tmpComment,_tmpType,_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets type on every row of negotiationId, whatever its current type. Afterwards
     * editNegotiationRealization no longer matches those rows unless the new type converts to 0.
     */
    @Override
    public void updateSentNegotiationRealization(final int negotiationId,
                                                 final ProposalsEnum type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentNegotiationRealization.acquire();
        int _argIndex = 1;
        // The enum goes through the same converter as the insert path, so this integer must agree
        // with what the read paths expect.
        _stmt.bindLong(_argIndex, AppTypeConverters.fromProposalType(type));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, negotiationId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateSentNegotiationRealization.release(_stmt);
        }
    }

    /**
     * Deletes every realization whose negotiation_id is not in the list and returns the deleted
     * count. For example, ids [1, 2] with rows for negotiations 1, 2 and 3 removes only
     * negotiation 3's rows. Under SQL NOT IN rules, a null element makes the test unknown for
     * every row that no listed value matches, so such rows are kept.
     */
    @Override
    public int deleteAll(final List<Integer> negotiationIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM negotiation_realization where negotiation_id not in (");
        final int _inputSize = negotiationIds.size();
        // appendPlaceholders writes one ? per element, separated by commas, so size 3 gives ?,?,?.
        // Because the SQL text changes with the list size, the statement is compiled on each call
        // instead of being shared.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are bound in list order, starting at 1. The index advances after every
        // element, nulls included, so each value stays at its own position.
        for (Integer _item : negotiationIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the opposite filter to deleteAll: it removes only the rows of the listed negotiations
     * and returns the count. A null element matches no row, because NULL never equals a value
     * under IN.
     */
    @Override
    public int deleteAllContractorRealization(final List<Integer> negotiationIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM negotiation_realization where negotiation_id IN (");
        final int _inputSize = negotiationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so the statement is compiled fresh here rather
        // than acquired from a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : negotiationIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * AppTypeConverters is only reached through static methods, so Room needs no converter
     * instances for this DAO. That is why the list is empty.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
