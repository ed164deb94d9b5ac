package com.lorvavan.chat.module.billing.ui.intent;

import vh.f_2;

/**
 * Errors also rebuild the list, so the picker is filled either way.
 */
public final class ErrorConsumer implements f_2 {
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
