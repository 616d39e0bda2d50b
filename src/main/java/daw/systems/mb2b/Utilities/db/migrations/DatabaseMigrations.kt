/*
 * Holds Room Migration objects that move the app's SQLite schema forward one version at a time,
 * from 1 up to 41. Each object's two constructor arguments give the version it starts from and the
 * version it leaves behind. Room chains the objects whose versions link the stored database to the
 * current one and calls migrate on each in ascending order, all on the same open
 * SupportSQLiteDatabase. Each step therefore assumes the exact tables left by the step before it.
 * Most steps add columns or tables. Several drop and recreate a table, which discards its rows,
 * and two migrations copy rows into a rebuilt table before renaming it into place.
 */
package daw.systems.mb2b.Utilities.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

/**
 * The new column is nullable, so rows already in products read NULL for producer_number until
 * something writes it.
 */
var MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table products add column producer_number INTEGER")
    }
}

var MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // An INTEGER PRIMARY KEY column becomes the SQLite rowid, so an insert that leaves id out
        // is given the next free id automatically.
        database.execSQL(
                "create table contractor_places (\n" +
                        "id INTEGER PRIMARY KEY NOT NULL,\n" +
                        "user_id INTEGER NOT NULL,\n" +
                        "contractor_id INTEGER NOT NULL \n" +
                        ")"
        )
    }
}

var MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Added as nullable here, but the rebuild in 22→23 declares position NOT NULL, so from
        // then on every insert must supply it.
        database.execSQL("alter table products add column position INTEGER")
    }
}

var MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so DEFAULT 0
        // is required, and every existing product row receives 0.
        database.execSQL("alter table products add column suggested_unit_lp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("alter table products add column whole_unit INTEGER NOT NULL DEFAULT 0")
    }
}

var MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // search_name is nullable and gets an index in 37→38.
        database.execSQL("ALTER TABLE products ADD COLUMN search_name TEXT")
    }
}

var MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // product_id is the primary key, so a table holds at most one stock row per product, and a
        // second insert with the same product_id fails with a constraint error.
        database.execSQL("CREATE TABLE product_stocks('product_id' INTEGER PRIMARY KEY NOT NULL, 'amount' DOUBLE NOT NULL)")
    }
}

var MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Columns declared DOUBLE get REAL affinity in SQLite, so quantity_sold stores
        // floating-point values.
        database.execSQL(
                "CREATE TABLE top_selling_products(\n" +
                        "'id' INTEGER PRIMARY KEY NOT NULL, \n" +
                        "'category_name' TEXT NOT NULL, \n" +
                        "'product_id' INTEGER NOT NULL, \n" +
                        "'quantity_sold' DOUBLE NOT NULL)"
        )
    }
}

var MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are NOT NULL, so SQLite needs the DEFAULT '' clause to add them, and
        // existing promotions take that default for valid_from and valid_to.
        database.execSQL("ALTER TABLE promotions ADD COLUMN valid_from TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE promotions ADD COLUMN valid_to TEXT NOT NULL DEFAULT ''")
    }
}

var MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite does not enforce the 200 in VARCHAR(200); the column simply has TEXT affinity.
        // UNIQUE makes a second insert of the same word fail.
        database.execSQL("CREATE TABLE producer_filtered_words(id INTEGER PRIMARY KEY NOT NULL, word VARCHAR(200) UNIQUE NOT NULL)")
        // Existing contractors get is_producer = 0 through the default, which SQLite requires for
        // a NOT NULL added column.
        database.execSQL("ALTER TABLE contractors ADD COLUMN is_producer INTEGER DEFAULT 0 NOT NULL")

    }
}


var MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite ignores the leading whitespace in this raw string, so it runs without trimIndent.
        // promotion_id is the only nullable column.
        database.execSQL("""                CREATE TABLE c_product_prices(
                    id              INTEGER     PRIMARY KEY     NOT NULL,
                    product_id      INTEGER                     NOT NULL,
                    contractor_id   INTEGER                     NOT NULL,
                    promotion_id    INTEGER,
                    price           DOUBLE                      NOT NULL
                );""")
    }
}

var MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // data is a nullable BLOB, so a brochure row can exist without its content. 23→24 later
        // adds a version column and 25→26 a contractor link table.
        database.execSQL("""    CREATE TABLE brochures(
        id              INTEGER PRIMARY KEY NOT NULL,
        name            TEXT                NOT NULL,
        metadata        TEXT,
        data            BLOB,
        validFrom       TEXT                NOT NULL,
        validTo         TEXT                NOT NULL
);""")
        // DROP TABLE has no IF EXISTS, so this step requires promotion_images to be present; its
        // rows are lost and the recreated table starts empty.
        database.execSQL("drop table promotion_images")
        database.execSQL("" +
                "CREATE TABLE promotion_images(\n" +
                "    id              INTEGER PRIMARY KEY NOT NULL,\n" +
                "    promotion_id    INTEGER NOT NULL,\n" +
                "    name            TEXT NOT NULL,\n" +
                "    data            BLOB,\n" +
                "    type            INTEGER NOT NULL,\n" +
                "    position        INTEGER NOT NULL,\n" +
                "    basic64_header  TEXT NOT NULL\n" +
                ")")
    }
}

