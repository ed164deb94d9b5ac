/*
 * Serves as both an RxJava Consumer and a Play Billing ProductDetailsResponseListener, and takes
 * its context from three untyped objects passed at construction. In accept, kind 4 handles a
 * payment-order response and launches the payment app. Kind 5 reports a profile-update result to
 * the caller's callbacks and to analytics. Any other kind stores an attribution result, pushes it
 * to the trackers and schedules or cancels the next attribution request. onProductDetailsResponse
 * ignores kind: it builds billing flow params from the first returned product and launches the
 * billing flow.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;


import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import attribution.AttributionStore;
import billing.BillingManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;
import app.analytics.params.EventParams;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import tracking.TrackerRegistry;
import payment.PaymentLaunchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Shared callback implementation; {@code kind} selects which handler body runs.
 */
public final class ResponseHandler implements ProductDetailsResponseListener, Consumer {

  /**
   * Which method uses kind: accept handles 4 and 5 and treats any other value as attribution. How
   * owner, payload and extra are cast depends on that branch.
   */
  public final int kind;
  /**
   * These three fields are cast only when a callback fires, so a type that does not match the
   * branch fails with ClassCastException at that point, not at construction.
   */
  public final Object owner;
  public final Object payload;
  public final Object extra;

  public ResponseHandler(int kind, Object owner, Object payload, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public void accept(Object t) {
    switch (kind) {
      case 4: {
        IntentPaymentActivity activity = (IntentPaymentActivity) owner;
        Bundle baseBundle = (Bundle) payload;
        String paySource = (String) extra;
        VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse) t;
        // The chained assignment makes paymentBundle and activity.orderExtras the same Bundle, so
        // later writes to orderExtras also change paymentBundle.
        Bundle paymentBundle = activity.orderExtras = PaymentLaunchHelper.createExtras(baseBundle, response, paySource);
        // A null response or any status other than 1 counts as failure: the extras are tagged
        // from=upiPurchase, the failure is logged with baseBundle, and the activity shows its
        // failure UI.
        if (response == null || response.status != 1) {
          paymentBundle.putString("from", "upiPurchase");
          AnalyticsEvents.logPaymentCreateOrderResult("failed", "error response", baseBundle, null);
          activity.showCreateOrderFailed();
          return;
        }
        // orderId goes into baseBundle, not orderExtras, before the success event is logged with
        // that bundle.
        baseBundle.putString("orderId", response.orderId);
        AnalyticsEvents.logPaymentCreateOrderResult("success", null, baseBundle, null);
        Intent intent = PaymentLaunchHelper.buildLaunchIntent(activity.orderExtras, response, paySource);
        // launch_type is written before logPaymentLaunch so the event records the launch path.
        // startType 1 uses startActivity; any other value uses startActivityForResult with
        // request code 11.
        try {
          int launchType = activity.startType;
          if (launchType == 1) {
            activity.orderExtras.putString("launch_type", "startActivity");
          } else {
            activity.orderExtras.putString("launch_type", "startActivityForResult");
          }
          AnalyticsEvents.logPaymentIntentLaunch(activity.orderExtras);
          int typeLaunch = activity.startType;
          if (typeLaunch == 1) {
            activity.startActivity(intent);
          } else {
            activity.startActivityForResult(intent, 11);
          }
        } catch (Exception x) {
          x.printStackTrace();
          activity.orderExtras.putString("from", "startPay");
          String msg = x.getMessage();
          AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "Launch UPI APP Error", activity.orderExtras, msg);
          activity.showResult("failed", "exception", null);
        }
        return;
      }
      case 5: {
        Map map = (Map) owner;
        Function0 cbSuccess = (Function0) payload;
        Function0 cbFailure = (Function0) extra;
        VCProto.UpdateManualPersonalInfoV2Response resp = (VCProto.UpdateManualPersonalInfoV2Response) t;
        // A null response runs the failure callback and then records reason "data is null". Status
        // 1 is success. Any other status is a failure whose reason is the status number, for
        // example status 3 gives reason "3".
        if (resp == null) {
          cbFailure.invoke();
          map.put("result", "Failure");
          map.put("reason", "data is null");
        } else if (resp.status == 1) {
          map.put("result", "Success");
          cbSuccess.invoke();
        } else {
          String statusMsg = String.valueOf(resp.status);
          map.put("reason", statusMsg);
          map.put("result", "Failure");
          cbFailure.invoke();
        }
        // The caller's map is merged into fresh base params, so any keys it already held are sent
        // along with result and reason. The event is sent for all three outcomes.
        EventParams params = AnalyticsEvents.createBaseParams();
        params.putAll(map);
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_improve_profile_result", params);
        return;
      }
      default: {
        AttributionStore store = (AttributionStore) owner;
        String channel = (String) payload;
        String referrer = (String) extra;
        VCProto.GetAttributionResultResponse resp2 = (VCProto.GetAttributionResultResponse) t;
        // A null response or a status of 0 or below counts as failure. The store is told the
        // request failed, and the reason is either "response is null" or the status number, for
        // example -2 gives "-2".
        if (resp2 == null || resp2.status <= 0) {
          store.onRequestFailed();
          String reason;
          if (resp2 == null) {
            reason = "response is null";
          } else {
            reason = String.valueOf(resp2.status);
          }
          AttributionStore.reportResult(channel, false, resp2, reason);
          return;
        }
        // first_open is cleared only after a successful attribution response.
        ConfigPreferences.getInstance().saveBoolean("first_open", false);
        // The stored adjust_attribution_params value is overwritten only when a non-empty referrer
        // was supplied.
        if (!android.text.TextUtils.isEmpty(referrer)) {
          ConfigPreferences.getInstance().saveString("adjust_attribution_params", "");
        }
        // On success, retry state resets to an interval of 10 and a count of 0.
        int count = 10;
        store.retryInterval = count;
        store.retryCount = 0;
        String mediaSource = resp2.mediaSource;
        String campaign = resp2.campaign;
        String adgroup = resp2.adset;
        ConfigPreferences prefs = ConfigPreferences.getInstance();
        prefs.saveString("ad_channel_net_work", mediaSource);
        ConfigPreferences prefs2 = ConfigPreferences.getInstance();
        prefs2.saveString("ad_channel_campaign", campaign);
        ConfigPreferences prefs3 = ConfigPreferences.getInstance();
        prefs3.saveString("ad_channel_ad_group", adgroup);
        AttributionStore.reportResult(channel, true, resp2, null);
        HashMap<String, Object> props = new HashMap<>();
        props.put("media_source", mediaSource);
        props.put("campaign", campaign);
        props.put("adgroup", adgroup);
        String fbInstanceId = ConfigPreferences.getInstance().getString("fb_app_instance_id", "");
        props.put("firebase_instance_id", fbInstanceId);
        if (props.size() >= 1) {
          // These casts require listeners to be a TrackerRegistry and its trackers an ArrayList.
          // Each non-null tracker receives the same four properties.
          TrackerRegistry logger = (TrackerRegistry) AnalyticsEvents.getEventTracker().listeners;
          Iterator iterator = ((ArrayList) logger.trackers).iterator();
          while (iterator.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker) iterator.next();
            if (tracker != null) {
              tracker.setUserProperties(props);
            }
          }
        }
        // A coolDown of exactly -1 stores -1 as next_request and removes every pending callback
        // and message from the store's handler. Any other value stores now-in-seconds plus
        // coolDown and schedules the next request. For example, now 1000000 and coolDown 3600
        // store 1003600. saveLong takes the value before the key.
        long coolDown = resp2.coolDown;
        long limit = -1L;
        if (limit == coolDown) {
          ConfigPreferences.getInstance().saveLong(limit, "next_request");
          Handler handler = store.handler;
          if (handler != null) {
            handler.removeCallbacksAndMessages(null);
          }
        } else {
          long now = System.currentTimeMillis() / 1000;
          ConfigPreferences.getInstance().saveLong(now + coolDown, "next_request");
          store.scheduleNextRequest();
        }
        // The main-info fetch and free-call request run only when account info exists and its jid
        // is non-empty.
        boolean freeCallAvailable = false;
        if (SessionManager.getInstance().getAccountInfo() != null) {
          String jid = SessionManager.getInstance().getAccountInfo().jid;
          if (!android.text.TextUtils.isEmpty(jid)) {
            freeCallAvailable = true;
          }
        }
        if (freeCallAvailable) {
          SessionManager.getInstance().fetchMainInfo(null);
          SessionManager.getInstance().requestFreeCall();
        }
      }
    }
  }

  @Override
  public void onProductDetailsResponse(BillingResult e2, List arrayList) {
    BillingManager dialogItem = (BillingManager) owner;
    List layer = (List) payload;
    Context offerToken = (Context) extra;
    // An empty product list skips the launch and reports code 3 to the manager.
    if (!arrayList.isEmpty()) {
      ProductDetails details = (ProductDetails) arrayList.get(0);
      // Token of the first offer that has no offer id; empty if there is none
      String offerTokenStr = "";
      List offerList = details.getSubscriptionOfferDetails();
      if (offerList != null) {
        Iterator element = offerList.iterator();
        while (element.hasNext()) {
          ProductDetails.SubscriptionOfferDetails d = (ProductDetails.SubscriptionOfferDetails) element.next();
          // TextUtils.isEmpty treats a null offer id and an empty offer id alike.
          if (TextUtils.isEmpty(d.getOfferId())) {
            offerTokenStr = d.getOfferToken();
            break;
          }
        }
      }
      BillingFlowParams.ProductDetailsParams.Builder detail = BillingFlowParams.ProductDetailsParams.newBuilder();
      // Only the first product is used; any further entries in the response are ignored.
      ProductDetails product = (ProductDetails) arrayList.get(0);
      detail.setProductDetails(product);
      detail.setOfferToken(offerTokenStr);
      Object productObj = detail.build();
      // Because the params are appended to the caller's list, the flow launches with every entry
      // that list already held plus this one.
      layer.add(productObj);
      BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
      builder.setProductDetailsParamsList(layer);
      BillingFlowParams obj2 = builder.build();
      Activity act = (Activity) offerToken;
      // The manager receives the response code of the launch attempt.
      BillingResult response = dialogItem.billingClient.launchBillingFlow(act, obj2);
      int result = response.getResponseCode();
      dialogItem.notifyResponseCode(result);
    } else {
      int i2 = 3;
      dialogItem.notifyResponseCode(i2);
    }
  }
}
