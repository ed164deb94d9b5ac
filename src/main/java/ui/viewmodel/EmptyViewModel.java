package ui.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state and overrides onCleared() with an empty body.
 */
public final class EmptyViewModel extends ViewModel {
  @Override
  public final void onCleared() {}
}
