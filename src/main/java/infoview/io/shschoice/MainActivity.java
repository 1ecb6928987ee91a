/*
 * Signs a user in with one of two credential pairs and opens the screen for that kind of user. Two
 * radio buttons swap between an email/password panel and an index-number/date-of-birth panel,
 * empty the hidden panel's fields and set checker, which the login handler reads to choose its
 * checks. A click that passes the checks first tests connectivity. It then builds a Basic
 * credential, stores it in User_Preference and requests a token. A reply with a non-empty token
 * saves the user's details and starts SearchByIndex for email login or Student_Profile for index
 * login. onCreate also resets the stored school choices each time the activity is created.
 */
package infoview.io.shschoice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;
import infoview.io.shschoice.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds both login panels, their fields and the mode flag. All network work runs through
 * ParseController callbacks that act on this activity.
 */
public class MainActivity extends AppCompatActivity {
    private Button login, register;
    private EditText indexNumber, username, password;
    private RadioButton showIndexNo, showUserPass;
    private User_Preference userPreference;
    private LinearLayout linearIndex, linearUserPass;
    /**
     * Login mode. It is "default" until a radio button is tapped, then "index/date" or
     * "user/pass". Under "default" no field check applies, and the login handler falls through to
     * its last two branches.
     */
    private String checker = "default";
    public ImageView imgDate;
    private EditText editDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        userPreference = new User_Preference(MainActivity.this);
        imgDate = (ImageView)findViewById(R.id.imgMainDate);
        showIndexNo = (RadioButton)findViewById(R.id.showIndex);
        showUserPass = (RadioButton)findViewById(R.id.showUserPass);
        linearIndex = (LinearLayout)findViewById(R.id.linearIndex);
        linearUserPass = (LinearLayout)findViewById(R.id.linearUserPass);
        login = (Button)findViewById(R.id.btnMainLogin);
        editDate = (EditText)findViewById(R.id.edtDate);

        username = (EditText)findViewById(R.id.edtUsernameMain);
        password = (EditText)findViewById(R.id.edtPasswordMain);
        indexNumber = (EditText)findViewById(R.id.edtIndex);
        register = (Button)findViewById(R.id.register);

