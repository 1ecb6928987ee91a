/*
 * Tests the third-choice screen, Choose_School3, against a recording backend and the stored
 * preferences. Choosing a school from the built-in list sends a programme request and a profile
 * request, and the screen refuses a school that clashes with the other stored choices. Previous
 * opens Choose_School2. Next checks school, programme and accommodation in that order, then stores
 * nine third-choice fields and opens Choose_Page4. Save and Close stores only after a Yes. Other
 * tests cover restoring a stored or submitted choice, name and filter search, a school with no
 * programmes, and two schools that share a name.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;

public class ChooseSchool3Test extends ChoiceScreenTestBase {

    /**
     * Calls signedIn(101) before every launch, so each test starts from the same account; a test
     * that needs other stored choices sets them in preferences before calling this.
     */
    private Choose_School3 open() {
        signedIn(101);
        return launch(Choose_School3.class);
    }

    @Test
    public void listsTheBuiltInSchoolsAndShowsTheChosenSchoolsProgrammesAndProfile() {
        Choose_School3 screen = open();
        // The spinner already holds 671 entries while the request log is still empty, so the list
        // does not come from a request.
        assertEquals(671, items(screen, R.id.spinSchool).size());
        assertTrue(backend.requests().isEmpty());

        // Picking a school sends two requests in this order, both keyed by its id (73 here): its
        // programmes, then its profile.
        choose(screen, R.id.spinSchool, "Kumasi Tech. Inst.");
        assertEquals(Arrays.asList("GET /school/programme?school_id=73", "GET /schools?school_id=73&education_type=shs"),
                backend.requests());
        assertEquals(Arrays.asList("Select Programme", "General Science", "Technical", "Electrical Installation"),
                items(screen, R.id.spinProg));
        assertEquals(Arrays.asList("Select Accommodation Preference", "Day", "Boarding"), items(screen, R.id.spinDayBoard));
        // The three profile texts are joined with '|', so one assertion checks location, school
        // type and category together.
        assertEquals("Kumasi Metropolitan|Technical Institute|Option 4", text(screen, R.id.textView2) + "|"
                + text(screen, R.id.textView3) + "|" + text(screen, R.id.textView6));
        // The links appear only once a school has been accepted; after a refusal they stay hidden,
        // as checked below.
        assertTrue(linksShown(screen));
    }

    @Test
    public void refusesOptionThreeAChosenSchoolAndAThirdOptionTwoWithTheirAlerts() {
        // The second choice is stored as an Option 2 school, so the screen has both a duplicate
        // name and a category clash to refuse.
        preferences.setSecond_School("Accra Tech. Trg. Centre");
        preferences.setSecond_Category("Option 2");
        Choose_School3 screen = open();

        // The alert shows that an option 3 school is refused on this screen, and the spinner falls
        // back to its prompt.
        choose(screen, R.id.spinSchool, "Prempeh College");
        assertEquals("Sorry. You cannot select an option 3 school as your 3rd choice", lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
        assertFalse(linksShown(screen));

        // A school already held as another choice is refused with already_selected.
        choose(screen, R.id.spinSchool, "Accra Tech. Trg. Centre");
        assertEquals(string(R.string.already_selected), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));

        choose(screen, R.id.spinSchool, "Accra Senior High"); // only the 2nd choice is Option 2
        assertEquals("Accra Senior High", selected(screen, R.id.spinSchool));
        // The category is changed without relaunching, so the screen reads the stored categories
        // each time a school is picked. Two Option 2 choices now stand, so a further Option 2
        // school is refused.
        preferences.setFirst_Category("Option 2");
        choose(screen, R.id.spinSchool, "Tema Senior High");
        assertEquals(string(R.string.already_chosen_cat2), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
    }

    @Test
    public void previousGoesBackAndNextAsksForEachMissingValueThenStoresTheChoiceAndOpensTheFourth() {
        Choose_School3 screen = open();
        // Previous opens the second-choice screen.
        click(screen, R.id.btnThirdPrev);
        assertEquals(Choose_School2.class, nextStarted(screen));

        // Each missing value gets its own toast, in the order school, programme, accommodation,
        // and nothing is started until all three are set.
        click(screen, R.id.btnThirdNext);
        assertEquals(string(R.string.select_school_message), latestToast());
        choose(screen, R.id.spinSchool, "Accra Senior High");
        click(screen, R.id.btnThirdNext);
        assertEquals(string(R.string.select_course_message), latestToast());
        choose(screen, R.id.spinProg, "General Arts");
        click(screen, R.id.btnThirdNext);
        assertEquals(string(R.string.select_day_bod_message), latestToast());
        assertNull(nextStarted(screen));

        choose(screen, R.id.spinDayBoard, "Boarding");
        click(screen, R.id.btnThirdNext);
        assertEquals(Choose_Page4.class, nextStarted(screen));
        // Worked example: Accra Senior High has id 362; General Arts has programme id 2; Boarding
        // is stored as the day/boarding value. The last three numbers are spinner positions: 360
        // in the 671-entry school list, 2 for General Arts after the prompt and General Science,
        // and 2 for Boarding after the prompt and Day.
        assertEquals("Accra Senior High 362 2 Boarding Option 2 Accra Metropolitan 360 2 2",
                preferences.getThird_School() + " " + preferences.getThird_School_Id() + " "
                + preferences.getThird_School_Programme_Id() + " " + preferences.getThird_DayBod() + " "
                + preferences.getThird_Category() + " " + preferences.getThird_Location() + " "
                + preferences.getThird_Index() + " " + preferences.getThird_Index_Prog() + " "
                + preferences.getThird_IndexDayBod());
    }

    @Test
    public void saveAndCloseStoresTheChoiceAfterYesAndOpensStartPage() {
        Choose_School3 screen = open();
        // Save asks for confirmation before it validates anything, so the missing-school toast
        // appears only after Yes.
        click(screen, R.id.btnThirdSave);
        yes();
        assertEquals(string(R.string.select_school_message), latestToast());

        choose(screen, R.id.spinSchool, "Accra Senior High");
        choose(screen, R.id.spinProg, "Business");
        choose(screen, R.id.spinDayBoard, "Day");
        click(screen, R.id.btnThirdSave);
        yes();
        assertEquals(StartPage.class, nextStarted(screen));
        // Business is stored as programme id 3, one above the General Arts id used by Next.
        assertEquals("Accra Senior High 362 3 Day", preferences.getThird_School() + " "
                + preferences.getThird_School_Id() + " " + preferences.getThird_School_Programme_Id() + " "
                + preferences.getThird_DayBod());
    }

    @Test
    public void reopeningRestoresTheStoredChoice() {
        Choose_School3 screen = open();
        choose(screen, R.id.spinSchool, "Accra Senior High");
        choose(screen, R.id.spinProg, "Home Economics");
        choose(screen, R.id.spinDayBoard, "Day");
        // Next stores the choice, and a fresh instance reads it back into all three spinners.
        click(screen, R.id.btnThirdNext);
        Choose_School3 again = launch(Choose_School3.class);
        assertEquals("Accra Senior High", selected(again, R.id.spinSchool));
        assertEquals("Home Economics", selected(again, R.id.spinProg));
        assertEquals("Day", selected(again, R.id.spinDayBoard));
    }

    @Test
    public void opensOnTheSubmittedChoiceLoadedOnStartPageAndOnThePromptForANameTheTableLacks() {
        // With account 102, StartPage holds a submitted third choice, and tapping linThird opens
        // this screen on Tema Senior High, Business and Day.
        signedIn(102);
        StartPage start = launch(StartPage.class);
        click(start, R.id.linThird);
        assertEquals(Choose_School3.class, nextStarted(start));
        Choose_School3 screen = launch(Choose_School3.class);
        assertEquals("Tema Senior High", selected(screen, R.id.spinSchool));
        assertEquals("Business", selected(screen, R.id.spinProg));
        assertEquals("Day", selected(screen, R.id.spinDayBoard));

        // A submitted name the table spells otherwise (it has MANSO-AMENFI SENIOR HIGH), no position stored
        preferences.setThird_School("Manso-Amenfi Senior High");
        preferences.setThird_Index("");
        // With no stored position and no matching name, the screen shows its prompt rather than a
        // wrong school.
        screen = launch(Choose_School3.class);
        assertEquals("Select School", selected(screen, R.id.spinSchool));
    }

    @Test
    public void searchListsMatchingSchoolsOrAsksTheBackendWithTheFilters() {
        Choose_School3 screen = open();
        // Plain search ignores case and matches anywhere in a name, so "KUMASI S" also finds
        // Mafi-Kumasi Senior High/Tech.
        click(screen, R.id.btnSearch);
        assertTrue(shown(screen, R.id.linSchoolSearch));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("KUMASI S");
        click(screen, R.id.imgSearch);
        assertEquals(Arrays.asList("Kumasi Senior High", "Kumasi Senior High/Tech", "Mafi-Kumasi Senior High/Tech"),
                resultNames(screen));
        // Tapping a result selects that school and closes the search panel.
        tapResult(screen, "Kumasi Senior High/Tech");
        assertEquals("Kumasi Senior High/Tech", selected(screen, R.id.spinSchool));
        assertFalse(shown(screen, R.id.linSchoolSearch));

        click(screen, R.id.btnSearch);
        // With the filter panel open, the search goes to the backend. Every filter is sent, empty
        // ones included, and the district's space is encoded as %20.
        click(screen, R.id.btnFilter);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("tema");
        choose(screen, R.id.spinDistrict, "Tema Metropolitan");
        click(screen, R.id.imgSearch);
        assertTrue(backend.requests().contains("GET /schools?school_name=tema&region=&district=Tema%20Metropolitan"
                + "&category=&day_boarding_offering=&gender=&education_type=shs"));
        assertEquals(Arrays.asList("Tema Meth. Day Senior High", "Tema Senior High"), resultNames(screen));
        tapResult(screen, "Tema Meth. Day Senior High");
        assertEquals("Tema Meth. Day Senior High", selected(screen, R.id.spinSchool));
        assertTrue(shown(screen, R.id.linChoiceMain));

        // Back while the search panel is open returns to the main view and does not leave the
        // screen.
        click(screen, R.id.btnSearch);
        screen.onBackPressed();
        assertTrue(shown(screen, R.id.linChoiceMain));
        assertNull(nextStarted(screen));
    }

    @Test
    public void aSchoolWithoutProgrammesLeavesOnlyThePromptInTheProgrammeSpinner() {
        Choose_School3 screen = open();
        // A school with programmes is chosen first, so the test shows that the old programmes are
        // cleared rather than left in place.
        choose(screen, R.id.spinSchool, "Kumasi Tech. Inst.");
        choose(screen, R.id.spinSchool, "Ebenezer Senior High");
        assertEquals(Arrays.asList("Select Programme"), items(screen, R.id.spinProg));
    }

    @Test
    public void restoresTheFirstOfTwoSchoolsSharingANameAtItsSavedPosition() {
        // Two entries share this name. Stored position 63 selects the first of them, and its
        // programme request carries id 65, so the position, not the name, decides the school.
        preferences.setThird_School("Armed Forces Senior High/Tech");
        preferences.setThird_Index("63");
        Choose_School3 screen = open();
        assertEquals(63, ((Spinner) screen.findViewById(R.id.spinSchool)).getSelectedItemPosition());
        assertTrue(backend.requests().contains("GET /school/programme?school_id=65"));
    }

    @Test
    public void aSearchResultWhoseNameOccursTwiceSelectsTheSchoolItStandsFor() {
        Choose_School3 screen = open();
        assertBothSearchesSelectTheAshantiArmedForces(screen, 63); // id 65; the other one is at 363
    }
}
