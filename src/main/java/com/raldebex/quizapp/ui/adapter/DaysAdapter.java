/*
 * Shows each day of a series as a card labelled with the day name without its "Day " prefix.
 * Tapping a card opens that day's exercise screen when the device is online. A card whose updated
 * time, run through the common end-date helper, equals today's date gets the input_bg background,
 * and all others get input_text. The constructor copies the given list into filterList, which
 * binding and the item count read; the caller supplies the connectivity manager and the utils.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.customView.CustomToast;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.model.DaysData;
import com.raldebex.quizapp.ui.activity.ExerciseActivity;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.ViewHolder> {

    List<DaysData> listItems;
    List<DaysData> filterList;
    Context mContext;
    CommonUtils commonUtils;
    private final AppConnectivityManager mAppConnectivityManager;


    public DaysAdapter(List<DaysData> listItem, Context mContext, AppConnectivityManager mAppConnectivityManager, CommonUtils commonUtils) {
        this.listItems = listItem;
        this.mContext = mContext;
        this.commonUtils = commonUtils;
        filterList = new ArrayList<>();
        filterList.addAll(listItems);
        this.mAppConnectivityManager = mAppConnectivityManager;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.days_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DaysData item = filterList.get(position);

        // Example: "Day 3" shows as "3"; a name without that prefix shows unchanged, and replace
        // removes every match, not just the first.
        holder.tv.setText(item.getDayName().replace("Day ", ""));
        // Both sides come from the same helper class and are compared as strings in whatever
        // format it returns. The background is set in both branches because a recycled holder
        // keeps the last one it was given.
        if (CommonUtils.getCurrentDate().equals(CommonUtils.getAutoEndDate(item.getUpdatedAt()))) {
            Log.i("tag", CommonUtils.getAutoEndDate(item.getCreatedAt()));
            holder.llItems.setBackground(mContext.getResources().getDrawable(R.drawable.input_bg));
        } else
            holder.llItems.setBackground(mContext.getResources().getDrawable(R.drawable.input_text));

        holder.mCardView.setOnClickListener(v -> {
            // Connectivity is checked when the card is tapped, not when it is bound, so a card
            // bound while offline works once the connection returns; an offline tap shows the
            // no-connection toast instead.
            if (mAppConnectivityManager.isConnected()) {
                Intent intent = new Intent(mContext, ExerciseActivity.class);
                intent.putExtra("day_id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            } else
                new CustomToast().Show_Toast(mContext, mContext.getString(R.string.error_NoConnectionError));
        });

    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        CardView mCardView;
        LinearLayout llItems;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            tv = itemView.findViewById(R.id.tvItemName);
            llItems = itemView.findViewById(R.id.llItems);
        }
    }

}
