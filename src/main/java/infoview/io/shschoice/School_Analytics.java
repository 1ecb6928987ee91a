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

        int[] behave = new int[]{40, 77};
        String[] beLabel = new String[]{"Male", "Female"};
        List<PieEntry> beEntry = new ArrayList<PieEntry>();
        for(int y = 0; y < behave.length; y++){
            beEntry.add(new PieEntry(behave[y], beLabel[y]));
        }
        PieDataSet pieDataSetDayBoa = new PieDataSet(beEntry, "");
        pieDataSetDayBoa.setColors(My_ColorTemplate.COLORFUL_COLORS);
        PieData pieDataDayBoa = new PieData(pieDataSetDayBoa);
        pieDataSetDayBoa.getSelectionShift();
        pieMaleFe = (PieChart)findViewById(R.id.pieMaleFe);
        pieMaleFe.animateXY(1000, 1000);
        pieDataSetDayBoa.setValueTextSize(12);
        pieMaleFe.getDescription().setText("");
        pieMaleFe.setData(pieDataDayBoa);
        pieMaleFe.setEntryLabelColor(Color.BLACK);
        pieMaleFe.invalidate();

        int[] dayBoar = new int[]{34, 24};
        String[] dayBoarlabe = new String[]{"Day", "Boarding"};
        List<PieEntry> dayBoarEnt = new ArrayList<PieEntry>();
        for(int y = 0; y < dayBoar.length; y++){
            dayBoarEnt.add(new PieEntry(dayBoar[y], dayBoarlabe[y]));
        }
        PieDataSet pieDataSetDay = new PieDataSet(dayBoarEnt, "");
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
