/*
 * Binds each OptionSelectBean of a quiz result into a dialog_exercise_item row: a numbered HTML
 * question, an optional question image that opens ImageDialog when tapped, and the user's answer.
 * For wrong answers the row also shows the correct one. A correct answer is shown once in green; a
 * wrong one shows the user's answer in red and the correct answer in green under a heading. Each
 * answer string containing "rawdata" is loaded as an image with CommonUtils.loadImageUrl, and any
 * other is rendered as HTML text. The tag passed in is only compared with "first", and both
 * branches choose among the same four image and text layouts.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.dialogs.ImageDialog;
import com.raldebex.quizapp.model.typingQue.OptionSelectBean;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnswerDialogAdapter extends RecyclerView.Adapter<AnswerDialogAdapter.DataListViewHolder> {

    public LayoutInflater layoutInflater;
    private final Context mContext;
    /**
     * Rows in display order; the list is read directly on every bind and for the item count.
     */
    List<OptionSelectBean> optionSelectBeen;
    public Map<Integer, OptionSelectBean> optionSelectBeanHashMap;
    /**
     * Scratch values rewritten by each bind, so they only hold meaning during one onBindViewHolder
     * call.
     */
    String typeAnswer, correctAnswer;
    int setNumber;
    Set<Map.Entry<Integer, OptionSelectBean>> set;
    Iterator iterator;
    /**
     * Compared with "first" to pick the bind branch, and also used as the log tag.
     */
    String TAG;

    public AnswerDialogAdapter(Context context, List<OptionSelectBean> optionSelectBeen, String tag) {
        this.optionSelectBeen = optionSelectBeen;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.TAG = tag;
    }

    @Override
    public void onBindViewHolder(@NonNull DataListViewHolder holder, int position) {
        // Not recyclable and, with one view type per position, each row keeps its own holder, so
        // image loads and visibilities set for one position never show on another.
        holder.setIsRecyclable(false);
        // The displayed number comes from the bean's index, not the adapter position: index 0
        // shows as "1. " before the question.
        setNumber = optionSelectBeen.get(position).getIndex() + 1;

        // Hidden first and shown only for a non-null, non-empty image URL, so rows without a
        // question image collapse it.
        holder.liImageQues.setVisibility(View.GONE);

        if (!(optionSelectBeen.get(position).getQueImageUrl() == null || optionSelectBeen.get(position).getQueImageUrl().isEmpty())) {
            holder.liImageQues.setVisibility(View.VISIBLE);
            CommonUtils.loadImageUrl(mContext, holder.ivQue, optionSelectBeen.get(position).getQueImageUrl());
            holder.ivQue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImageDialog(optionSelectBeen.get(position).getQueImageUrl());
                }
            });

        }

        holder.coreectAnswer.setText(Html.fromHtml(""));
        typeAnswer = "";
        correctAnswer = "";

        holder.answer.setText(Html.fromHtml(""));
        // Defaults for a wrong answer: the user's choice comes from getWrongAnswer and the right
        // one from getSetCorrectAnswer.
        typeAnswer = optionSelectBeen.get(position).getWrongAnswer();
        correctAnswer = optionSelectBeen.get(position).getSetCorrectAnswer();

        // All four answer views start hidden; the branches below turn on only those that apply.
        holder.ivCorrectAnswer.setVisibility(View.GONE);
        holder.ivUserAnswer.setVisibility(View.GONE);
        holder.answer.setVisibility(View.GONE);
        holder.coreectAnswer.setVisibility(View.GONE);

        if (optionSelectBeen.get(position).isCorrectAnswer() == false) {
            holder.answer.setTextColor(Color.RED);
            holder.coreectAnswer.setTextColor(Color.GREEN);
            holder.correct_answer_head.setVisibility(View.VISIBLE);
            Log.d(TAG, typeAnswer);
            Log.d(TAG, correctAnswer);
        } else {
            // For a correct answer the right answer becomes the user's answer and correctAnswer is
            // emptied, so it never matches "rawdata": a correct "Paris" shows "Paris" once in
            // green with no heading.
            holder.answer.setTextColor(Color.GREEN);
            holder.correct_answer_head.setVisibility(View.GONE);
            typeAnswer = optionSelectBeen.get(position).getSetCorrectAnswer();
            correctAnswer = "";
        }

        // Both branches test the same four cases in the same order; the check on both strings must
        // come first, or a row with two image answers would fall into a one-image case.
        if (TAG.equals("first")) {
        // Both answers are image URLs: show the two images and hide both text views.
        if (correctAnswer.contains("rawdata") && typeAnswer.contains("rawdata")) {
                holder.ivCorrectAnswer.setVisibility(View.VISIBLE);
                holder.ivUserAnswer.setVisibility(View.VISIBLE);
                holder.answer.setVisibility(View.GONE);
                holder.coreectAnswer.setVisibility(View.GONE);

                if (correctAnswer != null && correctAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivCorrectAnswer, correctAnswer);
                }

                if (typeAnswer != null && typeAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivUserAnswer, typeAnswer);
                }


            } else if (correctAnswer.contains("rawdata")) {
                // Only the correct answer is an image: it is loaded while the user's answer stays
                // as HTML text.
                holder.ivCorrectAnswer.setVisibility(View.VISIBLE);
                holder.ivUserAnswer.setVisibility(View.GONE);
                holder.answer.setVisibility(View.VISIBLE);
                holder.coreectAnswer.setVisibility(View.GONE);

                if (correctAnswer != null && correctAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivCorrectAnswer, correctAnswer);
                }

                holder.answer.setText(Html.fromHtml(typeAnswer));

            } else if (typeAnswer.contains("rawdata")) {
                // Only the user's answer is an image; the correct answer, empty for a correct row,
                // is shown as text.
                holder.ivCorrectAnswer.setVisibility(View.GONE);
                holder.ivUserAnswer.setVisibility(View.VISIBLE);
                holder.answer.setVisibility(View.GONE);
                holder.coreectAnswer.setVisibility(View.VISIBLE);

                if (typeAnswer != null && typeAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivUserAnswer, typeAnswer);
                }
                holder.coreectAnswer.setText(Html.fromHtml(correctAnswer));

            } else {
                // Neither answer is an image, so both are HTML text; for a correct row the
                // correct-answer view is visible but empty.
                holder.ivCorrectAnswer.setVisibility(View.GONE);
                holder.ivUserAnswer.setVisibility(View.GONE);
                holder.answer.setVisibility(View.VISIBLE);
                holder.coreectAnswer.setVisibility(View.VISIBLE);
                holder.answer.setText(Html.fromHtml(typeAnswer));
                holder.coreectAnswer.setText(Html.fromHtml(correctAnswer));

            }
            // Number and question are joined before HTML parsing, so markup in the question is
            // rendered.
            holder.questionNo.setText(Html.fromHtml(setNumber + ". " + optionSelectBeen.get(position).getQuestion()));
        } else {
            // Resets the four views again before choosing among the same cases.
            holder.ivCorrectAnswer.setVisibility(View.GONE);
            holder.ivUserAnswer.setVisibility(View.GONE);
            holder.answer.setVisibility(View.GONE);
            holder.coreectAnswer.setVisibility(View.GONE);

            if (correctAnswer.contains("rawdata") && typeAnswer.contains("rawdata")) {
                holder.ivCorrectAnswer.setVisibility(View.VISIBLE);
                holder.ivUserAnswer.setVisibility(View.VISIBLE);
                holder.answer.setVisibility(View.GONE);
                holder.coreectAnswer.setVisibility(View.GONE);

                if (correctAnswer != null && correctAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivCorrectAnswer, correctAnswer);
                }

                if (typeAnswer != null && typeAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivUserAnswer, typeAnswer);
                }

            } else if (correctAnswer.contains("rawdata")) {
                holder.ivCorrectAnswer.setVisibility(View.VISIBLE);
                holder.ivUserAnswer.setVisibility(View.GONE);
                holder.answer.setVisibility(View.VISIBLE);
                holder.coreectAnswer.setVisibility(View.GONE);

                if (correctAnswer != null && correctAnswer.length() > 0) {
                    CommonUtils.loadImageUrl(mContext, holder.ivCorrectAnswer, correctAnswer);
                }

                holder.answer.setText(Html.fromHtml(typeAnswer));

            } else if (typeAnswer.contains("rawdata")) {
                holder.ivCorrectAnswer.setVisibility(View.GONE);
                holder.ivUserAnswer.setVisibility(View.VISIBLE);
                holder.answer.setVisibility(View.GONE);
                holder.coreectAnswer.setVisibility(View.VISIBLE);
                // No length check is needed here, since contains("rawdata") already means the
                // string is non-empty.
                CommonUtils.loadImageUrl(mContext, holder.ivUserAnswer, typeAnswer);
                holder.coreectAnswer.setText(Html.fromHtml(correctAnswer));

            } else {
                holder.ivCorrectAnswer.setVisibility(View.GONE);
                holder.ivUserAnswer.setVisibility(View.GONE);
                holder.answer.setVisibility(View.VISIBLE);
                holder.coreectAnswer.setVisibility(View.VISIBLE);
                holder.answer.setText(Html.fromHtml(typeAnswer));
                holder.coreectAnswer.setText(Html.fromHtml(correctAnswer));

            }
            holder.questionNo.setText(Html.fromHtml(setNumber + ". " + optionSelectBeen.get(position).getQuestion()));
        }
    }

    /**
     * Opens the question image through ImageDialog, using the adapter's context.
     */
    private void showImageDialog(String queImageUrl) {
        ImageDialog.ImageDisplayUrl(mContext, queImageUrl);
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the list given to the constructor.
        return optionSelectBeen.size();
    }

    @NonNull
    @Override
    public DataListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_exercise_item, parent, false);
        return new DataListViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify a row only while the list order stays the same.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, which stops RecyclerView from
        // reusing one row's holder at another position.
        return position;
    }


    /**
     * Looks up the row's views once so each bind can set text, images and visibility without new
     * lookups.
     */
    public static class DataListViewHolder extends RecyclerView.ViewHolder {
        public TextView answer, coreectAnswer, correct_answer_head, questionNo;
        public ImageView ivQue, ivCorrectAnswer, ivUserAnswer;
        public LinearLayout liImageQues, liImagesAns;

        DataListViewHolder(View itemView) {
            super(itemView);
            questionNo = itemView.findViewById(R.id.question_no);
            answer = itemView.findViewById(R.id.answer_choice);
            coreectAnswer = itemView.findViewById(R.id.correct_answer);
            correct_answer_head = itemView.findViewById(R.id.correct_answer_head);
            ivUserAnswer = itemView.findViewById(R.id.ivUserAnswer);
            ivCorrectAnswer = itemView.findViewById(R.id.ivCorrectAnswer);
            liImagesAns = itemView.findViewById(R.id.liImagesAns);
            liImageQues = itemView.findViewById(R.id.liImageQues);
            ivQue = itemView.findViewById(R.id.ivQue);

        }
    }
}
