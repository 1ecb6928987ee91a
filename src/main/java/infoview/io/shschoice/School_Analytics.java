/*
 * Draws two pie charts from fixed counts: male versus female and day versus boarding. Both charts
 * are built the same way. Counts and labels are paired into PieEntry objects and wrapped in a
 * PieDataSet coloured from My_ColorTemplate.COLORFUL_COLORS. The data is then set on the chart,
 * which is animated and redrawn.
 */
package infoview.io.shschoice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class School_Analytics extends AppCompatActivity {
    private PieChart pieDayBoard;
    private PieChart pieMaleFe;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school__analytics);

        pieDayBoard = (PieChart)findViewById(R.id.pieDayBoard);

        // Counts and labels are paired by index, so both arrays need the same length. Each slice
        // is sized by its share of the total: Female is 77 of 117, about 66% of the circle.
        int[] genderCounts = new int[]{40, 77};
        String[] genderLabels = new String[]{"Male", "Female"};
        List<PieEntry> genderEntries = new ArrayList<PieEntry>();
        for(int y = 0; y < genderCounts.length; y++){
            genderEntries.add(new PieEntry(genderCounts[y], genderLabels[y]));
        }
        PieDataSet pieDataSetMaleFe = new PieDataSet(genderEntries, "");
        pieDataSetMaleFe.setColors(My_ColorTemplate.COLORFUL_COLORS);
        PieData pieDataMaleFe = new PieData(pieDataSetMaleFe);
        pieDataSetMaleFe.getSelectionShift();
        pieMaleFe = (PieChart)findViewById(R.id.pieMaleFe);
        // Durations are in milliseconds, so each axis animates over one second.
        pieMaleFe.animateXY(1000, 1000);
        pieDataSetMaleFe.setValueTextSize(12);
        // An empty description stops the chart from drawing its default description text.
        pieMaleFe.getDescription().setText("");
        pieMaleFe.setData(pieDataMaleFe);
        pieMaleFe.setEntryLabelColor(Color.BLACK);
        pieMaleFe.invalidate();

        // Day takes 34 of 58, about 59% of the circle, and Boarding takes the remaining 41%.
        int[] dayBoardCounts = new int[]{34, 24};
        String[] dayBoardLabels = new String[]{"Day", "Boarding"};
        List<PieEntry> dayBoardEntries = new ArrayList<PieEntry>();
        for(int y = 0; y < dayBoardCounts.length; y++){
            dayBoardEntries.add(new PieEntry(dayBoardCounts[y], dayBoardLabels[y]));
        }
        PieDataSet pieDataSetDay = new PieDataSet(dayBoardEntries, "");
        pieDataSetDay.setColors(My_ColorTemplate.COLORFUL_COLORS);
        PieData pieDataDay = new PieData(pieDataSetDay);
        pieDataSetDay.getSelectionShift();
        pieDayBoard = (PieChart)findViewById(R.id.pieDayBoard);
        pieDayBoard.animateXY(1000, 1000);
        pieDataSetDay.setValueTextSize(12);
        pieDayBoard.getDescription().setText("");
        pieDayBoard.setData(pieDataDay);
        pieDayBoard.setEntryLabelColor(Color.BLACK);
        pieDayBoard.invalidate();
    }
}
