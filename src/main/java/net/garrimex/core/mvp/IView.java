package net.garrimex.core.mvp;

/**
 * A screen a presenter drives.
 */
public interface IView {
    void showError(String message);
}
