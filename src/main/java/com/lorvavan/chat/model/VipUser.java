package com.lorvavan.chat.model;

import co.weldania.core.dao.User;

/**
 * A followed user with whether that user is a VIP.
 */
public class VipUser {
    public final User user;
    public final boolean vip;

    public VipUser(User user, boolean vip) {
        this.user = user;
        this.vip = vip;
    }
}
