/*
 * Shows a non-cancellable horizontal list of "cloud" anchors from the "extra_cloud_anchors"
 * argument and lets the user start a call with one. Once the panel has been measured, the adapter
 * is filled with jid-only profiles. A stream then replaces each profile with stored user data
 * through AnchorUserMapper and AnchorUpdateConsumer. When that stream completes,
 * AnchorAccountLoader fetches prices. Picking an anchor dismisses the dialog and starts a call at
 * that anchor's price.
 */
package com.lorvavan.chat.module.live.fragment;

import com.drakeet.multitype.MultiTypeAdapter;
import app.analytics.AnalyticsEvents;
import errors.DefaultErrorConsumer;
import app.databinding.ListPanelBinding;
import app.model.anchor.AnchorProfile;
import io.reactivex.Observable;
import app.codec.ConversationService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.ui.widgets.ListSpacingDecoration;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAnchorsDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView, even when the dialog dismisses itself right away.
     */
    public ListPanelBinding binding;
    /**
     * Assigned only when there is at least one anchor; AnchorUpdateConsumer, AccountInfoConsumer
     * and AnchorAccountLoader read it through this dialog.
     */
    public MultiTypeAdapter adapter;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (ListPanelBinding) DataBindingUtil.inflate(inflater,
                R.layout.dialog_cloud_anchors, container, false);
        prepareDialog();

        final String source = LiveHelper.getSourceOrDefault(getArguments());

        // Data validate
        List<AnchorProfile> dataSet = new ArrayList<>();
        List<String> jids = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            jids = bundle.getStringArrayList("extra_cloud_anchors");
            if (jids == null || jids.isEmpty()) jids = null;
        }
        if (jids != null && !jids.isEmpty()) {
            for (String jid : jids) {
                dataSet.add(new AnchorProfile(null, jid));
            }
        }
        // With no jids there is nothing to show, so the dialog dismisses itself and returns the
        // bare root view.
        if (dataSet.isEmpty()) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        final List<AnchorProfile> anchors = dataSet;

        adapter = new MultiTypeAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new ListSpacingDecoration(
                DeviceUtils.dpToPxFor(App.instance, 12)));
        // The item width depends on the panel width, so the adapter is registered and filled only
        // once the root layout has been measured.
        UIHelper.onViewPreDrawCallback(binding.rootLayout, new Runnable() {

            @Override
            public void run() {
                // (panelWidth * 0.5 - spacing * 2)
                int maxWidth = binding.rootLayout.getWidth() / 2 - DeviceUtils.dpToPxFor(
                        App.instance, 12) * 2;
                float minWidth = DeviceUtils.applyPixelDimension(App.instance, 132.0F);
                // Width is the larger of half the panel minus twice the spacing and the
                // applyPixelDimension value for 132, e.g. a 1000 px panel with 30 px spacing gives
                // 500 - 60 = 440, kept if the minimum is smaller.
                int width = (int) Math.max(maxWidth, minWidth);
                adapter.register(AnchorProfile.class,
                        new CloudAnchorItem(width, loadCallback));
                binding.recyclerView.setAdapter(adapter);

                // load data after adapter initialized
                adapter.setItems(new ArrayList<>(anchors));

                if (!anchors.isEmpty()) {
                    Observable<AnchorProfile> anchorSource = Observable.fromIterable(anchors);
                    // Items are set before this stream starts, because AnchorUpdateConsumer
                    // returns early on an empty adapter list.
                    ConversationService.subscribeWithComplete(
                            anchorSource.map(new AnchorUserMapper()),
                            new AnchorUpdateConsumer(CloudAnchorsDialogFragment.this),
                            new DefaultErrorConsumer(),
                            new AnchorAccountLoader(CloudAnchorsDialogFragment.this));
                }
            }
        });

        // Back and outside touches cannot close the dialog; dismissal happens through onClick or
        // picking an anchor.
        setCancelable(false);
        // Sources containing "source_time_out_" or "source_user_cancel_" get the time-out title;
        // any other source gets the normal one.
        final int titleId = source.contains("source_time_out_")
                || source.contains("source_user_cancel_")
                ? R.string.cloud_anchors_dialog_title_time_out
                : R.string.cloud_anchors_title;
        binding.titleText.setText(titleId);
        binding.ivIcon.setOnClickListener(this);
        AnalyticsEvents.logSourceEvent("event_show_cloud_anchors",
                LiveHelper.getSourceOrDefault(getArguments()));
        return binding.getRoot();
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // If a fragment tagged "m" is already visible, nothing is shown.
        Fragment fragment = manager.findFragmentByTag("m");
        if (fragment != null && fragment.isVisible()) return;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View view) {
        // Only a view with id iv_close dismisses the dialog here.
        if (view.getId() == R.id.iv_close) {
            AnalyticsEvents.logSourceEvent("event_click_close_cloud_anchors",
                    LiveHelper.getSourceOrDefault(getArguments()));
            dismissAllowingStateLoss();
        }
    }

    /**
     * The price passed to the call is the one AccountInfoConsumer filled in, or the profile's
     * default if prices have not arrived yet.
     */
    public final ItemClickListener<AnchorProfile> loadCallback = profile -> {
        dismissAllowingStateLoss();
        LiveActivity.startCall(getContext(), profile.entityId, LiveHelper.getSourceOrDefault(getArguments()),
                getParentFragmentManager(), getArguments().getString("root"), false, profile.videoChatPrice);
    };

}
