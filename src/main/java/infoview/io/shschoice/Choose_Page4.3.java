package infoview.io.shschoice;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Screen for picking a school and programme. Its selections are stored in the Fourth_* user
 * preferences, and the school profile is cached in Var1 to Var13.
 */
public class Choose_Page4 extends AppCompatActivity{

    private Spinner spinSchool,spinProg;
    private TextView location,type,category;
    private LinearLayout linAnalytics,linSchoolProf,linSearch,linSearchMain,linLoc,linMain;
    private User_Preference userPreference;
    private List<String> list = new ArrayList<>();
    private List<Integer> list7 = new ArrayList<>();
    private EditText searchOptions;
    private int school_index;
    private ImageView imageSearch;
    private String accommo,options,reg,genda,districts;
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> arrayListSearch = new ArrayList<>();
    private Spinner spinOption,spinGender,spinDayBodSearch,spinDayBod,spinRegion,spinDistrict;
    private Button filterButton;

    private void getSearch() {
        searchOptions = (EditText) findViewById(R.id.edtSearch);
        linSearch = (LinearLayout) findViewById(R.id.linSearch);
        List<String> listReg = new ArrayList<String>();
        // Index 0 of each filter list is the prompt string. The click handler compares against it
        // to detect "no filter".
        listReg.add(0, getString(R.string.searchRegion));
        listReg.add(1, "Ashanti");
        listReg.add(2, "Brong-Ahafo");
        listReg.add(3, "Central");
        listReg.add(4, "Eastern");
        listReg.add(5, "Greater Accra");
        listReg.add(6, "Northern");
        listReg.add(7, "Upper East");
        listReg.add(8, "Upper West");
        listReg.add(9, "Volta");
        ArrayAdapter<String> arrayAdapterReg = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, listReg);
        arrayAdapterReg.setDropDownViewResource(R.layout.drop_down_layout);
        spinRegion.setAdapter(arrayAdapterReg);

