/*
 * Shows one operate FAQ whose id comes in the "operate_faq_id" argument. onCreateView inflates the
 * layout, attaches a new OperatePresenter with this fragment as its view, and asks it to fetch
 * that FAQ. The presenter answers through refreshOperateContent, showEmpty or showError. The first
 * two use mRootView, so they rely on onCreateView having run first.
 */
package net.garrimex.ui.op;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.parau.pro.videochat.R;
import net.garrimex.core.mvp.IView;
import net.garrimex.data.logic.OperatePresenter;
import net.garrimex.db.op.pojo.OperateFaq;

/**
 * One operate FAQ ("operate_faq_id"): its title and its content page, or the empty view when it is
 * not stored.
 */
public class OperateContentFragment extends Fragment implements IView {
    private View mRootView;

    public static OperateContentFragment newInstance(Bundle bundle) {
        OperateContentFragment fragment = new OperateContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.garrimex_fra_operate_content, container, false);
        OperatePresenter presenter = new OperatePresenter(getContext());
        presenter.attachView(this);
        // requireArguments throws when the fragment was made without a bundle; a bundle without
        // the key passes null as the id.
        presenter.goFetchOperateContent(requireArguments().getString("operate_faq_id"));
        return mRootView;
    }

    public void refreshOperateContent(OperateFaq faq) {
        ((TextView) mRootView.findViewById(R.id.garrimex_tv_title)).setText(faq.getFaqTitle());
        ((WebView) mRootView.findViewById(R.id.garrimex_web_view)).loadDataWithBaseURL(null, faq.getFaqContent(), "text/html", "utf-8", null);
        // A found FAQ hides the empty view, which showEmpty turns back on.
        mRootView.findViewById(R.id.garrimex_tv_empty).setVisibility(View.GONE);
    }

    public void showEmpty() {
        mRootView.findViewById(R.id.garrimex_tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
