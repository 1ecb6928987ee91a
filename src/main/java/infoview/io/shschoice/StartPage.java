/*
 * Shows a student's four ranked school choices from stored preferences, lets each choice be edited
 * in its own screen, and sends all four to a REST service. onCreate binds the views and installs a
 * drawer listener that depends on the role. It then fills the texts from User_Preference and calls
 * retrievePastSchools only when all four stored status values are nonzero. The submit button goes
 * to send_School (POST) when no per-choice ids are stored, and to update_Records (PUT) otherwise.
 * Both requests run through ParseController callbacks, write results back into User_Preference,
 * and restart this activity on a recognised success message so onCreate reads the new values.
 */
package infoview.io.shschoice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All persistent state lives in userPreference; the view fields below are bound once in onCreate
 * and read by the listeners and network callbacks that onCreate sets up.
 */
public class StartPage extends AppCompatActivity {

    private Toolbar toolbar;
    private ArrayAdapter<String> mAdapter;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;
    /**
     * Preference wrapper created in onCreate; every choice, id, status and profile value read or
     * written here goes through it, so values saved inside a network callback are what the
     * restarted activity displays.
     */
    private User_Preference userPreference;

    /**
     * mainStatus is the only one of these status views this code writes to, changing it to
     * SUBMITTED after past choices are retrieved.
     */
    private TextView txt1, txt2, txt3, txt4, status1, status2, status3, status4, mainStatus;
    private LinearLayout first, second, third, fourth;
    private TextView name, gender, closing, school, index;
    private TextView submit;
    private ImageView pic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they would find no views
        // in this activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        toolbar = (Toolbar) findViewById(R.id.siartTab);
        navigationView = (NavigationView) findViewById(R.id.startNavigate);
        // Created before the role check below because that check and all later text filling read
        // from it.
        userPreference = new User_Preference(this);
        txt1 = (TextView) findViewById(R.id.txtfirstSchool);
        txt2 = (TextView) findViewById(R.id.txtSecondSchool);
        txt3 = (TextView) findViewById(R.id.txtThirdSchool);
        txt4 = (TextView) findViewById(R.id.txtFourthSchool);

        pic = (ImageView) findViewById(R.id.mainDefaultPic);
        name = (TextView) findViewById(R.id.txtStartName);
        gender = (TextView) findViewById(R.id.txtStartGender);
        closing = (TextView) findViewById(R.id.txtStartClosingDate);
        school = (TextView) findViewById(R.id.txtStartSchhol);
        index = (TextView) findViewById(R.id.txtStartIndex);

        status1 = (TextView) findViewById(R.id.txtStatus1);
        status2 = (TextView) findViewById(R.id.txtStatus2);
        status3 = (TextView) findViewById(R.id.txtStatus3);
        status4 = (TextView) findViewById(R.id.txtStatus4);
        mainStatus = (TextView) findViewById(R.id.txtMainStatus);

