/*
 * Pages a list of item groups in a ViewPager, where each page is a four-column grid RecyclerView
 * showing one inner list and a subclass supplies the row adapter through getAdapter. reload swaps
 * in new groups and notifies the pager. Because getItemPosition always answers POSITION_NONE,
 * every live page is then destroyed and rebuilt from the new data. Subclasses may also replace the
 * grid decoration.
 */
package com.lorvavan.chat.module.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.RecyclerBinding2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.GridSpacingDecoration;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsWidgetsAdapter<D> extends PagerAdapter {
    protected Context context;
    List<List<D>> data = new ArrayList<>();

    public AbsWidgetsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and without attaching, because the pager expects instantiateItem
        // itself to add the page to the container below.
        RecyclerBinding2 rv = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recycler, null, false);
        rv.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        rv.recyclerView.addItemDecoration(itemDecoration);
        // position indexes data directly, so it must be below getCount(). Each page gets a fresh
        // adapter for its own group.
        rv.recyclerView.setAdapter(getAdapter(data.get(position)));

        container.addView(rv.getRoot());
        // The root view is the page key, which is why isViewFromObject compares by identity and
        // destroyItem removes it as a View.
        return rv.getRoot();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        // The first argument, 4, matches the four spans of the GridLayoutManager set in
        // instantiateItem.
        return new GridSpacingDecoration(4,
                DeviceUtils.dpToPxFor(App.instance, 0),
                DeviceUtils.dpToPxFor(App.instance, 20),
                true);
    }

    public abstract RecyclerView.Adapter getAdapter(List<D> list);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void reload(List<List<D>> list) {
        // A null list is ignored and leaves the current pages in place. An empty list clears them
        // all.
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public float getHeightRatio() {
        return 0.33f;
    }
}
