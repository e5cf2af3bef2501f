/*
 * Counts down a quiz time limit and shows the remaining time as hh:mm:ss in the given TextView on
 * each tick. The text turns red under six seconds. When the count ends, it reports the stored
 * position to the listener and then shows a time-up message.
 */
package com.raldebex.quizapp.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class CounterClass extends CountDownTimer {

    private final TextView mTextViewTimeUp;
    private final int position;
    private final TimeUpCheckListener mTimeUpCheckListener;

    public CounterClass(int position, TimeUpCheckListener mTimeUpCheckListener, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextViewTimeUp = textView;
        this.position = position;
        this.mTimeUpCheckListener = mTimeUpCheckListener;
    }

    @Override
    public void onFinish() {
        mTimeUpCheckListener.onCheckListener(position);
        mTextViewTimeUp.setText("Time Up");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each field is what remains after the larger unit is removed: 3,725,000 ms gives 1 hour,
        // 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so 01:02:05.
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        System.out.println(hms);
        if (millisUntilFinished < 6000) {
            mTextViewTimeUp.setTextColor(Color.RED);
        }
        mTextViewTimeUp.setText(hms);
    }

    public interface TimeUpCheckListener {
        void onCheckListener(int position);

        void onCheckListener();
    }
}