/**
 * Creates three negotiation tables. Their FOREIGN KEY clauses are only checked by SQLite when
 * foreign-key enforcement is switched on for the connection.
 */
var MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // negotiation_request_id is declared INT, which SQLite gives the same INTEGER affinity as
        // the other id columns. It is the only nullable id besides order_id.
        database.execSQL("""
            CREATE TABLE negotiations(
                id INTEGER PRIMARY KEY NOT NULL,
                negotiation_result INTEGER NOT NULL,
                contractor_id INTEGER NOT NULL,
                quantity INTEGER NOT NULL,
                comment TEXT,
                created_at TEXT NOT NULL,
                updated_at TEXT NOT NULL,
                code TEXT,
                order_id INTEGER,
                negotiation_request_id INT
            )""".trimIndent()
        )

        // Each row links one product to one negotiation; quantity and both prices have REAL
        // affinity, and updated_at may be NULL.
        database.execSQL("""
            CREATE TABLE negotiation_products(
                id INTEGER PRIMARY KEY NOT NULL,
                negotiation_id INTEGER NOT NULL,
                product_id INTEGER NOT NULL,
                quantity DOUBLE NOT NULL,
                original_price DOUBLE NOT NULL,
                negotiation_price DOUBLE NOT NULL,
                unit TEXT NOT NULL,
                created_at TEXT NOT NULL,
                updated_at TEXT,
                FOREIGN KEY(negotiation_id) REFERENCES negotiations(id),
                FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent()
        )

        // product_id carries no UNIQUE constraint, so several threshold rows may exist for one
        // product.
        database.execSQL("""
             CREATE TABLE product_negotiation_threshold(
                id INTEGER PRIMARY KEY NOT NULL,
                product_id INTEGER NOT NULL,
                threshold DOUBLE NOT NULL,
                created_at TEXT NOT NULL,
                updated_at TEXT,
                FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent()
        )
    }
}

var MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE adds one column per statement, so the three user columns take three
        // separate calls. All three are nullable, so existing negotiations read NULL.
        database.execSQL("""
           ALTER TABLE negotiations ADD COLUMN user_id INTEGER
        """.trimIndent())

        database.execSQL("""
           ALTER TABLE negotiations ADD COLUMN user_name TEXT
        """.trimIndent())

        database.execSQL("""
           ALTER TABLE negotiations ADD COLUMN user_surname TEXT
        """.trimIndent())
    }
}

var MIGRATION_15_16 = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // last_sync_date is nullable, so every existing contractor_places row starts with NULL.
        database.execSQL("""
           ALTER TABLE contractor_places ADD COLUMN last_sync_date TEXT
        """.trimIndent())
    }
}

var MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // new_response is declared BOOL, which SQLite stores with numeric affinity. The 22→23
        // rebuild redefines it as INTEGER NOT NULL DEFAULT 0.
        database.execSQL("""
             CREATE TABLE negotiationsV2(
                id INTEGER PRIMARY KEY NOT NULL,
                contractor_id INTEGER NOT NULL,
                order_comment TEXT,
                code TEXT,
                product_id INTEGER NOT NULL,
                product_unit TEXT NOT NULL,
                order_code INTEGER,
                user_name TEXT,
                user_surname TEXT,
                created_at TEXT NOT NULL,
                updated_at TEXT,
                new_response BOOL DEFAULT 0,
                FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent()
        )
        // Each realization row points at a negotiationsV2 row through negotiation_id; type is
        // required and comment is optional.
        database.execSQL("""
            CREATE TABLE negotiation_realization(
            id INTEGER PRIMARY KEY NOT NULL,
            negotiation_id INTEGER NOT NULL, 
            quantity DOUBLE NOT NULL,
            price DOUBLE NOT NULL,
            comment TEXT, 
            type INTEGER NOT NULL, 
            created_at TEXT NOT NULL,
            FOREIGN KEY(negotiation_id) REFERENCES negotiationsV2(id)
            )""".trimIndent())
    }
}

var MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // promotionsV2 keeps original_promotion_id NOT NULL, and type defaults to 1 when an insert
        // omits it.
        database.execSQL("""
            CREATE TABLE promotionsV2(
            id INTEGER PRIMARY KEY NOT NULL,
            original_promotion_id INTEGER NOT NULL,
            custom_name TEXT,
            acronym TEXT,
            type INTEGER NOT NULL DEFAULT 1,
            valid_from TEXT NOT NULL,
            valid_to TEXT NOT NULL,
            url TEXT
            )""".trimIndent())

        // promotion_type defaults to 1 as in the other promotion tables; product_id is nullable,
        // so a statistic may be recorded without a product.
        database.execSQL("""
            CREATE TABLE promotion_statistics(
            id INTEGER PRIMARY KEY NOT NULL,
            promotion_id INTEGER NOT NULL,
            promotion_type INTEGER NOT NULL DEFAULT 1,
            action_type INTEGER NOT NULL,
            product_id INTEGER,
            contractor_id INTEGER NOT NULL,
            created_at TEXT NOT NULL,
            FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent())

        // product_prices is dropped and recreated with a foreign key to products, so its existing
        // rows are lost.
        database.execSQL("drop table product_prices")
        database.execSQL("""
            CREATE TABLE product_prices(
            id INTEGER PRIMARY KEY NOT NULL,
            product_id INTEGER NOT NULL,
            contractor_id INTEGER NOT NULL,
            promotion_id INTEGER,
            price DOUBLE NOT NULL,
            FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent())

        // contractor_promotions is rebuilt empty with a promotion_type column defaulting to 1.
        database.execSQL("drop table contractor_promotions")
        database.execSQL(
            """
            CREATE TABLE contractor_promotions(
            id INTEGER PRIMARY KEY NOT NULL,
            promotion_id INTEGER NOT NULL,
            contractor_number INTEGER,
            promotion_type INTEGER NOT NULL DEFAULT 1
            )
        """.trimIndent())
        // product_number is declared as a foreign key to products(id), so it holds product ids
        // despite its name.
        database.execSQL("drop table product_promotions")
        database.execSQL(
            """
        CREATE TABLE product_promotions(
        id INTEGER PRIMARY KEY NOT NULL,
        promotion_id INTEGER NOT NULL,
        product_number INTEGER,
        promotion_type INTEGER NOT NULL DEFAULT 1,
        FOREIGN KEY(product_number) REFERENCES products(id)
        )
    """.trimIndent())
        // promotion_images is rebuilt a second time: promotion_type with default 1 takes the place
        // of the former type column, and earlier rows are discarded.
        database.execSQL("drop table promotion_images")

        database.execSQL("""
            CREATE TABLE promotion_images(
            id INTEGER PRIMARY KEY NOT NULL,
            promotion_id INTEGER NOT NULL,
            name TEXT NOT NULL,
            data BLOB,
            promotion_type INTEGER NOT NULL DEFAULT 1,
            position INTEGER NOT NULL,
            basic64_header TEXT NOT NULL
            )""".trimIndent())
    }
}

var MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // product_id is not unique here, so one product can have several EAN rows.
        database.execSQL("""
            CREATE TABLE product_ean(
            id INTEGER PRIMARY KEY NOT NULL,
            product_id INTEGER NOT NULL,
            ean TEXT NOT NULL,
            FOREIGN KEY(product_id) REFERENCES products(id)
            )""".trimIndent())
    }
}

var MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The trailing semicolon is accepted by execSQL; the new column is nullable.
        database.execSQL("ALTER TABLE negotiationsV2 ADD COLUMN user_transaction_uuid TEXT;")
    }
}

var MIGRATION_20_21: Migration = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each row is one name/value setting bound to a contractor_id; both name and value must be
        // non-null.
        database.execSQL("""
CREATE TABLE app_config(
id INTEGER PRIMARY KEY NOT NULL,
name TEXT NOT NULL,
value TEXT NOT NULL,
contractor_id INTEGER NOT NULL)""".trimIndent())
    }

}

var MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The three columns are nullable, so existing products read NULL. The 22→23 rebuild
        // repeats them in the new products definition.
        database.execSQL("alter table products add column default_grupe_gid INTEGER")
        database.execSQL("alter table products add column default_grupe_name TEXT")
        database.execSQL("alter table products add column producer_name TEXT")
    }

   }
    
   /**
    * Drops products and the twelve tables rebuilt alongside it, then recreates all thirteen, so
    * every row in them is lost and must be filled again by later writes. The rebuilt products
    * gathers the columns added by earlier migrations.
    */
   var MIGRATION_22_23: Migration = object : Migration(22,23) {
       override fun migrate(database: SupportSQLiteDatabase) {
           Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 22 na 23")
           // Each table recreated below with a foreign key to products is dropped before products,
           // which is dropped last, so no remaining table still holds rows pointing at products
           // when it goes.
           database.execSQL("drop table units")
           database.execSQL("drop table promotion_statistics")
           database.execSQL("drop table product_promotions")
           database.execSQL("drop table product_prices")
           database.execSQL("drop table product_negotiation_threshold")
           database.execSQL("drop table product_images")
           database.execSQL("drop table product_ean")
           database.execSQL("drop table orders")
           database.execSQL("drop table carts")
           database.execSQL("drop table negotiation_realization")
           database.execSQL("drop table negotiationsV2")
           database.execSQL("drop table negotiation_products")
           database.execSQL("drop table products")

           // position, suggested_unit_lp and whole_unit are now NOT NULL with no default, so every
           // insert into products must supply them; ean is required too.
           database.execSQL(
               """
CREATE TABLE products (
id INTEGER PRIMARY KEY,
code TEXT NOT NULL,
name TEXT NOT NULL,
custom_name TEXT,
custom_details TEXT,
ean TEXT NOT NULL,
unit TEXT NOT NULL,
excise TEXT,
tariff TEXT,
tax_sell TEXT,
producer_number INTEGER,
position INTEGER NOT NULL,
suggested_unit_lp INTEGER NOT NULL,
whole_unit INTEGER NOT NULL,
search_name TEXT,
default_grupe_gid INTEGER,
default_grupe_name TEXT,
producer_name TEXT 
)
""".trimIndent())
           // negotiation_products still references negotiations, which this migration leaves in
           // place, so that link keeps pointing at surviving rows.
           database.execSQL(
               """
CREATE TABLE negotiation_products (
id INTEGER PRIMARY KEY NOT NULL,
negotiation_id INTEGER NOT NULL,
product_id INTEGER NOT NULL,
quantity DOUBLE NOT NULL,
original_price DOUBLE NOT NULL,
negotiation_price DOUBLE NOT NULL,
unit TEXT NOT NULL,
created_at TEXT NOT NULL,
updated_at TEXT,
FOREIGN KEY (negotiation_id) REFERENCES negotiations(id),
FOREIGN KEY (product_id) REFERENCES products(id)
)
""".trimIndent())
           // Includes user_transaction_uuid from 19→20, and new_response is now INTEGER NOT NULL
           // DEFAULT 0 instead of nullable BOOL.
           database.execSQL(
               """
CREATE TABLE negotiationsV2 (
id INTEGER PRIMARY KEY NOT NULL,
contractor_id INTEGER NOT NULL,
order_comment TEXT,
code TEXT,
product_id INTEGER NOT NULL,
product_unit TEXT NOT NULL,
order_code INTEGER,
user_name TEXT,
user_surname TEXT,
created_at TEXT NOT NULL,
updated_at TEXT,
new_response INTEGER NOT NULL DEFAULT 0,
user_transaction_uuid TEXT,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           // REAL replaces DOUBLE here; both give REAL affinity, so stored values behave the same.
           database.execSQL(
               """
CREATE TABLE negotiation_realization (
id INTEGER PRIMARY KEY NOT NULL,
negotiation_id INTEGER NOT NULL,
quantity REAL NOT NULL,
price REAL NOT NULL,
comment TEXT,
type INTEGER NOT NULL,
created_at TEXT NOT NULL,
FOREIGN KEY(negotiation_id) REFERENCES negotiationsV2(id)
)
""".trimIndent())

           // carts now declares foreign keys to both contractors and products; 27→28 rebuilds it
           // again with bundle and uuid columns.
           database.execSQL(
               """
CREATE TABLE carts (
id INTEGER PRIMARY KEY NOT NULL,
contractor_id INTEGER NOT NULL,
product_id INTEGER NOT NULL,
quantity REAL NOT NULL,
unit TEXT NOT NULL,
created_at TEXT NOT NULL,
updated_at TEXT NOT NULL,
FOREIGN KEY(contractor_id) REFERENCES contractors(id),
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           // exported is NOT NULL without a default, so inserts must state it explicitly.
           database.execSQL(
               """
CREATE TABLE orders (
id INTEGER PRIMARY KEY NOT NULL,
order_id INTEGER NOT NULL,
product_id INTEGER NOT NULL,
quantity REAL NOT NULL,
price REAL NOT NULL,
unit TEXT NOT NULL,
exported INTEGER NOT NULL,
created_at TEXT NOT NULL,
updated_at TEXT,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           database.execSQL(
               """
CREATE TABLE product_ean (
id INTEGER PRIMARY KEY NOT NULL,
product_id INTEGER NOT NULL,
ean TEXT NOT NULL,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           database.execSQL(
               """
CREATE TABLE product_images (
id INTEGER PRIMARY KEY NOT NULL,
product_id INTEGER NOT NULL,
type INTEGER NOT NULL,
data BLOB,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())

           database.execSQL(
               """
CREATE TABLE product_negotiation_threshold (
id INTEGER PRIMARY KEY NOT NULL,
product_id INTEGER NOT NULL,
threshold REAL NOT NULL,
created_at TEXT NOT NULL,
updated_at TEXT,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           database.execSQL(
               """
CREATE TABLE product_prices (
id INTEGER PRIMARY KEY NOT NULL,
product_id INTEGER NOT NULL,
contractor_id INTEGER NOT NULL,
promotion_id INTEGER,
price REAL NOT NULL,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())
           database.execSQL(
               """
CREATE TABLE product_promotions (
id INTEGER PRIMARY KEY NOT NULL,
promotion_id INTEGER NOT NULL,
product_number INTEGER,
promotion_type INTEGER NOT NULL DEFAULT 1,
FOREIGN KEY(product_number) REFERENCES products(id)
)
""".trimIndent())
           database.execSQL(
               """
CREATE TABLE promotion_statistics (
id INTEGER PRIMARY KEY NOT NULL,
promotion_id INTEGER NOT NULL,
promotion_type INTEGER NOT NULL DEFAULT 1,
action_type INTEGER NOT NULL,
product_id INTEGER,
contractor_id INTEGER NOT NULL,
created_at TEXT NOT NULL,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent())


           // id is declared last but is still the primary key. Column order only matters to
           // statements that rely on position, such as an INSERT without a column list.
           database.execSQL(
               """
CREATE TABLE units (
product_id INTEGER NOT NULL,
sub_id INTEGER NOT NULL,
name TEXT NOT NULL,
conversion_value REAL NOT NULL,
net_weight INTEGER NOT NULL,
gross_weight INTEGER NOT NULL,
net_weight_unit TEXT NOT NULL,
gross_weight_unit TEXT NOT NULL,
volume REAL NOT NULL,
id INTEGER PRIMARY KEY NOT NULL,
FOREIGN KEY(product_id) REFERENCES products(id)
)
""".trimIndent()
           )

           // Reached only when every statement above succeeded, since an exception from execSQL
           // leaves migrate before this log call.
           Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 22 na 23 zakończona pomyślnie")
        }
    }

    var MIGRATION_23_24 = object : Migration(23,24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 23 na 24")
                // version is nullable, so existing brochures read NULL.
                database.execSQL("alter table brochures add column version INTEGER")
            }
    }

    var MIGRATION_24_25 = object : Migration(24,25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 24 na 25")
            // description is nullable; existing products read NULL.
            database.execSQL("alter table products add column description TEXT")
        }
    }

    var MIGRATION_25_26: Migration = object : Migration(25,26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 25 na 26")
            // A link table between brochures and contractors. Nothing makes the pair unique, so
            // the same brochure and contractor can be linked more than once.
            database.execSQL("""
CREATE TABLE brochure_contractors (
id INTEGER PRIMARY KEY NOT NULL,
brochure_id INTEGER NOT NULL,
contractor_id INTEGER NOT NULL,
FOREIGN KEY(brochure_id) REFERENCES brochures(id),
FOREIGN KEY(contractor_id) REFERENCES contractors(id)
)
""".trimIndent())
        }
    }

    /**
     * Creates five bundle tables with camelCase column names. They declare no foreign keys to each
     * other, so the links through productBundleId and productBundleThresholdId are kept only by
     * the code that writes them.
     */
    var MIGRATION_26_27: Migration = object  : Migration(26,27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 26 na 27")

            database.execSQL("""
                CREATE TABLE product_bundle_contractors (
                    id INTEGER PRIMARY KEY NOT NULL,
                    productBundleId INTEGER NOT NULL,
                    contractorId INTEGER NOT NULL,
                    status INTEGER NOT NULL
                )
            """.trimIndent())

            // dateTo and description are the only nullable columns, so a bundle may have no end
            // date.
            database.execSQL("""
                CREATE TABLE product_bundles(
                    id INTEGER PRIMARY KEY NOT NULL,
                    code TEXT NOT NULL,
                    name TEXT NOT NULL,
                    description TEXT,
                    dateFrom TEXT NOT NULL,
                    dateTo TEXT,
                    priority INTEGER NOT NULL,
                    maxAmountForPSD INTEGER NOT NULL,
                    createdAt TEXT NOT NULL,
                    allThresholds INTEGER NOT NULL
                )
            """.trimIndent())

            // Each freebie row belongs to one threshold through productBundleThresholdId and names
            // a product, amount and price.
            database.execSQL("""
                CREATE TABLE product_bundle_threshold_freebies(
                    id INTEGER PRIMARY KEY NOT NULL,
                    productBundleThresholdId INTEGER NOT NULL,
                    productId INTEGER NOT NULL,
                    amount REAL NOT NULL,
                    price REAL NOT NULL
                )
            """.trimIndent())

            // Every column is NOT NULL, so each threshold product row must carry both conversion
            // values and its min/max amounts.
            database.execSQL("""
                CREATE TABLE product_bundle_threshold_products(
                    id INTEGER PRIMARY KEY NOT NULL,
                    productBundleThresholdId INTEGER NOT NULL,
                    productId INTEGER NOT NULL,
                    required INTEGER NOT NULL,
                    discountType INTEGER NOT NULL,
                    discount REAL NOT NULL,
                    fromPrice REAL NOT NULL,
                    minAmount REAL NOT NULL,
                    maxAmount REAL NOT NULL,
                    unit TEXT NOT NULL,
                    thresholdUnitConversionValue REAL NOT NULL,
                    minMaxUnitConversionValue REAL NOT NULL
                )
            """.trimIndent())

            // currentValue and fulfilled are stored alongside the threshold definition and must be
            // given on insert, since none of the columns has a default.
            database.execSQL("""
                CREATE TABLE product_bundle_thresholds(
                    id INTEGER PRIMARY KEY NOT NULL,
                    productBundleId INTEGER NOT NULL,
                    type INTEGER NOT NULL,
                    amount REAL NOT NULL,
                    value REAL NOT NULL,
                    unitType INTEGER NOT NULL,
                    unit TEXT NOT NULL,
                    uniqueProductsAmount INTEGER NOT NULL,
                    active INTEGER NOT NULL,
                    currentValue REAL NOT NULL,
                    fulfilled INTEGER NOT NULL
                )
            """.trimIndent())

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 26 na 27 zakończona pomyślnie")
        }
    }

    /**
     * Rebuilds carts with three new columns and copies each old row across, because a NOT NULL
     * uuid needs a distinct value per row that a single ALTER with one default cannot give.
     */
    var MIGRATION_27_28: Migration = object  : Migration(27,28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 27 na 28")

            // The column order here fixes the order of the positional VALUES list in the insert
            // below. Reordering these columns would write values into the wrong ones.
            database.execSQL("""
    CREATE TABLE new_carts_temp(
        id INTEGER PRIMARY KEY NOT NULL,
        contractor_id INTEGER NOT NULL,
        product_id INTEGER NOT NULL,
        product_bundle_id INTEGER,
        is_bundle_active INTEGER NOT NULL DEFAULT 0,
        uuid TEXT NOT NULL,
        quantity REAL NOT NULL,
        unit TEXT NOT NULL,
        created_at TEXT NOT NULL,
        updated_at TEXT NOT NULL,
        FOREIGN KEY(contractor_id) REFERENCES contractors(id),
        FOREIGN KEY(product_id) REFERENCES products(id)
    )
""".trimIndent())

            // If anything in the copy throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back the rows already inserted into new_carts_temp.
            database.beginTransaction()
            try {
                // Reads every column of every cart; the loop below looks each one up by name, and
                // getColumnIndexOrThrow throws if one is missing.
                val cursor = database.query("select * from carts")
                // On an empty carts table isAfterLast is already true after this call, so the loop
                // body never runs and the new table stays empty.
                cursor.moveToFirst()

                while (!cursor.isAfterLast) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val contractorId = cursor.getInt(cursor.getColumnIndexOrThrow("contractor_id"))
                    val productId = cursor.getInt(cursor.getColumnIndexOrThrow("product_id"))
                    // Each copied row gets its own random UUID, so two carts never share the uuid
                    // that the new NOT NULL column requires.
                    val uuid = UUID.randomUUID()
                    val quantity = cursor.getDouble(cursor.getColumnIndexOrThrow("quantity"))
                    val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
                    val createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"))
                    val updatedAt = cursor.getString(cursor.getColumnIndexOrThrow("updated_at"))

                    // Values are bound as parameters so quotes in the copied text cannot break the statement
                    database.execSQL("""
                            INSERT INTO new_carts_temp VALUES(
                                ?,
                                ?,
                                ?,
                                NULL,
                                0,
                                ?,
                                ?,
                                ?,
                                ?,
                                ?
                            )
                        """.trimIndent(),
                        arrayOf<Any?>(id, contractorId, productId, uuid.toString(), quantity, unit, createdAt, updatedAt)
                    )

                    // After the last row this moves past the end, isAfterLast turns true and the
                    // loop stops.
                    cursor.moveToNext()
                }

                // Closed inside the try before the commit; the cursor is not used after the loop.
                cursor.close()

                database.setTransactionSuccessful() // Zatwierdzenie transakcji, jeśli wszystko się powiodło
            } finally {
                database.endTransaction() // Zakończenie transakcji
            }

            // carts is dropped only after the copy transaction has ended; a failed copy throws out
            // of migrate before this point.
            database.execSQL("DROP TABLE carts")
            // Renaming gives the rebuilt table the name carts. Row ids are kept, and each old cart
            // now has product_bundle_id NULL and is_bundle_active 0.
            database.execSQL("ALTER TABLE new_carts_temp RENAME TO carts")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 27 na 28 zakończona pomyślnie")
        }
    }

    var MIGRATION_28_29: Migration = object : Migration(28,29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 28 na 29")

            // promotion_show is rebuilt in 38→39 with a parentId column, which discards rows
            // stored here.
            database.execSQL("""
                    CREATE TABLE promotion_show (
                        id INTEGER PRIMARY KEY NOT NULL, 
                        type INTEGER NOT NULL, 
                        position INTEGER NOT NULL, 
                        title TEXT, 
                        share INTEGER
                    )
            """.trimIndent())

            // valid_from and valid_to are stored as INTEGER here, unlike the TEXT dates in the
            // older promotion tables.
            database.execSQL("""
                CREATE TABLE promotion_show_items (
                    id INTEGER PRIMARY KEY NOT NULL,
                    promotion_show_id INTEGER NOT NULL,
                    image BLOB,
                    image_type TEXT,
                    position INTEGER,
                    original_promotion_id INTEGER NOT NULL,
                    promotion_type INTEGER NOT NULL,
                    name TEXT NOT NULL,
                    valid_from INTEGER NOT NULL,
                    valid_to INTEGER NOT NULL,
                    url TEXT,
                    downloaded INTEGER NOT NULL
                )
            """.trimIndent())

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 28 na 29 zakończona pomyślnie")
        }
    }

    var MIGRATION_29_30: Migration = object : Migration(29,30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 29 na 30")
            // Each flag is NOT NULL, so SQLite needs the default; every existing product starts
            // with all four set to 0.
            database.execSQL("ALTER TABLE products ADD COLUMN for_contractors INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE products ADD COLUMN for_ph INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE products ADD COLUMN in_eshop INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE products ADD COLUMN sending_batch INTEGER NOT NULL DEFAULT 0")
            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 29 na 30 zakończona pomyślnie")
        }
    }

    var MIGRATION_30_31: Migration = object : Migration(30,31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 30 na 31")

            // uuid is a TEXT primary key, so it is not a rowid alias: every insert must supply it,
            // and a repeated uuid fails with a constraint error.
            database.execSQL("""
                CREATE TABLE orders_status (
                    uuid TEXT PRIMARY KEY NOT NULL,
                    contractor_id INTEGER NOT NULL,
                    status TEXT NOT NULL,
                    message TEXT
                )
            """.trimIndent())


            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 30 na 31 zakończona pomyślnie")
        }
    }

    var MIGRATION_31_32: Migration = object : Migration(31,32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 31 na 32")

            // Rebuilds contractor_promotions and product_promotions with AUTOINCREMENT ids, so ids
            // are never reused after a delete. The existing rows are copied, but their old ids are
            // not.
            database.execSQL("""
                CREATE TABLE contractor_promotions_temp (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    promotion_id INTEGER NOT NULL,
                    contractor_number INTEGER,
                    promotion_type INTEGER NOT NULL DEFAULT 1
                )
            """.trimIndent())

            // The copy leaves out id, so SQLite renumbers rows in the order SELECT returns them.
            // For example, old rows with ids 7 and 12 come back as 1 and 2 in the fresh table.
            database.execSQL("""
                INSERT INTO contractor_promotions_temp (promotion_id, contractor_number, promotion_type)
                SELECT promotion_id, contractor_number, promotion_type FROM contractor_promotions
            """.trimIndent())

            // The old table is dropped only after its rows are in the temp table; the rename then
            // puts the new definition under the original name.
            database.execSQL("DROP TABLE contractor_promotions")
            database.execSQL("ALTER TABLE contractor_promotions_temp RENAME TO contractor_promotions")


            database.execSQL("""
                CREATE TABLE product_promotions_temp (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    promotion_id INTEGER NOT NULL,
                    product_number INTEGER,
                    promotion_type INTEGER NOT NULL DEFAULT 1,
                    FOREIGN KEY(product_number) REFERENCES products(id)
                )
            """.trimIndent())

            // Same renumbering as above for product_promotions, while keeping the product_number
            // foreign key to products.
            database.execSQL("""
                INSERT INTO product_promotions_temp (promotion_id, product_number, promotion_type)
                SELECT promotion_id, product_number, promotion_type FROM product_promotions
            """.trimIndent())

            database.execSQL("DROP TABLE product_promotions")
            database.execSQL("ALTER TABLE product_promotions_temp RENAME TO product_promotions")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 31 na 32 zakończona pomyślnie")
        }
    }

    var MIGRATION_32_33: Migration = object : Migration(32,33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 32 na 33")

            // Nullable, so existing order statuses read NULL for error_product_ids.
            database.execSQL("ALTER TABLE orders_status ADD COLUMN error_product_ids TEXT")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 32 na 33 zakończona pomyślnie")
        }
    }

    var MIGRATION_33_34: Migration = object : Migration(33,34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 33 na 34")

            // NOT NULL needs the default; every existing contractor starts with block_transaction
            // = 0.
            database.execSQL("ALTER TABLE contractors ADD COLUMN block_transaction INTEGER NOT NULL DEFAULT 0")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 33 na 34 zakończona pomyślnie")
        }
    }

    var MIGRATION_34_35: Migration = object : Migration(34,35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 34 na 35")

            // Nullable REAL, so contractors without a stored minimum read NULL.
            database.execSQL("ALTER TABLE contractors ADD COLUMN logistics_minimum REAL")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 34 na 35 zakończona pomyślnie")
        }
    }

    var MIGRATION_35_36: Migration = object : Migration(35,36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 35 na 36")
            // SQLite table names are case-insensitive, so PRODUCTS refers to the products table;
            // all three new columns are nullable.
            database.execSQL("ALTER TABLE PRODUCTS ADD COLUMN default_store_code TEXT")
            database.execSQL("ALTER TABLE PRODUCTS ADD COLUMN price_2 REAL")
            database.execSQL("ALTER TABLE PRODUCTS ADD COLUMN price_18 REAL")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 35 na 36 zakończona pomyślnie")
        }
    }

    var MIGRATION_36_37: Migration = object : Migration(36,37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 36 na 37")
            // promotionTypeId is nullable, so existing bundles read NULL.
            database.execSQL("ALTER TABLE product_bundles ADD COLUMN promotionTypeId INTEGER")

            // These columns go onto the product_promotions table rebuilt in 31→32; both are
            // nullable for existing rows.
            database.execSQL("ALTER TABLE product_promotions ADD COLUMN discount_type INTEGER")
            database.execSQL("ALTER TABLE product_promotions ADD COLUMN value REAL")


            // other_promotions is dropped and recreated with AUTOINCREMENT in 39→40, which
            // discards whatever is stored here.
            database.execSQL("""
            CREATE TABLE other_promotions (
                id INTEGER PRIMARY KEY NOT NULL,
                promotionId INTEGER NOT NULL,
                name TEXT NOT NULL,
                validFrom TEXT NOT NULL,
                validTo TEXT NOT NULL
            )
        """.trimIndent())

            // Nullable, so existing contractors read NULL for default_price_type.
            database.execSQL("ALTER TABLE contractors ADD COLUMN default_price_type INTEGER")
            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 36 na 37 zakończona pomyślnie")
        }
    }

    var MIGRATION_37_38: Migration = object : Migration(37,38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 37 na 38")

            // CREATE INDEX has no IF NOT EXISTS, so this migration fails if any of these index
            // names already exists. Each name follows idx_<table>_<column>.
            database.execSQL("CREATE INDEX idx_c_product_prices_product_id ON c_product_prices(product_id)")
            database.execSQL("CREATE INDEX idx_contractor_promotions_promotion_id ON contractor_promotions(promotion_id)")
            // Two indexes on product_ean cover both directions: finding a product's EANs by
            // product_id and finding the product for a scanned EAN.
            database.execSQL("CREATE INDEX idx_product_ean_product_id ON product_ean(product_id)")
            database.execSQL("CREATE INDEX idx_product_ean_ean ON product_ean(ean)")
            database.execSQL("CREATE INDEX idx_product_promotions_promotion_id ON product_promotions(promotion_id)")
            database.execSQL("CREATE INDEX idx_product_promotions_product_number ON product_promotions(product_number)")
            database.execSQL("CREATE INDEX idx_product_stocks_product_id ON product_stocks(product_id)")
            // The five products indexes speed equality and ordering on code, name, custom_name,
            // search_name and ean.
            database.execSQL("CREATE INDEX idx_products_code ON products(code)")
            database.execSQL("CREATE INDEX idx_products_name ON products(name)")
            database.execSQL("CREATE INDEX idx_products_custom_name ON products(custom_name)")
            database.execSQL("CREATE INDEX idx_products_search_name ON products(search_name)")
            database.execSQL("CREATE INDEX idx_products_ean ON products(ean)")

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 37 na 38 zakończona pomyślnie")
        }
    }

    var MIGRATION_38_39: Migration = object : Migration(38,39) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 38 na 39")
            // promotion_show is recreated with parentId rather than altered, so all its existing
            // rows are lost.
            database.execSQL("DROP TABLE promotion_show")
            database.execSQL("""
                    CREATE TABLE promotion_show (
                        id INTEGER PRIMARY KEY NOT NULL, 
                        type INTEGER NOT NULL, 
                        position INTEGER NOT NULL, 
                        title TEXT, 
                        share INTEGER,
                        parentId INTEGER
                    )
            """.trimIndent())

            database.execSQL("DROP TABLE promotion_show_items")
            // Compared with 28→29, name, valid_from and valid_to become nullable and tag and
            // search_bar are added; earlier rows are discarded.
            database.execSQL("""
                CREATE TABLE promotion_show_items (
                    id INTEGER PRIMARY KEY NOT NULL,
                    promotion_show_id INTEGER NOT NULL,
                    image BLOB,
                    image_type TEXT,
                    position INTEGER,
                    original_promotion_id INTEGER NOT NULL,
                    promotion_type INTEGER NOT NULL,
                    name TEXT,
                    valid_from INTEGER,
                    valid_to INTEGER,
                    url TEXT,
                    tag TEXT,
                    search_bar INTEGER,
                    downloaded INTEGER NOT NULL
                )
            """.trimIndent())

            // Each search key row points at one promotion_show_items row; nothing makes the key
            // unique per item.
            database.execSQL("""
                CREATE TABLE promotion_search_keys (
                    id INTEGER PRIMARY KEY NOT NULL,
                    promotion_show_item_id INTEGER NOT NULL,
                    key TEXT NOT NULL
                )
            """.trimIndent())

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 38 na 39 zakończona pomyślnie")
        }
    }

    var MIGRATION_39_40: Migration = object : Migration(39,40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 39 na 40")
            // Unlike 31→32, the old rows are not copied before the table is recreated with
            // AUTOINCREMENT, so other_promotions starts empty.
            database.execSQL("DROP TABLE other_promotions")
            database.execSQL("""
                CREATE TABLE other_promotions (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    promotionId INTEGER NOT NULL,
                    name TEXT NOT NULL,
                    validFrom TEXT NOT NULL,
                    validTo TEXT NOT NULL
                )
            """.trimIndent())

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 39 na 40 zakończona pomyślnie")
        }
    }

    var MIGRATION_40_41: Migration = object : Migration(40,41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Log.d("mb2bSyncLogger:", "Przeprowadzam migrację bazy danych z wersji 40 na 41")

            // Rebuilt empty: promotion_id and promotion_type become nullable, bundle_id is added,
            // and the foreign key to products is no longer declared, so statistics can refer to a
            // bundle without a promotion.
            database.execSQL("DROP TABLE promotion_statistics")
            database.execSQL("""
                CREATE TABLE promotion_statistics (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    promotion_id INTEGER,
                    promotion_type INTEGER,
                    bundle_id INTEGER,
                    action_type INTEGER NOT NULL,
                    product_id INTEGER,
                    contractor_id INTEGER NOT NULL,
                    created_at TEXT NOT NULL
                )
            """.trimIndent())

            Log.d("mb2bSyncLogger:", "Migracja z wersji bazy danych 40 na 41 zakończona pomyślnie")
        }
    }
