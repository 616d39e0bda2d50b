/*
 * Stand-in for the app's backend server: its state (loaded from the seed, then changed by the app's writes) and the
 * shop endpoints of Utilities/Requests.kt. The mobile-cash endpoints are in Cash, the SQLite sync files in SyncFiles.
 */
package daw.systems.mb2b.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import daw.systems.mb2b.stubserver.StubServer.Fail;
import daw.systems.mb2b.stubserver.StubServer.Req;
import daw.systems.mb2b.stubserver.StubServer.Resp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Backend {
    final JsonObject seed;
    final OffsetDateTime base = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
    final Map<Integer, JsonObject> products = new LinkedHashMap<>(), contractors = new LinkedHashMap<>();
    final List<JsonObject> users = new ArrayList<>(), promotions = new ArrayList<>(), orders = new ArrayList<>(),
            invoices = new ArrayList<>(), documents = new ArrayList<>(), negotiations = new ArrayList<>();
    /** Saved carts by "userId:contractorId": {productId, quantity, unit, packetId, isPacketActive, createdAt, updatedAt (ms)}. */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    /** Orders sent with v5, by uuid: {contractor, user, positions, comment, polls, orderId}. */
    final Map<String, JsonObject> sentOrders = new HashMap<>();
    final List<JsonObject> statistics = new ArrayList<>(), metadata = new ArrayList<>(), resetRequests = new ArrayList<>();
    final Map<String, String> appTokens = new HashMap<>();
    final byte[] png = resource("placeholder.png"), pdf = resource("brochure.pdf");
    private int nextId = 9000;

    Backend() {
        try (InputStreamReader r = new InputStreamReader(stream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject p : list(seed, "products")) products.put(i(p, "id"), p);
        for (JsonObject c : list(seed, "contractors")) contractors.put(i(c, "id"), c);
        users.addAll(list(seed, "users"));
        promotions.addAll(list(seed, "promotions"));
        for (JsonObject o : list(seed, "orders")) {
            o.addProperty("date", iso(d(o, "days")));
            orders.add(o);
        }
        for (JsonObject inv : list(seed, "invoices")) {
            inv.addProperty("date", iso(d(inv, "days")));
            invoices.add(inv);
        }
        String[] docKeys = {"contractor", "type", "name", "day", "term", "value", "left", "currency"};
        for (JsonElement row : seed.getAsJsonArray("documents")) documents.add(fromRow(row.getAsJsonArray(), docKeys));
        for (JsonObject cart : list(seed, "carts")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement row : cart.getAsJsonArray("items")) {
                JsonArray a = row.getAsJsonArray();
                items.add(obj("productId", a.get(0).getAsInt(), "quantity", a.get(1).getAsDouble(), "unit", a.get(2).getAsString(),
                        "packetId", null, "isPacketActive", false, "createdAt", ms(-1), "updatedAt", ms(-1)));
            }
            carts.put(i(cart, "user") + ":" + i(cart, "contractor"), items);
        }
        for (JsonObject n : list(seed, "negotiations")) {
            JsonArray history = new JsonArray();
            for (JsonElement row : n.getAsJsonArray("history")) {
                JsonArray a = row.getAsJsonArray();
                history.add(obj("type", a.get(0).getAsString(), "quantity", a.get(1).getAsDouble(), "price", a.get(2).getAsDouble(),
                        "createdAt", iso(a.get(3).getAsDouble()), "comment", a.get(4).isJsonNull() ? null : a.get(4).getAsString()));
            }
            n.add("history", history);
            n.addProperty("code", "NEG-" + i(n, "id"));
            n.addProperty("createdAt", iso(d(n, "days")));
            negotiations.add(n);
        }
    }

    // ---- small helpers over JSON ----

    static InputStream stream(String name) {
        InputStream in = Backend.class.getResourceAsStream("/mb2b-stub/" + name);
        if (in == null) throw new IllegalStateException("missing resource " + name);
        return in;
    }

    static byte[] resource(String name) {
        try (InputStream in = stream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject fromRow(JsonArray row, String[] keys) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keys.length; k++) o.add(keys[k], row.get(k));
        return o;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    static int i(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsInt() : 0;
    }

    static double d(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : 0.0;
    }

    static String s(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static boolean b(JsonObject o, String key) {
        if (!has(o, key)) return false;
        JsonElement e = o.get(key);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsDouble() != 0;
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (has(o, key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    String iso(double days) {
        return base.plusMinutes(Math.round(days * 1440)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    long ms(double days) {
        return base.plusMinutes(Math.round(days * 1440)).toInstant().toEpochMilli();
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    int nextId() {
        return ++nextId;
    }

    // ---- users, contractors, prices ----

    static Set<String> roles(JsonObject user) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : user.getAsJsonArray("roles")) out.add(e.getAsString());
        return out;
    }

    static boolean isUser(JsonObject user) {
        Set<String> roles = roles(user);
        return roles.contains("ROLE_USER") || roles.contains("owner");
    }

    JsonObject userByLogin(String login) {
        for (JsonObject u : users) if (s(u, "login").equalsIgnoreCase(login.trim())) return u;
        return null;
    }

    JsonObject userById(int id) {
        for (JsonObject u : users) if (i(u, "id") == id) return u;
        return null;
    }

    List<JsonObject> contractorsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ints(user, "contractors")) out.add(contractors.get(id));
        return out;
    }

    /** The contractor a path names, when the user may act for it. */
    JsonObject contractor(Req req, String var) {
        int id = req.intVar(var);
        if (!contractors.containsKey(id)) throw new Fail(404, "Błąd serwera", "Nie ma kontrahenta " + id);
        if (!ints(req.user, "contractors").contains(id)) throw new Fail(403, "Błąd uprawnień", "Brak dostępu do kontrahenta " + id);
        return contractors.get(id);
    }

    JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Fail(404, "Błąd serwera", "Nie ma produktu " + id);
        return p;
    }

    boolean valid(JsonObject promotion) {
        return d(promotion, "from") <= 0 && d(promotion, "to") >= 0;
    }

    List<JsonObject> promotionsFor(int contractorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : promotions) {
            if (valid(p) && (!has(p, "contractors") || ints(p, "contractors").contains(contractorId))) out.add(p);
        }
        return out;
    }

    double listPrice(JsonObject product, JsonObject contractor) {
        return round2(d(product, "price") * d(contractor, "priceFactor"));
    }

    /** {price, promotionId or null}: the list price, lowered by a price promotion (types 0 and 1) of this contractor. */
    Object[] price(JsonObject product, JsonObject contractor) {
        double best = listPrice(product, contractor);
        Integer promotionId = null;
        for (JsonObject promo : promotionsFor(i(contractor, "id"))) {
            if (i(promo, "type") > 1 || !has(promo, "products")) continue;
            for (JsonElement row : promo.getAsJsonArray("products")) {
                JsonArray a = row.getAsJsonArray();
                if (a.get(0).getAsInt() != i(product, "id")) continue;
                double value = a.get(2).getAsDouble(), base = listPrice(product, contractor);
                double p = switch (a.get(1).getAsInt()) {
                    case 1, 5 -> base * (1 - value / 100);
                    case 2, 6 -> base - value;
                    case 3 -> value;
                    default -> base;
                };
                if (round2(p) < best) {
                    best = round2(p);
                    promotionId = i(promo, "id");
                }
            }
        }
        return new Object[]{best, promotionId};
    }

    double conversion(JsonObject product, String unit) {
        return unit != null && !unit.equals(s(product, "unit")) && has(product, "pack") ? d(product, "pack") : 1.0;
    }

    String topCategory(JsonObject product) {
        return s(product, "cat").split("/")[0];
    }

    // ---- orders and invoices ----

    double net(JsonArray positions) {
        double sum = 0;
        for (JsonElement e : positions) sum += round2(e.getAsJsonArray().get(1).getAsDouble() * e.getAsJsonArray().get(2).getAsDouble());
        return round2(sum);
    }

    double gross(JsonArray positions) {
        double sum = 0;
        for (JsonElement e : positions) {
            JsonArray a = e.getAsJsonArray();
            sum += round2(round2(a.get(1).getAsDouble() * a.get(2).getAsDouble()) * (1 + d(product(a.get(0).getAsInt()), "tax") / 100));
        }
        return round2(sum);
    }

    String statusName(int id) {
        for (JsonElement e : seed.getAsJsonArray("orderStatuses")) {
            if (e.getAsJsonArray().get(0).getAsInt() == id) return e.getAsJsonArray().get(1).getAsString();
        }
        return "Nieznany";
    }

    JsonObject order(int id) {
        for (JsonObject o : orders) if (i(o, "id") == id) return o;
        throw new Fail(404, "Błąd serwera", "Nie ma zamówienia " + id);
    }

    JsonObject ownOrder(Req req, int contractorId, int id) {
        JsonObject o = order(id);
        if (i(o, "contractor") != contractorId || !ints(req.user, "contractors").contains(contractorId)) {
            throw new Fail(404, "Błąd serwera", "Nie ma zamówienia " + id);
        }
        return o;
    }

    JsonObject invoice(int contractorId, int id) {
        for (JsonObject inv : invoices) if (i(inv, "id") == id && invoiceContractor(inv) == contractorId) return inv;
        throw new Fail(404, "Błąd serwera", "Nie ma faktury " + id);
    }

    int invoiceContractor(JsonObject inv) {
        return i(order(ints(inv, "orders").get(0)), "contractor");
    }

    JsonArray invoicePositions(JsonObject inv) {
        JsonArray out = new JsonArray();
        for (int id : ints(inv, "orders")) out.addAll(order(id).getAsJsonArray("positions"));
        return out;
    }

    /** Stores a new order (positions [productId, quantity, net price] in the product's own unit). */
    JsonObject addOrder(int contractorId, JsonObject user, JsonArray positions, String comment, String type) {
        int id = nextId();
        JsonObject o = obj("id", id, "number", "ZAM/" + id + "/" + base.getYear(), "contractor", contractorId, "user", i(user, "id"),
                "status", 1, "date", now(), "type", type, "comment", comment == null ? "" : comment, "positions", positions);
        orders.add(o);
        carts.remove(i(user, "id") + ":" + contractorId);
        return o;
    }

    JsonObject orderJson(JsonObject o) {
        JsonObject user = userById(i(o, "user"));
        boolean done = i(o, "status") == 3;
        return obj("id", i(o, "id"), "number", s(o, "number"), "status", statusName(i(o, "status")), "contractorId", i(o, "contractor"),
                "posCount", o.getAsJsonArray("positions").size(), "netTotal", net(o.getAsJsonArray("positions")),
                "grossTotal", gross(o.getAsJsonArray("positions")), "orderDate", s(o, "date"),
                "completionDate", done ? OffsetDateTime.parse(s(o, "date")).plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : "",
                "description", s(o, "comment"), "type", s(o, "type"),
                "ph", user != null && b(user, "ph") ? s(user, "name") + " " + s(user, "surname") : null);
    }

    JsonObject document(String name) {
        for (JsonObject doc : documents) if (s(doc, "name").equals(name)) return doc;
        return null;
    }

    boolean overdue(JsonObject doc) {
        return d(doc, "left") > 0 && d(doc, "day") + d(doc, "term") < 0;
    }

    JsonObject invoiceJson(JsonObject inv) {
        JsonObject doc = document(s(inv, "number"));
        String status = doc == null || d(doc, "left") <= 0 ? "Zapłacona" : overdue(doc) ? "Przeterminowana" : "Do zapłaty";
        JsonArray positions = invoicePositions(inv);
        StringBuilder description = new StringBuilder("Zamówienia:");
        for (int id : ints(inv, "orders")) description.append(' ').append(s(order(id), "number"));
        return obj("id", i(inv, "id"), "number", s(inv, "number"), "status", status, "contractorId", invoiceContractor(inv),
                "posCount", positions.size(), "netTotal", net(positions), "grossTotal", gross(positions),
                "invoiceDate", s(inv, "date"), "saleDate", s(inv, "date"), "description", description.toString());
    }

    List<JsonObject> positionsJson(JsonArray positions) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : positions) {
            JsonArray a = e.getAsJsonArray();
            JsonObject p = product(a.get(0).getAsInt());
            double q = a.get(1).getAsDouble(), price = a.get(2).getAsDouble(), tax = d(p, "tax");
            out.add(obj("articleId", i(p, "id"), "articleCode", s(p, "code"), "articleName", s(p, "name"), "articleUnit", s(p, "unit"),
                    "netPrice", price, "grossPrice", round2(price * (1 + tax / 100)), "quantity", q, "netTotal", round2(q * price),
                    "grossTotal", round2(round2(q * price) * (1 + tax / 100)), "vatRate", tax, "description", ""));
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int limit, int offset) {
        return all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + Math.max(limit, 0)));
    }

    Resp orderList(Req req) {
        int c = i(contractor(req, "contractorId"), "id");
        List<Integer> statuses = req.intQueries("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (i(o, "contractor") == c && (statuses.isEmpty() || statuses.contains(i(o, "status")))) out.add(orderJson(o));
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "orderDate")).reversed());
        return Resp.json(page(out, req.intQuery("limit", 20), req.intQuery("offset", 0)));
    }

    Resp orderDetails(Req req) {
        return Resp.json(orderJson(ownOrder(req, req.intVar("contractorId"), req.intVar("orderId"))));
    }

    Resp orderPositions(Req req) {
        return Resp.json(positionsJson(ownOrder(req, req.intVar("contractorId"), req.intVar("orderId")).getAsJsonArray("positions")));
    }

    Resp orderInvoices(Req req) {
        JsonObject o = ownOrder(req, req.intVar("contractorId"), req.intVar("orderId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : invoices) if (ints(inv, "orders").contains(i(o, "id"))) out.add(invoiceJson(inv));
        return Resp.json(out);
    }

    Resp orderAttributes(Req req) {
        JsonObject o = ownOrder(req, req.intVar("contractorId"), req.intVar("orderId"));
        List<JsonObject> out = new ArrayList<>();
        out.add(obj("name", "Rodzaj", "values", List.of(s(o, "type"))));
        out.add(obj("name", "Status", "values", List.of(statusName(i(o, "status")))));
        if (!s(o, "comment").isEmpty()) out.add(obj("name", "Uwagi", "values", List.of(s(o, "comment"))));
        List<String> numbers = new ArrayList<>();
        for (JsonObject inv : invoices) if (ints(inv, "orders").contains(i(o, "id"))) numbers.add(s(inv, "number"));
        if (!numbers.isEmpty()) out.add(obj("name", "Faktury", "values", numbers));
        return Resp.json(out);
    }

    Resp orderStatuses(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("orderStatuses")) {
            out.add(obj("id", e.getAsJsonArray().get(0).getAsInt(), "name", e.getAsJsonArray().get(1).getAsString()));
        }
        return Resp.json(out);
    }

    Resp invoiceList(Req req) {
        int c = i(contractor(req, "contractorId"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : invoices) if (invoiceContractor(inv) == c) out.add(invoiceJson(inv));
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "invoiceDate")).reversed());
        return Resp.json(page(out, req.intQuery("limit", 20), req.intQuery("offset", 0)));
    }

    Resp invoiceDetails(Req req) {
        return Resp.json(invoiceJson(invoice(i(contractor(req, "contractorId"), "id"), req.intVar("invoiceId"))));
    }

    Resp invoicePositions(Req req) {
        return Resp.json(positionsJson(invoicePositions(invoice(i(contractor(req, "contractorId"), "id"), req.intVar("invoiceId")))));
    }

    Resp invoiceOrders(Req req) {
        JsonObject inv = invoice(i(contractor(req, "contractorId"), "id"), req.intVar("invoiceId"));
        List<JsonObject> out = new ArrayList<>();
        for (int id : ints(inv, "orders")) out.add(orderJson(order(id)));
        return Resp.json(out);
    }

    Resp invoiceAttributes(Req req) {
        JsonObject c = contractor(req, "contractorId");
        JsonObject inv = invoice(i(c, "id"), req.intVar("invoiceId"));
        JsonObject doc = document(s(inv, "number"));
        List<JsonObject> out = new ArrayList<>();
        out.add(obj("name", "Forma płatności", "values", List.of(i(c, "paymentMethod") == 1 ? "gotówka" : "przelew")));
        if (doc != null) {
            out.add(obj("name", "Termin płatności", "values", List.of(iso(d(doc, "day") + d(doc, "term")))));
            out.add(obj("name", "Pozostało do zapłaty", "values", List.of(money(d(doc, "left")).toPlainString() + " " + s(doc, "currency"))));
        }
        return Resp.json(out);
    }

    /** Old order list (v4A): OrderPositionV3A rows. */
    Resp ordersV4A(Req req) {
        int c = i(contractor(req, "contractorId"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (i(o, "contractor") != c) continue;
            JsonObject u = userById(i(o, "user"));
            out.add(obj("orderNumber", (long) i(o, "id"), "orderValue", money(gross(o.getAsJsonArray("positions"))), "createdAt", s(o, "date"),
                    "userId", u == null ? null : i(u, "id"), "userName", u == null ? null : s(u, "name"), "userSurname", u == null ? null : s(u, "surname")));
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "createdAt")).reversed());
        return Resp.json(obj("orders", out));
    }

    JsonObject userOrder(Req req, long number) {
        JsonObject o = order((int) number);
        if (!ints(req.user, "contractors").contains(i(o, "contractor"))) throw new Fail(404, "Błąd serwera", "Nie ma zamówienia " + number);
        return o;
    }

    Resp orderDetailsOld(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : userOrder(req, Long.parseLong(req.vars.get("orderNumber"))).getAsJsonArray("positions")) {
            JsonArray a = e.getAsJsonArray();
            JsonObject p = product(a.get(0).getAsInt());
            out.add(obj("productId", i(p, "id"), "productName", s(p, "name"), "quantity", a.get(1).getAsDouble(), "price", a.get(2).getAsDouble(), "unit", s(p, "unit")));
        }
        return Resp.json(obj("productList", out));
    }

    Resp orderDetailsV3(Req req) {
        JsonObject o = userOrder(req, Long.parseLong(req.vars.get("orderNumber")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("positions")) {
            JsonArray a = e.getAsJsonArray();
            JsonObject p = product(a.get(0).getAsInt());
            out.add(obj("productId", i(p, "id"), "productName", s(p, "name"), "quantity", (int) Math.round(a.get(1).getAsDouble()),
                    "price", a.get(2).getAsDouble(), "unit", s(p, "unit"), "tax", BigDecimal.valueOf(d(p, "tax") / 100), "inStock", d(p, "stock") > 0));
        }
        return Resp.json(obj("productList", out, "cost", gross(o.getAsJsonArray("positions"))));
    }

    /** v5 order: stored under a uuid; the first status poll answers PENDING, the next one checks stock and settles it. */
    Resp sendOrderV2(Req req) {
        JsonObject c = contractor(req, "contractorId");
        if (b(c, "blocked")) throw new Fail(403, "Błąd uprawnień", "Kontrahent ma zablokowane transakcje.");
        JsonObject body = req.json();
        JsonArray positions = new JsonArray();
        for (JsonObject item : list(body, "products")) {
            JsonObject p = product(i(item, "productId"));
            double conv = conversion(p, s(item, "unit"));
            double price = has(item, "price") ? d(item, "price") : (double) price(p, c)[0] * conv;
            JsonArray row = new JsonArray();
            row.add(i(p, "id"));
            row.add(d(item, "quantity") * conv);
            row.add(round2(price / conv));
            positions.add(row);
        }
        if (positions.isEmpty()) throw new Fail(406, "Błąd zapytania", "Zamówienie nie ma pozycji.");
        String uuid = UUID.randomUUID().toString();
        String comment = has(body, "comment") ? s(body, "comment") : s(body, "remarks");
        sentOrders.put(uuid, obj("contractor", i(c, "id"), "user", i(req.user, "id"), "positions", positions, "comment", comment, "polls", 0));
        return Resp.json(obj("uuid", uuid));
    }

    Resp orderStatus(Req req) {
        JsonObject sent = sentOrders.get(req.vars.get("uuid"));
        if (sent == null || i(sent, "user") != i(req.user, "id")) throw new Fail(404, "Błąd serwera", "Nie ma takiego zamówienia.");
        int polls = i(sent, "polls") + 1;
        sent.addProperty("polls", polls);
        if (has(sent, "status")) return Resp.json(statusJson(sent));
        if (polls < 2) return Resp.json(obj("message", "Zamówienie jest przetwarzane.", "errorListId", List.of(), "status", "PENDING"));
        List<Long> missing = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray("positions")) {
            JsonArray a = e.getAsJsonArray();
            if (d(product(a.get(0).getAsInt()), "stock") < a.get(1).getAsDouble()) missing.add(a.get(0).getAsLong());
        }
        sent.add("missing", StubServer.GSON.toJsonTree(missing));
        if (missing.isEmpty()) {
            for (JsonElement e : sent.getAsJsonArray("positions")) {
                JsonObject p = product(e.getAsJsonArray().get(0).getAsInt());
                p.addProperty("stock", d(p, "stock") - e.getAsJsonArray().get(1).getAsDouble());
            }
            JsonObject o = addOrder(i(sent, "contractor"), userById(i(sent, "user")), sent.getAsJsonArray("positions"), s(sent, "comment"), "Mobilne");
            sent.addProperty("orderId", i(o, "id"));
            sent.addProperty("status", "SUCCESS");
        } else {
            sent.addProperty("status", "NOT_SUCCESS");
        }
        return Resp.json(statusJson(sent));
    }

    private JsonObject statusJson(JsonObject sent) {
        boolean ok = s(sent, "status").equals("SUCCESS");
        return obj("message", ok ? "Zamówienie " + s(order(i(sent, "orderId")), "number") + " zostało przyjęte." : "Brak wystarczającego stanu części produktów.",
                "errorListId", sent.get("missing"), "status", s(sent, "status"));
    }

    /** Old order sending (v3): stored at once, answered 204. */
    Resp sendOrder(Req req) {
        JsonObject c = contractor(req, "contractorId");
        JsonObject body = req.json();
        JsonArray positions = new JsonArray();
        for (JsonObject entry : list(body, "entries")) {
            JsonObject p = product(i(entry, "productId"));
            double conv = conversion(p, s(entry, "unit"));
            JsonArray row = new JsonArray();
            row.add(i(p, "id"));
            row.add(d(entry, "quantity") * conv);
            row.add((double) price(p, c)[0]);
            positions.add(row);
        }
        if (positions.isEmpty()) throw new Fail(406, "Błąd zapytania", "Zamówienie nie ma pozycji.");
        addOrder(i(c, "id"), req.user, positions, s(body, "comment"), "Mobilne");
        return Resp.status(204);
    }

    Resp logisticMin(Req req) {
        return Resp.json(obj("logisticMin", (float) d(contractor(req, "contractorId"), "logisticMin")));
    }

    // ---- carts saved on the server ----

    String cartKey(Req req, JsonObject contractor) {
        return i(req.user, "id") + ":" + i(contractor, "id");
    }

    static long millis(JsonObject entry, String key) {
        if (!has(entry, key)) return System.currentTimeMillis();
        JsonElement e = entry.get(key);
        if (e.isJsonObject() && e.getAsJsonObject().has("iMillis")) return e.getAsJsonObject().get("iMillis").getAsLong();
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        if (e.isJsonPrimitive()) return OffsetDateTime.parse(e.getAsString()).toInstant().toEpochMilli();
        return System.currentTimeMillis();
    }

    Resp putCart(Req req) {
        JsonObject c = contractor(req, "contractorId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject entry : list(req.json(), "entries")) {
            product(i(entry, "productId"));
            Integer packet = has(entry, "packetId") ? Integer.valueOf(i(entry, "packetId")) : has(entry, "productBundleId") ? Integer.valueOf(i(entry, "productBundleId")) : null;
            boolean active = b(entry, "isPacketActive") || b(entry, "productBundleIsInActiveMode");
            items.add(obj("productId", i(entry, "productId"), "quantity", d(entry, "quantity"), "unit", s(entry, "unit"), "packetId", packet,
                    "isPacketActive", active, "createdAt", millis(entry, "createdAt"), "updatedAt", millis(entry, "updatedAt")));
        }
        carts.put(cartKey(req, c), items);
        return Resp.json(obj("message", "Koszyk zapisany.", "entries", items.size()));
    }

    Resp postCart(Req req) {
        putCart(req);
        return Resp.status(200);
    }

    Resp getCart(Req req) {
        JsonObject c = contractor(req, "contractorId");
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (JsonObject item : carts.getOrDefault(cartKey(req, c), List.of())) {
            out.add(obj("id", ++n, "contractorId", i(c, "id"), "productId", i(item, "productId"), "quantity", money(d(item, "quantity")),
                    "unit", s(item, "unit"), "createdAt", null, "updatedAt", null));
        }
        return Resp.json(obj("entries", out));
    }

    Resp removeCartEntry(Req req) {
        JsonObject c = contractor(req, "contractorId");
        int productId = req.intVar("productId");
        List<JsonObject> items = carts.getOrDefault(cartKey(req, c), new ArrayList<>());
        if (!items.removeIf(item -> i(item, "productId") == productId)) throw new Fail(404, "Błąd serwera", "Produktu nie ma w koszyku.");
        return Resp.status(200);
    }

    // ---- negotiations ----

    JsonObject negotiation(Req req, String code) {
        for (JsonObject n : negotiations) {
            if (s(n, "code").equals(code) && i(n, "user") == i(req.user, "id")) return n;
        }
        throw new Fail(404, "Błąd serwera", "Nie ma negocjacji " + code);
    }

    static JsonObject last(JsonObject n) {
        JsonArray h = n.getAsJsonArray("history");
        return h.get(h.size() - 1).getAsJsonObject();
    }

    void propose(JsonObject n, String type, double quantity, double price, String comment) {
        n.getAsJsonArray("history").add(obj("type", type, "quantity", quantity, "price", price, "createdAt", now(), "comment", comment));
        n.addProperty("seen", 0);
    }

    /**
     * The buyer's side: a client proposal is answered on the second read after it was made (the first read shows it
     * waiting). At least acceptShare of the contractor's price is accepted, under rejectShare (or past the allowed
     * number of rounds) is rejected, anything between gets a counter-offer at acceptShare of the price.
     */
    void merchantTurn(JsonObject n) {
        if (!s(last(n), "type").equals("CLIENT_PROPOSAL")) return;
        if (i(n, "seen") < 1) {
            n.addProperty("seen", i(n, "seen") + 1);
            return;
        }
        JsonObject rules = seed.getAsJsonObject("negotiationRules");
        JsonObject offer = last(n);
        double list = listPrice(product(i(n, "product")), contractors.get(i(n, "contractor")));
        double share = d(offer, "price") / list;
        int allowance = Integer.parseInt(seed.getAsJsonObject("appConfig").get("negotiation_interactions_allowance").getAsString());
        if (share >= d(rules, "acceptShare")) {
            propose(n, "MERCHANT_ACCEPTED", d(offer, "quantity"), d(offer, "price"), "Akceptujemy proponowaną cenę.");
        } else if (share < d(rules, "rejectShare") || n.getAsJsonArray("history").size() >= allowance) {
            propose(n, "MERCHANT_REJECTED", d(offer, "quantity"), d(offer, "price"), "Cena zbyt niska.");
        } else {
            propose(n, "MERCHANT_PROPOSAL", d(offer, "quantity"), round2(list * d(rules, "acceptShare")), "Proponujemy inną cenę.");
        }
    }

    List<JsonObject> negotiationsOf(Req req, Integer contractorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : negotiations) {
            if (i(n, "user") == i(req.user, "id") && (contractorId == null || i(n, "contractor") == contractorId)) {
                merchantTurn(n);
                out.add(n);
            }
        }
        return out;
    }

    JsonObject negotiationJson(JsonObject n) {
        JsonObject u = userById(i(n, "user"));
        return obj("negotiationId", i(n, "id"), "contractorId", i(n, "contractor"), "orderComment", s(n, "comment"), "code", s(n, "code"),
                "productId", i(n, "product"), "productUnit", s(n, "unit"), "orderCode", null, "userName", s(u, "name"),
                "userSurname", s(u, "surname"), "createdAt", s(n, "createdAt"), "userTransactionUUID", s(n, "uuid"));
    }

    List<JsonObject> historyJson(JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            out.add(obj("negotiationId", i(n, "id"), "quantity", d(h, "quantity"), "price", d(h, "price"), "createdAt", s(h, "createdAt"),
                    "comment", s(h, "comment"), "type", s(h, "type")));
        }
        return out;
    }

    Resp withProposals(List<JsonObject> list, String listKey, String historyKey) {
        List<JsonObject> models = new ArrayList<>(), history = new ArrayList<>();
        for (JsonObject n : list) {
            models.add(negotiationJson(n));
            history.addAll(historyJson(n));
        }
        return Resp.json(obj(listKey, models, historyKey, history));
    }

    Resp allNegotiations(Req req) {
        return withProposals(negotiationsOf(req, null), "negotiations", "negotiationProposals");
    }

    Resp contractorNegotiations(Req req) {
        return withProposals(negotiationsOf(req, i(contractor(req, "contractorId"), "id")), "negotiations", "negotiationProposals");
    }

    Resp updateNegotiations(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement code : req.json().getAsJsonArray("negotiationCodes")) {
            JsonObject n = negotiation(req, code.getAsString());
            merchantTurn(n);
            out.add(n);
        }
        return withProposals(out, "negotiation", "negotiationHistory");
    }

    JsonObject createNegotiation(Req req, int contractorId, int productId, String unit, double quantity, double price, String comment,
                                 String orderComment, String uuid) {
        product(productId);
        int id = nextId();
        JsonObject n = obj("id", id, "code", "NEG-" + id, "contractor", contractorId, "user", i(req.user, "id"), "product", productId,
                "unit", unit, "createdAt", now(), "comment", orderComment, "uuid", uuid, "history", new JsonArray());
        propose(n, "CLIENT_PROPOSAL", quantity, price, comment);
        negotiations.add(n);
        return n;
    }

    Resp newNegotiations(Req req) {
        JsonObject body = req.json();
        req.vars.put("contractorId", String.valueOf(i(body, "contractorId")));
        int c = i(contractor(req, "contractorId"), "id");
        List<JsonObject> posted = new ArrayList<>();
        for (JsonObject item : list(body, "newNegotiations")) {
            JsonObject n = createNegotiation(req, c, i(item, "productId"), s(item, "productUnit"), d(item, "productQuantity"),
                    d(item, "productPriceNet"), s(item, "negotiationComment"), s(item, "orderComment"), s(item, "userTransactionUUID"));
            posted.add(obj("mobileNegotiationId", i(item, "mobileNegotiationId"), "code", s(n, "code")));
        }
        return Resp.json(obj("postNegotiation", posted));
    }

    Resp negotiationProposition(Req req) {
        JsonObject body = req.json();
        JsonObject n = negotiation(req, s(body, "negotiationCode"));
        if (!s(last(n), "type").equals("MERCHANT_PROPOSAL")) throw new Fail(406, "Błąd zapytania", "Negocjacja nie czeka na odpowiedź klienta.");
        if (has(body, "orderComment")) n.addProperty("comment", s(body, "orderComment"));
        propose(n, "CLIENT_PROPOSAL", d(body, "negotiationQuantity"), d(body, "negotiationPrice"), s(body, "negotiationComment"));
        return Resp.json(negotiationJson(n));
    }

    Resp userNegotiationDecision(Req req) {
        JsonObject body = req.json();
        JsonObject n = negotiation(req, s(body, "negotiationCode"));
        String decision = s(body, "userDecision"), lastType = s(last(n), "type");
        if (!lastType.equals("MERCHANT_PROPOSAL") && !lastType.equals("MERCHANT_ACCEPTED")) {
            throw new Fail(406, "Błąd zapytania", "Negocjacja nie czeka na decyzję klienta.");
        }
        if (!List.of("CLIENT_ACCEPTED", "CLIENT_REJECTED", "CLIENT_PROPOSAL").contains(decision)) {
            throw new Fail(406, "Błąd zapytania", "Nieznana decyzja " + decision);
        }
        if (has(body, "orderComment")) n.addProperty("comment", s(body, "orderComment"));
        propose(n, decision, d(body, "quantity"), d(body, "price"), null);
        return Resp.json(negotiationJson(n));
    }

    /** The older negotiation views (ActiveNegotiationV2 and friends) over the same negotiations. */
    JsonObject activeNegotiation(JsonObject n, boolean withContractor) {
        JsonObject l = last(n), first = n.getAsJsonArray("history").get(0).getAsJsonObject(), p = product(i(n, "product"));
        String type = s(l, "type");
        String result = type.endsWith("ACCEPTED") ? "ACCEPTED" : type.endsWith("REJECTED") ? "REJECTED" : type.equals("MERCHANT_PROPOSAL") ? "PENDING" : "AWAITING";
        JsonObject u = userById(i(n, "user"));
        JsonObject o = obj("negotiationId", i(n, "id"), "negotiationResult", result, "quantity", (int) Math.round(d(l, "quantity")),
                "comment", s(first, "comment"), "createdAt", s(n, "createdAt"), "updatedAt", s(l, "createdAt"), "code", s(n, "code"),
                "orderId", null, "productQuantity", d(l, "quantity"), "originalPrice", listPrice(p, contractors.get(i(n, "contractor"))),
                "negotiationPrice", d(l, "price"), "unit", s(n, "unit"), "productName", s(p, "name"), "productId", i(p, "id"),
                "tax", String.valueOf(i(p, "tax")));
        if (withContractor) o.addProperty("contractorId", i(n, "contractor"));
        o.addProperty("userId", i(u, "id"));
        o.addProperty("userName", s(u, "name"));
        o.addProperty("userSurname", s(u, "surname"));
        return o;
    }

    Resp activeNegotiations(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : negotiationsOf(req, i(contractor(req, "contractorId"), "id"))) out.add(activeNegotiation(n, false));
        return Resp.json(out);
    }

    Resp activeNegotiationsWithContractor(Req req) {
        Integer c = req.vars.containsKey("contractorId") ? i(contractor(req, "contractorId"), "id") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : negotiationsOf(req, c)) out.add(activeNegotiation(n, true));
        return Resp.json(out);
    }

    Resp sendNegotiations(Req req) {
        int c = i(contractor(req, "contractorId"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list(req.json(), "list")) {
            JsonObject n = createNegotiation(req, c, i(item, "productId"), s(item, "unit"), d(item, "productQuantity"),
                    d(item, "negotiationPrice"), s(item, "comment"), null, null);
            out.add(obj("negotiationId", i(item, "negotiationId"), "negotiationRequestId", i(n, "id"), "code", s(n, "code")));
        }
        return Resp.json(out);
    }

    Resp periodicNegotiationsCheck(Req req) {
        int c = i(contractor(req, "contractorId"), "id");
        List<Integer> ids = ints(req.json(), "negotiationIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : negotiationsOf(req, c)) {
            if (!ids.contains(i(n, "id"))) continue;
            JsonObject a = activeNegotiation(n, false);
            out.add(obj("negotiationId", i(n, "id"), "negotiationResult", a.get("negotiationResult"), "updatedAt", a.get("updatedAt"), "orderId", null));
        }
        return Resp.json(out);
    }

    // ---- balance ----

    List<JsonObject> documentsOf(int contractorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : documents) if (i(doc, "contractor") == contractorId) out.add(doc);
        out.sort(Comparator.comparingDouble(doc -> d(doc, "day")));
        return out;
    }

    double rate(JsonObject doc) {
        return "EUR".equals(s(doc, "currency")) ? d(seed, "eurRate") : 1.0;
    }

    /** {used, overdue} in PLN over the contractor's documents. */
    double[] debt(int contractorId) {
        double used = 0, overdue = 0;
        for (JsonObject doc : documentsOf(contractorId)) {
            used += d(doc, "left") * rate(doc);
            if (overdue(doc)) overdue += d(doc, "left") * rate(doc);
        }
        return new double[]{round2(used), round2(overdue)};
    }

    JsonObject payer(JsonObject contractor) {
        return has(contractor, "paymaster") ? contractors.get(i(contractor, "paymaster")) : contractor;
    }

    Resp balance(Req req) {
        req.vars.put("contractorId", req.vars.get("gidNumber"));
        JsonObject c = contractor(req, "contractorId");
        double[] debt = debt(i(c, "id"));
        List<Integer> terms = ints(c, "terms");
        return Resp.json(obj("generalTerm", terms.get(0), "alcoholTerm", terms.get(1), "cardTerm", terms.get(2), "cigarettesTerm", terms.get(3),
                "limit", money(d(c, "creditLimit")), "used", money(debt[0]), "left", money(d(c, "creditLimit") - debt[0]), "overdue", money(debt[1])));
    }

    JsonObject summary(JsonObject c) {
        double[] debt = debt(i(c, "id"));
        return obj("limit", d(c, "creditLimit"), "freeLoan", round2(d(c, "creditLimit") - debt[0]), "attachedLoan", debt[0], "overdue", debt[1]);
    }

    Resp balanceSummary(Req req) {
        return Resp.json(summary(contractor(req, "contractorId")));
    }

    Resp balanceAccess(Req req) {
        return Resp.json(obj("access", isUser(req.user) && !ints(req.user, "contractors").isEmpty()));
    }

    Resp balanceReport(Req req) {
        JsonObject c = contractor(req, "contractorId"), payer = payer(c);
        Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
        for (String k : List.of("balanceEntriesOB", "balanceOB", "balanceEntries", "balanceNotes", "balanceInvoices", "balanceEntriesEUR",
                "balanceNotesEUR", "balanceInvoicesEUR", "balanceDeposits")) lists.put(k, new ArrayList<>());
        double account = 0, accountCurrency = 0;
        int n = 0;
        for (JsonObject doc : documentsOf(i(c, "id"))) {
            String type = s(doc, "type"), currency = s(doc, "currency");
            boolean eur = "EUR".equals(currency);
            double value = d(doc, "value"), left = d(doc, "left"), r = rate(doc);
            account = round2(account + value * r);
            accountCurrency = round2(accountCurrency + value);
            String term = d(doc, "term") > 0 ? iso(d(doc, "day") + d(doc, "term")) : null;
            JsonObject ob = obj("ordNumber", ++n, "documentType", type, "documentName", s(doc, "name"), "documentDate", iso(d(doc, "day")),
                    "paymentTerm", term, "documentValue", round2(value * r), "documentValueLeftToPay", round2(left * r), "accountBalance", account);
            if (type.equals("BO")) {
                lists.get("balanceEntriesOB").add(ob);
                if (left != 0) lists.get("balanceOB").add(ob);
                continue;
            }
            if (type.equals("KP")) lists.get("balanceDeposits").add(ob);
            JsonObject entry = obj("ordNumber", n, "documentType", type, "documentName", s(doc, "name"), "documentDate", iso(d(doc, "day")),
                    "documentValue", round2(value * r), "documentValueLeftToPay", round2(left * r), "accountBalance", account,
                    "documentCurrency", currency, "documentValueInCurrency", value, "documentValueLeftToPayInCurrency", left,
                    "accountBalanceInCurrency", accountCurrency);
            lists.get(eur ? "balanceEntriesEUR" : "balanceEntries").add(entry);
            if (left == 0 || !(type.equals("FV") || type.equals("NO"))) continue;
            JsonObject open = entry.deepCopy();
            open.addProperty("paymentTerm", term);
            if (type.equals("FV")) {
                open.addProperty("op", Math.max(0, -(d(doc, "day") + d(doc, "term"))));
                lists.get(eur ? "balanceInvoicesEUR" : "balanceInvoices").add(open);
            } else {
                lists.get(eur ? "balanceNotesEUR" : "balanceNotes").add(open);
            }
        }
        JsonObject report = obj("paymaster", obj("id", i(payer, "id"), "acronym", s(payer, "acronym"), "name", s(payer, "name"),
                "address", address(payer), "paymaster", payer != c), "summary", summary(c));
        lists.forEach((k, v) -> report.add(k, StubServer.GSON.toJsonTree(v)));
        return Resp.json(report);
    }

    static String address(JsonObject c) {
        return s(c, "street") + ", " + s(c, "postCode") + " " + s(c, "city");
    }

    // ---- brochures, images, config, account ----

    JsonObject brochure(Req req) {
        int id = req.intVar("brochureId");
        for (JsonObject p : promotions) if (i(p, "id") == id && i(p, "type") == 2) return p;
        throw new Fail(404, "Błąd serwera", "Nie ma gazetki " + id);
    }

    /** BrochureJson: pages of {group {left, top, width, height}, ids [{x, y, str = product code}]}, as fractions of the page. */
    String brochureMetadata(JsonObject brochure) {
        JsonArray pages = new JsonArray();
        for (JsonElement page : brochure.getAsJsonArray("pages")) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : page.getAsJsonArray()) {
                JsonArray a = g.getAsJsonArray();
                double left = a.get(0).getAsDouble(), top = a.get(1).getAsDouble(), width = a.get(2).getAsDouble(), height = a.get(3).getAsDouble();
                List<JsonObject> ids = new ArrayList<>();
                for (int k = 4; k < a.size(); k++) ids.add(obj("x", round2(left + width / 2), "y", round2(top + height / 2), "str", a.get(k).getAsString()));
                groups.add(obj("group", obj("left", left, "top", top, "width", width, "height", height), "ids", ids));
            }
            pages.add(groups);
        }
        return pages.toString();
    }

    Resp brochureVersion(Req req) {
        return Resp.json(i(brochure(req), "version"));
    }

    Resp brochureFile(Req req) {
        brochure(req);
        // The same bundled PDF answers for every brochure, only the id being checked, where the
        // server sends that brochure's own file.
        return Resp.bytes("application/pdf", pdf);
    }

    Resp brochureMeta(Req req) {
        return Resp.bytes("application/json; charset=utf-8", brochureMetadata(brochure(req)).getBytes(StandardCharsets.UTF_8));
    }

    Resp brochureOld(Req req) {
        JsonObject b = brochure(req);
        return Resp.json(obj("blob", Base64.getEncoder().encodeToString(pdf), "metadata", brochureMetadata(b)));
    }

    Resp productImage(Req req) {
        product(req.intVar("productId"));
        // Every existing product gets the same placeholder PNG here, where the server serves each
        // product's own image.
        return Resp.bytes("image/png", png);
    }

    Resp appConfig(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("appConfig").entrySet()) out.add(obj("name", e.getKey(), "value", e.getValue().getAsString()));
        return Resp.json(out);
    }

    Resp forceSync(Req req) {
        return Resp.json(i(seed, "forceSync"));
    }

    Resp currentVersion(Req req) {
        return Resp.json(seed.getAsJsonObject("version"));
    }

    Resp resetPassword(Req req) {
        String email = s(req.json(), "email");
        if (email == null || userByLogin(email) == null) throw new Fail(404, "Błąd serwera", "Nie znaleziono konta o tym adresie e-mail.");
        // Only records the request and answers; no mail is sent here, unlike the server behind the
        // app.
        resetRequests.add(obj("email", email, "at", now()));
        return Resp.json(obj("message", "Wysłano link do zmiany hasła."));
    }

    Resp postMetadata(Req req) {
        JsonObject m = req.json();
        if (!has(m, "system") || !has(m, "systemVersion")) throw new Fail(406, "Błąd zapytania", "Brak danych systemu.");
        m.addProperty("user", s(req.user, "login"));
        m.addProperty("receivedAt", now());
        metadata.add(m);
        return Resp.json(obj("message", "Zapisano metadane."));
    }

    Resp sendStatistics(Req req) {
        List<JsonObject> items = list(req.json(), "list");
        for (JsonObject item : items) item.addProperty("user", s(req.user, "login"));
        statistics.addAll(items);
        return Resp.json(obj("message", "Zapisano statystyki.", "count", items.size()));
    }

    Resp applicationToken(Req req) {
        String token = s(req.json(), "token");
        if (token == null || token.isBlank()) throw new Fail(406, "Błąd zapytania", "Brak tokenu.");
        appTokens.put(s(req.user, "login"), token);
        return Resp.json(obj("message", "Zapisano token."));
    }
}
