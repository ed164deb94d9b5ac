/*
 * Supplies the VIP feature cards to the looping pager: each page inflates vip_top_pager and shows
 * the two string resources of one FeatureItem.
 */
package billing2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextBinding;
import app.pager.LoopPagerAdapter;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public final class VipFeatureAdapter extends LoopPagerAdapter {
    public final List<VipViewModel.FeatureItem> features;

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public FeatureViewHolder(View view) {
            super(view);
        }
    }

    public VipFeatureAdapter(ArrayList list) {
        // Keeps the caller's list itself. The fragment passes the view model's featureItems after
        // any rotation, so page order follows it.
        this.features = list;
    }

    @Override
    public final int getRealCount() {
        // Count of distinct features, which the index passed to bindRealViewHolder ranges over.
        return this.features.size();
    }

    @Override
    public final void bindRealViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Binds the holder's item view to a TwoTextBinding on each call, before the texts are set.
        TwoTextBinding twoTextBinding = (TwoTextBinding) DataBindingUtil.bind(((FeatureViewHolder) holder).itemView);
        VipViewModel.FeatureItem featureItem = this.features.get(i);
        twoTextBinding.subtitleView.setText(featureItem.titleRes);
        twoTextBinding.titleView.setText(featureItem.subtitleRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself. The view type is
        // unused since every page has the same layout.
        return new FeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_top_pager, viewGroup, false));
    }
}
