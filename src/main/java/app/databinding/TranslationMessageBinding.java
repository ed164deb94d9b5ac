/*
 * Abstract data-binding holder for a message row with header and body containers, sender, time and
 * status texts, a divider and a TranslationStateView, plus a nullable translator field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;

import app.chat.message2.TranslatableMessage;

public abstract class TranslationMessageBinding extends ViewDataBinding {

    public TranslationMessageBinding(Object _bindingComponent, View _root
        , LinearLayout HeaderContainer, LinearLayout BodyContainer, TextView SenderText
        , View Divider, TextView TimeText, TextView StatusText
        , TranslationStateView TranslationState) {
        // Zero local observable fields are registered, so the translator field is plain data and
        // assigning it does not by itself trigger a rebind here.
        super(_bindingComponent, _root, 0);
        this.headerContainer = HeaderContainer;
        this.bodyContainer = BodyContainer;
        this.senderText = SenderText;
        this.divider = Divider;
        this.timeText = TimeText;
        this.statusText = StatusText;
        this.translationState = TranslationState;
    }

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout bodyContainer;

    @NonNull
    public final TextView senderText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TranslationStateView translationState;

    /**
     * No initializer and not set in the constructor, so it is null until something assigns it.
     */
    @Nullable
    public TranslatableMessage translator;
}
