/*
 * Maps the views of a search screen under a ConstraintLayout root: back and send buttons, an
 * EditText with a cancel text, an image button, a mask view, a RecyclerView, a ProgressBar and an
 * empty-state container. That container is wrapped in LayoutLocationEmptyBinding rather than
 * exposed as a raw view. No values are bound, so invalidation, the pending check and
 * executeBindings do no work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

/**
 * Binding for layout_current_location (LocationSearchActivity): the search bar, the map's
 * own-position button and mask, and the place list with its empty and loading views. It binds no
 * variables.
 */
public final class LayoutCurrentLocationBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine ids take slots 1 to 9 in the listed order; slot 0 is the root, which is why the array
    // has ten entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.search_cancel_button, 3);
    sViewsWithIds.put(R.id.send_button, 4);
    sViewsWithIds.put(R.id.my_location_button, 5);
    sViewsWithIds.put(R.id.search_mask, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.empty_layout, 8);
    sViewsWithIds.put(R.id.loading_view, 9);
  }

  public final Button backButton;
  public final EditText searchInput;
  public final TextView searchCancelButton;
  public final Button sendButton;
  public final ImageView myLocationButton;
  public final View searchMask;
  public final RecyclerView recyclerView;
  public final LayoutLocationEmptyBinding emptyLayout;
  public final ProgressBar loadingView;

  public LayoutCurrentLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private LayoutCurrentLocationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type in the layout; a mismatch throws ClassCastException here.
    backButton = (Button) bindings[1];
    searchInput = (EditText) bindings[2];
    searchCancelButton = (TextView) bindings[3];
    sendButton = (Button) bindings[4];
    myLocationButton = (ImageView) bindings[5];
    searchMask = (View) bindings[6];
    recyclerView = (RecyclerView) bindings[7];
    // Slot 8 must be a FrameLayout. bind then looks up tips_text inside it, so tipsText is null if
    // that id is missing from the empty layout.
    emptyLayout = LayoutLocationEmptyBinding.bind((FrameLayout) bindings[8]);
    loadingView = (ProgressBar) bindings[9];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // No dirty state is kept, so this only schedules an empty pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: the screen binds no variables.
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

  @Override
  protected void executeBindings() {
  }
}
