/*
 * Abstract binding base that holds one title TextView and a SettingActivity variable; subclasses
 * implement setActivity, and the 0 passed on means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.setting.SettingActivity;

public abstract class ActivityBinding extends ViewDataBinding {

    public final TextView title;

    public SettingActivity mActivity;
    public ActivityBinding(Object _bindingComponent, View _root,
        TextView title) {
        super(_bindingComponent, _root, 0);
        this.title = title;
    }
    public abstract void setActivity(SettingActivity Activity);
}
