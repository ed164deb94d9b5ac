/*
 * Builds a title-less dialog around one inflated layout. The Builder collects the layout id,
 * outside-touch cancelling and the width flag, and create hands it to the private constructor,
 * which applies them in order. Callers then reach the layout's views through getView and
 * setOnClickListener.
 */
package net.garrimex.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout, built with its Builder: content layout, whether a touch outside
 * closes it, and a width taken from the screen.
 */
public class AlertDialog extends Dialog {
    private final View mContentView;

    private AlertDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout root's own width and height params are not
        // applied.
        mContentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        setContentView(mContentView);
        setCanceledOnTouchOutside(builder.cancelableOutside);
        if (builder.widthByDevice && getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Four fifths of the screen width, e.g. 1080 px gives 864.
            params.width = (int) (builder.context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setAttributes(params);
        }
    }

    public View getView(int viewId) {
        // Looked up on every call; returns null if the id is not in the layout, and
        // setOnClickListener then throws.
        return mContentView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean cancelableOutside;
        private boolean widthByDevice;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelableOntheOutside(boolean cancelable) {
            this.cancelableOutside = cancelable;
            return this;
        }

        /**
         * Makes the dialog four fifths of the screen width.
         */
        public Builder setWidthByDevice() {
            this.widthByDevice = true;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(this);
        }
    }
}
