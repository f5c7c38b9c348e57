/*
 * Fills a RecyclerView with rows taken from the list held by the Activities object, using one row
 * layout that contains two alternative sections. MyViewHolder looks up the section containers and
 * text views once per inflated row. onBindViewHolder then decides per item which section shows: a
 * single text line when the item's list-end text is non-empty, otherwise a numbered row with times
 * and duration. The row count and each bound item are both read from the same list on every call,
 * so that list must not change size without the adapter being notified.
 */
package com.callanex.zee2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

 class UserAdapter extends RecyclerView.Adapter<UserAdapter.MyViewHolder> {
     public class MyViewHolder extends RecyclerView.ViewHolder {
         public  LinearLayout luserlastline ;
         public  TextView lastline ;

         public  LinearLayout luserline ;
         public TextView times, duration , number;
         public MyViewHolder(View view) {
             super(view);
                luserlastline = view.findViewById(R.id.luserlastline);

                lastline = view.findViewById(R.id.tvuserlastline);

             luserline = view.findViewById(R.id.luserline);
             times = view.findViewById(R.id.times);
             duration = view.findViewById(R.id.duration);
             number = view.findViewById(R.id.ulNumber);

         }
     }

    /**
     * Read on every getItemCount and bind call, so rows show the list's contents at that moment.
     */
    private Activities activities;

    public UserAdapter(Activities activities){
        this.activities= activities;
    }


    @Override
    public UserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_list_row, parent, false);
        return new UserAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(UserAdapter.MyViewHolder holder, int position) {
        // The holder's adapter position is used as the index instead of the position argument;
        // both index the list returned by getActivities().
        int adapterPosition = holder.getAdapterPosition();
        Activity activity = activities.getActivities().get(adapterPosition);

        // Every visibility is set in both branches because rows are recycled; a holder last used
        // for the other kind of item would otherwise keep its old section showing.
        if (activity.getListend().length()>0){
            holder.luserline.setVisibility(View.GONE);
            holder.luserlastline.setVisibility(View.VISIBLE);
            holder.lastline.setVisibility(View.VISIBLE);
            holder.lastline.setText(activity.getListend());
        } else {
            holder.lastline.setVisibility(View.GONE);
            holder.luserlastline.setVisibility(View.GONE);
            holder.luserline.setVisibility(View.VISIBLE);
            // A closing parenthesis is appended, so an id of 3 shows as "3)".
            holder.number.setText(activity.getId()+")");
            holder.times.setText(activity.getTimes());
            holder.duration.setText(activity.getDuration());

            // The times view's colour is never changed here, so it serves as the row's default
            // colour for the duration view.
            int c  = holder.times.getCurrentTextColor();

            // Without the else branch, a recycled row that once showed "online" in red would stay
            // red for every later duration.
            if (activity.getDuration().equals("online")){
                holder.duration.setTextColor(Color.RED);
            } else
            {
                holder.duration.setTextColor(c);
            }
        }




    }

    @Override
    public int getItemCount() {
        return activities.getActivities().size();
    }
}
