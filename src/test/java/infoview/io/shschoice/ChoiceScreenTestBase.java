package infoview.io.shschoice;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Helpers for the school choice screens, whose spinners drive the requests. */
public abstract class ChoiceScreenTestBase extends ActivityTestBase {

    /** Two seed schools share this name: id 65 in Ashanti, then id 365 in Greater Accra. */
    static final String ARMED_FORCES = "Armed Forces Senior High/Tech";

    /** What a student's sign-in leaves stored (MainActivity also clears the four choices). */
    protected void signedIn(int studentId) {
        // Stores the student role and id. Each choice status starts at 9; saving the 4th choice
        // sets its status to 0.
        preferences.setRole("Student");
        preferences.setStudentId(studentId);
        preferences.setFirst_School_Status(9);
        preferences.setSecond_School_Status(9);
        preferences.setThird_School_Status(9);
        preferences.setFourth_School_Status(9);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * A spinner without an adapter gives an empty list instead of failing. String.valueOf lets
     * items be compared as text.
     */
    protected static List<String> items(Activity screen, int spinnerId) {
        Spinner spinner = screen.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * Returns the string "null" when nothing is selected.
     */
    protected static String selected(Activity screen, int spinnerId) {
        return String.valueOf(((Spinner) screen.findViewById(spinnerId)).getSelectedItem());
    }

    /** Selects the item with this text, as a tap in the spinner's list would. */
    protected static void choose(Activity screen, int spinnerId, String item) {
        // indexOf takes the first match. For a name held by two schools, this always picks the
        // earlier entry, so the later one must be selected by position.
        int position = items(screen, spinnerId).indexOf(item);
        // Lists every item so that a misspelt or missing school is easy to see.
        if (position < 0) throw new AssertionError(item + " not in " + items(screen, spinnerId));
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // Runs the selection listener and its requests before the caller asserts anything.
        idle();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The location, analytics and profile links, shown (true) or hidden together. */
    protected static boolean linksShown(Activity screen) {
        // Throws when the three links disagree, so a half-shown state never passes as hidden.
        boolean location = shown(screen, R.id.linLoc);
        if (shown(screen, R.id.linAnalytics) != location || shown(screen, R.id.linSchoolProf) != location) {
            throw new AssertionError("links not shown together");
        }
        return location;
    }

    /** The last alert shown (progress dialogs of the requests may come after it). */
    protected static AlertDialog lastAlert() {
        // Searches from the newest dialog, because the progress dialogs of requests also count as
        // shown dialogs.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog) return (AlertDialog) dialogs.get(i);
        }
        // Null when no alert was shown. lastAlertMessage passes the null on; yes() would throw.
        return null;
    }

    /** Taps "Yes" on the last alert. */
    protected static void yes() {
        lastAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String lastAlertMessage() {
        AlertDialog alert = lastAlert();
        return alert == null ? null : ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the search panel and searches the school list by this name. */
    protected static void searchByName(Activity screen, String name) {
        click(screen, R.id.btnSearch);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText(name);
        click(screen, R.id.imgSearch);
    }

    /** The rows of the search panel's result list. */
    protected static List<TextView> results(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.linSearch);
        List<TextView> rows = new ArrayList<>();
        // Every row is assumed to be a TextView. Any other child fails here with a
        // ClassCastException.
        for (int i = 0; i < list.getChildCount(); i++) rows.add((TextView) list.getChildAt(i));
        return rows;
    }

    protected static List<String> resultNames(Activity screen) {
        List<String> names = new ArrayList<>();
        for (TextView row : results(screen)) names.add(row.getText().toString());
        return names;
    }

    protected static void tapResult(Activity screen, String name) {
        for (TextView row : results(screen)) {
            if (row.getText().toString().equals(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not in " + resultNames(screen));
    }

    /**
     * Searches the two schools named ARMED_FORCES by name and taps the first result, then filters
     * them by Ashanti and taps the one result: each must select the Ashanti school's position.
     */
    protected static void assertBothSearchesSelectTheAshantiArmedForces(Activity screen, int position) {
        Spinner schools = screen.findViewById(R.id.spinSchool);
        // The lower-case text matches both schools, so the name search ignores case.
        searchByName(screen, "armed forces");
        assertEquals(Arrays.asList(ARMED_FORCES, ARMED_FORCES), resultNames(screen));
        // The first result is the Ashanti school. The tap must select it by its own position, not
        // by a lookup of its shared name.
        results(screen).get(0).performClick();
        idle();
        assertEquals(position, schools.getSelectedItemPosition());

        // Tapping a result hides the search panel, so it has to be opened again.
        click(screen, R.id.btnSearch);
        click(screen, R.id.btnFilter);
        // The region filter goes to the backend and narrows the two namesakes to one.
        choose(screen, R.id.spinSearchRegion, "Ashanti");
        click(screen, R.id.imgSearch);
        assertEquals(Arrays.asList(ARMED_FORCES), resultNames(screen));
        results(screen).get(0).performClick();
        idle();
        assertEquals(position, schools.getSelectedItemPosition());
    }

    /** Filter-searches a name holding a space and an '&': both reach the request encoded. */
    protected void assertFilterSearchSendsTheTypedTextEncoded(Activity screen) {
        click(screen, R.id.btnSearch);
        click(screen, R.id.btnFilter);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("Sem & Senior");
        click(screen, R.id.imgSearch);
        // The space becomes %20 and the '&' becomes %26, so it cannot split the query. Empty
        // filters are still sent as empty parameters. The message lists all requests if the check
        // fails.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /schools?school_name=Sem%20%26%20Senior"
                + "&region=&district=&category=&day_boarding_offering=&gender=&education_type=shs"));
    }
}
