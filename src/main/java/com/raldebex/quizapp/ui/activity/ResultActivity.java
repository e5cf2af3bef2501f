/*
 * Shows the quiz outcome from QuestionsActivity's static tallies, as three numbers and as a bar
 * chart of right, wrong and not-attempted answers. Both views read correct, wrong and total
 * directly, so QuestionsActivity must set them before this screen opens. Not attempted is total
 * minus the answered questions.
 */
package com.raldebex.quizapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity {
    TextView tvCorrect, tvWrong, tvNotAttempted;
    Button btnRestart;
    TextView win, lose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_result);
        tvCorrect = findViewById(R.id.tvres);
        tvWrong = findViewById(R.id.tvres2);
        tvNotAttempted = findViewById(R.id.tvres3);
        StringBuffer sb = new StringBuffer();
        sb.append(QuestionsActivity.correct);
        StringBuffer sb2 = new StringBuffer();
        sb2.append(QuestionsActivity.wrong);
        StringBuffer s = new StringBuffer();
        s.append("Final Score: " + QuestionsActivity.correct + "\n");
        tvCorrect.setText(String.valueOf(QuestionsActivity.correct));
        tvWrong.setText(String.valueOf(QuestionsActivity.wrong));
        // Not attempted counts the questions left without an answer; for example, total 10 with 6
        // correct and 3 wrong gives 1.
        tvNotAttempted.setText(String.valueOf(QuestionsActivity.total - (QuestionsActivity.correct + QuestionsActivity.wrong)));
        drawChart();
    }

    /**
     * Builds an MPAndroidChart bar chart with one single-bar data set per outcome, so each outcome
     * gets its own color and legend label.
     */
    private void drawChart() {
        BarChart barChart = findViewById(R.id.barchart);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        Description description = new Description();
        // An empty description text keeps the chart's corner label blank.
        description.setText("");
        barChart.setDescription(description);

        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setSpaceTop(15f);
        // Granularity 1 keeps the axis steps at whole numbers, which fits whole counts of answers.
        yAxis.setGranularity(1f);
        yAxis.setAxisMinimum(0f);
        // The y-axis runs to 5, or to the question count when that is larger, so every bar fits.
        yAxis.setAxisMaximum(Math.max(5f, QuestionsActivity.total));
        barChart.getAxisRight().setEnabled(false);

        List<BarEntry> barEntry1 = new ArrayList<>();
        List<BarEntry> barEntry2 = new ArrayList<>();
        List<BarEntry> barEntry3 = new ArrayList<>();
        // The x values 1, 2 and 3 are replaced when groupBars repositions the bars below.
        barEntry1.add(new BarEntry(1f, QuestionsActivity.correct));
        barEntry2.add(new BarEntry(2f, QuestionsActivity.wrong));
        barEntry3.add(new BarEntry(3f, QuestionsActivity.total - (QuestionsActivity.wrong + QuestionsActivity.correct)));

        BarDataSet barDataSet1 = new BarDataSet(barEntry1, "Right Answer");
        barDataSet1.setColor(Color.GREEN);
        BarDataSet barDataSet2 = new BarDataSet(barEntry2, "Wrong Answer");
        barDataSet2.setColor(Color.RED);
        BarDataSet barDataSet3 = new BarDataSet(barEntry3, "Not Attempted");
        barDataSet3.setColor(Color.CYAN);

        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet1);
        iBarDataSets.add(barDataSet2);
        iBarDataSets.add(barDataSet3);

        BarData barData = new BarData(iBarDataSets);
        barChart.setData(barData);

        BarData data = barChart.getBarData();
        // The bar width must be set before groupBars, which uses it: the group is 3 × (0.75 +
        // 0.25) + 0.3 = 3.3 wide and starts at x 0, matching the x-axis minimum.
        data.setBarWidth(0.75f);
        barChart.groupBars(0, 0.3f, 0.25f);
        // invalidate redraws the chart with the new data, and animateY then grows the bars over
        // 2000 ms.
        barChart.invalidate();

        barChart.animateY(2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The tallies are cleared after leaving, so a new quiz starts from zero; marks is not
        // reset.
        QuestionsActivity.correct = 0;
        QuestionsActivity.wrong = 0;
        QuestionsActivity.total = 0;
    }
}
