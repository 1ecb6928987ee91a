/*
 * Drives the password change screen as a signed-in staff user and checks each outcome by its
 * toast, the backend's request log and, after a change, a fresh sign-in on the main screen. The
 * setup stores the user id, name and role before launching, and submit fills the three fields,
 * taps submit and idles so the request has finished before anything is asserted.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ChangePasswordTest extends ActivityTestBase {
    private Change_Password activity;

    @Before
    public void signedInAsStaff() {
        preferences.setUserId(1);
        preferences.setUserName("Abena Mensah");
        preferences.setRole("GES User");
        activity = launch(Change_Password.class);
    }

    private void submit(String current, String newPass, String repeat) {
        ((EditText) activity.findViewById(R.id.edtCurrentPass)).setText(current);
        ((EditText) activity.findViewById(R.id.edtNewPass)).setText(newPass);
        ((EditText) activity.findViewById(R.id.edtRepeatPass)).setText(repeat);
        activity.findViewById(R.id.btnSubmitPass).performClick();
        idle();
    }

    /**
     * Returns the class of the screen the sign-in opens, or null when none opens, as with a
     * refused password.
     */
    private Class<?> signIn(String password) {
        MainActivity main = launch(MainActivity.class);
        ((EditText) main.findViewById(R.id.edtUsernameMain)).setText("officer@ges.example");
        ((EditText) main.findViewById(R.id.edtPasswordMain)).setText(password);
        main.findViewById(R.id.btnMainLogin).performClick();
        idle();
        return nextStarted(main);
    }

    @Test
    public void storesTheNewPasswordAndSignsInAgainWithIt() {
        submit("Officer#2025", "Harmattan#26", "Harmattan#26");
        assertEquals("Password hass been successfully Updated", latestToast());
        // A successful change logs the profile fetch, the PUT, then a token fetch, in that order.
        assertEquals(Arrays.asList("GET /user/profile?user_id=1", "PUT /user/profile", "GET /token?detail=1"),
                backend.requests());
        assertEquals("", ((EditText) activity.findViewById(R.id.edtCurrentPass)).getText().toString());

        // The old password opens no screen; the new one reaches SearchByIndex.
        assertEquals(null, signIn("Officer#2025"));
        assertEquals(SearchByIndex.class, signIn("Harmattan#26"));
    }

    @Test
    public void eachWrongEntryShowsItsToastAndChangesNothing() {
        // Each entry fixes the previous fault and keeps the next, so the checks run as current
        // length, current match, new length, repeat match; "Officer" has exactly 7 characters and
        // is still refused.
        submit("Officer", "Harmattan#26", "Harmattan#26");
        assertEquals("Password should be more than 7 characters", latestToast());
        submit("Officer#2024", "Harmattan#26", "Harmattan#26");
        assertEquals("Password entered does not match current password", latestToast());
        submit("Officer#2025", "Harmat", "Harmat");
        assertEquals("New passord should be more than 7 characters", latestToast());
        submit("Officer#2025", "Harmattan#26", "Harmattan#27");
        assertEquals("New Passord does not match repeated password", latestToast());
        // Only the profile fetch is logged, so no refused entry sent the PUT.
        assertEquals(Arrays.asList("GET /user/profile?user_id=1"), backend.requests());
    }
}
