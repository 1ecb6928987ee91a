package infoview.io.shschoice;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Choose_Page4 extends AppCompatActivity {

    private EditText searchOptions;
    private Spinner spinSchool;
    private User_Preference userPreference;
    private LinearLayout linSearch, linSearchMain, linMain;

    private List<String> list = new ArrayList<>();

    private ArrayList<HashMap<String , String>> arrayListSearch = new ArrayList<>();


    private String reg, options, districts, accommo, genda;

    /**
     * send student Preference Details ...
     */

    private void send_School(){
        try{

            JSONObject jObject = new JSONObject();
            jObject.put("Student_Identifier", userPreference.getStudentId());
            jObject.put("Updated_By", userPreference.getUserName());
            jObject.put("Created_By", userPreference.getUserName());
            // The round instance is always sent as 1 for a new submission.
            jObject.put("Selection_Round_Instance", 1);


            //Student_Choice_Items Array

            JSONArray jArray                   = new JSONArray();
            // All four choices are sent even when a slot is empty; unlike update_Records, there is
            // no zero or empty check here.
            JSONObject object1                 = new JSONObject();
            object1.put("Student_Choice_Description", "First Choice");
            object1.put("School_Identifier", userPreference.getFirst_School_Id());
            object1.put("Selected_Residence", userPreference.getFirst_DayBod());
            object1.put("Program_Identifier", userPreference.getFirst_School_Programme_Id());
            object1.put("Student_Choice", "1st");
            object1.put("Created_By", userPreference.getUserName());
            object1.put("Updated_By", userPreference.getUserName());

            JSONObject object2 = new JSONObject();
            object2.put("Student_Choice_Description", "Second Choice");
            object2.put("School_Identifier", userPreference.getSecond_School_Id());
            object2.put("Selected_Residence", userPreference.getSecond_DayBod());
            object2.put("Program_Identifier", userPreference.getSecond_School_Programme_Id());
            object2.put("Student_Choice", "2nd");
            object2.put("Created_By", userPreference.getUserName());
            object2.put("Updated_By", userPreference.getUserName());

            JSONObject object3 = new JSONObject();
            object3.put("Student_Choice_Description", "Third Choice");
            object3.put("School_Identifier", userPreference.getThird_School_Id());
            object3.put("Selected_Residence", userPreference.getThird_DayBod());
            object3.put("Program_Identifier", userPreference.getThird_School_Programme_Id());
            object3.put("Student_Choice", "3rd");
            object3.put("Created_By", userPreference.getUserName());
            object3.put("Updated_By", userPreference.getUserName());

            JSONObject object4 = new JSONObject();
            object4.put("Student_Choice_Description", "Fourth Choice");
            object4.put("School_Identifier", userPreference.getFourth_School_id());
            object4.put("Selected_Residence", userPreference.getFourth_DayBod());
            object4.put("Program_Identifier", userPreference.getFourth_School_Programme_Id());
            object4.put("Student_Choice", "4th");
            object4.put("Created_By", userPreference.getUserName());
            object4.put("Updated_By", userPreference.getUserName());

            //put into Jarray object to be send ...
            jArray.put(object1);
            jArray.put(object2);
            jArray.put(object3);
            jArray.put(object4);

            jObject.put("Student_Choice_Items", jArray);


            HashMap<String, String> hash = new HashMap<>();
            hash.put("url", "https://api.schoolchoice.example/student/school_choices");
            hash.put("body", jObject.toString());

            // The same ParseController is used for POST here and for PUT in update_Records; the
            // body is sent as the "body" entry and the target as "url".
            new ParseController(Choose_Page4.this, ParseController.HttpMethod.POST, hash, true, "Submitting Schools....", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        HashMap<String, String> hashMap1 = new HashMap<>();
                        hashMap1.put("message", jsonObject.getString("message"));

                        // The POST reply is accepted only when "message" equals this exact text;
                        // the update reply is checked against different wording.
                        if(hashMap1.get("message").equals("Student Choice details saved.")){
                            Toast.makeText(Choose_Page4.this, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Choose_Page4.this, StartPage.class);
                            startActivity(intent);
                            finish();
                            // This status is set after finish() has been called. It still runs,
                            // because finish() only schedules the activity to close.
                            userPreference.setFirst_School_Status(1);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void update_Records(){

        try{
            JSONObject jObject = new JSONObject();
            // The update is keyed by the full choice id, and each item below also carries its own
            // choice-school id so the matching row can be found.
            jObject.put("Student_Choice_Identifier", userPreference.getFull_Choice_Id());
            //Student_Choice_Items
            JSONArray jArray = new JSONArray();
            // Because && binds tighter than ||, this reads as (school set and residence non-empty)
            // or programme set, so a first choice with only a programme identifier is still sent.
            // The other three choices require all three fields.
            if(userPreference.getFirst_School_Id() != 0 && !userPreference.getFirst_DayBod().isEmpty() || userPreference.getFirst_School_Programme_Id() != 0){
                JSONObject object1 = new JSONObject();
                object1.put("Student_Choice_Description", "First Choice");
                object1.put("School_Identifier", userPreference.getFirst_School_Id());
                object1.put("Selected_Residence", userPreference.getFirst_DayBod());
                object1.put("Program_Identifier", userPreference.getFirst_School_Programme_Id());
                object1.put("Student_Choice", "1st");
                object1.put("Created_By", userPreference.getUserName());
                object1.put("Updated_By", userPreference.getUserName());
                object1.put("Student_Choice_School_Identifier",userPreference.getChoice_Id1());
                jArray.put(object1);
            }

            // Unlike the first-choice check, all three conditions must hold here, so an entry
            // missing any one of school, residence or programme is left out of the update.
            if(userPreference.getSecond_School_Id() != 0 && !userPreference.getSecond_DayBod().isEmpty() && userPreference.getSecond_School_Programme_Id() != 0){
                JSONObject object2 = new JSONObject();
                object2.put("Student_Choice_Description", "Second Choice");
                object2.put("School_Identifier", userPreference.getSecond_School_Id());
                object2.put("Selected_Residence", userPreference.getSecond_DayBod());
                object2.put("Program_Identifier", userPreference.getSecond_School_Programme_Id());
                object2.put("Student_Choice", "2nd");
                object2.put("Created_By", userPreference.getUserName());
                object2.put("Updated_By", userPreference.getUserName());
                object2.put("Student_Choice_School_Identifier",userPreference.getChoice_Id2());
                jArray.put(object2);
            }

            if(userPreference.getThird_School_Id() != 0 && !userPreference.getThird_DayBod().isEmpty() && userPreference.getThird_School_Programme_Id() != 0) {
                JSONObject object3 = new JSONObject();
                object3.put("Student_Choice_Description", "Third Choice");
                object3.put("School_Identifier", userPreference.getThird_School_Id());
                object3.put("Selected_Residence", userPreference.getThird_DayBod());
                object3.put("Program_Identifier", userPreference.getThird_School_Programme_Id());
                object3.put("Student_Choice", "3rd");
                object3.put("Created_By", userPreference.getUserName());
                object3.put("Updated_By", userPreference.getUserName());
                object3.put("Student_Choice_School_Identifier",userPreference.getChoice_Id3());
                jArray.put(object3);
            }
            if(userPreference.getFourth_School_id() != 0 && !userPreference.getFourth_DayBod().isEmpty() && userPreference.getFourth_School_Programme_Id() != 0) {
                JSONObject object4 = new JSONObject();
                object4.put("Student_Choice_Description", "Fourth Choice");
                object4.put("School_Identifier", userPreference.getFourth_School_id());
                object4.put("Selected_Residence", userPreference.getFourth_DayBod());
                object4.put("Program_Identifier", userPreference.getFourth_School_Programme_Id());
                object4.put("Student_Choice", "4th");
                object4.put("Created_By", userPreference.getUserName());
                object4.put("Updated_By", userPreference.getUserName());
                object4.put("Student_Choice_School_Identifier",userPreference.getChoice_Id4());
                jArray.put(object4);
            }

            jObject.put("Student_Choice_Items", jArray);


            HashMap<String, String> hash = new HashMap<>();
            hash.put("url", "https://api.schoolchoice.example/student/school_choices");
            hash.put("body", jObject.toString());

            new ParseController(Choose_Page4.this, ParseController.HttpMethod.PUT, hash, true, "Submitting Schools....", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        HashMap<String, String> hashMap1 = new HashMap<>();
                        // The update response is read from "status", not "message" as in the
                        // submit call; the key name is reused only for the comparison below.
                        hashMap1.put("message", jsonObject.getString("status"));

                        // Success is recognised only by this exact text. Any other wording, even a
                        // change in letter case, shows no toast, does not reset the choice ids and
                        // keeps the user on this screen.
                        if(hashMap1.get("message").equals("Student Choice Details Updated.")){
                            Toast.makeText(Choose_Page4.this, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                            userPreference.setFirst_School_Status(1);
                            // The per-school choice ids are cleared only after a confirmed update,
                            // so a failed or unrecognised reply keeps them for another attempt.
                            userPreference.setChoice_Id1("");
                            userPreference.setChoice_Id2("");
                            userPreference.setChoice_Id3("");
                            userPreference.setChoice_Id4("");
                            Intent intent = new Intent(Choose_Page4.this, StartPage.class);
                            startActivity(intent);
                            finish();
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * use filters to search
     */
    private void useFilters(){

        // Display region names are mapped to the abbreviations the search endpoint uses. Other
        // regions are passed through unchanged. This overwrites reg, so a second call sees the
        // mapped value and maps nothing.
        if (reg.equals("Greater Accra")) {
            reg = "GR. ACCRA";
        } else if (reg.equals("Brong-Ahafo")) {
            reg = "B.A";
        } else if (reg.equals("Upper East")) {
            reg = "U. EAST";
        } else if (reg.equals("Upper West")) {
            reg = "U. WEST";
        }

        // The gender filter is turned into the school category wording; note that the case differs
        // between "Boys Only" and "Girls only". Like reg, the field is overwritten in place.
        if (genda.equals("Male")) {
            genda = "Boys Only";
        } else if (genda.equals("Female")) {
            genda = "Girls only";
        }

        HashMap<String, String> hashFilter = new HashMap<>();
        // The filter values are joined into the query string as they are, without URL encoding, so
        // spaces or '&' in the search text or a filter value change the request.
        hashFilter.put("url", "https://api.schoolchoice.example/schools?school_name=" + searchOptions.getText().toString() + "&region=" + reg + "&district=" + districts + "&category=" + options + "&day_boarding_offering=" + accommo + "&gender=" + genda + "&education_type=shs");

        new ParseController(Choose_Page4.this, ParseController.HttpMethod.GET, hashFilter, true, "Searching....", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The search response must be a JSON array; an object or an error body ends up
                    // in the catch and shows nothing.
                    JSONArray jsonArray = new JSONArray(response);
                    if(jsonArray.length() > 0){
                        for(int x = 0; x < jsonArray.length(); x++){
                            JSONObject jsonObject = jsonArray.getJSONObject(x);

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("schoolName", jsonObject.getString("School_Name"));
                            hashMap.put("schoolId", jsonObject.getString("School_Identifier"));
                            // Results are appended to arrayListSearch, which is never cleared
                            // here, so repeated searches add to the earlier entries.
                            arrayListSearch.add(hashMap);
                        }
                        if(arrayListSearch.size() > 0){
                            // pasteSchools adds a row for every entry in the list, so rows from
                            // earlier searches are added to the layout again.
                            pasteSchools();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * populate the Schools ...
     */
    private void pasteSchools(){
        for(int b = 0; b < arrayListSearch.size(); b++){
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // The view is inflated with attachToRoot false so that it takes linSearch's layout
            // params but is attached only by the addView below.
            View newView = layoutInflater.inflate(R.layout.layout_search, linSearch, false);

            final TextView search1 = (TextView) newView.findViewById(R.id.txtSearchers);
            search1.setText(arrayListSearch.get(b).get("schoolName"));

            linSearch.addView(newView);

            search1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The spinner is matched by school name ignoring case, not by id. If the name
                    // appears more than once, the last match wins; if there is no match, the
                    // selection stays as it is.
                    for(int c = 0; c < list.size(); c++){
                        if(search1.getText().toString().toUpperCase().equals(list.get(c).toString().toUpperCase())){
                                Choose_Page4.this.spinSchool.setSelection(c);
                        }
                    }
                    // Picking a result always hides the search panel and shows the main form, even
                    // when no spinner entry matched.
                    linSearchMain.setVisibility(View.GONE);
                    linMain.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {

            Intent intent = new Intent(this, StartPage.class);
            startActivity(intent);
            finish();
    }
}
