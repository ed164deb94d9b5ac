/*
 * Abstract binding holder that keeps direct references to a chat entry view and its
 * constraint-layout root, both handed in by a concrete subclass, plus a mutable click listener
 * field that setClickListener is declared to set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

public abstract class ChatEntryBinding extends ViewDataBinding {

    public final ChatEntryView chatEntryView;
    public final ConstraintLayout rootLayout;
    public View.OnClickListener clickListener;

    public ChatEntryBinding(Object _bindingComponent, View _root, ChatEntryView chatEntryView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.chatEntryView = chatEntryView;
        this.rootLayout = rootLayout;
    }

    public abstract void setClickListener(View.OnClickListener listener);
}
