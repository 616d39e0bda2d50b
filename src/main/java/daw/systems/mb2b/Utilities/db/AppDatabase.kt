/*
 * Defines the app's single Room database over 27 entity tables at schema version 41 and hands out
 * one shared instance of it. getInstance(context) builds the database lazily under a lock and
 * caches it in INSTANCE. The build sets a truncate journal, the chain of schema migrations and a
 * destructive fallback. The no-argument getInstance and setInstance read or replace that cache
 * directly, without building anything. Callers reach each table through the abstract DAO
 * accessors, whose bodies Room generates.
 */
package daw.systems.mb2b.Utilities.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import daw.systems.mb2b.Utilities.db.migrations.*
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundles
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundlesInterface
import daw.systems.mb2b.Utilities.db.promotions.PromotionsInterfaceV3

/**
 * Version 41 is the end of the last registered migration, 40 to 41. Raising it without adding a
 * matching migration lets the destructive fallback wipe local data on upgrade. exportSchema =
 * false means no schema JSON is written at build time.
 */
@Database(
    entities = [
        Contractors::class,
        Products::class,
        ProductPrices::class,
        ProductImages::class,
        Units::class,
        ProductEan::class,
        C_ProductPrices::class,
        ProductCategories::class,
        ProductStock::class,
        TopSellingProducts::class,
        Carts::class,
        Orders::class,
        AppConfig::class,
        Promotions::class,
        ProductPromotions::class,
        ContractorPromotions::class,
        PromotionImages::class,
        CategoryImages::class,
        Negotiations::class,
        NegotiationProducts::class,
        ProductNegotiationThreshold::class,
        ContractorPlaces::class,
        Brochures::class,
        PromotionStatistics::class,
        NegotiationRealization::class,
        ProductBundles::class,
        NegotiationsV2::class
    ],
    version = 41,
    exportSchema = false)
/**
 * Any field whose type has a converter in AppTypeConverters is converted on read and write, for
 * every entity and DAO of this database. These types are the enums stored by ordinal, the date
 * types and BigInteger.
 */
@TypeConverters(AppTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates every accessor's body at build time, and each accessor returns the DAO for
     * its tables.
     */
    abstract fun contractorsInterface(): ContractorsInterface
    abstract fun productsInterface(): ProductsInterface
    abstract fun productPricesInterface(): ProductPricesInterface
    abstract fun productImagesInterface(): ProductImagesInterface
    abstract fun unitsInterface(): UnitsInterface
    abstract fun productsEanInterface(): ProductsEanInterface
    abstract fun c_productPricesInterface(): C_ProductPricesInterface
    abstract fun productCategoriesInterface(): ProductCategoriesInterface
    abstract fun productStockInterface(): ProductStockInterface
    abstract fun topSellingProductsInterface(): TopSellingProductsInterface
    abstract fun cartsInterface(): CartsInterface
    abstract fun ordersInterface(): OrdersInterface
    abstract fun appConfigInterface(): AppConfigInterface
    abstract fun promotionsInterface(): PromotionsInterface
    abstract fun productPromotionsInterface(): ProductPromotionsInterface
    abstract fun promotionContractorsInterface(): ContractorPromotionsInterface

    abstract fun promotionImagesInterface(): PromotionImagesInterface
    abstract fun categoryImagesInterface(): CategoryImagesInterface
    abstract fun negotiationsInterface(): NegotiationsInterface
    abstract fun negotiationProductsInterface(): NegotiationProductsInterface
    abstract fun productNegotiationThresholdInterface(): ProductNegotiationThresholdInterface
    abstract fun contractorPlacesInterface(): ContractorPlacesInterface
    abstract fun brochuresInterface(): BrochuresInterface
    abstract fun promotionStatisticsInterface(): IPromotionStatistics
    abstract fun negotiationRealizationInterface(): NegotiationRealizationInterface
    abstract fun productBundleInterface(): ProductBundlesInterface

    abstract fun negotiationsV2Interface(): NegotiationsV2Interface

    abstract fun promotionsInterfaceV2(): PromotionsInterfaceV2

    abstract fun promotionsInterfaceV3(): PromotionsInterfaceV3

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private fun buildDatabase(context: Context): AppDatabase {
            // Room creates the file under this name in the app's database directory, so changing
            // the name starts from an empty database. Room picks migrations by their start and end
            // versions, so the order of the addMigrations calls does not matter. When no chain of
            // migrations leads from the stored version to 41, fallbackToDestructiveMigration drops
            // and recreates every table, and local data is lost.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "mb2bAndroidDatabase.db"
            )
                .fallbackToDestructiveMigration()
                // The sync ATTACHes files on this connection, which needs WAL off. Turning WAL off
                // on an open WAL connection reopens it and drops what Room set up on it (foreign
                // keys, the invalidation tracker's temp table), so the file is opened without WAL.
                .setJournalMode(JournalMode.TRUNCATE)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .addMigrations(MIGRATION_13_14)
                .addMigrations(MIGRATION_14_15)
                .addMigrations(MIGRATION_15_16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .addMigrations(MIGRATION_20_21)
                .addMigrations(MIGRATION_21_22)
                .addMigrations(MIGRATION_22_23)
                .addMigrations(MIGRATION_24_25)
                .addMigrations(MIGRATION_23_24)
                .addMigrations(MIGRATION_25_26)
                .addMigrations(MIGRATION_26_27)
                .addMigrations(MIGRATION_27_28)
                .addMigrations(MIGRATION_28_29)
                .addMigrations(MIGRATION_29_30)
                .addMigrations(MIGRATION_30_31)
                .addMigrations(MIGRATION_31_32)
                .addMigrations(MIGRATION_32_33)
                .addMigrations(MIGRATION_33_34)
                .addMigrations(MIGRATION_34_35)
                .addMigrations(MIGRATION_35_36)
                .addMigrations(MIGRATION_36_37)
                .addMigrations(MIGRATION_37_38)
                .addMigrations(MIGRATION_38_39)
                .addMigrations(MIGRATION_39_40)
                .addMigrations(MIGRATION_40_41)

                .addCallback(object : RoomDatabase.Callback() {
                    // Room calls onOpen every time the database is opened, after any create or
                    // migration, so write-ahead logging is disabled on each open and not only the
                    // first.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        db.disableWriteAheadLogging()
                        super.onCreate(db)
                    }
                })
                .build()
        }

        /**
         * Double-checked locking: the fast path returns the cached instance without taking the
         * lock. The second null check inside the lock stops two racing first callers from building
         * two databases. The context goes to Room's builder as given and is ignored once an
         * instance exists.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * Returns null until getInstance(context) or setInstance has stored a database, and never
         * builds one itself.
         */
        fun getInstance(): AppDatabase? = INSTANCE

        /**
         * Replaces the shared instance without closing the previous one. Passing null makes the
         * next getInstance(context) build a new database.
         */
        fun setInstance(db: AppDatabase?) {
            INSTANCE = db
        }
    }
}
