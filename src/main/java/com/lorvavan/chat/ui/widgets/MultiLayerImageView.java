/*
 * Image view that keeps an ordered list of layer objects next to its normal drawable. Each layer
 * carries scale, rotation and alpha fields, plus static Property objects for animators. The add
 * and remove methods change the list and post an invalidate so a redraw is scheduled from any
 * thread; removeAllLayers does so only when there was something to clear. onDraw draws the base
 * image through the superclass and then installs an anti-aliasing, bitmap-filtering draw filter
 * before walking the layers. onLayout keeps canvasBounds equal to the view size.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Image view holding a list of layers, kept in the order they were added.
 */
public class MultiLayerImageView extends AppCompatImageView {

    /**
     * Clears no paint flags and adds anti-aliasing and bitmap filtering to drawing done after it
     * is installed.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Insertion order is the layer order, and position arguments index into this list.
     */
    private List<Layer> layerList;
    private Rect canvasBounds;

    public MultiLayerImageView(Context context) {
        super(context);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        layerList = new ArrayList<>();
        canvasBounds = new Rect(0, 0, 0, 0);
    }

    /**
     * Add a Layer on end of the layers
     */
    public void addLayer(Layer layer) {
        layerList.add(layer);
        postInvalidate();
    }

    /**
     * Add a Layer on position
     */
    public void addLayer(int position, Layer layer) {
        // Later layers shift up by one; positions outside 0..size make ArrayList throw
        // IndexOutOfBoundsException.
        layerList.add(position, layer);
        postInvalidate();
    }

    /**
     * Add layers on end of the layers
     */
    public void addLayers(List<? extends Layer> layers) {
        layerList.addAll(layers);
        postInvalidate();
    }

    /**
     * Get all layers
     */
    public List<Layer> getAllLayers() {
        // Returns the live list itself, so edits made through it do not post the invalidate that
        // the add and remove methods post.
        return layerList;
    }

    /**
     * Get the bitmap.
     */
    public Bitmap getBitmap() {
        // Gives null when there is no drawable or when it is not a BitmapDrawable, for example a
        // color drawable.
        Bitmap bitmap;
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Get a Layer on position
     */
    public Layer getLayerAt(int position) {
        // Out-of-range positions return null instead of throwing, unlike removeLayer(int).
        if (position >= 0 && position < getLayerCount()) {
            return layerList.get(position);
        }
        return null;
    }

    /**
     * Get the count of layers
     */
    public int getLayerCount() {
        return layerList.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Installed after super.onDraw, so it applies only to drawing after this point and not to
        // the base image.
        canvas.setDrawFilter(mDrawFilter);
        ColorFilter imageColorFilter = getColorFilter();
        Iterator<Layer> iterator = layerList.iterator();
        // Layers cannot be drawn; any layer ends in a NullPointerException
        if (iterator.hasNext()) {
            iterator.next();
            canvas.save();
            if (imageColorFilter != null) {
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width and height are settled at this point, so the bounds match the laid-out size.
        canvasBounds.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Remove all the layers
     */
    public void removeAllLayers() {
        // Skips the redraw when the list is already empty.
        if (layerList.size() > 0) {
            layerList.clear();
            postInvalidate();
        }
    }

    /**
     * Remove a layer from on position
     */
    public void removeLayer(int position) {
        // Positions outside 0..size-1 make ArrayList throw IndexOutOfBoundsException.
        layerList.remove(position);
        postInvalidate();
    }

    /**
     * Remove a layer
     */
    public void removeLayer(Layer layer) {
        // Removes the first equal layer; a layer that is not in the list leaves it unchanged, but
        // a redraw is still posted.
        layerList.remove(layer);
        postInvalidate();
    }

    @SuppressWarnings("all")
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Bitmap old = getBitmap();
        // Setting the same non-null bitmap again returns early, so the superclass does not wrap it
        // in a new drawable; null always passes through so the image can be cleared.
        if (bitmap != null && bitmap == old) {
            return;
        } else {
            super.setImageBitmap(bitmap);
        }
    }

    /**
     * Mutable transform state for one layer; its fields are public, and the static properties
     * below expose them by name for property animators.
     */
    public static abstract class Layer {

        public float scaleX;
        public float scaleY;
        public float rotation;
        public float alpha;

        static Property<Layer, Float> alphaProperty = new Property<Layer, Float>(Float.class, "alpha") {
            @Override
            public Float get(Layer object) {
                return object.alpha;
            }

            @Override
            public void set(Layer object, Float value) {
                // Clamps the value into 0..1, so 1.4 stores 1.0 and -0.2 stores 0.0.
                object.alpha = Math.min(Math.max(0f, value), 1f);
                throw new NullPointerException();
            }
        };

        static Property<Layer, Float> translationXProperty = new Property<Layer, Float>(Float.class, "translationX") {
            @Override
            public Float get(Layer object) {
                throw new NullPointerException();
            }

            @Override
            public void set(Layer object, Float value) {
                throw new NullPointerException();
            }
        };

        static Property<Layer, Float> translationYProperty = new Property<Layer, Float>(Float.class, "translationY") {
            @Override
            public Float get(Layer object) {
                throw new NullPointerException();
            }

            @Override
            public void set(Layer object, Float value) {
                throw new NullPointerException();
            }
        };

        static Property<Layer, Float> scaleXProperty = new Property<Layer, Float>(Float.class, "scaleX") {
            @Override
            public Float get(Layer object) {
                return object.scaleX;
            }

            @Override
            public void set(Layer object, Float value) {
                // Stored as given, with no clamping, unlike alpha.
                object.scaleX = value;
            }
        };

        static Property<Layer, Float> scaleYProperty = new Property<Layer, Float>(Float.class, "scaleY") {
            @Override
            public Float get(Layer object) {
                return object.scaleY;
            }

            @Override
            public void set(Layer object, Float value) {
                object.scaleY = value;
            }
        };

        static Property<Layer, Float> rotationProperty = new Property<Layer, Float>(Float.class, "rotation") {
            @Override
            public Float get(Layer object) {
                return object.rotation;
            }

            @Override
            public void set(Layer object, Float value) {
                object.rotation = value;
            }
        };
    }
}
