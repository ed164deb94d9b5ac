/*
 * Lists the operate FAQs of the section named by the "operate_section" argument, read from the
 * local database each time the view is built. A tapped FAQ opens as an OperateContentFragment in
 * this fragment's content container.
 */
package net.garrimex.ui.op;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.db.op.pojo.OperateFaq;
import net.garrimex.ui.adapter.OperateListAdapter;

/**
 * One operate page: the FAQs of the section in "operate_section"; a tapped FAQ opens its content
 * on this page.
 */
public class OperateListFragment extends Fragment implements OperateListAdapter.OnOperationFaqClickedListener {

    public static OperateListFragment getInstance(Bundle bundle) {
        OperateListFragment fragment = new OperateListFragment();
        // The bundle is copied, so later changes to the caller's bundle don't reach this
        // fragment's arguments.
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garrimex_fra_operate_list, container, false);
        List<OperateFaq> faqs = GarriMexDBHelper.getInstance().getOperateFaqsById(requireArguments().getString("operate_section"));
        RecyclerView list = view.findViewById(R.id.garrimex_rv_op_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        OperateListAdapter adapter = new OperateListAdapter(getContext(), this);
        list.setAdapter(adapter);
        adapter.update(faqs, true);
        // The empty view shows only when the section has no FAQs; faqs must be non-null here
        // because isEmpty is called on it.
        view.findViewById(R.id.garrimex_tv_empty).setVisibility(faqs.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onOperationFaqClicked(String faqId) {
        Bundle bundle = new Bundle();
        bundle.putString("operate_faq_id", faqId);
        // Each tap replaces whatever FAQ is in the container and goes on the back stack, so back
        // returns to the previous content. The child manager is used, so the container must be
        // inside this fragment's own layout.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.garrimex_op_content_container, OperateContentFragment.newInstance(bundle))
                .addToBackStack(null).commit();
    }
}
