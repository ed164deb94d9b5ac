/*
 * Error handler for ChannelPickerDialog's off-main-thread refresh; it ignores the throwable and
 * refreshes the channel list anyway, as SuccessConsumer does.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final ChannelPickerDialog dialog;

    public ErrorConsumer(final ChannelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        final Throwable t = (Throwable) o;
        int default_CODE = ChannelPickerDialog.DEFAULT_CODE;
        dialog.refreshChannels();
    }

}
