/*
 * RxJava source that emits the local likes not already shown in the fragment, matching by entity
 * id and keeping the local order.
 */
package com.lorvavan.chat.module.like;

import app.model.anchor.AnchorProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class NewLikeFilter implements ObservableOnSubscribe<List<AnchorProfile>> {

    public final BaseLikeShipFragment fragment;
    public final List<AnchorProfile> localLikes;

    public NewLikeFilter(BaseLikeShipFragment fragment, ArrayList<AnchorProfile> localLikes) {
        this.fragment = fragment;
        this.localLikes = localLikes;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<AnchorProfile>> emitter) throws Exception {
        // A set keeps each lookup constant time. Example: shown ids {a, b} and local likes [b, c]
        // emit [c]; duplicates within the local list both pass.
        HashSet<String> existIds = new HashSet<>();
        for (AnchorProfile profile : (List<AnchorProfile>) BaseLikeShipFragment.getItemsOf(fragment)) {
            existIds.add(profile.entityId);
        }
        List<AnchorProfile> newItems = new ArrayList<>();
        for (AnchorProfile localLike : localLikes) {
            if (!existIds.contains(localLike.entityId)) {
                newItems.add(localLike);
            }
        }
        emitter.onNext(newItems);
    }
}
