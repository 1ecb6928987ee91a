/*
 * Screen where a student picks a first-choice school, its programme and its day or boarding
 * option, and stores them through User_Preference before opening Choose_School2 (Next) or
 * StartPage (Save). Startup requests the whole school list. Its callback fills the school spinner
 * and parallel id and category lists, whose positions line up because each gets a prompt or
 * placeholder at position 0. Picking a school is checked against the second to fourth choices held
 * in User_Preference. An accepted pick fires two requests that rebuild the programme and
 * day/boarding spinners and show the profile rows. A search panel can replace the main layout and
 * find schools by matching names in the loaded list or, with filters shown, by a server query; a
 * result row selects the matching spinner position and brings the main layout back.
 */
package infoview.io.shschoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

// Lets the user pick and save the first-choice school
public class Choose_School extends AppCompatActivity {

    private Toolbar toolbar;
    private Button save, search, next, filterButton;
    /**
     * Profile texts filled by getSchoolProfile or restored from preferences; Save and Next copy
     * their current text into the first-choice preferences, and linLoc builds its map query from
     * location's text.
     */
    private TextView location, category, type, population;
    /**
     * spinSchool, spinProg and spinDayBod hold the choice being made; the other five are search
     * filters, each with a prompt at position 0 that the search handler turns into an empty value.
     */
    private Spinner spinSchool, spinProg, spinDayBod, spinRegion, spinGender, spinOption, spinDistrict, spinDayBodSearch;
    /**
     * Position 0 holds the select-school prompt, and position n holds the nth school of the server
     * response, so a spinner position indexes this list directly and also indexes list7 and the
     * local list6 built in getSchools.
     */
    private List<String> list = new ArrayList<>(); // School List Arraylist
    /**
     * Server school ids parsed to int, in the same order as list, with a 0 inserted at position 0
     * for the prompt; Save, Next, the profile and programme requests and the filter result rows
     * all read ids from here by spinner position.
     */
    private List<Integer> list7 = new ArrayList<>();
    /**
     * Spinner position of the last school that passed the selection checks; getProgrammes and
     * getSchoolProfile read list7 at this position, so it must be set before either request
     * starts.
     */
    private int school_index;
    private User_Preference userPreference;
    /**
     * linLoc, linAnalytics and linSchoolProf stay hidden until a profile loads and are hidden
     * again when the prompt is picked; linMain and linSearchMain are swapped so only one of them
     * shows at a time.
     */
    private LinearLayout linAnalytics, linSchoolProf, linLoc, linSearch, linSearchMain,linMain, filterLayout;
    private ImageView imageSearch;
    /**
     * Bound in getSearch on each Search click rather than in onCreate, so it is only usable once
     * the search panel has been opened.
     */
    private EditText searchOptions;
    /**
     * Filter values read from the search spinners on each search-icon click; a prompt becomes "",
     * and useFilters may rewrite reg and gender into server forms before building the query.
     */
    private String reg, gender, options, districts, accommo, filterString;

    // ArrayLists for Adapter Lists
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    /**
     * The three schoolsFor lists receive the very same map objects in getSchoolsList, so they
     * always have equal length and order; getSchools reads names, ids and categories from them by
     * position.
     */
    private ArrayList<HashMap<String, String>> schoolsForNames = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> schoolsForIds = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> schoolsForCategories = new ArrayList<HashMap<String, String>>();
    /**
     * Results of the last server filter query, as name and id maps; cleared by the search handler
     * before each query and drawn by pasteSchools.
     */
    private ArrayList<HashMap<String, String>> arrayListSearch = new ArrayList<HashMap<String, String>>();

