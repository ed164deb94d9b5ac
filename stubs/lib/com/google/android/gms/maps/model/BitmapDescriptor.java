// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not served): a marker's icon,
// kept as the bitmap it was made from; the stand-in map draws nothing.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
