/*
 * Tests Day_School_Comp, which stores one day-school choice into the choice slot picked in the
 * setChoice spinner, using the 671-entry built-in school list. Spinners are driven by position
 * through ChoosePage4Test.select, and TEMA_METH_DAY is taken from there too. The tests cover
 * StartPage sending this account here, the region check after a school's profile arrives, and the
 * order in which save asks for missing fields. Further cases cover Option 3 schools allowed only
 * as the first choice, name and filter search with a duplicated name, and the programme list being
 * emptied when a school has none or its request fails.
 */
package infoview.io.shschoice;

import static infoview.io.shschoice.ChoosePage4Test.TEMA_METH_DAY;
import static infoview.io.shschoice.ChoosePage4Test.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class DaySchoolCompTest extends ChoiceScreenTestBase {
    /**
     * These are positions in the school spinner, not school ids: choosing position 1 requests the
     * profile for school_id=3.
     */
    static final int ASARE_BEDIAKO = 1, ACHIMOTA = 362; // Ashanti, Option 3
    /**
     * ARMED_FORCES_ACCRA is the second of the two entries that share the Armed Forces name.
     */
    static final int ARMED_FORCES_ACCRA = 363, EBENEZER = 364; // Ebenezer has no programme

    /**
     * Each test signs in with account 101 and stores Greater Accra as the current school's region;
     * the region check compares the chosen school against this value.
     */
    @Before
    public void signInKofi() {
        signedIn(101);
        preferences.setUserName("Kofi Asante");
        preferences.setSchool_Region("Greater Accra");
    }

    @Test
    public void openedForAStudentWithoutChoicesSavesTheSlotAsADayChoice() {
        StartPage start = launch(StartPage.class);
        // With only these preferences stored, StartPage goes straight to this screen.
        assertEquals(Day_School_Comp.class, nextStarted(start));
        Day_School_Comp page = launch(Day_School_Comp.class);
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        select(page, R.id.spinProg, 1);
        // Slot 2 stores into the second-choice fields. Programme position 1 is saved as id 2,
        // "General Arts", and the accommodation is stored as Day with no spinner for it.
        select(page, R.id.setChoice, 2);
        click(page, R.id.btnFourthSave);
        assertEquals("Tema Meth. Day Senior High", preferences.getSecond_School());
        assertEquals(2, preferences.getSecond_School_Programme_Id());
        assertEquals("General Arts", preferences.getSecond_Programme());
        assertEquals("Day", preferences.getSecond_DayBod());
        assertEquals(StartPage.class, nextStarted(page));
    }

    @Test
    public void choosingASchoolLoadsItsProfileAndRefusesOneOutsideTheRegion() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        // Four entries: the prompt plus three programmes.
        assertEquals(4, ((Spinner) page.findViewById(R.id.spinProg)).getCount());
        assertEquals("Option 1", ((TextView) page.findViewById(R.id.textView6)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linSchoolProf).getVisibility());
        // The region is checked only after the profile request (school_id=3). The refusal then
        // resets the spinner to 0 and hides the profile panel.
        select(page, R.id.spinSchool, ASARE_BEDIAKO);
        assertTrue(backend.requests().contains("GET /schools?school_id=3&education_type=shs"));
        assertEquals("Selected day school must be within your current school's region", lastAlertMessage());
        assertEquals(0, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());
        assertEquals(View.GONE, page.findViewById(R.id.linSchoolProf).getVisibility());
    }

    @Test
    public void saveNamesTheFirstMissingFieldAndTakesOption3OnlyAsTheFirstChoice() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        // Save names the first missing field, in the order school, programme, slot.
        click(page, R.id.btnFourthSave);
        assertEquals(string(R.string.select_schools), latestToast());
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        click(page, R.id.btnFourthSave);
        assertEquals(string(R.string.select_programme), latestToast());
        select(page, R.id.spinProg, 1);
        click(page, R.id.btnFourthSave);
        assertEquals(string(R.string.setChoiced), latestToast());
        // An Option 3 school in slot 2 is refused with nothing stored or started; moving the same
        // school to slot 1 saves it as the first choice.
        select(page, R.id.spinSchool, ACHIMOTA);
        select(page, R.id.spinProg, 1);
        select(page, R.id.setChoice, 2);
        click(page, R.id.btnFourthSave);
        assertEquals("Sorry, Option 3 schools can only be selected as 1st choice ", lastAlertMessage());
        assertEquals("", preferences.getSecond_School());
        assertNull(nextStarted(page));
        select(page, R.id.setChoice, 1);
        click(page, R.id.btnFourthSave);
        assertEquals("Achimota Senior High", preferences.getFirst_School());
        assertEquals(StartPage.class, nextStarted(page));
    }

    @Test
    public void listsTheBuiltInSchoolsAndSearchAndDistrictFilterSelectOne() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        Spinner schools = page.findViewById(R.id.spinSchool);
        LinearLayout results = page.findViewById(R.id.linSearch);
        assertEquals(671, schools.getCount());
        click(page, R.id.btnSearch);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("tema meth");
        click(page, R.id.imgSearch);
        // "tema meth" gives one result, and idle lets the click's selection take effect before the
        // position is read.
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        idle();
        assertEquals(TEMA_METH_DAY, schools.getSelectedItemPosition());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linChoiceMain).getVisibility());

        click(page, R.id.btnSearch);
        click(page, R.id.btnFilter);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("");
        select(page, R.id.spinDistrict, 196); // Tema Metropolitan
        click(page, R.id.imgSearch);
        // The second district result lands at TEMA_METH_DAY + 1, so the two Tema schools sit next
        // to each other in the list.
        assertEquals(2, results.getChildCount());
        results.getChildAt(1).performClick();
        idle();
        assertEquals(TEMA_METH_DAY + 1, schools.getSelectedItemPosition());
    }

    @Test
    public void aSearchResultWhoseNameOccursTwiceSelectsTheSchoolItStandsFor() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        Spinner schools = page.findViewById(R.id.spinSchool);
        // Both results carry the same name, and tapping the second selects position 363, so each
        // result keeps its own position rather than being looked up by name.
        searchByName(page, "armed forces");
        assertEquals(Arrays.asList(ARMED_FORCES, ARMED_FORCES), resultNames(page));
        results(page).get(1).performClick();
        idle();
        assertEquals(ARMED_FORCES_ACCRA, schools.getSelectedItemPosition());
        // The first result requests programmes for id 65 and is refused for its region, so it
        // stands for the other entry.
        searchByName(page, "armed forces");
        results(page).get(0).performClick();
        idle();
        assertEquals("GET /school/programme?school_id=65", lastProgrammeRequest());
        assertEquals("Selected day school must be within your current school's region", lastAlertMessage());

        // A filtered search for the Ashanti region returns only one of the two, and tapping it
        // still requests id 65.
        click(page, R.id.btnSearch);
        click(page, R.id.btnFilter);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("armed forces");
        select(page, R.id.spinSearchRegion, 1); // Ashanti
        click(page, R.id.imgSearch);
        assertEquals(Arrays.asList(ARMED_FORCES), resultNames(page));
        results(page).get(0).performClick();
        idle();
        assertEquals("GET /school/programme?school_id=65", lastProgrammeRequest());
    }

    @Test
    public void aSchoolWithoutProgrammesOrWhoseRequestFailsLeavesNoOldProgrammeToPick() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        Spinner programmes = page.findViewById(R.id.spinProg);
        // A programme is picked first, so the test shows that switching to Ebenezer leaves only
        // the prompt and returns the selection to 0, with no old programme left to save.
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        select(page, R.id.spinProg, 1);
        select(page, R.id.spinSchool, EBENEZER);
        assertEquals(Arrays.asList(string(R.string.selectProgramme)), items(page, R.id.spinProg));
        assertEquals(0, programmes.getSelectedItemPosition());

        select(page, R.id.spinSchool, TEMA_METH_DAY);
        assertEquals(4, programmes.getCount());
        // After backend.stop the programme request fails, and the list is still cleared to the
        // prompt.
        backend.stop();
        select(page, R.id.spinSchool, ARMED_FORCES_ACCRA);
        assertEquals(Arrays.asList(string(R.string.selectProgramme)), items(page, R.id.spinProg));
    }

    @Test
    public void saveAsksForAProgrammeAgainAfterThePlaceholderOrAnotherSchoolIsChosen() {
        Day_School_Comp page = launch(Day_School_Comp.class);
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        select(page, R.id.spinProg, 1);
        select(page, R.id.setChoice, 2);
        // Putting the programme back on the placeholder makes save ask for it again, with nothing
        // stored.
        select(page, R.id.spinProg, 0);
        click(page, R.id.btnFourthSave);
        assertEquals(string(R.string.select_programme), latestToast());
        assertEquals("", preferences.getSecond_School());

        select(page, R.id.spinProg, 1);
        // Choosing another school discards the programme picked for the previous one, so save asks
        // again.
        select(page, R.id.spinSchool, ARMED_FORCES_ACCRA);
        click(page, R.id.btnFourthSave);
        assertEquals(string(R.string.select_programme), latestToast());
        assertEquals("", preferences.getSecond_School());
        assertNull(nextStarted(page));
    }

    /**
     * Scans the whole request log and keeps the last programme request; returns null if none was
     * sent.
     */
    private String lastProgrammeRequest() {
        String last = null;
        for (String request : backend.requests()) {
            if (request.startsWith("GET /school/programme")) last = request;
        }
        return last;
    }
}
