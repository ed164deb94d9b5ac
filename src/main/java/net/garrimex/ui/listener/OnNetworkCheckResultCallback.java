package net.garrimex.ui.listener;

/**
 * Receives the raw text of a ping or traceroute network check; set in Const.sCheckResultListener.
 */
public interface OnNetworkCheckResultCallback {
    void onNetworkCheckResult(String result);
}
