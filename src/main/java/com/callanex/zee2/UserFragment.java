package com.callanex.zee2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.callanex.zee2.databinding.FragmentUserBinding;

import app.logging.LogRouter;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard tab 1: the selected number's sessions of the selected day, as rows and as a graph.
 */
public class UserFragment extends Fragment {

    final static String TAG = "UserFragment";

    public static TextView tvUsernameHidden;
    private static UserFragment shown;
    private FragmentUserBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserBinding.inflate(inflater, container, false);
        tvUsernameHidden = binding.tvUsernameHidden;
        binding.ress.setLayoutManager(new MyLinearLayoutManager(getContext()));
        binding.ress.setAdapter(new UserAdapter(new Activities()));
        binding.pullToRefresh.setOnRefreshListener(this::load);
        binding.btDatePrev.setOnClickListener(v -> moveDay(-1));
        binding.btDateNext.setOnClickListener(v -> moveDay(1));
        binding.btDate.setOnClickListener(v -> pickDay());
        binding.btDateImg.setOnClickListener(v -> pickDay());
        binding.btDelete.setOnClickListener(v -> confirmDelete());
        binding.btExtend.setOnClickListener(v -> startActivity(new Intent(getContext(), AddDurationOrCredsActivity.class)));
        shown = this;
        load();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (shown == this)
            shown = null;
        binding = null;
        super.onDestroyView();
    }

    public static void reload() {
        if (shown != null && shown.binding != null)
            shown.load();
    }

    private void setDay(String date) {
        Selection s = Dashboard.selection;
        s.set(s.user, s.number, s.tgprintname, s.engine, s.state, date);
        load();
    }

    private void moveDay(int days) {
        setDay(LocalDate.parse(Dashboard.selection.date).plusDays(days).toString());
    }

    private void pickDay() {
        LocalDate day = LocalDate.parse(Dashboard.selection.date);
        new DatePickerDialog(requireContext(),
                (view, year, month, dayOfMonth) -> setDay(new LocalDate(year, month + 1, dayOfMonth).toString()),
                day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth()).show();
    }

    void load() {
        Selection s = Dashboard.selection;
        binding.tvUsernameHidden.setText(s.user);
        binding.tvNumberHidden.setText(s.number);
        binding.tvPrintNameHidden.setText(s.tgprintname);
        binding.tvEngineHidden.setText(s.engine);
        binding.tvStateHidden.setText(s.state);
        binding.textView2.setText(s.tgprintname.isEmpty() ? s.user : s.tgprintname);
        binding.userstat.setText(s.state);
        binding.btDate.setText(s.date);
        boolean chosen = s.isSet();
        binding.btDelete.setEnabled(chosen);
        binding.btExtend.setEnabled(chosen);
        if (!chosen) {
            show(new Activities());
            return;
        }
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.getActivities(Dashboard.deviceXOR, s.number, s.engine, s.date).enqueue(new Callback<Activities>() {
            @Override
            public void onResponse(Call<Activities> call, Response<Activities> response) {
                if (binding == null)
                    return;
                if (response.isSuccessful() && response.body() != null)
                    show(response.body());
                binding.pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Activities> call, Throwable t) {
                LogRouter.tag(TAG).w();
                if (binding != null)
                    binding.pullToRefresh.setRefreshing(false);
            }
        });
    }

    private void show(Activities day) {
        binding.ress.setAdapter(new UserAdapter(day));
        TempoPassatoOnline tempo = new TempoPassatoOnline();
        for (Activity activity : day.getActivities())
            if (activity.getListend().length() == 0)
                tempo.feed(activity.getTimes());
        binding.cvGraph.setTimes(tempo);
    }

    private void confirmDelete() {
        final Selection s = Dashboard.selection;
        Dashboard.popup(R.drawable.ic_baseline_error_outline_24, getString(R.string.sdelete),
                getString(R.string.sdeleteconfirm, s.tgprintname), "Ok", getString(R.string.scancel),
                (dialog, which) -> delete(s.number, s.engine), true);
    }

    private static void delete(String number, String engine) {
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.deleteNumber(Dashboard.deviceXOR, number, engine).enqueue(Dashboard.whenOk(r -> {
            Dashboard.selection = new Selection();
            reload();
            if (Dashboard.viewPager != null)
                Dashboard.viewPager.setCurrentItem(0);
            ListFragment.reload();
        }));
    }
}
