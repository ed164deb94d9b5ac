/*
 * Binds a gems price item to FiveTextBinding and drives two of its parts from two booleans.
 * showFirst, set through variable 29, picks the selected or normal background drawable for
 * gemsLayout. showSecond, set through variable 51 or setSelected, shows or hides textFive. Each
 * setter marks its own dirty bit and requests a rebind; executeBindings then copies and clears the
 * bits and updates only the views whose bits are set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;


public final class GemsPriceBinding extends FiveTextBinding {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public final LinearLayout gemsLayout;
    /**
     * Bit 1 marks a change to showFirst, bit 2 a change to showSecond, and bit 4 a full
     * invalidate.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks that executeBindings uses, 5 and 6, so a full
            // invalidate refreshes the background and the visibility together.
            this.dirtyFlags = 4;
        }

        requestRebind();
    }

    static {
        sIdMap.put(R.id.parent, 3);
        sIdMap.put(R.id.b_top, 4);
        sIdMap.put(R.id.iv_gems, 5);
        sIdMap.put(R.id.tv_count, 6);
        sIdMap.put(R.id.give_coin, 7);
        sIdMap.put(R.id.b_bottom, 8);
        sIdMap.put(R.id.new_price, 9);
        sIdMap.put(R.id.n_discount, 10);
    }

    public GemsPriceBinding(View view, DataBindingComponent dataBindingComponent) {
        // Eleven slots: the root in slot 0, gemsLayout and textFive in slots 1 and 2 through their
        // layout tags, and the eight mapped ids in slots 3 to 10.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sIdMap));
    }

    private GemsPriceBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(
                dataBindingComponent,
                view,
                (TextView) mapBindings[7],
                (TextView) mapBindings[10],
                (TextView) mapBindings[9],
                (TextView) mapBindings[6],
                (TextView) mapBindings[2]);

        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[4];
        LinearLayout linearLayout = (LinearLayout) mapBindings[8];
        ImageView imageView = (ImageView) mapBindings[5];
        ShadowLayout shadowLayout = (ShadowLayout) mapBindings[3];

        ((ConstraintLayout) mapBindings[0]).setTag(null);

        this.gemsLayout = (LinearLayout) mapBindings[1];
        this.gemsLayout.setTag(null);

        this.textFive.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable loadDrawable;
        Context context;
        int id;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and causes another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showFirst = this.showFirst;

        boolean showSecond = this.showSecond;

        // Worked case: setVariable(29, true) leaves j at 1. Since 1 & 5 is nonzero, gemsLayout
        // gets gems_selected_bg; since 1 & 6 is zero, textFive is left alone.
        if ((j & 5) != 0) {
            if ((j & 5) != 0) {
                if (showFirst) {
                    j = j | 16;
                } else {
                    j = j | 8;
                }
            }
            if (showFirst) {
                context = gemsLayout.getContext();
                id = R.drawable.gems_selected_bg;
            } else {
                context = gemsLayout.getContext();
                id = R.drawable.gems_normal_bg;
            }
            loadDrawable = AppCompatResources.getDrawable(context, id);
        } else {
            loadDrawable = null;
        }

        int i = 0;

        if ((j & 6) != 0) {
            if ((j & 6) != 0) {
                if (showSecond) {
                    j = j | 64;
                } else {
                    j = j | 32;
                }
            }

            // i stays 0 (View.VISIBLE) when showSecond is true; otherwise it becomes 8
            // (View.GONE).
            if (!showSecond) {
                i = 8;
            }
        }

        if ((j & 5) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.gemsLayout, loadDrawable);
        }

        if ((j & 6) != 0) {
            this.textFive.setVisibility(i);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 51 are the only ones accepted; any other id returns false, telling the caller
        // that this binding lacks that variable.
        if (29 == variableId) {
            this.showFirst = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        } else if (51 != variableId) {
            return false;
        } else {
            setSelected((Boolean) variable);
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores showSecond, sets bit 2 and reports property 51, so the next pass updates only the
     * visibility of textFive unless other bits are also set.
     */
    public final void setSelected(boolean showSecond) {
        this.showSecond = showSecond;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
