/*
 * Five named states for the match screen; the enum carries no behaviour of its own.
 */
package com.lorvavan.chat.module.match;

public enum MatchState {
    NORMAL, MATCH_LOADING, MATCH_RESULT_SHOW, MATCH_RESULT, MATCH_NO_CARD
}