        submit = (TextView) findViewById(R.id.btnSubmitStart);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawLay);

        // A listener is installed only for the exact roles "Student" and "GES User"; any other
        // role leaves the drawer items with no selection handling, and a null role would throw
        // here.
        if (userPreference.getRole().equals("Student")) {
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Log out only starts MainActivity and finishes this screen; nothing in this
                    // listener clears the stored preferences.
                    if (item.getItemId() == R.id.dLogOut) {
                        Intent intent = new Intent(StartPage.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (item.getItemId() == R.id.dStudent_Profile) {
                        Intent intent = new Intent(StartPage.this, Student_Profile.class);
                        startActivity(intent);
                        finish();
                    }
                    if (item.getItemId() == R.id.dSearchStudent) {
                        // Students get a toast here instead of the search screen that the GES User
                        // branch opens.
                        Toast.makeText(StartPage.this, "You do not have permission to access this feature", Toast.LENGTH_SHORT).show();

                    }
                    // Returning false means the NavigationView does not show the tapped item as
                    // selected.
                    return false;
                }
            });
        }
        else if (userPreference.getRole().equals("GES User")){
            // Same as the Student listener except that the search item opens SearchByIndex.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    if (item.getItemId() == R.id.dLogOut) {
                        Intent intent = new Intent(StartPage.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (item.getItemId() == R.id.dStudent_Profile) {
                        Intent intent = new Intent(StartPage.this, Student_Profile.class);
                        startActivity(intent);
                        finish();
                    }
                    if (item.getItemId() == R.id.dSearchStudent) {
                        Intent intent = new Intent(StartPage.this, SearchByIndex.class);
                        startActivity(intent);
                        finish();
                    }
                    return false;
                }
            });
        }

        // The toggle links the drawer to the toolbar's navigation icon; syncState makes the icon
        // match the drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.Close);
        drawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        first = (LinearLayout) findViewById(R.id.linFirst);
        second = (LinearLayout) findViewById(R.id.linSecond);
        third = (LinearLayout) findViewById(R.id.linThird);
        fourth = (LinearLayout) findViewById(R.id.linFourth);

        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }


        });
        // Profile texts are replaced only when the stored value is non-empty; otherwise the
        // layout's own text stays.
        if (!userPreference.getStudent_Name().isEmpty()) {
            name.setText(userPreference.getStudent_Name());
        }
        if (!userPreference.getSchoolName().isEmpty()) {
            school.setText(userPreference.getSchoolName());
        }
        if (!userPreference.getStudent_Index_Number().isEmpty()) {
            index.setText(userPreference.getStudent_Index_Number());
        }
        if (!userPreference.getGender().isEmpty()) {
            gender.setText(userPreference.getGender());
        }
        // The stored text "null" is treated like an empty value, so both show "Closing Date : -";
        // any other value is appended after the label.
        if (userPreference.getClosingDate().equals("null") || userPreference.getClosingDate().isEmpty()) {
            closing.setText("Closing Date : " + "-");
        } else {
            closing.setText("Closing Date : " + userPreference.getClosingDate());
        }
        // An empty stored school name shows a placeholder label with the choice number instead.
        if (userPreference.getFirst_School().isEmpty()) {
            txt1.setText("1st Choice School");
        } else {
            txt1.setText(userPreference.getFirst_School());
        }
        if (userPreference.getSecond_School().isEmpty()) {
            txt2.setText("2nd Choice School");
        } else {
            txt2.setText(userPreference.getSecond_School());
        }
        if (userPreference.getThird_School().isEmpty()) {
            txt3.setText("3rd Choice School");
        } else {
            txt3.setText(userPreference.getThird_School());
        }
        if (userPreference.getFourth_School().isEmpty()) {
            txt4.setText("4th Choice School");
        } else {
            txt4.setText(userPreference.getFourth_School());
        }

        // Past choices are fetched only when all four statuses are nonzero, so a single 0 skips
        // the request. The success paths below set all four to 9 before restarting, so the next
        // onCreate fetches from the server.
        if(userPreference.getFirst_School_Status()!=0 && userPreference.getSecond_School_Status()!=0 && userPreference.getThird_School_Status()!=0
                && userPreference.getFourth_School_Status()!=0){
            retrievePastSchools();
        }

        // Each row opens its own chooser activity without finishing this one.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartPage.this, Choose_School.class);
                startActivity(intent);
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartPage.this, Choose_School2.class);
                startActivity(intent);
            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartPage.this, Choose_School3.class);
                startActivity(intent);
            }
        });
        fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartPage.this, Choose_Page4.class);
                startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No stored choice ids means the choices were never submitted, so create them; otherwise update
                if(userPreference.getChoice_Id1().isEmpty() && userPreference.getChoice_Id2().isEmpty() && userPreference.getChoice_Id3().isEmpty()
                        && userPreference.getChoice_Id4().isEmpty()){
                    // The create path checks choices 1 to 4 in order for a nonzero school id, a
                    // non-empty DayBod and a nonzero programme id, so the first incomplete choice
                    // decides the toast. For example, if choice 1 is complete and choice 2 has
                    // programme id 0, the 2nd-choice toast shows even when choices 3 and 4 are
                    // also incomplete.
                    if (userPreference.getFirst_School_Id()!=0 && !userPreference.getFirst_DayBod().isEmpty()
                            && userPreference.getFirst_School_Programme_Id()!=0) {
                        if (userPreference.getSecond_School_Id() != 0 && !userPreference.getSecond_DayBod().isEmpty()
                                && userPreference.getSecond_School_Programme_Id()!=0) {
                            if (userPreference.getThird_School_Id() != 0 && !userPreference.getThird_DayBod().isEmpty()
                                    && userPreference.getThird_School_Programme_Id()!=0) {
                                if (userPreference.getFourth_School_Id() != 0 && !userPreference.getFourth_DayBod().isEmpty()
                                        && userPreference.getFourth_School_Programme_Id()!=0) {
                                    // At least one of the four accommodation values must equal
                                    // "Day" exactly (case-sensitive); if all four hold any other
                                    // value, only the select_one_day toast appears and nothing is
                                    // sent.
                                    if (userPreference.getFirst_DayBod().equals("Day") || userPreference.getSecond_DayBod().equals("Day")
                                            || userPreference.getThird_DayBod().equals("Day") || userPreference.getFourth_DayBod().equals("Day")) {
                                        send_School();

                                    }


                                    else{
                                        Toast.makeText(StartPage.this,R.string.select_one_day,Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(StartPage.this, "Please Check your 4th Choice Details", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(StartPage.this, "Please Check your 3rd Choice Details", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StartPage.this, "Please Check you 2nd Choice Details", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(StartPage.this, "Please Check you 1st Choice Details", Toast.LENGTH_SHORT).show();
                    }

                }
                else{
                    // The update path skips the completeness checks; update_Records leaves
                    // incomplete choices out of the request instead.
                    if (userPreference.getFirst_DayBod().equals("Day") || userPreference.getSecond_DayBod().equals("Day")
                            || userPreference.getThird_DayBod().equals("Day") || userPreference.getFourth_DayBod().equals("Day")) {
                        update_Records();
                    }
                    else{
                        Toast.makeText(StartPage.this,R.string.select_one_day,Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }

    /**
     * Fetches the student's saved choices by student id and copies them into the views and
     * preferences. The response is expected to be an object with Student_Choice_Identifier and a
     * choice list.
     */
    private void retrievePastSchools() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", "https://api.schoolchoice.example/student/school_choices?student_id="+userPreference.getStudentId());

        // The true argument and the message are passed on to ParseController; results arrive only
        // through the two callbacks below.
        new ParseController(StartPage.this, ParseController.HttpMethod.GET, hashMap, true, "Retrieving past choices", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    HashMap<String, String> hashInfo = new HashMap<>();
                    hashInfo.put("choiceInfoId", jb.getString("Student_Choice_Identifier"));
                    // The full choice id is stored before the list is parsed, so update_Records
                    // can send it even if a later step throws.
                    userPreference.setFull_Choice_Id(hashInfo.get("choiceInfoId"));
                    hashInfo.put("choice", jb.getString("choice"));
                    // choice is read with getString and then parsed again, so the server may send
                    // it either as a JSON array or as a string that holds one.
                    JSONArray jsonArray = new JSONArray(hashInfo.get("choice"));

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject choiceObject = jsonArray.getJSONObject(i);
                            // Each item's fields are staged in the outer request map and
                            // overwritten on every pass, so only the current item's values are
                            // read below.
                            hashMap.put("schName", choiceObject.getString("School_Name"));
                            hashMap.put("choiceStud", choiceObject.getString("Student_Choice"));
                            hashMap.put("choiceStudnum", choiceObject.getString("Student_Choice_School_Identifier"));
                            hashMap.put("accommo", choiceObject.getString("Accommodation_Selected"));
                            hashMap.put("prog", choiceObject.getString("Program"));
                            hashMap.put("dayBod", choiceObject.getString("Accommodation_Selected"));

                            // The ordinal may be "1st" or "1" (and likewise for 2 to 4). For
                            // example, Student_Choice "2" fills txt2 and the second-choice
                            // preferences; an item with any other ordinal updates nothing but the
                            // status text.
                            if (hashMap.get("choiceStud").equals("1st") || hashMap.get("choiceStud").equals("1")) {
                                txt1.setText(hashMap.get("schName"));
                                // Storing the server's per-choice id is what makes the next submit
                                // take the update path, because that path runs when any of the
                                // four ids is non-empty.
                                userPreference.setChoice_Id1(hashMap.get("choiceStudnum"));
                                userPreference.setFirst_School(hashMap.get("schName"));
                                // Both the accommo and dayBod keys hold Accommodation_Selected, so
                                // DayBod ends up with that value either way; the programme stored
                                // here is the name from Program, not an id.
                                userPreference.setFirst_DayBod(hashMap.get("accommo"));
                                userPreference.setFirst_Programme(hashMap.get("prog"));
                                userPreference.setFirst_DayBod(hashMap.get("dayBod"));
                            } else if (hashMap.get("choiceStud").equals("2nd") || hashMap.get("choiceStud").equals("2")) {
                                txt2.setText(hashMap.get("schName"));
                                userPreference.setChoice_Id2(hashMap.get("choiceStudnum"));
                                userPreference.setSecond_School(hashMap.get("schName"));
                                userPreference.setSecond_DayBod(hashMap.get("accommo"));
                                userPreference.setSecond_Programme(hashMap.get("prog"));
                                userPreference.setSecond_DayBod(hashMap.get("dayBod"));
                            } else if (hashMap.get("choiceStud").equals("3rd") || hashMap.get("choiceStud").equals("3")) {
                                txt3.setText(hashMap.get("schName"));
                                userPreference.setChoice_Id3(hashMap.get("choiceStudnum"));
                                userPreference.setThird_School(hashMap.get("schName"));
                                userPreference.setThird_DayBod(hashMap.get("accommo"));
                                userPreference.setThird_Programme(hashMap.get("prog"));
                                userPreference.setThird_DayBod(hashMap.get("dayBod"));

                            } else if (hashMap.get("choiceStud").equals("4th") || hashMap.get("choiceStud").equals("4")) {
                                txt4.setText(hashMap.get("schName"));
                                userPreference.setChoice_Id4(hashMap.get("choiceStudnum"));
                                userPreference.setFourth_School(hashMap.get("schName"));
                                userPreference.setFourth_DayBod(hashMap.get("accommo"));
                                userPreference.setFourth_Programme(hashMap.get("prog"));
                                userPreference.setFourth_DayBod(hashMap.get("dayBod"));
                            }

                            // Set on every pass, so any non-empty list marks the screen SUBMITTED;
                            // an empty list leaves the status as laid out.
                            mainStatus.setText("SUBMITTED");
                            mainStatus.setTextColor(Color.parseColor("#4db6ac"));

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any parse failure lands here, such as a missing key or a non-JSON body. The
                    // student is sent to Day_School_Comp only when all four stored school names
                    // are empty; otherwise the error is only logged.
                    if(userPreference.getFirst_School().isEmpty() && userPreference.getSecond_School().isEmpty() && userPreference.getThird_School().isEmpty() && userPreference.getFourth_School().isEmpty()){
                        Intent intent = new Intent(StartPage.this,Day_School_Comp.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    /**
     * Builds the POST body that creates all four choices. It is called only after the submit
     * handler has validated every choice and found at least one "Day".
     */
    private void send_School() {

        try {
            JSONObject jObject = new JSONObject();
            // The same user name goes in as both creator and updater, at the top level and in
            // every item.
            jObject.put("Student_Identifier", userPreference.getStudentId());
            jObject.put("Updated_By", userPreference.getUserName());
            jObject.put("Created_By", userPreference.getUserName());
            // The selection round is fixed at 1 for every submission from this screen.
            jObject.put("Selection_Round_Instance", 1);

            JSONArray jArray = new JSONArray();
            JSONObject firstChoice = new JSONObject();
            // Each item carries a text description, the stored school id, residence and programme
            // id, and the ordinal string "1st" to "4th" that retrievePastSchools matches on when
            // reading choices back.
            firstChoice.put("Student_Choice_Description", "First Choice");
            firstChoice.put("School_Identifier", userPreference.getFirst_School_Id());
            firstChoice.put("Selected_Residence", userPreference.getFirst_DayBod());
            firstChoice.put("Program_Identifier", userPreference.getFirst_School_Programme_Id());
            firstChoice.put("Student_Choice", "1st");
            firstChoice.put("Created_By", userPreference.getUserName());
            firstChoice.put("Updated_By", userPreference.getUserName());

            JSONObject secondChoice = new JSONObject();
            secondChoice.put("Student_Choice_Description", "Second Choice");
            secondChoice.put("School_Identifier", userPreference.getSecond_School_Id());
            secondChoice.put("Selected_Residence", userPreference.getSecond_DayBod());
            secondChoice.put("Program_Identifier", userPreference.getSecond_School_Programme_Id());
            secondChoice.put("Student_Choice", "2nd");
            secondChoice.put("Created_By", userPreference.getUserName());
            secondChoice.put("Updated_By", userPreference.getUserName());

            JSONObject thirdChoice = new JSONObject();
            thirdChoice.put("Student_Choice_Description", "Third Choice");
            thirdChoice.put("School_Identifier", userPreference.getThird_School_Id());
            thirdChoice.put("Selected_Residence", userPreference.getThird_DayBod());
            thirdChoice.put("Program_Identifier", userPreference.getThird_School_Programme_Id());
            thirdChoice.put("Student_Choice", "3rd");
            thirdChoice.put("Created_By", userPreference.getUserName());
            thirdChoice.put("Updated_By", userPreference.getUserName());

            JSONObject fourthChoice = new JSONObject();
            fourthChoice.put("Student_Choice_Description", "Fourth Choice");
            fourthChoice.put("School_Identifier", userPreference.getFourth_School_Id());
            fourthChoice.put("Selected_Residence", userPreference.getFourth_DayBod());
            fourthChoice.put("Program_Identifier", userPreference.getFourth_School_Programme_Id());
            fourthChoice.put("Student_Choice", "4th");
            fourthChoice.put("Created_By", userPreference.getUserName());
            fourthChoice.put("Updated_By", userPreference.getUserName());

            // Items are added in rank order 1 to 4, so the array order matches the ordinals.
            jArray.put(firstChoice);
            jArray.put(secondChoice);
            jArray.put(thirdChoice);
            jArray.put(fourthChoice);

            jObject.put("Student_Choice_Items", jArray);
            // ParseController reads the target from the "url" entry and the serialized JSON from
            // the "body" entry.
            HashMap<String, String> hash = new HashMap<>();
            hash.put("url", "https://api.schoolchoice.example/student/school_choices");
            hash.put("body", jObject.toString());

            new ParseController(StartPage.this, ParseController.HttpMethod.POST, hash, true, "Submitting Schools....", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("message", jsonObject.getString("message"));

                        // Success requires this exact message text; any other message does
                        // nothing, and a missing "message" key throws into the catch, which shows
                        // the failure toast.
                        if (hashMap.get("message").equals("Student Choice details saved.")) {
                            Toast.makeText(StartPage.this, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                            // Setting all four statuses to a nonzero value makes the restarted
                            // activity's onCreate call retrievePastSchools, which loads the new
                            // per-choice ids that later updates need.
                            userPreference.setFirst_School_Status(9);
                            userPreference.setSecond_School_Status(9);
                            userPreference.setThird_School_Status(9);
                            userPreference.setFourth_School_Status(9);
                            // Starting a fresh StartPage and finishing this one rebuilds every
                            // view from the updated preferences.
                            Intent intent = new Intent(StartPage.this, StartPage.class);
                            startActivity(intent);
                            finish();
                            userPreference.setFirst_School_Status(1);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(StartPage.this, "Sorry, Submission failed", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } catch (Exception e) {
            // A JSONException while building the body is only logged; no request is sent and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Builds a PUT request for an existing submission, keyed by the full choice id from
     * retrievePastSchools. Each choice is included only if its school id and programme id are
     * nonzero and its DayBod is non-empty. For example, if choice 3 has programme id 0, the array
     * holds three items: 1st, 2nd and 4th.
     */
    private void update_Records() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("Student_Choice_Identifier", userPreference.getFull_Choice_Id());
            JSONArray jArray = new JSONArray();

            if(userPreference.getFirst_School_Id()!=0 && !userPreference.getFirst_DayBod().isEmpty()
                    && userPreference.getFirst_School_Programme_Id()!=0) {

                JSONObject firstChoice = new JSONObject();
                firstChoice.put("Student_Choice_Description", "First Choice");
                firstChoice.put("School_Identifier", userPreference.getFirst_School_Id());
                firstChoice.put("Selected_Residence", userPreference.getFirst_DayBod());
                firstChoice.put("Program_Identifier", userPreference.getFirst_School_Programme_Id());
                firstChoice.put("Student_Choice", "1st");
                firstChoice.put("Created_By", userPreference.getUserName());
                firstChoice.put("Updated_By", userPreference.getUserName());
                // The per-choice id from retrieval tells the server which stored item this entry
                // replaces; it is empty if no retrieval has filled it.
                firstChoice.put("Student_Choice_School_Identifier", userPreference.getChoice_Id1());
                jArray.put(firstChoice);
            }
            if(userPreference.getSecond_School_Id()!=0 && !userPreference.getSecond_DayBod().isEmpty()
                    && userPreference.getSecond_School_Programme_Id()!=0) {
                JSONObject secondChoice = new JSONObject();
                secondChoice.put("Student_Choice_Description", "Second Choice");
                secondChoice.put("School_Identifier", userPreference.getSecond_School_Id());
                secondChoice.put("Selected_Residence", userPreference.getSecond_DayBod());
                secondChoice.put("Program_Identifier", userPreference.getSecond_School_Programme_Id());
                secondChoice.put("Student_Choice", "2nd");
                secondChoice.put("Created_By", userPreference.getUserName());
                secondChoice.put("Updated_By", userPreference.getUserName());
                secondChoice.put("Student_Choice_School_Identifier", userPreference.getChoice_Id2());
                jArray.put(secondChoice);
            }
            if(userPreference.getThird_School_Id()!=0 && !userPreference.getThird_DayBod().isEmpty()
                    && userPreference.getThird_School_Programme_Id()!=0) {
                JSONObject thirdChoice = new JSONObject();
                thirdChoice.put("Student_Choice_Description", "Third Choice");
                thirdChoice.put("School_Identifier", userPreference.getThird_School_Id());
                thirdChoice.put("Selected_Residence", userPreference.getThird_DayBod());
                thirdChoice.put("Program_Identifier", userPreference.getThird_School_Programme_Id());
                thirdChoice.put("Student_Choice", "3rd");
                thirdChoice.put("Created_By", userPreference.getUserName());
                thirdChoice.put("Updated_By", userPreference.getUserName());
                thirdChoice.put("Student_Choice_School_Identifier", userPreference.getChoice_Id3());
                jArray.put(thirdChoice);
            }
            if(userPreference.getFourth_School_Id()!=0 && !userPreference.getFourth_DayBod().isEmpty()
                    && userPreference.getFourth_School_Programme_Id()!=0) {
                JSONObject fourthChoice = new JSONObject();
                fourthChoice.put("Student_Choice_Description", "Fourth Choice");
                fourthChoice.put("School_Identifier", userPreference.getFourth_School_Id());
                fourthChoice.put("Selected_Residence", userPreference.getFourth_DayBod());
                fourthChoice.put("Program_Identifier", userPreference.getFourth_School_Programme_Id());
                fourthChoice.put("Student_Choice", "4th");
                fourthChoice.put("Created_By", userPreference.getUserName());
                fourthChoice.put("Updated_By", userPreference.getUserName());
                fourthChoice.put("Student_Choice_School_Identifier", userPreference.getChoice_Id4());
                jArray.put(fourthChoice);
            }



            // The array can be empty if no choice is complete; it is sent anyway.
            jObject.put("Student_Choice_Items", jArray);
            HashMap<String, String> hash = new HashMap<>();
            hash.put("url", "https://api.schoolchoice.example/student/school_choices");
            hash.put("body", jObject.toString());

            new ParseController(StartPage.this, ParseController.HttpMethod.PUT, hash, true, "Submitting Schools....", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // This response is read from the "status" key, unlike the "message" key on
                        // the POST path, and is kept under the map key "message".
                        hashMap.put("message", jsonObject.getString("status"));

                        // Only this exact text counts as success; any other value does nothing,
                        // and a missing key ends in the failure toast.
                        if (hashMap.get("message").equals("Student Choice Details Updated.")) {
                            Toast.makeText(StartPage.this, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                            // Same restart sequence as send_School: nonzero statuses make the new
                            // activity fetch the saved choices again.
                            userPreference.setFirst_School_Status(9);
                            userPreference.setSecond_School_Status(9);
                            userPreference.setThird_School_Status(9);
                            userPreference.setFourth_School_Status(9);
                            Intent intent = new Intent(StartPage.this, StartPage.class);
                            startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(StartPage.this, "Sorry, Submission failed", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } catch (Exception e) {
            // Errors while building the request are only logged and nothing is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(StartPage.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the toolbar's home icon first, opening or closing the drawer; any
        // other item goes to the superclass.
        return mToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);

    }
}
