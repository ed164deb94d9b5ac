/*
 * Shows a non-cancelable dialog listing only the permissions named in its arguments and sends the
 * user to the app's system settings page to grant them. initView copies the permission strings
 * from the arguments, maps them to PermissionItem rows and stores the rows in a fragment-scoped
 * PermissionViewModel. A ForwardingObserver of kind 0 pushes each new list from the model into the
 * adapter and refreshes it. onResume re-checks the rows and republishes a rebuilt list when any
 * grant changed, and that list flows back through the same observer.
 */
package permission.ui;

import app.databinding.ActionListBaseBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvavan.chat.App;
import app.maintenance.DismissKeyListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;
import ui.base.BaseBindingDialog;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

public class PermissionSettingsDialog extends BaseBindingDialog<ActionListBaseBinding> implements PermissionItemAdapter.PermissionResultListener, View.OnClickListener {

    /**
     * Fragment-scoped; holds the rows that the adapter shows and onResume re-checks.
     */
    public PermissionViewModel viewModel;

    /**
     * Raw permission strings from the arguments, in their given order; every call to
     * buildPermissionItems derives the rows from them again.
     */
    public final ArrayList<String> requestedPermissions = new ArrayList<>();

    public MultiTypeAdapter adapter;

    public static final int INITIAL_INDEX = 0;
    /**
     * Only meaningful while buildPermissionItems runs, and it resets both flags on entry.
     */
    public boolean storageAdded = false;
    public boolean locationAdded = false;

    public PermissionSettingsDialog() {
    }

    /**
     * Row taps trigger nothing here; granting goes through the settings screen that onClick opens.
     */
    @Override
    public final void onPermissionRequest(PermissionItem item) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_permission_settings_dialog;
    }

    @Override
    public final void initView() {
        viewModel = new ViewModelProvider(this).get(PermissionViewModel.class);
        // Without arguments, requestedPermissions stays empty and the dialog shows no rows rather
        // than dismissing.
        if (getArguments() != null) {
            getArguments().getString("source");
            // A missing list under this key is treated like an empty one.
            ArrayList<String> permissions = getArguments().getStringArrayList("EVENT_KEY_PERMISSION");
            if (permissions != null) {
                requestedPermissions.addAll(permissions);
            }
        }

        adapter = new MultiTypeAdapter(new ArrayList<>());
        adapter.register(PermissionItem.class, new PermissionItemAdapter(this));

        if (viewModel != null && viewModel.permissions != null) {
            // Replaces any list the model held with rows rebuilt from requestedPermissions.
            viewModel.permissions.setValue(buildPermissionItems());
            if (viewModel.permissions.getValue() == null) {
                dismissAllowingStateLoss();
            } else {
                adapter.setItems(viewModel.permissions.getValue());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(adapter);
            }
        } else {
            dismissAllowingStateLoss();
        }

        binding.setVariable(45, this);
        // Kind 0 casts this dialog and the list value, sets the list on the adapter and calls
        // notifyDataSetChanged, so every later setValue redraws the rows.
        viewModel.permissions.observe(this, new ForwardingObserver(this, 0));
    }

    public final ArrayList<Object> buildPermissionItems() {
        ArrayList<Object> data = new ArrayList<>();
        // Location and storage each map to one shared item per build
        storageAdded = false;
        locationAdded = false;
        // Rows follow the first appearance of each group in requestedPermissions, and strings the
        // switch does not match are skipped. Example: FINE_LOCATION, CAMERA, COARSE_LOCATION gives
        // a location row and then a camera row. Other permissions get no such check, so CAMERA
        // listed twice gives two camera rows.
        for (String permission : requestedPermissions) {
            switch (permission) {
                case "android.permission.CAMERA":
                    data.add(new PermissionItem(R.string.camera_permission_request_title, 2131232584,
                            new String[]{"android.permission.CAMERA"}));
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                    if (locationAdded) {
                        // Inside the switch, continue moves on to the next permission string.
                        continue;
                    }
                    locationAdded = true;
                    data.add(new PermissionItem(R.string.location_permission_request_title, 2131232586,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}));
                    break;
                case "android.permission.READ_PHONE_STATE":
                    data.add(new PermissionItem(R.string.phone_permission_request_title, 2131232588,
                            new String[]{"android.permission.READ_PHONE_STATE"}));
                    break;
                case "android.permission.RECORD_AUDIO":
                    data.add(new PermissionItem(R.string.record_permission_request_title, 2131232589,
                            new String[]{"android.permission.RECORD_AUDIO"}));
                    break;
                case "android.permission.POST_NOTIFICATIONS":
                    // Below API 33, a POST_NOTIFICATIONS entry produces no row.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.add(new PermissionItem(R.string.notification_permission_request_title, 2131232587,
                                new String[]{"android.permission.POST_NOTIFICATIONS"}));
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    if (storageAdded) {
                        continue;
                    }
                    storageAdded = true;
                    data.add(new PermissionItem(R.string.storage_permission_request_title, 2131232590,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}));
                    break;
            }
        }

        return data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing only dismisses and reports nothing to the activity.
        if (id == R.id.btn_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_request) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            try {
                // Targets this app's detail page in system settings, where the user grants
                // permissions by hand; the package name is written into the string rather than
                // read from the context.
                Intent applicationDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", "com.parau.pro.videochat", null));
                // resolveActivity returns null when no activity handles the intent, and the
                // general settings screen is then tried instead.
                if (applicationDetailsIntent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(applicationDetailsIntent);
                } else {
                    try {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    } catch (Exception ex) {
                        // No settings screen available
                    }
                }
            } catch (Exception e) {
                // Fall back to the general settings screen
                try {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (Exception ex) {
                    // No settings screen available
                }
            } finally {
                // Runs on every path, so the dialog closes whether or not any settings screen
                // opened.
                dismissAllowingStateLoss();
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
        mDialog.setOnKeyListener(new DismissKeyListener(2));
        try {
            // show throws BadTokenException when the host window's token is no longer valid, and
            // the window styling below is then skipped.
            mDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The host window is gone; hand the dialog back unstyled
            return mDialog;
        }
        // A null window shows up here as an exception and is caught below.
        try {
            Window dialogWindow = mDialog.getWindow();
            View view = dialogWindow.getDecorView();
            // 30 dp of horizontal inset on each side, converted to pixels, so the full-width
            // dialog keeps margins at both screen edges.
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
    public void onResume() {
        super.onResume();
        // Runs on each resume, for example when the user comes back from the settings screen.
        if (viewModel != null && viewModel.permissions.getValue() != null && !viewModel.permissions.getValue().isEmpty()) {
            boolean doRefresh = false;
            for (Object o : viewModel.permissions.getValue()) {
                if (!(o instanceof PermissionItem)) {
                    continue;
                }
                PermissionItem item = (PermissionItem) o;
                boolean granted = item.checkGranted(App.instance);
                // Stops at the first row whose stored flag differs from a fresh check. The new
                // items from the rebuild check their grants again, so updating this flag only
                // triggers the refresh.
                if (item.granted != granted) {
                    item.granted = granted;
                    doRefresh = true;
                    break;
                }
            }
            if (doRefresh) {
                // The rebuilt list reaches the adapter through the kind 0 ForwardingObserver
                // registered in initView.
                viewModel.permissions.setValue(buildPermissionItems());
            }
        }
    }
}
