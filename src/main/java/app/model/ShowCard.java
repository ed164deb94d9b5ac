package app.model;

import android.graphics.Bitmap;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * One slot of the show screen: the anchor shown and, once loaded, its image.
 */
public final class ShowCard {
    public VCProto.MatchAnchorItem anchor;
    public Bitmap extra;
}
