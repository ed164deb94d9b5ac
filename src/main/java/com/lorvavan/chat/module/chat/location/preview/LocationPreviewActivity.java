/*
 * Screen that previews a single location on a Google map, with a name, an address or fallback text
 * beneath it, and back, navigate and confirm buttons. start packs the coordinates and strings into
 * the intent, and init unpacks them, wires each button to a listener object that receives this
 * activity, fills the text views and requests the map asynchronously through MapReadyCallback.
 * moveToLocation draws one marker and centres the camera on latLng, but only once googleMap has
 * been set. The view-model's locationData is observed through LocationObserver.
 */
package com.lorvavan.chat.module.chat.location.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.databinding.ActivityLocationPreviewBinding;
import app.common.core.module.chat.item.location.util.MapHelper;
import com.lorvavan.chat.module.chat.place.preview.BackClickListener;
import com.lorvavan.chat.module.chat.place.preview.ConfirmClickListener;
import com.lorvavan.chat.module.chat.place.preview.LocationObserver;
import com.lorvavan.chat.module.chat.place.preview.LocationPreviewViewModel;
import com.lorvavan.chat.module.chat.place.preview.MapNavigateListener;
import com.lorvavan.chat.module.chat.place.preview.MapReadyCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

import androidx.lifecycle.ViewModelProvider;

public class LocationPreviewActivity extends VideoChatActivity<ActivityLocationPreviewBinding> implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int REQUEST_CODE = 0;
    /**
     * Null when the intent lacks it; then confirm is disabled and moveToLocation does nothing.
     */
    public LatLng latLng = null;  // 初始坐标位置
    public String placeName, address, text;

    public LocationPreviewViewModel viewModel;
    /**
     * Stays null until assigned; moveToLocation skips all map calls while it is null.
     */
    public GoogleMap googleMap;  // GooglePlay map

    @Override
    public int getLayoutId() {
        return R.layout.layout_location_preview;
    }

    @Override
    public void init() {
        // 解析界面跳转参数
        Intent intent = getIntent();
        // Any absent extra leaves its field null, which bindLocationInfo treats the same as empty
        // text.
        if (intent != null) {
            latLng = intent.getParcelableExtra("latLng");
            placeName = intent.getStringExtra("name"); // 地址名称
            address = intent.getStringExtra("address"); // 地址描述
            text = intent.getStringExtra("text");
        }

        // Created before the observe call at the end of init; ViewModelProvider scopes it to this
        // activity.
        viewModel = new ViewModelProvider(this).get(LocationPreviewViewModel.class);
        // 返回关闭页面按钮
        binding.backButton.setOnClickListener(new BackClickListener(this));
        // 跳转map按钮
        binding.navigateButton.setOnClickListener(new MapNavigateListener(this));
        // 确定按钮
        binding.confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // 绑定一些ui元素
        bindLocationInfo();

        // 获取当前地图map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // 获取到GooglePlay map异步回调
        if (mapFragment != null) {
            // The map loads asynchronously, so no camera move can happen here; the callback
            // receives this activity.
            mapFragment.getMapAsync(new MapReadyCallback(this));
        }

        // 监听数据
        viewModel.locationData.observe(this, new LocationObserver(this));
    }

    /**
     * 移动地图中心地址
     */
    public final void moveToLocation() {
        LatLng latLng = this.latLng;
        if (latLng == null) {
            return;
        }

        String log = "moveToLocation:" + latLng;

        if (googleMap != null) {
            try {
                // Clearing first leaves exactly one marker on the map after each call.
                googleMap.clear();

                // 放置一个地址图标
                if (latLng != null) {
                    googleMap.addMarker(MapHelper.createMarkerOptions(latLng, null));
                }
                // Jumps without animation to the point at zoom level 18.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 绑定一些ui元素
     */
    public final void bindLocationInfo() {
        // Returns silently when there is no binding.
        if (binding == null) return;

        // 不能直接选择该坐标位置
        if (latLng == null) {
            // This method only ever disables confirm and never re-enables it.
            binding.confirmButton.setEnabled(false);
        }

        // 地址名称
        if (TextUtils.isEmpty(placeName)) {
            binding.nameText.setVisibility(View.GONE);
        } else {
            binding.nameText.setText(placeName);
            binding.nameText.setVisibility(View.VISIBLE);
        }

        // 地址描述
        if (TextUtils.isEmpty(address)) {
            binding.addressText.setVisibility(View.GONE);
        } else {
            binding.addressText.setText(address);
            binding.addressText.setVisibility(View.VISIBLE);
        }

        // 文字描述替换地址描述
        if (TextUtils.isEmpty(placeName) && TextUtils.isEmpty(address)) {
            // When both name and address are empty, the address view shows the text, or else
            // latLng's toString, and the name view is hidden. Example: no name, no address, empty
            // text and latLng set gives the coordinate string.
            if (!TextUtils.isEmpty(text)) {
                binding.addressText.setText(text);
                binding.addressText.setVisibility(View.VISIBLE);
            } else if (latLng != null) {  // 最后显示坐标
                binding.addressText.setText(latLng.toString());
                binding.addressText.setVisibility(View.VISIBLE);
            }
            binding.nameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animations mirror those used in start, so the preview leaves in the direction
        // it came in.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动位置预览页面
     */
    public static void start(Context context, LatLng latLng, String placeName, String address, String text) {
        // These extra keys must match the ones read in init.
        Intent intent = new Intent(context, LocationPreviewActivity.class);
        // 地址信息
        intent.putExtra("latLng", latLng);
        intent.putExtra("name", placeName);
        intent.putExtra("address", address);
        intent.putExtra("text", text);
        // context must be an Activity, because the transition call after startActivity casts it.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
