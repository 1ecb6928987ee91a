/*
 * Lets the user whose id is saved in User_Preference change their password through three requests
 * chained by ParseController callbacks. onCreate fetches the profile and keeps its name and
 * password in fields. The submit handler checks the inputs against those fields and, if they pass,
 * sends a PUT with the new password. When the reply carries the expected success message,
 * loginToApp rebuilds the Basic credential from the stored name and the new password and requests
 * a fresh token. The username and password fields are shared by all these steps and stay null
 * until the first response arrives.
 */
package infoview.io.shschoice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Change_Password extends AppCompatActivity {
    private User_Preference userPreference;
    private EditText current, newPass, confirm;
    private Button submit;
    /**
     * Filled asynchronously by getCurrentUser. password is replaced by the new value after a
     * successful update, so that loginToApp encodes the credential that is now current.
     */
    private String password, username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change__password);

        userPreference = new User_Preference(this);
        current = (EditText)findViewById(R.id.edtCurrentPass);
        newPass = (EditText)findViewById(R.id.edtNewPass);
        confirm = (EditText)findViewById(R.id.edtRepeatPass);
        submit = (Button)findViewById(R.id.btnSubmitPass);

        // Starts before any click can be checked. Until its response arrives, password is null, so
        // every entry fails the match check below because equals(null) is false.
        getCurrentUser();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so each click shows at most
                // one toast. The length test rejects 7 characters or fewer: a 7-character entry
                // stops here, while an 8-character one goes on to the match check.
                if(current.getText().toString().length() < 8){
                    Toast.makeText(Change_Password.this, "Password should be more than 7 characters", Toast.LENGTH_SHORT).show();
                }else if(!current.getText().toString().equals(password)){
                    Toast.makeText(Change_Password.this, "Password entered does not match current password", Toast.LENGTH_SHORT).show();
                }else if(newPass.getText().toString().length() < 8){
                    Toast.makeText(Change_Password.this, "New passord should be more than 7 characters", Toast.LENGTH_SHORT).show();
                }else if(!newPass.getText().toString().equals(confirm.getText().toString())){
                    Toast.makeText(Change_Password.this, "New Passord does not match repeated password", Toast.LENGTH_SHORT).show();
                }else{
                    // Reached only when the current entry equals the fetched password and the new
                    // password has at least 8 characters and equals its repeat.
                    sendNewPass();
                }
            }
        });
    }

    /**
     * Puts the saved user id in the query string and expects a single JSON object in reply.
     */
    private void getCurrentUser(){
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("url", "https://api.example/user/profile?user_id=" + userPreference.getUserId());
        new ParseController(Change_Password.this, ParseController.HttpMethod.GET, requestMap, true, "Loading.....", new ParseController.AsyncTaskCompleteListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty object leaves both fields unchanged. A missing User_Name or Pssword
                    // key makes getString throw; the exception is caught and only printed, so the
                    // fields also stay as they were.
                    if(jsonObject.length() > 0){
                        HashMap<String, String> data = new HashMap<>();
                        data.put("username", jsonObject.getString("User_Name"));
                        data.put("password", jsonObject.getString("Pssword"));

                        password = data.get("password");
                        username = data.get("username");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Sends the user id, the stored name and the new password as a JSON body in a PUT to the
     * profile endpoint. The reply decides whether local state changes.
     */
    private void sendNewPass(){
        try{
            JSONObject requestObj = new JSONObject();
            requestObj.put("User_Identifier", userPreference.getUserId());
            requestObj.put("User_Name", username);
            requestObj.put("Password", newPass.getText().toString());

            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("url", "https://api.example/user/profile");

            requestMap.put("body", requestObj.toString());
            new ParseController(Change_Password.this, ParseController.HttpMethod.PUT, requestMap, true, "Updating Password.....", new ParseController.AsyncTaskCompleteListener() {

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.length() > 0){
                            HashMap<String, String> data = new HashMap<>();
                            data.put("message", jsonObject.getString("Message"));

                            // Success is recognised only by this exact message text. Any other
                            // message shows the failure toast, a reply without Message reaches the
                            // catch and shows the same toast, and an empty object shows nothing.
                            if(data.get("message").equals("User profile has been updated.")){
                                Toast.makeText(Change_Password.this, "Password hass been successfully Updated", Toast.LENGTH_SHORT).show();
                                // Must run before the fields are cleared below, because once
                                // newPass is emptied this read would give an empty string and
                                // loginToApp would encode that.
                                password = newPass.getText().toString();
                                loginToApp();
                                current.setText("");
                                newPass.setText("");
                                confirm.setText("");
                            }else{
                                Toast.makeText(Change_Password.this, "Sorry, Password update failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch(Exception e){
                        Toast.makeText(Change_Password.this, "Sorry, Password update failed", Toast.LENGTH_SHORT).show();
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
     * Encodes username:password as "Basic " followed by Base64 without line breaks. It stores the
     * result in User_Preference before the request and sends it as loginbase64. Only a reply with
     * a non-empty token refreshes the saved name, school, role and user id.
     */
    private void loginToApp(){
        final String base64 = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
        userPreference.setBase64(base64);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("url", "https://api.example/token?detail=1");
        requestMap.put("loginbase64", base64);
        new ParseController(Change_Password.this, ParseController.HttpMethod.GET, requestMap, true, "Syncing......", new ParseController.AsyncTaskCompleteListener() {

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

                    // School_Identifier holds a JSON array whose text is parsed again, and only
                    // element 0 is used. An empty array throws here, and the empty catch drops the
                    // reply without changing any preference.
                    JSONArray jsonArray = new JSONArray(data.get("School_Id_Arr"));
                    JSONObject jsonObjectSch = jsonArray.getJSONObject(0);

                    HashMap<String, String> sch = new HashMap<>();
                    sch.put("schoolName", jsonObjectSch.getString("School_Name"));
                    sch.put("schoolEmail", jsonObjectSch.getString("School_Email"));
                    sch.put("schoolId", jsonObjectSch.getString("School_Identifier"));

                    if(!data.get("token").isEmpty()){
                        userPreference.setUserName(data.get("fullName"));
                        userPreference.setSchoolName(sch.get("schoolName"));
                        userPreference.setRole("GES User");
                        // If User_Identifier is not numeric, parseInt throws after the name,
                        // school and role have already been saved, and the exception is swallowed.
                        userPreference.setUserId(Integer.parseInt(data.get("userId")));

                    }
                }catch(Exception e){}
            }

            @Override
            public void onFailed(String msg) {
                Log.d("Workin", "No");
            }
        });
    }
}
