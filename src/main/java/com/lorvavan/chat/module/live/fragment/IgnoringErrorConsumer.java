package com.lorvavan.chat.module.live.fragment;

/**
 * Errors are dropped, so a failed status query leaves callState unchanged.
 */
public final class IgnoringErrorConsumer implements vh.f_2<Throwable> {
   @Override
   public final void accept(Throwable error) throws Exception {
   }
}
