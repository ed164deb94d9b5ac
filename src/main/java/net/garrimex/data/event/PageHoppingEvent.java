package net.garrimex.data.event;

import android.os.Bundle;

/**
 * Posted on the EventBus to move the support screen to another page (1008, 1009), with the
 * arguments for it.
 */
public class PageHoppingEvent {
    public final int page;
    public final Bundle bundle;

    public PageHoppingEvent(int page) {
        this(page, null);
    }

    public PageHoppingEvent(int page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }
}
