package com.lorvavan.chat.module.chat.footer.sticker;

import io.reactivex.functions.Consumer;

/**
 * Raw RxJava Consumer whose accept discards every value it receives and never throws.
 */
public final class IgnoreErrorConsumer implements Consumer {
	@Override
	public final void accept(Object o) throws Exception {
		// Errors are ignored.
	}
}
