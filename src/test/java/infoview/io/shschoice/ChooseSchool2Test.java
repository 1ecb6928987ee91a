/*
 * Checks the second-choice screen: the built-in school list, the requests and details a chosen
 * school brings, the option and duplicate rules, the search panel, and how Next and Save and close
 * store the choice and restore it on reopening. Most tests sign in student 101 through open() and
 * pick items by their text with the base class helpers, so positions matter only where a test sets
 * one. Student 102's submitted choices come from the backend and are loaded through StartPage.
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

public class ChooseSchool2Test extends ChoiceScreenTestBase {

    private Choose_School2 open() {
        signedIn(101);
        return launch(Choose_School2.class);
    }

    /** Tema Senior High (table position 406, id 408, Option 2) with its last programme. */
    private Choose_School2 chosen() {
        Choose_School2 screen = open();
        choose(screen, R.id.spinSchool, "Tema Senior High");
        choose(screen, R.id.spinProg, "Visual Arts");
        choose(screen, R.id.spinDayBoard, "Day");
        return screen;
    }

    @Test
    public void listsTheBuiltInSchoolsAndShowsTheChosenSchoolsProgrammesAndProfile() {
        Choose_School2 screen = open();
        // 671 items are the "Select School" prompt plus the table's schools.
        assertEquals(671, items(screen, R.id.spinSchool).size());
        // The school list is built in, so opening the screen sends no request.
        assertTrue(backend.requests().isEmpty());

        choose(screen, R.id.spinSchool, "Tema Senior High");
        // Picking a school requests its programmes first and then its profile, with id 408.
        assertEquals(Arrays.asList("GET /school/programme?school_id=408", "GET /schools?school_id=408&education_type=shs"),
                backend.requests());
        assertEquals(Arrays.asList("Select Programme", "General Science", "General Arts", "Business", "Visual Arts"),
                items(screen, R.id.spinProg));
        assertEquals(Arrays.asList("Select Accommodation Preference", "Day", "Boarding"), items(screen, R.id.spinDayBoard));
        // The three text views show the district, the school type and the category.
        assertEquals("Tema Metropolitan|Senior High School|Option 2", text(screen, R.id.textView2) + "|"
                + text(screen, R.id.textView3) + "|" + text(screen, R.id.textView6));
        assertTrue(linksShown(screen));
    }

    @Test
    public void refusesOptionThreeAChosenSchoolAndAThirdOptionTwoWithTheirAlerts() {
        // Choice 1 is Option 2, so one Option 2 school is still allowed here.
        preferences.setFirst_School("Accra Tech. Trg. Centre");
        preferences.setFirst_Category("Option 2");
        Choose_School2 screen = open();

        choose(screen, R.id.spinSchool, "Achimota Senior High");
        assertEquals("Sorry. You cannot select an option 3 school as your 2nd choice", lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
        assertFalse(linksShown(screen));

        // This is already stored as choice 1.
        choose(screen, R.id.spinSchool, "Accra Tech. Trg. Centre");
        assertEquals(string(R.string.already_selected), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));

        choose(screen, R.id.spinSchool, "Accra Senior High"); // only the 1st choice is Option 2
        assertEquals("Accra Senior High", selected(screen, R.id.spinSchool));
        // With choices 1 and 4 both Option 2, a further Option 2 school counts as a third and is
        // refused.
        preferences.setFourth_Category("Option 2");
        choose(screen, R.id.spinSchool, "Tema Senior High");
        assertEquals(string(R.string.already_chosen_cat2), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
    }

    @Test
    public void previousGoesBackAndNextAsksForEachMissingValueThenStoresTheChoiceAndOpensTheThird() {
        Choose_School2 screen = open();
        click(screen, R.id.btnSecondPrev);
        assertEquals(Choose_School.class, nextStarted(screen));

        // Next names the first missing value, in the order school, programme, residence, and opens
        // no screen until all three are set.
        click(screen, R.id.btnSecondNext);
        assertEquals(string(R.string.select_school_message), latestToast());
        choose(screen, R.id.spinSchool, "Tema Senior High");
        click(screen, R.id.btnSecondNext);
        assertEquals(string(R.string.select_course_message), latestToast());
        choose(screen, R.id.spinProg, "Business");
        click(screen, R.id.btnSecondNext);
        assertEquals(string(R.string.select_day_bod_message), latestToast());
        assertNull(nextStarted(screen));

        choose(screen, R.id.spinDayBoard, "Day");
        click(screen, R.id.btnSecondNext);
        assertEquals(Choose_School3.class, nextStarted(screen));
        // Stored in order are the name, id 408, programme id 3 for Business, Day, Option 2, the
        // district, table position 406, programme position 3 and residence position 1.
        assertEquals("Tema Senior High 408 3 Day Option 2 Tema Metropolitan 406 3 1",
                preferences.getSecond_School() + " " + preferences.getSecond_School_Id() + " "
                + preferences.getSecond_School_Programme_Id() + " " + preferences.getSecond_DayBod() + " "
                + preferences.getSecond_Category() + " " + preferences.getSecond_Location() + " "
                + preferences.getSecond_Index() + " " + preferences.getSecond_Index_Prog() + " "
                + preferences.getSecond_IndexDayBod());
    }

    @Test
    public void saveAndCloseStoresTheChoiceAfterYesAndOpensStartPage() {
        Choose_School2 screen = open();
        choose(screen, R.id.spinSchool, "Tema Senior High");
        choose(screen, R.id.spinProg, "Business");
        click(screen, R.id.btnSecondSave);
        yes();
        // Save and close asks for Yes before it checks the fields, so the toast follows the Yes.
        assertEquals(string(R.string.select_day_bod_message), latestToast());

        choose(screen, R.id.spinDayBoard, "Boarding");
        click(screen, R.id.btnSecondSave);
        yes();
        assertEquals(StartPage.class, nextStarted(screen));
        assertEquals("Tema Senior High 408 3 Boarding", preferences.getSecond_School() + " "
                + preferences.getSecond_School_Id() + " " + preferences.getSecond_School_Programme_Id() + " "
                + preferences.getSecond_DayBod());
    }

    @Test
    public void reopeningRestoresTheStoredChoice() {
        // Next stores the choice, and a fresh launch restores all three spinners from it.
        click(chosen(), R.id.btnSecondNext);
        Choose_School2 again = launch(Choose_School2.class);
        assertEquals("Tema Senior High", selected(again, R.id.spinSchool));
        assertEquals("Visual Arts", selected(again, R.id.spinProg));
        assertEquals("Day", selected(again, R.id.spinDayBoard));
    }

    @Test
    public void opensOnTheSubmittedChoiceLoadedOnStartPageAndOnThePromptForANameTheTableLacks() {
        signedIn(102);
        StartPage start = launch(StartPage.class);
        // Tapping the second row on StartPage opens this screen.
        click(start, R.id.linSecond);
        assertEquals(Choose_School2.class, nextStarted(start));
        Choose_School2 screen = launch(Choose_School2.class);
        assertEquals("Accra Senior High", selected(screen, R.id.spinSchool));
        assertEquals("General Arts", selected(screen, R.id.spinProg));
        assertEquals("Boarding", selected(screen, R.id.spinDayBoard));

        // A submitted name the table spells otherwise (it has MANSO-AMENFI SENIOR HIGH), no position stored
        preferences.setSecond_School("Manso-Amenfi Senior High");
        // With the name unmatched and no position stored, the screen opens on the prompt.
        preferences.setSecond_Index("");
        screen = launch(Choose_School2.class);
        assertEquals("Select School", selected(screen, R.id.spinSchool));
    }

    @Test
    public void searchListsMatchingSchoolsOrAsksTheBackendWithTheFilters() {
        Choose_School2 screen = open();
        click(screen, R.id.btnSearch);
        assertTrue(shown(screen, R.id.linSchoolSearch));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("tema s");
        click(screen, R.id.imgSearch);
        assertEquals(Arrays.asList("Tema Senior High"), resultNames(screen));
        tapResult(screen, "Tema Senior High");
        assertEquals("Tema Senior High", selected(screen, R.id.spinSchool));
        // Tapping a result selects the school and hides the search panel.
        assertFalse(shown(screen, R.id.linSchoolSearch));

        click(screen, R.id.btnSearch);
        click(screen, R.id.btnFilter);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("");
        choose(screen, R.id.spinSearchGenders, "Male");
        choose(screen, R.id.spinSearchAccomodation, "Day");
        click(screen, R.id.imgSearch);
        assertTrue(backend.requests().contains("GET /schools?school_name=&region=&district=&category="
                + "&day_boarding_offering=Day&gender=Boys%20Only&education_type=shs"));
        assertEquals(Arrays.asList("Accra Tech. Trg. Centre"), resultNames(screen));
        tapResult(screen, "Accra Tech. Trg. Centre");
        assertEquals("Accra Tech. Trg. Centre", selected(screen, R.id.spinSchool));
        assertTrue(shown(screen, R.id.linChoiceMain));

        click(screen, R.id.btnSearch);
        // Back while the search panel is open returns to the main panel and leaves the screen
        // open.
        screen.onBackPressed();
        assertTrue(shown(screen, R.id.linChoiceMain));
        assertNull(nextStarted(screen));
    }

    @Test
    public void aRefusedSchoolLoadsNothingAndLeavesTheLinksHidden() {
        Choose_School2 screen = open();
        choose(screen, R.id.spinSchool, "Tema Senior High");
        // The request count after a valid pick is the baseline the refusal must not raise.
        int requests = backend.requests().size();

        choose(screen, R.id.spinSchool, "Achimota Senior High");
        assertEquals("Sorry. You cannot select an option 3 school as your 2nd choice", lastAlertMessage());
        assertEquals(requests, backend.requests().size());
        assertFalse(linksShown(screen));
    }

    @Test
    public void aSchoolWithoutProgrammesLeavesOnlyThePromptInTheProgrammeSpinner() {
        Choose_School2 screen = open();
        choose(screen, R.id.spinSchool, "Tema Senior High");
        // The new school's empty programme list replaces the previous school's four programmes.
        choose(screen, R.id.spinSchool, "Ebenezer Senior High");
        assertEquals(Arrays.asList("Select Programme"), items(screen, R.id.spinProg));
    }

    @Test
    public void filterSearchSendsTheTypedTextEncoded() {
        Choose_School2 screen = open();
        assertFilterSearchSendsTheTypedTextEncoded(screen);
    }

    @Test
    public void restoresTheFirstOfTwoSchoolsSharingANameAtItsSavedPosition() {
        preferences.setSecond_School("Armed Forces Senior High/Tech");
        preferences.setSecond_Index("63");
        Choose_School2 screen = open();
        assertEquals(63, ((Spinner) screen.findViewById(R.id.spinSchool)).getSelectedItemPosition());
        // Position 63 plus 2 gives id 65, the Ashanti school, whose programmes are then requested.
        assertTrue(backend.requests().contains("GET /school/programme?school_id=65"));
    }

    @Test
    public void aSearchResultWhoseNameOccursTwiceSelectsTheSchoolItStandsFor() {
        Choose_School2 screen = open();
        assertBothSearchesSelectTheAshantiArmedForces(screen, 63); // id 65; the other one is at 363
    }
}
