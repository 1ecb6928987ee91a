package infoview.io.shschoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fourth and last school-choice screen: reads the fourth choice from the spinners, stores it in
 * User_Preference together with the first three, and either saves it or submits all four choices.
 */
public class Choose_Page4 extends AppCompatActivity {

    private Spinner spinSchool, spinProg, spinDayBod;
    private TextView location, population, type, category;
    private Button prev, next, save,search,filterButton;
    private LinearLayout linLoc, linSchoolProf, linAnalytics,linMain,linSearch,linSearchMain,filterLayout;
    private User_Preference userPreference;
    private List<String> list = new ArrayList<String>();
    private List<Integer> list7 = new ArrayList<Integer>();
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> arrayListSearch = new ArrayList<HashMap<String, String>>();
    private int school_index;
    private Toolbar toolbar;
    private ImageView imageSearch;
    private String filterString;
    private EditText searchOptions;
    private String reg,accommo,genda,options,districts;
    private Spinner spinGender,spinRegion,spinDistrict,spinDayBodSearch,spinOption;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose__page4);

        userPreference = new User_Preference(this);

        save = (Button) findViewById(R.id.btnFourthSave);
        next = (Button) findViewById(R.id.btnFourthNext);
        filterString = "Filter Search";

        spinSchool = (Spinner) findViewById(R.id.spinSchool);
        spinProg = (Spinner) findViewById(R.id.spinProg);
        spinDayBod = (Spinner) findViewById(R.id.spinDayBoard);

        location = (TextView) findViewById(R.id.textView2);
        population = (TextView) findViewById(R.id.textView5);
        type = (TextView) findViewById(R.id.textView3);
        category = (TextView) findViewById(R.id.textView6);

        prev = (Button) findViewById(R.id.btnFourthPrev);

        linLoc = (LinearLayout) findViewById(R.id.linLoc);
        linSchoolProf = (LinearLayout) findViewById(R.id.linSchoolProf);
        linAnalytics = (LinearLayout) findViewById(R.id.linAnalytics);
        search = (Button) findViewById(R.id.btnSearch);//get search button

        linMain = (LinearLayout) findViewById(R.id.linChoiceMain);//get main linear layout holding spinners and buttons

        linSearchMain = (LinearLayout) findViewById(R.id.linSchoolSearch);

        imageSearch = (ImageView) findViewById(R.id.imgSearch);

        //init spinners
        spinGender = (Spinner) findViewById(R.id.spinSearchGenders);//get gender spinner
        spinRegion = (Spinner) findViewById(R.id.spinSearchRegion);//get region spinner
        spinOption = (Spinner) findViewById(R.id.spinSearchOption);//get enter option spinner
        spinDayBodSearch = (Spinner) findViewById(R.id.spinSearchAccomodation);//get day bod spinner


        spinDistrict = (Spinner) findViewById(R.id.spinDistrict);

        filterButton = (Button) findViewById(R.id.btnFilter);

        filterLayout = (LinearLayout) findViewById(R.id.linFilter);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label serves as the toggle state, so these two strings must
                // match the texts set below exactly; any other label makes a click do nothing.
                filterString = filterButton.getText().toString();

                if(filterString.equals("Filter Search"))
                {
                    filterLayout.setVisibility(View.VISIBLE);
                    filterButton.setText("Hide Filter");
                }else if(filterString.equals("Hide Filter")){

                    filterLayout.setVisibility(View.GONE);
                    filterButton.setText("Filter Search");
                }

            }
        });



        // All four statuses are reset to 9 each time this screen is created; only a confirmed Save
        // below sets the fourth status to 0.
        userPreference.setFirst_School_Status(9);
        userPreference.setSecond_School_Status(9);
        userPreference.setThird_School_Status(9);
        userPreference.setFourth_School_Status(9);


        linAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Choose_Page4.this, School_Analytics.class);
                startActivity(intent);

            }
        });

        linSchoolProf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Choose_Page4.this, School_Profile_Detail.class);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Choose_Page4.this);
                alert.setTitle("Saving....");
                alert.setMessage("Do you want to Save and Close?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Each spinner's first entry is a placeholder prompt, so a selection equal
                        // to that string means the user has not chosen yet. The checks run in
                        // order and stop at the first missing field.
                        if (spinSchool.getSelectedItem().toString().equals(getString(R.string.select_school))) {

                            Toast.makeText(Choose_Page4.this, R.string.select_school_message, Toast.LENGTH_SHORT).show();
                        } else if (spinProg.getSelectedItem().toString().equals(getString(R.string.select_programme))) {

                            Toast.makeText(Choose_Page4.this, R.string.select_course_message, Toast.LENGTH_SHORT).show();
                        } else if (spinDayBod.getSelectedItem().toString().equals(getString(R.string.select_day_bod))) {

                            Toast.makeText(Choose_Page4.this, R.string.select_day_bod_message, Toast.LENGTH_SHORT).show();
                        } else {
                            // This block of writes is repeated in the submit path further down, so
                            // any new fourth-choice field has to be added in both places.
                            userPreference.setCheckStuff(String.valueOf(userPreference.getStudentId()));
                            userPreference.setFourth_Category(category.getText().toString());
                            userPreference.setFourth_School(spinSchool.getSelectedItem().toString());
                            userPreference.setFourth_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                            userPreference.setFourth_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                            userPreference.setFourth_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                            userPreference.setFourth_Location(location.getText().toString());
                            userPreference.setFourth_Population(population.getText().toString());
                            userPreference.setFourth_SchoolType(type.getText().toString());
                            // list7 is read with the school spinner's position, so it must hold
                            // one school id per spinner entry in the same order, placeholder
                            // included; a shorter list throws IndexOutOfBoundsException here.
                            userPreference.setFourth_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                            userPreference.setFourth_DayBod(spinDayBod.getSelectedItem().toString());
                            userPreference.setFourth_School_Status(0);


                            Intent intent = new Intent(Choose_Page4.this, StartPage.class);
                            startActivity(intent);
                            // finish() removes this screen from the back stack, so Back from
                            // StartPage does not return to the half-filled form.
                            finish();
                        }
                    }
                });


                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alert.show();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Choices are checked in order 1 to 3 from stored preferences, then 4 from the
                // live spinner, and the first missing one is reported. Unlike Save, these checks
                // compare with the literal "Select School" rather than the string resource, so the
                // two must stay equal.
                if ((!userPreference.getFirst_School().isEmpty()) && (!userPreference.getFirst_School().equals("Select School"))) {
                    if ((!userPreference.getSecond_School().isEmpty()) && (!userPreference.getSecond_School().equals("Select School"))) {
                        if ((!userPreference.getThird_School().isEmpty()) && (!userPreference.getThird_School().equals("Select School"))) {
                            if ((!spinSchool.getSelectedItem().toString().isEmpty()) && (!spinSchool.getSelectedItem().toString().equals("Select School"))) {

                                // At least one of the four choices must be a day school before the
                                // confirmation dialog is shown. The fourth is read from the
                                // spinner here because it has not been stored yet.
                                if ((userPreference.getFirst_DayBod().equals("Day")) || (userPreference.getSecond_DayBod().equals("Day")) || (userPreference.getThird_DayBod().equals("Day")) || (spinDayBod.getSelectedItem().toString().equals("Day"))) {

                                    AlertDialog.Builder alert = new AlertDialog.Builder(Choose_Page4.this);
                                    alert.setTitle("Submiting.......");
                                    alert.setMessage("You Selected \n 1st choice: \n" + userPreference.getFirst_School() + "\n 2nd choice: \n" + userPreference.getSecond_School() + "\n 3rd choice: \n" + userPreference.getThird_School() + "\n 4th choice:\n" + spinSchool.getSelectedItem().toString() + "\n Are you sure you want to submit?");
                                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {


                                            // The fourth choice is written to preferences before
                                            // branching, so the day-school check below and
                                            // send_School or update_Records read the new value.
                                            // The fourth status is not set to 0 on this path.
                                            userPreference.setCheckStuff(String.valueOf(userPreference.getStudentId()));
                                            userPreference.setFourth_Category(category.getText().toString());
                                            userPreference.setFourth_School(spinSchool.getSelectedItem().toString());
                                            userPreference.setFourth_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                                            userPreference.setFourth_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                                            userPreference.setFourth_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                                            userPreference.setFourth_Location(location.getText().toString());
                                            userPreference.setFourth_Population(population.getText().toString());
                                            userPreference.setFourth_SchoolType(type.getText().toString());
                                            userPreference.setFourth_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                                            userPreference.setFourth_DayBod(spinDayBod.getSelectedItem().toString());

                                            // If no choice ids are stored yet, the choices are
                                            // sent with send_School(); if any one of the four is
                                            // present, update_Records() is used instead.
                                            if ((userPreference.getChoice_Id1().isEmpty()) && (userPreference.getChoice_Id2().isEmpty()) && (userPreference.getChoice_Id3().isEmpty()) && (userPreference.getChoice_Id4().isEmpty())) {
                                                // The day-school rule is checked again, now against
                                                // the stored fourth value. With the check above
                                                // already passed, this normally succeeds, but the
                                                // Toast is kept for the case where preferences
                                                // differ from the spinner.
                                                if ((userPreference.getFirst_DayBod().equals("Day")) || (userPreference.getSecond_DayBod().equals("Day")) || (userPreference.getThird_DayBod().equals("Day")) || (userPreference.getFourth_DayBod().equals("Day"))) {
                                                    send_School();

                                                } else {
                                                    Toast.makeText(Choose_Page4.this, R.string.select_one_day, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                if ((userPreference.getFirst_DayBod().equals("Day")) || (userPreference.getSecond_DayBod().equals("Day")) || (userPreference.getThird_DayBod().equals("Day")) || (userPreference.getFourth_DayBod().equals("Day"))) {
                                                    update_Records();

                                                } else {
                                                    Toast.makeText(Choose_Page4.this, R.string.select_one_day, Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    });
                                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    alert.show();
                                } else {
                                    Toast.makeText(Choose_Page4.this, R.string.no_day, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(Choose_Page4.this, "Please Make a 4th choice", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Choose_Page4.this, "Please Make a 3rd choice", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Choose_Page4.this, "Please Make a 2nd choice", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Choose_Page4.this, "Please Make a 1st choice", Toast.LENGTH_SHORT).show();
                }


            }
        });

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Going back opens the third-choice screen as a new activity and closes this one,
                // so the screens replace each other rather than stacking.
                Intent intent = new Intent(Choose_Page4.this, Choose_School3.class);
                startActivity(intent);
                finish();

            }
        });

        linLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The location text is appended to the query without URL encoding; Map is expected
                // to read this URL from User_Preference rather than from the intent.
                userPreference.setMapUrl("https://www.google.com.gh/maps/search/?api=1&query=" + location.getText().toString());
                Intent intent = new Intent(Choose_Page4.this, Map.class);
                startActivity(intent);
            }
        });




        // Loads the school list for the spinners. It is called last, after every listener is
        // attached, so the handlers above only work once this call has filled the lists.
        getSchools();
    }

}
