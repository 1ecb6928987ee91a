/*
 * Drives the sign-in screen through three entry routes: an index with a picked date of birth, an
 * email with a password, and a direct Property.setLogin call. For each route it checks what lands
 * in preferences and which screen starts next. The failure cases check the toast text and, where
 * asserted, that no request was recorded, so validation and the network check must run before
 * anything is sent. Two smaller tests cover the register link, which opens the map page on the
 * stored URL, and the search dialog, which filters stored entries as text is typed.
 */
package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import infoview.io.shschoice.utils.Property;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ActivityTestBase {

    /**
     * Resolves a string resource through the application, so toasts are compared with the app's
     * own text rather than with a copied literal.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Types straight into the email and password fields without clicking showUserPass first, so it
     * relies on those fields accepting a sign-in as the screen launches. It idles after the click,
     * as every test here does before reading a result.
     */
    private static MainActivity signInWithEmail(String email, String password) {
        MainActivity activity = launch(MainActivity.class);
        ((EditText) activity.findViewById(R.id.edtUsernameMain)).setText(email);
        ((EditText) activity.findViewById(R.id.edtPasswordMain)).setText(password);
        activity.findViewById(R.id.btnMainLogin).performClick();
        idle();
        return activity;
    }

    @Test
    public void studentSignsInWithIndexAndPickedDateOfBirth() {
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.showIndex).performClick();
        ((EditText) activity.findViewById(R.id.edtIndex)).setText("0030101001");
        activity.findViewById(R.id.imgMainDate).performClick();
        idle();
        // The picker is the latest dialog shown. updateDate takes a zero-based month, so (2010, 2,
        // 14) means 14 March 2010, and the field reads "14/03/2010" once the positive button is
        // clicked.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2010, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("14/03/2010", ((EditText) activity.findViewById(R.id.edtDate)).getText().toString());

        // The second click signs in with the index typed above and the picked date. Student id
        // 101, the name and the "Student" role all come from the backend's answer for that index.
        activity.findViewById(R.id.btnMainLogin).performClick();
        idle();
        assertEquals(Student_Profile.class, nextStarted(activity));
        assertEquals(101, preferences.getStudentId());
        assertEquals("Kofi Asante", preferences.getUserName());
        assertEquals("Student", preferences.getRole());
    }

    @Test
    public void staffSignsInWithEmailAndPassword() {
        // The email route leads to the staff search screen instead of the student profile, and it
        // stores a user id instead of a student id.
        MainActivity activity = signInWithEmail("officer@ges.example", "Officer#2025");
        assertEquals(SearchByIndex.class, nextStarted(activity));
        assertEquals("GES User", preferences.getRole());
        assertEquals(1, preferences.getUserId());
    }

    @Test
    public void wrongPasswordShowsWrongCredsAndOpensNothing() {
        // A wrong password leaves the user on this screen: the toast is the wrong_creds text and
        // nextStarted finds no activity.
        MainActivity activity = signInWithEmail("officer@ges.example", "not-the-password");
        assertEquals(text(R.string.wrong_creds), latestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void emailWithoutAtSignShowsEmailFormatAndSendsNothing() {
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.showIndex).performClick();
        // Clicking showIndex and then showUserPass switches back to the email form, so the only
        // fault left is the missing '@'. It is caught before any request is recorded.
        activity.findViewById(R.id.showUserPass).performClick();
        ((EditText) activity.findViewById(R.id.edtUsernameMain)).setText("officer.ges.example");
        ((EditText) activity.findViewById(R.id.edtPasswordMain)).setText("Officer#2025");
        activity.findViewById(R.id.btnMainLogin).performClick();
        idle();
        assertEquals(text(R.string.email_format), latestToast());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void indexSignInWithoutIndexShowsEnterIndexAndSendsNothing() {
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.showIndex).performClick();
        ((EditText) activity.findViewById(R.id.edtDate)).setText("14/03/2010");
        // Only the date is filled, so the empty index is refused locally with the enter_index
        // text.
        activity.findViewById(R.id.btnMainLogin).performClick();
        idle();
        assertEquals(text(R.string.enter_index), latestToast());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void withoutNetworkShowsNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, even valid credentials stop at the connectivity check: the
        // no_internet toast shows and the request list stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signInWithEmail("officer@ges.example", "Officer#2025");
        assertEquals(text(R.string.no_internet), latestToast());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void registerOpensMapOnStoredUrl() {
        preferences.setMapUrl("https://maps.example/register");
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.register).performClick();
        // The intent taken from the shadow is reused to build Map, so the page gets exactly the
        // extras the click put in. Its WebView must then load the stored map URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Map.class, shadowOf(intent).getIntentClass());
        Map map = Robolectric.buildActivity(Map.class, intent).setup().get();
        assertEquals("https://maps.example/register", shadowOf((WebView) map.findViewById(R.id.webMap)).getLastLoadedUrl());
    }

    @Test
    public void propertySignInStoresTheSignedInUser() {
        MainActivity activity = launch(MainActivity.class);
        // setLogin is called directly with the activity as context, without the login button, and
        // it still shows the success toast and stores user id 1.
        new Property().setLogin("officer@ges.example", "Officer#2025", activity);
        idle();
        assertEquals("Successfully logged In", latestToast());
        assertEquals(1, preferences.getUserId());
    }

    @Test
    public void searchDialogListsTheStoredEntriesThatMatchTheTextAsItChanges() {
        // Seeds the "Search" string set in the shschoice preferences before launch. commit writes
        // synchronously, so the dialog can read both entries when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("shschoice", Context.MODE_PRIVATE).edit()
                .putStringSet("Search", new HashSet<>(Arrays.asList("Accra Senior High", "Tema Senior High"))).commit();
        MainActivity activity = launch(MainActivity.class);
        dialogue_search dialog = new dialogue_search();
        dialog.show(activity.getSupportFragmentManager(), "search");
        idle();
        ((EditText) dialog.getView().findViewById(R.id.edtSearch)).setText("tema");
        // Setting "tema", with no button click, narrows the rows: the match ignores case, so only
        // the entry containing "Tema" remains and the other entry is dropped.
        LinearLayout rows = dialog.getView().findViewById(R.id.linSearch);
        assertEquals(1, rows.getChildCount());
        assertEquals("Tema Senior High", ((TextView) rows.getChildAt(0).findViewById(R.id.txtSearchers)).getText().toString());
    }
}
