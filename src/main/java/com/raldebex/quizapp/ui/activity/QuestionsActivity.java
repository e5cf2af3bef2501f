/*
 * Runs a timed quiz over the question list passed in the starting intent, one question at a time,
 * shown either as tappable choices in a list or as a typed answer. flag is the index of the
 * current question and every handler shares it. listload draws array_list.get(flag), starts a
 * fresh countdown and re-enables input. Each answer path disables input, scores the answer in the
 * static tallies and advances flag, then after timmer milliseconds calls listload again or opens
 * ResultActivity once flag reaches the question count. onCheckListener(int), the countdown's
 * listener callback, advances flag without scoring, so ResultActivity counts that question as not
 * attempted.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.dialogs.ImageDialog;
import com.raldebex.quizapp.model.ResponseCode;
import com.raldebex.quizapp.model.exercise_models.QuestArray;
import com.raldebex.quizapp.ui.CounterClass;
import com.raldebex.quizapp.ui.adapter.Options_Adapter;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionsActivity extends AppCompatActivity implements CounterClass.TimeUpCheckListener {

    private TextView mTextViewTimeUp;
    public CounterClass counterClass;
    public CounterClass.TimeUpCheckListener mTimeUpCheckListener;
    /**
     * Index of the question on screen; it only grows, and each handler reads array_list.get(flag)
     * before increasing it.
     */
    int flag = 0;
    /**
     * Questions for this quiz; it stays an empty list unless the starting intent carries the
     * "typinArrayList" extra.
     */
    List<QuestArray> array_list;
    TextView head, questin_no,tv;
    ImageView qtn_img;
    ListView mListView;
    ProgressDialog pb;
    Options_Adapter sublistAdapter;
    /**
     * These tallies are static so ResultActivity can read them after this activity finishes. Each
     * quiz starts them from zero in onCreate. timmer is the delay in milliseconds before moving on,
     * so 1000 is one second.
     */
    public static int marks, total, correct, wrong,timmer=1000;//timmer =1000 mean 1 second ...
    String answer;
    /**
     * Set to array_list.size() in listload; the answer handlers compare flag against it to choose
     * between the next question and the results screen.
     */
    int question_size;
    EditText type_ans;
    Button submit;
    LinearLayout typing_layout;
    /**
     * Length of each question's countdown in milliseconds, 61 × 1000 = 61000, handed to every
     * CounterClass that listload creates.
     */
    long totalTime = 61 * 1000;
    // Posts the delayed moves to the next question, so onDestroy can drop those still pending.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_questions);
        // The tallies are static, so they are cleared here for each new quiz; total is set later
        // by listload.
        correct = 0;
        wrong = 0;
        array_list = new ArrayList<>();
        pb = new ProgressDialog(this);
        pb.setMessage("Loading..");
        mTextViewTimeUp = findViewById(R.id.mTextViewTimeUp);
        questin_no = findViewById(R.id.questin_no);
        type_ans = findViewById(R.id.type_ans);
        submit = findViewById(R.id.submit);
        typing_layout = findViewById(R.id.typing_layout);
        try {
            // Without the extra, or if reading it throws, array_list stays the empty list made
            // above.
            if (getIntent().hasExtra("typinArrayList")) {
                array_list = getIntent().getParcelableArrayListExtra("typinArrayList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv = findViewById(R.id.tvque);
        qtn_img = findViewById(R.id.qtn_img);
        head = findViewById(R.id.head);
        mListView = findViewById(R.id.mRecyclerView);

        // Kept so that listload can pass this activity to each new CounterClass as its time-up
        // listener.
        mTimeUpCheckListener = this;
        qtn_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the current question's image in a dialog, using the URL of
                // array_list.get(flag).
                ImageDialog.ImageDisplayUrl(QuestionsActivity.this, array_list.get(flag).getImageUrl());
            }
        });

        // Draws the first question, and it must run before any answer because it sets
        // question_size and counterClass, which the handlers use. It needs at least one question,
        // as it reads array_list.get(0).
        listload();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until listload enables it again, so a second tap during the
                // timmer delay cannot score the same question twice.
                submit.setEnabled(false);
                    // The typed text must match the correct answer exactly, because String.equals
                    // compares case and spaces; for example "Paris " does not match "Paris".
                    if (type_ans.getText().toString().equals(array_list.get(flag).getCorrectAnswer())) {
                        correct += 1;
                        flag++;
                        // After the increment, flag equals question_size only once the last
                        // question is answered; with 5 questions, answering the fifth makes flag 5
                        // and the quiz goes to the results.
                        if (flag < question_size) {
                            mTextViewTimeUp.setTextColor(getResources().getColor(R.color.white));
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    listload();
                                }
                            }, timmer);
                        } else {
                            // marks is copied from correct only at the end, so it holds the final
                            // score when ResultActivity opens.
                            marks = correct;
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(getApplicationContext(),ResultActivity.class);
                                    startActivity(intent);
                                    // finish closes the quiz, so going back from the results does
                                    // not return to an answered question.
                                    finish();
                                }
                            }, timmer);

                        }
                    } else {
                        // Any text that does not match, including an empty field, counts as wrong.
                        wrong += 1;
                        flag++;
                        if (flag < question_size) {
                            mTextViewTimeUp.setTextColor(getResources().getColor(R.color.white));
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    listload();
                                }
                            }, timmer);
                        } else {
                            marks = correct;
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent(getApplicationContext(),ResultActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, timmer);

                        }

                    }
                // Stops this question's countdown once it is answered; listload starts a new one
                // for the next question.
                counterClass.cancel();
            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list and the image stay disabled during the timmer delay so that only one
                // choice per question is scored; listload turns them back on.
                mListView.setEnabled(false);