    /**
     * Binds every view and listener, then starts the school-list request as its last step; the
     * school spinner gets its adapter and selection listener only when that request's callback
     * reaches getSchools.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose__school);

        // Initializing my User Preference var
        userPreference = new User_Preference(this);

        filterString = "Filter Search";

        // Assign Save Button
        save = (Button) findViewById(R.id.btnSave);

        // Assign the Next Button
        next = (Button) findViewById(R.id.btnFirstNext);

        // Assign Toobar
        toolbar = (Toolbar) findViewById(R.id.choosePageToobar);

        // Assign Spinners
        spinSchool = (Spinner) findViewById(R.id.spinSchool);
        spinProg = (Spinner) findViewById(R.id.spinProg);
        spinDayBod = (Spinner) findViewById(R.id.spinDayBoard);

        // Assign Textviews
        location = (TextView) findViewById(R.id.textView2);
        population = (TextView) findViewById(R.id.textView5);
        type = (TextView) findViewById(R.id.textView3);
        category = (TextView) findViewById(R.id.textView6);

        // Assign Linears
        linLoc = (LinearLayout) findViewById(R.id.linLoc);
        linSchoolProf = (LinearLayout) findViewById(R.id.linSchoolProf);
        linAnalytics = (LinearLayout) findViewById(R.id.linAnalytics);

        // Assign Button
        search = (Button) findViewById(R.id.btnSearch);

        // Assign Linear Layouts
        linMain = (LinearLayout) findViewById(R.id.linChoiceMain);
        linSearchMain = (LinearLayout) findViewById(R.id.linSchoolSearch);

        // Assign Image View
        imageSearch = (ImageView) findViewById(R.id.imgSearch);

        // Assign Spinners
        spinGender = (Spinner) findViewById(R.id.spinSearchGenders);
        spinRegion = (Spinner) findViewById(R.id.spinSearchRegion);
        spinOption = (Spinner) findViewById(R.id.spinSearchOption);
        spinDayBodSearch = (Spinner) findViewById(R.id.spinSearchAccomodation);
        spinDistrict = (Spinner) findViewById(R.id.spinDistrict);

        filterButton = (Button) findViewById(R.id.btnFilter);
        filterLayout = (LinearLayout) findViewById(R.id.linFilter);

        // The button's own label is the toggle state: "Filter Search" means the filter panel is
        // hidden and "Hide Filter" means it is shown. The search-icon handler reads the same label
        // to choose between local name matching and the server query, so changing either label
        // text means changing both places.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterString = filterButton.getText().toString();

                if (filterString.equals("Filter Search")){

                    filterLayout.setVisibility(LinearLayout.VISIBLE);

                    filterButton.setText("Hide Filter");

                } else if (filterString.equals("Hide Filter")){

                    filterLayout.setVisibility(LinearLayout.GONE);

                    filterButton.setText("Filter Search");

                }
            }
        });

        // OnClickListener When to Go Analytics Section
        linAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No extras are passed; the profile details for the current school were written
                // into User_Preference by getSchoolProfile.
                Intent intent = new Intent(Choose_School.this, School_Analytics.class);
                startActivity(intent);
            }
        });

        // OnClickListener When to Go School Profile
        linSchoolProf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opened with no extras, like the analytics screen; the profile fields it may need
                // are already in User_Preference.
                Intent intent = new Intent(Choose_School.this, School_Profile_Detail.class);
                startActivity(intent);
            }
        });

        // Set On ClickListener For Save Button
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirmation first; nothing is stored until Yes, and the Yes handler repeats the
                // three prompt checks that Next uses, so a partial choice is never saved.
                AlertDialog.Builder alert = new AlertDialog.Builder(Choose_School.this);
                alert.setTitle("Saving....");
                alert.setMessage("Do you want to Save and Close ?");

                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each check compares the selected item's text with that spinner's prompt
                        // string, so the prompts must stay at position 0 and keep the same
                        // resource text; the first failing check shows its toast and the rest are
                        // skipped.
                        if (spinSchool.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_school))) {
                            Toast.makeText(Choose_School.this, R.string.select_school_message, Toast.LENGTH_SHORT).show();
                        } else if (spinProg.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_programme))) {
                            Toast.makeText(Choose_School.this, R.string.select_course_message, Toast.LENGTH_SHORT).show();

                        } else if (spinDayBod.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_day_bod))) {
                            Toast.makeText(Choose_School.this, R.string.select_day_bod_message, Toast.LENGTH_SHORT).show();
                        } else

                        {
                            // The school id comes from list7 at the spinner position, which lines
                            // up because both lists start with a prompt or placeholder; for
                            // example list [prompt, A, B] with list7 [0, 101, 102] stores 102 when
                            // B is selected. Unlike Next, this path stores no population.
                            userPreference.setChoices_Student_Id(String.valueOf(userPreference.getStudentId()));
                            userPreference.setFirst_Category(category.getText().toString());
                            userPreference.setFirst_School(spinSchool.getSelectedItem().toString());
                            userPreference.setFirst_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                            userPreference.setFirst_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                            userPreference.setFirst_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                            userPreference.setFirst_Location(location.getText().toString());
                            userPreference.setFirst_SchoolType(type.getText().toString());
                            userPreference.setFirst_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                            userPreference.setFirst_DayBod(spinDayBod.getSelectedItem().toString());
                            userPreference.setFirst_School_Status(0);

                            Intent intent = new Intent(Choose_School.this, StartPage.class);
                            startActivity(intent);
                            // finish removes this screen after StartPage starts, so pressing Back
                            // there does not return here.
                            finish();

                        }
                    }
                });

                // No only dismisses the dialog and leaves every selection as it was.
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alert.show();
            }
        });

        // Set On ClickListener For Next Button
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same prompt checks as the Save dialog, in the same order: school, then
                // programme, then day/boarding.
                if (spinSchool.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_school))) {
                    Toast.makeText(Choose_School.this, R.string.select_school_message, Toast.LENGTH_SHORT).show();
                } else if (spinProg.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_programme))) {
                    Toast.makeText(Choose_School.this, R.string.select_course_message, Toast.LENGTH_SHORT).show();

                } else if (spinDayBod.getSelectedItem().toString().equals(Choose_School.this.getString(R.string.select_day_bod))) {
                    Toast.makeText(Choose_School.this, R.string.select_day_bod_message, Toast.LENGTH_SHORT).show();
                } else

                {
                    // Stores the same first-choice fields as Save plus the population text, then
                    // opens Choose_School2 and closes this screen.
                    userPreference.setChoices_Student_Id(String.valueOf(userPreference.getStudentId()));
                    userPreference.setFirst_Category(category.getText().toString());
                    userPreference.setFirst_School(spinSchool.getSelectedItem().toString());
                    userPreference.setFirst_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                    userPreference.setFirst_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                    userPreference.setFirst_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                    userPreference.setFirst_Location(location.getText().toString());
                    userPreference.setFirst_Population(population.getText().toString());
                    userPreference.setFirst_SchoolType(type.getText().toString());
                    userPreference.setFirst_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                    userPreference.setFirst_DayBod(spinDayBod.getSelectedItem().toString());
                    userPreference.setFirst_School_Status(0);

                    Intent intent = new Intent(Choose_School.this, Choose_School2.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        // Assign OnClickLister
        linLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Build the map search url from the shown location
                userPreference.setMapUrl("https://www.google.com.gh/maps/search/?api=1&query=" + location.getText().toString());

                // Map receives no extras; the query URL it needs travels through the preference
                // set just above, built from whatever location text is currently shown.
                Intent intent = new Intent(Choose_School.this, Map.class);
                startActivity(intent);
            }
        });

        // Load the list of schools
        getSchoolsList();
    }

    // This Section Below Calls the School List
    private void getSchools() {

        // Runs only from the school-list callback, and only when at least one school arrived. It
        // builds the district filter spinner, the school spinner and its parallel id and category
        // lists, installs the selection checks, restores a saved choice and wires the Search
        // button, in that order.
        List<String> districtlist = new ArrayList<>();
        // Position 0 is the districts prompt; the search handler compares against the same
        // resource string and sends an empty district in that case.
        districtlist.add(0, Choose_School.this.getString(R.string.districts));
        districtlist.add(1, "Abura/Asebu/Kwamankese");
        districtlist.add(2, "Accra Metropolitan");
        districtlist.add(3, "Ada East");
        districtlist.add(4, "Ada West");
        districtlist.add(5, "Adaklu");
        districtlist.add(6, "Adansi North");
        districtlist.add(7, "Adansi South");
        districtlist.add(8, "Adenta Municipal");
        districtlist.add(9, "Afadjato South");
        districtlist.add(10, "Afigya-Kwabre");
        districtlist.add(11, "Agona East");
        districtlist.add(12, "Agona West Municipal");
        districtlist.add(13, "Agotime Ziope");
        districtlist.add(14, "Ahafo Ano North");
        districtlist.add(15, "Ahafo Ano South");
        districtlist.add(16, "Ahanta West");
        districtlist.add(17, "Ajumako/Enyan/Essiam");
        districtlist.add(18, "Akatsi North");
        districtlist.add(19, "Akatsi South");
        districtlist.add(20, "Akuapim North");
        districtlist.add(21, "Akuapim South");
        districtlist.add(22, "Akyemansa");
        districtlist.add(23, "Amansie Central");
        districtlist.add(24, "Amansie West");
        districtlist.add(25, "Aowin/Suaman");
        districtlist.add(26, "Asante Akim Central Municipal");
        districtlist.add(27, "Asante Akim North");
        districtlist.add(28, "Asante Akim South");
        districtlist.add(29, "Ashaiman Municipal");
        districtlist.add(30, "Asikuma/Odoben/Brakwa");
        districtlist.add(31, "Asokore Mampong Municipal");
        districtlist.add(32, "Assin North Municipal");
        districtlist.add(33, "Assin South");
        districtlist.add(34, "Asunafo North Municipal");
        districtlist.add(35, "Asunafo South");
        districtlist.add(36, "Asuogyaman");
        districtlist.add(37, "Asutifi North");
        districtlist.add(38, "Asutifi South");
        districtlist.add(39, "Atebubu-Amantin");
        districtlist.add(40, "Atiwa");
        districtlist.add(41, "Atwima Kwanwoma");
        districtlist.add(42, "Atwima Mponua");
        districtlist.add(43, "Atwima Nwabiagya");
        districtlist.add(44, "Awutu Senya East Municipal");
        districtlist.add(45, "Awutu Senya West");
        districtlist.add(46, "Ayensuano");
        districtlist.add(47, "Banda");
        districtlist.add(48, "Bawku Municipal");
        districtlist.add(49, "Bawku West");
        districtlist.add(50, "Bekwai Municipal");
        districtlist.add(51, "Berekum Municipal");
        districtlist.add(52, "Bia East");
        districtlist.add(53, "Bia West");
        districtlist.add(54, "Biakoye");
        districtlist.add(55, "Bibiani/Anhwiaso/Bekwai");
        districtlist.add(56, "Binduri");
        districtlist.add(57, "Birim Central Municipal");
        districtlist.add(58, "Birim North");
        districtlist.add(59, "Birim South");
        districtlist.add(60, "Bodi");
        districtlist.add(61, "Bole");
        districtlist.add(62, "Bolgatanga Municipal");
        districtlist.add(63, "Bongo");
        districtlist.add(64, "Bosome Freho");
        districtlist.add(65, "Botsomtwe");
        districtlist.add(66, "Builsa");
        districtlist.add(67, "Builsa South");
        districtlist.add(68, "Bunkpurugu-Yunyoo");
        districtlist.add(69, "Cape Coast Metropolitan");
        districtlist.add(70, "Central Gonja");
        districtlist.add(71, "Central Tongu");
        districtlist.add(72, "Chereponi");
        districtlist.add(73, "Daffiama Bussie Issa");
        districtlist.add(74, "Denkyembour");
        districtlist.add(75, "Dormaa East");
        districtlist.add(76, "Dormaa Municipal");
        districtlist.add(77, "Dormaa West");
        districtlist.add(78, "East Akim Municipal");
        districtlist.add(79, "East Gonja");
        districtlist.add(80, "East Mamprusi");
        districtlist.add(81, "Effutu Municipal");
        districtlist.add(82, "Ejisu-Juaben Municipal");
        districtlist.add(83, "Ejura - Sekyedumase");
        districtlist.add(84, "Ekumfi");
        districtlist.add(85, "Ellembele");
        districtlist.add(86, "Fanteakwa");
        districtlist.add(87, "Ga Central");
        districtlist.add(88, "Ga East Municipal");
        districtlist.add(89, "Ga South Municipal");
        districtlist.add(90, "Ga West Municipal");
        districtlist.add(91, "Garu-Tempane");
        districtlist.add(92, "Gomoa East");
        districtlist.add(93, "Gomoa West");
        districtlist.add(94, "Gushegu");
        districtlist.add(95, "Ho Municipal");
        districtlist.add(96, "Ho West");
        districtlist.add(97, "Hohoe Municipal");
        districtlist.add(98, "Jaman North");
        districtlist.add(99, "Jaman South");
        districtlist.add(100, "Jasikan");
        districtlist.add(101, "Jirapa");
        districtlist.add(102, "Jomoro");
        districtlist.add(103, "Juaboso");
        districtlist.add(104, "Kadjebi");
        districtlist.add(105, "Karaga");
        districtlist.add(106, "Kassena Nankana East");
        districtlist.add(107, "Kassena Nankana West");
        districtlist.add(108, "Keta Municipal");
        districtlist.add(109, "Ketu North");
        districtlist.add(110, "Ketu South Municipal");
        districtlist.add(111, "Kintampo North Municipal");
        districtlist.add(112, "Kintampo South");
        districtlist.add(113, "Komenda/Edina/Eguafo/Abirem Municipal");
        districtlist.add(114, "Kpandai");
        districtlist.add(115, "Kpando Municipal");
        districtlist.add(116, "Kpone Katamanso");
        districtlist.add(117, "Krachi East");
        districtlist.add(118, "Krachi Nchumuru");
        districtlist.add(119, "Krachi West");
        districtlist.add(120, "Kumasi Metropolitan");
        districtlist.add(121, "Kumbungu");
        districtlist.add(122, "Kwabre East");
        districtlist.add(123, "Kwaebibirem");
        districtlist.add(124, "Kwahu Afram Plains North");
        districtlist.add(125, "Kwahu Afram Plains South");
        districtlist.add(126, "Kwahu East");
        districtlist.add(127, "Kwahu South");
        districtlist.add(128, "Kwahu West Municipal");
        districtlist.add(129, "La Dade Kotopon Municipal");
        districtlist.add(130, "La Nkwantanang Madina Municipal");
        districtlist.add(131, "Lambussie Karni");
        districtlist.add(132, "Lawra");
        districtlist.add(133, "Ledzokuku-Krowor Municipal");
        districtlist.add(134, "Lower Manya Krobo");
        districtlist.add(135, "Mampong Municipal");
        districtlist.add(136, "Mamprugo Moaduri");
        districtlist.add(137, "Mfantsiman Municipal");
        districtlist.add(138, "Mion");
        districtlist.add(139, "Mpohor");
        districtlist.add(140, "Mpohor/Wassa East");
        districtlist.add(141, "Nabdam");
        districtlist.add(142, "Nadowli");
        districtlist.add(143, "Nandom");
        districtlist.add(144, "Nanumba North");
        districtlist.add(145, "Nanumba South");
        districtlist.add(146, "New-Juaben Municipal");
        districtlist.add(147, "Ningo Prampram");
        districtlist.add(148, "Nkoranza North");
        districtlist.add(149, "Nkoranza South");
        districtlist.add(150, "Nkwanta North");
        districtlist.add(151, "Nkwanta South");
        districtlist.add(152, "North Dayi");
        districtlist.add(153, "North Gonja");
        districtlist.add(154, "North Tongu");
        districtlist.add(155, "Nsawam Adoagyire Municipal");
        districtlist.add(156, "Nzema East Municipal");
        districtlist.add(157, "Obuasi Municipal");
        districtlist.add(158, "Offinso North");
        districtlist.add(159, "Offinso South Municipal");
        districtlist.add(160, "Prestea-Huni Valley");
        districtlist.add(161, "Pru");
        districtlist.add(162, "Pusiga");
        districtlist.add(163, "Saboba");
        districtlist.add(164, "Sagnarigu");
        districtlist.add(165, "Savelugu-Nanton");
        districtlist.add(166, "Sawla-Tuna-Kalba");
        districtlist.add(167, "Sefwi Akontombra");
        districtlist.add(168, "Sefwi Wiawso Municipal");
        districtlist.add(169, "Sekondi Takoradi Metropolitan Assembly");
        districtlist.add(170, "Sekyere Afram Plains");
        districtlist.add(171, "Sekyere Central");
        districtlist.add(172, "Sekyere East");
        districtlist.add(173, "Sekyere Kumawu");
        districtlist.add(174, "Sekyere South");
        districtlist.add(175, "Sene East");
        districtlist.add(176, "Sene West");
        districtlist.add(177, "Shai Osudoku");
        districtlist.add(178, "Shama");
        districtlist.add(179, "Sissala East");
        districtlist.add(180, "Sissala West");
        districtlist.add(181, "South Dayi");
        districtlist.add(182, "South Tongu");
        districtlist.add(183, "Suaman");
        districtlist.add(184, "Suhum Municipal");
        districtlist.add(185, "Sunyani Municipal");
        districtlist.add(186, "Sunyani West");
        districtlist.add(187, "Tain");
        districtlist.add(188, "Talensi");
        districtlist.add(189, "Tamale Metropolitan");
        districtlist.add(190, "Tano North");
        districtlist.add(191, "Tano South");
        districtlist.add(192, "Tarkwa-Nsuaem Municipal");
        districtlist.add(193, "Tatale Sangule");
        districtlist.add(194, "Techiman Municipal");
        districtlist.add(195, "Techiman North");
        districtlist.add(196, "Tema Metropolitan");
        districtlist.add(197, "Tolon");
        districtlist.add(198, "Twifo-Ati Morkwa");
        districtlist.add(199, "Twifo/Heman/Lower Denkyira");
        districtlist.add(200, "Upper Denkyira East Municipal");
        districtlist.add(201, "Upper Denkyira West");
        districtlist.add(202, "Upper Manya Krobo");
        districtlist.add(203, "Upper West Akim");
        districtlist.add(204, "Wa East");
        districtlist.add(205, "Wa Municipal");
        districtlist.add(206, "Wa West");
        districtlist.add(207, "Wasa Amenfi East");
        districtlist.add(208, "Wasa Amenfi West");
        districtlist.add(209, "Wassa Amenfi Central");
        districtlist.add(210, "Wenchi Municipal");
        districtlist.add(211, "West Akim Municipal");
        districtlist.add(212, "West Gonja");
        districtlist.add(213, "West Mamprusi");
        districtlist.add(214, "Yendi Municipal");
        districtlist.add(215, "Yilo Krobo Municipal");
        districtlist.add(216, "Zabzugu");

        ArrayAdapter<String> arrayAdapterDistrict = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, districtlist);

        // Spinner style mStyle
        arrayAdapterDistrict.setDropDownViewResource(R.layout.drop_down_layout);
        spinDistrict.setAdapter(arrayAdapterDistrict);

        // Collect the school names from schoolsForNames
        for (HashMap<String, String> map : schoolsForNames) {

            // Names are appended in response order; the prompt inserted at the front afterwards
            // shifts every school up by one position, matching the placeholders later put into
            // list7 and list6.
            list.add(map.get("schoolName"));
        }

        // Select School from My Spinner
        list.add(0, Choose_School.this.getString(R.string.select_school));

        for (int c = 0; c > schoolsForNames.size(); c++) {
            HashMap<String, String> entry = schoolsForNames.get(c);
            schoolsForNames.add(0, entry);
        }

        // My Spinner
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, list);
        // Spinner style mStyle
        arrayAdapter.setDropDownViewResource(R.layout.drop_down_layout);
        // Settling Adapter to My Spinner
        spinSchool.setAdapter(arrayAdapter);

        // Finding the Index of A school from My Spinner List
        String savedIndex = userPreference.getFirst_Index();
        // Runs before the restore step at the end of this method, which selects whatever
        // First_Index this loop leaves; for example a school saved at index 5 that now sits at
        // index 3 is rewritten to "3".
        for (int s = 0; s < list.size(); s++) {

            // Compare What is in the List and What is in the Spinner --Used For Automatic Configuration of Spinner
            if (list.get(s).equals(userPreference.getFirst_School())
                    && (s == list.indexOf(list.get(s)) || String.valueOf(s).equals(savedIndex))) {
                // The index is looked up again by name instead of trusting the stored number,
                // because the server list may have changed order since the choice was saved. If
                // the name is not found, the old index is kept. Of two schools sharing the name,
                // the first is taken unless the saved index points at the other.
                userPreference.setFirst_Index(String.valueOf(s)); // Set the Index of The Spinner
            }
        }

        // Collect the school ids
        for (HashMap<String, String> map : schoolsForIds) {

            // parseInt throws if any school id is not numeric. That exception ends getSchools
            // partway through, and the catch in getSchoolsList shows the no_school toast.
            list7.add(Integer.parseInt(map.get("schoolId")));

        }

        // Placeholder id for the prompt entry
        list7.add(0, 0);

        for (int c = 0; c > schoolsForIds.size(); c++) {
            HashMap<String, String> entry = schoolsForIds.get(c);
            schoolsForIds.add(0, entry);
        }

        // List of SchoolCategories
        final List<String> list6 = new ArrayList<>();

        // Collect the school categories
        for (HashMap<String, String> map : schoolsForCategories) {

            // One category string per school, in the same order as list; after the "0" placeholder
            // goes in front, list6.get(i) is the category of spinner position i.
            list6.add(map.get("category"));
        }

        // Placeholder category for the prompt entry
        list6.add(0, "0");

        for (int c = 0; c > schoolsForCategories.size(); c++) {
            HashMap<String, String> entry = schoolsForCategories.get(c);
            schoolsForCategories.add(0, entry);
        }

        // Set On Item Spinner
        spinSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Every refusal below resets the school, programme and day/boarding spinners to their
            // prompts, hides the profile rows, shows an alert and returns before school_index or
            // the requests change, so the previous school's state is not reused.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A category of "3" is refused when any of the second, third or fourth choices
                // already has the option label followed by 3; category "2" is refused when at
                // least two of them already have category 2; any other category only has to pass
                // the duplicate-name check.
                if (i > 0) {

                    // Reject a school that is already one of the other choices
                    if (list.get(i).equals(userPreference.getFourth_School()) ||
                            list.get(i).equals(userPreference.getThird_School()) ||
                            list.get(i).equals(userPreference.getSecond_School())) {
                        spinSchool.setSelection(0);
                        spinDayBod.setSelection(0);
                        spinProg.setSelection(0);
                        linLoc.setVisibility(LinearLayout.GONE);
                        linAnalytics.setVisibility(LinearLayout.GONE);
                        linSchoolProf.setVisibility(LinearLayout.GONE);
                        AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School.this);
                        schoolAlert.setTitle(R.string.error);
                        schoolAlert.setMessage(R.string.already_selected);
                        schoolAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                        schoolAlert.show();
                        return;
                    } else {

                        // Checking if Category 3 or 2 have already been selected
                        if (list6.get(i).equals("3")) {

                            // Checking if Category 3 has already been Choosen
                            if (userPreference.getSecond_Category().equals(getString(R.string.option) + 3) ||
                                    userPreference.getThird_Category().equals(getString(R.string.option) + 3) ||
                                    userPreference.getFourth_Category().equals(getString(R.string.option) + 3)) {

                                // Alert Dialog box To let the Users Know it has been already selected
                                spinSchool.setSelection(0);
                                // Reached when another choice already carries category 3, so this
                                // screen never accepts a second category-3 school alongside one
                                // already held in the other choices.
                                spinDayBod.setSelection(0);
                                spinProg.setSelection(0);
                                linLoc.setVisibility(LinearLayout.GONE);
                                linAnalytics.setVisibility(LinearLayout.GONE);
                                linSchoolProf.setVisibility(LinearLayout.GONE);
                                AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School.this);
                                schoolAlert.setTitle(R.string.error);
                                schoolAlert.setMessage(R.string.already_chosen_cat3);
                                schoolAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });

                                schoolAlert.show();
                                return;
                            } else {
                                // school_index is updated only when the selection passes every
                                // check. getProgrammes and getSchoolProfile build their request
                                // URLs from it.
                                school_index = i; // Setting the Array Index

                            }
                            // Checking if Category 2 has already been Choosen
                        } else if (list6.get(i).equals("2")) {

                            // Refuses a third category-2 school: with second and fourth both
                            // category 2 the pick is refused, while with only third at category 2
                            // it is accepted. The labels compared are the option string followed
                            // by the digit, the same form getSchoolProfile writes.
                            if (userPreference.getSecond_Category().equals(getString(R.string.option) + 2) && userPreference.getThird_Category().equals(getString(R.string.option) + 2) ||
                                    userPreference.getSecond_Category().equals(getString(R.string.option) + 2) && userPreference.getFourth_Category().equals(getString(R.string.option) + 2) ||
                                    userPreference.getFourth_Category().equals(getString(R.string.option) + 2) && userPreference.getThird_Category().equals(getString(R.string.option) + 2)) {

                                // Alert Dialog to inform Users category 2 has been choosen
                                spinSchool.setSelection(0);
                                spinDayBod.setSelection(0);
                                spinProg.setSelection(0);
                                linLoc.setVisibility(LinearLayout.GONE);
                                linAnalytics.setVisibility(LinearLayout.GONE);
                                linSchoolProf.setVisibility(LinearLayout.GONE);
                                AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School.this);
                                schoolAlert.setTitle(R.string.error);
                                schoolAlert.setMessage(R.string.already_chosen_cat2);
                                schoolAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });

                                schoolAlert.show();
                                return;
                            } else {

                                // Setting the Array Index
                                school_index = i; // Setting the Array Index
                            }
                        } else {

                            // Setting the Array Index
                            school_index = i; // Setting the Array Index
                        }
                    }


                    // The school id stored for this pick comes from list7 at the same position; a
                    // failure is only printed and both requests still run.
                    try {

                        // This variable would store my SchoolId of the SchoolName Selected from the Spinner
                        userPreference.setSchoolId(list7.get(i));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both requests run on every accepted selection above 0 (a refused one returned
                    // after its alert). Their callbacks refill the programme and day/boarding
                    // spinners and show the profile rows.
                    getProgrammes();
                    getSchoolProfile();
                }
                // Picking the prompt hides the profile rows and clears population, type and
                // category; the location text is hidden with its row but not cleared.
                if (i == 0) {

                    linLoc.setVisibility(LinearLayout.GONE);
                    linAnalytics.setVisibility(LinearLayout.GONE);
                    linSchoolProf.setVisibility(LinearLayout.GONE);

                    // Clear population, type and category
                    population.setText("");
                    type.setText("");
                    category.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Load The Previous Spinner Index
        if (!userPreference.getFirst_School().isEmpty()) {
            try {
                // The selection is handled by the listener above like a user pick, so a restored
                // school passes the same checks and triggers its programme and profile requests.
                // The texts below are filled from preferences at once, before the profile request
                // answers; a non-numeric stored index is caught and only printed.
                spinSchool.setSelection(Integer.parseInt(userPreference.getFirst_Index()));

                location.setText(userPreference.getFirst_Location());
                category.setText(userPreference.getFirst_Category());
                type.setText(userPreference.getFirst_SchoolType());
                location.setText(userPreference.getFirst_Location());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each click rebuilds the search spinners in getSearch and then replaces the main layout
        // with the search panel.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    getSearch();

                    // Linear Layout Catches the search
                    linSearchMain.setVisibility(LinearLayout.VISIBLE);
                    linMain.setVisibility(LinearLayout.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    // End of getSchool

    private void getSearch() {

        // Assigning EditTExt
        searchOptions = (EditText) findViewById(R.id.edtSearch);

        // Assigning the Linear Layout
        linSearch = (LinearLayout) findViewById(R.id.linSearch);

        // Runs on every Search click. Each call binds the search views, gives the region, gender,
        // accommodation and option spinners fresh adapters with a prompt at position 0, and
        // replaces the search icon's listener; the district spinner keeps the adapter built once
        // in getSchools.
        List<String> listRegion = new ArrayList<>();
        listRegion.add(0, Choose_School.this.getString(R.string.searchRegion));
        listRegion.add(1, "Ashanti");
        listRegion.add(2, "Brong-Ahafo");
        listRegion.add(3, "Central");
        listRegion.add(4, "Eastern");
        listRegion.add(5, "Greater Accra");
        listRegion.add(6, "Northern");
        listRegion.add(7, "Upper East");
        listRegion.add(8, "Upper West");
        listRegion.add(9, "Volta");

        ArrayAdapter<String> arrayAdapterRegion = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, listRegion);
        // Spinner style mStyle
        arrayAdapterRegion.setDropDownViewResource(R.layout.drop_down_layout);
        spinRegion.setAdapter(arrayAdapterRegion);

        // Spinner Gender
        List<String> listGender = new ArrayList<>();
        listGender.add(0, Choose_School.this.getString(R.string.searchGender));
        listGender.add(1, "Female");
        listGender.add(2, "Male");
        listGender.add(3, "Mixed");

        ArrayAdapter<String> arrayAdapterGender = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, listGender);
        // Spinner style mStyle
        arrayAdapterGender.setDropDownViewResource(R.layout.drop_down_layout);
        spinGender.setAdapter(arrayAdapterGender);

        // Spinner Day/Boarding
        List<String> listDayBod = new ArrayList<>();
        listDayBod.add(0, Choose_School.this.getString(R.string.searchAccommo));
        listDayBod.add(1, "Day/Boarding");
        listDayBod.add(2, "Day");
        listDayBod.add(3, "Boarding");

        ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, listDayBod);
        // Spinner style mStyle
        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
        spinDayBodSearch.setAdapter(arrayAdapterDayBod);

        // Spinner Option
        List<String> listOption = new ArrayList<>();
        listOption.add(0, Choose_School.this.getString(R.string.searchOption));
        // Option entries are category numbers; useFilters sends the chosen one as the category
        // query value.
        listOption.add(1, "1");
        listOption.add(2, "2");
        listOption.add(3, "3");
        listOption.add(4, "4");

        ArrayAdapter<String> arrayAdapterOption = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, listOption);
        // Spinner style mStyle
        arrayAdapterOption.setDropDownViewResource(R.layout.drop_down_layout);
        spinOption.setAdapter(arrayAdapterOption);

        // Only one listener is active at a time because each getSearch call replaces the previous
        // one, so repeated Search clicks do not run the search twice.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // getCurrentFocus returns null when no view has focus; the resulting exception
                    // is caught and only logged, and the search still runs.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Choose_School.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }

                // Read the search filters
                accommo = spinDayBodSearch.getSelectedItem().toString();
                // All five filters are read again on every click, so the region and gender
                // rewriting done inside useFilters never piles up across searches.
                reg = spinRegion.getSelectedItem().toString();
                options = spinOption.getSelectedItem().toString();
                gender = spinGender.getSelectedItem().toString();
                districts = spinDistrict.getSelectedItem().toString();

                // To Check Accommodation
                if (accommo.equals(Choose_School.this.getString(R.string.searchAccommo))) {
                    // Each prompt check uses the same resource string as the prompt inserted in
                    // getSearch or getSchools, so the two must stay in step.
                    accommo = "";
                }

                // To Check Region
                if (reg.equals(Choose_School.this.getString(R.string.searchRegion))) {
                    reg = "";
                }

                // To Check Option
                if (options.equals(Choose_School.this.getString(R.string.searchOption))) {
                    options = "";
                }

                // To Check Gender
                if (gender.equals(Choose_School.this.getString(R.string.searchGender))) {
                    gender = "";
                }

                if (districts.equals(Choose_School.this.getString(R.string.districts))) {
                    districts = "";
                }

                // With the label "Filter Search" the filter panel is hidden and a plain name match
                // runs over the loaded list; with any other label the filters are sent to the
                // server.
                if (filterButton.getText().toString().equals("Filter Search")) {

                    try {

                        // Rows from the previous search are removed first, so each click shows
                        // only the current matches.
                        linSearch.removeAllViews();

                        // Match the school names against the search text
                        List<String> matches = new ArrayList<>();
                        List<Integer> matchPositions = new ArrayList<>();
                        for (int a = 0; a < list.size(); a++) {
                            // Case-insensitive substring match on the school names: empty search
                            // text matches every school, and any entry containing the
                            // select-school prompt text is left out; for example "acad" matches
                            // "Sample Academy".
                            if (list.get(a).toUpperCase().contains(searchOptions.getText().toString().toUpperCase()) && !list.get(a).contains(Choose_School.this.getString(R.string.select_school))) {
                                matches.add(list.get(a));
                                // The index in list is also the school's spinner position, so the
                                // row can select it directly later.
                                matchPositions.add(a);
                            }

                        }


                        for (int b = 0; b < matches.size(); b++) {

                            LayoutInflater layoutInflater = LayoutInflater.from(Choose_School.this);
                            // Inflated against linSearch for its layout params but not attached,
                            // then added explicitly on the next lines.
                            View newView = layoutInflater.inflate(R.layout.layout_search, linSearch, false);
                            final TextView searchRow = (TextView) newView.findViewById(R.id.txtSearchers);
                            searchRow.setText(matches.get(b));
                            final int position = matchPositions.get(b);
                            linSearch.addView(newView);

                            // On Click Listener to the TextView
                            searchRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Log.d("List", list.toString());

                                    // The row selects the position it was listed from, so each of
                                    // two schools with the same name keeps its own row. The
                                    // selection then goes through the normal spinner listener
                                    // with all of its checks.
                                    spinSchool.setSelection(position);

                                    linSearchMain.setVisibility(LinearLayout.GONE);
                                    linMain.setVisibility(LinearLayout.VISIBLE);

                                }
                            });

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Cleared so a new query's results are not added to the last ones; useFilters
                    // appends to this list and pasteSchools draws all of it.
                    arrayListSearch.clear();

                    linSearch.removeAllViews();

                    useFilters();

                }

            }
        });

    }

    /**
     * Requests the programmes of the school at school_index. arrayList is cleared first, so after
     * a successful answer it holds only this school's programmes in response order, and
     * setProgrammes maps spinner position p to arrayList entry p - 1.
     */
    private void getProgrammes() {

        // Clearing the arraylist when it is not empty
        arrayList.clear();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The id comes from list7 at school_index; for example school_index 2 with list7 [0, 101,
        // 102] asks for school 102.
        hashMap.put("url", "http://choice-data.example/school/programme?school_id=" + String.valueOf(list7.get(school_index)));

        new ParseController(Choose_School.this, ParseController.HttpMethod.GET, hashMap, true, getString(R.string.getting_courses), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONArray jsonProg = new JSONArray(response);
                    // The spinner is rebuilt even when no programme came back, so that only the
                    // prompt is left and none of the previous school's programmes.
                    if (jsonProg.length() > 0) {
                        for (int a = 0; a < jsonProg.length(); a++) {
                            JSONObject progObject = jsonProg.getJSONObject(a);
                            HashMap<String, String> progHash = new HashMap<String, String>();
                            // getString throws when a field is missing; the catch then shows the
                            // no-programmes toast and setProgrammes is not called for this answer.
                            progHash.put("programmeName", progObject.getString("Program_Name"));
                            progHash.put("prodId", progObject.getString("Program_Identifier"));
                            progHash.put("progDesc", progObject.getString("Program_Description"));
                            arrayList.add(progHash);
                        }
                    }

                    setProgrammes();

                } catch (Exception e) {
                    Toast.makeText(Choose_School.this, R.string.no_programmes, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // arrayList was cleared, so only the prompt is left
                setProgrammes();
            }
        });
    }

