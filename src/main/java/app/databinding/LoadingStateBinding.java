/*
 * Abstract base for a loading-state layout that keeps eleven view references and two variables, a
 * message string and a loading flag. The views are assigned once in the constructor. The variables
 * are plain fields that subclasses update through setMessage and setLoading. It tracks no
 * observable local fields, so each subclass decides how these two values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingStateBinding extends ViewDataBinding {

    public LoadingStateBinding(Object bindingComponent, View root, TextView titleText, TextView subtitleText, RelativeLayout contentLayout, TextView emptyText, ProgressBar progressBar, RelativeLayout retryLayout, TextView retryText, ProgressBar smallProgressBar, TextView leftText, TextView centerText, TextView rightText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.retryLayout = retryLayout;
        this.retryText = retryText;
        this.smallProgressBar = smallProgressBar;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
    }

    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout contentLayout;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RelativeLayout retryLayout;
    public final TextView retryText;
    public final ProgressBar smallProgressBar;
    public final TextView leftText;
    public final TextView centerText;
    public final TextView rightText;
    public String message;
    public boolean loading;

    /**
     * Abstract, so each concrete binding chooses how the message is stored and shown.
     */
    public abstract void setMessage(String message);

    /**
     * Abstract like setMessage, so each concrete binding decides which views the flag affects.
     */
    public abstract void setLoading(boolean loading);

}
