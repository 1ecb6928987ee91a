/*
 * Checks the staff search screen. Searching by an index prefix lists each matching student, and
 * clicking a row stores that student's id and opens a screen. An empty index is refused before any
 * request, and the drawer leads to password change and logout. Setup stores a staff user id, name
 * and role before each launch.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchByIndexTest extends ActivityTestBase {
    private SearchByIndex activity;

    @Before
    public void signedInAsStaff() {
        preferences.setUserId(1);
        preferences.setUserName("Abena Mensah");
        preferences.setRole("GES User");
        activity = launch(SearchByIndex.class);
    }

    /**
     * Types the index, clicks search and idles, then returns the container that the result rows
     * are added to.
     */
    private LinearLayout search(String index) {
        ((EditText) activity.findViewById(R.id.edtStudentSearchIndex)).setText(index);
        activity.findViewById(R.id.btnStudentSearchIndex).performClick();
        idle();
        return (LinearLayout) activity.findViewById(R.id.linLaySearch);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachMatchAndOpensTheScreenForItsChoices() {
        LinearLayout results = search("00301010");
        // The prefix is sent unchanged as jhs_index_number. It matches both students whose index
        // numbers start with it, listed in the order the checks below expect.
        assertEquals("[GET /student/student_profile?jhs_index_number=00301010]", backend.requests().toString());
        assertEquals(2, results.getChildCount());
        View kofi = results.getChildAt(0), akosua = results.getChildAt(1);
        assertEquals("Kofi Asante", text(kofi, R.id.txtNameIndex));
        assertEquals("0030101001", text(kofi, R.id.txtIndexIndex));
        assertEquals("Ringway Estates JHS", text(kofi, R.id.txtSchoolIndex));
        assertEquals("Akosua Serwaa Owusu", text(akosua, R.id.txtNameIndex));

        // The two rows open different screens. 101 is the student StartPageTest shows without
        // choices, and 102 is the one with submitted choices.
        kofi.performClick();
        assertEquals(All_Choices.class, nextStarted(activity));
        assertEquals(101, preferences.getStudentId());
        akosua.performClick();
        assertEquals(Student_Profile.class, nextStarted(activity));
        assertEquals(102, preferences.getStudentId());
    }

    @Test
    public void emptyIndexAsksForOneAndSendsNothing() {
        search("");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_index_num), latestToast());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void drawerLogsOutAndOpensChangePassword() {
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.startNavigate);
        // performIdentifierAction fires the menu item as a user tap would, so the activity's item
        // handler decides what starts.
        drawer.getMenu().performIdentifierAction(R.id.dPassChange, 0);
        assertEquals(Change_Password.class, nextStarted(activity));
        drawer.getMenu().performIdentifierAction(R.id.dLogOut, 0);
        assertEquals(MainActivity.class, nextStarted(activity));
        // Logging out both starts the sign-in screen and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