    /**
     * Builds the programme spinner and selects the saved programme, preferring a match by saved
     * name over the stored index, and leaves First_Index_Prog in preferences as it was on entry.
     */
    private void setProgrammes() {

        List<String> progList = new ArrayList<>();
        for (HashMap<String, String> map : arrayList) {
            progList.add(map.get("programmeName"));
        }
        progList.add(0, getString(R.string.selectProgramme));

        for (int x = 0; x > arrayList.size(); x++) {
            HashMap<String, String> entry = arrayList.get(x);
            arrayList.add(0, entry);
        }


        // This variables Keeps the values before they are set to zero
        String pIndex = userPreference.getFirst_Index_Prog();

        // The stored index is only borrowed here to pick a spinner position; pIndex holds the
        // value read on entry and is written back after the selection. An empty value becomes "0"
        // so the parseInt below gets a number.
        if (userPreference.getFirst_Index_Prog().equals("")) {
            userPreference.setFirst_Index_Prog("0");
        }

        // Reset a saved index that is out of range
        if (Integer.parseInt(userPreference.getFirst_Index_Prog()) > arrayList.size()) {
            // progList has arrayList.size() + 1 entries, so with 3 programmes indexes 0 to 3 are
            // valid: a stored "3" is kept and a stored "4" is reset.
            userPreference.setFirst_Index_Prog("0");
        }

        ArrayAdapter<String> arrayAdapterProg = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, progList);
        // Spinner style mStyle
        arrayAdapterProg.setDropDownViewResource(R.layout.drop_down_layout);
        spinProg.setAdapter(arrayAdapterProg);

