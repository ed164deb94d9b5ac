package container;

import android.view.ViewGroup;

import app.databinding.ConstraintContainerBinding;
import com.lorvavan.chat.module.home.HomeActivity;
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

    /** Its view is made after the pages (home's first ones, or those built again): home's entry is asked for again, to bind into them. */
    @Override
    public void initView() {
        HomeActivity home = (HomeActivity) getActivity();
        home.activityConfigLoader.loadActivity(home.activityConfigLoader.host, true);
    }

    /**
     * Null until the view is made.
     */
    public ViewGroup getEntryContainer() {
        return binding == null ? null : binding.rootLayout;
    }
}
