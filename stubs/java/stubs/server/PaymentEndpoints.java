/*
 * Stands for the app's back end for its store and attribution calls: payment_channels_v2 (the
 * payment channels the coin store offers and the coins each gives for a SKU of the server's own
 * catalogue), attribution_info (the campaign, uuid and source the app reports, kept per account)
 * and get_attribution (what is kept for the account of the asking device). Nothing is sold here:
 * the Play Billing stand-in answers unpaid and the server confirms no purchase.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    PaymentEndpoints(StandInServer server) {
        this.server = server;
        coinSkus.put("coins_100", 100);
        coinSkus.put("coins_550", 550);
        coinSkus.put("coins_1200", 1200);
        coinSkus.put("coins_2500", 2500);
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
        VCProto.PaymentChannel billing = channel("GOOGLEPAY", "play_billing");
        if (request.isSupportUpiSchema) {
            VCProto.PaymentChannel upi = channel("INTENT", "upi");
            upi.displayMode = 1;
            upi.intentConfig = new VCProto.IntentConfig();
            upi.intentConfig.uRI = "upi://pay";
            upi.intentConfig.pendingTimeOut = UPI_PENDING_TIME_OUT;
            response.channels = new VCProto.PaymentChannel[]{billing, upi};
        } else {
            response.channels = new VCProto.PaymentChannel[]{billing};
        }
        response.status = 1;
        return response;
    }

    /** a channel selling every coin SKU of the catalogue for its coins */
    private VCProto.PaymentChannel channel(String type, String name) {
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.channelType = type;
        channel.channelName = name;
        VCProto.PayInfo[] payInfos = new VCProto.PayInfo[coinSkus.size()];
        int i = 0;
        for (Map.Entry<String, Integer> sku : coinSkus.entrySet()) {
            payInfos[i] = new VCProto.PayInfo();
            payInfos[i].sku = sku.getKey();
            payInfos[i].counts = sku.getValue();
            i++;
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
