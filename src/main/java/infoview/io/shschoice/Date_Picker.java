package infoview.io.shschoice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker shown from the calendar image on the sign-in screen: the picked date goes as
 * DD/MM/YYYY into the EditText given by setEditTextDisplay.
 */
public class Date_Picker extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Must be set before the dialog is shown, since onDateSet writes to it without a null check.
     */
    private EditText editTextDisplay;

    public void setEditTextDisplay(EditText editTextDisplay) {
        this.editTextDisplay = editTextDisplay;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month counts from 0, hence the + 1: 5 March 2004 arrives as (2004, 2, 5)
        // and shows as "05/03/2004". Locale.US keeps the digits ASCII whatever the device locale.
        editTextDisplay.setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
    }
}
