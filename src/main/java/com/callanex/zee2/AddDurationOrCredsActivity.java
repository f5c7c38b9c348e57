package com.callanex.zee2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.u_2;
import com.callanex.zee2.databinding.ActivityAddDurOrCredsBinding;

import app.logging.LogRouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buy screen: buys credits through the store (products 1011, 1012, 1013 for 1, 7 and 30
 * credits) and spends credits on days for the selected number.
 */
public class AddDurationOrCredsActivity extends AppCompatActivity {

    final static String TAG = "AddDurationOrCreds";

    public static AddDurationOrCredsActivity instance;
    public static TextView tvCredits;
    public static final List<u_2> productList = Arrays.asList(
            new u_2("1011", "inapp"), new u_2("1012", "inapp"), new u_2("1013", "inapp"));
    public static HashMap<String, ProductDetails> productDetailsHashMap = new HashMap<>();

    private ActivityAddDurOrCredsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDurOrCredsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        tvCredits = binding.tvCreditsLeft0;
        showCredits(this);

        Button[] buy = {binding.btBuyy1, binding.btBuyy2, binding.btBuyy3};
        for (int i = 0; i < buy.length; i++) {
            final String productId = productList.get(i).a;
            buy[i].setOnClickListener(v -> buy(productId));
        }
        binding.btAddd1.setOnClickListener(v -> addDays("1"));
        binding.btAddd2.setOnClickListener(v -> addDays("7"));
        binding.btAddd3.setOnClickListener(v -> addDays("30"));
        binding.btAddCredits.setOnClickListener(v -> AddFragment.openPayPage(this));
        binding.gAddDuration.setVisibility(Dashboard.selection.isSet() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
            tvCredits = null;
        }
        super.onDestroy();
    }

    static void showCredits(Context context) {
        if (tvCredits != null)
            tvCredits.setText(Dashboard.creditsText(context));
    }

    private void buy(String productId) {
        if (Dashboard.instance == null || Dashboard.instance.iapHelper == null)
            return;
        Dashboard.instance.iapHelper.launchBillingFLow(this, productDetailsHashMap.get(productId));
    }

    private void addDays(String days) {
        final Selection s = Dashboard.selection;
        if (!s.isSet()) {
            MyToast.showToast(getString(R.string.snonumber), this);
            return;
        }
        binding.pBarAddDur.setVisibility(View.VISIBLE);
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.addDuration(Dashboard.deviceXOR, s.number, s.engine, days).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                binding.pBarAddDur.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                    LogRouter.tag(TAG).w();
                    return;
                }
                ApiResponse r = response.body();
                if (r.getResult().equalsIgnoreCase("OK")) {
                    Dashboard.credits = r.getMessage();
                    Dashboard.dataChanged = 3;
                    showCredits(AddDurationOrCredsActivity.this);
                    MyToast.showToast(getString(R.string.sdaysadded), AddDurationOrCredsActivity.this);
                    ListFragment.reload();
                } else {
                    popup(R.drawable.ic_baseline_error_outline_24, r.getResult(), r.getMessage(), "Ok", null, null, true);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                binding.pBarAddDur.setVisibility(View.GONE);
                LogRouter.tag(TAG).w();
            }
        });
    }

    public void popup(int icon, String title, String message, String sPositiveButton, String sNegativeButton,
                      DialogInterface.OnClickListener btnPositive, boolean cancelable) {
        Dashboard.popupOn(this, icon, title, message, sPositiveButton, sNegativeButton, btnPositive, cancelable);
    }

    private FrameLayout row(String productId) {
        switch (productId) {
            case "1011": return binding.frBuyy1;
            case "1012": return binding.frBuyy2;
            case "1013": return binding.frBuyy3;
            default: return null;
        }
    }

    /** Marks the product's row: a purchase of it waits to be completed. */
    public void informOfPurchaseProblem(String productId) {
        FrameLayout row = row(productId);
        if (row != null)
            row.setBackgroundColor(ContextCompat.getColor(this, R.color.colorProblem));
    }

    public void releasePurchaseProblem(String productId) {
        FrameLayout row = row(productId);
        if (row != null)
            row.setBackground(null);
    }
}
