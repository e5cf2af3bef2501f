/*
 * Binds a list of quiz series to cards just under half the screen wide, each with a cover image, a
 * scrolling name and a button, and lets a text filter narrow the list by name. The constructor
 * copies the given list into filterList, which binding and the item count read. listItems stays
 * the full list that the filter searches and the voucher dialog indexes. A button click either
 * stores the series id and name in preferences and opens a series screen, or shows one shared
 * dialog whose three buttons are handled by small listener classes that reach back into this
 * adapter's fields.
 */
package com.raldebex.quizapp.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.Data;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.ui.activity.DaysActivity;
import com.raldebex.quizapp.ui.activity.NewsCategory;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> implements Filterable {
    Activity mContext;
    private final AppConnectivityManager mAppConnectivityManager;
    PreferenceHelper pHelper;
    /**
     * Full list as given by the caller; filtering reads it but never changes it.
     */
    List<Data> listItems;
    /**
     * The list that binding and getItemCount read; it holds either a copy of listItems or the
     * latest filter result.
     */
    List<Data> filterList;
    /**
     * One dialog reused for every unpaid click; its content and listeners are set again before
     * each show, and the listener classes close it through this package-visible field.
     */
    final Dialog mDialog;
    private final AppWeakReferenceManager mAppWeakReferenceManager;
    /**
     * Screen size in pixels, read in onCreateViewHolder and used in onBindViewHolder; it is 0
     * until the first holder is created, which always happens before any bind.
     */
    int width;
    int height;
    int listSize;
    private ProgressDialog progressDialog;


    public DashboardAdapter(List<Data> listItem, Activity mContext, PreferenceHelper pHelper) {
        this.listItems = listItem;
        this.mContext = mContext;
        this.pHelper = pHelper;
        mAppConnectivityManager = AppConnectivityManager.getInstance(mContext);
        mAppWeakReferenceManager = new AppWeakReferenceManager(this.mContext);
        filterList = new ArrayList<>();
        // A separate copy, so every item is shown before any filter has run.
        filterList.addAll(listItems);
        listSize = listItem.size();
        mDialog = new Dialog(this.mContext);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_selection_item, parent, false);
        // The display size is read again for each new holder, so card sizes follow the current
        // screen.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        return new ViewHolder(v);

    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Data item = filterList.get(position);

        // Example: width 1080 gives 540 - 33 = 507 pixels, since 1080 / 32 is cut to 33; height
        // 1920 gives 1920 / 2.5 = 768 pixels.
        holder.mCardView.setLayoutParams(new FrameLayout.LayoutParams(width / 2 - width / 32, (int) (height / 2.5)));
        // Memory and disk caching are both off, so each bind fetches the cover again; the loader
        // drawable shows while it loads and the newspaper drawable shows if it fails.
        Glide.with(mContext)
                .load(item.getCoverPage())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.loader)
                .error(R.drawable.newspaper)
                .into(holder.mImageView);

        // Quiz names are parsed as HTML; a single-line marquee only scrolls while its view is
        // selected, so setSelected(true) is what starts the scrolling.
        holder.mTextViewBookSelection.setText(Html.fromHtml(item.getQuizName()));
        holder.mTextViewBookSelection.setSelected(true);
        holder.mTextViewBookSelection.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.mTextViewBookSelection.setSingleLine(true);
        if (filterList.get(position).getIs_payment_done() == 1 && filterList.get(position).getIs_voucher_valid() == 1) {
            holder.mButton.setText("SELECT");
        } else {
            holder.mButton.setText("SELECT");
        }
        // The listener acts on the item bound here, so a filter run between bind and click cannot
        // shift it to another series.
        holder.mButton.setOnClickListener(view -> {
            // Only when both flags equal 1 does the empty branch fall through to the opening code
            // below; any other pair, such as 1 and 0, shows the dialog.
            if (item.getIs_payment_done() == 1 && item.getIs_voucher_valid() == 1) {
            } else {
                // An unpaid series offers voucher, buy and cancel instead of opening; the voucher
                // choice gets the item's position in listItems, the list it indexes.
                mDialog.setContentView(R.layout.dialog_unpaid_series);
                mDialog.findViewById(R.id.btnHaveVoucher).setOnClickListener(new DashboardVoucherListener(this, listItems.indexOf(item)));
                mDialog.findViewById(R.id.btnBuyNow).setOnClickListener(new DashboardUnderDevelopListener(this));
                mDialog.findViewById(R.id.btnDismiss).setOnClickListener(new DashboardDismissListener(this));
                mDialog.show();
                return;
            }
            // Both values are stored first because the lines below read the name back from
            // preferences, not from the item.
            pHelper.setString(ResponseString.SERIES_ID, item.getId().toString());
            pHelper.setString(ResponseString.SERIES_NAME, item.getQuizName());
            // Only the exact name "News & More" opens the news category screen; every other series
            // opens the days screen. Both get the id as a string and the stored name.
            if (pHelper.getString(ResponseString.SERIES_NAME, "").equals("News & More")) {
                Intent mIntent = new Intent(mContext, NewsCategory.class);
                mIntent.putExtra("id", String.valueOf(item.getId()));
                mIntent.putExtra("name", pHelper.getString(ResponseString.SERIES_NAME, ""));
                mContext.startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mContext, DaysActivity.class);
                mIntent.putExtra("id", String.valueOf(item.getId()));
                mIntent.putExtra("name", pHelper.getString(ResponseString.SERIES_NAME, ""));
                mContext.startActivity(mIntent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter only the matches are laid out.
        return filterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; it keeps no state of its own and reads listItems
        // when filtering runs.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query shows the full list again; otherwise the match is a
                // case-insensitive substring of the quiz name.
                // Runs on a worker thread, so filterList itself changes only in publishResults.
                String charString = charSequence.toString();
                List<Data> matches;
                if (charString.isEmpty()) {
                    matches = listItems;
                } else {
                    ArrayList<Data> filteredList = new ArrayList<>();
                    for (Data subCategory : listItems) {
                        if (subCategory.getQuizName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(subCategory);
                        }
                    }
                    matches = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the list that binding reads and redraws every row; for an empty query the
                // new list is listItems itself.
                filterList = (ArrayList<Data>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Looks up each card's views once; tv and mTextViewBookSelection get the same view id, so both
     * point to one text view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextViewBookSelection, tv;
        ImageView mImageView;
        CardView mCardView;
        Button mButton;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            mButton = itemView.findViewById(R.id.mButton);
            tv = itemView.findViewById(R.id.mTextViewBookSelection);
            mImageView = itemView.findViewById(R.id.mImageViewBookSelection);
            mTextViewBookSelection = itemView.findViewById(R.id.mTextViewBookSelection);
        }
    }

}
