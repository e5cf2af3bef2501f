/*
 * Reports a click on an exercise item, identified by its position.
 */
package com.raldebex.quizapp.interfaces;

public interface CallBack {
    void onExerciseItemClick(int position);
    }
