/*
 * Binds a received chat message layout and writes a TranslatableMessage's translated text into the
 * inherited timeText view. setVariable with id 38 stores the message and sets bit 0, while
 * invalidateAll sets bit 1. executeBindings clears the bits under the lock and writes the text
 * when either bit was set. Slot 1 has no id in viewIdMap, so mapBindings finds that TextView by
 * its binding tag instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;
import com.parau.pro.videochat.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TranslatableMessage;

public final class ReceiverMessageBinding extends TranslationMessageBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // The ids start at slot 2 because slot 1 is filled by a tagged view. The root is slot 0
        // and the array size is 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_content, 2);
        viewIdMap.put(R.id.content, 3);
        viewIdMap.put(R.id.receiver_text, 4);
        viewIdMap.put(R.id.receiver_translate_divider, 5);
        viewIdMap.put(R.id.translate_status, 6);
        viewIdMap.put(R.id.story_tip, 7);
    }

    public ReceiverMessageBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private ReceiverMessageBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(bindingComponent, view, (LinearLayout) os[3], (LinearLayout) os[2], (TextView) os[4], (View) os[5], (TextView) os[1], (TextView) os[7], (TranslationStateView) os[6]);
        ((ConstraintLayout) os[0]).setTag(null);
        timeText.setTag(null);
        // Stores this binding on the root view so the library can find it later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TranslatableMessage data = translator;
        // Example: flags 2 after invalidateAll with no message give null text, so the view is
        // cleared. Flags 1 after setVariable write the message's translatedText.
        long changedFlags = dirtyFlags & 3L;
        String stringValue = changedFlags != 0L && data != null ? data.translatedText : null;

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(timeText, stringValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        // Id 38 expects a TranslatableMessage; any other type fails the cast.
        if (38 == applyFlag) {
            translator = (TranslatableMessage) object;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            // Tells property-change callbacks that id 38 changed. The text view itself updates
            // only when the requested rebind runs.
            notifyPropertyChanged(38);
            requestRebind();
            return true;
        }
        return false;
    }
}
