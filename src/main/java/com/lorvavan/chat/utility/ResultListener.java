package com.lorvavan.chat.utility;

/**
 * The result callback under the name the billing verifier uses.
 */
public interface ResultListener extends callbacks.ResultListener {
}
