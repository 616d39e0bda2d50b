/*
 * Stand-in for the app's backend server: the mobile-cash endpoints (mobile_cash/Model/RequestsMobileCash.kt). It keeps
 * cash sessions, cash documents (payments, deposits) and revenue payments; accepted payments settle the contractor's
 * documents in the shared balance state. A write that needs the user's consent answers 202 (StatusCode.Confirmation)
 * with a DialogDataModel {code, title, msg, answerYes, answerNo}; the same write sent again with Force-Value: true and
 * that code in Force-Keys goes through.
 */
package daw.systems.mb2b.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import daw.systems.mb2b.stubserver.StubServer.Fail;
import daw.systems.mb2b.stubserver.StubServer.Req;
import daw.systems.mb2b.stubserver.StubServer.Resp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static daw.systems.mb2b.stubserver.Backend.d;
import static daw.systems.mb2b.stubserver.Backend.fromRow;
import static daw.systems.mb2b.stubserver.Backend.has;
import static daw.systems.mb2b.stubserver.Backend.i;
import static daw.systems.mb2b.stubserver.Backend.list;
import static daw.systems.mb2b.stubserver.Backend.money;
import static daw.systems.mb2b.stubserver.Backend.obj;
import static daw.systems.mb2b.stubserver.Backend.round2;
import static daw.systems.mb2b.stubserver.Backend.s;

final class Cash {
    private final Backend backend;
    private final JsonObject seed;
    /** {gid, number, opened, closed (ISO or null), start} */
    private final List<JsonObject> sessions = new ArrayList<>();
    /** {gid, session, name, date, contractor, value, vouchers, sent} */
    private final List<JsonObject> documents = new ArrayList<>();
    /** {gid, session, name, type, date, value, vouchers, note} */
    private final List<JsonObject> revenue = new ArrayList<>();
    private int nextNumber = 100;

    Cash(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getAsJsonObject("cash");
        for (JsonObject s : list(seed, "sessions")) {
            sessions.add(obj("gid", i(s, "gid"), "number", s(s, "number"), "opened", backend.iso(d(s, "opened")),
                    "closed", has(s, "closed") ? backend.iso(d(s, "closed")) : null));
        }
        for (JsonElement e : seed.getAsJsonArray("documents")) {
            JsonObject doc = fromRow(e.getAsJsonArray(), new String[]{"gid", "session", "name", "day", "contractor", "value", "vouchers"});
            doc.addProperty("date", backend.iso(d(doc, "day")));
            documents.add(doc);
        }
        for (JsonElement e : seed.getAsJsonArray("revenue")) {
            JsonObject r = fromRow(e.getAsJsonArray(), new String[]{"gid", "session", "name", "type", "day", "value", "note"});
            r.addProperty("date", backend.iso(d(r, "day")));
            revenue.add(r);
        }
    }

    // ---- sessions and their sums ----

    private JsonObject open() {
        for (JsonObject s : sessions) if (!has(s, "closed")) return s;
        return null;
    }

    private JsonObject session(long gid) {
        for (JsonObject s : sessions) if (i(s, "gid") == gid) return s;
        throw new Fail(404, "Błąd serwera", "Nie ma sesji kasowej " + gid);
    }

    private JsonObject openOrFail() {
        JsonObject s = open();
        if (s == null) throw new Fail(406, "Brak sesji", "Nie ma otwartej sesji kasowej.");
        return s;
    }

    private double sum(List<JsonObject> rows, JsonObject session, String key) {
        double total = 0;
        for (JsonObject r : rows) if (i(r, "session") == i(session, "gid")) total += d(r, key);
        return round2(total);
    }

    /** A session starts with what the one before it closed with. */
    private double start(JsonObject session) {
        int index = sessions.indexOf(session);
        return index == 0 ? d(seed, "startBalance") : balance(sessions.get(index - 1));
    }

    private double balance(JsonObject session) {
        return round2(start(session) + sum(documents, session, "value") - sum(revenue, session, "value"));
    }

    private double vouchers(JsonObject session) {
        return round2(sum(documents, session, "vouchers") - sum(revenue, session, "vouchers"));
    }

    private String number(String prefix) {
        return prefix + "/" + ++nextNumber + "/" + backend.base.getYear();
    }

