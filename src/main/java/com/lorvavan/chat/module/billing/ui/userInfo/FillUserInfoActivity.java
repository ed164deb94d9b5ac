/*
 * Hosts a web page where the payer fills in user details, and reports to the caller whether that
 * step is done. init reads the payment payload and sku from the intent into the view model, wires
 * two JavaScript bridges and the page client into the WebView, and requests a payment token whose
 * arrival drives page loading. The page reports back through onUserInfoSubmitted. closePager,
 * dialog dismissal, onCloseRequested and confirming the exit dialog all end in finish, which turns
 * the cancelled flag, the mandatory and completed flags and the reason into the activity result.
 */
package com.lorvavan.chat.module.billing.ui.userInfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.web.bridge.PagerCallback;
import app.web.bridge.PagerJsBridge;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.newcoin.SwitchObserver;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import app.databinding.WebContentBinding2;
import app.task.LoadException;
import userinfo.ExitConfirmDialog;
import userinfo.FillUserInfoListener;
import userinfo.FillUserInfoViewModel;
import userinfo.UserInfoInteractive;
import util.RxHelper;
import web.JsEventRouter;
import web.LifecycleBridge;
import web.NavigationWebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class FillUserInfoActivity extends VideoChatActivity<WebContentBinding2> implements
		FillUserInfoListener,
		PagerCallback, NavigationWebViewClient.PageCallbacks,
		DialogManager.DialogListener {

	public static final int DEFAULT_CODE = 0;

	public ExitConfirmDialog exitDialog;

	public FillUserInfoViewModel viewModel;

	/**
	 * The JavaScript interactive container
	 */
	public final LinkedHashMap<String, LifecycleBridge> interactives =
			new LinkedHashMap<String, LifecycleBridge>();
	public NavigationWebViewClient webBridge;
	public boolean cancelled = false;

	@Override
	public final void init() {
		// Both extras are required; without them the activity closes before any view model or
		// views are set up.
		if (getIntent() == null || !getIntent().hasExtra("payload") || !getIntent().hasExtra("sku")) {
			finish();
		} else {

			if (getIntent() == null) {
				finish();
			} else {
				viewModel = new ViewModelProvider(this).get(FillUserInfoViewModel.class);
				Intent intent = getIntent();
				if (intent != null) {
					viewModel.config = (VCProto.FillUserInfoPageConfig) intent.getParcelableExtra("payload");
					viewModel.sku = intent.getStringExtra("sku");
					viewModel.paymentChannel = intent.getStringExtra("payment_channel");
					viewModel.channelType = intent.getStringExtra("channel_type");
					viewModel.bundle = intent.getBundleExtra("bundle");
					if (viewModel.bundle == null) {
						viewModel.bundle = new Bundle();
					}
					// The sku is copied into the bundle, so analytics params built from it carry
					// the sku.
					viewModel.bundle.putString("sku", viewModel.sku);

					Bundle info = viewModel.bundle;
					EventParams<String, Object> payload = AnalyticsEvents.createBaseParams();
					payload.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(info));
					AnalyticsEvents.getEventTracker().notifyEventWithParams("event_payment_user_info_page_show",
							payload);
				}
			}

			// Registered so DialogManager can call onDismissed; removed again in onDestroy.
			DialogManager.getInstance().listeners.add(this);

			binding.footerInclude.tvLabel.setText(R.string.payer_information);
			binding.footerInclude.tvLabel.setTextSize
					(TypedValue.COMPLEX_UNIT_SP, 18);
			binding.footerInclude.tvLabel.setTypeface(Typeface.create("sans" +
					"-serif-medium", Typeface.NORMAL));

			binding.footerInclude.ivIcon.setImageResource
					(2131232149);
			binding.footerInclude.ivIcon.setImageTintList(null);
			binding.footerInclude.ivIcon.setRotation(UIHelper.isRTL(this) ?
					180 : 0);
			binding.footerInclude.tvRight.setVisibility(View.INVISIBLE);

			binding.footerInclude.ivIcon.setOnClickListener(v -> {
				onBackPressed();
			});

			UIHelper.fixStatusBar(binding.spacerView);

			// Setup web view: loading view, init interactives, bind interactives
			binding.headerInclude.getRoot().setVisibility(View.VISIBLE);
			// The map keeps insertion order. A copy goes to JsEventRouter, while this map is used
			// again in onDestroy to release the same bridges.
			interactives.put("userInfoInteractive", new UserInfoInteractive(this));
			interactives.put("jsInteractive", new PagerJsBridge(this));
			webBridge = new NavigationWebViewClient(this);
			JsEventRouter.setup(binding.webView, new LinkedHashMap<String, Object>(interactives),
					null, webBridge);

			// The page loads only after a token arrives, and each new token reloads it. An empty
			// token closes the page.
			viewModel.tokenSource.observe(this, new SwitchObserver(this, 1));

			// The request lives until destroy, and its result or error goes to the view model,
			// which feeds the tokenSource observed above.
			RxHelper.rxTransform(ApiProvider.requestPaymentToken(), bindUntilDestroy(),
					response -> viewModel.onTokenLoaded(response),
					error -> viewModel.onTokenFailed(error));

		}
	}

	/**
	 * Any earlier dialog is dismissed first, with errors ignored, so only one is shown. Confirming
	 * it finishes the activity, which then reports the current completed flag.
	 */
	public final void showExitConfirmDialog() {
		try {
			if (exitDialog != null) {
				exitDialog.dismiss();
			}
		} catch (Exception e) {
		}
		exitDialog = new ExitConfirmDialog(this,
				o -> {
					finish();
				});
		exitDialog.show();

		Bundle info = viewModel.bundle;
		EventParams<String, Object> payload = AnalyticsEvents.createBaseParams();
		payload.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(info));
		AnalyticsEvents.getEventTracker().notifyEventWithParams("event_payment_user_info_exit_dialog_show",
				payload);
	}

	@Override
	public String getToken() {
		// Returns whatever tokenSource currently holds, the same value that drives page loading.
		return this.viewModel.tokenSource.getValue();
	}

	@Override
	public void closePager() {
		VCProto.FillUserInfoPageConfig config = this.viewModel.config;
		// A mandatory page left incomplete asks for confirmation instead of closing; otherwise it
		// closes directly.
		if (config != null && config.isMandatory && !this.viewModel.completed) {
			showExitConfirmDialog();
		} else {
			finish();
		}
	}

	@Override
	@Deprecated
	public void openHelp(String url, EventParams pageParams) {
	}

	@Override
	public void finish() {
		// Result rules: cancelled gives false and RESULT_CANCELED. A mandatory config reports
		// completed, so completed false gives false and RESULT_CANCELED. No config or an optional
		// one reports true and RESULT_OK. The reason is attached in every case.
		Intent intent = new Intent();
		intent.putExtra("reason", this.viewModel.reason);
		if (this.cancelled) {
			intent.putExtra("result", false);
			setResult(RESULT_CANCELED, intent);
		} else {
			VCProto.FillUserInfoPageConfig config = this.viewModel.config;
			if (config != null && config.isMandatory) {
				boolean completed = this.viewModel.completed;
				intent.putExtra("result", completed);
				setResult(completed ? RESULT_OK : RESULT_CANCELED, intent);
			} else {
				intent.putExtra("result", true);
				setResult(RESULT_OK, intent);
			}
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		if (binding == null) {
			super.onBackPressed();
		} else {
			// Web history is walked back first; the mandatory check applies only once there is no
			// page to go back to.
			if (binding.webView.canGoBack()) {
				binding.webView.goBack();
			} else {
				VCProto.FillUserInfoPageConfig config = this.viewModel.config;
				if (config != null && config.isMandatory && !this.viewModel.completed) {
					showExitConfirmDialog();
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DialogManager.getInstance().removeListener(this);

		// Cleared so the web client no longer calls back into this destroyed activity.
		if (this.webBridge != null) {
			this.webBridge.listener = null;
		}

		if (this.binding == null) {
			return;
		}
		WebView webView = this.binding.webView;
		// Passes the web view, its parent and every bridge so they are released together.
		UIHelper.fixWebViewLeak(webView, (ViewGroup) webView.getParent(), interactives.values().toArray
				(new LifecycleBridge[]{}));
	}

	@Override
	public void onPageStarted(String url) {
		if (binding != null) {
			// The header holds the loading view; it shows while a page loads and hides when
			// loading finishes.
			binding.headerInclude.getRoot().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(String url) {
		if (binding != null) {
			binding.headerInclude.getRoot().setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(LoadException error) {

	}

	@Override
	public void onCloseRequested() {
		finish();
	}

	@Override
	public void onDismissed() {
		finish();
	}

	@Override
	public void onUserInfoSubmitted(boolean completed, String reason) {
		// Only stored here; finish and the mandatory checks read these values later.
		viewModel.completed = completed;
		viewModel.reason = reason;
	}

	@Override
	public int getLayoutId() {
		return R.layout.user_info_webview_layout;
	}
}
