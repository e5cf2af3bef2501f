/*
 * Shows two chained, non-cancelable dialogs at the end of an exercise. The first lists the
 * selected options in a vertical RecyclerView under a heading. Its OK button dismisses it and
 * opens the second dialog with the completion text. That dialog's OK button dismisses it and
 * finishes the host activity. The current dialog, inflater, layout and views live in shared static
 * fields, so only one dialog is tracked at a time. Any exception while building either dialog is
 * printed and otherwise ignored.
 */
package com.raldebex.quizapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.model.typingQue.OptionSelectBean;
import com.raldebex.quizapp.ui.adapter.AnswerDialogAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyDialog {
    private static Dialog dialog;
    private static LayoutInflater mLayoutInflater;
    private static View layout;
    private static Button btnDialogOK, btnDialogNO, btnSeeMore;
    private static TextView txtHeading;
    public static ListView listView;

    /**
     * Builds and shows the answer-list dialog from the values of mSelectedMap, after clearing any
     * dialog still on screen through checkOpenDialog.
     */
    public static void showDialogFinishExercise(Activity actx, String heading, boolean check, String correctMark,
                                                Map<Integer, OptionSelectBean> mSelectedMap) {
        try {

            // Dismisses a still-showing dialog first, because assigning the static field below
            // would otherwise lose the only reference to it.
            checkOpenDialog();
            dialog = new Dialog(actx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // Values are copied in the map's own iteration order, so rows appear sorted by key
            // only when a sorted map such as TreeMap is passed in.
            List<OptionSelectBean> bean = new ArrayList<>();
            Iterator<Map.Entry<Integer, OptionSelectBean>> entries = mSelectedMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, OptionSelectBean> thisEntry = entries.next();
                OptionSelectBean value = thisEntry.getValue();
                bean.add(value);
            }

            // A transparent window background replaces the default dialog frame, so only the
            // inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(actx.getResources().getColor(android.R.color.transparent)));
            mLayoutInflater = (LayoutInflater) actx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = mLayoutInflater.inflate(R.layout.dialog_answer_exercise_typing, null);
            dialog.setContentView(layout);
            layout.findViewById(R.id.view_upper).setVisibility(View.VISIBLE);
            txtHeading = layout.findViewById(R.id.tvAnswer);
            btnDialogOK = layout.findViewById(R.id.btnDialogOK);
            btnSeeMore = layout.findViewById(R.id.btnDialogSeeMore);

            RecyclerView recyclerView = layout.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(actx);
            recyclerView.setLayoutManager(mLayoutManager);
            AnswerDialogAdapter ansAdapter = new AnswerDialogAdapter(actx, bean, "first");
            recyclerView.setAdapter(ansAdapter);
            txtHeading.setText(heading);
            // The OK listener is attached after show(), which is fine because no click can arrive
            // before this method returns on the UI thread.
            dialog.show();
            btnDialogOK.setVisibility(View.VISIBLE);
            btnDialogOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before opening the next dialog keeps one dialog on screen;
                    // showCorrectAnswer then overwrites the static dialog field.
                    dialog.dismiss();
                    showCorrectAnswer(actx, actx.getResources().getString(R.string.on_exercise_completion));

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-message dialog whose only way out is OK, which also closes the calling
     * activity.
     */
    public static void showCorrectAnswer(Activity actx, String heading) {
        try {
            dialog = new Dialog(actx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(actx.getResources().getColor(android.R.color.transparent)));
            mLayoutInflater = (LayoutInflater) actx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = mLayoutInflater.inflate(R.layout.dialog_answer_exercise, null);
            dialog.setContentView(layout);
            txtHeading = layout.findViewById(R.id.tvAnswer);
            btnDialogOK = layout.findViewById(R.id.btnDialogOK);

            txtHeading.setText(heading);
            dialog.show();
            btnDialogOK.setVisibility(View.VISIBLE);
            btnDialogOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishing the activity after dismiss returns the user to the previous screen
                    // once the exercise is over.
                    actx.finish();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog reference is cleared only when it was showing; the inflater and layout references
     * are always dropped.
     */
    public static void checkOpenDialog() {
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (mLayoutInflater != null) {
            mLayoutInflater = null;
        }
        if (layout != null) {
            layout = null;
        }
    }

}
