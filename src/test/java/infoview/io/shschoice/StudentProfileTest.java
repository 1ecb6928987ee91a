/*
 * Checks the student profile screen reached by an index sign-in. The screen shows the student's
 * and guardian's details and stores several student fields in preferences. Its update button
 * requires phone 1 before it sends a guardian update and moves on to the start page.
 * signInAndOpenProfile goes through MainActivity and builds the profile from the intent that
 * screen started, so the profile receives the same extras as in the app.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StudentProfileTest extends ActivityTestBase {

    /** Signs in on MainActivity with index and date of birth and opens the screen it starts. */
    private Student_Profile signInAndOpenProfile(String indexNumber, String dob) {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.showIndex).performClick();
        ((EditText) main.findViewById(R.id.edtIndex)).setText(indexNumber);
        ((EditText) main.findViewById(R.id.edtDate)).setText(dob);
        main.findViewById(R.id.btnMainLogin).performClick();
        idle();
        // The intent is taken from MainActivity's shadow. Comparing its class name fails early if
        // the sign-in started some other screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Student_Profile.class.getName(), next.getComponent().getClassName());
        // The profile is built with that intent and idled once more, so the returned screen has
        // shown the loaded details.
        Student_Profile profile = Robolectric.buildActivity(Student_Profile.class, next).setup().get();
        idle();
        return profile;
    }

    private static String text(Student_Profile activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInStudentSeesProfileAndItIsStored() {
        Student_Profile profile = signInAndOpenProfile("0030101002", "02/11/2009");

        assertEquals("Akosua Serwaa Owusu", text(profile, R.id.txtSpName));
        assertEquals("02/11/2009", text(profile, R.id.txtSpDOb));
        assertEquals("0030101002", text(profile, R.id.txtSpIndex));
        assertEquals("Ringway Estates JHS", text(profile, R.id.txtSpJhs));
        assertEquals("GA-456-7890", text(profile, R.id.edtSpDigitAdd));
        assertEquals("0244202001", text(profile, R.id.edtSpPhone1));
        assertEquals("0209202002", text(profile, R.id.edtSpPhone2));
        // Guardian fields with no stored value show as empty text, not as "null".
        assertEquals("", text(profile, R.id.edtSpPhone3));
        assertEquals("ama.owusu@mail.example", text(profile, R.id.edtSpEmail1));
        assertEquals("kwaku.owusu@mail.example", text(profile, R.id.edtSpEmail2));
        assertEquals("", text(profile, R.id.edtSpEmail3));
        // Opening the profile also stores the closing date, region, gender, name and index number
        // for the screens that follow.
        assertEquals("30/06/2027", preferences.getClosingDate());
        assertEquals("Greater Accra", preferences.getSchool_Region());
        assertEquals("Female", preferences.getGender());
        assertEquals("Akosua Serwaa Owusu", preferences.getStudent_Name());
        assertEquals("0030101002", preferences.getStudent_Index_Number());
    }

    @Test
    public void updateNeedsPhone1ThenIsKeptAndOpensStartPage() {
        Student_Profile profile = signInAndOpenProfile("0030101001", "14/03/2010");
        assertEquals("Kofi Asante", text(profile, R.id.txtSpName));
        ((EditText) profile.findViewById(R.id.edtSpPhone1)).setText("");
        // With phone 1 cleared, the update is refused with a toast, and no request starting with
        // "PUT " is recorded.
        profile.findViewById(R.id.btnSpUpdate).performClick();
        idle();
        assertEquals("Please enter Phone Number 1", latestToast());
        assertEquals(0, countRequests("PUT "));

        ((EditText) profile.findViewById(R.id.edtSpPhone1)).setText("0244999001");
        ((EditText) profile.findViewById(R.id.edtSpEmail2)).setText("esi.asante@mail.example");
        // With phone 1 refilled and the second email changed, the update is accepted.
        profile.findViewById(R.id.btnSpUpdate).performClick();
        idle();
        // The guardian update goes to the path carrying student id 101. The screen then starts
        // StartPage and finishes.
        assertTrue(backend.requests().contains("PUT /student/101/legal_guardian"));
        assertEquals(StartPage.class, nextStarted(profile));
        assertTrue(profile.isFinishing());

        // A fresh launch shows the edited phone and second email. The first email and the digital
        // address, left as loaded, keep their earlier values.
        Student_Profile reloaded = launch(Student_Profile.class);
        assertEquals("0244999001", text(reloaded, R.id.edtSpPhone1));
        assertEquals("esi.asante@mail.example", text(reloaded, R.id.edtSpEmail2));
        assertEquals("yaw.asante@mail.example", text(reloaded, R.id.edtSpEmail1));
        assertEquals("GA-123-4567", text(reloaded, R.id.edtSpDigitAdd));
    }

    /**
     * Counts recorded requests by prefix, so "PUT " counts every PUT whatever its path.
     */
    private int countRequests(String prefix) {
        int n = 0;
        for (String r : backend.requests()) if (r.startsWith(prefix)) n++;
        return n;
    }
}
