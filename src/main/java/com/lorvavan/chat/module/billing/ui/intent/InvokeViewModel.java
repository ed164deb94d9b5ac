/*
 * Turns the shared channel list into the rows ChannelPickerDialog shows, and remembers which one
 * starts selected.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import androidx.lifecycle.ViewModel;

import app.payment.channel.BasePaymentChannel;

import java.util.ArrayList;
import java.util.List;

public final class InvokeViewModel extends ViewModel {

    public List<BasePaymentChannel> channels;

    public ArrayList items;
    public ChannelDisplayItem selected;

    public final List<ChannelDisplayItem> getItems() {
        // Built once and then cached. Channels without a display item are skipped, and the first
        // kept row is forced selected. As a result, selected is always the first row, or null when
        // no channel has a display item.
        if (items == null) {
            items = new ArrayList<>();
            if (channels != null)
                for (BasePaymentChannel channel : channels) {
                    if (channel.displayItem == null) continue;
                    if (items.isEmpty()) channel.displayItem.selected = true;
                    items.add(channel.displayItem);
                }
            for (Object item : items) {
                if (((ChannelDisplayItem) item).selected) {
                    selected = (ChannelDisplayItem) item;
                    break;
                }
            }
        }
        return items;
    }
}