    private JsonObject cashDocument(JsonObject doc) {
        JsonObject c = backend.contractors.get(i(doc, "contractor"));
        return obj("gid", i(doc, "gid"), "name", s(doc, "name"), "date", s(doc, "date"), "contractorAcronym", s(c, "acronym"),
                "contractorName", s(c, "name"), "value", money(d(doc, "value") + d(doc, "vouchers")));
    }

    private JsonObject revenueDocument(JsonObject r) {
        return obj("gid", i(r, "gid"), "name", s(r, "name"), "date", s(r, "date"), "contractorAcronym", "", "contractorName", s(r, "type"),
                "value", money(d(r, "value") + d(r, "vouchers")));
    }

    private JsonObject details(JsonObject session) {
        boolean isOpen = !has(session, "closed");
        List<JsonObject> docs = new ArrayList<>(), paid = new ArrayList<>();
        for (JsonObject doc : documents) if (i(doc, "session") == i(session, "gid")) docs.add(cashDocument(doc));
        for (JsonObject r : revenue) if (i(r, "session") == i(session, "gid")) paid.add(revenueDocument(r));
        return obj("status", isOpen, "number", s(session, "number"), "startingBalance", money(start(session)),
                "received", money(sum(documents, session, "value")), "revenuePayment", money(sum(revenue, session, "value")),
                "currentBalance", money(balance(session)), "closingBalance", isOpen ? null : money(balance(session)),
                "startingDate", s(session, "opened"), "closingDate", s(session, "closed"), "cashDocuments", docs, "revenuePayments", paid);
    }

    // ---- consent ----

    /** Null when the request carries Force-Value: true with this code in Force-Keys, else the consent question. */
    private static Resp consent(Req req, String code, String title, String msg, String yes) {
        String keys = req.header("Force-Keys");
        boolean forced = "true".equalsIgnoreCase(req.header("Force-Value")) && keys != null
                && Arrays.asList(keys.replace(" ", "").split("[,;]")).contains(code);
        return forced ? null : Resp.json(202, obj("code", code, "title", title, "msg", msg, "answerYes", yes, "answerNo", "Anuluj"));
    }

    private static BigDecimal amount(JsonObject body, String key) {
        return has(body, key) ? body.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    // ---- endpoints ----

    Resp status(Req req) {
        JsonObject s = open();
        JsonObject shown = s != null ? s : sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
        return Resp.json(obj("sessionNumber", shown == null ? "" : s(shown, "number"), "sessionStatus", s != null,
                "accountBalance", money(shown == null ? 0 : balance(shown)).toPlainString(), "phName", s(req.user, "name") + " " + s(req.user, "surname")));
    }

    Resp currentSession(Req req) {
        JsonObject s = open();
        if (s == null) {
            return Resp.json(obj("status", false, "number", null, "startingBalance", null, "received", null, "revenuePayment", null,
                    "currentBalance", null, "closingBalance", null, "startingDate", null, "closingDate", null, "cashDocuments", null, "revenuePayments", null));
        }
        return Resp.json(details(s));
    }

    Resp sessionDetails(Req req) {
        return Resp.json(details(session(Long.parseLong(req.vars.get("gidSession")))));
    }

    /** Closes the open session (asking first when money is left in it); with none open, opens the next one. */
    Resp toggleSession(Req req) {
        JsonObject s = open();
        if (s == null) {
            int gid = sessions.stream().mapToInt(x -> i(x, "gid")).max().orElse(0) + 1;
            sessions.add(obj("gid", gid, "number", "SK/" + gid + "/" + backend.base.getYear(), "opened", Backend.now(), "closed", null));
            return Resp.json(obj("message", "Otwarto sesję kasową."));
        }
        if (balance(s) != 0) {
            Resp ask = consent(req, "CLOSE_WITH_BALANCE", "Zamknięcie sesji", "W kasie pozostaje " + money(balance(s)).toPlainString()
                    + " zł. Czy na pewno zamknąć sesję " + s(s, "number") + "?", "Zamknij");
            if (ask != null) return ask;
        }
        s.addProperty("closed", Backend.now());
        return Resp.json(obj("message", "Sesja została zamknięta."));
    }

    Resp archives(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : sessions) {
            if (has(s, "closed")) out.add(obj("gid", i(s, "gid"), "number", s(s, "number"), "balance", money(balance(s)),
                    "startingDate", s(s, "opened"), "closingDate", s(s, "closed")));
        }
        return Resp.json(obj("cashSessions", out));
    }

