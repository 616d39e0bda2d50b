/*
 * Stand-in for the app's backend server: the sync downloads, SQLite database files built from the server's state.
 * Each table has the name and the column order that the app's ATTACH + `select *` copies read
 * (LoginActivityViewModel.PopulateDbThread*, ProductsViewModel.updateProductStocks, AppDatabase_Impl's tables).
 */
package daw.systems.mb2b.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import daw.systems.mb2b.stubserver.StubServer.Req;
import daw.systems.mb2b.stubserver.StubServer.Resp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static daw.systems.mb2b.stubserver.Backend.b;
import static daw.systems.mb2b.stubserver.Backend.d;
import static daw.systems.mb2b.stubserver.Backend.has;
import static daw.systems.mb2b.stubserver.Backend.i;
import static daw.systems.mb2b.stubserver.Backend.ints;
import static daw.systems.mb2b.stubserver.Backend.list;
import static daw.systems.mb2b.stubserver.Backend.round2;
import static daw.systems.mb2b.stubserver.Backend.s;

/**
 * Builds each sync download as a freshly written SQLite file and returns it as an octet-stream
 * response. Every endpoint method fills a Db with table definitions and rows taken from the
 * Backend's seed data, products, orders, carts and promotions. Db.file() then writes all tables
 * into one temporary database in a single transaction and returns its bytes. It counts each
 * table's columns by splitting the column definition on commas, stores Booleans as 1 or 0, and
 * deletes the temporary file even when writing fails. Rows go in the order they were added, and
 * their values must follow the column order.
 */
final class SyncFiles {
    private final Backend backend;

    SyncFiles(Backend backend) {
        this.backend = backend;
    }

    /** Table name -> "column TYPE, ..." and its rows, in order. */
    private static final class Db {
        final Map<String, String> columns = new LinkedHashMap<>();
        final Map<String, List<Object[]>> rows = new LinkedHashMap<>();

        List<Object[]> table(String name, String columns) {
            this.columns.put(name, columns);
            return rows.computeIfAbsent(name, k -> new ArrayList<>());
        }

