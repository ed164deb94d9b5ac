package com.lorvavan.chat.ui.widgets.newcard;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

/**
 * Data of a CardPanelLayout: one item per card. Changes are signalled through dataObservable.
 */
public abstract class BaseCardAdapter {
    public final DataSetObservable dataObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int index);

    /** Fills a card view with the item at position. */
    public abstract void bindView(int position, View view);

    public void registerDataSetObserver(DataSetObserver observer) {
        dataObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataObservable.unregisterObserver(observer);
    }
}
