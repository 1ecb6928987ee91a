/*
 * Shows the stored profile of one school on a read-only screen. All values come from
 * User_Preference and are written into the TextViews once, in onCreate; nothing here updates them
 * later. Every field except the school name shows "Unavailable" when the stored value is the
 * four-letter text "null". Each getter must return a non-null String, because equals is called
 * directly on its result.
 */
package infoview.io.shschoice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class School_Profile_Detail extends AppCompatActivity {
    /**
     * One TextView per profile field. They are looked up after setContentView and used only within
     * onCreate.
     */
    private TextView schoolName,boysNum,girlsNum,category,location,type,gender,accomo,population,schCode,school_phone,
            email,dg_Address;
    /**
     * Source of every displayed value. It is created with this activity as its context before any
     * getter is called.
     */
    private User_Preference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because findViewById searches this content view and
        // would return null before it is set.
        setContentView(R.layout.activity_school__profile__detail);
        //User_Preference Class is instantiated here
        userPreference = new User_Preference(this);

        //identifying of Text Views in school profile page
        schoolName = (TextView) findViewById(R.id.txtProfSchoolName);
        boysNum = (TextView) findViewById(R.id.txtProfBoysNumber);
        girlsNum = (TextView) findViewById(R.id.txtProfGirlsNumber);
        category = (TextView) findViewById(R.id.txtProfCategory);
        location = (TextView) findViewById(R.id.txtProfDistrict);
        type = (TextView) findViewById(R.id.txtProfSchoolType);
        gender = (TextView) findViewById(R.id.txtProfGender);
        accomo = (TextView) findViewById(R.id.txtProfAccomodation);
        population = (TextView) findViewById(R.id.txtProfPopulation);
        schCode =  (TextView) findViewById(R.id.txtProfSchCode);
        school_phone =  (TextView) findViewById(R.id.txtProfSchPhone);
        email = (TextView) findViewById(R.id.txtProfEmail);
        dg_Address = (TextView) findViewById(R.id.txtProfDigitalAddress);
        //setting of values to the school details on the profile page
        schoolName.setText(userPreference.getProfile_School_Name());
        //if else condition to show "Unavailable" where a stored value is the text "null"
        if(userPreference.getProfile_District().equals("null")){
            // Only the exact text "null" is replaced. An empty string or "NULL" is shown as it is,
            // so an empty value leaves a blank field.
            location.setText("Unavailable");
        }else{
            location.setText(userPreference.getProfile_District());
        }
        if(userPreference.getProfile_Gender().equals("null")){
            gender.setText("Unavailable");
        }else{
            gender.setText(userPreference.getProfile_Gender());
        }
        // Capacities and population are shown as stored text and never parsed as numbers, so any
        // text passes straight through to the screen.
        if(userPreference.getProfile_Male_Capacity().equals("null")){
            boysNum.setText("Unavailable");
        }else{
            boysNum.setText(userPreference.getProfile_Male_Capacity());
        }
        if(userPreference.getProfile_Female_Capacity().equals("null")){
            girlsNum.setText("Unavailable");
        }else{
            girlsNum.setText(userPreference.getProfile_Female_Capacity());
        }
        if(userPreference.getProfile_School_Type().equals("null")){
            type.setText("Unavailable");
        }else{
            type.setText(userPreference.getProfile_School_Type());
        }
        if(userPreference.getProfile_Category().equals("null")){
            category.setText("Unavailable");
        }else{
            category.setText(userPreference.getProfile_Category());
        }
        if(userPreference.getProfile_DayBod().equals("null")){
            accomo.setText("Unavailable");
        }else{
            accomo.setText(userPreference.getProfile_DayBod());
        }
        if(userPreference.getProfile_Population().equals("null")){
            population.setText("Unavailable");
        }else{
            population.setText(userPreference.getProfile_Population());
        }
        if(userPreference.getProfile_School_Code().equals("null")){
            schCode.setText("Unavailable");
        }else{
            schCode.setText(userPreference.getProfile_School_Code());
        }
        if(userPreference.getProfile_Phone().equals("null")){
            school_phone.setText("Unavailable");
        }else{
            school_phone.setText(userPreference.getProfile_Phone());
        }
        if(userPreference.getProfile_Email().equals("null")){
            email.setText("Unavailable");
        }else{
            email.setText(userPreference.getProfile_Email());
        }
        // The digital address follows the same rule as the others. For example, a stored "null"
        // displays "Unavailable", while any other text is shown unchanged.
        if(userPreference.getProfile_Digital_Address().equals("null")){
            dg_Address.setText("Unavailable");
        }else{
            dg_Address.setText(userPreference.getProfile_Digital_Address());
        }



    }


}
