/*
 * Tests the first-choice screen, Choose_School, whose school spinner holds a short list with one
 * name appearing twice. Picking a school fills the programme and accommodation spinners and the
 * profile texts from the backend. Choices that clash with the stored second to fourth choices are
 * refused, and nothing is requested for them. Next checks each value, stores nine first-choice
 * fields, opens Choose_School2 and finishes. Save and Close stores only after Yes. Search, back
 * navigation, restoring a stored choice and telling apart the two same-named schools are also
 * covered.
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

public class ChooseSchoolTest extends ChoiceScreenTestBase {

    /**
     * Every test starts from account 101; stored choices that a test needs are set in preferences
     * before this is called.
     */
    private Choose_School open() {
        signedIn(101);
        return launch(Choose_School.class);
    }

    /** Accra Senior High (362, Option 2, Day/Boarding) with its programme and accommodation. */
    private Choose_School chosen() {
        Choose_School screen = open();
        choose(screen, R.id.spinSchool, "Accra Senior High");
        choose(screen, R.id.spinProg, "Home Economics");
        choose(screen, R.id.spinDayBoard, "Boarding");
        return screen;
    }

    @Test
    public void loadsShsSchoolsAndShowsTheChosenSchoolsProgrammesAndProfile() {
        Choose_School screen = open();
        // The prompt takes position 0, Accra Senior High is at 5, and the two Armed Forces entries
        // sit at 11 and 12; the restore and search tests rely on these positions.
        assertEquals(Arrays.asList("Select School", "Asare Bediako Senior High", "Kumasi Tech. Inst.", "Prempeh College",
                "Accra Girls Senior High", "Accra Senior High", "Accra Tech. Trg. Centre", "Achimota Senior High",
                "Tema Meth. Day Senior High", "Tema Senior High", "Labone Senior High", "Armed Forces Senior High/Tech",
                "Armed Forces Senior High/Tech", "Ebenezer Senior High"), items(screen, R.id.spinSchool));
        // The links stay hidden until a school is accepted.
        assertFalse(linksShown(screen));

        choose(screen, R.id.spinSchool, "Accra Senior High");
        // containsAll checks both requests without fixing their order.
        assertTrue(backend.requests().containsAll(Arrays.asList("GET /school/programme?school_id=362",
                "GET /schools?school_id=362&education_type=shs")));
        assertEquals(Arrays.asList("Select Programme", "General Science", "General Arts", "Business", "Visual Arts",
                "Home Economics"), items(screen, R.id.spinProg));
        assertEquals(Arrays.asList("Select Accommodation Preference", "Day", "Boarding"), items(screen, R.id.spinDayBoard));
        assertEquals("Accra Metropolitan|Senior High School|Option 2", text(screen, R.id.textView2) + "|"
                + text(screen, R.id.textView3) + "|" + text(screen, R.id.textView6));
        assertTrue(linksShown(screen));

        // The accommodation spinner offers only what the school has: Boarding alone for Achimota
        // and Day alone for Tema Meth. Day. The programme list and the category text also change
        // with each school.
        choose(screen, R.id.spinSchool, "Achimota Senior High");
        assertEquals(Arrays.asList("Select Accommodation Preference", "Boarding"), items(screen, R.id.spinDayBoard));
        assertEquals("Option 3", text(screen, R.id.textView6));
        choose(screen, R.id.spinSchool, "Tema Meth. Day Senior High");
        assertEquals(Arrays.asList("Select Accommodation Preference", "Day"), items(screen, R.id.spinDayBoard));
        assertEquals(Arrays.asList("Select Programme", "General Arts", "Business", "Home Economics"), items(screen, R.id.spinProg));
    }

    @Test
    public void refusesASchoolTheRulesForbidWithItsAlert() {
        // The stored choices set up three refusals: a duplicate of the second school, an Option 2
        // third choice and an Option 3 fourth choice.
        preferences.setSecond_School("Accra Senior High");
        preferences.setThird_Category("Option 2");
        preferences.setFourth_Category("Option 3");
        Choose_School screen = open();

        choose(screen, R.id.spinSchool, "Accra Senior High");
        assertEquals(string(R.string.already_selected), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
        assertFalse(linksShown(screen));

        // Prempeh College is refused with already_chosen_cat3 while an Option 3 fourth choice is
        // stored.
        choose(screen, R.id.spinSchool, "Prempeh College");
        assertEquals(string(R.string.already_chosen_cat3), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));

        choose(screen, R.id.spinSchool, "Tema Senior High"); // only the 3rd choice is Option 2
        assertEquals("Tema Senior High", selected(screen, R.id.spinSchool));
        // Once the second category is also Option 2, two Option 2 choices stand. Picking another
        // school first makes the next pick of Tema Senior High a new selection, so the rules run
        // again against the updated categories.
        preferences.setSecond_Category("Option 2");
        choose(screen, R.id.spinSchool, "Asare Bediako Senior High");
        choose(screen, R.id.spinSchool, "Tema Senior High");
        assertEquals(string(R.string.already_chosen_cat2), lastAlertMessage());
        assertEquals("Select School", selected(screen, R.id.spinSchool));
    }

    @Test
    public void nextAsksForEachMissingValueThenStoresTheChoiceAndOpensTheSecond() {
        Choose_School screen = open();
        // Next reports each missing value in turn: school, then programme, then accommodation.
        click(screen, R.id.btnFirstNext);
        assertEquals(string(R.string.select_school_message), latestToast());
        choose(screen, R.id.spinSchool, "Accra Senior High");
        click(screen, R.id.btnFirstNext);
        assertEquals(string(R.string.select_course_message), latestToast());
        choose(screen, R.id.spinProg, "Home Economics");
        click(screen, R.id.btnFirstNext);
        assertEquals(string(R.string.select_day_bod_message), latestToast());
        assertNull(nextStarted(screen));

        choose(screen, R.id.spinDayBoard, "Boarding");
        click(screen, R.id.btnFirstNext);
        assertEquals(Choose_School2.class, nextStarted(screen));
        // Next also finishes this screen, so going back does not return to it.
        assertTrue(screen.isFinishing());
        // Worked example: id 362, Home Economics as programme id 5, Boarding, Option 2 and Accra
        // Metropolitan. Then come the positions: 5 in the 14-item school list, 5 for Home
        // Economics after the prompt, and 2 for Boarding.
        assertEquals("Accra Senior High 362 5 Boarding Option 2 Accra Metropolitan 5 5 2",
                preferences.getFirst_School() + " " + preferences.getFirst_School_Id() + " "
                + preferences.getFirst_School_Programme_Id() + " " + preferences.getFirst_DayBod() + " "
                + preferences.getFirst_Category() + " " + preferences.getFirst_Location() + " "
                + preferences.getFirst_Index() + " " + preferences.getFirst_Index_Prog() + " "
                + preferences.getFirst_IndexDayBod());
    }

    @Test
    public void saveAndCloseStoresTheChoiceAfterYesAndOpensStartPage() {
        Choose_School screen = open();
        choose(screen, R.id.spinSchool, "Accra Senior High");
        // After Yes, Save with only a school chosen asks for the programme.
        click(screen, R.id.btnSave);
        yes();
        assertEquals(string(R.string.select_course_message), latestToast());

        choose(screen, R.id.spinProg, "Business");
        choose(screen, R.id.spinDayBoard, "Day");
        click(screen, R.id.btnSave);
        // Nothing is stored or started until the confirmation is answered.
        assertNull(nextStarted(screen));
        yes();
        assertEquals(StartPage.class, nextStarted(screen));
        assertEquals("Accra Senior High 362 3 Day", preferences.getFirst_School() + " "
                + preferences.getFirst_School_Id() + " " + preferences.getFirst_School_Programme_Id() + " "
                + preferences.getFirst_DayBod());
    }

    @Test
    public void reopeningRestoresTheStoredChoice() {
        // The chosen() values are stored by Next, and the relaunch restores the spinners and also
        // the category text.
        click(chosen(), R.id.btnFirstNext);
        Choose_School again = launch(Choose_School.class);
        assertEquals("Accra Senior High", selected(again, R.id.spinSchool));
        assertEquals("Home Economics", selected(again, R.id.spinProg));
        assertEquals("Boarding", selected(again, R.id.spinDayBoard));
        assertEquals("Option 2", text(again, R.id.textView6));
    }

    @Test
    public void searchListsMatchingSchoolsOrAsksTheBackendWithTheFilters() {
        Choose_School screen = open();
        click(screen, R.id.btnSearch);
        assertTrue(shown(screen, R.id.linSchoolSearch));
        // The search panel replaces the main view rather than overlaying it.
        assertFalse(shown(screen, R.id.linChoiceMain));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("accra");
        click(screen, R.id.imgSearch);
        assertEquals(Arrays.asList("Accra Girls Senior High", "Accra Senior High", "Accra Tech. Trg. Centre"), resultNames(screen));
        tapResult(screen, "Accra Senior High");
        assertEquals("Accra Senior High", selected(screen, R.id.spinSchool));
        assertTrue(shown(screen, R.id.linChoiceMain));
        assertFalse(shown(screen, R.id.linSchoolSearch));

        click(screen, R.id.btnSearch);
        click(screen, R.id.btnFilter);
        assertTrue(shown(screen, R.id.linFilter));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("");
        choose(screen, R.id.spinSearchRegion, "Greater Accra");
        choose(screen, R.id.spinSearchOption, "3");
        click(screen, R.id.imgSearch);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /schools?school_name=&region=GR.%20ACCRA&district=&category=3"
                + "&day_boarding_offering=&gender=&education_type=shs"));
        assertEquals(Arrays.asList("Accra Girls Senior High", "Achimota Senior High"), resultNames(screen));

        // The first Back only closes the search panel; idle lets it settle before the view is
        // checked. The second Back leaves for StartPage.
        screen.onBackPressed();
        idle();
        assertTrue(shown(screen, R.id.linChoiceMain));
        assertNull(nextStarted(screen));
        screen.onBackPressed();
        assertEquals(StartPage.class, nextStarted(screen));
    }

    @Test
    public void aRefusedSchoolLoadsNothingAndLeavesTheLinksHidden() {
        preferences.setSecond_School("Tema Senior High");
        Choose_School screen = open();
        choose(screen, R.id.spinSchool, "Accra Senior High");
        // The request count is taken after an accepted school, so an unchanged count proves that
        // the refused school sent no request.
        int requests = backend.requests().size();

        choose(screen, R.id.spinSchool, "Tema Senior High");
        assertEquals(string(R.string.already_selected), lastAlertMessage());
        assertEquals(requests, backend.requests().size());
        assertFalse(linksShown(screen));
    }

    @Test
    public void aSchoolWithoutProgrammesLeavesOnlyThePromptInTheProgrammeSpinner() {
        Choose_School screen = open();
        // Accra Senior High is chosen first, so the test shows that its programmes are cleared
        // when Ebenezer, which has none, replaces it.
        choose(screen, R.id.spinSchool, "Accra Senior High");
        choose(screen, R.id.spinSchool, "Ebenezer Senior High");
        assertEquals(Arrays.asList("Select Programme"), items(screen, R.id.spinProg));
    }

    @Test
    public void filterSearchSendsTheTypedTextEncoded() {
        Choose_School screen = open();
        // The check is shared with other screens through the base class.
        assertFilterSearchSendsTheTypedTextEncoded(screen);
    }

    @Test
    public void restoresTheFirstOfTwoSchoolsSharingANameAtItsSavedPosition() {
        // Position 11 is the first of the two entries named Armed Forces Senior High/Tech, and the
        // stored position is restored even though the name alone would match both.
        preferences.setFirst_School("Armed Forces Senior High/Tech");
        preferences.setFirst_Index("11");
        Choose_School screen = open();
        assertEquals(11, ((Spinner) screen.findViewById(R.id.spinSchool)).getSelectedItemPosition());
    }

    @Test
    public void aSearchResultWhoseNameOccursTwiceSelectsTheSchoolItStandsFor() {
        Choose_School screen = open();
        assertBothSearchesSelectTheAshantiArmedForces(screen, 11); // id 65, before the Greater Accra one at 12
    }
}
