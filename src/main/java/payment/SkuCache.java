/*
 * Keeps SKU items grouped by placement value, built from the main info's iabSkus merged with
 * previously cached items, and persists them as JSON under "cache_key_bsi". refreshCache regroups
 * the main-info SKUs, merges each one with the cached item of the same sku, replaces the map
 * contents and notifies the listener, which it casts to its concrete channel class. loadSkuCache
 * reads the persisted JSON back and falls back to a default JSON.
 */
package payment;

import android.text.TextUtils;

import app.payment.channel.GooglePayChannel;
import app.session.SessionManager;
import story.PurchaseSource;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ImageUtils;
import com.lorvavan.chat.utility.ResponseCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public final class SkuCache {
    public final SkuUpdateListener listener;
    public final HashSet<String> pendingSkus;
    /**
     * Maps a placement value to a map from sku string to SkuItem; refreshCache clears and refills
     * this same instance rather than replacing it.
     */
    public final HashMap skuCache;

    public SkuCache(SkuUpdateListener listener) {
        this.pendingSkus = new HashSet<>();
        this.skuCache = new HashMap<>();
        this.listener = listener;
    }

    public static Map loadSkuCache() {
        try {
            String skuJson = null;

            byte[] skuJsonBytes = ResponseCache.getInstance().readBytes("cache_key_bsi");
            // Fewer than three bytes counts as no cache; for example, an empty JSON object "{}" is
            // two bytes and falls back to the default JSON.
            if (skuJsonBytes == null || skuJsonBytes.length <= 2) {
                skuJson = ImageUtils.readDefaultJson(App.instance);
            } else {
                skuJson = new String(skuJsonBytes);
            }

            if (!TextUtils.isEmpty(skuJson) && skuJson.length() > 1) {
                TypeReference<Map<Integer, Map<String, SkuItem>>> typeReference = new TypeReference<Map<Integer, Map<String, SkuItem>>>() {};
                return (Map) JSON.parseObject(skuJson, typeReference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when parsing throws or when the text is empty or one character long.
        return new HashMap<>();
    }

    public static HashMap flattenSkus() {
        HashMap hashMap = new HashMap();
        HashMap iabSkusByPlacementGroup = groupIabSkusByPlacement();
        if (!iabSkusByPlacementGroup.isEmpty()) {
            // The placement maps are merged into one sku-to-IabSku map, and a sku present under
            // several placements keeps whichever value HashMap iteration puts last.
            for (Map value : (Collection<Map>) iabSkusByPlacementGroup.values()) {
                hashMap.putAll(value);
            }
        }
        return hashMap;
    }

    public static HashMap groupIabSkusByPlacement() {
        HashMap skusByPlacement = new HashMap();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo == null) {
            return skusByPlacement;
        }
        VCProto.IabSku[] iabSkuArr = mainInfo.iabSkus;
        if (iabSkuArr == null || iabSkuArr.length <= 0) {
            return skusByPlacement;
        }
        int length = iabSkuArr.length;
        for (int i = 0; i < length; i++) {
            VCProto.IabSku iabSku = iabSkuArr[i];
            // SKUs whose placement PurchaseSource.fromValue maps to null are dropped, and within
            // one placement a repeated sku keeps the later array entry.
            PurchaseSource placement = PurchaseSource.fromValue(iabSku.placement);
            if (placement != null) {
                Map placementSkus = (Map) skusByPlacement.get(placement);
                if (placementSkus == null) {
                    placementSkus = new HashMap();
                }
                placementSkus.put(iabSku.sku, iabSku);
                skusByPlacement.put(placement, placementSkus);
            }
        }
        return skusByPlacement;
    }

    public final HashMap mergeCachedSkus() {
        HashMap hashMap = new HashMap();
        for (Map value : (Collection<Map>) this.skuCache.values()) {
            hashMap.putAll(value);
        }
        return hashMap;
    }

    public final void refreshCache() {
        HashMap fetchedSkus = groupIabSkusByPlacement();
        // With no SKUs in the main info, the cache is left as it is, the listener still receives
        // it and nothing is written.
        if (fetchedSkus.isEmpty()) {
            if (this.listener != null) {
                ((GooglePayChannel) this.listener).onSkuCacheUpdated(this.skuCache);
            }
            return;
        }
        HashMap cachedSkus = mergeCachedSkus();
        HashMap refreshedCache = new HashMap();
        for (PurchaseSource purchaseSource : (Set<PurchaseSource>) fetchedSkus.keySet()) {
            HashMap placementItems = new HashMap();
            for (VCProto.IabSku iabSku : (Collection<VCProto.IabSku>) ((Map) fetchedSkus.get(purchaseSource)).values()) {
                // mergeCachedSku receives null when the sku was not cached before.
                placementItems.put(iabSku.sku, SkuItem.parse(iabSku).mergeCachedSku((SkuItem) cachedSkus.get(iabSku.sku)));
            }
            refreshedCache.put(purchaseSource.getValue(), placementItems);
        }
        this.skuCache.clear();
        this.skuCache.putAll(refreshedCache);
        if (this.listener != null) {
            ((GooglePayChannel) this.listener).onSkuCacheUpdated(this.skuCache);
        }
        // The listener is notified before the cache is written, and the bytes use the platform
        // default charset, the same one loadSkuCache decodes with.
        ResponseCache.getInstance().writeBytes("cache_key_bsi", JSON.toJSON(this.skuCache).toString().getBytes());
    }
}
