/*
 * Stands for the app's back end for its store and attribution calls: the store part of main_info
 * (the server's own catalogue of coin and VIP SKUs, third-party payment switched on),
 * payment_channels_v2 (the payment channels the store offers and the coins each gives for a SKU of
 * the catalogue), iab_verify (a Play purchase checked with the Play Store stand-in
 * stubs.play.PlayStore, which holds none: status 0; a purchase it holds credits its coins or VIP
 * once), attribution_info (the campaign, uuid and source the app reports, kept per account)
 * and get_attribution (what is kept for the account of the asking device). Nothing is sold here:
 * the Play Billing stand-in answers unpaid and the server confirms no purchase.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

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
    /** the VIP subscription SKUs: product id -> months */
    private final Map<String, Integer> vipSkus = new LinkedHashMap<>();
    /** the purchase tokens already credited */
    private final Set<String> verifiedTokens = ConcurrentHashMap.newKeySet();
    /** jids of the accounts that bought something, and of those that are VIP */
    private final Set<String> paidJids = ConcurrentHashMap.newKeySet();
    private final Set<String> vipJids = ConcurrentHashMap.newKeySet();

    PaymentEndpoints(StandInServer server) {
        this.server = server;
        coinSkus.put("coins_100", 100);
        coinSkus.put("coins_550", 550);
        coinSkus.put("coins_1200", 1200);
        coinSkus.put("coins_2500", 2500);
        vipSkus.put("vip_1_month", 1);
        vipSkus.put("vip_3_months", 3);
    }

    /** the store part of main_info: the catalogue's SKUs (coins in the store, VIP in the sheet), third-party channels on */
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
        response.iabSkus = skus.toArray(new VCProto.IabSku[0]);
        response.thirdPartyPayment = true;
        response.tpSubscribeEnable = true;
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
        boolean known = coinSkus.containsKey(request.sku) || vipSkus.containsKey(request.sku);
        if (account == null || !known || !PlayStore.current.isPurchased(request.sku, request.purchaseToken)) {
            response.status = 0;
            return response;
        }
        if (verifiedTokens.add(request.purchaseToken)) {
            synchronized (account) {
                account.gems += coinSkus.getOrDefault(request.sku, 0);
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
        channels.add(channel("GOOGLEPAY", "play_billing"));
        if (request.isSupportUpiSchema) {
            VCProto.PaymentChannel upi = channel("INTENT", "upi");
            upi.displayMode = 1;
            upi.intentConfig = new VCProto.IntentConfig();
            upi.intentConfig.uRI = "upi://pay";
            upi.intentConfig.pendingTimeOut = UPI_PENDING_TIME_OUT;
            channels.add(upi);
        }
        channels.add(channel("WEBVIEW", "web_pay"));
        channels.add(channel("BROWSER", "browser_pay"));
        response.channels = channels.toArray(new VCProto.PaymentChannel[0]);
        response.status = 1;
        return response;
    }

    /** a channel selling every SKU of the catalogue (coins for their coins) */
    private VCProto.PaymentChannel channel(String type, String name) {
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.channelType = type;
        channel.channelName = name;
        VCProto.PayInfo[] payInfos = new VCProto.PayInfo[coinSkus.size() + vipSkus.size()];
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
