package com.lorvavan.chat.ui.widgets.video;

import e7.k_2;
import e7.p_2;

/**
 * Every callback is empty, so these player events have no effect.
 */
public final class PlayerEventStub implements k_2 {
    @Override
    public void d0(int width, int height) {

    }

    @Override
    public void e() {

    }

    @Override
    public void i() {

    }

    @Override
    public void a(p_2 videoSize) {

    }
}
