package net.garrimex.ui.listener;

/**
 * Host app listener for when a support session opens; held in Const. Nothing in the tree calls it yet, so it
 * declares no method.
 */
public interface OnGarriMexSessionOpenCallback {
}
