package net.garrimex.ui.listener;

/**
 * Host app listener for when a specific form is submitted; held in Const. Nothing in the tree calls it yet, so it
 * declares no method.
 */
public interface OnSpecificFormSubmittedCallback {
}