        // Find the index of the saved programme
        for (int p = 0; p < progList.size(); p++) {
            // A name match overrides the stored index; if the name occurs twice the later position
            // wins because the loop keeps overwriting.
            if (progList.get(p).equals(userPreference.getFirst_Programme())) {

                userPreference.setFirst_Index_Prog(String.valueOf(p));
            }
        }

        // Load previous Spinner Index
        if (!userPreference.getFirst_Index_Prog().isEmpty()) {
            // The index is never empty at this point, since empty was turned into "0" above.
            spinProg.setSelection(Integer.parseInt(userPreference.getFirst_Index_Prog()));
        }

        spinProg.setVisibility(Spinner.VISIBLE);

        // return the users Index after the changes
        userPreference.setFirst_Index_Prog(pIndex);

        // Each call replaces the previous listener. Position 0 is the prompt and stores nothing;
        // position i maps to arrayList entry i - 1, so picking position 2 stores the id of the
        // second programme, and its prodId must parse as an int.
        spinProg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    HashMap<String, String> progHash = arrayList.get(i - 1);

                    userPreference.setFirst_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the profile of the school at school_index, fills the location, type and category
     * texts, copies every profile field into User_Preference, rebuilds the day/boarding spinner
     * with only what the school offers and then shows the profile rows.
     */
    private void getSchoolProfile() {

        HashMap<String, String> hashSch = new HashMap<String, String>();
        hashSch.put("url","http://choice-data.example/schools?school_id=" + String.valueOf(list7.get(school_index)) + "&education_type=shs");

        new ParseController(Choose_School.this, ParseController.HttpMethod.GET, hashSch, true, getString(R.string.getting_school_profile), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {

                    JSONArray jsonSchProf = new JSONArray(response);
                    // Only the first object of the array is read; an empty array changes nothing
                    // and the profile rows stay as they were.
                    if (jsonSchProf.length()>0){

                        JSONObject profileObject = jsonSchProf.getJSONObject(0);
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        // The whole map is filled before any view or preference changes, so a
                        // missing field throws here and goes straight to the no-school toast
                        // without a partial update.
                        hashMap.put("schoolId", profileObject.getString("School_Identifier"));
                        hashMap.put("schoolName", profileObject.getString("School_Name"));
                        hashMap.put("location", profileObject.getString("Location"));
                        hashMap.put("schoolType", profileObject.getString("School_Type"));
                        hashMap.put("category", profileObject.getString("Category"));
                        hashMap.put("maleCap", profileObject.getString("Male_Boarding_Capacity"));
                        hashMap.put("femaleCap", profileObject.getString("Female_Boarding_Capacity"));
                        hashMap.put("dayBod", profileObject.getString("Day_Boarding_Offering"));
                        hashMap.put("district", profileObject.getString("District"));
                        hashMap.put("gender", profileObject.getString("Gender"));
                        hashMap.put("studPop", profileObject.getString("Student_Population"));
                        hashMap.put("schCode", profileObject.getString("School_Code"));
                        hashMap.put("schPhone", profileObject.getString("School_Phone_Number"));
                        hashMap.put("schEmail", profileObject.getString("School_Email"));
                        hashMap.put("digitAddress", profileObject.getString("Digital_Address"));

                        // This variables Keeps the values before they are set to zero
                        String dbIndex = userPreference.getFirst_IndexDayBod();

                        // Default the day/boarding index to zero when empty
                        if (userPreference.getFirst_IndexDayBod().isEmpty()) {
                            // Like setProgrammes, the day/boarding index is only borrowed to pick
                            // a position: dbIndex holds the value read on entry and is written
                            // back after the spinner is built. An empty value becomes "0" so
                            // parseInt gets a number.
                            userPreference.setFirst_IndexDayBod("0");
                        }

                        // The org.json library returns the text "null" for a JSON null, so a
                        // missing district shows as an empty location and is stored as an empty
                        // profile district.
                        location.setText(hashMap.get("district").equals("null") ? "" : hashMap.get("district"));
                        type.setText(hashMap.get("schoolType"));
                        // Category is shown and stored as the option label followed by the
                        // category value, the same form the category checks in the school listener
                        // compare against.
                        category.setText(getString(R.string.option) + hashMap.get("category"));

                        // Store This in  A preference for proper information storage
                        userPreference.setProfile_School_Name(hashMap.get("schoolName"));
                        // Check if Distric is null and set empty string
                        if (!hashMap.get("district").equals("null")){
                            userPreference.setProfile_District(hashMap.get("district"));
                        } else {
                            userPreference.setProfile_District("");
                        }
                        userPreference.setProfile_Gender(hashMap.get("gender"));
                        userPreference.setProfile_Male_Capacity(hashMap.get("maleCap"));
                        userPreference.setProfile_Female_Capacity(hashMap.get("femaleCap"));
                        userPreference.setProfile_School_Type(hashMap.get("schoolType"));
                        userPreference.setProfile_Category(getString(R.string.option) + hashMap.get("category"));
                        userPreference.setProfile_DayBod(hashMap.get("dayBod"));
                        userPreference.setProfile_Population(hashMap.get("studPop"));
                        userPreference.setProfile_School_Code(hashMap.get("schCode"));
                        userPreference.setProfile_Phone(hashMap.get("schPhone"));
                        userPreference.setProfile_Email(hashMap.get("schEmail"));
                        userPreference.setProfile_Digital_Address(hashMap.get("digitAddress"));

                        // Fill the Day/Boarding spinner with what the school offers
                        if (hashMap.get("dayBod").equals("Day/Boarding")) {
                            // Mixed offering: the list is [prompt, Day, Boarding], so a saved Day
                            // selects 1 and a saved Boarding selects 2; any other saved value
                            // keeps the stored index, e.g. a stored "1" stays 1, and an index of 3
                            // or more drops to 0.
                            if (userPreference.getFirst_DayBod().equals("Day")){
                                userPreference.setFirst_IndexDayBod("1");
                            } else if (userPreference.getFirst_DayBod().equals("Boarding")){
                                userPreference.setFirst_IndexDayBod("2");
                            }

                            // This helps with spinners
                            if (Integer.parseInt(userPreference.getFirst_IndexDayBod()) >= 3) {
                                userPreference.setFirst_IndexDayBod("0");
                            }

                            // Spinner Day/Boarding
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, Choose_School.this.getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            dayBodOptions.add(2, "Boarding");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, dayBodOptions);
                            // Spinner style mStyle
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            // The borrowed index picks the position here, before the original
                            // value is written back below.
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFirst_IndexDayBod()));
                            spinDayBod.setVisibility(Spinner.VISIBLE);

                        } else if (hashMap.get("dayBod").equals("Day")) {

                            // With a single offering, the choice sits at position 1, and any
                            // other saved choice starts on the prompt. Any stored index of 2 or
                            // more is past the end of this two-entry list.
                            if (userPreference.getFirst_DayBod().equals("Day")){
                                userPreference.setFirst_IndexDayBod("1");
                            } else {
                                userPreference.setFirst_IndexDayBod("0");
                            }

                            // This helps with spinners
                            if (Integer.parseInt(userPreference.getFirst_IndexDayBod()) >= 2) {
                                userPreference.setFirst_IndexDayBod("0");
                            }


                            // Spinner Day/Boarding
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, Choose_School.this.getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, dayBodOptions);
                            // Spinner style mStyle
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFirst_IndexDayBod()));
                            spinDayBod.setVisibility(Spinner.VISIBLE);
                        } else if (hashMap.get("dayBod").equals("Boarding")) {

                            // For a boarding-only school, Boarding is at position 1, not 2 as in
                            // the combined list; a saved Day starts on the prompt.
                            if (userPreference.getFirst_DayBod().equals("Boarding")){
                                // Position 1 is the only real entry in this two-entry list, so a
                                // stored Boarding selects 1 and anything else starts on the
                                // prompt.
                                userPreference.setFirst_IndexDayBod("1");
                            } else {
                                userPreference.setFirst_IndexDayBod("0");
                            }

                            // This helps with spinners
                            if (Integer.parseInt(userPreference.getFirst_IndexDayBod()) >= 2) {
                                userPreference.setFirst_IndexDayBod("0");
                            }

                            // Spinner Boarding only
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, Choose_School.this.getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Boarding");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, dayBodOptions);
                            // Spinner style mStyle
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFirst_IndexDayBod()));
                            spinDayBod.setVisibility(Spinner.VISIBLE);
                        } else {

                            // Any other offering text gets the same three-entry list and mapping
                            // as the mixed case.
                            if (userPreference.getFirst_DayBod().equals("Day")){
                                userPreference.setFirst_IndexDayBod("1");
                            } else if (userPreference.getFirst_DayBod().equals("Boarding")){
                                userPreference.setFirst_IndexDayBod("2");
                            }

                            // This helps with spinners
                            if (Integer.parseInt(userPreference.getFirst_IndexDayBod()) >= 4) {
                                userPreference.setFirst_IndexDayBod("0");
                            }

                            // Spinner Day/Boarding for any other offering
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, Choose_School.this.getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            dayBodOptions.add(2, "Boarding");

                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School.this, R.layout.spinner_list, dayBodOptions);
                            // Spinner style mStyle
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getFirst_IndexDayBod()));
                            spinDayBod.setVisibility(Spinner.VISIBLE);
                        }

                        // return the users Index after the changes
                        userPreference.setFirst_IndexDayBod(dbIndex);

                        // Add Views to the School Profile
                        linAnalytics.setVisibility(LinearLayout.VISIBLE);
                        // The rows appear only after a profile was read; picking the prompt in the
                        // school listener hides them again.
                        linSchoolProf.setVisibility(LinearLayout.VISIBLE);
                        linLoc.setVisibility(LinearLayout.VISIBLE);
                    }
                } catch (Exception e) {
                    // Reached when the response is not a JSON array or a field is missing; nothing
                    // on screen changes apart from the toast.
                    Toast.makeText(Choose_School.this, R.string.no_school, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // A failed profile request shows nothing and keeps the previous profile texts and
            // spinners.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    // Search the server with the chosen filters
    private void useFilters() {

        // Region and gender labels from the spinners are rewritten into the forms the server query
        // uses, e.g. "Greater Accra" becomes "GR. ACCRA" and "Male" becomes "Boys Only"; other
        // regions, "Mixed" and empty values pass unchanged. The fields are overwritten in place,
        // which only works because the click handler re-reads them from the spinners before each
        // call.
        if (reg.equals("Greater Accra")) {
            reg = "GR. ACCRA";
        } else if (reg.equals("Brong-Ahafo")) {
            reg = "B.A";
        } else if (reg.equals("Upper East")) {
            reg = "U. EAST";
        } else if (reg.equals("Upper West")) {
            reg = "U. WEST";
        }

        if (gender.equals("Male")) {
            gender = "Boys Only";
        } else if (gender.equals("Female")) {
            gender = "Girls only";
        }

        HashMap<String, String> hashFilter = new HashMap<String, String>();
        // Every filter is always included in the query. One left on its prompt becomes an empty
        // parameter, such as "&region=", because the click handler turned prompt text into ""
        // before this call.
        hashFilter.put("url", "http://choice-data.example/schools?school_name=" + Uri.encode(searchOptions.getText().toString()) + "&region=" + Uri.encode(reg) + "&district=" + Uri.encode(districts) + "&category=" + Uri.encode(options) + "&day_boarding_offering=" + Uri.encode(accommo) + "&gender=" + Uri.encode(gender) + "&education_type=shs");
        // Uri.encode percent-escapes each value, so spaces and slashes in names such as
        // "Abura/Asebu/Kwamankese" stay inside their own query value instead of changing the URL's
        // structure.
        new ParseController(Choose_School.this, ParseController.HttpMethod.GET, hashFilter, true, "Searching....", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Results are appended to arrayListSearch, which the click handler cleared; an
                    // empty array draws no rows, and the result area stays empty because the old
                    // rows were already removed.
                    if (jsonArray.length() > 0) {
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(x);
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("schoolName", jsonObject.getString("School_Name"));
                            hashMap.put("schoolId", jsonObject.getString("School_Identifier"));
                            arrayListSearch.add(hashMap);
                        }

                        if (arrayListSearch.size() > 0) {
                            pasteSchools();
                        }
                    }

                } catch (Exception e) {
                    // A parse failure is only printed; pasteSchools is not called, so no rows
                    // appear for this query.
                    e.printStackTrace();
                }
            }

            // A failed query shows nothing and leaves the result area empty.
            @Override
            public void onFailed(String msg) {

            }
        });
    }


    /**
     * Draws one row per entry of arrayListSearch into linSearch; each row keeps its server id as a
     * string to find the matching spinner position when clicked.
     */
    private void pasteSchools() {
        for (int b = 0; b < arrayListSearch.size(); b++) {

            LayoutInflater layoutInflater = LayoutInflater.from(Choose_School.this);
            View newView = layoutInflater.inflate(R.layout.layout_search, linSearch, false);
            final TextView searchRow = (TextView) newView.findViewById(R.id.txtSearchers);
            searchRow.setText(arrayListSearch.get(b).get("schoolName"));
            final String schoolId = arrayListSearch.get(b).get("schoolId");
            linSearch.addView(newView);

            // On Click Listener to the TextView
            searchRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Results from the server are matched to the loaded school list by their
                    // server id, which list7 holds for each position, so a name that occurs twice
                    // still selects the school listed. A result whose id is not in list7 selects
                    // nothing.
                    for (int c = 0; c < list.size(); c++) {
                        // If the same id appears more than once in list7, the last matching
                        // position wins because the loop does not stop at the first match.
                        if (String.valueOf(list7.get(c)).equals(schoolId)) {
                            spinSchool.setSelection(c);
                        }
                    }

                    // The main layout comes back even when no id matched, leaving the school
                    // spinner on its current selection.
                    linSearchMain.setVisibility(LinearLayout.GONE);
                    linMain.setVisibility(LinearLayout.VISIBLE);
                }
            });

        }
    }

    // This is the Function For getting school List
    private void getSchoolsList() {

        // Requests every school of the shs education type once at startup; each school becomes one
        // map with name, id, region, category and day/boarding fields.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("url", "http://choice-data.example/schools?education_type=shs");

        // Calls the Parse Controller
        new ParseController(Choose_School.this, ParseController.HttpMethod.GET, hashMap, true, "Getting Schools", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(x);
                            HashMap<String, String> hashMap = new HashMap<String, String>();

                            // Add Data to Array List From LIst
                            hashMap.put("schoolName", jsonObject.getString("School_Name"));
                            hashMap.put("schoolId", jsonObject.getString("School_Identifier"));
                            hashMap.put("region", jsonObject.getString("State_Provice_Region"));
                            hashMap.put("category", jsonObject.getString("Category"));
                            hashMap.put("dayBod", jsonObject.getString("Day_Boarding_Offering"));
                            // The same map object goes into all three lists, keeping them equal in
                            // length and order so getSchools can align names, ids and categories
                            // by position.
                            schoolsForNames.add(hashMap);
                            schoolsForIds.add(hashMap);
                            schoolsForCategories.add(hashMap);
                        }
                    }

                    // getSchools is skipped on an empty answer, so the district and school
                    // spinners and the Search button listener are then never set up.
                    if (schoolsForNames.size() > 0) {

                        getSchools();
                    }

                } catch (Exception e) {
                    // Catches JSON errors here and any exception thrown inside getSchools, such as
                    // a non-numeric school id, and shows the no-school toast.
                    Toast.makeText(Choose_School.this, R.string.no_school, Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request shows nothing and leaves all the school lists empty.
            @Override
            public void onFailed(String msg) {
            }
        });

    }

    /**
     * While the main layout shows, Back opens StartPage and closes this screen; while the search
     * panel shows, Back only swaps the main layout back in.
     */
    @Override
    public void onBackPressed() {

        if (linSearchMain.getVisibility() == LinearLayout.GONE) {

            // This Function handles Back Button.
            Intent intent = new Intent(Choose_School.this, StartPage.class);
            startActivity(intent);
            finish();
            super.onBackPressed();
        }

        // Checked after the first branch, which never makes the panel visible, so only one branch
        // acts on each press.
        if (linSearchMain.getVisibility() == LinearLayout.VISIBLE){

            linSearchMain.setVisibility(LinearLayout.GONE);
            linMain.setVisibility(LinearLayout.VISIBLE);
        }

    }
}
