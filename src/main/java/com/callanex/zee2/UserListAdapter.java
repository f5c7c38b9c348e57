package com.callanex.zee2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanex.zee2.databinding.FragmentListListRowBinding;

import java.util.List;

/**
 * Rows of the followed numbers: name, state, info, last time, the engine's mark and the kept
 * picture; a User(infoEnd) row shows only its closing line. Tapping a row selects the number.
 */
class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {
        final FragmentListListRowBinding row;

        RowHolder(FragmentListListRowBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }

    private final List<User> users;

    UserListAdapter(List<User> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(FragmentListListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final User user = users.get(holder.getAdapterPosition());
        FragmentListListRowBinding row = holder.row;
        boolean closing = user.getInfoend().length() > 0;
        row.llistline.setVisibility(closing ? View.GONE : View.VISIBLE);
        row.llistlastline.setVisibility(closing ? View.VISIBLE : View.GONE);
        if (closing) {
            row.tvlistlastline.setText(user.getInfoend());
            row.getRoot().setOnClickListener(null);
            return;
        }
        row.name.setText(user.getPrintname());
        row.state.setText(user.getState());
        row.info.setText(user.getInfomsg());
        row.last.setText(user.getLogtime() + "  " + row.last.getContext().getString(R.string.suntil, user.getUntil()));
        row.engine1.setVisibility(user.getEngine().equals("1") ? View.VISIBLE : View.GONE);
        row.engine2.setVisibility(user.getEngine().equals("2") ? View.VISIBLE : View.GONE);
        if (user.getBitmap() != null)
            row.profileImage.setImageBitmap(user.getBitmap());
        else
            row.profileImage.setImageResource(R.drawable.ic_person);
        row.getRoot().setOnClickListener(v -> ListFragment.select(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
