/*
 * Backs a list of evaluation suggestions that the user can tick on and off, keeping the selection
 * as a flag on each DetailBean rather than in the adapter. Each tap toggles that flag, redraws the
 * rows through notifyDataSetChanged and then notifies the OnSelectChangedListener, after which
 * callers read the result with isHasSelectedItem or getSelectedItems. When a
 * GarriMexBottomSheetListView is supplied, rows also hide an open soft keyboard on tap and signal
 * the list on each touch-down.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.data.model.EvaluationEntity;
import net.garrimex.ui.widget.GarriMexBottomSheetListView;
import net.garrimex.utils.SoftInputUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

public class EvaluateSuggestAdapter extends BaseAdapter {
    private List<EvaluationEntity.DetailBean> configList;
    private Context mContext;
    private OnSelectChangedListener mListener;
    //用于解决ListView和ScrollView嵌套滑动事件的问题
    private GarriMexBottomSheetListView lvList;

    /**
     * Leaves configList unset, so setConfigList must supply a list before getCount or the other
     * list readers run.
     */
    public EvaluateSuggestAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the selected flag on every bean of the passed list, so the beans themselves are
     * changed and earlier ticks are dropped; a null list throws here when the loop starts.
     */
    public EvaluateSuggestAdapter(Context context, GarriMexBottomSheetListView listView, List<EvaluationEntity.DetailBean> list) {
        this.mContext = context;
        this.lvList = listView;
        this.configList = list;
        for (EvaluationEntity.DetailBean bean : list) {
            bean.setSelected(false);
        }
    }

    @Override
    public int getCount() {
        return configList.size();
    }

    @Override
    public EvaluationEntity.DetailBean getItem(int position) {
        return configList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated only when none is offered, and its ViewHolder
        // is kept in the view tag for reuse on later binds.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.garrimex_ada_evaluate_suggest, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluationEntity.DetailBean configBean = configList.get(position);
        viewHolder.tvName.setText(configBean.getMsg());
        viewHolder.vSelected.setVisibility(configBean.isSelected() ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind so it captures the bean now shown by this possibly
        // recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 键盘弹起如果隐藏键盘
                if (isKeyboardShown()) {
                    SoftInputUtil.hideSoftInput(mContext, lvList);
                }
                // Toggles the bean, then redraws all rows so the selection marker follows the flag
                // before the listener can query the new state.
                configBean.setSelected(!configBean.isSelected());
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onSelectChanged();
                }
            }
        });
        // 处理 ListView 和 ScrollView 嵌套滑动事件的问题
        if (lvList != null) {
            // Returning false leaves the event unconsumed, so the click listener above still fires
            // after the down event has been reported to the list.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lvList.setCoordinatorDisallow();
                    }
                    return false;
                }
            });
        }

        return convertView;
    }

    private boolean isKeyboardShown() {
        if (lvList != null) {
            View rootView = lvList.getRootView();
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
            // The gap between the root view's bottom and the bottom of the visible window frame is
            // the height the keyboard covers; with density 3 the threshold is 300 px, so a root
            // bottom of 2400 and a visible bottom of 1500 give 900 and count as shown.
            int heightDiff = rootView.getBottom() - r.bottom;
            return heightDiff > 100 * metrics.density;
        }
        // Without the list view there is no root to measure, so the keyboard is treated as hidden.
        return false;
    }

    /**
     * Stops at the first selected bean; an empty list yields false.
     */
    public boolean isHasSelectedItem() {
        for (EvaluationEntity.DetailBean configBean : configList) {
            if (configBean.isSelected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the backing list without resetting its selection flags or calling
     * notifyDataSetChanged.
     */
    public void setConfigList(List<EvaluationEntity.DetailBean> list) {
        this.configList = list;
    }

    /**
     * Builds one JSON object with id and msg per selected bean, in list order; with nothing
     * selected the array is empty.
     */
    public JSONArray getSelectedItems() {
        JSONArray list = new JSONArray();
        for (EvaluationEntity.DetailBean configBean : configList) {
            if (configBean.isSelected()) {
                JSONObject map = new JSONObject();
                map.put("id", configBean.getId());
                map.put("msg", configBean.getMsg());
                list.add(map);
            }
        }

        return list;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    public static class ViewHolder {
        private TextView tvName;
        private View vSelected;

        private ViewHolder(View view) {
            vSelected = view.findViewById(R.id.garrimex_v_selected);
            tvName = (TextView) view.findViewById(R.id.garrimex_tv_suggest);
        }
    }
}
