package app.dispatch2;

import io.reactivex.functions.Consumer;
import com.lorvavan.chat.module.samecity.SameCityFragment;

public final class SameCityErrorHandler implements Consumer {

    public final boolean showProgress;
    public final Object fragment;

    public SameCityErrorHandler(Object fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void accept(Object t) {
        // The error is printed, then the stored showProgress flag goes to showEmptyState. A null
        // error throws at printStackTrace.
        SameCityFragment sameCityFragment = (SameCityFragment) this.fragment;
        Throwable error = (Throwable) t;
        error.printStackTrace();
        sameCityFragment.showEmptyState(this.showProgress);
    }
}
