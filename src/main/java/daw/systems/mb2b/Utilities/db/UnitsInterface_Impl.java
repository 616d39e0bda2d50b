/*
 * Reads and writes rows of the units table through Room for the UnitsInterface contract, and maps
 * each row to a Units object or to a UnitConversionValueForProduct pair. Writes go through three
 * adapters made in the constructor, and each write runs in its own transaction. Reads come in
 * three kinds: blocking reads that run on the caller's thread, one coroutine read run by
 * CoroutinesRoom, and LiveData reads that Room's invalidation tracker runs again whenever the
 * units table changes. Every read acquires a pooled RoomSQLiteQuery, and that query must be
 * released once its last cursor is closed.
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

public final class UnitsInterface_Impl implements UnitsInterface {
    /**
     * The shared database; it is reached from the anonymous callables through getDb.
     */
    private final RoomDatabase db;
    /**
     * Built once per instance and reused for every insertAll call, so the INSERT statement text is
     * created only once.
     */
    private final EntityInsertionAdapter<Units> insertionAdapterOfUnits;
    private final EntityDeletionOrUpdateAdapter<Units> deletionAdapterOfUnits;
    private final EntityDeletionOrUpdateAdapter<Units> updateAdapterOfUnits;

    public UnitsInterface_Impl(@NonNull RoomDatabase database) {
        db = database;
        insertionAdapterOfUnits = new EntityInsertionAdapter<Units>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a key conflict throw, so the surrounding transaction in insertAll
                // ends without being marked successful and nothing from that call is kept.
                return "INSERT OR ABORT INTO `units` (`product_id`,`sub_id`,`name`,`conversion_value`,`net_weight`,`gross_weight`,`net_weight_unit`,`gross_weight_unit`,`volume`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @Nullable Units units) {
                // The placeholders are numbered from 1 in the column order of the INSERT text, so
                // the binds must keep that order: product_id at 1, up to id at 10.
                statement.bindLong(1, units.getProductId());
                statement.bindLong(2, units.getSubId());
                // Only the three String columns need an explicit null check, because the other
                // getters return primitive numbers that are bound directly.
                if (units.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, units.getName());
                }
                statement.bindDouble(4, units.getConversionValue());
                statement.bindLong(5, units.getNetWeight());
                statement.bindLong(6, units.getGrossWeight());
                if (units.getNetWeightUnit() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, units.getNetWeightUnit());
                }
                if (units.getGrossWeightUnit() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, units.getGrossWeightUnit());
                }
                statement.bindDouble(9, units.getVolume());
                statement.bindLong(10, units.getId());
            }
        };
        deletionAdapterOfUnits = new EntityDeletionOrUpdateAdapter<Units>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched only by id, so other fields of the passed Units play no part in
                // a delete.
                return "DELETE FROM `units` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @Nullable Units units) {
                statement.bindLong(1, units.getId());
            }
        };
        updateAdapterOfUnits = new EntityDeletionOrUpdateAdapter<Units>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The statement takes 11 placeholders: the ten SET values, then the id again for
                // the WHERE clause, so a row is found by its current id and id is written back
                // with the same value.
                return "UPDATE OR ABORT `units` SET `product_id` = ?,`sub_id` = ?,`name` = ?,`conversion_value` = ?,`net_weight` = ?,`gross_weight` = ?,`net_weight_unit` = ?,`gross_weight_unit` = ?,`volume` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @Nullable Units units) {
                statement.bindLong(1, units.getProductId());
                statement.bindLong(2, units.getSubId());
                if (units.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, units.getName());
                }
                statement.bindDouble(4, units.getConversionValue());
                statement.bindLong(5, units.getNetWeight());
                statement.bindLong(6, units.getGrossWeight());
                if (units.getNetWeightUnit() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, units.getNetWeightUnit());
                }
                if (units.getGrossWeightUnit() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, units.getGrossWeightUnit());
                }
                statement.bindDouble(9, units.getVolume());
                statement.bindLong(10, units.getId());
                // WHERE clause key
                statement.bindLong(11, units.getId());
            }
        };
    }

    /**
     * No type converters are needed, because every column maps to a primitive or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(Units... unitsArr) {
        // Throws if the call comes from inside a suspending Room transaction, which this blocking
        // path cannot join.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All rows share one transaction, so a conflict on the third of five rows throws and
            // also drops the first two.
            this.insertionAdapterOfUnits.insert(unitsArr);
            // If this line is skipped because an insert threw, endTransaction in the finally block
            // rolls the work back instead of committing it.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(Units units) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The number of rows deleted is dropped, so a unit with no matching id is ignored
            // without an error.
            this.deletionAdapterOfUnits.handle(units);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateUnits(Units... unitsArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each Units in the array updates the row with its own id, all in one transaction; an
            // empty array commits an empty transaction.
            this.updateAdapterOfUnits.handleMultiple(unitsArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Units> getAll() {
        // The second argument is the number of bind arguments; this query has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from units", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            // Column indices are looked up by name once, before the loop, so they follow the
            // column order of SELECT * and a missing column throws at once.
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int conversionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value");
            int netWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight");
            int grossWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
            int netWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit");
            int grossWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit");
            int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is sized from the row count up front; an empty table gives an empty list,
            // never null.
            ArrayList<Units> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The three text columns are tested for NULL before they are read, so they map to
                // Java null; the other columns are read as numbers directly.
                arrayList.add(new Units(cursor.getInt(productIdIndex), cursor.getInt(subIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(conversionValueIndex), cursor.getLong(netWeightIndex), cursor.getLong(grossWeightIndex), cursor.isNull(netWeightUnitIndex) ? null : cursor.getString(netWeightUnitIndex), cursor.isNull(grossWeightUnitIndex) ? null : cursor.getString(grossWeightUnitIndex), cursor.getDouble(volumeIndex), cursor.getInt(idIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and both steps run
            // even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<UnitConversionValueForProduct> getConversionValuesForProducts(List<Long> list, String str) {
        // The CASE turns a missing conversion_value into 1.0, so callers always get a number. name
        // is matched with LIKE, so % and _ in the passed string act as wildcards.
        StringBuilder builder = new StringBuilder("\n        select \n            product_id as productId, \n            case when conversion_value is null then 1.0 else conversion_value end as conversionValue\n        from units where name like ? and product_id in (");
        int size = list.size();
        // Adds one placeholder per id. For the ids [5, 9] the clause reads "in (?,?)", and the
        // query takes 3 arguments: the name at 1 and the ids at 2 and 3.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")\n    ");
        // The extra argument is the name placeholder, which comes before the id list in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Ids are bound from position 2 because position 1 holds the name.
        int index = 2;
        for (Long l : list) {
            // A null element is bound as SQL NULL; in an IN list NULL never equals a product_id,
            // so it matches no row.
            if (l == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, l.longValue());
            }
            index++;
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            ArrayList<UnitConversionValueForProduct> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position because the select list fixes their order:
                // productId at 0 and conversionValue at 1.
                arrayList.add(new UnitConversionValueForProduct(cursor.getLong(0), cursor.getDouble(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Units findById(int i) {
        Units units;
        // The id is compared with LIKE rather than =, and an int is bound, so the match is made on
        // the id's text form.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from units where id like ?", 1);
        query.bindLong(1, i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int conversionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value");
            int netWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight");
            int grossWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
            int netWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit");
            int grossWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit");
            int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Only the first row is mapped; null is returned when no row matches.
            if (cursor.moveToFirst()) {
                units = new Units(cursor.getInt(productIdIndex), cursor.getInt(subIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(conversionValueIndex), cursor.getLong(netWeightIndex), cursor.getLong(grossWeightIndex), cursor.isNull(netWeightUnitIndex) ? null : cursor.getString(netWeightUnitIndex), cursor.isNull(grossWeightUnitIndex) ? null : cursor.getString(grossWeightUnitIndex), cursor.getDouble(volumeIndex), cursor.getInt(idIndex));
            } else {
                units = null;
            }
            return units;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Units findSuggestedUnit(int i) {
        Units units;
        // The same product id fills both placeholders: it filters units by product_id and also
        // selects that product's suggested_unit_lp as the wanted sub_id. If no product has that id
        // the subquery yields NULL, nothing matches, and the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        select u.*\n        from units u\n        where product_id = ?\n          and u.sub_id = (select suggested_unit_lp\n                          from products\n                          where id = ?)\n    ", 2);
        // The int is widened once so it can be bound to both placeholders as a long.
        long j = i;
        query.bindLong(1, j);
        query.bindLong(2, j);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int conversionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value");
            int netWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight");
            int grossWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
            int netWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit");
            int grossWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit");
            int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                units = new Units(cursor.getInt(productIdIndex), cursor.getInt(subIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(conversionValueIndex), cursor.getLong(netWeightIndex), cursor.getLong(grossWeightIndex), cursor.isNull(netWeightUnitIndex) ? null : cursor.getString(netWeightUnitIndex), cursor.isNull(grossWeightUnitIndex) ? null : cursor.getString(grossWeightUnitIndex), cursor.getDouble(volumeIndex), cursor.getInt(idIndex));
            } else {
                units = null;
            }
            return units;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Units> productUnitsRaw(int i) {
        // Runs the same query as productUnits, but blocking on the caller's thread.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from units where product_id like ?", 1);
        query.bindLong(1, i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int conversionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value");
            int netWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight");
            int grossWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
            int netWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit");
            int grossWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit");
            int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList<Units> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Units units = new Units(cursor.getInt(productIdIndex), cursor.getInt(subIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(conversionValueIndex), cursor.getLong(netWeightIndex), cursor.getLong(grossWeightIndex), cursor.isNull(netWeightUnitIndex) ? null : cursor.getString(netWeightUnitIndex), cursor.isNull(grossWeightUnitIndex) ? null : cursor.getString(grossWeightUnitIndex), cursor.getDouble(volumeIndex), cursor.getInt(idIndex));
                arrayList.add(units);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object productUnits(int i, Continuation<? super List<Units>> continuation) {
        // The query is built and bound on the caller's thread, then read on the thread
        // CoroutinesRoom chooses; it is released in the callable's finally block, after the cursor
        // is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from units where product_id like ?", 1);
        query.bindLong(1, i);
        // Passed to CoroutinesRoom so that cancelling the coroutine can also cancel the running
        // query.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The return type is Object because this implements a Kotlin suspend function, which
        // returns either the result or a marker meaning the call suspended. The false argument
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<Units>>() {
            @Override
            @NonNull
            public List<Units> call() {
                // The outer instance's db is reached through the static getDb accessor.
                Cursor cursor = DBUtil.query(UnitsInterface_Impl.getDb(UnitsInterface_Impl.this), query, false);
                try {
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
                    int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int conversionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value");
                    int netWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight");
                    int grossWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
                    int netWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit");
                    int grossWeightUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit");
                    int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList<Units> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Units units = new Units(cursor.getInt(productIdIndex), cursor.getInt(subIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(conversionValueIndex), cursor.getLong(netWeightIndex), cursor.getLong(grossWeightIndex), cursor.isNull(netWeightUnitIndex) ? null : cursor.getString(netWeightUnitIndex), cursor.isNull(grossWeightUnitIndex) ? null : cursor.getString(grossWeightUnitIndex), cursor.getDouble(volumeIndex), cursor.getInt(idIndex));
                        arrayList.add(units);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Units phantomUnit(String str) {
        Units units;
        // Builds one row from literals without reading any table, so only the bound name comes
        // from the caller. The result is a placeholder unit with -1 ids and a conversion value of
        // 1.0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        select\n            -1    as product_id,\n            -1    as sub_id,\n            ? as name,\n            1.0   as conversion_value,\n            1.0   as net_weight,\n            1.0   as gross_weight,\n            \"\"    as net_weight_unit,\n            \"\"    as gross_weight_unit,\n            1.0   as volume,\n            -1    as id\n    ", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            if (cursor.moveToFirst()) {
                // Columns are read by position 0 to 9 in the order of the select list. The 1.0
                // weights are read with getLong, so they arrive as 1.
                units = new Units(cursor.getInt(0), cursor.getInt(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getDouble(3), cursor.getLong(4), cursor.getLong(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.getDouble(8), cursor.getInt(9));
            } else {
                units = null;
            }
            return units;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<Integer> count() {
        // Unlike the blocking reads, this query is not released after a run, because the callable
        // runs again on every change to the units table.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from units", 0);
        // The LiveData observes the units table, so any insert, update or delete there makes Room
        // run the count again; false means it runs outside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"units"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                Cursor cursor = DBUtil.query(UnitsInterface_Impl.getDb(UnitsInterface_Impl.this), query, false);
                try {
                    // COUNT(*) always returns a row, so in practice this gives the row count, 0
                    // for an empty table.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is handed back only when the callable is finalized, that is,
                // when the LiveData holding it is garbage collected.
                query.release();
            }
        });
    }

    @Override
    public List<UnitConversionValueForProduct> getConversionValuesForThresholdProducts(long j) {
        // Lists every product of one bundle threshold together with its conversion value. The LEFT
        // JOIN keeps a product that has no unit row whose name equals its unit; the missing value
        // then becomes 1.0. For example, products 3 (a unit with value 12) and 4 (no matching
        // unit) give (3, 12.0) and (4, 1.0). A product with several matching unit rows appears
        // once per row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        select \n            p.productId as productId, \n            case when u.conversion_value is null then 1.0 else u.conversion_value end as conversionValue\n        from product_bundle_thresholds t\n        inner join product_bundle_threshold_products p on p.productBundleThresholdId = t.id\n        left join units u on u.product_id = p.productId and u.name = p.unit\n        where t.id = ?\n    ", 1);
        query.bindLong(1, j);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            ArrayList<UnitConversionValueForProduct> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new UnitConversionValueForProduct(cursor.getLong(0), cursor.getDouble(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<Double> getConversionValue(int i, String str) {
        // Both filters use LIKE, so the name may hold wildcards and the product id is matched on
        // its text form.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select conversion_value from units where name like ? and product_id like ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, i);
        // The LiveData emits null when no row matches or when the value is NULL, and emits again
        // after each change to the units table.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"units"}, false, new Callable<Double>() {
            @Override
            @Nullable
            public Double call() {
                Cursor cursor = DBUtil.query(UnitsInterface_Impl.getDb(UnitsInterface_Impl.this), query, false);
                try {
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Double.valueOf(cursor.getDouble(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query lives as long as the LiveData, for the same reason as in count.
                query.release();
            }
        });
    }

    @Override
    public Double getConversionValueV2(int i, String str) {
        Double valueOf;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select conversion_value from units where name like ? and product_id like ?", 2);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            // The value is returned only when a first row exists and its value isn't NULL; every
            // other case falls through to null.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    valueOf = Double.valueOf(cursor.getDouble(0));
                    return valueOf;
                }
            }
            valueOf = null;
            return valueOf;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Static accessor for db, called by the anonymous callables in productUnits, count and
     * getConversionValue.
     */
    public static RoomDatabase getDb(UnitsInterface_Impl impl) {
        return impl.db;
    }

    @Override
    public Units findPrimaryUnit(int i) {
        // The primary unit is the unit row whose name exactly equals the product's unit column,
        // joined through products.id, for the given product id. Unlike the other lookups, both
        // conditions use equality rather than LIKE.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select units.* from units join products on products.id = units.product_id where units.product_id = ? and units.name = products.unit", 1);
        query.bindLong(1, i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            // With no matching row the method returns before looking up any column index.
            if (!cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Column indices are looked up inline by name, so the constructor arguments must stay
            // in the Units field order: product_id, sub_id, name, conversion_value, net_weight,
            // gross_weight, net_weight_unit, gross_weight_unit, volume, id.
            return new Units(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "product_id")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sub_id")), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "conversion_value")), cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "net_weight")), cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "net_weight_unit")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight_unit")), cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "volume")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        } finally {
            cursor.close();
            query.release();
        }
    }
}
