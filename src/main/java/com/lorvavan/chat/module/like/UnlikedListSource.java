package com.lorvavan.chat.module.like;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import chat.anchor.AnchorItem;
import zh.p_2;
import zh.q_2;

/**
 * Emits sourceList minus items whose jid is already shown, keeping source order. Example: shown
 * {a, b}, source [b, c, a, d] gives [c, d].
 */
public final class UnlikedListSource implements q_2<List<AnchorItem>> {

    public final BaseLikeShipFragment fragment;
    public final List<AnchorItem> sourceList;

    public UnlikedListSource(BaseLikeShipFragment fragment, List<AnchorItem> sourceList) {
        this.fragment = fragment;
        this.sourceList = sourceList;
    }

    @Override
    public final void subscribe(p_2<List<AnchorItem>> emitter) throws Exception {
        // Only jids already in the fragment's current list are collected; duplicates within
        // sourceList are kept.
        HashSet<String> handledIds = new HashSet<>();
        for (AnchorItem item : (List<AnchorItem>) BaseLikeShipFragment.getCurrentList(fragment)) {
            handledIds.add(item.jid);
        }

        List<AnchorItem> source = new ArrayList<>();
        for (AnchorItem item : sourceList) {
            if (handledIds.contains(item.jid)) {
                continue;
            }
            source.add(item);
        }
        ((ni.d_2.a_2) emitter).c(source);
    }
}
