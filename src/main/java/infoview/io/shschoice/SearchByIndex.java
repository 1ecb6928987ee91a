/*
 * Searches for students by the index number typed in and lists the matches. Submit clears the
 * previous rows and results, then calls getStudent. getStudent sends a GET request through
 * ParseController and fills arrayList from the JSON array returned. setSearchResults then inflates
 * one row per entry and tags each row with its position. Tapping a row stores that student's id in
 * User_Preference and opens Student_Profile or All_Choices, depending on the student's choice
 * flag. A navigation drawer offers log out and password change.
 */
package infoview.io.shschoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByIndex extends AppCompatActivity {
    private  User_Preference userPreference;
    /**
     * One map per matched student, holding the keys studentId, fname, mname, lname, index, school
     * and hasChoice. Row tags are positions in this list, so it is cleared together with
     * linearLayout before each search to keep the rows and entries aligned.
     */
    private ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    private EditText enterIndex;
    private LinearLayout linearLayout;
    private Button submit;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_index);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawLay);
        toolbar = (Toolbar) findViewById(R.id.toolSearchBar);
        navigationView = (NavigationView) findViewById(R.id.startNavigate);
        userPreference = new User_Preference(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the screen contains an
        // EditText.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        submit = (Button) findViewById(R.id.btnStudentSearchIndex);
        enterIndex = (EditText) findViewById(R.id.edtStudentSearchIndex);
        linearLayout = (LinearLayout) findViewById(R.id.linLaySearch);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if(item.getItemId() == R.id.dLogOut){
                    Intent intent = new Intent(SearchByIndex.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen after starting MainActivity, so Back does not
                    // return to the search after logging out. Password change, by contrast, keeps
                    // it on the stack.
                    finish();
                }
                if(item.getItemId() == R.id.dPassChange){
                    Intent intent = new Intent(SearchByIndex.this,Change_Password.class);
                    startActivity(intent);

                }
                // Returning false means the tapped item is not shown as selected in the drawer.
                return false;
            }
        });

        // Links the toolbar's drawer icon to drawerLayout. syncState sets the icon to match the
        // drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.open,R.string.Close);
        drawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only truly empty text is rejected. A value of spaces is not empty and is sent as
                // the index.
                if (enterIndex.getText().toString().isEmpty()){
                    // Old rows and results are cleared even when the input is rejected, so no
                    // stale list stays on screen.
                    linearLayout.removeAllViews();
                    arrayList.clear();
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    Toast.makeText(SearchByIndex.this, R.string.enter_index_num, Toast.LENGTH_SHORT).show();
                }else{
                    linearLayout.removeAllViews();
                    arrayList.clear();
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    getStudent();
                }

            }
        });

    }

    private void getStudent(){
        final String indexNumber = enterIndex.getText().toString();
        HashMap<String, String> hashMap = new HashMap<>();
        // Uri.encode percent-encodes the input. For example, "12 34&x" becomes "12%2034%26x", so
        // it stays within the one query value.
        hashMap.put("url","https://api.placement.example/student/student_profile?jhs_index_number="+
                Uri.encode(indexNumber));
        new ParseController(this, ParseController.HttpMethod.GET, hashMap, true, getString(R.string.searching),
                new ParseController.AsyncTaskCompleteListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The response must be a JSON array. An object, invalid text, or an
                            // entry lacking any of the seven keys throws, and the catch shows the
                            // not-found toast. Entries already added stay in arrayList, but no
                            // rows are drawn. An empty array shows neither rows nor a message.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(a);
                                    // Empty objects in the array are skipped rather than added as
                                    // blank entries.
                                    if (jsonObject.length() > 0) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("studentId", jsonObject.getString("Student_Identifier"));
                                        hashMap.put("fname", jsonObject.getString("Frist_Name"));
                                        hashMap.put("mname", jsonObject.getString("Middle_Name"));
                                        hashMap.put("lname", jsonObject.getString("Last_Name"));
                                        hashMap.put("index", jsonObject.getString("Index_Number"));
                                        hashMap.put("school",jsonObject.getString("School_Name"));
                                        hashMap.put("hasChoice",jsonObject.getString("Has_Choice"));
                                        arrayList.add(hashMap);


                                    }
                                }
                            }
                            if(arrayList.size() > 0){
                                setSearchResults();
                            }


                        } catch (Exception e) {
                            Toast.makeText(SearchByIndex.this, "Sorry no student Found", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });


    }

    private  void setSearchResults(){
        LayoutInflater inflater = LayoutInflater.from(this);
        for(int b = 0; b <arrayList.size(); b++){
            // Passing false inflates the row with linearLayout's layout parameters but does not
            // attach it; addView below attaches it.
            View view = inflater.inflate(R.layout.layout_search_by_index, linearLayout, false);
            // The tag is the row's list position. For example, the third row gets tag 2, and its
            // click reads arrayList.get(2).
            view.setTag(b);
            TextView sname = (TextView)view.findViewById(R.id.txtNameIndex);
            TextView sindex = (TextView)view.findViewById(R.id.txtIndexIndex);
            TextView sschool = (TextView)view.findViewById(R.id.txtSchoolIndex);
            HashMap<String, String> hashSearch = arrayList.get(b);
            // getString returns the text "null" for a JSON null. In that case only the first and
            // last names are joined, with one space between them.
            if(hashSearch.get("mname").equals("null")){
                sname.setText(hashSearch.get("fname")+" "+hashSearch.get("lname"));
            }else{
                sname.setText(hashSearch.get("fname")+" "+hashSearch.get("mname")+" "+hashSearch.get("lname"));
            }
            sindex.setText(hashSearch.get("index"));
            sschool.setText(hashSearch.get("school"));
            linearLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Integer stored by setTag is unboxed back to the list position.
                    int tag = (int) view.getTag();
                    HashMap<String, String> hash = arrayList.get(tag);
                    // Ids that are "null" or empty are ignored. Any other id must be decimal
                    // digits for Integer.parseInt to accept it.
                    if(!hash.get("studentId").equals("null")&&!hash.get("studentId").equals("")){
                        userPreference.setStudentId(Integer.parseInt(hash.get("studentId")));
                        // Only "Yes" or "No" opens a screen. For any other hasChoice value, the id
                        // is stored but nothing opens.
                        if(hash.get("hasChoice").equals("Yes")){
                            Intent intent = new Intent(SearchByIndex.this, Student_Profile.class);
                            startActivity(intent);
                        }
                        else if (hash.get("hasChoice").equals("No")){
                            Intent intent = new Intent(SearchByIndex.this,All_Choices.class);
                            startActivity(intent);
                        }
                    }


                }
            });


        }

    }
    /**
     * Fetches the saved choices for the student id held in User_Preference. The response object's
     * choice field contains a JSON array encoded as text. Its choice id is stored via
     * setFull_Choice_Id, and the fields of each choice are copied into hashMap.
     */
    private void retrievePastSchools() {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", "https://api.placement.example" +
                "/student/school_choices?student_id=" + userPreference.getStudentId());
        new ParseController(this, ParseController.HttpMethod.GET,
                hashMap,
                true,
                "Retrieving past choices",
                new ParseController.AsyncTaskCompleteListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            HashMap<String, String> hashInfo = new HashMap<>();
                            hashInfo.put("choiceInfoId", jb.getString("Student_Choice_Identifier"));
                            userPreference.setFull_Choice_Id(hashInfo.get("choiceInfoId"));
                            hashInfo.put("choice", jb.getString("choice"));
                            // The choice value is itself JSON text, so it is parsed a second time
                            // to get the array.
                            JSONArray jsonArray = new JSONArray(hashInfo.get("choice"));
                            if (jsonArray.length() > 0) {
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject choiceObject = jsonArray.getJSONObject(a);
                                    // The same keys are written on every pass, so after the loop
                                    // hashMap holds only the last choice's fields. The keys
                                    // accommo and dayBod both receive the same field.
                                    hashMap.put("schName",choiceObject.getString("School_Name"));
                                    hashMap.put("choiceStud",choiceObject.getString("Student_Choice"));
                                    hashMap.put("choiceStudnum",choiceObject.getString("Student_Choice_School_Identifier"));
                                    hashMap.put("accommo",choiceObject.getString("Accommodation_Selected"));
                                    hashMap.put("prog",choiceObject.getString("Program"));
                                    hashMap.put("dayBod",choiceObject.getString("Accommodation_Selected"));

                                }
                                // Student_Profile opens only when at least one choice exists; an
                                // empty array opens nothing.
                                Intent intent = new Intent(SearchByIndex.this, Student_Profile.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception sends the user to All_Choices, including a missing key
                            // or a choice field that is not valid JSON.
                            Intent intent = new Intent(SearchByIndex.this,All_Choices.class);
                            startActivity(intent);

                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Lets the drawer toggle handle the toolbar icon tap, opening or closing the drawer; other
        // items fall through to the default handling.
        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
