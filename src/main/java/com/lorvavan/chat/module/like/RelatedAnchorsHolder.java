/*
 * Bundles a related-anchors response with a raw anchor list that starts empty.
 */
package com.lorvavan.chat.module.like;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class RelatedAnchorsHolder {

    public VCProto.RelatedAnchorsResponse relatedAnchors;
    public ArrayList anchorList = new ArrayList<>();
}
