/*
 * Plays a four-question quiz through QuestionsActivity: an mcq, a typed answer, an image question
 * and a second mcq. Scores live in the static fields correct, wrong and total, and startQuiz
 * resets them and timmer before each test. Without that reset, values would carry over between
 * runs in the same process. After each answer, next(1) advances the main looper just past a second
 * so the activity's delayed move to the next question runs. Time-outs and the hand-off to
 * ResultActivity are driven by advancing the looper in the same way.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.model.exercise_models.QuestArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {
    private static final String QUIZ = "[{question_type:'mcq',head:'Choose',question:'7 x 8?',answerChoices:['54','56','64'],correctAnswer:'56',imageUrl:'',imageLink:''},"
            + "{question_type:'typing',head:'Type',question:'125 + 75?',answerChoices:[],correctAnswer:'200',imageUrl:'',imageLink:''},"
            + "{question_type:'image',head:'Look',question:'Colour?',answerChoices:['Red','Blue'],correctAnswer:'Red',imageUrl:'',imageLink:''},"
            + "{question_type:'mcq',head:'Choose',question:'Even?',answerChoices:['13','34'],correctAnswer:'34',imageUrl:'',imageLink:''}]";
    private ActivityController<QuestionsActivity> controller;
    private QuestionsActivity quiz;

    @Before
    public void startQuiz() {
        QuestionsActivity.correct = QuestionsActivity.wrong = QuestionsActivity.total = 0;
        QuestionsActivity.timmer = 1000;
        start();
    }

    private void start() {
        // Parses the lenient JSON into parcelable questions and passes them under
        // "typinArrayList", the extra ExerciseActivity sends.
        ArrayList<QuestArray> questions = new ArrayList<>(Arrays.asList(new Gson().fromJson(QUIZ, QuestArray[].class)));
        controller = Robolectric.buildActivity(QuestionsActivity.class, new Intent().putParcelableArrayListExtra("typinArrayList", questions)).setup();
        quiz = controller.get();
    }

    /**
     * Clicks the option at the given position and records which drawable the row's result box was
     * created from, right_box or wrong_box. Only then does it advance to the next question.
     */
    private int tap(int position) {
        ListView options = quiz.findViewById(R.id.mRecyclerView);
        View row = options.getChildAt(position);
        options.performItemClick(row, position, position);
        int box = shadowOf(row.findViewById(R.id.mImageViewResultBox).getBackground()).getCreatedFromResId();
        next(1);
        return box;
    }

    private void type(String answer) {
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.typing_layout).getVisibility());
        ((EditText) quiz.findViewById(R.id.type_ans)).setText(answer);
        quiz.findViewById(R.id.submit).performClick();
        next(1);
    }

    /**
     * The extra 100 ms past whole seconds ensures callbacks due exactly on a second boundary have
     * run.
     */
    private static void next(int seconds) {
        ShadowLooper.idleMainLooper(seconds * 1000 + 100, TimeUnit.MILLISECONDS);
    }

    private void assertResultOpened() {
        assertEquals(ResultActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsTypedAndImageQuestionsAreScoredThenResultOpens() {
        // Option 1 is "56", the right answer to 7 x 8, so the box is right_box and correct becomes
        // 1.
        assertEquals(R.drawable.right_box, tap(1));
        assertEquals(1, QuestionsActivity.correct);
        type("200");
        assertEquals(2, QuestionsActivity.correct);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.qtn_img).getVisibility());
        assertEquals("Colour?", ((TextView) quiz.findViewById(R.id.tvque)).getText().toString());
        // Option 0 of the image question is "Red", which is right; option 0 of the last question
        // is "13", which is wrong and ends the quiz.
        tap(0);
        assertEquals(3, QuestionsActivity.correct);
        assertEquals(R.drawable.wrong_box, tap(0));
        assertEquals(1, QuestionsActivity.wrong);
        assertResultOpened();

        // A second quiz restarts the scores: one right answer gives correct 1 and wrong 0 instead
        // of adding to the first run.
        start();
        tap(1);
        assertEquals(1, QuestionsActivity.correct);
        assertEquals(0, QuestionsActivity.wrong);
    }

    @Test
    public void leavingWithinTheAnswerDelayGoesNoFurther() {
        ListView options = quiz.findViewById(R.id.mRecyclerView);
        options.performItemClick(options.getChildAt(1), 1, 1);
        // Destroying the screen right after a tap, then advancing 120 seconds, must leave it on
        // question 1 with nothing started.
        controller.pause().stop().destroy();
        next(120);
        assertEquals("Question 1 of 4", ((TextView) quiz.findViewById(R.id.questin_no)).getText().toString());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void timeUpSkipsQuestionAndResultCountsItNotAttempted() {
        TextView number = quiz.findViewById(R.id.questin_no);
        // Unanswered, the first question still shows after 60 seconds and moves on after one more.
        next(60);
        assertEquals("Question 1 of 4", number.getText().toString());
        next(1);
        assertEquals("Question 2 of 4", number.getText().toString());
        // "201" is wrong, then both taps are right. With the skipped first question, the result
        // shows 2, 1 and 1 in its three counts.
        type("201");
        tap(0);
        tap(1);
        assertResultOpened();

        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        int[] shown = {R.id.tvres, R.id.tvres2, R.id.tvres3};
        String[] counts = {"2", "1", "1"};
        for (int i = 0; i < 3; i++) {
            assertEquals(counts[i], ((TextView) result.findViewById(shown[i])).getText().toString());
        }
        assertEquals(3, ((BarChart) result.findViewById(R.id.barchart)).getBarData().getDataSets().size());
        // Going back from the result resets all three counters to zero.
        result.onBackPressed();
        assertEquals(0, QuestionsActivity.correct + QuestionsActivity.wrong + QuestionsActivity.total);

        // With correct and total both 7, the chart's left axis must top out at exactly 7.
        QuestionsActivity.correct = QuestionsActivity.total = 7;
        BarChart chart = Robolectric.setupActivity(ResultActivity.class).findViewById(R.id.barchart);
        assertEquals(7f, chart.getAxisLeft().getAxisMaximum(), 0f);
    }
}
