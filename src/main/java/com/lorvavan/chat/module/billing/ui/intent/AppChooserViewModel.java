/*
 * Holds no state; AppChooserFragment only requests an instance of it.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import androidx.lifecycle.ViewModel;

public final class AppChooserViewModel extends ViewModel {
}
