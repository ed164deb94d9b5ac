package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnAttributionChangedListener (attribution back end, not rebuilt
 * here): told the install's attribution when Adjust learns it.
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
