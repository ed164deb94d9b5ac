package net.garrimex.core.net.monitor;

/**
 * The connectivity a support screen is told about.
 */
public enum NetworkState {
    NONE, WIFI, MOBILE
}
