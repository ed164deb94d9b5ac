/*
 * Inflates the subclass's layout into binding and lets the subclass set up its views. It pushes
 * CREATE, RESUME, PAUSE and DESTROY into lifecycleSubject as the fragment reaches them, so a
 * stream bound to one of these events ends there.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Dialog fragment that inflates a data-binding layout and publishes its lifecycle events, so
 * requests can be bound to them with RxLifecycle.bindUntilEvent(lifecycleSubject, event).
 */
public abstract class BaseBindingDialog<T extends ViewDataBinding> extends DialogFragment {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound after
     * onCreate still sees the current stage.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public T binding;

    public abstract int getLayoutId();

    /**
     * Called after the binding has been inflated.
     */
    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself; binding stays null until this runs.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events go out before super runs, so bound streams stop while the dialog is
        // still intact.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }
}
