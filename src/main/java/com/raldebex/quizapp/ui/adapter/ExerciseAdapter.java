/*
 * Lists the exercises of one TypeModel as cards sized like the dashboard's, each labelled with its
 * array type. A click starts the matching question screen and passes that exercise's question list
 * as a parcelable extra. "mcq" goes to the questions screen and "typing" to the typing screen;
 * other types do nothing on click. Every bind, click and count reads straight from the model's
 * exercise list, which must not shrink while it is shown.
 */
package com.raldebex.quizapp.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.exercise_models.TypeModel;
import com.raldebex.quizapp.ui.activity.QuestionsActivity;
import com.raldebex.quizapp.ui.activity.TypingExerciseActivity;

import java.util.ArrayList;

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ViewHolder> {
    Activity mContext;
    private final AppConnectivityManager mAppConnectivityManager;
    PreferenceHelper pHelper;
    /**
     * The only data source; no copy is kept, unlike the dashboard adapter.
     */
    TypeModel listItems;
    int width;
    int height;
    int listSize;
    private ProgressDialog progressDialog;
    private final AppWeakReferenceManager mAppWeakReferenceManager;


    public ExerciseAdapter(TypeModel listItem, Activity mContext, PreferenceHelper pHelper) {
        this.listItems = listItem;
        this.mContext = mContext;
        this.pHelper = pHelper;
        mAppConnectivityManager = AppConnectivityManager.getInstance(mContext);
        mAppWeakReferenceManager = new AppWeakReferenceManager(this.mContext);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_selection_item, parent, false);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Read again for each new holder, then used on every bind to size the card.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        return new ViewHolder(v);

    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Example: width 720 gives 360 - 22 = 338 pixels, since 720 / 32 is cut to 22; height 1280
        // gives 512 pixels.
        holder.mCardView.setLayoutParams(new FrameLayout.LayoutParams(width / 2 - width / 32, (int) (height / 2.5)));

        // The label is the type string itself, such as "mcq", parsed as HTML.
        holder.tv.setText(Html.fromHtml(listItems.getExercise().get(position).getArrayType()));

        // When the first exercise is MCQ, binding its row opens the questions screen right away and
        // closes this one
        if (position == 0 && listItems.getExercise().get(0).getArrayType().equals("mcq")) {
            Intent mIntent = new Intent(mContext,
                    QuestionsActivity.class);
            // The cast only works if getQuestArray returns an ArrayList; otherwise it throws
            // ClassCastException. Both target screens read the list under the same
            // "typinArrayList" key.
            mIntent.putParcelableArrayListExtra("typinArrayList", (ArrayList<? extends Parcelable>) listItems.getExercise().get(position).getQuestArray());
            mContext.startActivity(mIntent);
            // finish closes this screen, so leaving the questions screen does not come back to the
            // exercise list. The check runs on every bind of row 0, not only the first.
            mContext.finish();
        }


        holder.mButton.setOnClickListener(view -> {

            // The type comparisons are exact and case-sensitive, so "MCQ" matches neither branch
            // and the click does nothing.
            if (listItems.getExercise().get(position).getArrayType().equals("mcq")) {
                Intent mIntent = new Intent(mContext, QuestionsActivity.class);
                mIntent.putParcelableArrayListExtra("typinArrayList", (ArrayList<? extends Parcelable>) listItems.getExercise().get(position).getQuestArray());
                mContext.startActivity(mIntent);
            } else if (listItems.getExercise().get(position).getArrayType().equals("typing")) {
                Intent mIntent = new Intent(mContext, TypingExerciseActivity.class);
                mIntent.putParcelableArrayListExtra("typinArrayList", (ArrayList<? extends Parcelable>) listItems.getExercise().get(position).getQuestArray());
                mContext.startActivity(mIntent);
            }

        });


    }

    @Override
    public int getItemCount() {
        // One card per exercise; the model and its exercise list must be non-null.
        return listItems.getExercise().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView mImageView;
        CardView mCardView;
        Button mButton;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            mButton = itemView.findViewById(R.id.mButton);
            tv = itemView.findViewById(R.id.mTextViewBookSelection);
            mImageView = itemView.findViewById(R.id.mImageViewBookSelection);

        }
    }

}
