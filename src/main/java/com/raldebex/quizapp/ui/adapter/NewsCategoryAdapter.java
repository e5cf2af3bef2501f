/*
 * Shows the news categories of a NewsAndMore model as cards with a name and an image. Tapping a
 * card opens a web view of that category's URL, titled with the category name. Every bind, click
 * and count reads the model's category list directly by position, and no copy is kept.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.model.NewsMore.NewsAndMore;
import com.raldebex.quizapp.ui.activity.WebViewActivity;

public class NewsCategoryAdapter extends RecyclerView.Adapter<NewsCategoryAdapter.ViewHolder> {
    Context mContext;
    PreferenceHelper pHelper;
    NewsAndMore newsAndMore;
    int width;
    int height;

    public NewsCategoryAdapter(NewsAndMore listItems, Context mContext, PreferenceHelper pHelper) {
        this.newsAndMore = listItems;
        this.pHelper = pHelper;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_catigory_item, parent, false);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mCategory.setText(newsAndMore.getNewsCategory().get(position).getCategory());
        // Glide loads the same category value that is shown as text, with default caching;
        // ic_loader shows while it loads and newspaper shows if it fails.
        Glide.with(mContext)
                .load(newsAndMore.getNewsCategory().get(position).getCategory())
                .placeholder(R.drawable.ic_loader)
                .error(R.drawable.newspaper)
                .into(holder.mImageView);

        holder.mCardView.setOnClickListener(view -> {

            Intent mIntent = new Intent(mContext, WebViewActivity.class);
            // The click reads the category list again when tapped, using the position from bind,
            // so the list must still hold that entry; String.valueOf turns both values into
            // strings for the extras.
            mIntent.putExtra("link",String.valueOf(newsAndMore.getNewsCategory().get(position).getUrl()));
            mIntent.putExtra("title",String.valueOf(newsAndMore.getNewsCategory().get(position).getCategory()));
            mContext.startActivity(mIntent);

        });
    }

    @Override
    public int getItemCount() {
        // One card per category; the model and its category list must be non-null.
        return newsAndMore.getNewsCategory().size();
    }

    /**
     * Looks up the card, the category text and the icon once per holder, so binding does no view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCategory;
        ImageView mImageView;
        CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            mCategory = itemView.findViewById(R.id.tvCategory);
            mImageView = itemView.findViewById(R.id.ivIcon);
        }
    }
}
