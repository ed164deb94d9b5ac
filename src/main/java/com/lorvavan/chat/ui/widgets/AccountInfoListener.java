package com.lorvavan.chat.ui.widgets;

/**
 * The account info listener under the name the widgets package uses.
 */
public interface AccountInfoListener extends app.session.AccountInfoListener {
}
