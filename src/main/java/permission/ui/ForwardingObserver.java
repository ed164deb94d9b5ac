package permission.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Forwards LiveData changes to one of two targets, chosen by kind
public final class ForwardingObserver implements Observer {
    public final int kind;
    public final Object target;

    public ForwardingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 expects a PermissionSettingsDialog target and a List value. Any other kind expects a
     * Function1 target. A mismatched pair fails with ClassCastException on the first change.
     */
    @Override
    public final void onChanged(Object value) {
        int index = kind;
        Object obj = target;
        switch (index) {
            case 0: {
                PermissionSettingsDialog dialog = (PermissionSettingsDialog) obj;
                dialog.adapter.setItems((List) value);
                // The whole list is replaced, so every row is redrawn.
                dialog.adapter.notifyDataSetChanged();
                break;
            }
            default: {
                Function1 callback = (Function1) obj;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }
    }
}
