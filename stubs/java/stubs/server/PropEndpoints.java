/*
 * Stands for the app's back end for its emoji props: the emoji categories main_info gives
 * (materialCategories of type 1, the call's emoji panel; a category with a price is locked until
 * bought) and vpb_deal (action 1: buys a locked category, its price taken from the account's coins;
 * an account without enough coins is refused; a category once bought stays the account's, listed in
 * its account's purchasedEmojis). The server offers its emojis only once set (offerEmojis, or
 * -Dstub.emojis=true at start): the chat's sticker panel also takes its emoji categories from
 * main_info when there are any, and keeps the app's own sticker pack until then.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PropEndpoints {
    /** vpb_deal's action buying a locked emoji category */
    static final int UNLOCK = 1;

    private final StandInServer server;
    /** account jid -> the emoji categories it bought */
    private final Map<String, Set<Integer>> bought = new ConcurrentHashMap<>();
    private volatile boolean emojisOffered = Boolean.getBoolean("stub.emojis");

    PropEndpoints(StandInServer server) {
        this.server = server;
    }

    /** main_info gives the server's emoji categories from now on */
    public void offerEmojis() {
        emojisOffered = true;
    }

    /** the server's emoji categories: id, name, price in coins (0: free), emojis */
    private VCProto.MaterialCategory[] emojis() {
        return new VCProto.MaterialCategory[]{
                category(101, "smiles", 0, "smile", "wink"),
                category(102, "hearts", 100, "heart", "kiss"),
        };
    }

    private VCProto.MaterialCategory category(int id, String name, int price, String... emojis) {
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        category.categoryId = id;
        category.categoryName = name;
        category.categoryType = 1;
        category.price = price;
        category.categoryIcon = server.download.fileUrl("bunny_ears.png");
        category.materials = new VCProto.Material[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            VCProto.Material material = new VCProto.Material();
            material.id = emojis[i];
            material.name = emojis[i];
            material.priority = i + 1;
            material.thumbUrl = server.download.fileUrl("bunny_ears.png");
            category.materials[i] = material;
        }
        return category;
    }

    /** main_info's categories: the others' and, once offered, the emojis */
    VCProto.MaterialCategory[] withEmojis(VCProto.MaterialCategory[] others) {
        if (!emojisOffered) {
            return others;
        }
        VCProto.MaterialCategory[] emojis = emojis();
        VCProto.MaterialCategory[] all = java.util.Arrays.copyOf(others, others.length + emojis.length);
        System.arraycopy(emojis, 0, all, others.length, emojis.length);
        return all;
    }

    /** the emoji categories the account bought */
    int[] purchased(StandInServer.Account account) {
        return bought.getOrDefault(account.jid, Set.of()).stream().mapToInt(Integer::intValue).toArray();
    }

    /** vpb_deal: status 1 once the account owns the category, 0 when it can't buy it */
    VCProto.VPBDealResponse deal(VCProto.VPBDealRequest request) {
        VCProto.VPBDealResponse response = new VCProto.VPBDealResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        VCProto.MaterialCategory category = null;
        for (VCProto.MaterialCategory c : emojis()) {
            category = String.valueOf(c.categoryId).equals(request.id) ? c : category;
        }
        if (account == null || request.action != UNLOCK || category == null) {
            response.status = 0;
            return response;
        }
        Set<Integer> owned = bought.computeIfAbsent(account.jid, jid -> ConcurrentHashMap.newKeySet());
        synchronized (account) {
            if (!owned.contains(category.categoryId)) {
                if (account.gems < category.price) {
                    response.status = 0;
                    return response;
                }
                account.gems -= category.price;
                owned.add(category.categoryId);
            }
        }
        response.status = 1;
        response.accountInfo = server.accountInfo(account);
        return response;
    }
}
