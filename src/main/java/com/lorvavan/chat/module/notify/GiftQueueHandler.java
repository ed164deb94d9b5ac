/*
 * Holds the pending TrumpetGift queue for a TrumpetQueueView and, on each message, passes the gift
 * at the head of the queue to the view's setGift. The view is held only weakly, so the handler
 * does not keep it alive.
 */
package com.lorvavan.chat.module.notify;

import android.os.Handler;
import android.os.Message;

import gifts.TrumpetGift;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class GiftQueueHandler extends Handler {

    public final WeakReference<TrumpetQueueView> viewRef;
    public final LinkedList queue;

    public GiftQueueHandler(TrumpetQueueView view) {
        super();
        viewRef = new WeakReference<>(view);
        queue = new LinkedList();
    }

    @Override
    public final void handleMessage(Message msg) {
        TrumpetQueueView view = viewRef.get();
        if (view != null) {
            // peek leaves the gift in place: the view polls it once the gift has finished showing
            // or has failed to show.
            TrumpetGift gift = (TrumpetGift) queue.peek();
            if (gift != null) {
                view.setGift(gift);
            }
        }
    }
}
