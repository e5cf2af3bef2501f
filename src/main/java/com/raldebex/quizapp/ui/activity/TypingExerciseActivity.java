package com.raldebex.quizapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.dialogs.MyDialog;
import com.raldebex.quizapp.model.exercise_models.QuestArray;
import com.raldebex.quizapp.model.typingQue.OptionSelectBean;
import com.raldebex.quizapp.ui.adapter.TypingExcerciseAdapter;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Typing exercise: one page per question of the "typinArrayList" extra. TypingExcerciseAdapter
 * scores each submit into the static tallies below and calls goRight(); after the last page the
 * finish dialog lists the answers.
 */
public class TypingExerciseActivity extends AppCompatActivity {
    /**
     * Submitted answers keyed by page position, kept in position order for the finish dialog.
     * Static so the adapter can write into them; onCreate starts them afresh for each exercise.
     */
    public static Map<Integer, OptionSelectBean> optionCorrectBeanMap = new TreeMap<>();
    public static int correctAnswerCountTyping = 0;
    ViewPager pager;
    ArrayList<QuestArray> typingArrayList;
    TypingExcerciseAdapter typingExcerciseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_typing_exercise);
        optionCorrectBeanMap = new TreeMap<>();
        correctAnswerCountTyping = 0;
        typingArrayList = getIntent().getParcelableArrayListExtra("typinArrayList");
        pager = findViewById(R.id.pager);
        typingExcerciseAdapter = new TypingExcerciseAdapter(this, typingArrayList, pager);
        pager.setAdapter(typingExcerciseAdapter);
    }

    /**
     * Moves to the next page, or after the last one shows the score and the answers.
     */
    public void goRight() {
        if (pager.getCurrentItem() < typingArrayList.size() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            MyDialog.showDialogFinishExercise(this, "Your score: " + correctAnswerCountTyping + "/" + typingArrayList.size(),
                    true, String.valueOf(correctAnswerCountTyping), optionCorrectBeanMap);
        }
    }
}
