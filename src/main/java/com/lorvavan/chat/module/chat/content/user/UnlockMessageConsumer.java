/*
 * When a message is emitted, marks the matching voice message in the fragment's adapter as played.
 * It also forwards keyboard position changes to the fragment. Nothing changes if the adapter is
 * null, positionOf returns -1, or the item at that position is not a VoiceMessage. A match redraws
 * the whole list with notifyDataSetChanged.
 */
package com.lorvavan.chat.module.chat.content.user;

import io.reactivex.functions.Consumer;

import app.chat.model.BaseMessage;

import app.chat.message2.VoiceMessage;

import tracker.ScrollTracker;

public final class UnlockMessageConsumer implements Consumer, ScrollTracker.PositionListener {
   public final MessageUserFragment fragment;

   public UnlockMessageConsumer(MessageUserFragment f) {
      fragment = f;
   }

   @Override
   public final void accept(Object o) {
      BaseMessage message = (BaseMessage) o;
      int i = MessageUserFragment.DEFAULT_STATE;
      if (fragment.messageAdapter != null) {
         int position = fragment.messageAdapter.positionOf(message);
         if (position != -1) {
            // The adapter's own item at that position gets the flag, not the emitted object.
            BaseMessage bm = fragment.messageAdapter.itemAt(position);
            if (bm instanceof VoiceMessage) {
               ((VoiceMessage) bm).isPlayed = true;
               if (fragment.messageAdapter != null) {
                  fragment.messageAdapter.notifyDataSetChanged();
               }
            }
         }
      }
   }

    @Override
    public final void onPositionChanged(int keyboardPosition, boolean isForce) {
        fragment.onKeyboardChanged(keyboardPosition, isForce);
    }
}
