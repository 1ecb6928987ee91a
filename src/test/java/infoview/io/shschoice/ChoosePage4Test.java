/*
 * Exercises the fourth-choice screen against the built-in school table and a recording backend.
 * Each test starts from a stored student sign-in, optionally stores choices 1 to 3 as the earlier
 * screens would, launches Choose_Page4, and drives its spinners, search panel and buttons. Results
 * are read from the preferences, the logged requests, toasts, alerts and the next activity
 * started. Some tests also read the backend's stored choices over HTTP, and some first launch
 * StartPage so that submitted choices are loaded.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

public class ChoosePage4Test extends ChoiceScreenTestBase {
    // spinner positions in the built-in school table (School_Identifier = position + 2)
    static final int TEMA_METH_DAY = 405, KUMASI_TECH = 71, PREMPEH = 77, ACCRA_SHS = 360, ACCRA_TECH = 361, OBUASI = 7,
            EBENEZER = 364, ARMED_FORCES_ASHANTI = 63; // its namesake in Greater Accra is at 363

    /** As after a student's sign-in (MainActivity) and profile (Student_Profile). */
    void signIn(int studentId, String name) {
        // Every choice status starts at 9, so the 0 asserted after saving shows that saving
        // changed it.
        signedIn(studentId);
        preferences.setUserName(name);
        preferences.setSchool_Region("Greater Accra");
    }

    /** Choices 1 to 3 as Choose_School, Choose_School2 and Choose_School3 store them, all Boarding. */
    private void storeFirstThree() {
        // Choice 1 is Option 3 and choices 2 and 3 are Option 2, so a third Option 2 school is
        // refused as the fourth. All three are Boarding, so a submit with a Boarding fourth is
        // refused for having no day school.
        preferences.setFirst_School("Achimota Senior High");
        preferences.setFirst_School_Id(364);
        preferences.setFirst_School_Programme_Id(1);
        preferences.setFirst_DayBod("Boarding");
        preferences.setFirst_Category("Option 3");
        preferences.setSecond_School("Accra Senior High");
        preferences.setSecond_School_Id(362);
        preferences.setSecond_School_Programme_Id(2);
        preferences.setSecond_DayBod("Boarding");
        preferences.setSecond_Category("Option 2");
        preferences.setThird_School("Tema Senior High");
        preferences.setThird_School_Id(408);
        preferences.setThird_School_Programme_Id(3);
        preferences.setThird_DayBod("Boarding");
        preferences.setThird_Category("Option 2");
    }

    static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        // Idling after setSelection lets the selection listener and any requests it starts finish
        // before the caller asserts.
        idle();
    }

    /** The backend's stored choices of a student (2.7), each item as the app reads it. */
    JSONArray storedChoices(int studentId) throws Exception {
        // Reads straight from the backend and not through the app; the "\\A" delimiter makes
        // next() return the whole body as one token.
        try (Scanner in = new Scanner(new URL(backend.baseUrl() + "/student/school_choices?student_id=" + studentId).openStream(), "UTF-8")) {
            // The "choice" field holds the array as a JSON string, so it is parsed a second time;
            // item 3 is the fourth choice.
            return new JSONArray(new JSONObject(in.useDelimiter("\\A").next()).getString("choice"));
        }
    }

    /** Picks a school, its first programme and the given residence position. */
    static void chooseFourth(Activity a, int school, int residence) {
        select(a, R.id.spinSchool, school);
        // Position 1 is the first programme after the prompt; on the residence spinner 1 is Day
        // and 2 is Boarding.
        select(a, R.id.spinProg, 1);
        select(a, R.id.spinDayBoard, residence);
    }

    @Before
    public void signInKofi() {
        signIn(101, "Kofi Asante");
    }

    @Test
    public void choosingASchoolLoadsItsProgrammesAndProfileAndOpensItsLinks() {
        Choose_Page4 page = launch(Choose_Page4.class);
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        // Position 405 plus 2 gives the requested id 407.
        assertTrue(backend.requests().contains("GET /school/programme?school_id=407"));
        Spinner programmes = page.findViewById(R.id.spinProg);
        // Four items are the prompt plus three programmes, with Home Economics last.
        assertEquals(4, programmes.getCount());
        assertEquals("Home Economics", programmes.getItemAtPosition(3));
        assertEquals("Day", ((Spinner) page.findViewById(R.id.spinDayBoard)).getItemAtPosition(1));
        assertEquals("Option 1", ((TextView) page.findViewById(R.id.textView6)).getText().toString());
        click(page, R.id.linSchoolProf);
        assertEquals(School_Profile_Detail.class, nextStarted(page));
        // Before opening the detail screen, the profile link stores the school's name for it.
        assertEquals("Tema Meth. Day Senior High", preferences.getProfile_School_Name());
        click(page, R.id.linAnalytics);
        assertEquals(School_Analytics.class, nextStarted(page));
        click(page, R.id.linLoc);
        assertEquals(Map.class, nextStarted(page));
        assertTrue(preferences.getMapUrl().endsWith("query=Tema Metropolitan"));

        // a school with no programmes leaves only the prompt
        select(page, R.id.spinSchool, EBENEZER);
        // Position 364 plus 2 gives id 366; with no programmes, only the prompt is left in the
        // list.
        assertTrue(backend.requests().contains("GET /school/programme?school_id=366"));
        assertEquals(1, programmes.getCount());
        assertEquals(string(R.string.select_programme), programmes.getSelectedItem());
    }

    @Test
    public void refusesAnOption3SchoolAnEarlierChoiceAndAThirdOption2School() {
        storeFirstThree();
        Choose_Page4 page = launch(Choose_Page4.class);
        Spinner schools = page.findViewById(R.id.spinSchool);
        // Selecting a valid school first gives a baseline of one programme request and one profile
        // request for id 407.
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        select(page, R.id.spinSchool, PREMPEH);
        assertEquals("Sorry. You cannot select an option 3 school as your 4th choice", lastAlertMessage());
        // A refused pick resets the spinner to the prompt at position 0.
        assertEquals(0, schools.getSelectedItemPosition());
        // the refused pick sends no request and shows no school's links
        assertEquals(1, backend.requests().stream().filter(r -> r.equals("GET /school/programme?school_id=407")).count());
        assertEquals(1, backend.requests().stream().filter(r -> r.startsWith("GET /schools?school_id=407&")).count());
        assertFalse(linksShown(page));
        // Position 360 is id 362, the stored second choice.
        select(page, R.id.spinSchool, ACCRA_SHS);
        assertEquals(string(R.string.already_selected), lastAlertMessage());
        assertEquals(0, schools.getSelectedItemPosition());
        // Choices 2 and 3 are both Option 2, so this Option 2 school is refused as a third.
        select(page, R.id.spinSchool, OBUASI);
        assertEquals(string(R.string.already_chosen_cat2), lastAlertMessage());
        assertEquals(0, schools.getSelectedItemPosition());
    }

    @Test
    public void searchByNameAndFilterSearchSelectTheSchool() {
        Choose_Page4 page = launch(Choose_Page4.class);
        LinearLayout results = page.findViewById(R.id.linSearch);
        click(page, R.id.btnSearch);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linSchoolSearch).getVisibility());
        ((EditText) page.findViewById(R.id.edtSearch)).setText("tema meth");
        click(page, R.id.imgSearch);
        // Tapping the one matching row selects the school and shows the main choice panel again.
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        idle();
        assertEquals(TEMA_METH_DAY, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linChoiceMain).getVisibility());

        click(page, R.id.btnSearch);
        click(page, R.id.btnFilter);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("");
        select(page, R.id.spinDistrict, 196); // Tema Metropolitan
        click(page, R.id.imgSearch);
        assertTrue(backend.requests().contains("GET /schools?school_name=&region=&district=Tema%20Metropolitan"
                + "&category=&day_boarding_offering=&gender=&education_type=shs"));
        assertEquals(2, results.getChildCount());
        results.getChildAt(1).performClick();
        idle();
        // The second of the two Tema Metropolitan rows selects the next table position, 406.
        assertEquals(TEMA_METH_DAY + 1, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());

        // the search text keeps its '&' inside school_name
        click(page, R.id.btnSearch);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("Sem & Senior");
        // Position 0 of the district spinner sends an empty district.
        select(page, R.id.spinDistrict, 0);
        click(page, R.id.imgSearch);
        // The '&' arrives as %26, so it stays inside school_name and does not start a new
        // parameter.
        assertTrue(backend.requests().contains("GET /schools?school_name=Sem%20%26%20Senior&region=&district="
                + "&category=&day_boarding_offering=&gender=&education_type=shs"));
    }

    @Test
    public void previousOpensTheThirdChoiceAndBackOpensStartPage() {
        Choose_Page4 page = launch(Choose_Page4.class);
        click(page, R.id.btnFourthPrev);
        assertEquals(Choose_School3.class, nextStarted(page));
        // Previous finishes this screen as well as opening the third choice screen.
        assertTrue(page.isFinishing());
        page = launch(Choose_Page4.class);
        page.onBackPressed();
        assertEquals(StartPage.class, nextStarted(page));
    }

    @Test
    public void saveAndCloseStoresTheFourthChoiceAndOpensStartPage() {
        Choose_Page4 page = launch(Choose_Page4.class);
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        select(page, R.id.spinProg, 3);
        select(page, R.id.spinDayBoard, 1);
        click(page, R.id.btnFourthSave);
        yes();
        assertEquals("Tema Meth. Day Senior High", preferences.getFourth_School());
        assertEquals(407, preferences.getFourth_School_Id());
        // Position 3 on the programme spinner, Home Economics, is stored as programme id 5.
        assertEquals(5, preferences.getFourth_School_Programme_Id());
        assertEquals("Day", preferences.getFourth_DayBod());
        // Saving sets the fourth status to 0, where sign-in had left 9.
        assertEquals(0, preferences.getFourth_School_Status());
        assertEquals(StartPage.class, nextStarted(page));
        // reopening restores the choice, the last programme of the list too
        Choose_Page4 reopened = launch(Choose_Page4.class);
        assertEquals(3, ((Spinner) reopened.findViewById(R.id.spinProg)).getSelectedItemPosition());
    }

    @Test
    public void saveNamesTheFirstMissingField() {
        Choose_Page4 page = launch(Choose_Page4.class);
        // Each tap needs the alert's Yes before the toast names the first empty field: school,
        // then programme, then residence.
        click(page, R.id.btnFourthSave);
        yes();
        assertEquals(string(R.string.select_school_message), latestToast());
        select(page, R.id.spinSchool, TEMA_METH_DAY);
        click(page, R.id.btnFourthSave);
        yes();
        assertEquals(string(R.string.select_course_message), latestToast());
        select(page, R.id.spinProg, 1);
        click(page, R.id.btnFourthSave);
        yes();
        assertEquals(string(R.string.select_day_bod_message), latestToast());
        // The fourth school stays empty, so no refused save stored anything.
        assertEquals("", preferences.getFourth_School());
    }

    @Test
    public void submitCreatesAllFourChoicesAndStartPageShowsThem() throws Exception {
        storeFirstThree();
        Choose_Page4 page = launch(Choose_Page4.class);
        chooseFourth(page, TEMA_METH_DAY, 1);
        // With no choice ids loaded, submitting creates the choices with a POST.
        click(page, R.id.btnFourthNext);
        yes();
        assertTrue(backend.requests().contains("POST /student/school_choices"));
        assertEquals(StartPage.class, nextStarted(page));
        assertEquals("Tema Meth. Day Senior High", storedChoices(101).getJSONObject(3).getString("School_Name"));
        StartPage start = launch(StartPage.class);
        // StartPage shows the submitted status and the fourth school just sent.
        assertEquals("SUBMITTED", ((TextView) start.findViewById(R.id.txtMainStatus)).getText().toString());
        assertEquals("Tema Meth. Day Senior High", ((TextView) start.findViewById(R.id.txtFourthSchool)).getText().toString());
    }

    @Test
    public void submitNamesEachMissingChoiceAndRequiresADaySchool() {
        Choose_Page4 page = launch(Choose_Page4.class);
        click(page, R.id.btnFourthNext);
        assertEquals("Please Make a 1st choice", latestToast());
        // Setting only the school name is enough for the check on choice 1 to pass.
        preferences.setFirst_School("Achimota Senior High");
        click(page, R.id.btnFourthNext);
        assertEquals("Please Make a 2nd choice", latestToast());
        preferences.setSecond_School("Accra Senior High");
        click(page, R.id.btnFourthNext);
        assertEquals("Please Make a 3rd choice", latestToast());
        storeFirstThree();
        click(page, R.id.btnFourthNext);
        assertEquals("Please Make a 4th choice", latestToast());
        // Residence 2 is Boarding, so all four choices are boarding and the submit is refused.
        chooseFourth(page, KUMASI_TECH, 2); // Boarding, like the other three
        click(page, R.id.btnFourthNext);
        assertEquals(string(R.string.no_day), latestToast());
        // No refused submit reached the choices endpoint.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("/student/school_choices")));
    }

    /** Student 102 signs in; StartPage loads her submitted choices; she reopens the 4th choice screen. */
    private Choose_Page4 reopenAfterSubmittedChoicesLoaded() {
        signIn(102, "Akosua Serwaa Owusu");
        // Launching StartPage loads student 102's submitted choices and stores their ids; 604 is
        // the fourth choice's id.
        launch(StartPage.class);
        assertEquals("604", preferences.getChoice_Id4());
        Choose_Page4 page = launch(Choose_Page4.class);
        // The loaded fourth school is restored at its table position.
        assertEquals(TEMA_METH_DAY, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());
        return page;
    }

    @Test
    public void reopeningWithALoadedFourthSchoolTheTableLacksStaysOnThePrompt() {
        // StartPage stores a loaded choice by name only, so a server name that is not in the
        // built-in table leaves no stored index to restore
        preferences.setFourth_School("Tema Methodist Day Senior High School");
        Choose_Page4 page = launch(Choose_Page4.class);
        // Position 0 is the prompt.
        assertEquals(0, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());
    }

    @Test
    public void afterSubmittedChoicesLoadedSubmitUpdatesThemWithPut() throws Exception {
        Choose_Page4 page = reopenAfterSubmittedChoicesLoaded();
        chooseFourth(page, ACCRA_TECH, 1);
        click(page, R.id.btnFourthNext);
        yes();
        // Because a loaded choice id exists, the submit updates with a PUT instead of creating.
        assertTrue(backend.requests().contains("PUT /student/school_choices"));
        assertEquals("Accra Tech. Trg. Centre", storedChoices(102).getJSONObject(3).getString("School_Name"));
        // After the update, the stored fourth choice id is cleared.
        assertEquals("", preferences.getChoice_Id4());
        assertEquals(StartPage.class, nextStarted(page));
    }

    @Test
    public void updateLeavesOutAFirstChoiceWithOnlyAProgrammeId() throws Exception {
        Choose_Page4 page = reopenAfterSubmittedChoicesLoaded();
        // as when a programme was picked on Choose_School but the school never saved there
        preferences.setFirst_School_Programme_Id(4);
        chooseFourth(page, ACCRA_TECH, 1);
        click(page, R.id.btnFourthNext);
        yes();
        JSONObject first = storedChoices(102).getJSONObject(0);
        // The backend still holds the loaded first choice with its General Science programme.
        assertEquals("Achimota Senior High", first.getString("School_Name"));
        assertEquals("General Science", first.getString("Program"));
    }

    @Test
    public void aSearchResultOrSavedChoiceWhoseNameOccursTwiceSelectsTheSchoolItStandsFor() {
        Choose_Page4 page = launch(Choose_Page4.class);
        assertBothSearchesSelectTheAshantiArmedForces(page, ARMED_FORCES_ASHANTI);

        preferences.setFourth_School(ARMED_FORCES);
        // With both name and position stored, the Ashanti school at 63 is restored rather than its
        // namesake at 363.
        preferences.setFourth_Index(String.valueOf(ARMED_FORCES_ASHANTI));
        page = launch(Choose_Page4.class);
        assertEquals(ARMED_FORCES_ASHANTI, ((Spinner) page.findViewById(R.id.spinSchool)).getSelectedItemPosition());
    }
}
