package net.garrimex.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin loading bar over the FAQ page: shown while a page loads, hidden when it is done.
 */
public class GarriMexWebProgress extends ProgressBar {
    public GarriMexWebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setWebProgress(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}
