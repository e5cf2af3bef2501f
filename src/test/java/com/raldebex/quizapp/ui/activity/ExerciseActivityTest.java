/*
 * Drives ExerciseActivity and ExerciseAdapter under Robolectric to check which screen a day's
 * exercises lead to. The day id goes in as the "day_id" extra. start runs the full setup, so
 * loading begins before any assertion. assertOpens checks both the target of the next started
 * intent and the questions it carries. The waitFor and replying helpers come from the ServerTest
 * base and cover the asynchronous load.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.model.exercise_models.TypeModel;
import com.raldebex.quizapp.ui.adapter.ExerciseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExerciseActivityTest extends ServerTest {

    private static ExerciseActivity start(String dayId) {
        return Robolectric.buildActivity(ExerciseActivity.class, new Intent().putExtra("day_id", dayId)).setup().get();
    }

    /**
     * Compares class names because the intent records only a component name; both days must pass
     * exactly three questions under "typinArrayList".
     */
    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getParcelableArrayListExtra("typinArrayList").size());
    }

    @Test
    public void mcqDayOpensQuizAtOnceAndTypingDayOpensOnSelect() {
        ExerciseActivity mcq = start("101");
        // Day 101 is expected to launch the quiz by itself and finish, so no click is needed and
        // isFinishing marks the load as done.
        waitFor(mcq::isFinishing);
        assertOpens(QuestionsActivity.class, shadowOf(mcq).getNextStartedActivity());

        ExerciseActivity typing = start("102");
        RecyclerView list = typing.findViewById(R.id.recycler_view);
        // Day 102 stays open with one row; its button can only be clicked once the row exists
        // after the asynchronous load.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.mButton).performClick();
        assertOpens(TypingExerciseActivity.class, shadowOf(typing).getNextStartedActivity());
        assertFalse(typing.isFinishing());
    }

    @Test
    public void aDayOfSeveralExercisesOpensItsFirstQuizOnce() {
        Activity day = Robolectric.setupActivity(Activity.class);
        // Gson accepts this lenient JSON with unquoted names and single quotes; it gives an mcq
        // exercise followed by a typing one, both with empty question arrays.
        TypeModel exercises = new Gson().fromJson("{exercise:[{question_type:'mcq',questArray:[]},{question_type:'typing',questArray:[]}]}", TypeModel.class);
        ExerciseAdapter adapter = new ExerciseAdapter(exercises, day, null);
        // Binds both positions by hand; binding the mcq row starts the quiz, and the null second
        // intent shows the typing row started nothing more.
        for (int i = 0; i < 2; i++) {
            adapter.bindViewHolder(adapter.createViewHolder(new FrameLayout(day), 0), i);
        }
        assertEquals(QuestionsActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(day).getNextStartedActivity());
    }

    @Test
    public void serverErrorIsShownWithItsStatus() throws Exception {
        replying(500, "", () -> {
            start("101");
            waitForAlert("500 Internal Server Error");
        });
    }
}
