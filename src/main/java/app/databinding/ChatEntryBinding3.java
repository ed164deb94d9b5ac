/*
 * Holds a chat entry view, a text view, a frame layout and a constraint root from one layout as
 * final fields. It also has a mutable click handler field, and subclasses must implement
 * setClickHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding3 extends ViewDataBinding {
    public final ChatEntryView chatEntry;
    public final TextView textView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout constraintRoot;
    public View.OnClickListener clickHandler;


    public ChatEntryBinding3(Object bindingComponent, View root, ChatEntryView chatEntry, TextView textView, FrameLayout frameLayout, ConstraintLayout constraintRoot) {
        super(bindingComponent, root, 0);
        this.chatEntry = chatEntry;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.constraintRoot = constraintRoot;
    }

    /**
     * Implemented by a subclass, which decides how the listener reaches the views.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

}