        Resp file() throws IOException, SQLException {
            Path path = Files.createTempFile("mb2b-stub", ".db");
            try {
                // The driver is called directly: DriverManager only hands out drivers of the caller's class loader,
                // and under Robolectric the server and the test sandbox load classes apart.
                try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + path, new java.util.Properties())) {
                    c.setAutoCommit(false);
                    for (Map.Entry<String, String> t : columns.entrySet()) {
                        c.createStatement().execute("create table " + t.getKey() + " (" + t.getValue() + ")");
                        int n = t.getValue().split(",").length;
                        String marks = "?" + ",?".repeat(n - 1);
                        try (PreparedStatement insert = c.prepareStatement("insert into " + t.getKey() + " values (" + marks + ")")) {
                            for (Object[] row : rows.get(t.getKey())) {
                                for (int k = 0; k < n; k++) {
                                    Object v = row[k] instanceof Boolean bool ? (bool ? 1 : 0) : row[k];
                                    insert.setObject(k + 1, v);
                                }
                                insert.addBatch();
                            }
                            insert.executeBatch();
                        }
                    }
                    c.commit();
                }
                return Resp.bytes("application/octet-stream", Files.readAllBytes(path));
            } finally {
                Files.deleteIfExists(path);
            }
        }
    }

    /** What the app matches its typed words against: lower case, without Polish accents (the app strips them from the words). */
    private static String searchName(String text) {
        return Normalizer.normalize(text.toLowerCase().replace('ł', 'l'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private static Object[] row(Object... values) {
        return values;
    }

    private List<JsonObject> contractorsOf(Req req) {
        return backend.contractorsOf(req.user);
    }

    Resp shopList(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> contractors = db.table("contractors", "id INTEGER, acronym TEXT, name TEXT, delivery_days TEXT, delivery_days_rmg TEXT, "
                + "street TEXT, country TEXT, post_code TEXT, city TEXT, nip TEXT, regon TEXT, pesel TEXT, type INTEGER, phone1 TEXT, phone2 TEXT, "
                + "email TEXT, electronic_invoice INTEGER, guardian TEXT, payment_method INTEGER, credit_limit INTEGER, credit_used INTEGER, "
                + "credit_overdue INTEGER, retail INTEGER, canvasser TEXT, is_producer INTEGER, block_transaction INTEGER, "
                + "attr_logistics_minimum REAL, default_price_type INTEGER");
        List<Object[]> places = db.table("contractor_places", "id INTEGER, user_id INTEGER, contractor_id INTEGER, last_sync_date TEXT");
        for (JsonObject c : contractorsOf(req)) {
            double[] debt = backend.debt(i(c, "id"));
            contractors.add(row(i(c, "id"), s(c, "acronym"), s(c, "name"), s(c, "days"), s(c, "daysRmg"), s(c, "street"), "PL",
                    s(c, "postCode"), s(c, "city"), s(c, "nip"), s(c, "regon"), "", i(c, "type"), s(c, "phone"), "", s(c, "email"),
                    i(c, "eInvoice"), s(c, "guardian"), i(c, "paymentMethod"), i(c, "creditLimit"), (int) Math.round(debt[0]),
                    (int) Math.round(debt[1]), i(c, "retail"), s(c, "canvasser"), i(c, "producer"), i(c, "blocked"), d(c, "logisticMin"),
                    has(c, "priceType") ? i(c, "priceType") : null));
            places.add(row(i(req.user, "id") * 100 + i(c, "id"), i(req.user, "id"), i(c, "id"), null));
        }
        // The products' producers are contractors as well (the app reads a producer's name from its row); without a place row they are no shop.
        Map<Integer, String> producers = new TreeMap<>();
        for (JsonObject p : backend.products.values()) producers.put(p.getAsJsonArray("producer").get(0).getAsInt(), p.getAsJsonArray("producer").get(1).getAsString());
        producers.forEach((id, name) -> contractors.add(row(id, name.toUpperCase(), name, "", "", "", "PL", "", "", "", "", "", 0, "", "", "", 0, "", 0, 0, 0, 0, 0, null, 1, 0, null, null)));
        return db.file();
    }

    Resp products(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> products = db.table("products", "id INTEGER, code TEXT, name TEXT, custom_name TEXT, custom_details TEXT, ean TEXT, "
                + "unit TEXT, excise TEXT, tariff TEXT, tax_sell TEXT, producer_number INTEGER, position INTEGER, suggested_unit_lp INTEGER, "
                + "whole_unit INTEGER, search_name TEXT, default_grupe_gid INTEGER, default_grupe_name TEXT, producer_name TEXT, description TEXT, "
                + "for_contractors INTEGER, for_ph INTEGER, in_eshop INTEGER, sending_batch INTEGER, default_store_code TEXT, price_2 REAL, price_18 REAL");
        List<Object[]> eans = db.table("product_ean", "id INTEGER, product_id INTEGER, ean TEXT");
        List<String> groups = groups();
        for (JsonObject p : backend.products.values()) {
            JsonArray producer = p.getAsJsonArray("producer");
            String group = backend.topCategory(p);
            products.add(row(i(p, "id"), s(p, "code"), s(p, "name"), null, null, s(p, "ean"), s(p, "unit"), null, null, String.valueOf(i(p, "tax")),
                    producer.get(0).getAsInt(), i(p, "id"), 1, "kg".equals(s(p, "unit")) ? 0 : 1, searchName(s(p, "name") + " " + s(p, "code")),
                    groups.indexOf(group) + 1, group, producer.get(1).getAsString(), s(p, "name") + " - " + producer.get(1).getAsString(),
                    1, 1, 1, 0, "MAG1", round2(d(p, "price") * 0.95), round2(d(p, "price") * 0.9)));
            eans.add(row(i(p, "id") * 10, i(p, "id"), s(p, "ean")));
            int n = 0;
            if (has(p, "eans")) for (JsonElement e : p.getAsJsonArray("eans")) eans.add(row(i(p, "id") * 10 + ++n, i(p, "id"), e.getAsString()));
        }
        return db.file();
    }

    private List<String> groups() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("categories")) out.add(e.getAsJsonArray().get(0).getAsString());
        return out;
    }

    Resp categories(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> categories = db.table("product_categories", "id INTEGER, product_id INTEGER, category_name TEXT");
        List<Object[]> images = db.table("category_images", "id INTEGER, name TEXT, data BLOB, priority INTEGER");
        for (JsonObject p : backend.products.values()) categories.add(row(i(p, "id"), i(p, "id"), s(p, "cat")));
        int n = 0;
        for (JsonElement e : backend.seed.getAsJsonArray("categories")) {
            JsonArray a = e.getAsJsonArray();
            images.add(row(++n, a.get(0).getAsString(), backend.png, a.get(1).getAsInt()));
        }
        return db.file();
    }

    private void prices(Db db, List<JsonObject> contractors) {
        List<Object[]> prices = db.table("product_prices", "id INTEGER, product_id INTEGER, contractor_id INTEGER, promotion_id INTEGER, price REAL");
        for (JsonObject c : contractors) {
            for (JsonObject p : backend.products.values()) {
                Object[] price = backend.price(p, c);
                prices.add(row(i(c, "id") * 1000 + i(p, "id"), i(p, "id"), i(c, "id"), price[1], price[0]));
            }
        }
    }

    Resp prices(Req req) throws Exception {
        Db db = new Db();
        prices(db, contractorsOf(req));
        return db.file();
    }

    Resp phPrices(Req req) throws Exception {
        Db db = new Db();
        prices(db, List.of(backend.contractor(req, "contractorId")));
        return db.file();
    }

    Resp stock(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> stocks = db.table("product_stocks", "product_id INTEGER, amount REAL");
        for (JsonObject p : backend.products.values()) stocks.add(row(i(p, "id"), Math.max(0, d(p, "stock"))));
        return db.file();
    }

    /** Best sellers of all stored orders by quantity, top ten. */
    Resp topSelling(Req req) throws Exception {
        Map<Integer, Double> sold = new TreeMap<>();
        for (JsonObject o : backend.orders) {
            for (JsonElement e : o.getAsJsonArray("positions")) {
                sold.merge(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsDouble(), Double::sum);
            }
        }
        List<Map.Entry<Integer, Double>> ranked = new ArrayList<>(sold.entrySet());
        ranked.sort(Map.Entry.<Integer, Double>comparingByValue().reversed());
        Db db = new Db();
        List<Object[]> top = db.table("top_selling_products", "id INTEGER, category_name TEXT, product_id INTEGER, quantity_sold REAL");
        int n = 0;
        for (Map.Entry<Integer, Double> e : ranked.subList(0, Math.min(10, ranked.size()))) {
            top.add(row(++n, backend.topCategory(backend.product(e.getKey())), e.getKey(), e.getValue()));
        }
        return db.file();
    }

    Resp units(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> units = db.table("units", "product_id INTEGER, sub_id INTEGER, name TEXT, conversion_value REAL, net_weight INTEGER, "
                + "gross_weight INTEGER, net_weight_unit TEXT, gross_weight_unit TEXT, volume REAL, id INTEGER");
        for (JsonObject p : backend.products.values()) {
            boolean kg = "kg".equals(s(p, "unit"));
            units.add(row(i(p, "id"), 1, s(p, "unit"), 1.0, kg ? 1000 : 0, kg ? 1000 : 0, "g", "g", 0.0, i(p, "id") * 10 + 1));
            if (has(p, "pack")) units.add(row(i(p, "id"), 2, "opak.", d(p, "pack"), 0, 0, "g", "g", 0.0, i(p, "id") * 10 + 2));
        }
        return db.file();
    }

    private void promotions(Db db, List<JsonObject> contractors) {
        List<Object[]> shows = db.table("promotion_show", "id INTEGER, type INTEGER, position INTEGER, title TEXT, share INTEGER, parent_id INTEGER");
        List<Object[]> items = db.table("promotion_show_item", "id INTEGER, promotion_show_id INTEGER, image BLOB, image_type TEXT, position INTEGER, "
                + "original_promotion_id INTEGER, promotion_type INTEGER, name TEXT, valid_from INTEGER, valid_to INTEGER, url TEXT, tag TEXT, search_bar INTEGER");
        List<Object[]> contractorPromotions = db.table("contractor_promotions", "id INTEGER, promotion_id INTEGER, contractor_number INTEGER, promotion_type INTEGER");
        List<Object[]> productPromotions = db.table("product_promotions", "id INTEGER, promotion_id INTEGER, product_number INTEGER, promotion_type INTEGER, "
                + "discount_type INTEGER, value REAL");
        List<Object[]> others = db.table("other_promotions", "id INTEGER, promotion_id INTEGER, name TEXT, valid_from TEXT, valid_to TEXT");
        List<Object[]> keys = db.table("promotion_search_keys", "id INTEGER, promotion_show_item_id INTEGER, key TEXT");
        for (JsonObject show : list(backend.seed, "promotionShow")) {
            shows.add(row(i(show, "id"), i(show, "type"), i(show, "position"), s(show, "title"), has(show, "share") ? i(show, "share") : null,
                    has(show, "parentId") ? i(show, "parentId") : null));
        }
        int item = 0, cp = 0, pp = 0, key = 0;
        for (JsonObject promo : backend.promotions) {
            List<Integer> targets = new ArrayList<>();
            for (JsonObject c : contractors) {
                if (!has(promo, "contractors") || ints(promo, "contractors").contains(i(c, "id"))) targets.add(i(c, "id"));
            }
            if (!backend.valid(promo) || targets.isEmpty()) continue;
            int id = i(promo, "id"), type = i(promo, "type");
            items.add(row(++item, i(promo, "show"), backend.png, "png", i(promo, "position"), id, type, s(promo, "name"),
                    backend.ms(d(promo, "from")), backend.ms(d(promo, "to")), s(promo, "url"), s(promo, "tag"), has(promo, "searchBar") ? i(promo, "searchBar") : null));
            for (int c : targets) contractorPromotions.add(row(++cp, id, c, type));
            if (has(promo, "products")) {
                for (JsonElement e : promo.getAsJsonArray("products")) {
                    JsonArray a = e.getAsJsonArray();
                    productPromotions.add(row(++pp, id, a.get(0).getAsInt(), type, a.get(1).getAsInt(), a.get(2).getAsDouble()));
                }
            }
            if (type == 4) others.add(row(id, id, s(promo, "name"), backend.iso(d(promo, "from")), backend.iso(d(promo, "to"))));
            if (has(promo, "keys")) for (JsonElement k : promo.getAsJsonArray("keys")) keys.add(row(++key, item, k.getAsString()));
        }
    }

    Resp promotions(Req req) throws Exception {
        Db db = new Db();
        promotions(db, contractorsOf(req));
        return db.file();
    }

    Resp phPromotions(Req req) throws Exception {
        Db db = new Db();
        promotions(db, List.of(backend.contractor(req, "contractorId")));
        return db.file();
    }

    private void carts(Db db, Req req, List<JsonObject> contractors, boolean local) {
        List<Object[]> v2 = db.table("carts_v2", "id INTEGER, contractor_id INTEGER, product_id INTEGER, packet_id INTEGER, is_packet_active INTEGER, "
                + "quantity REAL, unit TEXT, created_at INTEGER, updated_at INTEGER");
        List<Object[]> carts = local ? db.table("carts", "id INTEGER, contractor_id INTEGER, product_id INTEGER, product_bundle_id INTEGER, "
                + "is_bundle_active INTEGER, uuid TEXT, quantity REAL, unit TEXT, created_at TEXT, updated_at TEXT") : null;
        int n = 0;
        for (JsonObject c : contractors) {
            for (JsonObject e : backend.carts.getOrDefault(i(req.user, "id") + ":" + i(c, "id"), List.of())) {
                n++;
                Object packet = has(e, "packetId") ? i(e, "packetId") : null;
                v2.add(row(n, i(c, "id"), i(e, "productId"), packet, b(e, "isPacketActive"), d(e, "quantity"), s(e, "unit"),
                        e.get("createdAt").getAsLong(), e.get("updatedAt").getAsLong()));
                if (local) {
                    carts.add(row(n, i(c, "id"), i(e, "productId"), packet, b(e, "isPacketActive"), UUID.randomUUID().toString(),
                            d(e, "quantity"), s(e, "unit"), iso(e.get("createdAt").getAsLong()), iso(e.get("updatedAt").getAsLong())));
                }
            }
        }
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    Resp carts(Req req) throws Exception {
        Db db = new Db();
        carts(db, req, contractorsOf(req), false);
        return db.file();
    }

    Resp phCart(Req req) throws Exception {
        Db db = new Db();
        carts(db, req, List.of(backend.contractor(req, "contractorId")), true);
        return db.file();
    }

    Resp filteredWords(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> words = db.table("producer_filtered_words", "id INTEGER, word TEXT");
        int n = 0;
        for (JsonElement e : backend.seed.getAsJsonArray("filteredWords")) words.add(row(++n, e.getAsString()));
        return db.file();
    }

    Resp thresholds(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> rows = db.table("product_negotiation_threshold", "id INTEGER, product_id INTEGER, threshold REAL, created_at TEXT, updated_at TEXT");
        int n = 0;
        for (JsonElement e : backend.seed.getAsJsonArray("negotiationThresholds")) {
            JsonArray a = e.getAsJsonArray();
            rows.add(row(++n, a.get(0).getAsInt(), a.get(1).getAsDouble(), backend.iso(-30), null));
        }
        return db.file();
    }

    Resp bundles(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> bundles = db.table("pakiety_promocje", "id INTEGER, kod TEXT, nazwa TEXT, opis TEXT, data_od TEXT, data_do TEXT, priorytet INTEGER, "
                + "maks_ilosc_dla_PSD INTEGER, data_utworzenia TEXT, wszystkie_progi_do_spelnienia INTEGER, rodzaj_promocji_id INTEGER");
        List<Object[]> contractors = db.table("pakiety_promocje_kontrahenci", "id INTEGER, pakiety_promocja_id INTEGER, contractor_id INTEGER");
        List<Object[]> thresholds = db.table("pakiety_promocje_progi", "id INTEGER, pakiety_promocja_id INTEGER, prog_typ INTEGER, prog_ilosc REAL, "
                + "prog_wartosc REAL, prog_typ_jm INTEGER, prog_jm TEXT, prog_ilosc_towarow INTEGER");
        List<Object[]> freebies = db.table("pakiety_promocje_progi_gratisy", "id INTEGER, pakiety_promocja_prog_id INTEGER, product_id INTEGER, ilosc REAL, cena REAL");
        List<Object[]> products = db.table("pakiety_promocje_progi_towary", "id INTEGER, pakiety_promocja_prog_id INTEGER, product_id INTEGER, wymagany INTEGER, "
                + "rodzaj_upustu INTEGER, upust REAL, od_ceny REAL, minimalna_ilosc REAL, maksymalna_ilosc REAL, jm TEXT");
        List<Integer> mine = ints(req.user, "contractors");
        for (JsonObject bundle : list(backend.seed, "bundles")) {
            List<Integer> targets = new ArrayList<>(ints(bundle, "contractors"));
            targets.retainAll(mine);
            if (targets.isEmpty()) continue;
            int id = i(bundle, "id");
            // data_od/data_do as epoch milliseconds: the bundle list and details read them with toLong().
            bundles.add(row(id, s(bundle, "code"), s(bundle, "name"), s(bundle, "description"), backend.ms(d(bundle, "from")), backend.ms(d(bundle, "to")),
                    i(bundle, "priority"), i(bundle, "maxPSD"), backend.iso(d(bundle, "from") - 1), i(bundle, "allThresholds"), i(bundle, "promotionTypeId")));
            for (int c : targets) contractors.add(row(id * 100 + c, id, c));
            for (JsonObject t : list(bundle, "thresholds")) {
                thresholds.add(row(i(t, "id"), id, i(t, "type"), d(t, "amount"), d(t, "value"), i(t, "unitType"), s(t, "unit"), i(t, "uniqueProducts")));
                for (JsonElement e : t.getAsJsonArray("products")) {
                    JsonArray a = e.getAsJsonArray();
                    products.add(row(a.get(0).getAsInt(), i(t, "id"), a.get(1).getAsInt(), a.get(2).getAsInt(), a.get(3).getAsInt(), a.get(4).getAsDouble(),
                            a.get(5).getAsDouble(), a.get(6).getAsDouble(), a.get(7).getAsDouble(), a.get(8).getAsString()));
                }
                for (JsonElement e : t.getAsJsonArray("freebies")) {
                    JsonArray a = e.getAsJsonArray();
                    freebies.add(row(a.get(0).getAsInt(), i(t, "id"), a.get(1).getAsInt(), a.get(2).getAsDouble(), a.get(3).getAsDouble()));
                }
            }
        }
        return db.file();
    }

    /** The bulk thumbnail download, in the layout of the app's product_images table. */
    Resp thumbnails(Req req) throws Exception {
        Db db = new Db();
        List<Object[]> images = db.table("product_images", "id INTEGER, product_id INTEGER, type INTEGER, data BLOB");
        for (JsonObject p : backend.products.values()) images.add(row(i(p, "id"), i(p, "id"), 1, backend.png));
        return db.file();
    }
}
