package ui.viewmodel;

import androidx.lifecycle.e0_2;

/**
 * Holds no state and overrides b() with an empty body.
 */
public final class EmptyViewModel extends e0_2 {
  @Override
  public final void b() {}
}
