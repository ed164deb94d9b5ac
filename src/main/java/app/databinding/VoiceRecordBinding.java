/*
 * Abstract binding base for a voice recording layout that holds a ProgressBar, a ConstraintLayout
 * named root and a VoiceLineView waveform; it declares no variables and watches no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.recorder.VoiceLineView;

public abstract class VoiceRecordBinding extends ViewDataBinding {

    public final ProgressBar progress;

    public final ConstraintLayout root;

    public final VoiceLineView waveform;

    public VoiceRecordBinding(Object _bindingComponent, View _root,
        ProgressBar progress, ConstraintLayout root, VoiceLineView waveform) {
        super(_bindingComponent, _root, 0);
        this.progress = progress;
        this.root = root;
        this.waveform = waveform;
    }
}
