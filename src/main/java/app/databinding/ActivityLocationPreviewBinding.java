/*
 * Finds the five views of the preview layout once and exposes them as fields. Because it binds no
 * variables, its rebinding does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding for layout_location_preview (LocationPreviewActivity): back, the place's name and
 * address, navigate and confirm. It binds no variables.
 */
public final class ActivityLocationPreviewBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.name_text, 2);
    sViewsWithIds.put(R.id.address_text, 3);
    sViewsWithIds.put(R.id.navigate_button, 4);
    sViewsWithIds.put(R.id.confirm_button, 5);
  }

  public final Button backButton;
  public final TextView nameText;
  public final TextView addressText;
  public final Button navigateButton;
  public final Button confirmButton;

  public ActivityLocationPreviewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots hold the root plus indices 1 to 5, so this count must stay one above the highest
    // index in sViewsWithIds (highest 5, so 6).
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityLocationPreviewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast assumes the layout view with that id has this type; otherwise the constructor
    // throws ClassCastException.
    backButton = (Button) bindings[1];
    nameText = (TextView) bindings[2];
    addressText = (TextView) bindings[3];
    navigateButton = (Button) bindings[4];
    confirmButton = (Button) bindings[5];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: there is nothing to bind, so executeBindings never has work waiting.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because no view reads a variable, so the rebind requested in invalidateAll ends here.
   */
  @Override
  protected void executeBindings() {
  }
}
