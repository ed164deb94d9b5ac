/*
 * Stands for the app's back end for its store and attribution calls: the store part of main_info
 * (the server's own catalogue of coin and VIP SKUs and the first-recharge offer, third-party
 * payment and manual recharge through the pay-help service switched on), reward (the offer's count-down for an account that never paid),
 * payment_channels_v2 (the payment channels the store offers and the coins each gives for a SKU of
 * the catalogue), iab_verify (a Play purchase checked with the Play Store stand-in
 * stubs.play.PlayStore, which holds none: status 0; a purchase it holds credits its coins or VIP
 * once), create_order (an order of a catalogue SKU for a third-party channel, with the plain
 * payment page this server serves for it under /pay/order/, which takes no payment), confirm (the
 * order's state: never paid), payment_history_token and the history page under /pay/history
 * (the account's orders in words, each with a link to the help chat through the page's bridge), payment_report (the app's payment events, kept per account),
 * attribution_info (the campaign, uuid and source the app reports, kept per account)
 * and get_attribution (what is kept for the account of the asking device). Nothing is sold here:
 * the Play Billing stand-in answers unpaid and the server confirms no purchase.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.play.PlayStore;

final class PaymentEndpoints {

    /** seconds until the app asks for its attribution again (get_attribution's coolDown) */
    static final long ATTRIBUTION_COOL_DOWN = 3600;
    /** seconds the app waits for the answer of a UPI app */
    static final int UPI_PENDING_TIME_OUT = 30;

    /** what attribution_info reported last for an account */
    private static final class Attribution {
        final String campaign;
        final String uuid;
        final String source;

        Attribution(String campaign, String uuid, String source) {
            this.campaign = campaign;
            this.uuid = uuid;
            this.source = source;
        }
    }

    private final StandInServer server;
    /** the store's coin SKUs: product id -> coins, in the order the store lists them */
    private final Map<String, Integer> coinSkus = new LinkedHashMap<>();
    /** account jid -> its attribution */
    private final Map<String, Attribution> attributions = new ConcurrentHashMap<>();
    /** device (android id) -> jid of the account last signed in on it */
    private final Map<String, String> jidByDevice = new ConcurrentHashMap<>();
    /** seconds the first-recharge offer lasts */
    static final int OFFER_COUNT_DOWN = 24 * 3600;
    /** the first-recharge offer's SKU and its coins */
    static final String OFFER_SKU = "coins_first_600";
    static final int OFFER_COINS = 600;
    /** the VIP subscription SKUs: product id -> months */
    private final Map<String, Integer> vipSkus = new LinkedHashMap<>();
    /** the purchase tokens already credited */
    private final Set<String> verifiedTokens = ConcurrentHashMap.newKeySet();
    /** jids of the accounts that bought something, and of those that are VIP */
    private final Set<String> paidJids = ConcurrentHashMap.newKeySet();
    private final Set<String> vipJids = ConcurrentHashMap.newKeySet();
    /** SKU -> its price in USD */
    private final Map<String, Double> prices = new ConcurrentHashMap<>();
    /** order id -> order, in the order made */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    /** history token -> jid */
    private final Map<String, String> historyTokens = new ConcurrentHashMap<>();
    /** jid -> the payment events the app reported ("eventType result_code sku") */
    final Map<String, List<String>> reports = new ConcurrentHashMap<>();

    /** an order of a third-party channel; nothing here pays it, so it stays unpaid */
    static final class Order {
        final String id;
        final String jid;
        final String sku;
        final String channelType;
        final String channelName;
        final int coins;
        final double price;
        final long created = System.currentTimeMillis();
        final String status = "PENDING";

        Order(String id, String jid, String sku, String channelType, String channelName, int coins, double price) {
            this.id = id;
            this.jid = jid;
            this.sku = sku;
            this.channelType = channelType;
            this.channelName = channelName;
            this.coins = coins;
            this.price = price;
        }
    }

    PaymentEndpoints(StandInServer server) {
        this.server = server;
        coinSkus.put("coins_100", 100);
        coinSkus.put("coins_550", 550);
        coinSkus.put("coins_1200", 1200);
        coinSkus.put("coins_2500", 2500);
        vipSkus.put("vip_1_month", 1);
        vipSkus.put("vip_3_months", 3);
        // each SKU at the price the Play Store lists it for
        List<String> skus = new ArrayList<>(coinSkus.keySet());
        skus.addAll(vipSkus.keySet());
        skus.add(OFFER_SKU);
        for (String sku : skus) {
            prices.put(sku, PlayStore.usdPrice(sku));
        }
    }

    /** the first-recharge offer's count-down: running for an account that never paid */
    VCProto.RewardResponse reward(VCProto.RewardRequest request) {
        VCProto.RewardResponse response = new VCProto.RewardResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        response.status = account != null && !paidJids.contains(account.jid) ? 1 : 0;
        response.countDown = response.status == 1 ? OFFER_COUNT_DOWN : 0;
        return response;
    }

    /**
     * An order of a catalogue SKU for a third-party channel; its payment page is this server's
     * /pay/order/ID (a web view or browser opens it; a UPI app is handed the order id).
     */
    VCProto.PaymentOrderResponse createOrder(VCProto.PaymentOrderRequest request) {
        VCProto.PaymentOrderResponse response = new VCProto.PaymentOrderResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        boolean channel = request.channelType.equals("INTENT") || request.channelType.equals("WEBVIEW") || request.channelType.equals("BROWSER");
        if (account == null || !prices.containsKey(request.sku) || !channel) {
            response.status = 0;
            return response;
        }
        Order order = new Order("o" + nextOrder.getAndIncrement(), account.jid, request.sku, request.channelType,
                request.channelName, OFFER_SKU.equals(request.sku) ? OFFER_COINS : coinSkus.getOrDefault(request.sku, 0), prices.get(request.sku));
        synchronized (orders) {
            orders.put(order.id, order);
        }
        VCProto.PaymentOrder paymentOrder = new VCProto.PaymentOrder();
        paymentOrder.orderId = order.id;
        paymentOrder.productId = order.sku;
        paymentOrder.appSkuId = order.sku;
        paymentOrder.coin = order.coins;
        paymentOrder.currency = "USD";
        paymentOrder.price = order.price;
        paymentOrder.usdPrice = order.price;
        paymentOrder.localPrice = order.price;
        paymentOrder.provider = order.channelName;
        paymentOrder.paymentChannelName = order.channelName;
        response.status = 1;
        response.orderId = order.id;
        response.paymentOrder = paymentOrder;
        response.payUrl = server.origin() + "/pay/order/" + order.id;
        return response;
    }

    /** the state of one of the account's orders: found (status 1), never paid */
    VCProto.PaymentVerifyResponse confirm(VCProto.PaymentVerifyRequest request) {
        VCProto.PaymentVerifyResponse response = new VCProto.PaymentVerifyResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        Order order;
        synchronized (orders) {
            order = orders.get(request.orderId);
        }
        if (account == null || order == null || !order.jid.equals(account.jid)) {
            response.status = 0;
            return response;
        }
        response.status = 1;
        response.payStatus = order.status;
        response.orderDetail = new VCProto.OrderDetail();
        response.orderDetail.orderId = order.id;
        response.orderDetail.amount = String.format(Locale.US, "%.2f", order.price);
        response.orderDetail.currency = "USD";
        response.orderDetail.payTime = order.created;
        response.orderDetail.userId = account.jid.substring(0, account.jid.indexOf('@'));
        response.accountInfo = server.accountInfo(account);
        return response;
    }

    /** a token that opens the account's history page */
    VCProto.PaymentHistoryTokenResponse historyToken(VCProto.PaymentHistoryTokenRequest request) {
        VCProto.PaymentHistoryTokenResponse response = new VCProto.PaymentHistoryTokenResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        response.token = UUID.randomUUID().toString();
        historyTokens.put(response.token, account.jid);
        response.status = 1;
        return response;
    }

    /** keeps a payment event the app reports for the account */
    VCProto.PaymentReportResponse report(VCProto.PaymentReportRequest request) {
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account != null) {
            reports.computeIfAbsent(account.jid, jid -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add(request.eventType + " " + request.resultCode + " " + request.sku);
        }
        return new VCProto.PaymentReportResponse();
    }

    /**
     * The pages: GET /pay/order/ID (the order's payment page: what it sells, and that this page
     * takes no payment) and GET /pay/history?token=T (the account's orders: item, amount, state, and
     * a link that opens the order's help chat through the page's bridge, jsInteractive.jumpToHelp).
     */
    void handlePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>");
        int code = 200;
        if (path.startsWith("/pay/order/")) {
            Order order;
            synchronized (orders) {
                order = orders.get(path.substring("/pay/order/".length()));
            }
            if (order == null) {
                code = 404;
                html.append("<p>No such order.</p>");
            } else {
                html.append("<h1>Order ").append(order.id).append("</h1><p>").append(order.sku)
                        .append(String.format(Locale.US, " &mdash; USD %.2f", order.price))
                        .append("</p><p>This payment page takes no payment: the order stays unpaid.</p>");
            }
        } else if (path.equals("/pay/history")) {
            String token = query == null || !query.startsWith("token=") ? null
                    : URLDecoder.decode(query.substring("token=".length()), "UTF-8");
            String jid = token == null ? null : historyTokens.get(token);
            if (jid == null) {
                code = 403;
                html.append("<p>Not signed in.</p>");
            } else {
                html.append("<h1>Payment history</h1><ul>");
                int count = 0;
                synchronized (orders) {
                    for (Order order : orders.values()) {
                        if (order.jid.equals(jid)) {
                            html.append("<li>").append(order.coins > 0 ? order.coins + " coins"
                                    : "VIP for " + vipSkus.get(order.sku) + (vipSkus.get(order.sku) > 1 ? " months" : " month"))
                                    .append(String.format(Locale.US, " &mdash; USD %.2f &mdash; ", order.price))
                                    .append("PENDING".equals(order.status) ? "not paid" : order.status.toLowerCase(Locale.US))
                                    .append(" <a href=\"javascript:jsInteractive.jumpToHelp('").append(order.id)
                                    .append("', '{}')\">Help with this order</a></li>");
                            count++;
                        }
                    }
                }
                html.append("</ul>").append(count == 0 ? "<p>No payments yet.</p>" : "");
            }
        } else {
            code = 404;
        }
        byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /**
     * the store part of main_info: the catalogue's SKUs (coins in the store, VIP in the sheet),
     * third-party channels and manual recharge on
     */
    void mainInfo(VCProto.MainInfoResponse response, StandInServer.Account account) {
        List<VCProto.IabSku> skus = new ArrayList<>();
        int priority = 0;
        for (Map.Entry<String, Integer> sku : coinSkus.entrySet()) {
            VCProto.IabSku iabSku = iabSku(1, sku.getKey(), ++priority);
            iabSku.counts = sku.getValue();
            skus.add(iabSku);
        }
        for (Map.Entry<String, Integer> sku : vipSkus.entrySet()) {
            VCProto.IabSku iabSku = iabSku(2, sku.getKey(), ++priority);
            iabSku.months = sku.getValue();
            skus.add(iabSku);
        }
        VCProto.IabSku offer = iabSku(3, OFFER_SKU, ++priority);
        offer.counts = OFFER_COINS;
        skus.add(offer);
        response.iabSkus = skus.toArray(new VCProto.IabSku[0]);
        response.thirdPartyPayment = true;
        // the schema the app looks for UPI apps with; where it finds one, the channels offer UPI
        if (response.commonConfig == null) {
            response.commonConfig = new VCProto.CommonConfig();
        }
        response.commonConfig.upiIntentSchema = new VCProto.UpiIntentSchema();
        response.commonConfig.upiIntentSchema.upiIntentSchema = "upi://pay";
        response.paymentHistoryUrl = server.origin() + "/pay/history";
        response.tpSubscribeEnable = true;
        // manual recharge through the pay-help service: its row on the Messages tab
        response.manualRechargeEnable = true;
    }

    private static VCProto.IabSku iabSku(int placement, String sku, int priority) {
        VCProto.IabSku iabSku = new VCProto.IabSku();
        iabSku.placement = placement;
        iabSku.sku = sku;
        iabSku.priority = priority;
        iabSku.active = true;
        return iabSku;
    }

    /** the account's balance and state: what its verified purchases gave */
    VCProto.UserAccount userAccount(StandInServer.Account account) {
        VCProto.UserAccount userAccount = new VCProto.UserAccount();
        userAccount.gemsBalance = account.gems;
        userAccount.isVip = vipJids.contains(account.jid);
        userAccount.paid = paidJids.contains(account.jid);
        return userAccount;
    }

    /**
     * A Play purchase: credited once where the Play Store holds it for the asked SKU of the
     * catalogue (status 1 with the account then), else status 0.
     */
    VCProto.IABVerifyResponse iabVerify(VCProto.IABVerifyRequest request) {
        VCProto.IABVerifyResponse response = new VCProto.IABVerifyResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        boolean known = prices.containsKey(request.sku);
        if (account == null || !known || !PlayStore.current.isPurchased(request.sku, request.purchaseToken)) {
            response.status = 0;
            return response;
        }
        if (verifiedTokens.add(request.purchaseToken)) {
            synchronized (account) {
                account.gems += OFFER_SKU.equals(request.sku) ? OFFER_COINS : coinSkus.getOrDefault(request.sku, 0);
            }
            paidJids.add(account.jid);
            if (vipSkus.containsKey(request.sku)) {
                vipJids.add(account.jid);
            }
        }
        response.status = 1;
        response.accountInfo = server.accountInfo(account);
        return response;
    }

    /**
     * The store pays through Play Billing; where the app found a UPI app for the payment schema it
     * also offers the UPI intent, and then the app lets the user pick (displayMode 1).
     */
    VCProto.PaymentChannelsV2Response paymentChannels(VCProto.PaymentChannelsV2Request request) {
        VCProto.PaymentChannelsV2Response response = new VCProto.PaymentChannelsV2Response();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        seen(request.deviceInfo, account);
        List<VCProto.PaymentChannel> channels = new ArrayList<>();
        channels.add(channel("GOOGLEPAY", "play_billing", "Google Play"));
        if (request.isSupportUpiSchema) {
            VCProto.PaymentChannel upi = channel("INTENT", "upi", "UPI");
            upi.displayMode = 1;
            upi.intentConfig = new VCProto.IntentConfig();
            upi.intentConfig.uRI = "upi://pay";
            upi.intentConfig.pendingTimeOut = UPI_PENDING_TIME_OUT;
            channels.add(upi);
        }
        channels.add(channel("WEBVIEW", "web_pay", "Card (web page)"));
        channels.add(channel("BROWSER", "browser_pay", "Card (browser)"));
        response.channels = channels.toArray(new VCProto.PaymentChannel[0]);
        response.status = 1;
        return response;
    }

    /** a channel selling every SKU of the catalogue (coins for their coins) */
    private VCProto.PaymentChannel channel(String type, String name, String description) {
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.channelType = type;
        channel.channelName = name;
        channel.description = description;
        VCProto.PayInfo[] payInfos = new VCProto.PayInfo[coinSkus.size() + vipSkus.size() + 1];
        int i = 0;
        for (Map.Entry<String, Integer> sku : coinSkus.entrySet()) {
            payInfos[i] = new VCProto.PayInfo();
            payInfos[i].sku = sku.getKey();
            payInfos[i].counts = sku.getValue();
            i++;
        }
        for (String sku : vipSkus.keySet()) {
            payInfos[i] = new VCProto.PayInfo();
            payInfos[i++].sku = sku;
        }
        payInfos[i] = new VCProto.PayInfo();
        payInfos[i].sku = OFFER_SKU;
        payInfos[i].counts = OFFER_COINS;
        channel.payInfos = payInfos;
        return channel;
    }

    /** keeps the reported campaign (sent as anchorJid), uuid (root) and source for the account */
    VCProto.AttributionResponse attribution(VCProto.AttributionRequest request) {
        VCProto.AttributionResponse response = new VCProto.AttributionResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        seen(request.deviceInfo, account);
        attributions.put(account.jid, new Attribution(request.anchorJid, request.root, request.source));
        response.status = 1;
        return response;
    }

    /**
     * The request names no user, only the device: the answer is the attribution kept for the
     * account last seen on it, empty where none is kept.
     */
    VCProto.GetAttributionResultResponse getAttribution(VCProto.GetAttributionResultRequest request) {
        VCProto.GetAttributionResultResponse response = new VCProto.GetAttributionResultResponse();
        String jid = request.deviceInfo == null || request.deviceInfo.androidId.isEmpty() ? null
                : jidByDevice.get(request.deviceInfo.androidId);
        Attribution attribution = jid == null ? null : attributions.get(jid);
        if (attribution != null) {
            response.campaign = attribution.campaign;
            response.adset = attribution.uuid;
            response.mediaSource = attribution.source;
        }
        response.coolDown = ATTRIBUTION_COOL_DOWN;
        response.status = 1;
        return response;
    }

    private void seen(VCProto.DeviceInfo device, StandInServer.Account account) {
        if (device != null && !device.androidId.isEmpty()) {
            jidByDevice.put(device.androidId, account.jid);
        }
    }
}
