/*
 * Checks the start page that sums up a student's four school choices: showing stored choices or
 * placeholders, opening each choice screen, validating and submitting, and a drawer whose items
 * depend on the role. State lives in preferences: signedIn stores the user and then runs the
 * profile screen, choose writes one slot, and StartPage is launched afterwards so it reads that
 * state. A submit that passes its checks sends a POST for a student without stored choice ids or a
 * PUT for one with them, then restarts the page.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartPageTest extends ActivityTestBase {

    /** The state after a sign-in as `role` and the student's profile screen (which stores the profile). */
    private void signedIn(int studentId, String role) {
        // Every slot status is set to 9 before Student_Profile is launched. That launch fills the
        // remaining student fields the page reads.
        preferences.setRole(role);
        preferences.setUserName(role.equals("Student") ? "Student" : "Abena Mensah");
        preferences.setSchoolName("Ringway Estates JHS");
        preferences.setStudentId(studentId);
        preferences.setFirst_School_Status(9);
        preferences.setSecond_School_Status(9);
        preferences.setThird_School_Status(9);
        preferences.setFourth_School_Status(9);
        launch(Student_Profile.class);
    }

    private static String text(StartPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Gives the four row labels in slot order, so whole lists can be compared at once.
     */
    private static String[] rows(StartPage page) {
        return new String[]{text(page, R.id.txtfirstSchool), text(page, R.id.txtSecondSchool),
                text(page, R.id.txtThirdSchool), text(page, R.id.txtFourthSchool)};
    }

    /**
     * Writes one slot's school name, school id, residence and programme id. A slot outside 1 to 4
     * writes nothing.
     */
    private void choose(int slot, String name, int schoolId, String dayBod, int programmeId) {
        if (slot == 1) { preferences.setFirst_School(name); preferences.setFirst_School_Id(schoolId); preferences.setFirst_DayBod(dayBod); preferences.setFirst_School_Programme_Id(programmeId); }
        if (slot == 2) { preferences.setSecond_School(name); preferences.setSecond_School_Id(schoolId); preferences.setSecond_DayBod(dayBod); preferences.setSecond_School_Programme_Id(programmeId); }
        if (slot == 3) { preferences.setThird_School(name); preferences.setThird_School_Id(schoolId); preferences.setThird_DayBod(dayBod); preferences.setThird_School_Programme_Id(programmeId); }
        if (slot == 4) { preferences.setFourth_School(name); preferences.setFourth_School_Id(schoolId); preferences.setFourth_DayBod(dayBod); preferences.setFourth_School_Programme_Id(programmeId); }
    }

    @Test
    public void studentWithChoicesSeesProfileAndSubmittedChoices() {
        signedIn(102, "Student");
        StartPage page = launch(StartPage.class);

        assertEquals("Akosua Serwaa Owusu", text(page, R.id.txtStartName));
        assertEquals("Female", text(page, R.id.txtStartGender));
        assertEquals("0030101002", text(page, R.id.txtStartIndex));
        assertEquals("Ringway Estates JHS", text(page, R.id.txtStartSchhol));
        assertEquals("Closing Date : 30/06/2027", text(page, R.id.txtStartClosingDate));
        assertEquals("[Achimota Senior High, Accra Senior High, Tema Senior High, Tema Meth. Day Senior High]",
                java.util.Arrays.toString(rows(page)));
        assertEquals("SUBMITTED", text(page, R.id.txtMainStatus));
        // Loading the page for 102 stores the choice record id 501 and the item ids 601 to 604. A
        // later submit uses them to update the record rather than create one.
        assertEquals("501", preferences.getFull_Choice_Id());
        assertEquals("601 602 603 604", preferences.getChoice_Id1() + " " + preferences.getChoice_Id2() + " "
                + preferences.getChoice_Id3() + " " + preferences.getChoice_Id4());
        assertEquals("Day", preferences.getThird_DayBod());
        assertEquals("Business", preferences.getThird_Programme());
        assertNull(nextStarted(page));
    }

    @Test
    public void studentWithoutChoicesGetsPlaceholdersAndDaySchoolComp() {
        signedIn(101, "Student");
        StartPage page = launch(StartPage.class);

        assertEquals("[1st Choice School, 2nd Choice School, 3rd Choice School, 4th Choice School]",
                java.util.Arrays.toString(rows(page)));
        // With no stored choices, the page still asks for them first, then sends the student on to
        // Day_School_Comp and finishes itself.
        assertTrue(backend.requests().contains("GET /student/school_choices?student_id=101"));
        assertEquals(Day_School_Comp.class, nextStarted(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachRowOpensItsChoiceScreen() {
        signedIn(102, "Student");
        StartPage page = launch(StartPage.class);
        int[] rowIds = {R.id.linFirst, R.id.linSecond, R.id.linThird, R.id.linFourth};
        Class<?>[] screens = {Choose_School.class, Choose_School2.class, Choose_School3.class, Choose_Page4.class};
        // Each row is clicked and its started screen checked at once, in slot order.
        for (int i = 0; i < 4; i++) {
            page.findViewById(rowIds[i]).performClick();
            assertEquals(screens[i], nextStarted(page));
        }
    }

    @Test
    public void submitChecksChoicesInOrderThenCreatesThem() {
        signedIn(101, "Student");
        // Slot 2 gets programme id 0 while slots 1 and 3 have non-zero ones, and every slot is
        // Boarding.
        choose(1, "Achimota Senior High", 364, "Boarding", 1);
        choose(2, "Accra Senior High", 362, "Boarding", 0);
        choose(3, "Tema Senior High", 408, "Boarding", 1);
        StartPage page = launch(StartPage.class);
        page.findViewById(R.id.btnSubmitStart).performClick();
        // The second-choice check runs before the residence check, so programme id 0 is reported
        // first even though no slot is Day yet.
        assertEquals("Please Check you 2nd Choice Details", latestToast());

        choose(2, "Accra Senior High", 362, "Boarding", 2);
        choose(4, "Tema Meth. Day Senior High", 407, "Boarding", 3);
        page.findViewById(R.id.btnSubmitStart).performClick();
        // With programme ids fixed and four slots filled but all Boarding, the next refusal is the
        // select_one_day text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_one_day), latestToast());
        // contains compares whole strings, so this looks for a recorded POST to that path with no
        // query string.
        assertFalse(backend.requests().contains("POST /student/school_choices"));

        // Setting slot 4 to Day passes both checks. The POST goes out and the page starts itself
        // again.
        choose(4, "Tema Meth. Day Senior High", 407, "Day", 3);
        page.findViewById(R.id.btnSubmitStart).performClick();
        idle();
        assertTrue(backend.requests().contains("POST /student/school_choices"));
        assertEquals(StartPage.class, nextStarted(page));

        StartPage reloaded = launch(StartPage.class);
        assertEquals("SUBMITTED", text(reloaded, R.id.txtMainStatus));
        assertEquals("Tema Meth. Day Senior High", text(reloaded, R.id.txtFourthSchool));
        // Programme id 1 in slot 3 reads back as "General Science", and slot 4 now has a stored
        // item id.
        assertEquals("General Science", preferences.getThird_Programme());
        assertFalse(preferences.getChoice_Id4().isEmpty());
    }

    @Test
    public void submitWithStoredChoiceIdsUpdatesOnlyTheChangedChoice() {
        signedIn(102, "Student");
        StartPage page = launch(StartPage.class);
        // Student 102 already has stored choice ids, so changing only slot 3 (school 363, Day,
        // programme 7) goes out as a PUT.
        choose(3, "Accra Tech. Trg. Centre", 363, "Day", 7);
        page.findViewById(R.id.btnSubmitStart).performClick();
        idle();
        assertTrue(backend.requests().contains("PUT /student/school_choices"));
        assertEquals("Successfully Submitted", latestToast());
        assertEquals(StartPage.class, nextStarted(page));

        StartPage reloaded = launch(StartPage.class);
        assertEquals("[Achimota Senior High, Accra Senior High, Accra Tech. Trg. Centre, Tema Meth. Day Senior High]",
                java.util.Arrays.toString(rows(reloaded)));
        assertEquals("Technical", preferences.getThird_Programme());
        // Slot 3 keeps item id 603, so the existing item was changed rather than a new one added.
        // Programme 7 reads back as "Technical".
        assertEquals("603", preferences.getChoice_Id3());
    }

    @Test
    public void drawerAndBackFollowTheRole() {
        signedIn(102, "Student");
        StartPage page = launch(StartPage.class);
        NavigationView drawer = page.findViewById(R.id.startNavigate);
        // For the student role, the search item only shows a toast and starts nothing.
        drawer.getMenu().performIdentifierAction(R.id.dSearchStudent, 0);
        assertEquals("You do not have permission to access this feature", latestToast());
        assertNull(nextStarted(page));
        drawer.getMenu().performIdentifierAction(R.id.dStudent_Profile, 0);
        assertEquals(Student_Profile.class, nextStarted(page));
        drawer.getMenu().performIdentifierAction(R.id.dLogOut, 0);
        assertEquals(MainActivity.class, nextStarted(page));

        preferences.setRole("GES User");
        // Relaunched with the staff role, the same item opens SearchByIndex.
        StartPage staffPage = launch(StartPage.class);
        ((NavigationView) staffPage.findViewById(R.id.startNavigate)).getMenu().performIdentifierAction(R.id.dSearchStudent, 0);
        assertEquals(SearchByIndex.class, nextStarted(staffPage));

        StartPage other = launch(StartPage.class);
        // Back from the start page returns to the sign-in screen.
        other.onBackPressed();
        assertEquals(MainActivity.class, nextStarted(other));
    }
}
