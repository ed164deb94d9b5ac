/*
 * Builds and shows the long-press popup for a message: a RecyclerView of MenuItem rows inside a
 * wrap-content PopupWindow. The popup is placed at the centre of the anchor view and flipped so it
 * stays on screen. MenuAdapter binds each row and attaches a MenuItemClickListener that reads the
 * adapter's items, message and window, so a tap runs the action and closes the popup. The window
 * is created before the adapter because the adapter keeps it for dismissal.
 */
package chat.menu;

import app.databinding.RecyclerBaseBinding;
import app.databinding.SingleTextItemBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.LinearDividerDecoration;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.BaseMessage;

public final class MessageMenu {

    public static void show(BaseMessage message, FragmentActivity activity, View anchorView, ArrayList<MenuItem> items) {
        RecyclerBaseBinding contentView = (RecyclerBaseBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popwindow_message_long_click, null, false);

        // -2 is WRAP_CONTENT for both width and height, so the popup takes the size of its
        // content.
        PopupWindow window = new PopupWindow(contentView.getRoot(), -2, -2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerView = contentView.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new MenuAdapter(items, message, window));
        LinearDividerDecoration octopusDecoration = new LinearDividerDecoration(
                ContextCompat.getDrawable(activity, R.drawable.long_click_item_divider));
        // Insets each divider by 10dp on the left and on the right.
        octopusDecoration.dividerRight = octopusDecoration.dividerLeft = DeviceUtils.dpToPx(10);
        octopusDecoration.dividerColor = 0;
        recyclerView.addItemDecoration(octopusDecoration);

        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup close it without drawing an extra frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        View view = window.getContentView();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // The menu is anchored at the centre of the anchor view, in screen coordinates.
        location[0] = location[0] + anchorView.getWidth() / 2;
        location[1] = location[1] + anchorView.getHeight() / 2;
        int screenHeight = DeviceUtils.getScreenHeight();
        int screenWidth = DeviceUtils.getScreenWidth();

        // The popup is not laid out yet, so it is measured without constraints to get the size
        // used for placement.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        int[] position = new int[2];
        // In the left half the popup opens rightwards from the centre, shifted left if it would
        // run off screen; in the right half it opens leftwards. With a 1080px-wide screen and a
        // 300px-wide popup, a centre x of 200 gives 200 and a centre x of 800 gives 500.
        if (location[0] <= screenWidth / 2) {
            if (location[0] + width <= screenWidth) {
                position[0] = location[0];
            } else {
                position[0] = screenWidth - width;
            }
        } else {
            position[0] = location[0] - width;
        }

        // Vertical placement works the same way. In the top half the popup opens downward and is
        // clamped to the bottom edge; in the bottom half it opens upward and is clamped to 0. With
        // a 1920px screen and a 400px popup, a centre y of 1500 gives 1100 and a centre y of 300
        // gives 300.
        if (location[1] <= screenHeight / 2) {
            if (location[1] + height <= screenHeight) {
                position[1] = location[1];
            } else {
                position[1] = screenHeight - height;
            }
        } else {
            if (location[1] >= height) {
                position[1] = location[1] - height;
            } else {
                position[1] = 0;
            }
        }

        // START|TOP makes the offsets the popup's top-left corner.
        window.showAtLocation(anchorView, Gravity.START | Gravity.TOP, position[0], position[1]);
    }

    /**
     * Adapter for the popup rows; it also carries the message and window that
     * MenuItemClickListener reads.
     */
    public static final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        public final List<MenuItem> items;
        public final PopupWindow window;
        public final BaseMessage message;

        public MenuAdapter(ArrayList<MenuItem> items, BaseMessage message, PopupWindow window) {
            this.items = items;
            this.window = window;
            this.message = message;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SingleTextItemBinding binding = (SingleTextItemBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.item_text, parent, false);
            return new MenuViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.binding.setItem(this.items.get(position));
            // The delete row is recognised by comparing its label with the localized delete
            // string, so a row with any other wording gets the ordinary colour.
            boolean isDelete = TextUtils.equals(items.get(position).label, App.instance.getString(R.string.delete));
            if (isDelete) {
                holder.binding.textView.setTextColor(Color.parseColor("#FFFB4A41"));
            } else {
                holder.binding.textView.setTextColor(Color.parseColor("#FF8935FF"));
            }
            // A new listener is made on each bind, capturing this row's position.
            holder.binding.getRoot().setOnClickListener(new MenuItemClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // A null item list shows an empty menu.
            return this.items == null ? 0 : this.items.size();
        }
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final SingleTextItemBinding binding;

        public MenuViewHolder(SingleTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
