/*
 * Dialog fragment where the user picks a report reason and submits a report, optionally also
 * blocking the reported users. Reasons come from the cached server config or, if there are none,
 * from local resources; the first one is preselected and a list tap replaces it. Callers may set a
 * title, photoUrl and targets (jid plus bitmap) before the view is built, and each target shows as
 * a removable avatar. With no targets, one report goes out for targetJid. With targets, they pass
 * through IconHelper and ReportFunction sends one JSON report.
 */
package com.lorvavan.chat.module.dialog;

import app.databinding.ImageListBinding;
import app.databinding.AvatarBinding2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.codec.ConversationService;
import app.session.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import com.drakeet.multitype.MultiTypeAdapter;

import binder.ReportInfoBinder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportDialog extends BaseDialogFragment {
    /**
     * Position in reportTypes that is preselected when the view is built.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Joins each target's b value with a trailing comma: two uploaded targets give "u1,u2," and no
     * targets give an empty string. A target whose b was never set adds "null,".
     */
    public static String joinReportIds(ReportDialog reportDialog) {
        final StringBuilder buffer = new StringBuilder();
        for (ReportTarget reportTarget : reportDialog.selectedTargets) {
            buffer.append(reportTarget.b).append(",");
        }
        return buffer.toString();
    }

    /**
     * Report reasons shown in the list, refilled each time the view is created.
     */
    public final ArrayList<VCProto.ReportInfo> reportTypes;
    /**
     * Targets to report together, in order. ReportFunction matches upload results to them by
     * index, and the avatar rows remove entries from it.
     */
    public final ArrayList<ReportTarget> selectedTargets;

    /**
     * title and photoUrl are read only when the view is built, so they must be set before that.
     * dismissListener is called with a null dialog after each dismiss.
     */
    public String title;
    public String photoUrl;
    public DialogInterface.OnDismissListener dismissListener;

    public ImageListBinding binding;

    /**
     * Null until onCreateView runs, and submitReport does nothing while it is null.
     */
    public VCProto.ReportInfo selectedReport;
    /**
     * Read from the arguments in onCreateView. submitReport overwrites it with the joined target
     * jids when targets exist.
     */
    public String targetJid;
    public String source;

    public ReportDialog()  {
        this.reportTypes = new ArrayList<>();
        this.selectedTargets = new ArrayList<>();
    }

    /**
     * Arguments are kept when the fragment is recreated, unlike the plain fields, and onCreateView
     * reads targetJid and source back from them.
     */
    public static ReportDialog newInstance(String targetJid, String source) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("target_jid", targetJid);
        args.putString("source", source);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * blockAfterReport picks the report-and-block flow. The report request is subscribed in both
     * flows, after any block requests have been started.
     */
    public final void submitReport(final boolean blockAfterReport) {
        if (selectedReport == null) {
            return;
        }
        // Only when the host is a VideoChatActivity.
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).hideLoading();
        }

        final List<ReportTarget> targets = this.selectedTargets;
        if (blockAfterReport) {
            // Without targets only targetJid is blocked; otherwise each target's jid in a gets its
            // own request. Each success sends a conversation-delete broadcast through
            // ViewLinkListener.
            if (targets.isEmpty()) {
                final String anchorId = targetJid;
                ApiHelper.requestUser(null, anchorId, null);
                ConversationService.subscribe(
                        ConversationService.getApi().blockUser(anchorId),
                        new ViewLinkListener(anchorId),
                        new ErrorConsumer());
            } else {
                for (final ReportTarget target : targets) {
                    final String anchorId = target.a;
                    ApiHelper.requestUser(null, anchorId, null);
                    ConversationService.subscribe(
                            ConversationService.getApi().blockUser(anchorId),
                            new ViewLinkListener(anchorId),
                            new ErrorConsumer());
                }
            }
            // Sent as soon as the block requests are subscribed, without waiting for their
            // results.
            LocalBroadcastManager.getInstance(App.instance)
                    .sendBroadcast(new Intent("com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY"));
        }

        // Single-user report used when there are no targets: the reason type, an empty third value
        // and no JSON.
        Completable report = ConversationService.getReportService().reportYou(
                targetJid,
                selectedReport.reportType,
                "",
                null);
        // With targets, targetJid becomes the jids joined with trailing commas, for example
        // "j1,j2,", and analytics receives that string. The report becomes a chain that runs each
        // target through IconHelper one at a time with concatMap, which keeps their order. The
        // results are collected into a list, and ReportFunction submits the combined report.
        if (!targets.isEmpty()) {
            final StringBuilder buffer = new StringBuilder();
            for (final ReportTarget reportTarget : targets) {
                buffer.append(reportTarget.a).append(",");
            }
            targetJid = buffer.toString();
            report = Observable.fromIterable(targets)
                    .concatMap(new IconHelper())
                    .toList()
                    .flatMapCompletable(
                            new ReportFunction(this)
                    );
        }
        // Success and failure both show the matching toast, log the result with the reason content
        // and the joined ids, and dismiss with state loss allowed, so a result that arrives after
        // the state is saved does not throw.
        ConversationService.subscribe(
                report,
                new Action() {
                    @Override
                    public void run() throws Exception {
                        // After ReportFunction has run these are the uploaded urls. For a
                        // single-user report the string is empty.
                        final String reportIds = joinReportIds(ReportDialog.this);
                        final String reportType = selectedReport.content;
                        if (blockAfterReport) {
                            UIHelper.showToast(App.instance.getResources().getString(R.string.report_and_block_success));
                            AnalyticsEvents.logReportAndBlockResult(reportType, targetJid, reportIds,
                                    source, true);
                        } else {
                            UIHelper.showToast(App.instance.getResources().getString(R.string.reported));
                            AnalyticsEvents.logReportDialogResult(reportType, targetJid, reportIds,
                                    source, true);
                        }
                        dismissAllowingStateLoss();
                    }
                },
                new Consumer() {

                    @Override
                    public void accept(Object error) throws Exception {
                        (((Throwable) error)).getMessage();

                        final String reportIds = joinReportIds(ReportDialog.this);
                        final String reportType = selectedReport.content;
                        if (blockAfterReport) {
                            UIHelper.showToast(App.instance.getResources().getString(R.string.report_and_block_failed));
                            AnalyticsEvents.logReportAndBlockResult(reportType, targetJid, reportIds, source, false);
                        } else {
                            UIHelper.showToast(App.instance.getResources().getString(R.string.report_fail));
                            AnalyticsEvents.logReportDialogResult(reportType, targetJid, reportIds, source, false);
                        }
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Pairs jids and bitmaps by index up to the shorter list, so 3 jids and 2 bitmaps give 2
     * targets. Earlier targets are cleared first, but a null list leaves them as they were.
     * Avatars show only if this is called before the view is built.
     */
    public final void setSelectedTargets(ArrayList<String> targetJids, ArrayList<Bitmap> targetBitmaps) {
        if (targetJids == null || targetBitmaps == null) {
            return;
        }
        final int size = Math.min(targetJids.size(), targetBitmaps.size());
        final List<ReportTarget> targets = this.selectedTargets;
        targets.clear();
        for (int i = 0; i < size; ++i) {
            String jid = targetJids.get(i);
            targets.add(new ReportTarget(jid, targetBitmaps.get(i)));
        }
    }

    /**
     * Both dismiss paths notify dismissListener after the fragment's own dismissal, passing null
     * instead of a DialogInterface.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Sets up the window before returning it: transparent background, no title and the slide-in
     * animation, then 30 dp side padding with full width and content height.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature has to run before the content is set, so it comes ahead of show().
            window.requestFeature(STYLE_NO_TITLE);
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The attributes are applied to the shown window. Any exception here is ignored and the
        // default size stays.
        try {
            Window win = dialog.getWindow();
            int paddingLeft = DeviceUtils.dpToPx(30);
            win.getDecorView().setPadding(paddingLeft, 0, paddingLeft, 0);
            WindowManager.LayoutParams wmlp = win.getAttributes();
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(wmlp);
        } catch (Exception e) {
        }

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final List<VCProto.ReportInfo> reportTypes = this.reportTypes;
        // Cleared first so that a recreated view does not add the reasons twice.
        reportTypes.clear();

        final List<VCProto.ReportInfo> list = new ArrayList<>();
        // Server-provided reasons from the cached main info are used when present.
        final VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().mainInfoCache;
        if (mainInfoResponse != null
                && mainInfoResponse.commonConfig != null
                && mainInfoResponse.commonConfig.reportInfo != null) {
            list.addAll(Arrays.asList(mainInfoResponse.commonConfig.reportInfo));
        }
        // Fallback reasons pair codes from report_type_array by index with nine fixed labels, so
        // the array may hold at most nine entries.
        if (list.isEmpty()) {
			final Resources res = App.instance.getResources();
            final String[] types = res.getStringArray(R.array.report_type_array);
            final String[] contents = new String[] {
                res.getString(R.string.underage),
                res.getString(R.string.child_abuse),
                res.getString(R.string.report_sex_content),
                res.getString(R.string.report_hate_speech),
                res.getString(R.string.report_violent_content),
                res.getString(R.string.report_spam_rumors),
                res.getString(R.string.report_harmful_content),
                res.getString(R.string.report_ip_infrigement),
                res.getString(R.string.report_breaching_content)
            };
            for (int i = 0; i < types.length; ++i) {

            	final VCProto.ReportInfo info = new VCProto.ReportInfo();
            	info.reportType = types[i];
            	info.content = contents[i];
				list.add(info);
			}
        }
        reportTypes.addAll(list);
        // Preselects the first reason so that a submit without a list tap still has one. The list
        // must not be empty here.
        selectedReport = reportTypes.get(DEFAULT_INDEX);

        // The dialog opening is logged with its source only when arguments exist, as newInstance
        // provides them.
        if (getArguments() != null) {
            targetJid = getArguments().getString("target_jid");
            source = getArguments().getString("source");
            AnalyticsEvents.logEventWithParam("source", source, "event_report_dialog_show");
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_report, container, false);
        // tvAction2 (view_report) reports only, tvAction3 (view_report_and_block) reports and blocks, and ivBackground (iv_close) just closes.
        binding.tvAction2.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    submitReport(false);
                }
            });

        binding.tvAction3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submitReport(true);
            }
        });
        binding.ivBackground.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each preset target adds an avatar row to llContainer, which stays visible only while
        // targets remain.
        final List<ReportTarget> targets = this.selectedTargets;
        if (!targets.isEmpty() && binding != null) {
            binding.llContainer.setVisibility(View.VISIBLE);
            if (!targets.isEmpty()) {
                for (final ReportTarget target : targets) {
                    // Inflated with attachToRoot true, so the row is already in llContainer and
                    // has LinearLayout layout params, which the cast below relies on.
                    final AvatarBinding2 avatarBinding = DataBindingUtil.inflate(
                            getLayoutInflater(),
                            R.layout.layout_images,
                            binding.llContainer,
                            true);
                    final RoundedImageView avatarView = avatarBinding.avatarView;
                    final Bitmap bitmap = target.bitmap;
                    // Missing or recycled bitmaps are skipped. Glide loads the bitmap from memory
                    // without disk caching, and any load exception is ignored.
                    if (avatarView != null && bitmap != null && !bitmap.isRecycled()) {
                        try {
                            Glide.with(avatarView.getContext())
                                    .asDrawable()
                                    .load(bitmap)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .apply(GlideUtils.getPlaceholderOptions())
                                    .into(avatarView);
                        } catch (Exception e) {
                        }
                    }

                    // Tapping a row's imageView drops that target and its row from the report.
                    // Removing the last one hides the container.
                    avatarBinding.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            selectedTargets.remove(target);
                            binding.llContainer.removeView(avatarBinding.getRoot());
                            if (selectedTargets.isEmpty()) {
                                binding.llContainer.setVisibility(View.GONE);
                            }
                        }
                    });

                    LinearLayout.LayoutParams contentLayoutParams =
                            (LinearLayout.LayoutParams) avatarBinding.getRoot().getLayoutParams();
                    contentLayoutParams.gravity = Gravity.CENTER;
                    avatarBinding.getRoot().setLayoutParams(contentLayoutParams);
                }
            }
        }

        {
            // Marks the fragment as not cancelable, and DialogFragment applies this to its dialog,
            // so the dialog closes only through the close icon or after a submit result.
            super.setCancelable(false);
            // The subtitle appears when either a photo or a title is given.
            if (!TextUtils.isEmpty(photoUrl)) {
                binding.tvSubtitle.setVisibility(View.VISIBLE);
                binding.ivPhoto.setVisibility(View.VISIBLE);
                GlideUtils.loadRounded(binding.ivPhoto, photoUrl);
            }
            if (!TextUtils.isEmpty(title)) {
                binding.tvSubtitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(title);
            }
        }

        {
            // A tapped reason becomes selectedReport. Nothing is submitted until an action button
            // is pressed.
            final ItemClickListener listener =
                new ItemClickListener() {

                    @Override
                    public void onItemClick(final Object reportInfo) {
                        ReportDialog.this.selectedReport = (VCProto.ReportInfo) reportInfo;
                    }
                };
            final MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(VCProto.ReportInfo.class, new ReportInfoBinder(listener));
            binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setItems(reportTypes);
            binding.rvList.setAdapter(adapter);
        }

        return binding.getRoot();
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Skips showing when a fragment with the same tag is already added, so repeated calls do
        // not stack dialogs.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * One user to report: a holds the jid, and ReportFunction fills b with the uploaded url. The
     * transient bitmap is left out of the JSON.
     */
    public static final class ReportTarget {

        // Field names a and b are serialized by Gson.
        public final String a;
        public String b;
        public final transient Bitmap bitmap;

        public ReportTarget(String a, Bitmap bitmap) {
            this.a = a;
            this.bitmap = bitmap;
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
