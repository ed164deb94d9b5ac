/*
 * Builds the UPI app picker from the extras that go puts in. init reads the order, fills a
 * three-column grid with one UpiOption per package in PaymentAppResolver.upiApps and shows the
 * local amount as the title. onItemClick launches the chosen app under REQUEST_UPI_PAY, and
 * onActivityResult forwards that app's result and closes.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import app.databinding.RecyclerHeaderBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;
import payment.PaymentAppResolver;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The UPI pay screen: shows the order amount and the installed UPI apps. Tapping an app opens it
 * with a upi://pay intent for the order; the app's answer (its "response" extra) goes back to the
 * caller as this activity's result.
 */
public class UPIActivity extends VideoChatActivity<RecyclerHeaderBinding> implements ItemClickListener<UpiOption> {

    public static final int REQUEST_UPI_PAY = 1;

    public UpiOrderBundleData orderData;
    public String orderId;

    /**
     * Only data and orderId travel as extras, under the keys init reads back; the outcome reaches
     * the caller's onActivityResult with requestCode.
     */
    public static void go(Activity activity, UpiOrderBundleData data, String orderId, VCProto.PaymentOrder paymentOrder, int requestCode) {
        Intent intent = new Intent(activity, UPIActivity.class);
        intent.putExtra("extra_order_data", data);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.upi_pay_fragment;
    }

    @Override
    public void init() {
        // orderData is used right below, so the screen needs extra_order_data to be present.
        orderData = (UpiOrderBundleData) getIntent().getSerializableExtra("extra_order_data");
        orderId = getIntent().getStringExtra("orderId");

        // The backup-channel part of the layout is not used here.
        binding.divider.setVisibility(View.GONE);
        binding.root.setVisibility(View.GONE);
        binding.titleView.setText(orderData.amountLocal);

        // When the list is empty, PaymentAppResolver is asked to load it; the loop then shows
        // whatever upiApps holds, and an empty list gives an empty grid.
        if (PaymentAppResolver.upiApps.isEmpty()) {
            PaymentAppResolver.preload(this);
        }
        PackageManager packageManager = getPackageManager();
        ArrayList<Object> options = new ArrayList<>();
        for (String packageName : PaymentAppResolver.upiApps) {
            UpiOption option = new UpiOption(packageName, false);
            try {
                option.icon = packageManager.getApplicationIcon(packageName);
                option.label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            options.add(option);
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(UpiOption.class, new UpiItemBinder(this));
        adapter.setItems(options);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * upi://pay with the order id as transaction reference and the local amount, e.g.
     * "upi://pay?tr=o1&am=499.00&cu=INR", opened in the tapped app.
     */
    @Override
    public void onItemClick(UpiOption option) {
        // Locale.US makes the decimal separator always a dot, e.g. 499.5 gives "499.50" whatever
        // the device locale.
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("tr", orderId)
                .appendQueryParameter("am", String.format(Locale.US, "%.2f", orderData.amountRawLocal))
                .appendQueryParameter("cu", orderData.currencyName)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting the package sends the intent to the tapped app only, with no chooser.
        intent.setPackage(option.id);
        try {
            // If the app cannot take the intent, the exception is printed and the screen stays
            // open for another choice.
            startActivityForResult(intent, REQUEST_UPI_PAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the UPI request ends the screen; resultCode and data pass through untouched, so the
        // caller reads the response extra itself.
        if (requestCode == REQUEST_UPI_PAY) {
            setResult(resultCode, data);
            finish();
        }
    }
}
