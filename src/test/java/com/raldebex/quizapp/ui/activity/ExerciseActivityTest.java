package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExerciseActivityTest extends ServerTest {

    private static ExerciseActivity start(String dayId) {
        return Robolectric.buildActivity(ExerciseActivity.class, new Intent().putExtra("day_id", dayId)).setup().get();
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getParcelableArrayListExtra("typinArrayList").size());
    }

    @Test
    public void mcqDayOpensQuizAtOnceAndTypingDayOpensOnSelect() {
        ExerciseActivity mcq = start("101");
        waitFor(mcq::isFinishing);
        assertOpens(QuestionsActivity.class, shadowOf(mcq).getNextStartedActivity());

        ExerciseActivity typing = start("102");
        RecyclerView list = typing.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.mButton).performClick();
        assertOpens(TypingExerciseActivity.class, shadowOf(typing).getNextStartedActivity());
        assertFalse(typing.isFinishing());
    }
}
