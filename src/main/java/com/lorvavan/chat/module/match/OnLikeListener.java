package com.lorvavan.chat.module.match;

/**
 * Told when the like button of a match card is tapped.
 */
public interface OnLikeListener {
    void onLikeClicked();
}