        // Resets the stored data for four school choices: each status becomes 9, and the School,
        // Index, Index_Prog, IndexDayBod, DayBod, Programme and Choice_Id strings become empty.
        // The four school ids are set to 0 at the end of onCreate.
        userPreference.setFirst_School_Status(9);
        userPreference.setSecond_School_Status(9);
        userPreference.setThird_School_Status(9);
        userPreference.setFourth_School_Status(9);
        userPreference.setFirst_School("");
        userPreference.setSecond_School("");
        userPreference.setThird_School("");
        userPreference.setFourth_School("");
        userPreference.setFirst_Index("");
        userPreference.setSecond_Index("");
        userPreference.setThird_Index("");
        userPreference.setFourth_Index("");
        userPreference.setFirst_Index_Prog("");
        userPreference.setSecond_Index_Prog("");
        userPreference.setThird_Index_Prog("");
        userPreference.setFourth_Index_Prog("");
        userPreference.setFirst_IndexDayBod("");
        userPreference.setSecond_IndexDayBod("");
        userPreference.setThird_IndexDayBod("");
        userPreference.setFourth_IndexDayBod("");
        userPreference.setFirst_DayBod("");
        userPreference.setSecond_DayBod("");
        userPreference.setThird_DayBod("");
        userPreference.setFourth_DayBod("");
        userPreference.setFirst_Programme("");
        userPreference.setSecond_Programme("");
        userPreference.setThird_Programme("");
        userPreference.setFourth_Programme("");
        userPreference.setChoice_Id1("");
        userPreference.setChoice_Id2("");
        userPreference.setChoice_Id3("");
        userPreference.setChoice_Id4("");


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register opens the Map activity, which loads the URL saved in User_Preference.
                Intent intent = new Intent(MainActivity.this, Map.class);
                startActivity(intent);
            }
        });

        showIndexNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndexNo.setVisibility(View.GONE);
                showUserPass.setVisibility(View.VISIBLE);
                linearIndex.setVisibility(View.VISIBLE);
                linearUserPass.setVisibility(View.GONE);
                // Emptying the email panel means stale email credentials cannot satisfy the login
                // handler's final branch while the index mode is active.
                username.setText("");
                password.setText("");
                checker = "index/date";
            }
        });

        showUserPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndexNo.setVisibility(View.VISIBLE);
                showUserPass.setVisibility(View.GONE);
                linearIndex.setVisibility(View.GONE);
                linearUserPass.setVisibility(View.VISIBLE);
                //uncheck the radio button and clear the index/date fields
                showUserPass.setChecked(false);
                // Empties the index panel so that only the email pair can satisfy the handler's
                // final branches.
                indexNumber.setText("");
                editDate.setText("");
                editDate.setHint("Date of Birth DD/MM/YYYY");
                checker = "user/pass";
            }
        });

        imgDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editDate is handed to the picker as its display field; loginWithIndex later
                // reads the date from it.
                Date_Picker datePicker = new Date_Picker();
                datePicker.setEditTextDisplay(editDate);
                datePicker.show(getSupportFragmentManager(), null);
            }
        });






        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches are tried in order, and the first match wins. Field checks apply only
                // in their own mode. The last two branches choose the login by which pair is
                // filled, checking index/date first. Example: under "default" with an index and a
                // date filled in, the index login runs with no field checks; with every field
                // empty, nothing happens.
                if(checker.equals("user/pass") && username.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.this, R.string.enter_username, Toast.LENGTH_SHORT).show();
                }else if(checker.equals("user/pass") && !username.getText().toString().contains("@")){
                    Toast.makeText(MainActivity.this, R.string.email_format, Toast.LENGTH_SHORT).show();
                }else if(checker.equals("user/pass") && password.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.this, R.string.enter_password, Toast.LENGTH_SHORT).show();
                }else if(checker.equals("index/date") && indexNumber.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.this, R.string.enter_index, Toast.LENGTH_SHORT).show();
                }else if(checker.equals("index/date") && editDate.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.this, R.string.enter_dob, Toast.LENGTH_SHORT).show();
                }else if(!editDate.getText().toString().isEmpty() && !indexNumber.getText().toString().isEmpty()){
                    isNetworkAvailableForIndex();
                }else if(!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty()){
                    isNetworkAvailable();
                }

            }
        });
        // Finishes the reset of stored choices by setting the four school ids to 0.
        userPreference.setFirst_School_Id(0);
        userPreference.setSecond_School_Id(0);
        userPreference.setThird_School_Id(0);
        userPreference.setFourth_School_Id(0);
    }

    private void loginToApp(){
        final String user = username.getText().toString();
        final String pass = password.getText().toString();
        final String base64 = "Basic " + Base64.encodeToString((user + ":" + pass).getBytes(), Base64.NO_WRAP);
        userPreference.setBase64(base64);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("url", "https://api.example/token?detail=1");
        requestMap.put("loginbase64", base64);
        new ParseController(MainActivity.this, ParseController.HttpMethod.GET, requestMap, true, "Logging In......", new ParseController.AsyncTaskCompleteListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    HashMap<String, String> data = new HashMap<>();
                    data.put("token", jsonObject.getString("token"));
                    data.put("userId", jsonObject.getString("User_Identifier"));
                    data.put("role", jsonObject.getString("Role_Name"));
                    data.put("phoneNumber", jsonObject.getString("Mobile_Phone_Number_1"));
                    data.put("fullName", jsonObject.getString("User_Full_Name"));
                    data.put("appVersion", jsonObject.getString("app_versions"));
                    data.put("School_Id_Arr", jsonObject.getString(("School_Identifier")));

                    // School_Identifier carries a JSON array as text; it is parsed again and only
                    // the first school is kept. An empty array throws here and ends in the
                    // wrong_creds toast, as does any missing key above.
                    JSONArray jsonArray = new JSONArray(data.get("School_Id_Arr"));
                    JSONObject jsonObjectSch = jsonArray.getJSONObject(0);

                    HashMap<String, String> sch = new HashMap<>();
                    sch.put("schoolName", jsonObjectSch.getString("School_Name"));
                    sch.put("schoolEmail", jsonObjectSch.getString("School_Email"));
                    sch.put("schoolId", jsonObjectSch.getString("School_Identifier"));

                    // An empty token is treated as rejected credentials. With a token, the name,
                    // school, a fixed role and the numeric user id are saved before SearchByIndex
                    // starts. A non-numeric User_Identifier throws in parseInt after the first
                    // three are saved and shows wrong_creds.
                    if(!data.get("token").isEmpty()){
                        userPreference.setUserName(data.get("fullName"));
                        userPreference.setSchoolName(sch.get("schoolName"));
                        userPreference.setRole("GES User");
                        userPreference.setUserId(Integer.parseInt(data.get("userId")));
                        Intent intent = new Intent(MainActivity.this, SearchByIndex.class);
                        startActivity(intent);

                    }else{
                        Toast.makeText(MainActivity.this, R.string.wrong_creds, Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, R.string.wrong_creds, Toast.LENGTH_SHORT).show();
                }
            }

            // The failure callback shows a network-error toast, separate from the wrong-credential
            // toast used for replies that cannot be read.
            @Override
            public void onFailed(String msg) {
                Log.d("Workin", "No");
                Toast.makeText(MainActivity.this, "Sorry, Network error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Moves on to loginToApp only when an active network exists and reports itself both available
     * and connected. A null active network stops the check before isAvailable is called. Returns
     * true on every path, so the outcome shows only as the login or the no_internet toast.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            loginToApp();

        } else {
            Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Applies the same connectivity check as isNetworkAvailable, but leads to loginWithIndex.
     */
    public boolean isNetworkAvailableForIndex() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            loginWithIndex();

        } else {
            Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
        return true;
    }


    /**
     * The credential pair is the index number and the date of birth after Utils.getFormatDateAPI.
     * The date sent is therefore the converted form, not the text shown in editDate.
     */
    private void loginWithIndex(){
        final String index = indexNumber.getText().toString();
        final String dob = editDate.getText().toString();
        final String apiDob = Utils.getFormatDateAPI(dob);
        final String base64 = "Basic " + Base64.encodeToString((index + ":" + apiDob).getBytes(), Base64.NO_WRAP);
        userPreference.setBase64(base64);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("url", "https://api.example/token?detail=1");
        requestMap.put("loginbase64", base64);
        new ParseController(MainActivity.this, ParseController.HttpMethod.GET, requestMap, true, "Logging In......", new ParseController.AsyncTaskCompleteListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    HashMap<String, String> data = new HashMap<>();
                    data.put("token", jsonObject.getString("token"));
                    data.put("userId", jsonObject.getString("User_Identifier"));
                    data.put("role", jsonObject.getString("Role_Name"));
                    data.put("phoneNumber", jsonObject.getString("Mobile_Phone_Number_1"));
                    data.put("fullName", jsonObject.getString("User_Full_Name"));
                    data.put("appVersion", jsonObject.getString("app_versions"));
                    data.put("School_Id_Arr", jsonObject.getString(("School_Identifier")));
                    // Index login also requires Student_Identifier. Without it, getString throws
                    // and the wrong-index toast shows even when a token came back.
                    data.put("studId", jsonObject.getString("Student_Identifier"));

                    JSONArray jsonArray = new JSONArray(data.get("School_Id_Arr"));
                    JSONObject jsonObjectSch = jsonArray.getJSONObject(0);

                    HashMap<String, String> sch = new HashMap<>();
                    sch.put("schoolName", jsonObjectSch.getString("School_Name"));
                    sch.put("schoolEmail", jsonObjectSch.getString("School_Email"));
                    sch.put("schoolId", jsonObjectSch.getString("School_Identifier"));

                    if(!data.get("token").isEmpty()){
                        userPreference.setUserName(data.get("fullName"));
                        userPreference.setSchoolName(sch.get("schoolName"));
                        // Both ids must parse as integers. A failure here leaves the name and
                        // school already saved and shows the wrong-index toast. The role is set to
                        // "Student" before Student_Profile starts.
                        userPreference.setStudentId(Integer.parseInt(data.get("studId")));
                        userPreference.setUserId(Integer.parseInt(data.get("userId")));
                        userPreference.setRole("Student");
                        Log.d("Workin", "Yes");
                        Intent i = new Intent(MainActivity.this, Student_Profile.class);
                        startActivity(i);

                    }else{
                        Toast.makeText(MainActivity.this, "Sorry, you entered a wrong Index number or date of birth", Toast.LENGTH_SHORT).show();

                    }
                }catch(Exception e){
                    Toast.makeText(MainActivity.this, "Sorry, you entered a wrong Index number or date of birth", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(MainActivity.this, "Sorry, Network error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
