/*
 * Checks the three pages reached from the first choice screen after one school is chosen: the
 * profile detail text, the analytics pie charts, and the map search for the school's district.
 * Each test signs in, picks the school in spinSchool, clicks one link and checks which activity
 * started. It then launches that activity afresh rather than from the started intent, so what the
 * page shows comes from state left behind by the choice screen.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The pages behind a chosen school's links: its profile, its analytics and its map. */
public class SchoolPagesTest extends ChoiceScreenTestBase {

    /** The first choice screen with Prempeh College (79), whose digital address is missing. */
    private Choose_School prempehChosen() {
        signedIn(101);
        Choose_School screen = launch(Choose_School.class);
        choose(screen, R.id.spinSchool, "Prempeh College");
        return screen;
    }

    @Test
    public void profileShowsTheLastLoadedSchoolWithUnavailableForAMissingValue() {
        Choose_School screen = prempehChosen();
        click(screen, R.id.linSchoolProf);
        assertEquals(School_Profile_Detail.class, nextStarted(screen));

        School_Profile_Detail profile = launch(School_Profile_Detail.class);
        int[] ids = {R.id.txtProfSchoolName, R.id.txtProfDistrict, R.id.txtProfGender, R.id.txtProfBoysNumber,
                R.id.txtProfGirlsNumber, R.id.txtProfSchoolType, R.id.txtProfCategory, R.id.txtProfAccomodation,
                R.id.txtProfPopulation, R.id.txtProfSchCode, R.id.txtProfSchPhone, R.id.txtProfEmail,
                R.id.txtProfDigitalAddress};
        // Each of the thirteen fields is followed by '|', so one comparison reports them all at
        // once. The missing digital address must read "Unavailable" rather than empty text.
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(text(profile, id)).append('|');
        assertEquals("Prempeh College|Kumasi Metropolitan|Boys Only|1900|0|Senior High School|Option 3|Boarding|2300|"
                + "0016107|0322022079|prempeh.college@ges.example|Unavailable|", shown.toString());
    }

    /** Colours of the pie at its right, bottom and left, inside the slices. */
    private static int[] pie(Activity page, int chartId) {
        View chart = page.findViewById(chartId);
        // The chart is drawn into an ARGB bitmap. Only under the NATIVE graphics mode set on the
        // analytics test does the canvas hold real pixels to sample.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Each point is sampled at nine tenths of the smaller half-size from the centre, so it
        // lies well inside its slice. For a 400×300 view, x=200, y=150 and r=135, giving the
        // points (335,150), (200,285) and (65,150).
        int x = chart.getWidth() / 2, y = chart.getHeight() / 2, r = Math.min(x, y) * 9 / 10;
        return new int[]{bitmap.getPixel(x + r, y), bitmap.getPixel(x, y + r), bitmap.getPixel(x - r, y)};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void analyticsDrawsItsTwoPieCharts() {
        Choose_School screen = prempehChosen();
        click(screen, R.id.linAnalytics);
        assertEquals(School_Analytics.class, nextStarted(screen));

        School_Analytics analytics = launch(School_Analytics.class);
        // Advancing the clock lets the chart's growing animation finish before any pixel is read.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the slices have grown to full size
        // As angles, 34/58 is about 211 degrees, which covers the right point (90) and the bottom
        // point (180) but not the left (270). 40/117 is about 123 degrees, so only the right point
        // takes the first colour.
        int[] colours = My_ColorTemplate.COLORFUL_COLORS;
        // Day 34 of 58 runs clockwise from the top past the bottom; Male 40 of 117 stops short of it.
        assertArrayEquals(new int[]{colours[0], colours[0], colours[1]}, pie(analytics, R.id.pieDayBoard));
        assertArrayEquals(new int[]{colours[0], colours[1], colours[1]}, pie(analytics, R.id.pieMaleFe));
    }

    @Test
    public void locationOpensTheMapSearchForTheSchoolsDistrict() {
        Choose_School screen = prempehChosen();
        click(screen, R.id.linLoc);
        assertEquals(Map.class, nextStarted(screen));

        // The district goes into the query exactly as stored, space included, with no URL
        // encoding.
        Map map = launch(Map.class);
        assertEquals("https://www.google.com.gh/maps/search/?api=1&query=Kumasi Metropolitan",
                shadowOf((WebView) map.findViewById(R.id.webMap)).getLastLoadedUrl());
    }
}
