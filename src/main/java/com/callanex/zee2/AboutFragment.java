package com.callanex.zee2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.callanex.zee2.databinding.AboutCommentsInternalBinding;
import com.callanex.zee2.databinding.AboutInformationsBinding;

import app.logging.LogRouter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard tab 3: the app's name, version, the registered e-mail and contacts; FAQ, terms,
 * comments and the store review.
 */
public class AboutFragment extends Fragment {

    final static String TAG = "AboutFragment";

    private static AboutInformationsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AboutInformationsBinding.inflate(inflater, container, false);
        binding.tvVer.setText(getString(R.string.sversion) + "1.5.1512");
        binding.tvFAQ1.setOnClickListener(v -> openPage("faq"));
        binding.tvTerms.setOnClickListener(v -> openPage("terms"));
        binding.tvComments.setOnClickListener(v -> commentsDialog(requireContext()));
        binding.tvAppReview1.setOnClickListener(v -> openStorePage(requireContext()));
        binding.tvAppReview2.setOnClickListener(v -> openStorePage(requireContext()));
        showRegistration();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Shows what the registration reply set: the e-mail and, while due, the review texts. */
    static void showRegistration() {
        if (binding == null)
            return;
        binding.tvCustomerEmail.setText(binding.getRoot().getContext().getString(R.string.sremail, Dashboard.email));
        int review = Dashboard.reviewEnabled && !Dashboard.reviewed ? View.VISIBLE : View.GONE;
        binding.tvAppReview1.setVisibility(review);
        binding.tvAppReview2.setVisibility(review);
    }

    private void openPage(String page) {
        waitingBar(true);
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }

    static void openStorePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    public static void waitingBar(boolean show) {
        if (binding != null)
            binding.pBarAbout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static void commentsDialog(final Context context) {
        final AboutCommentsInternalBinding form = AboutCommentsInternalBinding.inflate(LayoutInflater.from(context));
        new AlertDialog.Builder(context)
                .setTitle(R.string.scomments)
                .setView(form.getRoot())
                .setNegativeButton(R.string.scancel, null)
                .setPositiveButton(R.string.ssend, (dialog, which) ->
                        postComments(context, form.etComments.getText().toString(), "1512", dialog))
                .show();
    }

    /** Sends a comment with the device id and version; with a context, thanks the user. */
    public static void postComments(final Context context, String text, String version, final DialogInterface dialog) {
        post(BaseAPI.getClient().create(ClientApi.class).postComments(Dashboard.deviceXOR, text, version), context, dialog);
    }

    /** Sends a health report with the device id and version. */
    public static void postHealth(final Context context, String text, String version, final DialogInterface dialog) {
        post(BaseAPI.getClient().create(ClientApi.class).postHealth(Dashboard.deviceXOR, text, version), context, dialog);
    }

    private static void post(Call<ApiResponse> call, final Context context, final DialogInterface dialog) {
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!response.isSuccessful())
                    LogRouter.tag(TAG).w();
                else if (context != null)
                    MyToast.showToast(context.getString(R.string.ssent), context);
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
            }
        });
    }
}
