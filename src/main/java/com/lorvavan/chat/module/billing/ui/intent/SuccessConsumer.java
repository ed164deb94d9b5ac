/*
 * Success handler for ChannelPickerDialog's off-main-thread refresh; the emitted string is unused
 * and each emission calls refreshChannels.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer {
    public final ChannelPickerDialog dialog;

    public SuccessConsumer(final ChannelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        final String s = (String) o;
        int default_CODE = ChannelPickerDialog.DEFAULT_CODE;
        dialog.refreshChannels();
    }

}
