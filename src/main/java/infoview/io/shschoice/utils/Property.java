/*
 * Logs a user in: setLogin builds an HTTP Basic credential from email and password, saves it and
 * the password in User_Preference, and hands ParseController a GET request map plus a completion
 * listener. The listener's onSuccess parses the JSON reply and saves the first school's id. When
 * the token is non-empty, it also saves the token, user id and full name. Every parse or number
 * error lands in one catch that shows a wrong-credentials toast, while onFailed shows a
 * network-error toast. The userPreference field set in setLogin is the one the listener writes to
 * later.
 */
package infoview.io.shschoice.utils;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import infoview.io.shschoice.User_Preference;
import infoview.io.shschoice.restapi.ParseController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Property {

    private User_Preference userPreference;

    public void setLogin(String email, String password, Activity activity){
        final String base64 = "Basic " + Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP);
        Log.d("ok", "kill");
        userPreference = new User_Preference(activity);
        userPreference.setBase64(base64);
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("url", "https://api.school-portal.example/token?detail=1");
        hashMap.put("loginbase64", base64);
        userPreference.setUserPassword(password);

        // The map carries the target under "url" and the credential under "loginbase64"; the
        // outcome comes back only through the listener below.
        new ParseController(
                activity,
                ParseController.HttpMethod.GET,
                hashMap,
                true,
                "Logging In",
                new ParseController.AsyncTaskCompleteListener() {

                    @Override
                    public void onSuccess(String response) {

                        try {
                            // If any of the five keys read below is missing, getString throws and
                            // control jumps to the catch, so nothing from this reply is saved.
                            final JSONObject reader = new JSONObject(response);
                            final HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("userToken", reader.getString("token"));
                            hashMap.put("userUser_Identifier", reader.getString("User_Identifier"));
                            hashMap.put("userPhone1", reader.getString("Mobile_Phone_Number_1"));
                            hashMap.put("User_Full_Name", reader.getString("User_Full_Name"));
                            hashMap.put("schoolId",reader.getString("School_Identifier"));

                            // School_Identifier holds a JSON array of schools; the first one is used
                            JSONArray array = new JSONArray(hashMap.get("schoolId"));
                            // Only index 0 is read; an empty array skips setSchoolId and keeps
                            // whatever school id was stored before.
                            if(array.length() > 0) {
                                JSONObject object = array.getJSONObject(0);

                                userPreference.setSchoolId(Integer.parseInt(object.getString("School_Identifier")));

                            }
                            String token = hashMap.get("userToken");
                            // A non-numeric identifier throws NumberFormatException here and also
                            // ends in the wrong-credentials toast.
                            Integer userId = Integer.parseInt(hashMap.get("userUser_Identifier"));
                            String userName = hashMap.get("User_Full_Name");

                            // With an empty token no user data is stored and no toast appears,
                            // though the school id may already have been saved above.
                            if (!token.isEmpty()){
                                Log.d("ok", "kill2");
                                userPreference.setToken(token);
                                userPreference.setUserId(userId);
                                userPreference.setUserName(userName);

                                userPreference.setUserPassword(password);
                                Toast.makeText(activity, "Successfully logged In", Toast.LENGTH_LONG).show();
                            }


                        } catch (Exception e) {
                            // Malformed JSON and number errors reach this catch too, not only
                            // rejected credentials.
                            e.printStackTrace();
                            Toast.makeText(activity, "Sorry, your Username or password is wrong. Please try again ", Toast.LENGTH_LONG).show();


                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        // The msg argument is ignored, so every failure shows the same text.
                        Toast.makeText(activity, "Sorry, Network error", Toast.LENGTH_LONG).show();

                    }
                }
        );

    }
}
