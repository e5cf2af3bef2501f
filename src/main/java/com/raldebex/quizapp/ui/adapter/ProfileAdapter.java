/*
 * Binds each UserData of the given list to one profile_item row of a RecyclerView, filling three
 * text views from its series name, voucher and voucher validity. Rows are built in
 * onCreateViewHolder, which looks up their text views once in ViewHolder, and each position is
 * then filled in onBindViewHolder.
 */
package com.raldebex.quizapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.model.profilemodels.UserData;

import java.util.List;

/**
 * Lists the user's subscriptions, one row each: series, voucher and voucher validity.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {
    private final List<UserData> mUserDataList;
    private final Activity mActivity;

    public ProfileAdapter(List<UserData> mUserDataList, Activity mActivity) {
        // The list is held by reference, not copied, so changes made to it elsewhere show only
        // after the adapter is notified.
        this.mUserDataList = mUserDataList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attaching the row is left to the
        // RecyclerView.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.profile_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three texts are set on every bind, so a recycled row never keeps an earlier item's
        // values.
        UserData item = mUserDataList.get(position);
        holder.tvSeriesName.setText(item.getSeriesName());
        holder.tvVoucher.setText(item.getVoucher());
        holder.tvValidity.setText(item.getVoucherValidity());
    }

    @Override
    public int getItemCount() {
        return mUserDataList.size();
    }

    /**
     * Finds the three text views once per row, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeriesName, tvVoucher, tvValidity;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSeriesName = itemView.findViewById(R.id.tvSeriesName);
            tvVoucher = itemView.findViewById(R.id.tvVoucher);
            tvValidity = itemView.findViewById(R.id.tvValidity);
        }
    }
}
