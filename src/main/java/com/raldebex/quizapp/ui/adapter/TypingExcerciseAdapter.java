/*
 * Builds one ViewPager page per question in the list: it shows the HTML head and the numbered
 * question, adds an image that opens a dialog when tapped if the question has a link, and fills
 * the answer box from any earlier submission. On submit it drops every non-alphanumeric character
 * from the typed text and from the correct answer and compares them ignoring case. It then stores
 * an OptionSelectBean under the page position in TypingExerciseActivity's static
 * optionCorrectBeanMap, updates the activity's static correct count, and calls goRight on the
 * activity. Page views are created and removed as the pager asks, so that shared map is the only
 * record of answers once a page is gone.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.dialogs.ImageDialog;
import com.raldebex.quizapp.model.exercise_models.QuestArray;
import com.raldebex.quizapp.model.typingQue.OptionSelectBean;
import com.raldebex.quizapp.ui.activity.TypingExerciseActivity;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypingExcerciseAdapter extends PagerAdapter {
    public static String FILE_ANDROID_ASSETS_FOLDER = "PracticeApp/";
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final List<QuestArray> mQuestionBeanList;
    private final ViewPager pager;
    private boolean mStatusOfAnswer = false;
    int checkCount = 0;
    boolean iscalledagain;
    private final int IndexStart = 1, IndexEndRight = 8, IndexEndWrong = 5;

    /**
     * The context must be a TypingExerciseActivity, because the submit handler casts it to call
     * goRight.
     */
    public TypingExcerciseAdapter(Context mContext, List<QuestArray> mQuestionBeanList, ViewPager pager) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mQuestionBeanList = mQuestionBeanList;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // One page per question, and a page's position is both its index in the list and its key
        // in the shared map.
        return mQuestionBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {

        // Inflated without attaching; the view is added to the container after all setup succeeds.
        View itemView = mLayoutInflater.inflate(R.layout.typingexercise_pager_item, container, false);
        try {
            String correctAns = mQuestionBeanList.get(position).getCorrectAnswer();
            final Button correctAnswerButton = itemView.findViewById(R.id.correct_answer);


            TextView tv_head = itemView.findViewById(R.id.txtHead);

            TextView txtQuestionion = itemView.findViewById(R.id.txtQuestionion);
            LinearLayout layoutImage = itemView.findViewById(R.id.layoutImage);
            ImageView image = itemView.findViewById(R.id.image);
            final EditText editText = itemView.findViewById(R.id.edit_text_typing);
            // Posted so it runs after this method has set any restored text, which puts the cursor
            // at the end of that text.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().length());
                }
            });
            // A page the pager recreates shows its last submit again. A correct one shows the
            // stored answer string, which is the raw correctAns and may hold markup, while a wrong
            // one shows the trimmed text the user typed.
            if (TypingExerciseActivity.optionCorrectBeanMap.containsKey(position)) {
                OptionSelectBean bean = TypingExerciseActivity.optionCorrectBeanMap.get(position);
                if (bean.isCorrectAnswer()) {
                    editText.setText(bean.getSetCorrectAnswer());

                } else
                    editText.setText(bean.getWrongAnswer());


            }

            tv_head.setText(Html.fromHtml(mQuestionBeanList.get(position).getHead()));
            // Numbering is 1-based, so position 0 shows "1. " before the question.
            txtQuestionion.setText(Html.fromHtml((position + 1) + ". " + mQuestionBeanList.get(position).getQuestion()));

            // The image row is made visible only for a non-empty link.
            if (!mQuestionBeanList.get(position).getImageLink().equals("")) {
                layoutImage.setVisibility(View.VISIBLE);
                CommonUtils.loadImageUrl(mContext,image, mQuestionBeanList.get(position).getImageLink());

                image.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // The dialog gets the same link that the thumbnail loaded.
                        ImageDialog.ImageDisplayUrl(mContext, mQuestionBeanList.get(position).getImageLink());

                    }
                });


            }
            editText.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void afterTextChanged(Editable edt) {

                }
            });


            correctAnswerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OptionSelectBean bean = new OptionSelectBean();
                    bean.setSetCorrectAnswer(correctAns);
                    bean.setQuestion(mQuestionBeanList.get(position).getQuestion());
                    bean.setQueImageUrl(mQuestionBeanList.get(position).getImageLink());
                    // The typed text is trimmed and the correct answer is passed through
                    // Html.fromHtml, which turns entities and tags into plain text, and the
                    // empty-string prefix turns the Spanned into a String.
                    String answer = editText.getText().toString().trim();
                    String correctAnswerText = "" + Html.fromHtml(correctAns.trim());

                    // This class matches anything outside ASCII letters and digits, so spaces,
                    // punctuation and accented letters are all removed.
                    Pattern pat = Pattern.compile("[^A-Za-z0-9]");
                    Matcher match = pat.matcher(correctAnswerText + answer);

                    // The loop runs once for every non-alphanumeric character in either text; its
                    // first pass strips them all from both, so "Paris." matches "Paris".
                    while (match.find()) {

                        correctAnswerText = correctAnswerText.replaceAll("[^A-Za-z0-9]", "");
                        answer = answer.replaceAll("[^A-Za-z0-9]", "");
                    }

                    // With "Paris." typed against "paris", both strip to five characters and
                    // equalsIgnoreCase matches, so the answer counts as correct.
                    if (correctAnswerText.length() == answer.length()) {
                        if(answer.equalsIgnoreCase(correctAnswerText)) {
                            bean.setCorrectAnswer(true);
                            TypingExerciseActivity.correctAnswerCountTyping++;
                            mStatusOfAnswer = true;
                        } else{
                            bean.setCorrectAnswer(false);
                            // The stored wrong answer is the trimmed text as typed, before
                            // stripping, so the page shows it unchanged when restored.
                            bean.setWrongAnswer(editText.getText().toString().trim());

                        }
                    } else{
                        bean.setCorrectAnswer(false);
                        bean.setWrongAnswer(editText.getText().toString().trim());
                    }

                    bean.setIndex(position);
                    // A page counts once, by its last submit: an earlier correct one is taken back.
                    OptionSelectBean earlier = TypingExerciseActivity.optionCorrectBeanMap.put(position, bean);
                    if (earlier != null && earlier.isCorrectAnswer())
                        TypingExerciseActivity.correctAnswerCountTyping--;

                    ((TypingExerciseActivity) mContext).goRight();
                }
            });
            // The page fills the pager in both width and height.
            container.addView(itemView, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the View that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

}