    Resp revenueHistory(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : revenue) {
            out.add(obj("gid", i(r, "gid"), "type", s(r, "type"), "cashSessionNumber", s(session(i(r, "session")), "number"),
                    "date", s(r, "date"), "value", money(d(r, "value") + d(r, "vouchers")).toPlainString(), "note", s(r, "note")));
        }
        return Resp.json(obj("revenuePayments", out));
    }

    Resp paymentMethods(Req req) {
        JsonObject s = openOrFail();
        return Resp.json(obj("cashSessionNumber", s(s, "number"), "balance", money(balance(s)), "balanceVouchers", money(vouchers(s)),
                "paymentMethods", seed.get("paymentMethods")));
    }

    /** Pays the session's cash into the bank; paying less than the whole balance needs consent. */
    Resp processPayment(Req req) {
        JsonObject s = openOrFail(), body = req.json();
        double cash = amount(body, "amountPaid").doubleValue(), vouchers = amount(body, "amountPaidVouchers").doubleValue();
        String method = s(body, "paymentMethod");
        if (method == null || cash < 0 || vouchers < 0 || cash + vouchers <= 0) throw new Fail(406, "Błąd zapytania", "Podaj kwotę i metodę wpłaty.");
        if (cash > balance(s) || vouchers > vouchers(s)) throw new Fail(406, "Błąd zapytania", "Kwota przekracza saldo kasy.");
        if (cash < balance(s)) {
            Resp ask = consent(req, "PARTIAL_REVENUE", "Częściowa wpłata", "W kasie zostanie " + money(balance(s) - cash).toPlainString()
                    + " zł. Czy wpłacić tylko część utargu?", "Wpłać");
            if (ask != null) return ask;
        }
        String note = s(body, "note");
        if (has(body, "additionalRequiredInfo")) note = (note == null ? "" : note + " ") + "(" + s(body, "additionalRequiredInfo") + ")";
        revenue.add(obj("gid", backend.nextId(), "session", i(s, "gid"), "name", number("WB"), "type", method + " / " + s(body, "paymentSubMethod"),
                "date", Backend.now(), "value", cash, "vouchers", vouchers, "note", note));
        return Resp.json(obj("message", "Wpłata utargu została zapisana."));
    }

    private JsonObject mcContractor(Req req) {
        return backend.contractor(req, "contractorId");
    }

    private List<JsonObject> unpaid(int contractorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : backend.documentsOf(contractorId)) {
            if (d(doc, "left") > 0 && "PLN".equals(s(doc, "currency"))) out.add(doc);
        }
        return out;
    }

    JsonObject contractorJson(JsonObject c) {
        double[] debt = backend.debt(i(c, "id"));
        boolean pays = false;
        for (JsonObject other : backend.contractors.values()) if (i(other, "paymaster") == i(c, "id")) pays = true;
        return obj("gid", (long) i(c, "id"), "acronym", s(c, "acronym"), "name", s(c, "name"), "address", Backend.address(c),
                "limit", money(d(c, "creditLimit")).toPlainString(), "availableLimit", money(d(c, "creditLimit") - debt[0]).toPlainString(),
                "paymentLimit", money(d(c, "cashLimit")).toPlainString(), "overdue", money(debt[1]).toPlainString(), "paymaster", pays);
    }

    Resp contractorList(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : backend.contractorsOf(req.user)) out.add(contractorJson(c));
        return Resp.json(obj("list", out));
    }

    Resp contractor(Req req) {
        return Resp.json(contractorJson(mcContractor(req)));
    }

    /** PaymasterDetails over the unpaid documents of the given contractors; contractorDocuments are the document names. */
    private JsonObject paymasterDetails(JsonObject shown, List<JsonObject> payers) {
        double toPay = 0, overdue = 0;
        List<String> names = new ArrayList<>();
        for (JsonObject c : payers) {
            for (JsonObject doc : unpaid(i(c, "id"))) {
                toPay += d(doc, "left");
                if (backend.overdue(doc)) overdue += d(doc, "left");
                names.add(s(doc, "name"));
            }
        }
        return obj("paymasterAcronym", s(shown, "acronym"), "paymasterName", s(shown, "name"), "amountToPay", money(toPay).toPlainString(),
                "amountOverdue", money(overdue).toPlainString(), "contractorDocuments", names);
    }

    Resp contractorDetails(Req req) {
        JsonObject c = mcContractor(req);
        return Resp.json(paymasterDetails(c, List.of(c)));
    }

    /** The contractor's payer and every contractor it pays for. */
    Resp paymasterDetails(Req req) {
        JsonObject payer = backend.payer(mcContractor(req));
        List<JsonObject> payees = new ArrayList<>();
        for (JsonObject c : backend.contractors.values()) if (c == payer || i(c, "paymaster") == i(payer, "id")) payees.add(c);
        return Resp.json(paymasterDetails(payer, payees));
    }

    Resp contact(Req req) {
        JsonObject c = mcContractor(req);
        List<String> emails = new ArrayList<>(), phones = new ArrayList<>();
        if (has(c, "email")) emails.add(s(c, "email"));
        if (has(c, "phone")) phones.add(s(c, "phone"));
        for (JsonObject doc : documents) {
            if (i(doc, "contractor") != i(c, "id") || !doc.has("sentTo")) continue;
            for (JsonElement e : doc.getAsJsonArray("sentTo")) {
                String to = e.getAsString();
                List<String> target = to.contains("@") ? emails : phones;
                if (!target.contains(to)) target.add(to);
            }
        }
        return Resp.json(obj("emails", emails, "phoneNumbers", phones));
    }

    private JsonObject receive(JsonObject session, JsonObject c, double cash, double vouchers, JsonObject body) {
        JsonObject doc = obj("gid", backend.nextId(), "session", i(session, "gid"), "name", number("KP"), "date", Backend.now(),
                "contractor", i(c, "id"), "value", cash, "vouchers", vouchers);
        JsonArray sentTo = new JsonArray();
        for (String key : List.of("additionalEmailList", "additionalPhoneNumberList")) {
            if (has(body, key)) for (JsonElement e : body.getAsJsonArray(key)) sentTo.add(e);
        }
        doc.add("sentTo", sentTo);
        documents.add(doc);
        return doc;
    }

    /** Cash against the contractor's documents (the named ones, else the oldest first); paying more than is due needs consent. */
    Resp acceptPayment(Req req) {
        JsonObject s = openOrFail(), body = req.json();
        req.vars.put("contractorId", String.valueOf(body.get("contractorGID").getAsLong()));
        JsonObject c = mcContractor(req);
        double cash = amount(body, "paymentAmount").doubleValue(), vouchers = amount(body, "paymentAmountVouchers").doubleValue();
        double total = round2(cash + vouchers);
        if (cash < 0 || vouchers < 0 || total <= 0) throw new Fail(406, "Błąd zapytania", "Kwota wpłaty musi być większa od zera.");
        if (cash > d(c, "cashLimit")) throw new Fail(406, "Przekroczony limit", "Limit płatności gotówką wynosi " + money(d(c, "cashLimit")).toPlainString() + " zł.");
        List<JsonObject> docs = new ArrayList<>();
        List<String> named = new ArrayList<>();
        if (has(body, "documentsPay")) for (JsonElement e : body.getAsJsonArray("documentsPay")) named.add(e.getAsString());
        for (JsonObject doc : unpaid(i(c, "id"))) if (named.isEmpty() || named.contains(s(doc, "name"))) docs.add(doc);
        if (!named.isEmpty() && docs.size() != named.size()) throw new Fail(404, "Błąd serwera", "Nie znaleziono części dokumentów do rozliczenia.");
        double due = 0;
        for (JsonObject doc : docs) due += d(doc, "left");
        if (total > round2(due)) {
            Resp ask = consent(req, "OVERPAYMENT", "Nadpłata", "Wpłata " + money(total).toPlainString() + " zł przekracza należność "
                    + money(due).toPlainString() + " zł. Nadwyżka zostanie zaksięgowana jako nadpłata. Kontynuować?", "Przyjmij");
            if (ask != null) return ask;
        }
        JsonObject kp = receive(s, c, cash, vouchers, body);
        double rest = total;
        for (JsonObject doc : docs) {
            double pay = Math.min(rest, d(doc, "left"));
            doc.addProperty("left", round2(d(doc, "left") - pay));
            rest = round2(rest - pay);
        }
        backend.documents.add(obj("contractor", i(c, "id"), "type", "KP", "name", s(kp, "name"), "day", 0, "term", 0, "value", -total,
                "left", -rest, "currency", "PLN"));
        return Resp.json(obj("message", "Płatność została przyjęta.", "document", s(kp, "name")));
    }

    /** A deposit not settled against documents; a contractor with overdue documents needs consent. */
    Resp freeDeposit(Req req) {
        JsonObject s = openOrFail(), body = req.json();
        req.vars.put("contractorId", String.valueOf(body.get("contractorId").getAsLong()));
        JsonObject c = mcContractor(req);
        double cash = amount(body, "paymentAmount").doubleValue(), vouchers = amount(body, "paymentAmountVouchers").doubleValue();
        if (cash < 0 || vouchers < 0 || cash + vouchers <= 0) throw new Fail(406, "Błąd zapytania", "Kwota wpłaty musi być większa od zera.");
        String purpose = s(body, "purposeOfPayment");
        if (purpose == null || purpose.isBlank()) throw new Fail(406, "Błąd zapytania", "Podaj cel wpłaty.");
        double overdue = backend.debt(i(c, "id"))[1];
        if (overdue > 0) {
            Resp ask = consent(req, "OVERDUE_DOCUMENTS", "Zaległe należności", "Kontrahent ma przeterminowane należności ("
                    + money(overdue).toPlainString() + " zł). Czy przyjąć wpłatę bez rozliczenia?", "Przyjmij");
            if (ask != null) return ask;
        }
        JsonObject kp = receive(s, c, cash, vouchers, body);
        kp.addProperty("purpose", purpose);
        backend.documents.add(obj("contractor", i(c, "id"), "type", "KP", "name", s(kp, "name"), "day", 0, "term", 0,
                "value", -round2(cash + vouchers), "left", -round2(cash + vouchers), "currency", "PLN"));
        return Resp.json(obj("message", "Wpłata została przyjęta.", "document", s(kp, "name")));
    }

    Resp cashDocuments(Req req) {
        JsonObject c = mcContractor(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : documents) if (i(doc, "contractor") == i(c, "id")) out.add(cashDocument(doc));
        return Resp.json(obj("cashDocuments", out));
    }

    /** Sends a document's confirmation again; a document confirmed before needs consent. */
    Resp resendConfirmation(Req req) {
        JsonObject body = req.json();
        req.vars.put("contractorId", String.valueOf(body.get("contractorId").getAsLong()));
        JsonObject c = mcContractor(req);
        String name = s(body, "documentNumber");
        JsonObject doc = null;
        for (JsonObject x : documents) if (i(x, "contractor") == i(c, "id") && (s(x, "name").equals(name) || String.valueOf(i(x, "gid")).equals(name))) doc = x;
        if (doc == null) throw new Fail(404, "Błąd serwera", "Nie znaleziono dokumentu " + name + ".");
        List<String> to = new ArrayList<>();
        for (String key : List.of("additionalEmailList", "additionalPhoneNumberList")) {
            if (has(body, key)) for (JsonElement e : body.getAsJsonArray(key)) to.add(e.getAsString());
        }
        if (has(c, "email")) to.add(s(c, "email"));
        if (i(doc, "resent") > 0) {
            Resp ask = consent(req, "ALREADY_SENT", "Ponowne wysłanie", "Potwierdzenie " + s(doc, "name") + " zostało już wysłane. Wysłać je jeszcze raz?", "Wyślij");
            if (ask != null) return ask;
        }
        doc.addProperty("resent", i(doc, "resent") + 1);
        JsonArray sentTo = doc.has("sentTo") ? doc.getAsJsonArray("sentTo") : new JsonArray();
        for (String t : to) if (!sentTo.contains(new JsonPrimitive(t))) sentTo.add(t);
        doc.add("sentTo", sentTo);
        return Resp.json(obj("message", "Potwierdzenie zostało wysłane.", "recipients", to));
    }
}
