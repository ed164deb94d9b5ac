/*
 * Abstract binding that holds one TabLayout in tabs and passes root and component to
 * ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabs;

    public TabBinding(Object _bindingComponent, View _root, TabLayout tabs) {
        super(_bindingComponent, _root, 0);
        this.tabs = tabs;
    }
}
