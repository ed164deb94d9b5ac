/*
 * Abstract binding for a translated chat message view that holds two linear layouts, a name text
 * view, a divider, a content text view and a TranslationStateView, all set once by a subclass
 * constructor. It also has a mutable TranslateMessageHandler field that the constructor does not
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TranslateMessageHandler;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;

public abstract class TranslationMessageBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final LinearLayout contentContainer;
    public final TextView nameText;
    public final View divider;
    public final TextView contentText;
    public final TranslationStateView stateView;

    /**
     * Not assigned in the constructor, so it is null until code sets it after construction.
     */
    public TranslateMessageHandler mViewModel;

    public TranslationMessageBinding2(@Nullable Object bindingComponent, @NonNull View root, LinearLayout container,
                                         LinearLayout contentContainer, TextView nameText, View divider, TextView contentText,
                                         TranslationStateView stateView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.contentContainer = contentContainer;
        this.nameText = nameText;
        this.divider = divider;
        this.contentText = contentText;
        this.stateView = stateView;
    }

}
