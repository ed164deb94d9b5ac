/*
 * Dialog fragment that lists recommended anchors passed in its arguments and lets the user follow
 * all of them with one tap. setUpViews checks the arguments and dismisses the dialog when the
 * "Resp" response is missing or has no anchors. It then wires the close icon, the follow-all click
 * on the root layout and the list adapter, increments the stored show counter and logs a popup
 * event. onCreateDialog makes the dialog cancelable by back but not by touches outside it, and
 * onStart sizes the window to full width minus side padding.
 */
package recommend;

import app.databinding.RecyclerBinding;
import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import app.ui.fragment.BindingFragment;

import app.analytics.params.EventParams;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LinearLayoutManagerWrapper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public class RecommendDialog extends BindingFragment<RecyclerBinding> {


    public static final int defaultCount = 0;


    @Override
    public void prepareDialog() {
        // Styling is skipped when either the dialog or its window is absent.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend_dialog;
    }

    @Override
    public void setUpViews() {

        Bundle bundle = getArguments();
        if (bundle == null) {
            dismissAllowingStateLoss();
            return;
        }

        if (!bundle.containsKey("Resp")) {
            dismissAllowingStateLoss();
            return;
        }

        VCProto.RecommendFriendListResponse response = bundle.getParcelable("Resp");
        // A missing response, a null anchor array or an empty array all close the dialog before
        // any view is wired.
        if ( response == null || response.anchorInfo == null || response.anchorInfo.length <= 0) {
            dismissAllowingStateLoss();
            return;
        }


        if (binding != null) {
            binding.iconView.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        if (binding != null) {
            // Tapping anywhere on the root layout follows every anchor in the response, not just
            // one.
            binding.rootLayout.setOnClickListener(new RecommendAddListener(this, response.anchorInfo));
        }


        if (binding != null) {
            binding.listView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(VCProto.AnchorInfo.class, new RecommendItemBinder());
            binding.listView.setAdapter(adapter);
            // The adapter takes a list of Object, so the anchor array is copied into one.
            final List<Object> anchors = new ArrayList<>();
            Collections.addAll(anchors, response.anchorInfo);
            adapter.setItems(anchors);
        }

        // Reads the stored record, increments its show count and writes it back. Any failure is
        // swallowed and leaves the count unchanged; for example, with no stored value fromJson
        // returns null and the increment throws. A record that was never stored is not created
        // here.
        try {
            String json = ConfigPreferences.getInstance().readString("friend_recommend_info");
            RecommendRecord record = new Gson().fromJson(json, RecommendRecord.class);
            record.dialogShowCount++;
            ConfigPreferences.getInstance().writeString("friend_recommend_info", new Gson().toJson(record));
        } catch (Exception e) {
        }


        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_recommend_friends_popup",
                params);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog( savedInstanceState);
        // Back press cancels the dialog; touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);

            Window window = getDialog().getWindow();
            // Any exception while sizing the window is ignored, which leaves the default layout.
            try {
                // 24 dp of padding on each side of the decor view leaves a margin around content
                // whose width matches the parent.
                window.getDecorView().setPadding(DeviceUtils.dpToPx( 24),
                        0, DeviceUtils.dpToPx( 24), 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            } catch (Exception e) {

            }
        }
    }


}
