/*
 * An RxJava error consumer that drops every error it is given.
 */
package com.lorvavan.chat.module.live.fragment;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorConsumer implements Consumer<Throwable> {
   @Override
   public final void accept(Throwable error) throws Exception {
   }
}
