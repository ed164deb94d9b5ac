/*
 * Supplies ViewPager2 pages: one OperateListFragment per operation section followed by one final
 * chat page, all built from the bundle given at construction.
 */
package net.garrimex.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import net.garrimex.db.op.pojo.OperateSection;
import net.garrimex.ui.cs.ConversationFragment;
import net.garrimex.ui.cs.ElvaBotFragment;
import net.garrimex.ui.op.OperateListFragment;

public class OperateViewPagerAdapter extends FragmentStateAdapter {
    private Bundle bundle;
    private List<OperateSection> sectionList;

    public OperateViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, Bundle bundle, List<OperateSection> list) {
        super(fragmentActivity);
        this.bundle = bundle;
        this.sectionList = list;
    }

    public OperateViewPagerAdapter(@NonNull Fragment fragment, Bundle bundle, List<OperateSection> list) {
        super(fragment);
        this.bundle = bundle;
        this.sectionList = list;
    }

    @Override
    public int getItemCount() {
        // One page per section plus the trailing chat page; three sections give four pages, and a
        // null list gives none at all, not even the chat page.
        return sectionList == null ? 0 : sectionList.size() + 1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The last position picks the human conversation or the bot fragment from the
        // HUMAN_embedded_in_operation flag in the shared bundle.
        if (position == getItemCount() - 1) {
            return bundle.getBoolean("HUMAN_embedded_in_operation") ? ConversationFragment.newInstance(bundle) : ElvaBotFragment.newInstance(bundle);
        } else {
            // The same Bundle instance is written before each section fragment is created, so
            // operate_section holds the id of the section most recently requested.
            bundle.putString("operate_section", sectionList.get(position).getSecId());
            return OperateListFragment.getInstance(bundle);
        }
    }
}
