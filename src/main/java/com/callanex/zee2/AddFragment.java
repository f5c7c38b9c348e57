package com.callanex.zee2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.callanex.zee2.databinding.FragmentAddBinding;

/**
 * Dashboard tab 2: the credits left, and the ways to buy credits and to add a number.
 */
public class AddFragment extends Fragment {

    public static TextView eCredsLeft;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddBinding binding = FragmentAddBinding.inflate(inflater, container, false);
        eCredsLeft = binding.ggCreditsLeft;
        showCredits(requireContext());
        binding.btFBuyCredits.setOnClickListener(v -> startActivity(new Intent(getContext(), AddDurationOrCredsActivity.class)));
        binding.btFAddNumber.setOnClickListener(v -> ListFragment.showAddDialog(requireContext()));
        binding.btFBuyCreditsPayPal.setOnClickListener(v -> openPayPage(requireContext()));
        return binding.getRoot();
    }

    static void showCredits(Context context) {
        if (eCredsLeft != null)
            eCredsLeft.setText(Dashboard.creditsText(context));
    }

    /** The web page screen in its "url" mode, on the page for paying by other means. */
    static void openPayPage(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("page", "url");
        intent.putExtra("title", context.getString(R.string.sothercredits));
        intent.putExtra("surl", "portal.example/buyCredits.php");
        context.startActivity(intent);
    }
}
