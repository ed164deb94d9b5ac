package net.garrimex.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The support screens' bottom sheet: holds one layout and gives its view (getContentView). Built
 * with expanded = true it opens at full height (the FAQ page); a peek height of 0 keeps the
 * default.
 */
public class GarriMexBottomSheetDialog extends BottomSheetDialog {
    private View contentView;

    public GarriMexBottomSheetDialog(Context context) {
        super(context);
    }

    public GarriMexBottomSheetDialog(Context context, int layoutId, boolean expanded) {
        this(context);
        setContentView(layoutId);
        if (expanded) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            getBehavior().setSkipCollapsed(true);
        }
    }

    public GarriMexBottomSheetDialog(Context context, int layoutId, int peekHeight) {
        this(context);
        setContentView(layoutId);
        if (peekHeight > 0) {
            getBehavior().setPeekHeight(peekHeight);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        super.setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }
}
