/*
 * RecyclerView holder that keeps its item view with its concrete type, so binders need no cast.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder2<T extends View> extends RecyclerView.ViewHolder {
    public final T view;

    public ViewHolder2(T view) {
        super(view);
        this.view = view;
    }
}
