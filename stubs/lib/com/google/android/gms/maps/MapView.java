// Stand-in for Google Maps' MapView (play-services-maps is not served): an empty frame where the map
// would be, in the plain colour a map shows before its tiles load; it draws no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE5E3DF);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE5E3DF);
    }
}
