/*
 * Carries a list of VipUser entries together with a last int and a hasMore flag, set either field
 * by field or all at once through the three-argument constructor.
 */
package com.lorvavan.chat.model;

import java.util.List;

public class FollowListInfo {

    private int last;
    private boolean hasMore;
    private List<VipUser> list;

    /**
     * Leaves list null, last 0 and hasMore false until the setters run.
     */
    public FollowListInfo() {
    }

    public int getLast() {
        return last;
    }

    public List<VipUser> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setList(List<VipUser> list) {
        this.list = list;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getList.
     */
    public FollowListInfo(int last, boolean hasMore, List<VipUser> list) {
        this.last = last;
        this.hasMore = hasMore;
        this.list = list;
    }


}
