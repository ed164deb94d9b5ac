/*
 * Empty `ViewModel` that `UpiPayFragment` obtains from its `ViewModelProvider`; it holds no state.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import androidx.lifecycle.ViewModel;

public final class UpiPayViewModel extends ViewModel {

}
