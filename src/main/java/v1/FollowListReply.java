package v1;

import java.util.List;

/**
 * One page of a follow list (who the user follows, or who follows the user): the position to ask
 * the next page from, whether more follow, and the entries.
 */
public class FollowListReply {
    public int since;
    public boolean hasMore;
    public List<Item> items;

    public FollowListReply(int since, boolean hasMore, List<Item> items) {
        this.since = since;
        this.hasMore = hasMore;
        this.items = items;
    }

    /** One followed or following user: the jid and whether the user is a VIP. */
    public static class Item {
        public final String jid;
        public final boolean vip;

        public Item(String jid, boolean vip) {
            this.jid = jid;
            this.vip = vip;
        }
    }
}
