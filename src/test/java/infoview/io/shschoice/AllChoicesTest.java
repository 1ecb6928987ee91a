/*
 * Drives the All_Choices screen through its four choice blocks and checks what reaches the local
 * backend. Setup stores a signed-in user and student 101, then launches the activity. The helpers
 * set spinner positions and idle the looper, so each selection's request is answered before the
 * next step. Tests either submit and read student 101's saved choices back from the backend over
 * HTTP, or press submit and read the message of the alert it raises. The search tests check the
 * exact request line the backend logged.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AllChoicesTest extends ActivityTestBase {
    // Positions in the school spinners (0 is "Select School"), in the backend's list order.
    static final int KUMASI_TECH = 2, PREMPEH = 3, ACCRA_SHS = 5, ACHIMOTA = 7, TEMA_METH_DAY = 8, TEMA_SHS = 9, LABONE = 10,
            ARMED_FORCES_ASHANTI = 11, EBENEZER = 13; // the Greater Accra school of that name is at 12
    /**
     * One row per choice block, holding the school, programme and day/boarding spinner ids.
     * choose(block, ...) reads row block - 1, so block 1 is row 0.
     */
    static final int[][] BLOCKS = {
            {R.id.spinSchool, R.id.spinProg, R.id.spinDayBoard},
            {R.id.spinSchool2, R.id.spinProg2, R.id.spinDayBoard2},
            {R.id.spinSchool3, R.id.spinProg3, R.id.spinDayBoard3},
            {R.id.spinSchool4, R.id.spinProg4, R.id.spinDayBoard4}};
    private All_Choices activity;

    @Before
    public void openedFromTheSearchForStudent101() {
        // Student 101 is the one whose choices the screen submits; storedChoices reads them back
        // with student_id=101.
        preferences.setUserName("Abena Mensah");
        preferences.setRole("GES User");
        preferences.setStudentId(101);
        // launch also idles the main looper, so the school spinners already hold the backend's
        // list when each test begins, as the count of 14 in the first test relies on.
        activity = launch(All_Choices.class);
    }

    private Spinner spinner(int id) {
        return (Spinner) activity.findViewById(id);
    }

    private void select(int id, int position) {
        // idle lets the spinner report the selection, as it would after layout, and lets any
        // request its listener starts finish before the next step.
        spinner(id).setSelection(position);
        idle();
    }

    /** Makes the choice of block 1..4; a position of 0 leaves that spinner alone. */
    private void choose(int block, int school, int programme, int dayBoarding) {
        int[] ids = BLOCKS[block - 1];
        select(ids[0], school);
        // Programme and day/boarding are set after the school, because choosing a school refills
        // the programme list. A 0 would select the hint at position 0, so it is skipped.
        if (programme > 0) select(ids[1], programme);
        if (dayBoarding > 0) select(ids[2], dayBoarding);
    }

    private List<String> items(int id) {
        List<String> items = new ArrayList<>();
        // String.valueOf turns each item into text, so the list compares equal to plain lists of
        // names.
        for (int i = 0; i < spinner(id).getCount(); i++) items.add(String.valueOf(spinner(id).getItemAtPosition(i)));
        return items;
    }

    /** Picks the programme with this name, as a tap in the spinner's list would. */
    private void pick(int id, String programme) {
        int position = items(id).indexOf(programme);
        // position > 0 fails both when the name is absent, giving -1, and when it matches the hint
        // at position 0.
        assertTrue(programme + " not in " + items(id), position > 0);
        select(id, position);
    }

    /** The backend's stored choices of student 101, as "School, Program; ..." */
    private String storedChoices() throws Exception {
        // Reads the backend directly with URL.getContent, without the app. The \A delimiter makes
        // the Scanner return the whole body as one token. The choice field is itself a JSON
        // string, so it is parsed a second time into the array.
        JSONArray saved = new JSONArray(new JSONObject(new Scanner((InputStream) new URL(backend.baseUrl()
                + "/student/school_choices?student_id=101").getContent(), "UTF-8").useDelimiter("\\A").next()).getString("choice"));
        StringBuilder choices = new StringBuilder();
        for (int i = 0; i < saved.length(); i++) {
            JSONObject item = saved.getJSONObject(i);
            // Each entry is Student_Choice, a space, then School_Name, Program and
            // Accommodation_Selected joined by a comma and space, and it ends with a semicolon and
            // space.
            choices.append(item.getString("Student_Choice")).append(' ').append(item.getString("School_Name")).append(", ")
                    .append(item.getString("Program")).append(", ").append(item.getString("Accommodation_Selected")).append("; ");
        }
        return choices.toString();
    }

    private String submitAlert() {
        activity.findViewById(R.id.btnAllSubmit).performClick();
        idle();
        // Takes the dialog the click raised; the title check below makes the test fail if some
        // other kind of dialog appeared instead.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertEquals("User Error", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.dismiss();
        return message;
    }

    @Test
    public void submitsTheFourChoicesForTheStudentAndTheSearchThenShowsThem() throws Exception {
        // 14 entries: the Select School hint at position 0 and thirteen schools at positions 1 to
        // 13, with EBENEZER last.
        assertEquals(14, spinner(R.id.spinSchool4).getCount());
        // Position 6 in Achimota's programme list is Agricultural Science, and choosing the school
        // puts its option label, here Option 3, into textView6.
        choose(1, ACHIMOTA, 6, 1);
        assertEquals("Agricultural Science", spinner(R.id.spinProg).getSelectedItem());
        assertEquals("Option 3", ((TextView) activity.findViewById(R.id.textView6)).getText().toString());
        choose(2, ACCRA_SHS, 4, 2);
        choose(3, TEMA_SHS, 1, 1);
        choose(4, TEMA_METH_DAY, 3, 1);
        activity.findViewById(R.id.btnAllSubmit).performClick();
        idle();

        assertEquals("Successfully Submitted", latestToast());
        assertEquals(SearchByIndex.class, nextStarted(activity));
        // The same day/boarding position stores different values by school. Position 1 is Boarding
        // for Achimota but Day for Tema Senior High, so each school has its own accommodation
        // list.
        assertEquals("1st Achimota Senior High, Agricultural Science, Boarding; 2nd Accra Senior High, Visual Arts, Boarding; "
                + "3rd Tema Senior High, General Science, Day; 4th Tema Meth. Day Senior High, Home Economics, Day; ",
                storedChoices());

        // A fresh SearchByIndex launch: searching index 0030101001 and tapping the first result
        // row must open Student_Profile.
        SearchByIndex search = launch(SearchByIndex.class);
        ((EditText) search.findViewById(R.id.edtStudentSearchIndex)).setText("0030101001");
        search.findViewById(R.id.btnStudentSearchIndex).performClick();
        idle();
        ((LinearLayout) search.findViewById(R.id.linLaySearch)).getChildAt(0).performClick();
        assertEquals(Student_Profile.class, nextStarted(search));
    }

    @Test
    public void eachProgrammeSpinnerListsAndSubmitsItsOwnSchoolsProgrammes() throws Exception {
        // The programme is left at 0 and Technical is picked by name, because programme positions
        // depend on the school.
        choose(1, KUMASI_TECH, 0, 0);
        pick(R.id.spinProg, "Technical");
        choose(1, EBENEZER, 0, 0); // a school with no programmes
        // Only the hint remains, so the programmes of Kumasi Tech. Inst. are cleared, not kept.
        assertEquals(Arrays.asList("Select Programme"), items(R.id.spinProg));
        // all four schools first, then their programmes
        choose(1, ACHIMOTA, 0, 1);
        choose(2, ACCRA_SHS, 0, 2);
        choose(3, TEMA_SHS, 0, 1);
        choose(4, TEMA_METH_DAY, 0, 1);
        // Tema Meth. Day offers exactly three programmes, so block 4's list has the hint plus
        // those three.
        assertEquals(Arrays.asList("Select Programme", "General Arts", "Business", "Home Economics"), items(R.id.spinProg4));
        pick(R.id.spinProg2, "Business");
        pick(R.id.spinProg3, "Visual Arts");
        pick(R.id.spinProg4, "Home Economics");
        // the programme picked for Kumasi Tech. Inst. does not carry over to the school chosen after it
        assertEquals("Please Make a 1st Choice Programme Selection", submitAlert());
        // After the alert, only block 1 is fixed; the submit that follows succeeds with the other
        // blocks as they were left.
        pick(R.id.spinProg, "Agricultural Science");
        activity.findViewById(R.id.btnAllSubmit).performClick();
        idle();

        assertEquals("Successfully Submitted", latestToast());
        assertEquals("1st Achimota Senior High, Agricultural Science, Boarding; 2nd Accra Senior High, Business, Boarding; "
                + "3rd Tema Senior High, Visual Arts, Day; 4th Tema Meth. Day Senior High, Home Economics, Day; ",
                storedChoices());
    }

    @Test
    public void blockSearchWithFiltersListsMatchesAndATapChoosesTheSchool() {
        // The search button hides block 1 (linAll1) and shows block 3's search panel; the filter
        // button then reveals block 3's filters.
        activity.findViewById(R.id.btnSearch3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linSchoolSearch3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linAll1).getVisibility());
        activity.findViewById(R.id.btnFilter3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linFilter3).getVisibility());
        // Region position 5 and option position 2 become region=GR. ACCRA and category=2, and the
        // space in the region goes out as %20.
        select(R.id.spinSearchRegion3, 5);
        select(R.id.spinSearchOption3, 2);
        ((EditText) activity.findViewById(R.id.edtSearch3)).setText("senior");
        activity.findViewById(R.id.imgSearch3).performClick();
        idle();

        assertTrue(backend.requests().contains("GET /schools?school_name=senior&region=GR.%20ACCRA&district=&category=2"
                + "&day_boarding_offering=&gender=&education_type=shs"));
        LinearLayout results = (LinearLayout) activity.findViewById(R.id.linSearch3);
        // Four result rows come back for senior in that region and category, and row 1 is Tema
        // Senior High.
        assertEquals(4, results.getChildCount());
        TextView tema = (TextView) results.getChildAt(1).findViewById(R.id.txtSearchers);
        assertEquals("Tema Senior High", tema.getText().toString());
        tema.performClick();
        idle();
        // The tap selects Tema Senior High, position 9, in block 3's spinner, closes the search
        // panel, brings block 1 back and sets block 3's label to Option 2.
        assertEquals(TEMA_SHS, spinner(R.id.spinSchool3).getSelectedItemPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.linSchoolSearch3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linAll1).getVisibility());
        assertEquals("Option 2", ((TextView) activity.findViewById(R.id.textView63)).getText().toString());

        // the search text keeps its '&' inside school_name
        activity.findViewById(R.id.btnSearch).performClick();
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("Sem & Senior");
        activity.findViewById(R.id.imgSearch).performClick();
        idle();
        // The & in the typed name arrives as %26, so the backend reads one school_name value
        // instead of a second parameter starting at Senior. The filters left empty still go out as
        // empty parameters.
        assertTrue(backend.requests().contains("GET /schools?school_name=Sem%20%26%20Senior&region=&district=&category="
                + "&day_boarding_offering=&gender=&education_type=shs"));
    }

    @Test
    public void submitNamesTheFirstMissingSchoolProgrammeOrAccommodation() {
        // With nothing chosen, the first check, block 1's school, is the one that fails.
        assertEquals("Please Make a 1st Choice School Selection", submitAlert());
        choose(1, ACHIMOTA, 1, 1);
        choose(2, ACCRA_SHS, 0, 0);
        choose(3, TEMA_SHS, 0, 0);
        choose(4, TEMA_METH_DAY, 0, 0);
        // Blocks 2 to 4 all lack a programme and an accommodation. The message names block 2, and
        // for that block the programme is reported before the accommodation.
        assertEquals("Please Make a 2nd Choice Programme Selection", submitAlert());
        select(R.id.spinProg2, 1);
        select(R.id.spinProg3, 1);
        select(R.id.spinProg4, 1);
        assertEquals("Please Make a 2nd Choice Accommodation Preference Selection", submitAlert());
        // No submit request reached the backend, so each failed check stops before the POST.
        assertFalse(backend.requests().contains("POST /student/school_choices"));
    }

    @Test
    public void rejectsASchoolTwiceOption3LaterThreeOption2sAndNoDaySchool() {
        choose(1, ACHIMOTA, 1, 1);
        choose(2, ACCRA_SHS, 1, 2);
        choose(3, TEMA_SHS, 1, 2);
        // Block 4 repeats block 1's school, and the message names both positions, 1st and 4th.
        choose(4, ACHIMOTA, 1, 1);
        assertEquals("You selected the same school as 1st and 4th choice. You can cannot select the same school more than once",
                submitAlert());
        choose(4, TEMA_METH_DAY, 1, 1);
        // PREMPEH in block 2 puts an Option 3 school in the 2nd choice, which is refused.
        choose(2, PREMPEH, 1, 1);
        assertEquals("You cannot select an Option 3 school as your 2nd Choice", submitAlert());
        choose(1, LABONE, 1, 2);
        choose(2, TEMA_METH_DAY, 1, 1);
        choose(4, ACCRA_SHS, 1, 2);
        // The blocks now hold three Option 2 schools, one more than the two allowed.
        assertEquals("You cannot only select an Option 2 school only twice", submitAlert());
        choose(1, ACHIMOTA, 1, 1);
        choose(2, KUMASI_TECH, 1, 2);
        // This set of four schools trips the rule that asks for at least one day school in the
        // student's region.
        assertEquals("You must select at least one day school with your region", submitAlert());
        assertFalse(backend.requests().contains("POST /student/school_choices"));
    }

    @Test
    public void aSearchResultWhoseNameOccursTwiceChoosesTheSchoolItStandsFor() {
        activity.findViewById(R.id.btnSearch).performClick();
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("armed forces");
        activity.findViewById(R.id.imgSearch).performClick();
        idle();
        LinearLayout results = (LinearLayout) activity.findViewById(R.id.linSearch);
        assertEquals(2, results.getChildCount());
        // Both rows show a name matching armed forces. Landing on position 11, the Ashanti school,
        // shows that the tap chooses the school the row stands for.
        results.getChildAt(0).findViewById(R.id.txtSearchers).performClick(); // id 65, Ashanti
        idle();
        assertEquals(ARMED_FORCES_ASHANTI, spinner(R.id.spinSchool).getSelectedItemPosition());
    }
}
