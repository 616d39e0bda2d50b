/*
 * Stand-in for the app's backend server: the table of every endpoint the app calls (Requests.RetrofitRequests and
 * RequestsMobileCash.IRequestsMobileCash), mapped to the handlers. Paths the app writes without a leading slash
 * resolve to the same absolute paths here. Only authenticate, currentVersion and resetPassword go without a token.
 */
package daw.systems.mb2b.stubserver;

import com.google.gson.JsonObject;
import daw.systems.mb2b.stubserver.StubServer.Resp;

import static daw.systems.mb2b.stubserver.Backend.b;
import static daw.systems.mb2b.stubserver.Backend.s;

final class Routes {
    private final Backend api;
    private final Cash cash;
    private final SyncFiles files;

    Routes(Backend api, Cash cash) {
        this.api = api;
        this.cash = cash;
        this.files = new SyncFiles(api);
    }

    void register(StubServer server) {
        server.add("POST", "/api/authenticate", true, req -> {
            JsonObject body = req.json();
            JsonObject user = s(body, "login") == null ? null : api.userByLogin(s(body, "login"));
            if (user == null || !s(user, "password").equals(s(body, "password"))) {
                return Resp.error(401, "Błąd autoryzacji", "Zły login lub hasło.");
            }
            Resp resp = Resp.status(200).header("Authorization", "Bearer " + server.token(user));
            return b(user, "ph") ? resp.header("PH", "true") : resp;
        });
        server.add("GET", "/api/public/currentVersion", true, api::currentVersion);
        server.add("POST", "/api/public/resetPassword", true, api::resetPassword);
        server.add("GET", "/api/getAppConfig", false, api::appConfig);
        server.add("GET", "/api/force_sync", false, api::forceSync);
        server.add("POST", "/api/postMetadata", false, api::postMetadata);
        server.add("POST", "/api/v2/sendStatistics", false, api::sendStatistics);
        server.add("POST", "/api/user/application", false, api::applicationToken);

        // sync downloads (SQLite files)
        server.add("GET", "/api/v6/shopList", false, files::shopList);
        server.add("GET", "/api/v6/product", false, files::products);
        server.add("GET", "/api/product/category", false, files::categories);
        server.add("GET", "/api/price", false, files::prices);
        server.add("GET", "/api/product/stock", false, files::stock);
        server.add("GET", "/api/product/topSelling", false, files::topSelling);
        server.add("GET", "/api/units", false, files::units);
        for (String path : new String[]{"/api/v5/promotions", "/api/v4/promotions", "/api/v3/promotions", "/api/v2/promotions", "/api/v4/promotionShow"}) {
            server.add("GET", path, false, files::promotions);
        }
        server.add("GET", "/api/v3/carts", false, files::carts);
        server.add("GET", "/api/producer/filteredWords", false, files::filteredWords);
        server.add("GET", "/api/product/threshold", false, files::thresholds);
        server.add("GET", "/api/v2/packets", false, files::bundles);
        server.add("GET", "/api/product/thumbnail", false, files::thumbnails);
        server.add("GET", "/api/getPHContractorPrices/{contractorId}", false, files::phPrices);
        server.add("GET", "/api/getPHContractorCart/{contractorId}", false, files::phCart);
        server.add("GET", "/api/getPHContractorPromotions/{contractorId}", false, files::phPromotions);
        server.add("GET", "/api/v2/getPHContractorPromotions/{contractorId}", false, files::phPromotions);
        server.add("GET", "/api/product/image/{productId}", false, api::productImage);
        server.add("GET", "/api/product/thumbnail/{productId}", false, api::productImage);

        // carts and orders
        server.add("GET", "/api/v2/cart/{contractorId}", false, api::getCart);
        server.add("POST", "/api/v2/cart/{contractorId}", false, api::postCart);
        server.add("POST", "/api/v2/cart/removeEntry/{productId}/{contractorId}", false, api::removeCartEntry);
        server.add("PUT", "/api/v3/cart/{contractorId}", false, api::putCart);
        server.add("POST", "/api/v3/cart/complete/{contractorId}", false, api::sendOrder);
        server.add("POST", "/api/v5/cart/complete/{contractorId}", false, api::sendOrderV2);
        server.add("GET", "/api/v6/cart/complete/status/{uuid}", false, api::orderStatus);
        server.add("GET", "/api/contractor/logisticMin/{contractorId}", false, api::logisticMin);
        server.add("GET", "/api/v4A/orders/{contractorId}", false, api::ordersV4A);
        server.add("GET", "/api/orderDetails/{orderNumber}", false, api::orderDetailsOld);
        server.add("GET", "/api/v3/orderDetails/{orderNumber}", false, api::orderDetailsV3);
        server.add("GET", "/api/v5/Order/Status", false, api::orderStatuses);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Order", false, api::orderList);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Order/{orderId}", false, api::orderDetails);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Order/{orderId}/Positions", false, api::orderPositions);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Order/{orderId}/Invoices", false, api::orderInvoices);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Order/{orderId}/Attributes", false, api::orderAttributes);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Invoice", false, api::invoiceList);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Invoice/{invoiceId}", false, api::invoiceDetails);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Invoice/{invoiceId}/Positions", false, api::invoicePositions);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Invoice/{invoiceId}/Orders", false, api::invoiceOrders);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Invoice/{invoiceId}/Attributes", false, api::invoiceAttributes);

        // balance
        server.add("GET", "/api/balance/{gidNumber}", false, api::balance);
        server.add("GET", "/api/v1/User/BalanceAccess", false, api::balanceAccess);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Balance", false, api::balanceReport);
        server.add("GET", "/api/v5/Contractor/{contractorId}/Balance/Summary", false, api::balanceSummary);

        // brochures
        server.add("GET", "/api/v1/brochure/{brochureId}", false, api::brochureOld);
        server.add("GET", "/api/v2/brochure/{brochureId}/version", false, api::brochureVersion);
        server.add("GET", "/api/v2/brochure/{brochureId}/file", false, api::brochureFile);
        server.add("GET", "/api/v2/brochure/{brochureId}/metadata", false, api::brochureMeta);

        // negotiations
        server.add("GET", "/api/negotiation/v3/getAllNegotiationsForUser", false, api::allNegotiations);
        server.add("GET", "/api/negotiation/v3/getAllNegotiationsForContractor/{contractorId}", false, api::contractorNegotiations);
        server.add("POST", "/api/negotiation/v3/newNegotiations", false, api::newNegotiations);
        server.add("POST", "/api/negotiation/v3/updateNegotiations", false, api::updateNegotiations);
        server.add("POST", "/api/negotiation/v3/negotiationProposition", false, api::negotiationProposition);
        server.add("POST", "/api/negotiation/v3/userNegotiationDecision", false, api::userNegotiationDecision);
        server.add("GET", "/api/v2/negotiations/contractorNegotiations/{contractorId}", false, api::activeNegotiations);
        server.add("GET", "/api/v2/negotiations/getAllNegotiationsForUser", false, api::activeNegotiationsWithContractor);
        server.add("GET", "/api/getPHContractorNegotiations/{contractorId}", false, api::activeNegotiationsWithContractor);
        server.add("POST", "/api/negotiations/sendNegotiations/{contractorId}", false, api::sendNegotiations);
        server.add("POST", "/api/negotiations/periodicNegotiationsCheck/{contractorId}", false, api::periodicNegotiationsCheck);

        // mobile cash
        server.add("GET", "/api/mobileCash/getStatus", false, cash::status);
        server.add("GET", "/api/mobileCash/cashSession", false, cash::currentSession);
        server.add("POST", "/api/mobileCash/cashSession", false, cash::toggleSession);
        server.add("GET", "/api/mobileCash/cashSession/{gidSession}", false, cash::sessionDetails);
        server.add("GET", "/api/mobileCash/archives", false, cash::archives);
        server.add("GET", "/api/mobileCash/revenueHistory", false, cash::revenueHistory);
        server.add("GET", "/api/mobileCash/revenuePaymentMethods", false, cash::paymentMethods);
        server.add("POST", "/api/mobileCash/processPayment", false, cash::processPayment);
        server.add("GET", "/api/mobileCash/contractorList", false, cash::contractorList);
        server.add("GET", "/api/mobileCash/contractor/{contractorId}", false, cash::contractor);
        server.add("GET", "/api/mobileCash/contractor/{contractorId}/contact", false, cash::contact);
        server.add("GET", "/api/mobileCash/contractorDetails/{contractorId}", false, cash::contractorDetails);
        server.add("GET", "/api/mobileCash/paymasterDetails/{contractorId}", false, cash::paymasterDetails);
        server.add("POST", "/api/mobileCash/acceptPayment", false, cash::acceptPayment);
        server.add("POST", "/api/mobileCash/freeDeposit", false, cash::freeDeposit);
        server.add("GET", "/api/mobileCash/cashDocuments/{contractorId}", false, cash::cashDocuments);
        server.add("POST", "/api/mobileCash/resendConfirmation", false, cash::resendConfirmation);
    }
}
