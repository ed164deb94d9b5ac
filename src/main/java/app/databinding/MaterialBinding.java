/*
 * Abstract base for a binding whose state is a material object plus five flags for refreshing,
 * loading, progress, error and empty display. The flags are plain public fields and the setters
 * are left to subclasses, so the fields change only where a subclass or caller writes them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.protocol.nano.VCProto;

public abstract class MaterialBinding extends ViewDataBinding {
    public VCProto.Material material;

    public boolean refreshing;

    public boolean loading;

    public boolean showProgress;

    public boolean error;

    public boolean showEmpty;

    /**
     * Takes root before bindingComponent, the reverse of the superclass order. The 0 means no
     * observed fields are tracked.
     */
    public MaterialBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setShowEmpty(boolean showEmpty);

    public abstract void setError(boolean error);

    public abstract void setLoading(boolean loading);

    public abstract void setShowProgress(boolean showProgress);

}
