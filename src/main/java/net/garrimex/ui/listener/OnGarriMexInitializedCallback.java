package net.garrimex.ui.listener;

/**
 * Told once the help module has finished initializing.
 */
public interface OnGarriMexInitializedCallback {
    void onGarriMexInitialized();
}