        List<String> listGen = new ArrayList<String>();
        listGen.add(0, getString(R.string.searchGender));
        listGen.add(1, "Female");
        listGen.add(2, "Male");
        listGen.add(3, "Mixed");
        ArrayAdapter<String> arrayAdapterGen = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, listGen);
        arrayAdapterGen.setDropDownViewResource(R.layout.drop_down_layout);
        spinGender.setAdapter(arrayAdapterGen);

        List<String> listDBod = new ArrayList<String>();
        listDBod.add(0, getString(R.string.searchAccommo));
        listDBod.add(1, "Day/Boarding");
        listDBod.add(2, "Day");
        listDBod.add(3, "Boarding");
        ArrayAdapter<String> arrayAdapterDBod = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, listDBod);
        arrayAdapterDBod.setDropDownViewResource(R.layout.drop_down_layout);
        spinDayBodSearch.setAdapter(arrayAdapterDBod);

        List<String> listOptions = new ArrayList<String>();
        listOptions.add(0, getString(R.string.searchOption));
        // The option values are kept as text and passed to the filter as entered here.
        listOptions.add(1, "1");
        listOptions.add(2, "2");
        listOptions.add(3, "3");
        listOptions.add(4, "4");
        ArrayAdapter<String> arrayAdapterOpt = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, listOptions);
        arrayAdapterOpt.setDropDownViewResource(R.layout.drop_down_layout);
        spinOption.setAdapter(arrayAdapterOpt);
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // getCurrentFocus can return null when nothing has focus. The exception is
                    // caught so the search still runs.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Choose_Page4.this.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception ex)
                {
                    Log.d("Keyboard","No");
                }
                accommo = spinDayBodSearch.getSelectedItem().toString();
                reg = spinRegion.getSelectedItem().toString();
                options = spinOption.getSelectedItem().toString();
                genda = spinGender.getSelectedItem().toString();
                districts = spinDistrict.getSelectedItem().toString();
                // When a spinner still shows its prompt text, that filter becomes empty, which
                // means it is not applied.
                if (accommo.equals(getString(R.string.searchAccommo)))
                    accommo = "";
                if (reg.equals(getString(R.string.searchRegion)))
                    reg = "";
                if (options.equals(getString(R.string.searchOption)))
                    options = "";
                if (genda.equals(getString(R.string.searchGender)))
                    genda = "";
                if (districts.equals(getString(R.string.districts)))
                    districts = "";
                // The button text selects the mode. "Filter Search" means search by name, and any
                // other text applies the spinner filters through useFilters.
                if (filterButton.getText().toString().equals("Filter Search")) {
                    try {
                        linSearch.removeAllViews();
                        List<String> searchers = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // The match is a case-insensitive substring test. The "select school"
                            // prompt entry is never offered as a result. An empty search box
                            // matches every school.
                            if (list.get(i).toUpperCase().contains(searchOptions.getText().toString().toUpperCase()) && !list.get(i).contains(getString(R.string.select_school))) {
                                searchers.add(list.get(i));
                            }
                        }
                        // One clickable row is inflated for each match. Earlier rows were removed
                        // above, so results do not pile up across searches.
                        for (int k = 0; k < searchers.size(); k++) {
                            LayoutInflater inflater6 = LayoutInflater.from(Choose_Page4.this);
                            final View yourCustomView = inflater6.inflate(R.layout.layout_search, linSearch, false);
                            final TextView search1 = (TextView) yourCustomView.findViewById(R.id.txtSearchers);
                            search1.setText(searchers.get(k).toString());
                            linSearch.addView(yourCustomView);
                            search1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("List", list.toString());
                                    // Position s in list is used directly as the school spinner
                                    // position. This requires list to be in the same order as the
                                    // spinner's items. If names repeat, the last match is
                                    // selected.
                                    for (int s = 0; s < list.size(); s++) {
                                        if (search1.getText().toString().toUpperCase().equals(list.get(s).toString().toUpperCase())) {
                                            spinSchool.setSelection(s);
                                        }
                                    }
                                    // Choosing a result leaves the search panel and returns to the
                                    // main layout.
                                    linSearchMain.setVisibility(View.GONE);
                                    linMain.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }catch(Exception w)
                    {
                        w.printStackTrace();
                    }
                } else
                {
                    // Previous filter results are cleared before useFilters fills them again.
                    arrayListSearch.clear();
                    linSearch.removeAllViews();
                    useFilters();
                }
            }
        });
    }
    private void getProgrames() {
        // The list is cleared first so programmes from a previously chosen school do not pile up.
        arrayList.clear();
        HashMap<String,String> hashMap = new HashMap<>();

        // list7 holds school ids at the same positions as the school entries, and school_index
        // selects the current one.
        hashMap.put("url","http://api.example/school/programme?school_id=" + list7.get(school_index));
        new ParseController(this, ParseController.HttpMethod.GET, hashMap, true, getString(R.string.getting_courses), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String str)
            {

                try {
                    JSONArray profArr = new JSONArray(str);
                    if(profArr.length() > 0)
                    {
                        for(int i = 0; i < profArr.length(); i++)
                        {
                            JSONObject jProf = profArr.getJSONObject(i);
                            HashMap<String,String> hash = new HashMap<>();
                            hash.put("programmeName",jProf.getString("Program_Name"));
                            hash.put("prodId",jProf.getString("Program_Identifier"));
                            hash.put("progDesc",jProf.getString("Program_Description"));
                            arrayList.add(hash);
                        }

                    }
                    // setProgrammes runs only when at least one programme arrived. On any parse
                    // error the programme spinner is hidden.
                    if(arrayList.size() > 0)
                        setProgrammes();
                }catch(Exception z)
                {
                    spinProg.setVisibility(View.GONE);
                    Toast.makeText(Choose_Page4.this, R.string.no_programmes,Toast.LENGTH_SHORT).show();
                    z.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {


            }
        });

    }
    private void setProgrammes() {
        List<String> progList = new ArrayList<String>();
        for (HashMap<String, String> map : arrayList) {

            String tName = (String) map.get("programmeName");
            progList.add(tName);

        }
        progList.add(0, getString(R.string.selectProgramme));
        // Programme rows are read by index from arrayList. Any change to its order must also be
        // made to progList.
        for(int i = 0; i > arrayList.size();i++)
        {
            HashMap<String,String> selecthash = arrayList.get(i);
            arrayList.add(0,selecthash);
        }
        // An empty stored index becomes "0" so the Integer.parseInt calls below do not throw
        // NumberFormatException.
        if(userPreference.getFourth_Index_Prog().equals(""))
        {
            userPreference.setFourth_Index_Prog("0");
        }

        // the stored index is restored after the spinner has been set up
        String pIndex = userPreference.getFourth_Index_Prog();
        // arrayList has one fewer entry than progList because progList also holds the prompt. A
        // stored index past the end falls back to the prompt at 0.
        if(Integer.parseInt(userPreference.getFourth_Index_Prog()) >= arrayList.size())
        {
            userPreference.setFourth_Index_Prog("0");
        }
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, progList);
        arrayAdapter2.setDropDownViewResource(R.layout.drop_down_layout);
        spinProg.setAdapter(arrayAdapter2);
        // Matching the saved programme name takes priority over the stored index. If two
        // programmes share a name, the later position wins.
        for(int d = 0; d < progList.size(); d++)
        {
            if(progList.get(d).equals(userPreference.getFourth_Programe()))
            {
                userPreference.setFourth_Index_Prog(String.valueOf(d));
            }
        }

        // The stored index is not empty at this point, because it was set to "0" above when empty.
        if(!userPreference.getFourth_Index_Prog().isEmpty())
        spinProg.setSelection(Integer.parseInt(userPreference.getFourth_Index_Prog()));
        spinProg.setVisibility(View.VISIBLE);
        // The index found by name below is used only to position the spinner. The stored
        // preference is then put back to its value from before this method ran.
        userPreference.setFourth_Index_Prog(pIndex);
        spinProg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                {
                    // Position 0 of the spinner is the "select programme" prompt, so position p
                    // maps to arrayList entry p - 1. This holds only while progList is built from
                    // arrayList in the same order, with just the prompt inserted in front.
                    HashMap<String,String> jHash = arrayList.get(position - 1);
                    userPreference.setFourth_School_Programme_Id(Integer.parseInt(jHash.get("prodId")));


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    private void getSchoolProfile() {
        HashMap<String,String> hashSch = new HashMap<>();

        // The school profile is requested with the same id lookup as the programmes.
        hashSch.put("url","http://api.example/schools?school_id=" + list7.get(school_index) + "&education_type=shs");
        new ParseController(this, ParseController.HttpMethod.GET, hashSch, true, getString(R.string.getting_school_profile), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String str)
            {

                try {
                    JSONArray profArr = new JSONArray(str);
                    if(profArr.length() > 0)
                    {
                        // Only the first school in the response is used, and any further entries
                        // are ignored.
                        JSONObject jProf = profArr.getJSONObject(0);
                        HashMap<String,String> hash = new HashMap<>();
                        hash.put("schoolId",jProf.getString("School_Identifier"));
                        hash.put("schoolName",jProf.getString("School_Name"));
                        hash.put("location",jProf.getString("Location"));
                        hash.put("schoolType",jProf.getString("School_Type"));
                        hash.put("category",jProf.getString("Category"));
                        hash.put("maleCap",jProf.getString("Male_Boarding_Capacity"));
                        hash.put("femaleCap",jProf.getString("Female_Boarding_Capacity"));
                        hash.put("dayBod",jProf.getString("Day_Boarding_Offering"));
                        hash.put("district",jProf.getString("District"));
                        hash.put("gender",jProf.getString("Gender"));
                        hash.put("studPop",jProf.getString("Student_Population"));
                        hash.put("schCode",jProf.getString("School_Code"));
                        hash.put("schPhone",jProf.getString("School_Phone_Number"));
                        hash.put("schEmail",jProf.getString("School_Email"));
                        hash.put("digitAddress",jProf.getString("Digital_Address"));
                        // The stored index is kept here and written back after the spinner is set
                        // up, so the temporary values set below are not kept.
                        String dnIndex = userPreference.getFourth_IndexDayBod();
                        if(userPreference.getFourth_IndexDayBod().isEmpty())
                            userPreference.setFourth_IndexDayBod("0");
                        location.setText(hash.get("district"));
                        type.setText(hash.get("schoolType"));
                        // Var7 below holds this same prefixed text, so the two must change
                        // together.
                        category.setText(getString(R.string.option) + (String)hash.get("category"));
                        userPreference.setVar1(hash.get("schoolName"));
                        // org.json returns the text "null" for a JSON null, so that text is stored
                        // as an empty district.
                        if(!hash.get("district").equals("null"))
                            userPreference.setVar2(hash.get("district"));
                        else
                            userPreference.setVar2("");
                        userPreference.setVar3(hash.get("gender"));
                        userPreference.setVar4(hash.get("maleCap"));
                        userPreference.setVar5(hash.get("femaleCap"));
                        userPreference.setVar6(hash.get("schoolType"));
                        userPreference.setVar7(getString(R.string.option) + (String)hash.get("category"));
                        userPreference.setVar8(hash.get("dayBod"));
                        userPreference.setVar9(hash.get("studPop"));
                        userPreference.setVar10(hash.get("schCode"));
                        userPreference.setVar11(hash.get("schPhone"));
                        userPreference.setVar12(hash.get("schEmail"));
                        userPreference.setVar13(hash.get("digitAddress"));
                        // This compares the exact text from the server, so any other spelling
                        // falls through to the final else branch.
                        if(hash.get("dayBod").equals("Day/Boarding")) {
                            if(userPreference.getFourth_DayBod().equals("Day"))
                            {
                                userPreference.setFourth_IndexDayBod("1");
                            }
                            else if(userPreference.getFourth_DayBod().equals("Boarding"))
                            {
                                userPreference.setFourth_IndexDayBod("2");
                            }
                            // The Day/Boarding list has three entries (prompt, Day, Boarding). Any
                            // index of 3 or more is reset to the prompt so setSelection stays in
                            // range.
                            if(Integer.parseInt(userPreference.getFourth_IndexDayBod()) >= 3)
                            {
                                userPreference.setFourth_IndexDayBod("0");
                            }
                            List<String> selectDayBod = new ArrayList<String>();
                            selectDayBod.add(0, getString(R.string.select_day_bod));
                            selectDayBod.add(1, "Day");
                            selectDayBod.add(2, "Boarding");
                            ArrayAdapter<String> arrayAdapternDayBod = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, selectDayBod);
                            arrayAdapternDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapternDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFourth_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);
                        }
                        else if(hash.get("dayBod").equals("Day")) {
                            if(userPreference.getFourth_DayBod().equals("Day"))
                            {
                                userPreference.setFourth_IndexDayBod("1");
                            }
                            // A Day-only school offers two entries (prompt, Day), so indexes of 2
                            // or more fall back to 0.
                            if(Integer.parseInt(userPreference.getFourth_IndexDayBod()) >= 2)
                            {
                                userPreference.setFourth_IndexDayBod("0");
                            }
                            List<String> selDayBod = new ArrayList<String>();
                            selDayBod.add(0, getString(R.string.select_day_bod));
                            selDayBod.add(1, "Day");

                            ArrayAdapter<String> arrayAdapternDayBod = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, selDayBod);
                            arrayAdapternDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapternDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFourth_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);
                        }
                        else if(hash.get("dayBod").equals("Boarding")) {
                            // For a Boarding-only school, "Boarding" is at position 1, not 2 as in
                            // the combined list.
                            if(userPreference.getFourth_DayBod().equals("Boarding"))
                            {
                                userPreference.setFourth_IndexDayBod("1");
                            }
                            // Only two entries exist here, so indexes of 2 or more fall back to 0.
                            if(Integer.parseInt(userPreference.getFourth_IndexDayBod()) >= 2)
                            {
                                userPreference.setFourth_IndexDayBod("0");
                            }
                            List<String> selDayBod = new ArrayList<String>();
                            selDayBod.add(0, getString(R.string.select_day_bod));

                            selDayBod.add(1, "Boarding");

                            ArrayAdapter<String> arrayAdapternDayBod = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, selDayBod);
                            arrayAdapternDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapternDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFourth_IndexDayBod()));

                            spinDayBod.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Any other offering value gets the same three choices as
                            // Day/Boarding.
                            if(userPreference.getFourth_DayBod().equals("Day"))
                            {
                                userPreference.setFourth_IndexDayBod("1");
                            }
                            else if(userPreference.getFourth_DayBod().equals("Boarding"))
                            {
                                userPreference.setFourth_IndexDayBod("2");
                            }
                            if(Integer.parseInt(userPreference.getFourth_IndexDayBod()) >= 4)
                            {
                                userPreference.setFourth_IndexDayBod("0");
                            }
                            List<String> selDayBodAll = new ArrayList<String>();
                            selDayBodAll.add(0, getString(R.string.select_day_bod));
                            selDayBodAll.add(1, "Day");
                            selDayBodAll.add(2, "Boarding");
                            ArrayAdapter<String> arrayAdapternDayBod = new ArrayAdapter<>(Choose_Page4.this, R.layout.spinner_list, selDayBodAll);
                            arrayAdapternDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapternDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFourth_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);
                        }
                        userPreference.setFourth_IndexDayBod(dnIndex);
                        // The profile sections are shown only after every field parsed. A missing
                        // key throws JSONException, the toast appears, and the sections stay as
                        // they were.
                        linAnalytics.setVisibility(View.VISIBLE);
                        linSchoolProf.setVisibility(View.VISIBLE);
                        linLoc.setVisibility(View.VISIBLE);
                    }
                }catch(Exception z)
                {
                    z.printStackTrace();
                    Toast.makeText(Choose_Page4.this, R.string.no_school,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

}
