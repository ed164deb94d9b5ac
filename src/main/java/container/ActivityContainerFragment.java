package container;

import android.view.ViewGroup;

import app.databinding.ConstraintContainerBinding;
import ui.base.BaseBindingFragment;

import com.parau.pro.videochat.R;

/**
 * The home pager's activity page: an empty layout whose root holds the main activity entry.
 */
public class ActivityContainerFragment extends BaseBindingFragment<ConstraintContainerBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_container;
    }

    @Override
    public void initView() {
    }

    /**
     * Null until the view is made.
     */
    public ViewGroup getEntryContainer() {
        return binding == null ? null : binding.rootLayout;
    }
}