qtn_img.setEnabled(false);
                // getViewByPosition is needed because a ListView row's adapter position is not its
                // child index once the list scrolls.
                ImageView mImageViewResultBox = getViewByPosition(position, mListView).findViewById(R.id.mImageViewResultBox);
                // Resets every other row's box to the default look, so only the tapped row shows
                // right or wrong.
                for (int i = 0; i < array_list.get(flag).getAnswerChoices().size(); i++) {
                    if (i != position) {
                        ImageView mImageViewResultBox2 = getViewByPosition(i, mListView).findViewById(R.id.mImageViewResultBox);
                        mImageViewResultBox2.setBackgroundResource(R.drawable.default_box);
                    }
                }
                // A choice is right only when its text equals the correct answer string exactly.
                if (array_list.get(flag).getAnswerChoices().get(position).equals(array_list.get(flag).getCorrectAnswer())) {
                    mImageViewResultBox.setBackgroundResource(R.drawable.right_box);
                    correct += 1;
                    flag++;

                    if (flag < question_size) {
                        mTextViewTimeUp.setTextColor(getResources().getColor(R.color.white));
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                listload();                           }
                        }, timmer);
                    } else {
                        marks = correct;
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(),ResultActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, timmer);

                    }
                } else {
                    //wrong
                    mImageViewResultBox.setBackgroundResource(R.drawable.wrong_box);
                    wrong += 1;
                    flag++;
                    if (flag < question_size) {
                        mTextViewTimeUp.setTextColor(getResources().getColor(R.color.white));
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                listload();                            }
                        }, timmer);
                    } else {
                        marks = correct;
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(),ResultActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, timmer);
                    }
                }

                // As with the typed answer, the countdown stops here and listload later starts a
                // fresh one.
                counterClass.cancel();
            }
        });
    }

    @Override
    public void onCheckListener() {

    }

    @Override
    public void onCheckListener(int position) {
        // Moves past the current question without changing correct or wrong, so ResultActivity
        // shows it as not attempted.
        flag++;

        if (flag < question_size) {
            mTextViewTimeUp.setTextColor(getResources().getColor(R.color.white));
            // Stops the running counter before listload replaces counterClass with a new one.
            counterClass.cancel();
            // Unlike the answer handlers, this path loads the next question at once, with no
            // timmer delay.
            listload();
        } else {
            if (counterClass != null) {
                counterClass.cancel();
            }
            // Copies the final score before ResultActivity reads it.
            marks = correct;
            Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on this handler, so a delayed listload or
        // ResultActivity launch cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (counterClass != null) {
            counterClass.cancel();
        }
    }

    /**
     * Shows the question at index flag and rearms input and the countdown; callers must keep flag
     * below array_list.size().
     */
    public void listload() {
        ImageDialog.checkOpenDialog();
        mListView.setEnabled(true);
        qtn_img.setEnabled(true);
        // Re-enables the controls that the previous answer disabled, and clears any typed text.
        submit.setEnabled(true);
        type_ans.setText("");
        // A new adapter is set even for typing questions; the list is simply hidden below.
        sublistAdapter = new Options_Adapter(array_list.get(flag).getAnswerChoices(), QuestionsActivity.this);
        mListView.setAdapter(sublistAdapter);
        // Only the type "typing" shows the text entry; every other type shows the choice list.
        if (array_list.get(flag).getQuestion_type1().equals("typing")) {
            typing_layout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            typing_layout.setVisibility(View.GONE);
        }
        // The heading and the question text are hidden when they are null or empty rather than
        // shown blank.
        if (array_list.get(flag).getHead() !=null  && array_list.get(flag).getHead().length()>0 ) {
            head.setText(array_list.get(flag).getHead());
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }

        if (array_list.get(flag).getQuestion() !=null  && array_list.get(flag).getQuestion().length()>0 ) {
            tv.setText(array_list.get(flag).getQuestion());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        // Only the type "image" shows the picture. Glide skips both the disk cache and the memory
        // cache, so the image is fetched again each time, with the loader drawable shown
        // meanwhile.
        if (array_list.get(flag).getQuestion_type1().equals("image")) {
            qtn_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(array_list.get(flag).getImageUrl()).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    placeholder(R.drawable.loader).into(qtn_img);
        } else {
            qtn_img.setVisibility(View.GONE);

        }
        // Both question_size and total are refreshed from the list size on every call.
        question_size = array_list.size();
        answer = array_list.get(flag).getCorrectAnswer();
        pb.dismiss();
        // Each question gets a new CounterClass, given this activity as its listener, totalTime,
        // ResponseCode.INTERVAL and the timer TextView.
        counterClass = new CounterClass(0, mTimeUpCheckListener, totalTime, ResponseCode.INTERVAL, mTextViewTimeUp);
        counterClass.start();
        // flag is zero-based, so flag 0 in a 5-question list reads "Question 1 of 5".
        questin_no.setText("Question " + (flag + 1) + " of " + array_list.size());
        total = array_list.size();
    }

    /**
     * Returns the row view for an adapter position. Visible rows come from the ListView's
     * children, and a row outside the visible range is built by the adapter with no view to reuse.
     * For example, with first visible position 2 and 4 children, positions 2 to 5 are visible and
     * position 3 maps to child index 1.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Going back mid-quiz clears the tallies that ResultActivity reads, but marks is left as
        // it is.
        correct = 0;
        wrong = 0;
        total = 0;
        super.onBackPressed();
    }

}
