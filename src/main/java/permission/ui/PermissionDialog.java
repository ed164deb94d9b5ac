/*
 * Shows a non-cancelable dialog listing the app's core runtime permissions, one row per group, and
 * lets the user request them row by row or all at once. initView builds the rows into a
 * fragment-scoped PermissionViewModel and gives them to a MultiTypeAdapter whose
 * PermissionItemAdapter calls back into onPermissionRequest for a row. onResume re-checks the rows
 * and republishes a rebuilt list when any grant changed. Closing, or pressing request with
 * everything granted, reports back to the host activity when it implements ResultCallback.
 */
package permission.ui;

import app.databinding.ButtonListBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.maintenance.DismissKeyListener;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.ui.newcoin.FragmentObserver;
import com.lorvavan.chat.ui.widgets.ResultCallback;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.PermissionUtils;
import com.parau.pro.videochat.R;
import ui.base.BaseBindingDialog;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionDialog extends BaseBindingDialog<ButtonListBinding> implements PermissionItemAdapter.PermissionResultListener, View.OnClickListener {

    /**
     * Scoped to this fragment through ViewModelProvider; its permissions list is what the adapter
     * shows and what onResume re-checks.
     */
    public PermissionViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * Set by the caller; onDestroy calls it once and then drops it.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    public static final int INITIAL_INDEX = 0;

    public PermissionDialog() {
    }

    @Override
    public final void onPermissionRequest(PermissionItem item) {
        if (item == null) {
            return;
        }

        // Asks only when at least one permission of the item is still missing and the fragment is
        // attached. The result goes to the host activity's permission callback under request code
        // 256, not to this dialog.
        if (!item.checkGranted(getContext()) && getActivity() != null) {
            ActivityCompat.requestPermissions(getActivity(), item.permissions, 256);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_permission_dialog;
    }

    @Override
    public final void initView() {
        viewModel = new ViewModelProvider(this).get(PermissionViewModel.class);
        adapter = new MultiTypeAdapter(new ArrayList<>());
        // Rows of type PermissionItem render through PermissionItemAdapter, which gets this dialog
        // as its listener.
        adapter.register(PermissionItem.class, new PermissionItemAdapter(this));
        if (viewModel != null && viewModel.permissions != null) {
            // Each initView replaces whatever list the model held with freshly built items, so the
            // granted flags match the state at view creation.
            viewModel.permissions.setValue(buildPermissionItems());
            if (viewModel.permissions.getValue() == null) {
                dismissAllowingStateLoss();
            } else {
                adapter.setItems(viewModel.permissions.getValue());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.loadingView.setLayoutManager(layoutManager);
                binding.loadingView.setAdapter(adapter);
            }
        } else {
            dismissAllowingStateLoss();
        }
        binding.setVariable(45, this);
        binding.emptyText.setText(getString(R.string.permission_dialog_desc));
        // With the fragment as lifecycle owner, the observer gets updates only while the fragment
        // is started and is removed on destroy. Later setValue calls, such as the one in onResume,
        // are delivered through it.
        viewModel.permissions.observe(this, new FragmentObserver(this, 1));
    }

    /**
     * Always returns five items in a fixed order: camera, phone, location (coarse and fine
     * together), audio, then notifications on API 33 and above or storage (write and read
     * together) below it. Each item checks its grant when constructed, so rebuilding is how the
     * list picks up new grants.
     */
    public final ArrayList<Object> buildPermissionItems() {
        ArrayList<Object> data = new ArrayList<>();
        data.add(new PermissionItem(R.string.camera_permission_request_title, 2131232584,
                new String[]{"android.permission.CAMERA"}));
        data.add(new PermissionItem(R.string.phone_permission_request_title, 2131232588,
                new String[]{"android.permission.READ_PHONE_STATE"}));
        data.add(new PermissionItem(R.string.location_permission_request_title, 2131232586,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}));
        data.add(new PermissionItem(R.string.record_permission_request_title, 2131232589,
                new String[]{"android.permission.RECORD_AUDIO"}));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.add(new PermissionItem(R.string.notification_permission_request_title, 2131232587,
                    new String[]{"android.permission.POST_NOTIFICATIONS"}));
        } else {
            data.add(new PermissionItem(R.string.storage_permission_request_title, 2131232590,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}));
        }

        return data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first, then passes this dialog to the activity if it implements
        // ResultCallback.
        if (id == R.id.btn_close) {
            dismissAllowingStateLoss();
            if (getActivity() instanceof ResultCallback) {
                ((ResultCallback) getActivity()).onResult(this);
            }
        } else if (id == R.id.btn_request) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            // With everything already granted, the request button behaves like close.
            if (PermissionUtils.checkAllPermissions(getActivity())) {
                dismissAllowingStateLoss();
                if (getActivity() instanceof ResultCallback) {
                    ((ResultCallback) getActivity()).onResult(this);
                }
            } else {
                // The same set as buildPermissionItems, flattened to single permission strings.
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.CAMERA");
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                permissions.add("android.permission.RECORD_AUDIO");
                permissions.add("android.permission.READ_PHONE_STATE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                } else {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                // Only ask for what is not granted yet
                for (Iterator<String> iterator = permissions.iterator(); iterator.hasNext(); ) {
                    String permission = iterator.next();
                    // Iterator.remove drops entries while walking the list. Example on API 33 with
                    // camera and audio granted: the six entries shrink to coarse location, fine
                    // location, phone state and notifications.
                    if (PermissionUtils.hasPermission(activity, permission)) {
                        iterator.remove();
                    }
                }
                // If the filter leaves nothing, no request is made and the dialog stays open.
                if (!permissions.isEmpty()) {
                    String[] p = new String[permissions.size()];
                    ActivityCompat.requestPermissions(activity, permissions.toArray(p), 256);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Neither back nor an outside tap closes the dialog; key events go first to
        // DismissKeyListener.
        mDialog.setCancelable(false);

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DismissKeyListener(1));
        try {
            // show throws BadTokenException when the host window's token is no longer valid; in
            // that case the styling below is skipped.
            mDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The host window is gone; hand the dialog back unstyled
            return mDialog;
        }
        // A null window shows up here as an exception and is caught below.
        try {
            Window dialogWindow = mDialog.getWindow();
            View view = dialogWindow.getDecorView();
            // 30 dp of horizontal inset on each side, converted to pixels. With the MATCH_PARENT
            // width, the dialog spans the screen minus these margins.
            view.setPadding(DeviceUtils.dpToPx(30), 0, DeviceUtils.dpToPx(30), 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.dialogBottomAnim);
        } catch (Exception e) {
            // Styling is optional; keep the default window layout
        }
        return mDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener receives null rather than a DialogInterface. Clearing it afterwards keeps a
        // repeated onDestroy from calling it again.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
        onDismissListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null && viewModel.permissions.getValue() != null && !viewModel.permissions.getValue().isEmpty()) {
            boolean doRefresh = false;
            for (Object o : viewModel.permissions.getValue()) {
                if (!(o instanceof PermissionItem)) {
                    continue;
                }
                PermissionItem item = (PermissionItem) o;
                boolean granted = item.checkGranted(App.instance);
                // Stops at the first row whose stored flag differs from a fresh check. Updating
                // the flag only triggers the refresh, because the rebuild creates new items that
                // each check their grants again.
                if (item.granted != granted) {
                    item.granted = granted;
                    doRefresh = true;
                    break;
                }
            }
            if (doRefresh) {
                // setValue runs on the main thread here, and observers receive the rebuilt list.
                viewModel.permissions.setValue(buildPermissionItems());
            }
        }
    }
}
