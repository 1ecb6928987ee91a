package infoview.io.shschoice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class School_Profile_Detail extends AppCompatActivity {
    private TextView schoolName,boysNum,girlsNum,category,location,type,gender,accomo,population,schCode,school_phone,
            email,dg_Address;
    private User_Preference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        schoolName.setText(userPreference.getVar1());
        //if else condition to show "Unavailable" where a stored value is the text "null"
        if((userPreference.getVar2()).equals("null")){
            location.setText("Unavailable");
        }else{
            location.setText(userPreference.getVar2());
        }
        if((userPreference.getVar3()).equals("null")){
            gender.setText("Unavailable");
        }else{
            gender.setText(userPreference.getVar3());
        }
        if((userPreference.getVar4()).equals("null")){
            boysNum.setText("Unavailable");
        }else{
            boysNum.setText(userPreference.getVar4());
        }
        if((userPreference.getVar5()).equals("null")){
            girlsNum.setText("Unavailable");
        }else{
            girlsNum.setText(userPreference.getVar5());
        }
        if((userPreference.getVar6()).equals("null")){
            type.setText("Unavailable");
        }else{
            type.setText(userPreference.getVar6());
        }
        if((userPreference.getVar7()).equals("null")){
            category.setText("Unavailable");
        }else{
            category.setText(userPreference.getVar7());
        }
        if((userPreference.getVar8()).equals("null")){
            accomo.setText("Unavailable");
        }else{
            accomo.setText(userPreference.getVar8());
        }
        if((userPreference.getVar9()).equals("null")){
            population.setText("Unavailable");
        }else{
            population.setText(userPreference.getVar9());
        }
        if((userPreference.getVar10()).equals("null")){
            schCode.setText("Unavailable");
        }else{
            schCode.setText(userPreference.getVar10());
        }
        if((userPreference.getVar11()).equals("null")){
            school_phone.setText("Unavailable");
        }else{
            school_phone.setText(userPreference.getVar11());
        }
        if((userPreference.getVar12()).equals("null")){
            email.setText("Unavailable");
        }else{
            email.setText(userPreference.getVar12());
        }
        if((userPreference.getVar13()).equals("null")){
            dg_Address.setText("Unavailable");
        }else{
            dg_Address.setText(userPreference.getVar13());
        }



    }


}
