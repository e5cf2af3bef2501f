/*
 * Overloaded callback passing an EditText and a position, plus either a String id or a
 * StringBuilder.
 */
package com.raldebex.quizapp.interfaces;

import android.widget.EditText;

public interface SpinnerSelectionListener {
    void onSectionChanged(EditText editText, String id, int position);

    void onSectionChanged(EditText editText, StringBuilder stringBuilder, int position);
}
