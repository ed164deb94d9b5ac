package com.lorvavan.chat.module.live;

/** A preloaded cloud anchor: its id and jid. */
public final class CloudAnchor {
    public long id;
    public String jid;
}
