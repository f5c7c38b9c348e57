package com.callanex.zee2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.callanex.zee2.databinding.CustomLayoutBinding;
import com.callanex.zee2.databinding.FragmentListBinding;

import app.logging.LogRouter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard tab 0: the followed numbers from the server, with the pictures kept in the person
 * table, and the dialog that adds a number.
 */
public class ListFragment extends Fragment {

    final static String TAG = "ListFragment";

    private static ListFragment shown;
    private FragmentListBinding binding;
    final List<User> users = new ArrayList<>();
    private UserListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        adapter = new UserListAdapter(users);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.pullToRefresh.setOnRefreshListener(this::load);
        binding.btAdd.setOnClickListener(v -> showAddDialog(requireContext()));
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

    static void showCredits(Context context) {
        if (shown != null && shown.binding != null)
            shown.binding.tvSubs.setText(Dashboard.creditsText(context));
    }

    void load() {
        binding.pBar.setVisibility(View.VISIBLE);
        binding.tvSubs.setText(Dashboard.creditsText(requireContext()));
        final Context context = requireContext().getApplicationContext();
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.getImages(Dashboard.deviceXOR).enqueue(new Callback<ImagesApiResponse>() {
            @Override
            public void onResponse(Call<ImagesApiResponse> call, Response<ImagesApiResponse> response) {
                ImagesApiResponse r = response.isSuccessful() ? response.body() : null;
                if (r != null && r.getImages() != null)
                    for (Image image : r.getImages())
                        keepImage(context, image);
                if (r != null && r.hasPopup())
                    Dashboard.popup(R.drawable.ic_whatszee02, context.getString(R.string.shello), r.getPopup(), "Ok", null);
                loadUsers(api, context);
            }

            @Override
            public void onFailure(Call<ImagesApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
                loadUsers(api, context);
            }
        });
    }

    private void loadUsers(ClientApi api, final Context context) {
        api.getUsers(Dashboard.deviceXOR).enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (binding == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    users.clear();
                    for (User user : response.body()) {
                        user.setInfoend("");
                        user.setBitmap(keptImage(context, user.getUserNumber(), user.getEngine()));
                        users.add(user);
                    }
                    users.add(new User(context.getString(R.string.snumbers, users.size())));
                    adapter.notifyDataSetChanged();
                }
                done();
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                LogRouter.tag(TAG).w();
                if (binding != null)
                    done();
            }
        });
    }

    private void done() {
        binding.pBar.setVisibility(View.GONE);
        binding.pullToRefresh.setRefreshing(false);
    }

    /** Keeps a number's picture, decoded from base64, in the person table. */
    static void keepImage(Context context, Image image) {
        byte[] bytes;
        try {
            bytes = Base64.decode(image.getImageB64(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LogRouter.tag(TAG).w();
            return;
        }
        SQLiteDatabase db = SampleSQLiteDBHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SampleSQLiteDBHelper.PERSON_COLUMN_NUM, image.getNumber());
        values.put(SampleSQLiteDBHelper.PERSON_COLUMN_ENGINE, image.getEngine());
        values.put(SampleSQLiteDBHelper.PERSON_COLUMN_IMAGE, bytes);
        String where = SampleSQLiteDBHelper.PERSON_COLUMN_NUM + "=? AND " + SampleSQLiteDBHelper.PERSON_COLUMN_ENGINE + "=?";
        String[] args = {image.getNumber(), image.getEngine()};
        if (db.update(SampleSQLiteDBHelper.PERSON_TABLE_NAME, values, where, args) == 0)
            db.insert(SampleSQLiteDBHelper.PERSON_TABLE_NAME, null, values);
    }

    /** The kept picture of a number, or null. */
    static Bitmap keptImage(Context context, String number, String engine) {
        SQLiteDatabase db = SampleSQLiteDBHelper.getInstance(context).getReadableDatabase();
        try (Cursor c = db.query(SampleSQLiteDBHelper.PERSON_TABLE_NAME,
                new String[]{SampleSQLiteDBHelper.PERSON_COLUMN_IMAGE},
                SampleSQLiteDBHelper.PERSON_COLUMN_NUM + "=? AND " + SampleSQLiteDBHelper.PERSON_COLUMN_ENGINE + "=? AND "
                        + SampleSQLiteDBHelper.PERSON_COLUMN_SHOW + "=1",
                new String[]{number, engine}, null, null, null)) {
            if (!c.moveToFirst() || c.isNull(0))
                return null;
            byte[] bytes = c.getBlob(0);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /** Shows the page of a number's day for the tapped row. */
    static void select(User user) {
        Selection now = new Selection();
        Dashboard.selection.set(user.getUsername() == null ? user.getPrintname() : user.getUsername(),
                user.getUserNumber(), user.getPrintname(), user.getEngine(), user.getState(), now.date);
        if (Dashboard.viewPager != null)
            Dashboard.viewPager.setCurrentItem(1);
        UserFragment.reload();
    }

    /** The dialog that adds a number to follow; an empty name or phone is refused before any call. */
    static void showAddDialog(final Context context) {
        final CustomLayoutBinding form = CustomLayoutBinding.inflate(LayoutInflater.from(context));
        form.ccpG.setCountryForNameCode(Dashboard.country);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.saddnumber)
                .setView(form.getRoot())
                .setNegativeButton(R.string.scancel, null)
                .setPositiveButton(R.string.sadd, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = form.editTextTextPersonName.getText().toString().trim();
            String phone = form.editTextTextPersonPhone.getText().toString().replaceAll("[^0-9]", "");
            if (name.isEmpty() || phone.isEmpty()) {
                MyToast.showToast(context.getString(R.string.sfillall), context);
                return;
            }
            String engine = form.rbGTG.isChecked() ? "2" : "1";
            String number = form.ccpG.getSelectedCountryCode() + phone;
            addNumber(context, name, number, engine);
            dialog.dismiss();
        });
    }

    static void addNumber(final Context context, String name, String number, String engine) {
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        api.addNumber(Dashboard.deviceXOR, name, number, engine).enqueue(Dashboard.whenOk(r -> {
            Dashboard.credits = r.getMessage();
            Dashboard.dataChanged = 3;
            reload();
        }));
    }
}
