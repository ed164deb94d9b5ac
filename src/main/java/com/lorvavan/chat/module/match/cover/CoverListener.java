/*
 * Declares an empty type that CardCoverLayout casts to reach its host fragment.
 */
package com.lorvavan.chat.module.match.cover;

public interface CoverListener {
}
