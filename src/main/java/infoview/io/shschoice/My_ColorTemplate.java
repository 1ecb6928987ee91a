package infoview.io.shschoice;

import android.graphics.Color;

/**
 * Slice colours for the analytics pie charts.
 */
public class My_ColorTemplate {
    /**
     * Five opaque RGB colours, one per slice in order.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(77, 182, 172), Color.rgb(255, 183, 77), Color.rgb(121, 134, 203),
            Color.rgb(229, 115, 115), Color.rgb(174, 213, 129)
    };
}
