/*
 * Shows a signed-in student's profile and lets the user edit the parent contact fields and send
 * them back. On creation the activity binds its views and calls getStudent, which fetches the
 * student record by the id in User_Preference, fills the screen and saves several values back into
 * User_Preference. It also keeps the parent's address parts in fields, because the update screen
 * does not show them. The update button requires phone 1 and then calls sendParent, which PUTs the
 * edited contacts and the kept address and, on success, opens StartPage and closes this screen.
 */
package infoview.io.shschoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import infoview.io.shschoice.restapi.ParseController;
import infoview.io.shschoice.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Profile extends AppCompatActivity {

    private TextView name,dob, index,school;
    private EditText email1,email2,email3,phone3,phone1,phone2, dgAddress;
    private Button update;
    private User_Preference userPreference;
    /**
     * Filled only by getStudent's success callback; sendParent sends them unchanged, so they stay
     * null until that fetch has succeeded.
     */
    private String city,country,region,district,address1,address2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__profile);
        userPreference = new User_Preference(this);
        // Keeps the soft keyboard hidden when the screen opens, even though several editable
        // fields are present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        name = (TextView)findViewById(R.id.txtSpName);
        dob = (TextView)findViewById(R.id.txtSpDOb);
        index =(TextView)findViewById(R.id.txtSpIndex);
        school = (TextView)findViewById(R.id.txtSpJhs);
        dgAddress = (EditText)findViewById(R.id.edtSpDigitAdd);
        email1 = (EditText)findViewById(R.id.edtSpEmail1);
        email2 = (EditText)findViewById(R.id.edtSpEmail2);
        email3 = (EditText)findViewById(R.id.edtSpEmail3);
        phone1 = (EditText)findViewById(R.id.edtSpPhone1);
        phone2 = (EditText)findViewById(R.id.edtSpPhone2);
        phone3 = (EditText)findViewById(R.id.edtSpPhone3);
        update = (Button)findViewById(R.id.btnSpUpdate);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Phone 1 is the only required field; every other contact box may be left empty.
                if(phone1.getText().toString().isEmpty())
                {
                    Toast.makeText(Student_Profile.this,"Please enter Phone Number 1",Toast.LENGTH_SHORT).show();
                }
                else {
                     sendParent();
                }

            }
        });

        // Called last because its callback writes into the views bound above.
        getStudent();
    }

    /**
     * Asks for the student by the stored id, reads the first element of the JSON array reply,
     * fills the views and copies selected values into User_Preference.
     */
    private void getStudent()
    {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("url","https://api.example/student/student_profile?student_id="+userPreference.getStudentId());
        new ParseController(Student_Profile.this, ParseController.HttpMethod.GET, hash, true, "Getting Student details....", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    // The reply must be a JSON array; an empty array, or an empty first object,
                    // leaves the screen and preferences untouched.
                    JSONArray jsonArray = new JSONArray(response);
                    if(jsonArray.length() > 0)
                    {
                        JSONObject studObject = jsonArray.getJSONObject(0);
                        if(studObject.length() > 0)
                        {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // getString throws when a key is absent, so one missing field jumps to
                            // the catch and skips every step below it.
                            hashMap.put("fname",studObject.getString("Frist_Name"));
                            hashMap.put("mname",studObject.getString("Middle_Name"));
                            hashMap.put("lname",studObject.getString("Last_Name"));
                            hashMap.put("gender",studObject.getString("Gender"));
                            hashMap.put("dob",studObject.getString("Date_Of_Birth"));
                            hashMap.put("phone1",studObject.getString("Parent_Mobile_Phone_Number_1"));
                            hashMap.put("phone2",studObject.getString("Parent_Mobile_Phone_Number_2"));
                            hashMap.put("phone3",studObject.getString("Parent_Mobile_Phone_Number_3"));
                            hashMap.put("email1",studObject.getString("Parent_Email_Address_1"));
                            hashMap.put("email2",studObject.getString("Parent_Email_Address_2"));
                            hashMap.put("email3",studObject.getString("Parent_Email_Address_3"));
                            hashMap.put("legalId",studObject.getString("Legal_Guardian_Identifier"));
                            hashMap.put("dg_address",studObject.getString("Parent_Digital_Address"));
                            hashMap.put("index",studObject.getString("Index_Number"));
                            hashMap.put("parentCity",studObject.getString("Parent_City"));
                            hashMap.put("parentCountry",studObject.getString("Parent_Country"));
                            hashMap.put("parentRegion",studObject.getString("Parent_State_Provice_Region"));
                            hashMap.put("parentDistrict",studObject.getString("Parent_District"));
                            hashMap.put("schoolDistrict",studObject.getString("School_District"));
                            hashMap.put("schoolRegion",studObject.getString("School_Region"));
                            hashMap.put("address1",studObject.getString("Parent_Address_Line_1"));
                            hashMap.put("address2",studObject.getString("Parent_Address_Line_2"));
                            hashMap.put("closingDate",studObject.getString("Choice_Close_Datetime"));

                            // Reorder the closing date's year-month-day parts into day/month/year
                            String newClose = hashMap.get("closingDate").replace(" ","-");
                            // Example: "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD-hh:mm:ss", splits
                            // into [YYYY, MM, DD, hh:mm:ss], and index 2, 1, 0 give "DD/MM/YYYY".
                            // Fewer than three parts throws and aborts the rest.
                            String[] closeParts =newClose.split("-");
                            String currClose = closeParts[2] + "/" + closeParts[1]+ "/" + closeParts[0];

                            // Kept in fields so sendParent can send the address back without
                            // showing it for editing.
                            city = hashMap.get("parentCity");
                            region = hashMap.get("parentRegion");
                            district = hashMap.get("parentDistrict");
                            country = hashMap.get("parentCountry");
                            address1 = hashMap.get("address1");
                            address2 = hashMap.get("address2");
                            userPreference.setLegal_Guardian_Id(hashMap.get("legalId"));
                            userPreference.setSchool_Region(hashMap.get("schoolRegion"));
                            userPreference.setClosingDate(currClose);


                            // A JSON null comes back from getString as the text "null", so the
                            // middle name is left out of the display name and the stored name in
                            // that case.
                            if(hashMap.get("mname").equals("null"))
                            {
                                name.setText(hashMap.get("fname") + " " + hashMap.get("lname"));
                                userPreference.setStudent_Name(hashMap.get("fname") + " " + hashMap.get("lname"));
                            }
                            else {
                                name.setText(hashMap.get("fname") + " " + hashMap.get("mname")+ " " + hashMap.get("lname"));
                                userPreference.setStudent_Name(hashMap.get("fname") + " " + hashMap.get("mname")+ " " + hashMap.get("lname"));
                            }


                            dob.setText(Utils.getDateForAPP(hashMap.get("dob")));
                            index.setText(hashMap.get("index"));
                            userPreference.setStudent_Index_Number(hashMap.get("index"));
                            userPreference.setGender(hashMap.get("gender"));
                            // The school name comes from User_Preference, not from this reply.
                            school.setText(userPreference.getSchoolName());
                            dgAddress.setText(hashMap.get("dg_address"));

                            // Each contact box is filled only when the reply has a real value, so
                            // "null" is never shown and the box keeps whatever it held.
                            if(!hashMap.get("email1").equals("null")) {
                                email1.setText(hashMap.get("email1"));
                            }
                            if(!hashMap.get("email2").equals("null")) {
                                email2.setText(hashMap.get("email2"));
                            }
                            if(!hashMap.get("email3").equals("null")) {
                                email3.setText(hashMap.get("email3"));
                            }
                            if(!hashMap.get("phone1").equals("null")) {

                                phone1.setText(hashMap.get("phone1"));
                            }
                            if(!hashMap.get("phone2").equals("null")) {
                                phone2.setText(hashMap.get("phone2"));
                            }
                            if(!hashMap.get("phone3").equals("null")) {
                                phone3.setText(hashMap.get("phone3"));
                            }

                            if(!hashMap.get("legalId").equals("null"))
                            {
                            }

                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Fetches the guardian record for the same student id, and fills the same email and phone
     * boxes from the first array element with the same "null" filtering. It passes false and an
     * empty message where getStudent passes true and a label.
     */
    private void getParentInfo()
    {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("url","https://api.example/legal_guardian?student_id="+userPreference.getStudentId());
        new ParseController(Student_Profile.this, ParseController.HttpMethod.GET, hash, false, "", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try
                {
                    JSONArray jArray = new JSONArray(response);
                    if(jArray.length() > 0) {
                        JSONObject guardianObject = jArray.getJSONObject(0);

                        HashMap<String, String> guardian = new HashMap<>();
                        guardian.put("phone1",guardianObject.getString("Mobile_Phone_Number_1"));
                        guardian.put("phone2",guardianObject.getString("Mobile_Phone_Number_2"));
                        guardian.put("phone3",guardianObject.getString("Mobile_Phone_Number_3"));
                        guardian.put("email1",guardianObject.getString("Email_Address_1"));
                        guardian.put("email2",guardianObject.getString("Email_Address_2"));
                        guardian.put("email3",guardianObject.getString("Email_Address_3"));

                        if(!guardian.get("email1").equals("null")) {
                            email1.setText(guardian.get("email1"));
                        }
                        if(!guardian.get("email2").equals("null")) {
                            email2.setText(guardian.get("email2"));
                        }
                        if(!guardian.get("email3").equals("null")) {
                            email3.setText(guardian.get("email3"));
                        }
                        if(!guardian.get("phone1").equals("null")) {

                            phone1.setText(guardian.get("phone1"));
                        }
                        if(!guardian.get("phone2").equals("null")) {
                            phone2.setText(guardian.get("phone2"));
                        }
                        if(!guardian.get("phone3").equals("null")) {
                            phone3.setText(guardian.get("phone3"));
                        }

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * Builds the update body: Type and Updated_By at the top, Person_Details holding the edited
     * emails and phones, and Address holding the digital address plus the address parts kept from
     * getStudent, then PUTs it.
     */
    private void sendParent()
    {
        try
        {
            JSONObject mainObject = new JSONObject();
            mainObject.put("Type", "Student");
            mainObject.put("Updated_By", userPreference.getUserName());

            JSONObject parObject =new JSONObject();
            // Email 1 is left out when blank, while emails 2 and 3 and all three phones are sent
            // even when empty.
            if(!email1.getText().toString().isEmpty()) {
                parObject.put("Email_Address_1", email1.getText().toString());
            }

            parObject.put("Email_Address_2", email2.getText().toString());
            parObject.put("Email_Address_3",email3.getText().toString());
            parObject.put("Mobile_Phone_Number_1",phone1.getText().toString());
            parObject.put("Mobile_Phone_Number_2",phone2.getText().toString());
            parObject.put("Mobile_Phone_Number_3",phone3.getText().toString());

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("Digital_Address", dgAddress.getText().toString());
            // JSONObject.put with a null value removes the key, so if getStudent never succeeded
            // these address keys are absent from the body.
            jsonObject.put("Address_Line_1", address1);
            jsonObject.put("Address_Line_2", address2);
            jsonObject.put("City", city);
            jsonObject.put("Country", country);
            jsonObject.put("State_Provice_Region", region);
            jsonObject.put("District", district);
            mainObject.put("Person_Details",parObject);
            mainObject.put("Address",jsonObject);


            HashMap<String, String> hashMap = new HashMap<>();
            // The update goes to the guardian resource under this student's id, with the JSON text
            // as the request body.
            hashMap.put("url", "https://api.example/student/"+userPreference.getStudentId()+"/legal_guardian");
            hashMap.put("body",mainObject.toString());


            new ParseController(Student_Profile.this, ParseController.HttpMethod.PUT, hashMap,  true, "Updating", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {

                    // finish() removes this screen, so Back from StartPage does not return to the
                    // profile.
                    Intent intent =new Intent(Student_Profile.this, StartPage.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFailed(String msg) {

                }
            });


        }
        catch (Exception e)
        {
            // A failure while building the JSON is only logged, and no request is sent.
            e.printStackTrace();
        }
    }
}
