/*
 * Shows a full-screen subscription dialog: a looping pager of VIP feature cards above a list of
 * subscription products, with a button that buys the selected product. setUpViews wires everything
 * together. It reads the launch arguments and builds a PaymentManager whose listener is the
 * VipViewModel. It then observes the view model's product list through a ProductListObserver,
 * which fills the MultiTypeAdapter and sets selectedItem. The row binder gets this fragment as its
 * ItemClickListener, so onItemClick moves the highlight and the purchase button pays for
 * selectedItem. onDestroy releases the payment manager and video and unregisters from
 * VideoCallManager.
 */
package billing2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.lorvavan.chat.module.billing.ui.vip.widgets.indicator.DotsIndicator;
import com.lorvavan.chat.module.billing.util.VipStoreBackgroundHelper;
import com.lorvavan.chat.module.home.VideoCallManager;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.VipPagerBinding;
import app.session.AccountUtils;
import app.billing.PaymentManager;
import app.ui.fragment.BindingFragment;
import com.drakeet.multitype.MultiTypeAdapter;
import story.StoryArguments;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LanveBexFragment extends BindingFragment<VipPagerBinding> implements ItemClickListener, VideoCallManager.CallCondition {
    /**
     * Launch arguments copied from the bundle in setUpViews, and forwarded to the payment flow as
     * StoryArguments. They are null until then, and "" when the bundle lacks a key.
     */
    public String source = null;
    public String root = null;
    public String storyId = null;
    public String step = null;
    /**
     * Holds the product rows; ProductListObserver replaces its items wholesale whenever the view
     * model publishes a non-empty list.
     */
    public MultiTypeAdapter adapter;
    /**
     * Product the purchase button pays for. It stays null until a list arrives with a recommended
     * row, and while it is null the button does nothing.
     */
    public SkuDisplayItem selectedItem;
    public static final int DEFAULT_INDEX = 0;
    public VipViewModel viewModel;

    /**
     * Packs the four strings under the keys setUpViews reads back; storyId travels under
     * "story_id", and the parameter order puts step before storyId.
     */
    public static LanveBexFragment newInstance(String source, String root, String step, String storyId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("root", root);
        bundle.putString("story_id", storyId);
        bundle.putString("step", step);
        LanveBexFragment lanveBexFragment = new LanveBexFragment();
        lanveBexFragment.setArguments(bundle);
        return lanveBexFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip_sub;
    }

    @Override
    public final void setUpViews() {
        BaseBundle bundle = getArguments();
        // Scoped to this fragment, so a later setUpViews on the same fragment gets the same
        // instance. Its already filled featureItems then make the block below skip rebuilding.
        viewModel = new ViewModelProvider(this).get(VipViewModel.class);
        adapter = new MultiTypeAdapter();
        // Passing this as the click listener is what routes row taps to onItemClick.
        adapter.register(SkuDisplayItem.class, new VipItemBinder(this));
        // A one-column grid, in effect a vertical list. The item animator is cleared so
        // notifyItemChanged redraws highlight changes without a change animation.
        this.binding.pagerList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        this.binding.pagerList.setItemAnimator(null);
        this.binding.pagerList.setAdapter(this.adapter);
        // The loading animation stays visible until the observer receives a non-empty product
        // list.
        this.binding.lottieAnimation.changeVisibility(View.VISIBLE);
        // Kind 0 makes the observer treat each value as this fragment's product list.
        viewModel.products.observe(this, new ProductListObserver(this, 0));
        this.binding.actionButton.setOnClickListener(v -> dismissAllowingStateLoss());
        this.binding.titleText.setOnClickListener(v -> {
            // Ignored until a product is selected and the payment manager exists, which only
            // happens if the activity was alive during setup.
            if (selectedItem != null && viewModel.billingManager != null) {
                viewModel.billingManager.startPayment(selectedItem.sku);
            }
        });
        // Missing keys fall back to the empty string.
        if (bundle != null) {
            this.source = bundle.getString("source", "");
            this.root = bundle.getString("root", "");
            this.storyId = bundle.getString("story_id", "");
            this.step = bundle.getString("step", "");
        }
        VipViewModel model = this.viewModel;
        FragmentManager childFragmentManager = getChildFragmentManager();
        String sourceArg = this.source;
        String rootArg = this.root;
        String storyIdArg = this.storyId;
        String stepArg = this.step;
        FragmentActivity activity = getActivity();
        // If the activity is gone, no payment manager is built: billingManager stays null, the
        // purchase button stays inert and onDestroy has nothing to release.
        if (UIHelper.isActivityAlive(activity)) {
            model.fragmentRef = new WeakReference<>(this);
            StoryArguments.Builder argumentsBuilder = new StoryArguments.Builder();
            argumentsBuilder.source = sourceArg;
            argumentsBuilder.root = rootArg;
            argumentsBuilder.storyId = storyIdArg;
            argumentsBuilder.step = stepArg;
            // Records the host activity's simple class name with the purchase context.
            argumentsBuilder.activityName = activity.getClass().getSimpleName();
            StoryArguments storyArguments = new StoryArguments(argumentsBuilder);
            PaymentManager.Builder managerBuilder = new PaymentManager.Builder();
            managerBuilder.context = getContext();
            // The view model receives the loaded products and verify results. onResume is called
            // on the new manager straight away rather than waiting for the fragment's own resume.
            managerBuilder.listener = model;
            managerBuilder.fragmentManager = childFragmentManager;
            managerBuilder.extras = storyArguments;
            (model.billingManager = new PaymentManager(managerBuilder)).onResume();
        }
        VipViewModel viewModel = this.viewModel;
        String sourceName = this.source;
        // Runs only on the first setup for this view model; later calls reuse the already rotated
        // lists as they are.
        if (viewModel.featureItems.isEmpty()) {
            VipViewModel.FeatureItem featureItem = new VipViewModel.FeatureItem(R.string.infinite_like, R.string.infinite_like_con);
            VipViewModel.FeatureItem featureItem2 = new VipViewModel.FeatureItem(R.string.unlock_show_feature, R.string.unlock_show_feature_con);
            VipViewModel.FeatureItem featureItem3 = new VipViewModel.FeatureItem(R.string.free_message, R.string.free_message_con);
            VipViewModel.FeatureItem featureItem4 = new VipViewModel.FeatureItem(R.string.private_video_s, R.string.private_video_con);
            VipViewModel.FeatureItem featureItem5 = new VipViewModel.FeatureItem(R.string.super_exposure, R.string.super_exposure_con);
            VipViewModel.FeatureItem featureItem6 = new VipViewModel.FeatureItem(R.string.who_like_me, R.string.who_like_me_con);
            VipViewModel.FeatureItem featureItem7 = new VipViewModel.FeatureItem(R.string.premium_logo, R.string.premium_logo_con);
            // dialogNames and featureItems are parallel: entry k of one is the source name for
            // feature k of the other, so both are filled and rotated in the same order.
            viewModel.dialogNames.add("home_page_vip_dialog");
            viewModel.dialogNames.add("show_vip_dialog");
            viewModel.dialogNames.add("free_message_dialog");
            viewModel.dialogNames.add("private_video");
            viewModel.dialogNames.add("profile_boost");
            viewModel.dialogNames.add("like_me_user_click");
            viewModel.dialogNames.add("unique_logo");
            viewModel.featureItems.add(featureItem);
            viewModel.featureItems.add(featureItem2);
            viewModel.featureItems.add(featureItem3);
            viewModel.featureItems.add(featureItem4);
            viewModel.featureItems.add(featureItem5);
            viewModel.featureItems.add(featureItem6);
            viewModel.featureItems.add(featureItem7);
            int matchIndex = 0;
            // These two sources share the free-message feature at index 2. For "official" the
            // rotation gives free_message, private_video, profile_boost, like_me, unique_logo,
            // home_page, show_vip. "home_page_camera" maps to index 0, which leaves the order
            // unchanged.
            if (TextUtils.equals(sourceName, "free_message_top_dialog")) {
                matchIndex = viewModel.dialogNames.indexOf("free_message_dialog");
            } else if (TextUtils.equals(sourceName, "official")) {
                matchIndex = viewModel.dialogNames.indexOf("free_message_dialog");
            } else if (TextUtils.equals(sourceName, "home_page_camera")) {
                matchIndex = viewModel.dialogNames.indexOf("home_page_vip_dialog");
            } else {
                // Any other source is looked up directly. An unknown source gives -1 from indexOf
                // and is clamped to 0, so the default order is kept.
                matchIndex = viewModel.dialogNames.indexOf(sourceName);
                if (matchIndex >= viewModel.dialogNames.size() || matchIndex <= 0) {
                    matchIndex = 0;
                }
            }
            // Rotate both lists so the feature matching the source is moved relative to the others
            if (matchIndex > 0 && matchIndex < viewModel.dialogNames.size()) {
                // With seven entries and index 3, the order becomes 3,4,5,6,0,1,2, so the matched
                // feature comes first.
                List<String> subList = viewModel.dialogNames.subList(0, matchIndex);
                List<String> subList2 = viewModel.dialogNames.subList(matchIndex, viewModel.dialogNames.size());
                // The sublists are views of the old list. They stay valid because the field is
                // pointed at a fresh list rather than the old one being cleared.
                viewModel.dialogNames = new ArrayList<>();
                viewModel.dialogNames.addAll(subList2);
                viewModel.dialogNames.addAll(subList);
                List<VipViewModel.FeatureItem> subList3 = viewModel.featureItems.subList(0, matchIndex);
                List<VipViewModel.FeatureItem> subList4 = viewModel.featureItems.subList(matchIndex, viewModel.featureItems.size());
                viewModel.featureItems = new ArrayList<>();
                viewModel.featureItems.addAll(subList4);
                viewModel.featureItems.addAll(subList3);
            }
        }
        // The adapter keeps the list object it is given, so it shows the rotated order.
        VipFeatureAdapter vipFeatureAdapter = new VipFeatureAdapter(viewModel.featureItems);
        // Dots are 3 dp in radius and spaced by 10 dp. They sit top and horizontally centred with
        // a 25 dp top margin, white when selected and half-alpha white otherwise.
        int dpToPxFor = DeviceUtils.dpToPxFor(App.instance, 3);
        int dpToPxFor2 = DeviceUtils.dpToPxFor(App.instance, 10);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DeviceUtils.dpToPx(25);
        CycleViewPager2 pager = this.binding.vipPager;
        int selectedColor = getResources().getColor(R.color.white);
        int unselectedColor = getResources().getColor(R.color.white_alpha_50);
        DotsIndicator indicator = new DotsIndicator(pager.getContext());
        indicator.setRadius(dpToPxFor);
        indicator.setSelectedColor(selectedColor);
        indicator.setUnSelectedColor(unselectedColor);
        indicator.setDotsPadding(dpToPxFor2);
        indicator.setInflateLayoutParams(layoutParams);
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one neighbouring page alive on each side and starts automatic turning with the
        // argument 3000.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(vipFeatureAdapter);
        pager.setIndicator(indicator);
        pager.setAutoTurning(3000L);
        VipPagerBinding vipPagerBinding = this.binding;
        VipStoreBackgroundHelper.setBackground(vipPagerBinding.avatarImage, vipPagerBinding.videoView, 2131231201);
        // Registers as a VideoCallManager condition whose isReady always answers true; onDestroy
        // removes it again.
        VideoCallManager.getInstance().addCondition(this);
        AccountUtils.getInstance().getClass();
        VCProto.UserAccount userAccount = AccountUtils.getUserAccount();
        // A missing account counts as not lifetime VIP.
        boolean z = userAccount != null ? userAccount.isLifetimeVip : false;
        // Lifetime VIP users cannot buy: the purchase button is disabled, and it and its shadow
        // are dimmed to half opacity.
        if (z) {
            this.binding.titleText.setEnabled(false);
            this.binding.titleText.setAlpha(0.5f);
            this.binding.cardShadow.setAlpha(0.5f);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // requestFeature has to come before the window gets its content, so window styling is done
        // before show().
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        // Neither the back key nor a touch outside closes the dialog. It closes through the action
        // button or the view model's verify callback.
        onCreateDialog.setCancelable(false);
        onCreateDialog.setCanceledOnTouchOutside(false);
        // The window is shown first; the full-screen size and status-bar padding are then applied
        // to the live window.
        onCreateDialog.show();
        try {
            Window window2 = onCreateDialog.getWindow();
            // Top padding equal to the status bar height keeps content below it while the window
            // fills the screen. Any failure here is swallowed and the dialog keeps its default
            // size.
            window2.getDecorView().setPadding(0, UIHelper.getStatusBarHeight(getContext()), 0, 0);
            WindowManager.LayoutParams attributes = window2.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window2.setAttributes(attributes);
        } catch (Exception e) {
        }
        return onCreateDialog;
    }

    @Override
    public final boolean isReady() {
        // Always reports ready to VideoCallManager.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VipViewModel vipViewModel = this.viewModel;
        if (vipViewModel != null) {
            // Releases the payment manager and clears the field so it is released only once.
            PaymentManager paymentManager = vipViewModel.billingManager;
            if (paymentManager != null) {
                paymentManager.release();
                vipViewModel.billingManager = null;
            }
        }
        // The binding may already be gone, so the video view is released only if it exists.
        if (this.binding != null) {
            this.binding.videoView.release();
        }
        VideoCallManager.getInstance().conditions.remove(this);
    }

    @Override
    public final void onItemClick(Object clickedItem) {
        SkuDisplayItem skuDisplayItem = (SkuDisplayItem) clickedItem;
        SkuDisplayItem skuDisplayItem2 = this.selectedItem;
        // Acts only when a different row is tapped and that row's selected flag is set; tapping
        // the current selection or a row without the flag changes nothing.
        if (skuDisplayItem2 != skuDisplayItem && skuDisplayItem.selected) {
            List<Object> list = this.adapter.getItems();
            int indexOf = list.indexOf(skuDisplayItem);
            int recommendedIndex = 0;
            // Clears every highlight while remembering the last highlighted position, which
            // defaults to 0 when none is set. Example: with rows 0 to 2 and row 2 highlighted,
            // tapping row 0 highlights it, clears row 2, and refreshes positions 0 and 2.
            for (int position = 0; position < list.size(); position++) {
                SkuDisplayItem skuDisplayItem3 = (SkuDisplayItem) list.get(position);
                if (skuDisplayItem3.recommended) {
                    recommendedIndex = position;
                }
                skuDisplayItem3.recommended = false;
            }
            skuDisplayItem.recommended = true;
            this.selectedItem = skuDisplayItem;
            this.adapter.notifyItemChanged(indexOf);
            this.adapter.notifyItemChanged(recommendedIndex);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.binding != null) {
            // The background video pauses and resumes with the fragment, when a binding exists.
            this.binding.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.binding != null) {
            this.binding.videoView.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void initData() {
    }
}
