/*
 * Emits, once per subscription, the entries of sourceList whose ids are not already among the
 * fragment's items, keeping the order of sourceList.
 */
package com.lorvavan.chat.module.like;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.model.anchor.AnchorProfile;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UnlikedListSource implements ObservableOnSubscribe<List<AnchorProfile>> {

    public final BaseLikeShipFragment fragment;
    public final List<AnchorProfile> sourceList;

    public UnlikedListSource(BaseLikeShipFragment fragment, List<AnchorProfile> sourceList) {
        this.fragment = fragment;
        this.sourceList = sourceList;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<AnchorProfile>> emitter) throws Exception {
        // Ids go into a set, so each source item is checked in constant time.
        HashSet<String> handledIds = new HashSet<>();
        for (AnchorProfile item : (List<AnchorProfile>) BaseLikeShipFragment.getItemsOf(fragment)) {
            handledIds.add(item.entityId);
        }

        List<AnchorProfile> source = new ArrayList<>();
        for (AnchorProfile item : sourceList) {
            // For example, with fragment items a and b and a sourceList of a, c, b, d, the emitted
            // list is c, d.
            if (handledIds.contains(item.entityId)) {
                continue;
            }
            source.add(item);
        }
        emitter.onNext(source);
    }
}
