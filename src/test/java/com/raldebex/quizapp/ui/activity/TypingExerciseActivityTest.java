/*
 * Covers the typing exercise: AnswerDialogAdapter rows that show image answers, and
 * TypingExerciseActivity's pages, scoring and closing dialogs. submit types into a page's answer
 * field, clicks its button and idles the main looper so the page change and any dialog are
 * processed. Results are read from the static fields correctAnswerCountTyping and
 * optionCorrectBeanMap, keyed by page index. The dialogs are checked through ShadowDialog.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.model.exercise_models.QuestArray;
import com.raldebex.quizapp.model.typingQue.OptionSelectBean;
import com.raldebex.quizapp.ui.adapter.AnswerDialogAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TypingExerciseActivityTest {
    private static final String PAGES = "[{question_type:'typing',head:'Capital',question:'Capital of France?',answerChoices:[],correctAnswer:'Paris',imageUrl:'',imageLink:''},"
            + "{question_type:'typing',head:'Opposite',question:'early',answerChoices:[],correctAnswer:'late',imageUrl:'',imageLink:''}]";

    /**
     * page is used as a child index of the pager to reach that page's views.
     */
    private static void submit(ViewPager pager, int page, String answer) {
        View view = pager.getChildAt(page);
        ((EditText) view.findViewById(R.id.edit_text_typing)).setText(answer);
        view.findViewById(R.id.correct_answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView okOf(Dialog dialog, String heading) {
        assertEquals(heading, ((TextView) dialog.findViewById(R.id.tvAnswer)).getText().toString());
        return dialog.findViewById(R.id.btnDialogOK);
    }

    @Test
    public void imageAnswersAreLoadedIntoTheirViews() {
        Context context = RuntimeEnvironment.getApplication();
        OptionSelectBean bean = new OptionSelectBean();
        // Both answers are URLs on the local address; the check is only that each ImageView holds
        // some drawable after binding.
        bean.setSetCorrectAnswer("http://127.0.0.1/rawdata/right.png");
        bean.setWrongAnswer("http://127.0.0.1/rawdata/typed.png");
        bean.setQuestion("Which shape?");
        AnswerDialogAdapter adapter = new AnswerDialogAdapter(context, Arrays.asList(bean), "first");
        AnswerDialogAdapter.DataListViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        for (int id : new int[]{R.id.ivCorrectAnswer, R.id.ivUserAnswer}) {
            assertNotNull(((ImageView) holder.itemView.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void answersAreScoredIgnoringCaseThenFinishAndCompletionDialogsClose() {
        ArrayList<QuestArray> questions = new ArrayList<>(Arrays.asList(new Gson().fromJson(PAGES, QuestArray[].class)));
        TypingExerciseActivity typing = Robolectric.buildActivity(TypingExerciseActivity.class,
                new Intent().putParcelableArrayListExtra("typinArrayList", questions)).setup().get();
        ViewPager pager = typing.findViewById(R.id.pager);

        // "PARIS" is accepted regardless of case, and the pager moves on to page 1.
        submit(pager, 0, "PARIS");
        assertEquals(1, pager.getCurrentItem());
        // Resubmitting page 0 as "Paris." leaves the count at 1 with page 0 still marked correct,
        // so a page is not counted twice.
        pager.setCurrentItem(0);
        submit(pager, 0, "Paris.");
        assertEquals(1, TypingExerciseActivity.correctAnswerCountTyping);
        // "lake" for "late" is wrong: page 1 is stored as incorrect along with the typed text, and
        // the count stays 1.
        submit(pager, 1, "lake");
        assertTrue(TypingExerciseActivity.optionCorrectBeanMap.get(0).isCorrectAnswer());
        assertFalse(TypingExerciseActivity.optionCorrectBeanMap.get(1).isCorrectAnswer());
        assertEquals("lake", TypingExerciseActivity.optionCorrectBeanMap.get(1).getWrongAnswer());
        assertEquals(1, TypingExerciseActivity.correctAnswerCountTyping);

        // Answering the last page opens a finish dialog that lists both answers through
        // AnswerDialogAdapter under the score 1/2.
        Dialog finish = ShadowDialog.getLatestDialog();
        RecyclerView answers = finish.findViewById(R.id.list);
        assertTrue(answers.getAdapter() instanceof AnswerDialogAdapter);
        assertEquals(2, answers.getAdapter().getItemCount());
        okOf(finish, "Your score: 1/2").performClick();
        assertFalse(finish.isShowing());

        // Closing the score dialog reveals a completion dialog headed by the
        // on_exercise_completion string; its OK button finishes the activity.
        okOf(ShadowDialog.getLatestDialog(), typing.getString(R.string.on_exercise_completion)).performClick();
        assertTrue(typing.isFinishing());
    }
}
