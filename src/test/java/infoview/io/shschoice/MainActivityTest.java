package infoview.io.shschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ActivityTestBase {

    @Test
    public void indexSignInWithoutIndexShowsEnterIndexAndSendsNothing() {
        MainActivity activity = launch(MainActivity.class);
        ((RadioButton) activity.findViewById(R.id.showIndex)).performClick();
        ((EditText) activity.findViewById(R.id.edtDate)).setText("14/03/2009");
        ((Button) activity.findViewById(R.id.btnMainLogin)).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_index), latestToast());
        assertTrue(backend.requests().isEmpty());
    }
}
