/*
 * Runs a feedback flow of bottom-sheet dialogs. A rating sheet comes first, a suggestion sheet
 * opens for a negative rating, and a thanks sheet follows an accepted submission. One shared
 * instance holds the open sheets and an isShowing flag that dismiss listeners clear. The caller's
 * OnConfirmEvaluateListener decides whether a submission is accepted. Only when it returns true
 * are the open sheets closed and the thanks sheet shown, with the flag kept true during the
 * switch.
 */
package net.garrimex.ui.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;

import com.parau.pro.videochat.R;
import net.garrimex.ui.adapter.EvaluateSuggestAdapter;
import net.garrimex.ui.adapter.TextWatcherAdapter;
import net.garrimex.ui.widget.GarriMexBottomSheetDialog;
import net.garrimex.ui.widget.GarriMexBottomSheetListView;
import net.garrimex.ui.widget.GarriMexEvaluateFinishButton;
import net.garrimex.utils.AppInfoUtil;

public class EvaluateHelper {

    /**
     * Kept as fields so the suggestion sheet's finish button can also close the rating sheet
     * underneath it.
     */
    private GarriMexBottomSheetDialog suggestDialog;
    private GarriMexBottomSheetDialog rateSupportDialog;

    /**
     * True while any sheet of the flow is on screen. When one sheet replaces another, the old
     * dismiss listener is removed first so the flag is not briefly cleared.
     */
    private boolean isShowing;

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    private EvaluateHelper() {
    }

    /**
     * The instance is created when getInstance first touches Holder, and JVM class initialisation
     * makes it a single instance.
     */
    public static class Holder {
        private static final EvaluateHelper INSTANCE = new EvaluateHelper();

        private Holder() {
        }
    }

    public static EvaluateHelper getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * show the rate and support dialog ;
     * set isShowing to true when it was shown ;
     * and the isShowing will be set to false by listener when the dialog was dismissed
     */
    public void showRateSupport(final Context context, final boolean isRateApp, final OnConfirmEvaluateListener listener) {
        // Every call builds a new rating sheet and replaces the stored reference.
        rateSupportDialog = new GarriMexBottomSheetDialog(context);
        rateSupportDialog.setContentView(R.layout.garrimex_dia_rate_support);
        rateSupportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setShowing(false);
            }
        });
        GarriMexEvaluateFinishButton finishButton = (GarriMexEvaluateFinishButton) rateSupportDialog.getContentView().findViewById(R.id.garrimex_btn_confirm);
        finishButton.setOnEvaluateFinishListener(new GarriMexEvaluateFinishButton.OnEvaluateFinishListener() {
            @Override
            public void onPositiveEvaluate(int rate, boolean toGoRating) {
                // The positive path sends no suggestion or selected items. The dismiss listener is
                // removed before dismissing so closing the rating sheet does not clear isShowing
                // while the thanks sheet takes over.
                if (listener != null && listener.onConfirmEvaluate(rate, null, null)) {
                    rateSupportDialog.setOnDismissListener(null);
                    rateSupportDialog.dismiss();
                    showThanksAfterEvaluate(context, toGoRating, isRateApp);
                    setShowing(true);
                }
            }

            @Override
            public void onNegativeEvaluate(int rate) {
                // The suggestion sheet opens on top, and the rating sheet stays open beneath it.
                showEvaluateSuggestion(context, rate, listener);
            }
        });
        rateSupportDialog.show();
        setShowing(true);
    }

    private void showThanksAfterEvaluate(final Context context, final boolean goRating, final boolean isCustomAppStore) {
        final GarriMexBottomSheetDialog showThanksDialog = new GarriMexBottomSheetDialog(context, R.layout.garrimex_dia_show_thanks, 0);
        // The go-rate row shows only when both flags are true, so the suggestion path, which
        // passes false, false, always hides it.
        showThanksDialog.getContentView().findViewById(R.id.garrimex_ll_go_rate).setVisibility(isCustomAppStore && goRating ? View.VISIBLE : View.GONE);
        showThanksDialog.getContentView().findViewById(R.id.garrimex_btn_go_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtil.goRateApp(context);
                showThanksDialog.dismiss();
            }
        });
        showThanksDialog.show();
        // Set after show, this listener clears isShowing when the thanks sheet closes, which ends
        // the flow.
        showThanksDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setShowing(false);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showEvaluateSuggestion(final Context context, final int rate, final OnConfirmEvaluateListener listener) {
        suggestDialog = new GarriMexBottomSheetDialog(context);
        suggestDialog.setContentView(R.layout.garrimex_dia_evaluate_suggestion);

        GarriMexBottomSheetListView listView = (GarriMexBottomSheetListView) suggestDialog.getContentView().findViewById(R.id.garrimex_lv_suggest);
        final EditText suggestEt = (EditText) suggestDialog.getContentView().findViewById(R.id.garrimex_et_suggest);
        final GarriMexEvaluateFinishButton finishButton = (GarriMexEvaluateFinishButton) suggestDialog.getContentView().findViewById(R.id.garrimex_btn_confirm);

        suggestEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting touches between press and release, so drags
                // inside the text field reach the field. Returning false leaves normal EditText
                // handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        suggestDialog.getContentView().findViewById(R.id.garrimex_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suggestion sheet has no dismiss listener, so closing it leaves isShowing and
                // the rating sheet unchanged.
                suggestDialog.dismiss();
            }
        });

        final EvaluateSuggestAdapter suggestAdapter = new EvaluateSuggestAdapter(context, listView, ResponseMqttHelper.getEvaluationEntity().getDetail());
        listView.setAdapter(suggestAdapter);
        listView.bindBottomSheetDialog(suggestDialog.getContentView());

        updateButtonEnableStatus(finishButton, suggestEt, suggestAdapter);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suggestion is trimmed and may be an empty string when only options are
                // selected.
                if (listener != null && listener.onConfirmEvaluate(rate, suggestEt.getText().toString().trim(), suggestAdapter.getSelectedItems())) {
                    if (suggestDialog != null) {
                        suggestDialog.dismiss();
                    }
                    if (rateSupportDialog != null) {
                        rateSupportDialog.setOnDismissListener(null);
                        rateSupportDialog.dismiss();
                    }
                    // Thanks without the go-rate row, because the negative path never offers store
                    // rating.
                    showThanksAfterEvaluate(context, false, false);
                    setShowing(true);
                }
            }
        });

        suggestDialog.show();
    }

    /**
     * The button starts disabled. It is enabled when at least one option is selected or the
     * trimmed text is non-empty, and both text edits and selection changes trigger the check. For
     * example, typing "   " with nothing selected keeps it disabled.
     */
    private void updateButtonEnableStatus(final GarriMexEvaluateFinishButton finishButton, final EditText suggestEt, final EvaluateSuggestAdapter suggestAdapter) {
        finishButton.enableButton(false);
        suggestEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                finishButton.enableButton(suggestAdapter.isHasSelectedItem() || !TextUtils.isEmpty(s.toString().trim()));
            }
        });

        suggestAdapter.setOnSelectChangedListener(new EvaluateSuggestAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged() {
                finishButton.enableButton(suggestAdapter.isHasSelectedItem() || !TextUtils.isEmpty(suggestEt.getText().toString().trim()));
            }
        });
    }

    /**
     * Returning true accepts the submission and moves to the thanks sheet, and returning false
     * leaves the current sheets open.
     */
    public interface OnConfirmEvaluateListener {

        boolean onConfirmEvaluate(int rate, String suggestion, JSONArray selectedItem);
    }
}
