/*
 * Binds a chat-room layout that declares no variables: mapBindings collects its eight id-marked
 * views plus the root, the parent constructor receives them, and the root is tagged with this
 * binding. After that only dirtyFlags changes, so executeBindings never touches a view and the
 * flag serves hasPendingBindings alone.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.lorvavan.chat.ui.widgets.EmptyView;
import com.parau.pro.videochat.R;


public final class ChatRoomBinding extends WebContentBinding  {


    /**
     * Each view id maps to an array slot from 1 to 8; slot 0 is the root, hence mapBindings is
     * asked for 9.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.view_root, 4);
        sViewsWithIds.put(R.id.game_view, 5);
        sViewsWithIds.put(R.id.empty_head_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.view_empty, 8);
    }

    /**
     * Starts with every bit set, so pending bindings are reported even before the constructor's
     * invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public ChatRoomBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ChatRoomBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots follow the parent's parameter order, not id order: the view with id refresh, for
        // example, sits in slot 3 and arrives as the ImageView, while view_root in slot 4 arrives
        // as the SwipeRefreshLayout.
        super(bindingComponent, root
            , (Space) bindings[6]
            , (WebView) bindings[5]
            , (Space) bindings[1]
            , (MessageChatHeader) bindings[2]
            , (ProgressBar) bindings[7]
            , (ImageView) bindings[3]
            , (EmptyView) bindings[8]
            , (SwipeRefreshLayout) bindings[4]);
        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        return false;
    }

    /**
     * Every variable id is reported as handled although nothing is stored, so setting a variable
     * on this layout succeeds and changes no view.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
