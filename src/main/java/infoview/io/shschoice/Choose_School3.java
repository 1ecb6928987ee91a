/*
 * Lets the user pick a third school choice from a spinner of 670 schools, backed by parallel
 * tables of display names, server ids and category codes, plus programme and day/boarding spinners
 * filled from server responses. Picking a school first runs category and repeat checks against the
 * other stored choices, then requests that school's programmes and profile. Those responses fill
 * the spinners, the info rows and profile values in User_Preference. A search view, swapped in for
 * the main layout, finds schools by local name match or by a filtered server query and selects the
 * chosen row in the school spinner. Next and Save validate the three spinners and store the choice
 * before leaving.
 */
package infoview.io.shschoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
 * Views are bound in onCreate before getSchools fills the adapters and installs the school
 * listener. The region, gender, accommodation and option search spinners get their adapters only
 * when the search button runs getSearch; the district spinner gets its adapter in getSchools.
 */
public class Choose_School3 extends AppCompatActivity {

    /**
     * spinSchool positions index list, list7 and the category table built in getSchools alike.
     * spinProg's position is one more than the programme's index in arrayList because of its
     * prompt row. spinDayBod gets a new adapter of two or three entries each time a profile
     * response is applied.
     */
    private Spinner spinSchool, spinProg, spinDayBod, spinDistrict;
    private ImageView imageSearch;
    private Button previous, next, save, search, filterButton;
    /**
     * These texts are filled by getSchoolProfile or restored in getSchools. Next and save copy
     * them into userPreference as the third choice, so whatever they show when the button is
     * pressed is what gets stored.
     */
    private TextView location, population, type, category;
    /**
     * linMain and linSearchMain are swapped between VISIBLE and GONE: the search button shows the
     * search view, while a picked result or the back key brings the main view back. filterLayout
     * holds the filter spinners that filterButton shows and hides.
     */
    private LinearLayout linLoc, linSchoolProf, linAnalytics, linSearch, linMain, linSearchMain, filterLayout;
    /**
     * Holds the third choice that this screen writes, and the first, second and fourth choices
     * that the school listener reads to reject repeats and to enforce the category limits.
     */
    private User_Preference userPreference;
    /**
     * Index 0 is the select_school prompt and positions 1 to 670 are school names. Some names
     * occur at two positions, so a lookup by name alone, such as List.indexOf, finds only the
     * first of them.
     */
    private List<String> list = new ArrayList<String>(); //For School...
    /**
     * Server id of the school at the same spinner position. It feeds both request URLs and the
     * stored Third_School_Id, and pasteSchools maps result ids back to spinner positions through
     * it.
     */
    private List<Integer> list7 = new ArrayList<Integer>(); //For schools
    /**
     * Programme rows from the last programmes response, each holding programmeName, prodId and
     * progDesc. getProgrammes clears it at the start of every call, so it only ever describes the
     * most recently requested school.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>(); //For programme
    /**
     * Name and id of each result of the filtered server search. It is cleared just before each
     * filtered request, so results from earlier taps do not pile up in the result view.
     */
    private ArrayList<HashMap<String, String>> arrayListSearch = new ArrayList<HashMap<String, String>>(); //Only search results
    /**
     * Spinner position of the last pick that passed every check in the school listener; both
     * request URLs read list7 at this index, so a rejected pick never changes which school is
     * requested.
     */
    private int school_index;
    private Spinner spinOption, spinGender, spinRegion, spinDayBodSearch;
    /**
     * Bound in getSearch, so it stays null until the search button has been pressed once. Its text
     * is the name query for both the local and the server search.
     */
    private EditText searchOptions;
    /**
     * accommo, reg, options, gender and districts are read from the search spinners on every
     * search tap, with a prompt entry turned into empty text; useFilters then rewrites reg and
     * gender into the server's labels. filterString holds the toggle button's label.
     */
    private String accommo, reg, options, gender, districts, filterString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_choose__school3);
        // Starts as the label that means the filter panel is hidden; the toggle overwrites it with
        // the button's current text on every tap.
        filterString = "Filter Search";
        // One preference object serves the whole screen, and every stored value read or written
        // below goes through it.
        userPreference = new User_Preference(this);
        // Each cast relies on the layout holding a view of that exact type under the id; a
        // mismatch throws ClassCastException while the screen is being created.
        previous = (Button) findViewById(R.id.btnThirdPrev);
        next = (Button) findViewById(R.id.btnThirdNext);
        save = (Button) findViewById(R.id.btnThirdSave);
        spinSchool = (Spinner) findViewById(R.id.spinSchool);
        spinProg = (Spinner) findViewById(R.id.spinProg);
        spinDayBod = (Spinner) findViewById(R.id.spinDayBoard);
        location = (TextView) findViewById(R.id.textView2);
        population = (TextView) findViewById(R.id.textView5);
        type = (TextView) findViewById(R.id.textView3);
        category = (TextView) findViewById(R.id.textView6);
        linLoc = (LinearLayout) findViewById(R.id.linLoc);
        linSchoolProf = (LinearLayout) findViewById(R.id.linSchoolProf);
        linAnalytics = (LinearLayout) findViewById(R.id.linAnalytics);
        search = (Button) findViewById(R.id.btnSearch);
        linMain = (LinearLayout) findViewById(R.id.linChoiceMain);
        linSearchMain = (LinearLayout) findViewById(R.id.linSchoolSearch);
        imageSearch = (ImageView) findViewById(R.id.imgSearch);
        spinGender = (Spinner) findViewById(R.id.spinSearchGenders);
        spinRegion = (Spinner) findViewById(R.id.spinSearchRegion);
        spinOption = (Spinner) findViewById(R.id.spinSearchOption);
        spinDayBodSearch = (Spinner) findViewById(R.id.spinSearchAccomodation);
        spinDistrict = (Spinner) findViewById(R.id.spinDistrict);
        filterButton = (Button) findViewById(R.id.btnFilter);
        filterLayout = (LinearLayout) findViewById(R.id.linFilter);
        // Toggles the filter panel and swaps the label between the two texts. The label doubles as
        // the search mode flag: the search icon runs the local name search while the label reads
        // Filter Search and the server filter search otherwise.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is on the button's current text, so any label other than the two
                // known texts leaves both the panel and the label unchanged.
                filterString = filterButton.getText().toString();
                if (filterString.equals("Filter Search")) {
                    // Opening the panel only changes visibility; the filter spinners keep whatever
                    // they last held.
                    filterLayout.setVisibility(View.VISIBLE);
                    filterButton.setText("Hide Filter");
                } else if (filterString.equals("Hide Filter")) {
                    // Hiding the panel does not reset the filter spinners, but the local search
                    // that this label selects reads none of them.
                    filterLayout.setVisibility(View.GONE);
                    filterButton.setText("Filter Search");
                }
            }
        });

        // Starts the analytics screen on top of this one without finishing it, so coming back
        // returns to the current picks.
        linAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras go with this intent.
                Intent intent = new Intent(Choose_School3.this, School_Analytics.class);
                startActivity(intent);

            }
        });

        // This class makes the row visible only in getSchoolProfile, after the Profile_ values of
        // the picked school have been written to userPreference; the intent itself carries no
        // extras.
        linSchoolProf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Choose_School3.this, School_Profile_Detail.class);
                startActivity(intent);
            }
        });
        // Goes back to the second-choice screen and finishes this one; nothing picked on this
        // screen is stored on the way back.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new instance of the second-choice screen is started rather than returning to
                // an earlier one.
                Intent intent = new Intent(Choose_School3.this, Choose_School2.class);
                startActivity(intent);
                finish();
            }
        });
        // Checks the school, programme and day/boarding spinners in that order; the first still on
        // its prompt shows its message and stops. Only when all three hold real entries is the
        // third choice stored and the fourth-choice page opened.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt test compares text, so it holds only while position 0 of each adapter
                // is the same string resource used here.
                if (spinSchool.getSelectedItem().toString().equals(getString(R.string.select_school))) {
                    // A toast only; no value is written on a failed check.
                    Toast.makeText(Choose_School3.this, R.string.select_school_message, Toast.LENGTH_SHORT).show();
                } else if (spinProg.getSelectedItem().toString().equals(getString(R.string.select_programme))) {
                    Toast.makeText(Choose_School3.this, R.string.select_course_message, Toast.LENGTH_SHORT).show();
                } else if (spinDayBod.getSelectedItem().toString().equals(getString(R.string.select_day_bod))) {
                    Toast.makeText(Choose_School3.this, R.string.select_day_bod_message, Toast.LENGTH_SHORT).show();
                } else {
                    // Spinner positions are stored as strings; getSchools, setProgrammes and
                    // getSchoolProfile turn them back into numbers with Integer.parseInt when the
                    // screen is rebuilt.
                    userPreference.setChoices_Student_Id(String.valueOf(userPreference.getStudentId()));
                    userPreference.setThird_Category(category.getText().toString());
                    userPreference.setThird_School(spinSchool.getSelectedItem().toString());
                    // The saved position goes with the saved name: getSchools matches the name to
                    // find the row again and uses this position to choose between two equal names.
                    userPreference.setThird_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                    userPreference.setThird_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                    userPreference.setThird_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                    userPreference.setThird_Location(location.getText().toString());
                    userPreference.setThird_Population(population.getText().toString());
                    userPreference.setThird_SchoolType(type.getText().toString());
                    // list7 is read at the same position as the spinner, giving the server id of
                    // the shown school; for position 3 that is 5.
                    userPreference.setThird_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                    userPreference.setThird_DayBod(spinDayBod.getSelectedItem().toString());
                    // The status value 0 is written together with the choice by both next and
                    // save.
                    userPreference.setThird_School_Status(0);
                    // Debug logs of the stored id, the position and the whole id list; they change
                    // no state.
                    Log.d("err", userPreference.getThird_School_Id() + list7.toString());
                    Log.d("erroy", spinSchool.getSelectedItemPosition() + list7.toString());
                    Log.d("erroy", String.valueOf(spinSchool.getSelectedItemPosition()) + userPreference.getThird_School_Status());

                    // Finishing removes this activity, so the new page is left on its own at the
                    // top of the stack.
                    Intent intent = new Intent(Choose_School3.this, Choose_Page4.class);
                    startActivity(intent);
                    finish();

                }

            }
        });
        // Asks for confirmation first. The spinner checks run only after Yes is pressed, so a
        // failing check shows its toast after the dialog has closed and the user stays on this
        // screen.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built fresh on every press, so no state carries over between
                // presses.
                AlertDialog.Builder alert = new AlertDialog.Builder(Choose_School3.this);
                //Setting the title manually
                alert.setTitle("Saving....");
                alert.setMessage("Do you want to Save and Close?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same three checks, in the same order, as the next button.
                        if (spinSchool.getSelectedItem().toString().equals(getString(R.string.select_school))) {
                            Toast.makeText(Choose_School3.this, R.string.select_school_message, Toast.LENGTH_SHORT).show();
                        } else if (spinProg.getSelectedItem().toString().equals(getString(R.string.select_programme))) {
                            Toast.makeText(Choose_School3.this, R.string.select_course_message, Toast.LENGTH_SHORT).show();
                        } else if (spinDayBod.getSelectedItem().toString().equals(getString(R.string.select_day_bod))) {
                            Toast.makeText(Choose_School3.this, R.string.select_day_bod_message, Toast.LENGTH_SHORT).show();
                        } else {
                            // Writes the same values as the next button, then returns to the start
                            // page instead of opening the fourth-choice page.
                            userPreference.setChoices_Student_Id(String.valueOf(userPreference.getStudentId()));
                            userPreference.setThird_Category(category.getText().toString());
                            userPreference.setThird_School(spinSchool.getSelectedItem().toString());
                            userPreference.setThird_Index(String.valueOf(spinSchool.getSelectedItemPosition()));
                            userPreference.setThird_Index_Prog(String.valueOf(spinProg.getSelectedItemPosition()));
                            userPreference.setThird_IndexDayBod(String.valueOf(spinDayBod.getSelectedItemPosition()));
                            userPreference.setThird_Location(location.getText().toString());
                            userPreference.setThird_Population(population.getText().toString());
                            userPreference.setThird_SchoolType(type.getText().toString());
                            userPreference.setThird_School_Id(list7.get(spinSchool.getSelectedItemPosition()));
                            userPreference.setThird_DayBod(spinDayBod.getSelectedItem().toString());
                            userPreference.setThird_School_Status(0);

                            // The start page is opened and this screen finished, as in the back
                            // key handler.
                            Intent intent = new Intent(Choose_School3.this, StartPage.class);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
                // No only closes the dialog; nothing is stored.
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                // Showing the dialog does not block; the handlers above run later when a button is
                // pressed.
                alert.show();


            }
        });
        // Opens the map screen for the place shown in location. The URL travels through
        // userPreference rather than through intent extras.
        linLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is the text in location, which holds the district from the last
                // profile response or the value restored in getSchools.
                String url = "https://www.google.com.gh/maps/search/?api=1&query=" + location.getText().toString();
                userPreference.setMapUrl(url);
                Intent intent = new Intent(Choose_School3.this, Map.class);
                startActivity(intent);

            }
        });
        // Must run after the views are bound: it sets every adapter on this screen except the
        // search filter ones and installs the school and search listeners.
        getSchools();

    }

    /**
     * Fills the district and school spinners, restores the saved school index, builds the id and
     * category tables, installs the school listener, reselects a saved school and wires the search
     * button. The restore loop runs on list before the adapter is set, and the reselect comes
     * after the listener is installed, so a restored pick passes through the same checks and
     * requests as a pick made by hand.
     */
    private void getSchools() {
        // 217 entries: the districts prompt at 0 followed by 216 names. Only the search reads this
        // spinner, and it sends an empty district while the prompt is selected.
        List<String> districtlist = new ArrayList<>();
        districtlist.add(0, getString(R.string.districts));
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
        // Closed spinners use spinner_list and open lists use drop_down_layout; every adapter on
        // this screen uses the same pair.
        ArrayAdapter<String> arrayAdapterDistrict = new ArrayAdapter<String>(this, R.layout.spinner_list, districtlist);
        arrayAdapterDistrict.setDropDownViewResource(R.layout.drop_down_layout);
        spinDistrict.setAdapter(arrayAdapterDistrict);

        // The prompt sits at 0 so that position i of list matches position i of list7 and of the
        // category table.
        list.add(0, getString(R.string.select_school));
        // Positions 1 to 670 follow. Some names occur twice, for example at 63 and 363, at 66 and
        // 513, and at 337 and 442; each local search row keeps its own position and the restore
        // loop below uses the saved index to tell such pairs apart.
        list.add(1, "Asare Bediako Senior High");
        list.add(2, "Bodwesango Senior High");
        list.add(3, "Dompoase Senior High");
        list.add(4, "Fomena T.I. Ahmad Senior High");
        list.add(5, "Akrofuom Senior High/Tech");
        list.add(6, "New Edubiase Senior High");
        list.add(7, "Obuasi Senior High/Tech");
        list.add(8, "Aduman Senior High");
        list.add(9, "Agona Senior High/Tech");
        list.add(10, "Otumfuo Osei Tutu II College");
        list.add(11, "St. Michaels Senior High Ahenkro");
        list.add(12, "Maabang Senior High/Tech");
        list.add(13, "Tepa Senior High");
        list.add(14, "Adugyama Comm. Senior High");
        list.add(15, "Mankranso Senior High");
        list.add(16, "Jacobu Senior High/Tech.");
        list.add(17, "Esaase Bontefufuo Snr. High/Tech.");
        list.add(18, "Manso-Adubia Senior High");
        list.add(19, "Mansoman Senior High");
        list.add(20, "Juaso Senior High/Tech");
        list.add(21, "Konongo Odumase Senior High");
        list.add(22, "St. Mary`s Girl`s Sen. High");
        list.add(23, "Wesley Senior High");
        list.add(24, "Agogo State College");
        list.add(25, "Collins Senior High/Commercial");
        list.add(26, "Owerriman Senior High");
        list.add(27, "Banka Comm. Senior High");
        list.add(28, "Bompata Presby Senior High");
        list.add(29, "Kumasi Academy");
        list.add(30, "Parkoso Comm. Senior High");
        list.add(31, "Sakafia Islamic Senior High");
        list.add(32, "Afua Kobi Ampem Girls` Senior High");
        list.add(33, "Atwima Kwanwoma Snr High/Tech");
        list.add(34, "Adobewora Comm. Senior High");
        list.add(35, "Mpasatia Senior High/Tech");
        list.add(36, "Nyinahin Cath. Senior High");
        list.add(37, "Barekese Senior High");
        list.add(38, "Nkawie Senior High/Tech");
        list.add(39, "Osei Tutu Senior High");
        list.add(40, "Toase Senior High");
        list.add(41, "Denyaseman Cath.Senior High");
        list.add(42, "Ofoase Kokoben Senior High");
        list.add(43, "Ofoase Senior High/Tech");
        list.add(44, "Oppong Mem. Senior High");
        list.add(45, "S.D.A. Senior High, Bekwai");
        list.add(46, "St. Joseph Senior High/Tech");
        list.add(47, "Wesley High School, Bekwai");
        list.add(48, "Bosome Senior High/Technical");
        list.add(49, "Bosomtwe Oyoko Comm. Senior High");
        list.add(50, "Jachie Pramso Senior High");
        list.add(51, "St. George`s Senior High Tech.");
        list.add(52, "Achinakrom Senior High");
        list.add(53, "Bonwire Senior High/Tech");
        list.add(54, "Ejisu Senior High/Tech");
        list.add(55, "Ejisuman Senior High");
        list.add(56, "Juaben Senior High");
        list.add(57, "Ejuraman Anglican Senior High");
        list.add(58, "Sekyedumase Senior High");
        list.add(59, "Adventist Senior High");
        list.add(60, "Agric Nzema Senior High, Kumasi");
        list.add(61, "Al-Azariya Islamic Snr. High");
        list.add(62, "Anglican Senior High");
        list.add(63, "Armed Forces Senior High/Tech");
        list.add(64, "Asanteman Senior High");
        list.add(65, "Bethel Methodist Technincal Institute");
        list.add(66, "Islamic Senior High");
        list.add(67, "KNUST Senior High");
        list.add(68, "Kumasi Girls Senior High");
        list.add(69, "Kumasi Senior High");
        list.add(70, "Kumasi Senior High/Tech");
        list.add(71, "Kumasi Tech. Inst.");
        list.add(72, "Kumasi Wesley Girls High Sch");
        list.add(73, "Nuru-Ameen Islamic Senior High");
        list.add(74, "Opoku Ware Senior High");
        list.add(75, "Osei Kyeretwie Senior High");
        list.add(76, "Pentecost Senior High, Kumasi");
        list.add(77, "Prempeh College");
        list.add(78, "Serwaah Nyarko Girls` Snr. High");
        list.add(79, "St. Hubert Sem/Senior High");
        list.add(80, "St. Louis Senior High");
        list.add(81, "T. I. Ahmadiyya Senior High");
        list.add(82, "Tawheed Senior High");
        list.add(83, "uthmaniya SENIOR HIGH SCHOOL");
        list.add(84, "Yaa Asantewaa Girls Senior High");
        list.add(85, "Adanwomase Senior High");
        list.add(86, "Adu Gyamfi Senior High");
        list.add(87, "Adventist Girls Senior High");
        list.add(88, "Antoa Senior High");
        list.add(89, "Gyaama Pensan Senior High/Tech");
        list.add(90, "Kofi Adjei Senior High/Tech");
        list.add(91, "S.D.A. Senior High, Agona");
        list.add(92, "Amaniampong Senior High");
        list.add(93, "Kofiase Adventist Senior High/Tech.");
        list.add(94, "Simms Senior High/Com.");
        list.add(95, "St. Joseph Sem/Senior High");
        list.add(96, "St. Monica`s Senior High");
        list.add(97, "Christ the King Cath.");
        list.add(98, "Dwamena Akenten Senior High");
        list.add(99, "Namong Senior High");
        list.add(100, "St. Jerome Senior High");
        list.add(101, "Akumadan Senior High");
        list.add(102, "Nkenkansu Community Senior High");
        list.add(103, "Beposo Senior High");
        list.add(104, "Ghana Muslim Mission Senior High");
        list.add(105, "Nsutaman Cath. Senior High");
        list.add(106, "Presby Senior High");
        list.add(107, "Effiduase Senior High/Com");
        list.add(108, "Krobea Asante Tec/Voc Sch.");
        list.add(109, "T. I. Ahmadiyya Girls Senior High");
        list.add(110, "Tijjaniya Senior High");
        list.add(111, "Bankoman Senior High");
        list.add(112, "Dadease Agric Senior High");
        list.add(113, "Tweneboa Kodua Senior High");
        list.add(114, "Konadu Yiadom Senior High");
        list.add(115, "Okomfo Anokye Senior High");
        list.add(116, "Ahafoman Senior High/Tech");
        list.add(117, "Mim Senior High");
        list.add(118, "Kukuom Agric Senior High");
        list.add(119, "Sankore Senior High");
        list.add(120, "Gyamfi Kumanini Senior High/Tech");
        list.add(121, "OLA Girls Senior High, Kenyasi");
        list.add(122, "Acherensua Senior High");
        list.add(123, "Hwidiem Senior High");
        list.add(124, "Amanten Senior High");
        list.add(125, "Atebubu Senior High");
        list.add(126, "Bandaman Senior High");
        list.add(127, "Berekum Presby Senior High");
        list.add(128, "Berekum Senior High");
        list.add(129, "Jinijini Senior High");
        list.add(130, "Methodist Senior High/Tech.");
        list.add(131, "St. Augustine Senior High, Berekum");
        list.add(132, "Dormaa Senior High");
        list.add(133, "Salvation Army Senior High");
        list.add(134, "Mansen Senior High Sch.");
        list.add(135, "Wamanafo Com Day Snr High/Tech");
        list.add(136, "Nkrankwanta Comm Senior High");
        list.add(137, "Diamono Senior High Sch.");
        list.add(138, "Goka Senior High/Tech.");
        list.add(139, "Nafana Senior High");
        list.add(140, "St. Ann`s Girls Senior High");
        list.add(141, "Sumaman Senior High");
        list.add(142, "Drobo Senior High");
        list.add(143, "Our Lady of Providence Senior High");
        list.add(144, "DEGA COMM. SENIOR HIGH");
        list.add(145, "Kintampo Senior High");
        list.add(146, "Jema Senior High");
        list.add(147, "Kwabre Senior High");
        list.add(148, "Yefriman Senior High");
        list.add(149, "Busunya Senior High");
        list.add(150, "Nkoranza Senior High/Technical school");
        list.add(151, "Nkoranza Tech Inst.");
        list.add(152, "Abease Comm.Day School");
        list.add(153, "Prang Senior High");
        list.add(154, "Yeji Senior High/Tech");
        list.add(155, "Kajaji Senior High");
        list.add(156, "Kwame Danso Senior High/Tech");
        list.add(157, "S.D.A Senior High, Sunyani");
        list.add(158, "St. James Sem & Senior High");
        list.add(159, "Sunyani Methodist Technical Inst.");
        list.add(160, "Sunyani Senior High");
        list.add(161, "Twene Amanfo Senior High/Tech.");
        list.add(162, "Chiraa Senior High");
        list.add(163, "Don Bosco Voc./Tech. Inst.");
        list.add(164, "Notre Dame Girls Senior High");
        list.add(165, "Odomaseman Senior High");
        list.add(166, "Sacred Heart Senior High");
        list.add(167, "Badu Senior HighTech.");
        list.add(168, "Menji Senior High");
        list.add(169, "Nkoranman Senior High");
        list.add(170, "Nsawkaw State Senior High");
        list.add(171, "Boakye Tromo Senior High/Tech");
        list.add(172, "Bomaa Comm. Senior High");
        list.add(173, "Serwaa Kesse Girls Senior High School");
        list.add(174, "Yamfo Anglican Senior High School");
        list.add(175, "Bechem Presby Senior High");
        list.add(176, "Derma Comm. Day Senior High School");
        list.add(177, "Presby Senior High/Comm.");
        list.add(178, "Kesse Basahyia Senior High");
        list.add(179, "Kwarteng Ankomah Senior High");
        list.add(180, "Our Lady Mount Carmel Girls Senior High");
        list.add(181, "Techiman Senior High");
        list.add(182, "Yeboah Asuamah Senoir High");
        list.add(183, "Ameyaw Akumfi Senior High/Tech.");
        list.add(184, "Guakro Effah Senior High");
        list.add(185, "Krobo Comm.Senior High");
        list.add(186, "St. Francis Seminary/Senior High School");
        list.add(187, "Tuobodom Senior High/Tech");
        list.add(188, "Istiquaama Snr. High");
        list.add(189, "Koase Senior High/Tech");
        list.add(190, "Nchiraa Senior High Sch.");
        list.add(191, "Wenchi Meth. Senior High");
        list.add(192, "Aburaman Senior High");
        list.add(193, "Aggrey Mem. A.M.E.Zion Snr. High");
        list.add(194, "Asuansi Tech. Inst.");
        list.add(195, "Moree Comm. Senior High");
        list.add(196, "Moree Senior High Tech");
        list.add(197, "Agona Namonwora Senior High School");
        list.add(198, "Kwanyako Senior High");
        list.add(199, "Swedru Senior High");
        list.add(200, "AGONA FANKOBAA SENIOR HIGH SCHOOL");
        list.add(201, "Nsaba Presby Senior High");
        list.add(202, "Nyakrom Senior High Tech");
        list.add(203, "Siddiq Senior high Sch.");
        list.add(204, "Swedru Sch. Of Business");
        list.add(205, "Abakrampa Senior High/Tech");
        list.add(206, "Bisease Senior High/Com");
        list.add(207, "Enyan Denkyira Senior High");
        list.add(208, "ENYAN MAIM COMMUNITY DAY SCHOOL");
        list.add(209, "Enyan-Abaasa Technical Institute");
        list.add(210, "Mando Senior High/Tech.");
        list.add(211, "Brakwa Senior High/ Technical School");
        list.add(212, "Breman Asikuma Senior High");
        list.add(213, "Odoben Senior High");
        list.add(214, "Assin Manso Senior High");
        list.add(215, "Assin North Senior High/Tech");
        list.add(216, "Assin State College");
        list.add(217, "Gyaase Community Senior High");
        list.add(218, "Nyankumase Ahenkro Snr. High");
        list.add(219, "Obiri Yeboah Senior High/Technical*");
        list.add(220, "Adankwaman Senior High/Com");
        list.add(221, "Assin Nsuta Senior High");
        list.add(222, "Awutu Bawjiase Comm. Senior High");
        list.add(223, "Obrakyere Senior High/Tech");
        list.add(224, "Senya Senior High");
        list.add(225, "Awutu Winton SHS");
        list.add(226, "ODUPONG COMM. DAY SCHOOL");
        list.add(227, "Academy of Christ the King");
        list.add(228, "Adisadel College");
        list.add(229, "Cape Coast Tech. Inst.");
        list.add(230, "Effutu Senior High/Tech");
        list.add(231, "Ghana National College");
        list.add(232, "Holy Child School.");
        list.add(233, "Mfantsipim Senior School");
        list.add(234, "Oguaa Senior High/Tech");
        list.add(235, "St. Augustine`s College");
        list.add(236, "University Practice Senior High");
        list.add(237, "Wesley Girls Senior High");
        list.add(238, "Winneba Senior High");
        list.add(239, "Ekumfi T. I. Ahmadiiyya Snr. High");
        list.add(240, "J.E.A. Mills Senior High");
        list.add(241, "Fettehman Senior High");
        list.add(242, "Gomoa Gyaman Senior High");
        list.add(243, "Potsin T.I. Ahm. Senior High");
        list.add(244, "Apam Senior High");
        list.add(245, "College of Music Senior, Mozano");
        list.add(246, "Gomoa Senior High/Tech");
        list.add(247, "Mozano Senior High");
        list.add(248, "Edinaman Senior High");
        list.add(249, "Eguafo-Abrem Senior High");
        list.add(250, "Komenda Senior High/Tech.");
        list.add(251, "Kwegyir Aggrey Senior High Technical");
        list.add(252, "Mankessim Senior High/Tech");
        list.add(253, "Methodist High School");
        list.add(254, "Mfantsiman Girls Senior High");
        list.add(255, "Twifo Praso Senior High");
        list.add(256, "Jukwa Senior High");
        list.add(257, "Twifo Hemang Senior High/Tech");
        list.add(258, "Boa-Amponsem Senior High");
        list.add(259, "Dunkwa Senior High/Tech");
        list.add(260, "Diaso Senior High");
        list.add(261, "Adukrom Senior High/Tech");
        list.add(262, "Benkum Senior High");
        list.add(263, "H`Mt. Sinai Day Senior High");
        list.add(264, "J.G. Knol Voc. Instititute");
        list.add(265, "Mampong/Akw Snr. High/Tech for the Deaf");
        list.add(266, "Mangoase Senior High");
        list.add(267, "Methodist Girls Senior High");
        list.add(268, "Nifa Senior High");
        list.add(269, "Okuapeman Senior High");
        list.add(270, "Presby Senior High/Tech, Larteh");
        list.add(271, "Presby Senior High, Mampong Akwapim");
        list.add(272, "Presby Senior High/Tech, Aburi");
        list.add(273, "Aburi Girls Senior High");
        list.add(274, "Adonten Senior High");
        list.add(275, "Diaspora Girls`Senior High");
        list.add(276, "Akokoaso Senior High/Tech");
        list.add(277, "Ayirebi Senior High");
        list.add(278, "Adjena Senior High/Tech.");
        list.add(279, "Akwamuman Senior High");
        list.add(280, "ANUM APAPAM COMM. DAY SCHOOL");
        list.add(281, "Anum Presby Senior High");
        list.add(282, "Apeguso Senior High");
        list.add(283, "Boso Senior High Technical");
        list.add(284, "Kwabeng Anglican Senior High/Tech");
        list.add(285, "S.D.A. Senior High. Akim Sekyere");
        list.add(286, "Kraboa-Coaltar Presby Snr. High/Tech.");
        list.add(287, "Achiase Senior High");
        list.add(288, "Akroso Senior High");
        list.add(289, "Attafuah Senior High/Tech");
        list.add(290, "Atweaman Senior High");
        list.add(291, "Oda Senior High");
        list.add(292, "St. Francis Senior High/Tech");
        list.add(293, "New Abirem/Afosu Senior High");
        list.add(294, "St. Michael`s Senior High, Akoase (Nkawkaw)");
        list.add(295, "Akim Swedru Senior High");
        list.add(296, "Aperade Senior High Tech.");
        list.add(297, "Akwatia Tech. Inst.");
        list.add(298, "Salvation Army Senior High, Akim Wenchi");
        list.add(299, "St. Rose`s Senior High");
        list.add(300, "Tarkrowasi Comm. Senior High");
        list.add(301, "Abuakwa State College");
        list.add(302, "Akim Asafo Senior High");
        list.add(303, "Kibi Senior High/Tech");
        list.add(304, "Ofori Panin Senior High");
        list.add(305, "Saviour Senior High, Osiem");
        list.add(306, "St. Paul`s Tech. Inst.");
        list.add(307, "St. Stephen`s Presby Snr. High/Tech, Asiakwa");
        list.add(308, "W.B.M. Zion Senior High");
        list.add(309, "New Nsutam Senior High/Tech");
        list.add(310, "Osino Presby Senior High/Tech.");
        list.add(311, "Presby Senior High, Begoro");
        list.add(312, "Asuom Senior High");
        list.add(313, "Kade Senior High/Tech.");
        list.add(314, "Amankwakrom Fisheries Agric. Tech. Inst.");
        list.add(315, "Donkorkrom Agric Senior High");
        list.add(316, "Mem-Chemfre Comm. Senior High");
        list.add(317, "St. Mary`s Voc./Tech. Inst.");
        list.add(318, "MAAME KROBO COMM. DAY SCHOOL");
        list.add(319, "St. Fidelis Senior High/Tech");
        list.add(320, "Abetifi Presby Senior High");
        list.add(321, "Abetifi Tech. Inst.");
        list.add(322, "Kwahu Tafo Senior High");
        list.add(323, "Nkwatia Presby Senior High/Com");
        list.add(324, "St. Dominic`s Senior High/Tech");
        list.add(325, "St. Peter`s Senior High");
        list.add(326, "Bepong Senior High School");
        list.add(327, "Kwahu Ridge Senior High");
        list.add(328, "Mpraeso Senior High");
        list.add(329, "St. Joseph`s Tech. Inst.");
        list.add(330, "St. Pauls Senior High");
        list.add(331, "Fodoa Comm. Senior High");
        list.add(332, "Nkawkaw Senior High");
        list.add(333, "Akro Senior High/Tech");
        list.add(334, "Akuse Methodist Senior High/Tech");
        list.add(335, "Krobo Girls Senior High");
        list.add(336, "Manya Krobo Senior High");
        list.add(337, "Ghana Senior High");
        list.add(338, "Koforidua Senior High/Tech");
        list.add(339, "Koforidua Tech. Inst.");
        list.add(340, "New Juaben Senior High/Com");
        list.add(341, "Oti Boateng Senior High");
        list.add(342, "Oyoko Methodist Senior High");
        list.add(343, "Pentecost Senior High");
        list.add(344, "Pope John Snr. High & Jnr. Sem.");
        list.add(345, "S.D.A Senior High, Koforidua");
        list.add(346, "Nsawam Senior High");
        list.add(347, "St. Martin`s Senior High");
        list.add(348, "Islamic Girls Senior High");
        list.add(349, "Presby Senior High, Suhum");
        list.add(350, "Suhum Senior High/Tech");
        list.add(351, "Asesewa Senior High School");
        list.add(352, "Adeiso Senior High");
        list.add(353, "Nyanoa Comm. Senior High");
        list.add(354, "Asamankese Senior High");
        list.add(355, "St. Thomas Senior High/Tech");
        list.add(356, "Klo-Agogo Senior High");
        list.add(357, "Yilo Krobo Senior High/Com");
        list.add(358, "Accra Academy");
        list.add(359, "Accra Girls Senior High");
        list.add(360, "Accra Senior High");
        list.add(361, "Accra Tech. Trg. Centre");
        list.add(362, "Achimota Senior High");
        list.add(363, "Armed Forces Senior High/Tech");
        list.add(364, "Ebenezer Senior High");
        list.add(365, "Kaneshie Senior High/Tech.");
        list.add(366, "La Presby Senior High");
        list.add(367, "Labone Senior High");
        list.add(368, "Presby Senior High, Osu");
        list.add(369, "Sacred Heart Tech. Inst.");
        list.add(370, "St. Margaret Mary Snr.High/Tech");
        list.add(371, "St. Mary`s Senior High");
        list.add(372, "St. Thomas Aquinas Senior High");
        list.add(373, "Wesley Grammar Senior High");
        list.add(374, "Ada Senior High");
        list.add(375, "Ada Tech. Inst.");
        list.add(376, "Ada Senior High/Technical");
        list.add(377, "Frafraha Comm. Senior High");
        list.add(378, "Ashiaman Senior High");
        list.add(379, "Don Bosco Voc/Tech. Inst.");
        list.add(380, "Accra Wesley Girls High");
        list.add(381, "Holy Trinity Senior High");
        list.add(382, "Kinbu Senior High/Tech");
        list.add(383, "Odorgonno Senior High");
        list.add(384, "Christian Methodist Senior High");
        list.add(385, "Ngleshie Amanfro Senior High");
        list.add(386, "Adjen Kotoku Senior High School");
        list.add(387, "Amasaman Senior High/Tech");
        list.add(388, "St. John`s Grammar Senior High");
        list.add(389, "Kpone Comm. Senior High");
        list.add(390, "Presby Boys Senior High");
        list.add(391, "West Africa Senior High");
        list.add(392, "Nungua Senior High");
        list.add(393, "O`Reilly Senior High");
        list.add(394, "Presby Senior High, Teshie");
        list.add(395, "Teshie Tech. Instittute");
        list.add(396, "Ningo Senior High");
        list.add(397, "Osudoku Senior High/Tech");
        list.add(398, "Prampram Senior High");
        list.add(399, "Ghanata Senior High");
        list.add(400, "Kwabenya Comm. Senior High");
        list.add(401, "Chemu Senior High");
        list.add(402, "Our Lady of Mercy Senior High");
        list.add(403, "Presby. Senior High, Tema");
        list.add(404, "Tema Manhean Senior High/Tech");
        list.add(405, "Tema Meth. Day Senior High");
        list.add(406, "Tema Senior High");
        list.add(407, "Tema Tech. Inst.");
        list.add(408, "BAMBOI COMM. DAY SCHOOL");
        list.add(409, "Bole Senior High");
        list.add(410, "St. Anthony of Padua Snr. High/Technical");
        list.add(411, "Bunkpurugu Senior High/Tech");
        list.add(412, "Nakpanduri Senior High");
        list.add(413, "Buipe Senior High");
        list.add(414, "Buipe Tech/Voc");
        list.add(415, "Chereponi Senior High/Tech.");
        list.add(416, "Salaga Senior High");
        list.add(417, "Salaga T.I. Ahmad Senior High");
        list.add(418, "Gambaga Girls Senior High");
        list.add(419, "Nalerigu Senior High");
        list.add(420, "Gushegu Senior High");
        list.add(421, "Karaga Senior High");
        list.add(422, "Kpandai Senior High");
        list.add(423, "Kumbungu Senior High");
        list.add(424, "Yagaba Senior High School");
        list.add(425, "Bimbilla Senior High");
        list.add(426, "Wulensi Senior High");
        list.add(427, "Daboya Community Day SHS");
        list.add(428, "Saboba E.P. Senior High");
        list.add(429, "St. Joseph`s Tech. Inst.");
        list.add(430, "Wapuli Comm. Senior High");
        list.add(431, "Islamic Science Senior High");
        list.add(432, "Northern School of Business");
        list.add(433, "Tamale Senior High");
        list.add(434, "Tamale Technical Institute");
        list.add(435, "Pong-Tamale Senior High");
        list.add(436, "Savelugu Senior High");
        list.add(437, "Sawla Senior High Sch.");
        list.add(438, "Tuna Senior High/Tech.");
        list.add(439, "Anbariya Senior High Sch.");
        list.add(440, "Business Senior High");
        list.add(441, "Dabokpa Voc/Tech. Inst.");
        list.add(442, "Ghana Senior High");
        list.add(443, "Kalpohin Senior High");
        list.add(444, "Presby Senior High");

        list.add(445, "St. Charles Senior High");
        list.add(446, "Tamale Girls Senior High");
        list.add(447, "Vitting Senior High/Tech.");
        list.add(448, "E. P. Agric Senior High/Tech");
        list.add(449, "Tolon Senior High");
        list.add(450, "Damongo Senior High");
        list.add(451, "Ndewura Jakpa Senior High/Tech.");
        list.add(452, "Walewale Senior High");
        list.add(453, "WalewaleTech/ Voc");
        list.add(454, "Wulugu Senior High");
        list.add(455, "Dagbon State Senior High/Tech");
        list.add(456, "Yendi Senior High");
        list.add(457, "Zabzugu Senior High");
        list.add(458, "Bawku Tech. Inst.");
        list.add(459, "Bawku Senior High");
        list.add(460, "Kusanaba Senior High");
        list.add(461, "Zebilla Senior High/Tech");
        list.add(462, "Binduri Comm. Senior High");
        list.add(463, "Bawku Senior High/Tech.");
        list.add(464, "Bolga Girls Senior High");
        list.add(465, "Bolga Sherigu Comm. SHS");
        list.add(466, "Bolga Tech. Inst.");
        list.add(467, "Zamse Senior High/Tech");
        list.add(468, "Zuarungu Senior High");
        list.add(469, "Bongo Senior High");
        list.add(470, "Gowrie Senior High/Tech.");
        list.add(471, "Zorkor Community Senior High");
        list.add(472, "KANJAGA COMM. DAY SENIOR HIGH SCHOOL");
        list.add(473, "Sandema Senior High");
        list.add(474, "Sandema Senior High/Tech.");
        list.add(475, "Fumbisi Senior High");
        list.add(476, "Tempane Senior High");
        list.add(477, "Awe Senior High/Tech.");
        list.add(478, "Notre Dame Sem/ Senior High");
        list.add(479, "St. Bernadettes Tech/Voc.");
        list.add(480, "Chiana Senior High");
        list.add(481, "Mirigu Community Day Senior High");
        list.add(482, "Nabango Comm. Senior High");
        list.add(483, "Navrongo Senior High");
        list.add(484, "O.L.L. Girls Senior High");
        list.add(485, "Paga Community Day Senior High");
        list.add(486, "Sirigu Senior High");
        list.add(487, "St. John`s Integrated Snr. High/Tech");
        list.add(488, "Kongo Senior High");
        list.add(489, "Bolgatanga Senior High");
        list.add(490, "Daffiamah Senior High");
        list.add(491, "Jirapa Senior High Day");
        list.add(492, "St. Francis Girls Senior High");
        list.add(493, "Ullo Senior High");
        list.add(494, "Holy Family Senior High");
        list.add(495, "Lambussie Comm. Senior High");
        list.add(496, "Piina Senior High");
        list.add(497, "Birifoh Senior High Sch.");
        list.add(498, "Eremon Senior High/Tech.");
        list.add(499, "Lawra Senior High");
        list.add(500, "Kaleo Senior High/Tech");
        list.add(501, "Queen of Peace Senior High");
        list.add(502, "St. Augustine Senior High/Tech");
        list.add(503, "St. Basilides Voc./Tech. Inst.");
        list.add(504, "Takpo Senior High Sch.");
        list.add(505, "Ko Senior High");
        list.add(506, "Nandom Senior High");
        list.add(507, "St. John`s Voc. Tech. High Institute");
        list.add(508, "Kanton Senior High");
        list.add(509, "Tumu Senior High/Tech.");
        list.add(510, "Dr. Hila Liman Senior High School");
        list.add(511, "Funsi Senior High School");
        list.add(512, "LOGGU COMM. DAY SENIOR HIGH SCHOOL");
        list.add(513, "Islamic Senior High");
        list.add(514, "Jamiat-Alhidaya Islamiat Girls");
        list.add(515, "Northern StarSHS");
        list.add(516, "T. I. Ahmadiyya Senior High");
        list.add(517, "Wa Senior High");
        list.add(518, "Wa Senior High/Tech.");
        list.add(519, "Wa Tech. Inst.");
        list.add(520, "Lassie-Tuolu Senior High");
        list.add(521, "Adaklu Senior High");
        list.add(522, "Agate Comm. Senior High");
        list.add(523, "Comboni Tech/Voc");
        list.add(524, "Jim Bourton Mem Agric. Senior High");
        list.add(525, "Leklebi Senior High");
        list.add(526, "Ve Senior High Sch.");
        list.add(527, "Agotime Senior High");
        list.add(528, "Ziope Senior High Sch.");
        list.add(529, "Akatsi Senior High/Tech");
        list.add(530, "Avenor Senior High");
        list.add(531, "BOWIRA COM. SHTS");
        list.add(532, "Nkonya Senior High");
        list.add(533, "Tapaman Senior High");
        list.add(534, "Worawora Senior High");
        list.add(535, "Adidome Senior High");
        list.add(536, "Mafi-Kumasi Senior High/Tech");
        list.add(537, "E.P.C. Mawuko Girls Senior High");
        list.add(538, "Mawuli School");
        list.add(539, "OLA Girls Senior High, Ho");
        list.add(540, "Shia Senior HighTechnical");
        list.add(541, "Sokode Senior High/Tech");
        list.add(542, "Tanyigbe Senior High");
        list.add(543, "Taviefe Comm. Senior High");
        list.add(544, "Volta Tech Inst");
        list.add(545, "Abutia Senior High/Tchnical");
        list.add(546, "Akome Senior High/Tech.");
        list.add(547, "Amedzofe Technical Institute");
        list.add(548, "Avatime Senior High");
        list.add(549, "Awudome Senior High");
        list.add(550, "Dzolo Senior High");
        list.add(551, "Kpedze Senior High");
        list.add(552, "Tsito Senior High/Tech");
        list.add(553, "Afadjato Senior High/Tech.");
        list.add(554, "Akpafu Senior High/Tech.");
        list.add(555, "Alavanyo Senior High/Tech.");
        list.add(556, "E. P. Senior High");
        list.add(557, "E.P. Trades Trg Center");
        list.add(558, "Have Tech. Inst.");
        list.add(559, "Likpe Senior High");
        list.add(560, "St. Mary`s Sem.& Senior High");
        list.add(561, "Baglo Ridge Senior High/Tech.");
        list.add(562, "Bueman Senior High");
        list.add(563, "Fr. Dogli Memorial Voc.Technical");
        list.add(564, "Okadjakrom Senior High/Tech.");

        list.add(565, "Ahamansu Islamic Senior High School");
        list.add(566, "Dodi-Papase Senior High/Tech");
        list.add(567, "Kadjebi-Asato Senior High");
        list.add(568, "Anlo Afiadenyigba Senior High");
        list.add(569, "Anlo Awomefia Senior High");
        list.add(570, "Anlo Tech. Inst.");
        list.add(571, "Atiavi Senior High/Tech");
        list.add(572, "Keta Business Senior High");
        list.add(573, "Keta Senior High");
        list.add(574, "Tsiame Senior High");
        list.add(575, "Zion Senior High");
        list.add(576, "Afife Senior High Tech.");
        list.add(577, "Dzodze Penyi Senior High");
        list.add(578, "Weta Senior High School");
        list.add(579, "Wovenu Senior High Technical");
        list.add(580, "Klikor Senior High/Tech.");
        list.add(581, "St. Paul`s Senior High");
        list.add(582, "Three Town Senior High");
        list.add(583, "Bishop Herman Senior High");
        list.add(584, "C.Y.O.Voc. Trg. Inst.");
        list.add(585, "Kpando Senior High");
        list.add(586, "Kpando Tech. Inst.");
        list.add(587, "Asukawkaw Senior High");
        list.add(588, "Oti Senior High/Tech Sch");
        list.add(589, "YABRAM COMM. DAY SENIOR HIGH SCHOOL");
        list.add(590, "Chinderi Comm.SeniorHigh");
        list.add(591, "Abor Senior High");
        list.add(592, "Anlo Senior High");
        list.add(593, "Kete Krachi Senior High/Tech.");
        list.add(594, "Krachi Senior High");
        list.add(595, "Kpassa Senior High");
        list.add(596, "Ave Senior High");
        list.add(597, "Nkwanta Comm.Senior High");
        list.add(598, "Nkwanta Senior High");
        list.add(599, "Ntruboman Senior High");
        list.add(600, "Anfoega Senior High");
        list.add(601, "Vakpo Senior High");
        list.add(602, "Vakpo Senior High/Technical");
        list.add(603, "Aveyime Battor Senior High/Tech.");
        list.add(604, "Battor Senior High");
        list.add(605, "Dorfor Senior High");
        list.add(606, "Mepe St. Kizito Senior High/Tech.");
        list.add(607, "Volo Comm. Senior High");
        list.add(608, "Kpeve Senior High");
        list.add(609, "Peki Senior High");
        list.add(610, "Peki Senior High/Technical");
        list.add(611, "Some Senior High");
        list.add(612, "Tongor Senior High Technical");
        list.add(613, "Comboni Tech/Voc");
        list.add(614, "Dabala Senior High/Tech.");
        list.add(615, "Sogakope Senior High");
        list.add(616, "St. Catherine Girls Senior High");
        list.add(617, "Baidoo Bonso Senior High/Tech");
        list.add(618, "SANKOR COMM. DAY SENIOR HIGH");
        list.add(619, "St. Mary`s Boys` Senior High");
        list.add(620, "Nana Brentu Senior High/Tech");
        list.add(621, "Adjoafua Community Senior High");
        list.add(622, "Bia Senior High/Tech");
        list.add(623, "Bibiani Senior High/Tech.");
        list.add(624, "CHIRANO COMM. DAY SENIOR HIGH");
        list.add(625, "Queens Girls Senior High");
        list.add(626, "Sefwi Bekwai Senior High");
        list.add(627, "Bodi Senior High");
        list.add(628, "Annor Adjaye Senior High");
        list.add(629, "Bonzo-Kaku Senior High");
        list.add(630, "Esiama Senior High/Tech");
        list.add(631, "Kikam Tech. Inst.");
        list.add(632, "Nkroful Agric. Senior High");
        list.add(633, "Uthman Bin Afam SHS");
        list.add(634, "Half Assini Senior High");
        list.add(635, "Daboase Senior High/Tech");
        list.add(636, "Mpohor Senior High");
        list.add(637, "Axim Girls Senior High");
        list.add(638, "Jwiraman Comm.Senior High");
        list.add(639, "Nsein Senior High");
        list.add(640, "Huni Valley Senior High");
        list.add(641, "Prestea Senior High/Tech");
        list.add(642, "St. Augustine`s Senior High");
        list.add(643, "Akontombra Senior High");
        list.add(644, "Nsawora Edumafa Comm. Senior High School");
        list.add(645, "Juaboso Senior High");
        list.add(646, "Asawinso Senior High");
        list.add(647, "Sefwi-Wiawso Senior High");
        list.add(648, "Sefwi-Wiawso Senior High/Tech");
        list.add(649, "St. Joseph Senior High");
        list.add(650, "Takoradi Senior High");
        list.add(651, "Adiembra Senior High");
        list.add(652, "Archbishop Porter Girls Snr.High");
        list.add(653, "Bompeh Senior High./Tech");
        list.add(654, "Diabene Senior High/Tech");
        list.add(655, "Fijai Senior High");
        list.add(656, "Ghana Senior High/Tech");
        list.add(657, "Methodist Senior High");
        list.add(658, "Sekondi College");
        list.add(659, "St. John`s Senior High");
        list.add(660, "Takoradi Tech. Inst.");
        list.add(661, "Ahantaman Girls` Senior High");
        list.add(662, "Shama Senior High");
        list.add(663, "Dadieso Senior High");
        list.add(664, "Benso Senior High/Tech");
        list.add(665, "Fiaseman Senior High");
        list.add(666, "Tarkwa Senior High");
        list.add(667, "MANSO-AMENFI SENIOR HIGH");
        list.add(668, "Amenfiman Senior High");
        list.add(669, "Asankrangwa Senior High");
        list.add(670, "Asankrangwa Senior High/Tech");
        // Rebuilds the saved index from the saved school name so a reordered list still restores
        // the right row; with duplicate names the first match wins unless the saved index points
        // at a later one.
        String savedIndex = userPreference.getThird_Index();
        // Worked example with a name held at 63 and 363 and a saved index of 363: at s = 63 the
        // name is at its first position, so the index becomes 63; at s = 363 the position equals
        // the saved index, so it becomes 363 and stays. With a saved index of 70 only s = 63
        // passes, giving 63. A saved name found nowhere leaves the stored index as it was.
        for (int s = 0; s < list.size(); s++) {
            // savedIndex is read once before the loop, so the write made at the first match does
            // not hide the original value from the test at a later position.
            if (list.get(s).equals(userPreference.getThird_School())
                    && (s == list.indexOf(list.get(s)) || String.valueOf(s).equals(savedIndex))) {
                userPreference.setThird_Index(String.valueOf(s));
            }
        }
        //This also the id numbers
        list7.add(0, 0);
        // From position 1 on, each id is the position plus 2, so position 1 maps to 3 and position
        // 670 to 672; position 0, the prompt, maps to 0. All values are distinct, so an id names
        // at most one position.
        list7.add(1, 3);
        list7.add(2, 4);
        list7.add(3, 5);
        list7.add(4, 6);
        list7.add(5, 7);
        list7.add(6, 8);
        list7.add(7, 9);
        list7.add(8, 10);
        list7.add(9, 11);
        list7.add(10, 12);
        list7.add(11, 13);
        list7.add(12, 14);
        list7.add(13, 15);
        list7.add(14, 16);
        list7.add(15, 17);
        list7.add(16, 18);
        list7.add(17, 19);
        list7.add(18, 20);
        list7.add(19, 21);
        list7.add(20, 22);
        list7.add(21, 23);
        list7.add(22, 24);
        list7.add(23, 25);
        list7.add(24, 26);
        list7.add(25, 27);
        list7.add(26, 28);
        list7.add(27, 29);
        list7.add(28, 30);
        list7.add(29, 31);
        list7.add(30, 32);
        list7.add(31, 33);
        list7.add(32, 34);
        list7.add(33, 35);
        list7.add(34, 36);
        list7.add(35, 37);
        list7.add(36, 38);
        list7.add(37, 39);
        list7.add(38, 40);
        list7.add(39, 41);
        list7.add(40, 42);
        list7.add(41, 43);
        list7.add(42, 44);
        list7.add(43, 45);
        list7.add(44, 46);
        list7.add(45, 47);
        list7.add(46, 48);
        list7.add(47, 49);
        list7.add(48, 50);
        list7.add(49, 51);
        list7.add(50, 52);
        list7.add(51, 53);
        list7.add(52, 54);
        list7.add(53, 55);
        list7.add(54, 56);
        list7.add(55, 57);
        list7.add(56, 58);
        list7.add(57, 59);
        list7.add(58, 60);
        list7.add(59, 61);
        list7.add(60, 62);
        list7.add(61, 63);
        list7.add(62, 64);
        list7.add(63, 65);
        list7.add(64, 66);
        list7.add(65, 67);
        list7.add(66, 68);
        list7.add(67, 69);
        list7.add(68, 70);
        list7.add(69, 71);
        list7.add(70, 72);
        list7.add(71, 73);
        list7.add(72, 74);
        list7.add(73, 75);
        list7.add(74, 76);
        list7.add(75, 77);
        list7.add(76, 78);
        list7.add(77, 79);
        list7.add(78, 80);
        list7.add(79, 81);
        list7.add(80, 82);
        list7.add(81, 83);
        list7.add(82, 84);
        list7.add(83, 85);
        list7.add(84, 86);
        list7.add(85, 87);
        list7.add(86, 88);
        list7.add(87, 89);
        list7.add(88, 90);
        list7.add(89, 91);
        list7.add(90, 92);
        list7.add(91, 93);
        list7.add(92, 94);
        list7.add(93, 95);
        list7.add(94, 96);
        list7.add(95, 97);
        list7.add(96, 98);
        list7.add(97, 99);
        list7.add(98, 100);
        list7.add(99, 101);
        list7.add(100, 102);
        list7.add(101, 103);
        list7.add(102, 104);
        list7.add(103, 105);
        list7.add(104, 106);
        list7.add(105, 107);
        list7.add(106, 108);
        list7.add(107, 109);
        list7.add(108, 110);
        list7.add(109, 111);
        list7.add(110, 112);
        list7.add(111, 113);
        list7.add(112, 114);
        list7.add(113, 115);
        list7.add(114, 116);
        list7.add(115, 117);
        list7.add(116, 118);
        list7.add(117, 119);
        list7.add(118, 120);
        list7.add(119, 121);
        list7.add(120, 122);
        list7.add(121, 123);
        list7.add(122, 124);
        list7.add(123, 125);
        list7.add(124, 126);
        list7.add(125, 127);
        list7.add(126, 128);
        list7.add(127, 129);
        list7.add(128, 130);
        list7.add(129, 131);
        list7.add(130, 132);
        list7.add(131, 133);
        list7.add(132, 134);
        list7.add(133, 135);
        list7.add(134, 136);
        list7.add(135, 137);
        list7.add(136, 138);
        list7.add(137, 139);
        list7.add(138, 140);
        list7.add(139, 141);
        list7.add(140, 142);
        list7.add(141, 143);
        list7.add(142, 144);
        list7.add(143, 145);
        list7.add(144, 146);
        list7.add(145, 147);
        list7.add(146, 148);
        list7.add(147, 149);
        list7.add(148, 150);
        list7.add(149, 151);
        list7.add(150, 152);
        list7.add(151, 153);
        list7.add(152, 154);
        list7.add(153, 155);
        list7.add(154, 156);
        list7.add(155, 157);
        list7.add(156, 158);
        list7.add(157, 159);
        list7.add(158, 160);
        list7.add(159, 161);
        list7.add(160, 162);
        list7.add(161, 163);
        list7.add(162, 164);
        list7.add(163, 165);
        list7.add(164, 166);
        list7.add(165, 167);
        list7.add(166, 168);
        list7.add(167, 169);
        list7.add(168, 170);
        list7.add(169, 171);
        list7.add(170, 172);
        list7.add(171, 173);
        list7.add(172, 174);
        list7.add(173, 175);
        list7.add(174, 176);
        list7.add(175, 177);
        list7.add(176, 178);
        list7.add(177, 179);
        list7.add(178, 180);
        list7.add(179, 181);
        list7.add(180, 182);
        list7.add(181, 183);
        list7.add(182, 184);
        list7.add(183, 185);
        list7.add(184, 186);
        list7.add(185, 187);
        list7.add(186, 188);
        list7.add(187, 189);
        list7.add(188, 190);
        list7.add(189, 191);
        list7.add(190, 192);
        list7.add(191, 193);
        list7.add(192, 194);
        list7.add(193, 195);
        list7.add(194, 196);
        list7.add(195, 197);
        list7.add(196, 198);
        list7.add(197, 199);
        list7.add(198, 200);
        list7.add(199, 201);
        list7.add(200, 202);
        list7.add(201, 203);
        list7.add(202, 204);
        list7.add(203, 205);
        list7.add(204, 206);
        list7.add(205, 207);
        list7.add(206, 208);
        list7.add(207, 209);
        list7.add(208, 210);
        list7.add(209, 211);
        list7.add(210, 212);
        list7.add(211, 213);
        list7.add(212, 214);
        list7.add(213, 215);
        list7.add(214, 216);
        list7.add(215, 217);
        list7.add(216, 218);
        list7.add(217, 219);
        list7.add(218, 220);
        list7.add(219, 221);
        list7.add(220, 222);
        list7.add(221, 223);
        list7.add(222, 224);
        list7.add(223, 225);
        list7.add(224, 226);
        list7.add(225, 227);
        list7.add(226, 228);
        list7.add(227, 229);
        list7.add(228, 230);
        list7.add(229, 231);
        list7.add(230, 232);
        list7.add(231, 233);
        list7.add(232, 234);
        list7.add(233, 235);
        list7.add(234, 236);
        list7.add(235, 237);
        list7.add(236, 238);
        list7.add(237, 239);
        list7.add(238, 240);
        list7.add(239, 241);
        list7.add(240, 242);
        list7.add(241, 243);
        list7.add(242, 244);
        list7.add(243, 245);
        list7.add(244, 246);
        list7.add(245, 247);
        list7.add(246, 248);
        list7.add(247, 249);
        list7.add(248, 250);
        list7.add(249, 251);
        list7.add(250, 252);
        list7.add(251, 253);
        list7.add(252, 254);
        list7.add(253, 255);
        list7.add(254, 256);
        list7.add(255, 257);
        list7.add(256, 258);
        list7.add(257, 259);
        list7.add(258, 260);
        list7.add(259, 261);
        list7.add(260, 262);
        list7.add(261, 263);
        list7.add(262, 264);
        list7.add(263, 265);
        list7.add(264, 266);
        list7.add(265, 267);
        list7.add(266, 268);
        list7.add(267, 269);
        list7.add(268, 270);
        list7.add(269, 271);
        list7.add(270, 272);
        list7.add(271, 273);
        list7.add(272, 274);
        list7.add(273, 275);
        list7.add(274, 276);
        list7.add(275, 277);
        list7.add(276, 278);
        list7.add(277, 279);
        list7.add(278, 280);
        list7.add(279, 281);
        list7.add(280, 282);
        list7.add(281, 283);
        list7.add(282, 284);
        list7.add(283, 285);
        list7.add(284, 286);
        list7.add(285, 287);
        list7.add(286, 288);
        list7.add(287, 289);
        list7.add(288, 290);
        list7.add(289, 291);
        list7.add(290, 292);
        list7.add(291, 293);
        list7.add(292, 294);
        list7.add(293, 295);
        list7.add(294, 296);
        list7.add(295, 297);
        list7.add(296, 298);
        list7.add(297, 299);
        list7.add(298, 300);
        list7.add(299, 301);
        list7.add(300, 302);
        list7.add(301, 303);
        list7.add(302, 304);
        list7.add(303, 305);
        list7.add(304, 306);
        list7.add(305, 307);
        list7.add(306, 308);
        list7.add(307, 309);
        list7.add(308, 310);
        list7.add(309, 311);
        list7.add(310, 312);
        list7.add(311, 313);
        list7.add(312, 314);
        list7.add(313, 315);
        list7.add(314, 316);
        list7.add(315, 317);
        list7.add(316, 318);
        list7.add(317, 319);
        list7.add(318, 320);
        list7.add(319, 321);
        list7.add(320, 322);
        list7.add(321, 323);
        list7.add(322, 324);
        list7.add(323, 325);
        list7.add(324, 326);
        list7.add(325, 327);
        list7.add(326, 328);
        list7.add(327, 329);
        list7.add(328, 330);
        list7.add(329, 331);
        list7.add(330, 332);
        list7.add(331, 333);
        list7.add(332, 334);
        list7.add(333, 335);
        list7.add(334, 336);
        list7.add(335, 337);
        list7.add(336, 338);
        list7.add(337, 339);
        list7.add(338, 340);
        list7.add(339, 341);
        list7.add(340, 342);
        list7.add(341, 343);
        list7.add(342, 344);
        list7.add(343, 345);
        list7.add(344, 346);
        list7.add(345, 347);
        list7.add(346, 348);
        list7.add(347, 349);
        list7.add(348, 350);
        list7.add(349, 351);
        list7.add(350, 352);
        list7.add(351, 353);
        list7.add(352, 354);
        list7.add(353, 355);
        list7.add(354, 356);
        list7.add(355, 357);
        list7.add(356, 358);
        list7.add(357, 359);
        list7.add(358, 360);
        list7.add(359, 361);
        list7.add(360, 362);
        list7.add(361, 363);
        list7.add(362, 364);
        list7.add(363, 365);
        list7.add(364, 366);
        list7.add(365, 367);
        list7.add(366, 368);
        list7.add(367, 369);
        list7.add(368, 370);
        list7.add(369, 371);
        list7.add(370, 372);
        list7.add(371, 373);
        list7.add(372, 374);
        list7.add(373, 375);
        list7.add(374, 376);
        list7.add(375, 377);
        list7.add(376, 378);
        list7.add(377, 379);
        list7.add(378, 380);
        list7.add(379, 381);
        list7.add(380, 382);
        list7.add(381, 383);
        list7.add(382, 384);
        list7.add(383, 385);
        list7.add(384, 386);
        list7.add(385, 387);
        list7.add(386, 388);
        list7.add(387, 389);
        list7.add(388, 390);
        list7.add(389, 391);
        list7.add(390, 392);
        list7.add(391, 393);
        list7.add(392, 394);
        list7.add(393, 395);
        list7.add(394, 396);
        list7.add(395, 397);
        list7.add(396, 398);
        list7.add(397, 399);
        list7.add(398, 400);
        list7.add(399, 401);
        list7.add(400, 402);
        list7.add(401, 403);
        list7.add(402, 404);
        list7.add(403, 405);
        list7.add(404, 406);
        list7.add(405, 407);
        list7.add(406, 408);
        list7.add(407, 409);
        list7.add(408, 410);
        list7.add(409, 411);
        list7.add(410, 412);
        list7.add(411, 413);
        list7.add(412, 414);
        list7.add(413, 415);
        list7.add(414, 416);
        list7.add(415, 417);
        list7.add(416, 418);
        list7.add(417, 419);
        list7.add(418, 420);
        list7.add(419, 421);
        list7.add(420, 422);
        list7.add(421, 423);
        list7.add(422, 424);
        list7.add(423, 425);
        list7.add(424, 426);
        list7.add(425, 427);
        list7.add(426, 428);
        list7.add(427, 429);
        list7.add(428, 430);
        list7.add(429, 431);
        list7.add(430, 432);
        list7.add(431, 433);
        list7.add(432, 434);
        list7.add(433, 435);
        list7.add(434, 436);
        list7.add(435, 437);
        list7.add(436, 438);
        list7.add(437, 439);
        list7.add(438, 440);
        list7.add(439, 441);
        list7.add(440, 442);
        list7.add(441, 443);
        list7.add(442, 444);
        list7.add(443, 445);
        list7.add(444, 446);
        list7.add(445, 447);
        list7.add(446, 448);
        list7.add(447, 449);
        list7.add(448, 450);
        list7.add(449, 451);
        list7.add(450, 452);
        list7.add(451, 453);
        list7.add(452, 454);
        list7.add(453, 455);
        list7.add(454, 456);
        list7.add(455, 457);
        list7.add(456, 458);
        list7.add(457, 459);
        list7.add(458, 460);
        list7.add(459, 461);
        list7.add(460, 462);
        list7.add(461, 463);
        list7.add(462, 464);
        list7.add(463, 465);
        list7.add(464, 466);
        list7.add(465, 467);
        list7.add(466, 468);
        list7.add(467, 469);
        list7.add(468, 470);
        list7.add(469, 471);
        list7.add(470, 472);
        list7.add(471, 473);
        list7.add(472, 474);
        list7.add(473, 475);
        list7.add(474, 476);
        list7.add(475, 477);
        list7.add(476, 478);
        list7.add(477, 479);
        list7.add(478, 480);
        list7.add(479, 481);
        list7.add(480, 482);
        list7.add(481, 483);
        list7.add(482, 484);
        list7.add(483, 485);
        list7.add(484, 486);
        list7.add(485, 487);
        list7.add(486, 488);
        list7.add(487, 489);
        list7.add(488, 490);
        list7.add(489, 491);
        list7.add(490, 492);
        list7.add(491, 493);
        list7.add(492, 494);
        list7.add(493, 495);
        list7.add(494, 496);
        list7.add(495, 497);
        list7.add(496, 498);
        list7.add(497, 499);
        list7.add(498, 500);
        list7.add(499, 501);
        list7.add(500, 502);
        list7.add(501, 503);
        list7.add(502, 504);
        list7.add(503, 505);
        list7.add(504, 506);
        list7.add(505, 507);
        list7.add(506, 508);
        list7.add(507, 509);
        list7.add(508, 510);
        list7.add(509, 511);
        list7.add(510, 512);
        list7.add(511, 513);
        list7.add(512, 514);
        list7.add(513, 515);
        list7.add(514, 516);
        list7.add(515, 517);
        list7.add(516, 518);
        list7.add(517, 519);
        list7.add(518, 520);
        list7.add(519, 521);
        list7.add(520, 522);
        list7.add(521, 523);
        list7.add(522, 524);
        list7.add(523, 525);
        list7.add(524, 526);
        list7.add(525, 527);
        list7.add(526, 528);
        list7.add(527, 529);
        list7.add(528, 530);
        list7.add(529, 531);
        list7.add(530, 532);
        list7.add(531, 533);
        list7.add(532, 534);
        list7.add(533, 535);
        list7.add(534, 536);
        list7.add(535, 537);
        list7.add(536, 538);
        list7.add(537, 539);
        list7.add(538, 540);
        list7.add(539, 541);
        list7.add(540, 542);
        list7.add(541, 543);
        list7.add(542, 544);
        list7.add(543, 545);
        list7.add(544, 546);
        list7.add(545, 547);
        list7.add(546, 548);
        list7.add(547, 549);
        list7.add(548, 550);
        list7.add(549, 551);
        list7.add(550, 552);
        list7.add(551, 553);
        list7.add(552, 554);
        list7.add(553, 555);
        list7.add(554, 556);
        list7.add(555, 557);
        list7.add(556, 558);
        list7.add(557, 559);
        list7.add(558, 560);
        list7.add(559, 561);
        list7.add(560, 562);
        list7.add(561, 563);
        list7.add(562, 564);
        list7.add(563, 565);
        list7.add(564, 566);
        list7.add(565, 567);
        list7.add(566, 568);
        list7.add(567, 569);
        list7.add(568, 570);
        list7.add(569, 571);
        list7.add(570, 572);
        list7.add(571, 573);
        list7.add(572, 574);
        list7.add(573, 575);
        list7.add(574, 576);
        list7.add(575, 577);
        list7.add(576, 578);
        list7.add(577, 579);
        list7.add(578, 580);
        list7.add(579, 581);
        list7.add(580, 582);
        list7.add(581, 583);
        list7.add(582, 584);
        list7.add(583, 585);
        list7.add(584, 586);
        list7.add(585, 587);
        list7.add(586, 588);
        list7.add(587, 589);
        list7.add(588, 590);
        list7.add(589, 591);
        list7.add(590, 592);
        list7.add(591, 593);
        list7.add(592, 594);
        list7.add(593, 595);
        list7.add(594, 596);
        list7.add(595, 597);
        list7.add(596, 598);
        list7.add(597, 599);
        list7.add(598, 600);
        list7.add(599, 601);
        list7.add(600, 602);
        list7.add(601, 603);
        list7.add(602, 604);
        list7.add(603, 605);
        list7.add(604, 606);
        list7.add(605, 607);
        list7.add(606, 608);
        list7.add(607, 609);
        list7.add(608, 610);
        list7.add(609, 611);
        list7.add(610, 612);
        list7.add(611, 613);
        list7.add(612, 614);
        list7.add(613, 615);
        list7.add(614, 616);
        list7.add(615, 617);
        list7.add(616, 618);
        list7.add(617, 619);
        list7.add(618, 620);
        list7.add(619, 621);
        list7.add(620, 622);
        list7.add(621, 623);
        list7.add(622, 624);
        list7.add(623, 625);
        list7.add(624, 626);
        list7.add(625, 627);
        list7.add(626, 628);
        list7.add(627, 629);
        list7.add(628, 630);
        list7.add(629, 631);
        list7.add(630, 632);
        list7.add(631, 633);
        list7.add(632, 634);
        list7.add(633, 635);
        list7.add(634, 636);
        list7.add(635, 637);
        list7.add(636, 638);
        list7.add(637, 639);
        list7.add(638, 640);
        list7.add(639, 641);
        list7.add(640, 642);
        list7.add(641, 643);
        list7.add(642, 644);
        list7.add(643, 645);
        list7.add(644, 646);
        list7.add(645, 647);
        list7.add(646, 648);
        list7.add(647, 649);
        list7.add(648, 650);
        list7.add(649, 651);
        list7.add(650, 652);
        list7.add(651, 653);
        list7.add(652, 654);
        list7.add(653, 655);
        list7.add(654, 656);
        list7.add(655, 657);
        list7.add(656, 658);
        list7.add(657, 659);
        list7.add(658, 660);
        list7.add(659, 661);
        list7.add(660, 662);
        list7.add(661, 663);
        list7.add(662, 664);
        list7.add(663, 665);
        list7.add(664, 666);
        list7.add(665, 667);
        list7.add(666, 668);
        list7.add(667, 669);
        list7.add(668, 670);
        list7.add(669, 671);
        list7.add(670, 672);

        // The adapter wraps list itself, so the list positions that the search results select
        // are the spinner positions.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, list);
        // The open list of 670 schools uses the same drop-down row layout as the other spinners.
        arrayAdapter.setDropDownViewResource(R.layout.drop_down_layout);
        // From here on the spinner shows list; the listener and the reselect of a saved school
        // come after this call.
        spinSchool.setAdapter(arrayAdapter);

        List<String> list3 = new ArrayList<>();
        list3.add(0, "");
        list3.add(1, "ADANSI NORTH");
        list3.add(2, "ADANSI NORTH");
        list3.add(3, "ADANSI NORTH");
        list3.add(4, "ADANSI NORTH");
        list3.add(5, "ADANSI NORTH");
        list3.add(6, "ADANSI NORTH");
        list3.add(7, "ADANSI NORTH");
        list3.add(8, "AFIGYA-KWABERE");
        list3.add(9, "AFIGYA-KWABERE");
        list3.add(10, "AFIGYA-KWABERE");
        list3.add(11, "AFIGYA-KWABERE");
        list3.add(12, "AHAFO-ANO SOUTH");
        list3.add(13, "AHAFO-ANO SOUTH");
        list3.add(14, "AHAFO-ANO SOUTH");
        list3.add(15, "AHAFO-ANO SOUTH");
        list3.add(16, "AMANSIE WEST");
        list3.add(17, "AMANSIE WEST");
        list3.add(18, "AMANSIE WEST");
        list3.add(19, "AMANSIE WEST");
        list3.add(20, "ASANTE-AKIM CENTRAL MUNICIPAL");
        list3.add(21, "ASANTE-AKIM CENTRAL MUNICIPAL");
        list3.add(22, "ASANTE-AKIM CENTRAL MUNICIPAL");
        list3.add(23, "ASANTE-AKIM CENTRAL MUNICIPAL");

        List<Integer> list4 = new ArrayList<>();
        list4.add(0, 0);
        list4.add(1, 208);
        list4.add(2, 208);
        list4.add(3, 360);
        list4.add(4, 293);
        list4.add(5, 311);
        list4.add(6, 454);
        list4.add(7, 835);
        list4.add(8, 568);
        list4.add(9, 400);
        list4.add(10, 503);
        list4.add(11, 319);
        list4.add(12, 265);
        list4.add(13, 725);
        list4.add(14, 291);
        list4.add(15, 330);
        list4.add(16, 334);
        list4.add(17, 191);
        list4.add(18, 306);
        list4.add(19, 312);
        list4.add(20, 325);
        list4.add(21, 723);
        list4.add(22, 0);
        list4.add(23, 59);

        List<Integer> list5 = new ArrayList<>();
        list5.add(0, 0);
        list5.add(1, 264);
        list5.add(2, 241);
        list5.add(3, 371);
        list5.add(4, 258);
        list5.add(5, 250);
        list5.add(6, 396);
        list5.add(7, 395);
        list5.add(8, 380);
        list5.add(9, 263);
        list5.add(10, 241);
        list5.add(11, 297);
        list5.add(12, 194);
        list5.add(13, 477);
        list5.add(14, 268);
        list5.add(15, 334);
        list5.add(16, 268);
        list5.add(17, 152);
        list5.add(18, 279);
        list5.add(19, 353);
        list5.add(20, 234);
        list5.add(21, 447);
        list5.add(22, 189);
        list5.add(23, 275);

        // Category code of the school at each position, parallel to list, with empty text for the
        // prompt. The school listener refuses every code 3 school and limits code 2 schools; the
        // list is final so that anonymous listener can read it.
        final List<String> list6;
        list6 = new ArrayList<>();
        list6.add(0, "");
        list6.add(1, "1");
        list6.add(2, "1");
        list6.add(3, "1");
        list6.add(4, "1");
        list6.add(5, "1");
        list6.add(6, "1");
        list6.add(7, "2");
        list6.add(8, "2");
        list6.add(9, "2");
        list6.add(10, "1");
        list6.add(11, "1");
        list6.add(12, "1");
        list6.add(13, "1");
        list6.add(14, "1");
        list6.add(15, "1");
        list6.add(16, "1");
        list6.add(17, "1");
        list6.add(18, "1");
        list6.add(19, "1");
        list6.add(20, "1");
        list6.add(21, "3");
        list6.add(22, "1");
        list6.add(23, "1");
        list6.add(24, "1");
        list6.add(25, "1");
        list6.add(26, "1");
        list6.add(27, "1");
        list6.add(28, "1");
        list6.add(29, "2");
        list6.add(30, "1");
        list6.add(31, "1");
        list6.add(32, "2");
        list6.add(33, "1");
        list6.add(34, "1");
        list6.add(35, "2");
        list6.add(36, "1");
        list6.add(37, "1");
        list6.add(38, "2");
        list6.add(39, "2");
        list6.add(40, "2");
        list6.add(41, "1");
        list6.add(42, "1");
        list6.add(43, "1");
        list6.add(44, "1");
        list6.add(45, "2");
        list6.add(46, "1");
        list6.add(47, "1");
        list6.add(48, "1");
        list6.add(49, "1");
        list6.add(50, "2");
        list6.add(51, "1");
        list6.add(52, "1");
        list6.add(53, "2");
        list6.add(54, "1");
        list6.add(55, "1");
        list6.add(56, "2");
        list6.add(57, "1");
        list6.add(58, "1");
        list6.add(59, "1");
        list6.add(60, "1");
        list6.add(61, "1");
        list6.add(62, "3");
        list6.add(63, "1");
        list6.add(64, "2");
        list6.add(65, "4");
        list6.add(66, "1");
        list6.add(67, "2");
        list6.add(68, "2");
        list6.add(69, "2");
        list6.add(70, "1");
        list6.add(71, "4");
        list6.add(72, "2");
        list6.add(73, "1");
        list6.add(74, "3");
        list6.add(75, "2");
        list6.add(76, "1");
        list6.add(77, "3");
        list6.add(78, "1");
        list6.add(79, "2");
        list6.add(80, "3");
        list6.add(81, "3");
        list6.add(82, "1");
        list6.add(83, "1");
        list6.add(84, "3");
        list6.add(85, "1");
        list6.add(86, "2");
        list6.add(87, "1");
        list6.add(88, "1");
        list6.add(89, "1");
        list6.add(90, "2");
        list6.add(91, "1");
        list6.add(92, "1");
        list6.add(93, "1");
        list6.add(94, "2");
        list6.add(95, "1");
        list6.add(96, "3");
        list6.add(97, "1");
        list6.add(98, "1");
        list6.add(99, "1");
        list6.add(100, "1");
        list6.add(101, "1");
        list6.add(102, "1");
        list6.add(103, "1");
        list6.add(104, "1");
        list6.add(105, "2");
        list6.add(106, "1");
        list6.add(107, "2");
        list6.add(108, "4");
        list6.add(109, "1");
        list6.add(110, "1");
        list6.add(111, "1");
        list6.add(112, "1");
        list6.add(113, "2");
        list6.add(114, "1");
        list6.add(115, "2");
        list6.add(116, "1");
        list6.add(117, "1");
        list6.add(118, "1");
        list6.add(119, "1");
        list6.add(120, "1");
        list6.add(121, "3");
        list6.add(122, "2");
        list6.add(123, "2");
        list6.add(124, "1");
        list6.add(125, "1");
        list6.add(126, "1");
        list6.add(127, "1");
        list6.add(128, "3");
        list6.add(129, "1");
        list6.add(130, "1");
        list6.add(131, "1");
        list6.add(132, "2");
        list6.add(133, "1");
        list6.add(134, "1");
        list6.add(135, "1");
        list6.add(136, "1");
        list6.add(137, "1");
        list6.add(138, "1");
        list6.add(139, "1");
        list6.add(140, "1");
        list6.add(141, "1");
        list6.add(142, "2");
        list6.add(143, "1");
        list6.add(144, "1");
        list6.add(145, "2");
        list6.add(146, "1");
        list6.add(147, "1");
        list6.add(148, "1");
        list6.add(149, "1");
        list6.add(150, "1");
        list6.add(151, "4");
        list6.add(152, "1");
        list6.add(153, "1");
        list6.add(154, "1");
        list6.add(155, "1");
        list6.add(156, "1");
        list6.add(157, "1");
        list6.add(158, "3");
        list6.add(159, "4");
        list6.add(160, "3");
        list6.add(161, "2");
        list6.add(162, "1");
        list6.add(163, "4");
        list6.add(164, "2");
        list6.add(165, "1");
        list6.add(166, "1");
        list6.add(167, "1");
        list6.add(168, "1");
        list6.add(169, "1");
        list6.add(170, "1");
        list6.add(171, "2");
        list6.add(172, "1");
        list6.add(173, "3");
        list6.add(174, "1");
        list6.add(175, "2");
        list6.add(176, "1");
        list6.add(177, "1");
        list6.add(178, "1");
        list6.add(179, "1");
        list6.add(180, "1");
        list6.add(181, "2");
        list6.add(182, "1");
        list6.add(183, "2");
        list6.add(184, "1");
        list6.add(185, "1");
        list6.add(186, "1");
        list6.add(187, "1");
        list6.add(188, "1");
        list6.add(189, "1");
        list6.add(190, "1");
        list6.add(191, "2");
        list6.add(192, "1");
        list6.add(193, "2");
        list6.add(194, "4");
        list6.add(195, "1");
        list6.add(196, "1");
        list6.add(197, "1");
        list6.add(198, "1");
        list6.add(199, "2");
        list6.add(200, "1");
        list6.add(201, "1");
        list6.add(202, "1");
        list6.add(203, "1");
        list6.add(204, "2");
        list6.add(205, "1");
        list6.add(206, "1");
        list6.add(207, "1");
        list6.add(208, "1");
        list6.add(209, "4");
        list6.add(210, "1");
        list6.add(211, "1");
        list6.add(212, "2");
        list6.add(213, "1");
        list6.add(214, "2");
        list6.add(215, "1");
        list6.add(216, "1");
        list6.add(217, "1");
        list6.add(218, "1");
        list6.add(219, "1");
        list6.add(220, "1");
        list6.add(221, "1");
        list6.add(222, "1");
        list6.add(223, "1");
        list6.add(224, "1");
        list6.add(225, "1");
        list6.add(226, "1");
        list6.add(227, "1");
        list6.add(228, "3");
        list6.add(229, "4");
        list6.add(230, "1");
        list6.add(231, "2");
        list6.add(232, "3");
        list6.add(233, "3");
        list6.add(234, "2");
        list6.add(235, "3");
        list6.add(236, "2");
        list6.add(237, "3");
        list6.add(238, "3");
        list6.add(239, "1");
        list6.add(240, "1");
        list6.add(241, "1");
        list6.add(242, "1");
        list6.add(243, "2");
        list6.add(244, "2");
        list6.add(245, "1");
        list6.add(246, "1");
        list6.add(247, "1");
        list6.add(248, "2");
        list6.add(249, "1");
        list6.add(250, "1");
        list6.add(251, "1");
        list6.add(252, "2");
        list6.add(253, "1");
        list6.add(254, "3");
        list6.add(255, "2");
        list6.add(256, "1");
        list6.add(257, "1");
        list6.add(258, "2");
        list6.add(259, "1");
        list6.add(260, "1");
        list6.add(261, "1");
        list6.add(262, "2");
        list6.add(263, "1");
        list6.add(264, "4");
        list6.add(265, "1");
        list6.add(266, "1");
        list6.add(267, "2");
        list6.add(268, "2");
        list6.add(269, "3");
        list6.add(270, "1");
        list6.add(271, "2");
        list6.add(272, "1");
        list6.add(273, "3");
        list6.add(274, "2");
        list6.add(275, "1");
        list6.add(276, "1");
        list6.add(277, "1");
        list6.add(278, "1");
        list6.add(279, "2");
        list6.add(280, "1");
        list6.add(281, "2");
        list6.add(282, "1");
        list6.add(283, "1");
        list6.add(284, "1");
        list6.add(285, "1");
        list6.add(286, "1");
        list6.add(287, "1");
        list6.add(288, "1");
        list6.add(289, "2");
        list6.add(290, "1");
        list6.add(291, "2");
        list6.add(292, "1");
        list6.add(293, "1");
        list6.add(294, "1");
        list6.add(295, "2");
        list6.add(296, "1");
        list6.add(297, "4");
        list6.add(298, "1");
        list6.add(299, "3");
        list6.add(300, "1");
        list6.add(301, "2");
        list6.add(302, "1");
        list6.add(303, "1");
        list6.add(304, "3");
        list6.add(305, "1");
        list6.add(306, "4");
        list6.add(307, "1");
        list6.add(308, "1");
        list6.add(309, "1");
        list6.add(310, "1");
        list6.add(311, "2");
        list6.add(312, "2");
        list6.add(313, "1");
        list6.add(314, "4");
        list6.add(315, "1");
        list6.add(316, "1");
        list6.add(317, "4");
        list6.add(318, "1");
        list6.add(319, "1");
        list6.add(320, "1");
        list6.add(321, "4");
        list6.add(322, "1");
        list6.add(323, "1");
        list6.add(324, "1");
        list6.add(325, "3");
        list6.add(326, "1");
        list6.add(327, "1");
        list6.add(328, "2");

        list6.add(329, "4");
        list6.add(330, "1");
        list6.add(331, "1");
        list6.add(332, "2");
        list6.add(333, "1");
        list6.add(334, "1");
        list6.add(335, "3");
        list6.add(336, "2");
        list6.add(337, "3");
        list6.add(338, "2");
        list6.add(339, "4");
        list6.add(340, "2");
        list6.add(341, "2");
        list6.add(342, "2");
        list6.add(343, "1");
        list6.add(344, "3");
        list6.add(345, "1");
        list6.add(346, "1");
        list6.add(347, "2");
        list6.add(348, "1");
        list6.add(349, "1");
        list6.add(350, "2");
        list6.add(351, "1");
        list6.add(352, "1");
        list6.add(353, "1");
        list6.add(354, "2");
        list6.add(355, "1");
        list6.add(356, "1");
        list6.add(357, "1");
        list6.add(358, "3");
        list6.add(359, "3");
        list6.add(360, "2");
        list6.add(361, "4");
        list6.add(362, "3");
        list6.add(363, "1");
        list6.add(364, "2");
        list6.add(365, "1");
        list6.add(366, "1");
        list6.add(367, "2");
        list6.add(368, "2");
        list6.add(369, "4");
        list6.add(370, "1");
        list6.add(371, "3");
        list6.add(372, "2");
        list6.add(373, "2");
        list6.add(374, "2");
        list6.add(375, "4");
        list6.add(376, "1");
        list6.add(377, "1");
        list6.add(378, "1");
        list6.add(379, "4");
        list6.add(380, "1");
        list6.add(381, "1");
        list6.add(382, "1");
        list6.add(383, "2");
        list6.add(384, "1");
        list6.add(385, "1");
        list6.add(386, "1");
        list6.add(387, "1");
        list6.add(388, "2");
        list6.add(389, "1");
        list6.add(390, "3");
        list6.add(391, "2");
        list6.add(392, "2");
        list6.add(393, "1");
        list6.add(394, "1");
        list6.add(395, "4");
        list6.add(396, "1");
        list6.add(397, "1");
        list6.add(398, "1");
        list6.add(399, "2");
        list6.add(400, "1");
        list6.add(401, "2");
        list6.add(402, "1");
        list6.add(403, "1");
        list6.add(404, "1");
        list6.add(405, "1");
        list6.add(406, "2");
        list6.add(407, "4");
        list6.add(408, "1");
        list6.add(409, "1");
        list6.add(410, "4");
        list6.add(411, "1");
        list6.add(412, "1");
        list6.add(413, "1");
        list6.add(414, "4");
        list6.add(415, "1");
        list6.add(416, "1");
        list6.add(417, "1");
        list6.add(418, "1");
        list6.add(419, "2");
        list6.add(420, "1");
        list6.add(421, "1");
        list6.add(422, "1");
        list6.add(423, "1");
        list6.add(424, "1");
        list6.add(425, "1");
        list6.add(426, "1");
        list6.add(427, "1");
        list6.add(428, "1");
        list6.add(429, "4");
        list6.add(430, "1");
        list6.add(431, "2");
        list6.add(432, "2");
        list6.add(433, "3");
        list6.add(434, "4");
        list6.add(435, "1");
        list6.add(436, "1");
        list6.add(437, "1");
        list6.add(438, "1");
        list6.add(439, "1");
        list6.add(440, "1");
        list6.add(441, "4");
        list6.add(442, "3");
        list6.add(443, "1");
        list6.add(444, "1");
        list6.add(445, "2");
        list6.add(446, "3");
        list6.add(447, "1");
        list6.add(448, "1");
        list6.add(449, "1");
        list6.add(450, "2");
        list6.add(451, "1");
        list6.add(452, "1");
        list6.add(453, "4");
        list6.add(454, "1");
        list6.add(455, "1");
        list6.add(456, "2");
        list6.add(457, "1");
        list6.add(458, "4");
        list6.add(459, "3");
        list6.add(460, "1");
        list6.add(461, "2");
        list6.add(462, "1");
        list6.add(463, "1");
        list6.add(464, "3");
        list6.add(465, "1");
        list6.add(466, "4");
        list6.add(467, "2");
        list6.add(468, "1");
        list6.add(469, "1");
        list6.add(470, "1");
        list6.add(471, "1");
        list6.add(472, "1");
        list6.add(473, "1");
        list6.add(474, "2");
        list6.add(475, "1");
        list6.add(476, "1");
        list6.add(477, "1");
        list6.add(478, "3");
        list6.add(479, "4");
        list6.add(480, "1");
        list6.add(481, "1");
        list6.add(482, "1");
        list6.add(483, "3");
        list6.add(484, "1");
        list6.add(485, "1");
        list6.add(486, "1");
        list6.add(487, "1");
        list6.add(488, "1");
        list6.add(489, "3");
        list6.add(490, "1");
        list6.add(491, "1");
        list6.add(492, "3");
        list6.add(493, "1");
        list6.add(494, "1");
        list6.add(495, "1");
        list6.add(496, "1");
        list6.add(497, "1");
        list6.add(498, "1");
        list6.add(499, "3");
        list6.add(500, "1");
        list6.add(501, "2");
        list6.add(502, "1");
        list6.add(503, "4");
        list6.add(504, "1");
        list6.add(505, "1");
        list6.add(506, "3");
        list6.add(507, "4");
        list6.add(508, "2");
        list6.add(509, "1");
        list6.add(510, "1");
        list6.add(511, "1");
        list6.add(512, "1");
        list6.add(513, "1");
        list6.add(514, "1");
        list6.add(515, "1");
        list6.add(516, "1");
        list6.add(517, "3");
        list6.add(518, "1");
        list6.add(519, "4");
        list6.add(520, "2");
        list6.add(521, "1");
        list6.add(522, "1");
        list6.add(523, "4");
        list6.add(524, "1");
        list6.add(525, "1");
        list6.add(526, "1");
        list6.add(527, "1");
        list6.add(528, "1");
        list6.add(529, "2");
        list6.add(530, "1");
        list6.add(531, "1");
        list6.add(532, "1");
        list6.add(533, "1");
        list6.add(534, "1");
        list6.add(535, "2");
        list6.add(536, "1");
        list6.add(537, "2");
        list6.add(538, "3");
        list6.add(539, "3");
        list6.add(540, "1");
        list6.add(541, "1");
        list6.add(542, "1");
        list6.add(543, "1");
        list6.add(544, "4");
        list6.add(545, "1");
        list6.add(546, "1");
        list6.add(547, "4");
        list6.add(548, "1");
        list6.add(549, "3");
        list6.add(550, "1");
        list6.add(551, "1");
        list6.add(552, "1");
        list6.add(553, "1");
        list6.add(554, "1");
        list6.add(555, "1");
        list6.add(556, "2");
        list6.add(557, "4");
        list6.add(558, "4");
        list6.add(559, "1");
        list6.add(560, "2");
        list6.add(561, "1");
        list6.add(562, "2");
        list6.add(563, "4");
        list6.add(564, "1");

        list6.add(565, "1");
        list6.add(566, "1");
        list6.add(567, "2");
        list6.add(568, "1");
        list6.add(569, "1");
        list6.add(570, "4");
        list6.add(571, "1");
        list6.add(572, "1");
        list6.add(573, "3");
        list6.add(574, "1");
        list6.add(575, "2");
        list6.add(576, "1");
        list6.add(577, "2");
        list6.add(578, "1");
        list6.add(579, "1");
        list6.add(580, "1");
        list6.add(581, "2");
        list6.add(582, "1");
        list6.add(583, "3");
        list6.add(584, "4");
        list6.add(585, "3");
        list6.add(586, "4");
        list6.add(587, "1");
        list6.add(588, "1");
        list6.add(589, "1");
        list6.add(590, "1");
        list6.add(591, "1");
        list6.add(592, "1");
        list6.add(593, "1");
        list6.add(594, "1");
        list6.add(595, "1");
        list6.add(596, "1");
        list6.add(597, "1");
        list6.add(598, "1");
        list6.add(599, "1");
        list6.add(600, "2");
        list6.add(601, "1");
        list6.add(602, "1");
        list6.add(603, "1");
        list6.add(604, "1");
        list6.add(605, "1");
        list6.add(606, "1");
        list6.add(607, "1");
        list6.add(608, "1");
        list6.add(609, "2");
        list6.add(610, "1");
        list6.add(611, "1");
        list6.add(612, "1");
        list6.add(613, "4");
        list6.add(614, "1");
        list6.add(615, "2");
        list6.add(616, "1");
        list6.add(617, "2");
        list6.add(618, "1");
        list6.add(619, "2");
        list6.add(620, "1");
        list6.add(621, "1");
        list6.add(622, "1");
        list6.add(623, "2");
        list6.add(624, "1");
        list6.add(625, "1");
        list6.add(626, "1");
        list6.add(627, "1");
        list6.add(628, "1");
        list6.add(629, "1");
        list6.add(630, "1");
        list6.add(631, "4");
        list6.add(632, "2");
        list6.add(633, "1");
        list6.add(634, "2");
        list6.add(635, "1");
        list6.add(636, "1");
        list6.add(637, "1");
        list6.add(638, "1");
        list6.add(639, "1");
        list6.add(640, "1");
        list6.add(641, "1");
        list6.add(642, "1");
        list6.add(643, "1");
        list6.add(644, "1");
        list6.add(645, "1");
        list6.add(646, "1");
        list6.add(647, "2");
        list6.add(648, "1");
        list6.add(649, "1");
        list6.add(650, "2");
        list6.add(651, "1");
        list6.add(652, "3");
        list6.add(653, "1");
        list6.add(654, "1");
        list6.add(655, "2");
        list6.add(656, "3");
        list6.add(657, "1");
        list6.add(658, "2");
        list6.add(659, "2");
        list6.add(660, "4");
        list6.add(661, "2");
        list6.add(662, "2");
        list6.add(663, "1");
        list6.add(664, "1");
        list6.add(665, "2");
        list6.add(666, "3");
        list6.add(667, "1");
        list6.add(668, "1");
        list6.add(669, "2");
        list6.add(670, "1");

        // set spinSchools listener
        spinSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positive positions are real schools; the prompt at 0 is handled after this
                // block.
                if (i > 0) {
                    // Worked example: position 21 holds code 3, so picking it resets the three
                    // spinners, hides the info rows and shows the error, whatever the other three
                    // choices are.
                    if (list6.get(i).equals("3")) {
                        // Going back to 0 makes the listener handle the prompt, which also clears
                        // the profile texts; the programme and day/boarding spinners return to
                        // their prompts so the rejected school's picks are not left selected.
                        spinSchool.setSelection(0);
                        spinDayBod.setSelection(0);
                        spinProg.setSelection(0);
                        linLoc.setVisibility(View.GONE);
                        linAnalytics.setVisibility(View.GONE);
                        linSchoolProf.setVisibility(View.GONE);
                        AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School3.this);
                        schoolAlert.setTitle(R.string.error);
                        // The message is a fixed text here, while the other error branches use
                        // string resources.
                        schoolAlert.setMessage("Sorry. You cannot select an option 3 school as your 3rd choice");
                        schoolAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        schoolAlert.show();
                        // Returning skips school_index and both requests, so the last accepted
                        // school's id stays in school_index.
                        return;
                    } else if (spinSchool.getSelectedItem().toString().equals(userPreference.getFourth_School())
                            || spinSchool.getSelectedItem().toString().equals(userPreference.getFirst_School())
                            || spinSchool.getSelectedItem().toString().equals(userPreference.getSecond_School())) {
                        // Refuses a school whose name equals the stored first, second or fourth
                        // choice. The test is by name, so a different school with the same name at
                        // another position is refused as well.
                        spinSchool.setSelection(0);
                        spinDayBod.setSelection(0);
                        spinProg.setSelection(0);
                        linLoc.setVisibility(View.GONE);
                        linAnalytics.setVisibility(View.GONE);
                        linSchoolProf.setVisibility(View.GONE);
                        AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School3.this);
                        schoolAlert.setTitle(R.string.error);
                        // The alert needs only an OK button; its handler does nothing and the
                        // reset above has already happened.
                        schoolAlert.setMessage(R.string.already_selected);
                        schoolAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        schoolAlert.show();
                        return;
                    } else if (list6.get(i).equals("3") && (userPreference.getSecond_Category().equals(getString(R.string.option) + "3") ||
                            userPreference.getFirst_Category().equals(getString(R.string.option) + "3") || userPreference.getFourth_Category().equals(getString(R.string.option) + "3"))) {
                        spinSchool.setSelection(0);
                        spinDayBod.setSelection(0);
                        spinProg.setSelection(0);
                        linLoc.setVisibility(View.GONE);
                        linAnalytics.setVisibility(View.GONE);
                        linSchoolProf.setVisibility(View.GONE);
                        AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School3.this);
                        schoolAlert.setTitle("Error.......");
                        schoolAlert.setMessage(R.string.already_chosen_cat3);
                        schoolAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        schoolAlert.show();
                        return;
                    } else if (list6.get(i).equals("2") && ((userPreference.getSecond_Category().equals(getString(R.string.option) + "2")
                            && userPreference.getFirst_Category().equals(getString(R.string.option) + "2"))
                            || (userPreference.getSecond_Category().equals(getString(R.string.option) + "2") && userPreference.getFourth_Category().equals(getString(R.string.option) + "2"))
                            || (userPreference.getFourth_Category().equals(getString(R.string.option) + "2") && userPreference.getFirst_Category().equals(getString(R.string.option) + "2")))) {
                        // Allows at most two code 2 schools among the four choices: a code 2 pick
                        // fails when at least two of the first, second and fourth stored
                        // categories equal the option string followed by 2. Example: first and
                        // fourth hold that text and second holds the option string followed by 1,
                        // so the pick is refused.
                        spinSchool.setSelection(0);
                        spinDayBod.setSelection(0);
                        spinProg.setSelection(0);
                        linLoc.setVisibility(View.GONE);
                        linAnalytics.setVisibility(View.GONE);
                        linSchoolProf.setVisibility(View.GONE);
                        AlertDialog.Builder schoolAlert = new AlertDialog.Builder(Choose_School3.this);
                        schoolAlert.setTitle("Error.......");
                        // Same reset as the other branches; only the message resource differs.
                        schoolAlert.setMessage(R.string.already_chosen_cat2);
                        schoolAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        schoolAlert.show();
                        return;

                    } else {
                        // school_index is updated only when the pick passes every check; a
                        // rejected pick returns after its alert and sends no requests.
                        school_index = i;

                    }

                    // Both requests run for the accepted pick's school_index.
                    getProgrammes();
                    // The two requests fill separate views, the programme spinner on one side and
                    // the day/boarding spinner and info rows on the other, so the order in which
                    // their responses are handled does not matter to this screen.
                    getSchoolProfile();
                }
                // Position 0 is the prompt: the info rows are hidden, the profile texts emptied
                // and no request is made. The programme and day/boarding spinners keep whatever
                // adapter they last had.
                if (i == 0) {
                    linLoc.setVisibility(View.GONE);
                    linAnalytics.setVisibility(View.GONE);
                    linSchoolProf.setVisibility(View.GONE);
                    population.setText("");
                    type.setText("");
                    category.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only when a school name was stored earlier; a fresh choice starts on the prompt.
        if (!userPreference.getThird_School().isEmpty()) {
            // A stored index that is not numeric (a name not in the list leaves it unset) is
            // caught, as in Choose_School, and the spinner stays on the prompt.
            try {
            // Selecting the stored index lets the school listener apply the same checks as a hand
            // pick and, if they pass, reload programmes and profile. The texts set below show the
            // stored values until a profile response overwrites them.
            spinSchool.setSelection(Integer.parseInt(userPreference.getThird_Index()));
            location.setText(userPreference.getThird_Location());
            category.setText(userPreference.getThird_Category());
            type.setText(userPreference.getThird_SchoolType());
            location.setText(userPreference.getThird_Location());
            } catch (Exception e) {
                // A stored index that Integer.parseInt cannot read lands here, and the texts after
                // the failing parse are not set.
                e.printStackTrace();
            }

        }

        // Builds the search adapters, then swaps the main layout for the search view; if getSearch
        // throws, the views are not swapped and the main layout stays on screen.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getSearch();
                    // The search view is shown only after getSearch has returned normally.
                    linSearchMain.setVisibility(View.VISIBLE);
                    linMain.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Binds the search views, gives the region, gender, accommodation and option spinners fresh
     * adapters and installs the search icon listener. Running it on each search button press
     * resets those four spinners to their prompts and replaces the previous icon listener; the
     * district spinner keeps its selection because its adapter is set once in getSchools.
     */
    private void getSearch() {
        // Looked up on each call; the same view is returned every time, so the typed query
        // survives reopening the search.
        searchOptions = (EditText) findViewById(R.id.edtSearch);
        linSearch = (LinearLayout) findViewById(R.id.linSearch);


        // Ten entries with the prompt at 0; useFilters rewrites four of the names into the labels
        // the server query uses, and the other five are sent as listed.
        List<String> listRegion = new ArrayList<>();
        listRegion.add(0, getString(R.string.searchRegion));
        listRegion.add(1, "Ashanti");
        listRegion.add(2, "Brong-Ahafo");
        listRegion.add(3, "Central");
        listRegion.add(4, "Eastern");
        listRegion.add(5, "Greater Accra");
        listRegion.add(6, "Northern");
        listRegion.add(7, "Upper East");
        listRegion.add(8, "Upper West");
        listRegion.add(9, "Volta");
        ArrayAdapter<String> arrayAdapterRegion = new ArrayAdapter<String>(this, R.layout.spinner_list, listRegion);
        arrayAdapterRegion.setDropDownViewResource(R.layout.drop_down_layout);
        spinRegion.setAdapter(arrayAdapterRegion);

        // useFilters turns Female and Male into the server's labels; Mixed is sent unchanged.
        List<String> listGender = new ArrayList<>();
        listGender.add(0, getString(R.string.searchGender));
        listGender.add(1, "Female");
        listGender.add(2, "Male");
        listGender.add(3, "Mixed");
        ArrayAdapter<String> arrayAdapterGender = new ArrayAdapter<String>(this, R.layout.spinner_list, listGender);
        arrayAdapterGender.setDropDownViewResource(R.layout.drop_down_layout);
        spinGender.setAdapter(arrayAdapterGender);

        // The chosen text is sent as the day_boarding_offering parameter of the filter search.
        List<String> listDayBod = new ArrayList<>();
        listDayBod.add(0, getString(R.string.searchAccommo));
        listDayBod.add(1, "Day/Boarding");
        listDayBod.add(2, "Day");
        listDayBod.add(3, "Boarding");
        ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(this, R.layout.spinner_list, listDayBod);
        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
        spinDayBodSearch.setAdapter(arrayAdapterDayBod);

        // The chosen digit is sent as the category parameter of the filter search.
        List<String> listOption = new ArrayList<>();
        listOption.add(0, getString(R.string.searchOption));
        listOption.add(1, "1");
        listOption.add(2, "2");
        listOption.add(3, "3");
        listOption.add(4, "4");
        ArrayAdapter<String> arrayAdapterOption = new ArrayAdapter<String>(this, R.layout.spinner_list, listOption);
        arrayAdapterOption.setDropDownViewResource(R.layout.drop_down_layout);

        spinOption.setAdapter(arrayAdapterOption);

        // Runs the search. A view holds one click listener, so each call of getSearch replaces the
        // earlier listener rather than adding a second one.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getCurrentFocus is null when no view has focus, which makes this line throw;
                    // the catch only logs and the search still runs.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }
                //Query results
                accommo = spinDayBodSearch.getSelectedItem().toString();
                // All five values are read afresh on every tap, so the label rewrites that
                // useFilters makes to reg and gender never carry over to the next search.
                reg = spinRegion.getSelectedItem().toString();
                options = spinOption.getSelectedItem().toString();
                gender = spinGender.getSelectedItem().toString();
                districts = spinDistrict.getSelectedItem().toString();
                // Prompt entries become empty text, which the filter URL sends as empty parameters
                // and the local name search never reads.
                if (accommo.equals(getString(R.string.searchAccommo))) {
                    accommo = "";
                }
                if (reg.equals(getString(R.string.searchRegion))) {
                    reg = "";
                }
                if (options.equals(getString(R.string.searchOption))) {
                    options = "";
                }
                if (gender.equals(getString(R.string.searchGender))) {
                    gender = "";
                }
                if (districts.equals(getString(R.string.districts))) {
                    districts = "";
                }
                // While the filter panel is hidden the search matches names locally; once the
                // button reads Hide Filter the query and the filters go to the server instead.
                if (filterButton.getText().toString().equals("Filter Search")) {
                    try {
                        // Old rows are removed first so each tap shows only the current results.
                        linSearch.removeAllViews();
                        List<String> matches = new ArrayList<>();
                        List<Integer> matchPositions = new ArrayList<>();

                        // Case-insensitive substring match over every name: a query of ridge
                        // matches any name containing RIDGE. An empty query matches every name, so
                        // the whole list is shown apart from entries containing the prompt text,
                        // which the second test leaves out.
                        for (int a = 0; a < list.size(); a++) {
                            if (list.get(a).toUpperCase().contains(searchOptions.getText().toString().toUpperCase()) && !list.get(a).contains(getString(R.string.select_school))) {
                                // matches and matchPositions stay parallel: entry b of one is the
                                // name shown, entry b of the other the spinner position it came
                                // from.
                                matches.add(list.get(a));
                                matchPositions.add(a);
                            }
                        }
                        for (int b = 0; b < matches.size(); b++) {
                            final LayoutInflater layoutInflater = LayoutInflater.from(Choose_School3.this);
                            // Inflated with linSearch as parent so its layout params apply, but
                            // not attached; it is added explicitly below.
                            final View newView = layoutInflater.inflate(R.layout.layout_search, linSearch, false);
                            final TextView searchRow = (TextView) newView.findViewById(R.id.txtSearchers);
                            searchRow.setText(matches.get(b));
                            // Captured per row in a final local so each click handler keeps its
                            // own position.
                            final int position = matchPositions.get(b);
                            linSearch.addView(newView);
                            searchRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Debug log of the whole school list; it changes no state.
                                    Log.d("List", list.toString());
                                    // Selects the position the row was listed from, so each of
                                    // two schools with the same name keeps its own row.
                                    // setSelection fires the spinner listener, which runs all the
                                    // choice checks and the network requests.
                                    spinSchool.setSelection(position);
                                    // The main layout comes back whatever the school listener
                                    // decides about the pick, so a refused school shows its error
                                    // over the main layout.
                                    linSearchMain.setVisibility(View.GONE);
                                    linMain.setVisibility(View.VISIBLE);

                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Cleared before the request, so a failed or empty response leaves both the
                    // result list and the result view empty.
                    arrayListSearch.clear();
                    linSearch.removeAllViews();
                    // useFilters reads the fields set above together with the text of
                    // searchOptions.
                    useFilters();
                }
            }
        });
    }


    /**
     * Clears arrayList, requests the programmes of the school at school_index and hands the rows
     * to setProgrammes. A parse error hides the programme spinner and shows no_programmes; a
     * failed request still calls setProgrammes, which then shows only the prompt.
     */
    private void getProgrammes() {
        //Clear programme list
        arrayList.clear();
        //Get all the programmes per the selected school ID
        final HashMap<String, String> hashMap = new HashMap<>();
        // The id comes from list7 at the accepted position; for school_index 3 the query asks for
        // school_id 5.
        hashMap.put("url", "http://schools-api.example/school/programme?school_id=" + list7.get(school_index));
        // ParseController gets the HTTP method, a map whose url entry is the full request URL, a
        // boolean, a message string and the listener that receives either the response body or a
        // failure message.
        new ParseController(this, ParseController.HttpMethod.GET, hashMap, true, getString(R.string.getting_courses), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a JSON array; anything else throws and lands in the catch
                    // below.
                    JSONArray jsonProg = new JSONArray(response);
                    // An empty array leaves arrayList empty, so setProgrammes leaves only the
                    // prompt in spinProg.
                    if (jsonProg.length() > 0) {
                        JSONObject progObject;
                        HashMap<String, String> progHash;
                        for (int a = 0; a < jsonProg.length(); a++) {
                            progObject = jsonProg.getJSONObject(a);
                            progHash = new HashMap<>();
                            // Each object must carry Program_Name, Program_Identifier and
                            // Program_Description; a missing key throws, leaving the rows added so
                            // far in arrayList.
                            progHash.put("programmeName", progObject.getString("Program_Name"));
                            progHash.put("prodId", progObject.getString("Program_Identifier"));
                            progHash.put("progDesc", progObject.getString("Program_Description"));
                            arrayList.add(progHash);
                        }
                    }
                    // Called after the loop so the spinner is built once from the full list.
                    setProgrammes();
                } catch (Exception e) {
                    // The spinner is hidden on a parse error; setProgrammes makes it visible again
                    // on the next call.
                    spinProg.setVisibility(View.GONE);
                    Toast.makeText(Choose_School3.this, R.string.no_programmes, Toast.LENGTH_SHORT).show();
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
     * Shows the names from arrayList under a prompt and reselects the stored programme, first by
     * bounding the stored index and then by matching the stored programme name, which wins when
     * found. The stored index is written back to its value on entry, with empty turned into 0, so
     * showing the list leaves it unchanged. Also installs the listener that records the chosen
     * programme's id.
     */
    private void setProgrammes() {
        List<String> progList = new ArrayList<>();
        for (HashMap<String, String> map : arrayList) {
            progList.add(map.get("programmeName"));
        }
        // The prompt goes in after the names so it lands at 0 and every name moves up by one:
        // arrayList index k is spinner position k + 1.
        progList.add(0, getString(R.string.selectProgramme));
        for (int x = 0; x > arrayList.size(); x++) {
            HashMap<String, String> entry = arrayList.get(x);
            arrayList.add(0, entry);
        }
        // An empty stored index becomes 0 so the parseInt calls below get a number.
        if (userPreference.getThird_Index_Prog().equals("")) {
            userPreference.setThird_Index_Prog("0");
        }
        // pIndex keeps the stored value as it is after the empty check; it is written back once
        // the selection is made.
        String pIndex = userPreference.getThird_Index_Prog();
        // Positions run from 0 to arrayList.size(), the prompt taking 0. With five programmes a
        // stored 5 stays and selects the last one, while a stored 6 is replaced by 0, the prompt.
        // The stored text must be numeric, since parseInt throws otherwise.
        if (Integer.parseInt(userPreference.getThird_Index_Prog()) > arrayList.size()) {
            userPreference.setThird_Index_Prog("0");
        }
        // A new adapter on each call, so the spinner always matches the latest arrayList.
        ArrayAdapter<String> arrayAdapterProg = new ArrayAdapter<String>(Choose_School3.this, R.layout.spinner_list, progList);
        arrayAdapterProg.setDropDownViewResource(R.layout.drop_down_layout);
        spinProg.setAdapter(arrayAdapterProg);
        // A programme name equal to the stored Third_Programme overrides the index; with repeated
        // names the last match wins.
        for (int p = 0; p < progList.size(); p++) {
            if (progList.get(p).equals(userPreference.getThird_Programme())) {
                userPreference.setThird_Index_Prog(String.valueOf(p));
            }
        }
        if (!userPreference.getThird_Index_Prog().isEmpty()) {
            spinProg.setSelection(Integer.parseInt(userPreference.getThird_Index_Prog()));
        }
        // Shown again here because a parse error in getProgrammes may have hidden it.
        spinProg.setVisibility(View.VISIBLE);
        // Restores the stored index, so reselecting here changes userPreference only by the
        // empty-to-0 step.
        userPreference.setThird_Index_Prog(pIndex);
        spinProg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Position p maps to arrayList index p - 1; the prompt at 0 leaves the stored
                    // programme id as it was. prodId must be integer text or parseInt throws.
                    HashMap<String, String> progHash = arrayList.get(position - 1);
                    userPreference.setThird_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests the profile of the school at school_index, shows district, type and category,
     * stores the profile fields as Profile_ values in userPreference, rebuilds the day/boarding
     * spinner from the school's offering and reveals the info rows. An empty array changes nothing
     * on screen.
     */
    private void getSchoolProfile() {
        // The url entry carries the whole request URL, with school_id taken from list7 and the shs
        // education type.
        final HashMap<String, String> hashSch = new HashMap<String, String>();
        //Put school_id here
        hashSch.put("url", "http://schools-api.example/schools?school_id=" + list7.get(school_index) + "&education_type=shs");
        new ParseController(this, ParseController.HttpMethod.GET, hashSch, true, getString(R.string.getting_school_profile), new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a JSON array; anything else throws and shows no_school.
                    JSONArray jsonSchProf = new JSONArray(response);
                    if (jsonSchProf.length() > 0) {
                        // Only element 0 is read, even if the server sends more.
                        JSONObject profileObject = jsonSchProf.getJSONObject(0);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // All fifteen keys must be present or getString throws and no_school is
                        // shown. Android's org.json returns a JSON null as the text null, which is
                        // why district is compared with that text below.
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
                        // dbIndex keeps the stored day/boarding index as it was, even when empty;
                        // it is written back after the spinner is set, so the temporary values
                        // below only choose the selection.
                        String dbIndex = userPreference.getThird_IndexDayBod();
                        if (userPreference.getThird_IndexDayBod().isEmpty()) {
                            userPreference.setThird_IndexDayBod("0");
                        }
                        // The location row shows the district, not the Location field; a null
                        // district shows as empty.
                        location.setText(hashMap.get("district").equals("null") ? "" : hashMap.get("district"));
                        type.setText(hashMap.get("schoolType"));
                        // The category text is the option string followed by the server's
                        // category. Next and save store this text as Third_Category, and the
                        // school listener compares stored categories with the same prefix followed
                        // by 2 or 3.
                        category.setText(getString(R.string.option) + hashMap.get("category"));
                        // These Profile_ values describe the school last loaded on this screen and
                        // are overwritten by each successful profile response.
                        userPreference.setProfile_School_Name(hashMap.get("schoolName"));
                        // The stored district follows the same null rule as the location row.
                        if (!hashMap.get("district").equals("null")) {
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
                        // Offering Day/Boarding gives prompt, Day and Boarding. A stored choice of
                        // Day selects 1 and Boarding selects 2; any other stored choice keeps the
                        // stored index, with 3 or more replaced by 0. Example: a stored choice of
                        // Boarding selects Boarding even when the stored index reads 1.
                        if (hashMap.get("dayBod").equals("Day/Boarding")) {
                            if (userPreference.getThird_DayBod().equals("Day")) {
                                userPreference.setThird_IndexDayBod("1");
                            } else if (userPreference.getThird_DayBod().equals("Boarding")) {
                                userPreference.setThird_IndexDayBod("2");
                            }
                            if (Integer.parseInt(userPreference.getThird_IndexDayBod()) >= 3) {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            dayBodOptions.add(2, "Boarding");
                            // Each branch builds its own adapter, so the spinner's entries always
                            // follow the offering of the school just loaded.
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School3.this, R.layout.spinner_list, dayBodOptions);
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            if (!userPreference.getThird_IndexDayBod().isEmpty()) {
                                spinDayBod.setSelection(Integer.parseInt(userPreference.getThird_IndexDayBod()));
                            }
                            spinDayBod.setVisibility(View.VISIBLE);
                        } else if (hashMap.get("dayBod").equals("Day")) {
                            if (userPreference.getThird_DayBod().equals("Day")) {
                                userPreference.setThird_IndexDayBod("1");
                            } else {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            if (Integer.parseInt(userPreference.getThird_IndexDayBod()) >= 2) {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School3.this, R.layout.spinner_list, dayBodOptions);
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getThird_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);

                        } else if (hashMap.get("dayBod").equals("Boarding")) {
                            // Offering Boarding mirrors the Day case, with Boarding as the only
                            // real entry.
                            if (userPreference.getThird_DayBod().equals("Boarding")) {
                                userPreference.setThird_IndexDayBod("1");
                            } else {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            if (Integer.parseInt(userPreference.getThird_IndexDayBod()) >= 2) {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Boarding");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School3.this, R.layout.spinner_list, dayBodOptions);
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getThird_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);
                        } else {
                            // Any other offering text still gets prompt, Day and Boarding,
                            // selecting Day or Boarding from the stored choice and using the
                            // stored index otherwise.
                            if (userPreference.getThird_DayBod().equals("Day")) {
                                userPreference.setThird_IndexDayBod("1");
                            } else if (userPreference.getThird_DayBod().equals("Boarding")) {
                                userPreference.setThird_IndexDayBod("2");
                            }
                            if (Integer.parseInt(userPreference.getThird_IndexDayBod()) >= 4) {
                                userPreference.setThird_IndexDayBod("0");
                            }
                            List<String> dayBodOptions = new ArrayList<>();
                            dayBodOptions.add(0, getString(R.string.select_day_bod));
                            dayBodOptions.add(1, "Day");
                            dayBodOptions.add(2, "Boarding");
                            ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<String>(Choose_School3.this, R.layout.spinner_list, dayBodOptions);
                            arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                            spinDayBod.setAdapter(arrayAdapterDayBod);
                            spinDayBod.setSelection(Integer.parseInt(userPreference.getThird_IndexDayBod()));
                            spinDayBod.setVisibility(View.VISIBLE);
                        }
                        // Writes back the value read at the start, so applying the profile leaves
                        // the stored index unchanged.
                        userPreference.setThird_IndexDayBod(dbIndex);
                        // The info rows appear only after a non-empty profile response has been
                        // applied in full.
                        linAnalytics.setVisibility(View.VISIBLE);
                        linSchoolProf.setVisibility(View.VISIBLE);
                        linLoc.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // JSON errors, missing keys and unreadable stored indexes all end here with
                    // the no_school message; the info rows keep the visibility they had.
                    Toast.makeText(Choose_School3.this, R.string.no_school, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            // A failed request shows nothing and leaves the current views as they are.
            @Override
            public void onFailed(String msg) {

            }
        });

    }

    /**
     * Builds the filtered search URL from the fields set by the search icon, sends it and hands a
     * non-empty result list to pasteSchools.
     */
    private void useFilters() {
        // change regions so that they match register here
        if (reg.equals("Greater Accra")) {
            // Region labels the server expects for four regions; the other five are sent as listed
            // and the empty prompt value passes unchanged.
            reg = "GR. ACCRA";
        } else if (reg.equals("Brong-Ahafo")) {
            reg = "B.A";
        } else if (reg.equals("Upper East")) {
            reg = "U. EAST";
        } else if (reg.equals("Upper West")) {
            reg = "U. WEST";
        }
        // Gender labels for the server; Mixed and the empty prompt value pass unchanged.
        if (gender.equals("Male")) {
            gender = "Boys Only";
        } else if (gender.equals("Female")) {
            gender = "Girls only";
        }
        final HashMap<String, String> hashFilter = new HashMap<>();
        // Values go into the query string URL-encoded; empty values come from the prompt entries
        // and are sent as empty parameters.
        hashFilter.put("url", "http://schools-api.example/schools?school_name=" + Uri.encode(searchOptions.getText().toString()) + "&region=" + Uri.encode(reg) + "&district=" + Uri.encode(districts) + "&category="
                + Uri.encode(options) + "&day_boarding_offering=" + Uri.encode(accommo) + "&gender=" + Uri.encode(gender) + "&education_type=shs");
        // Same ParseController call shape as the programme and profile requests, with a fixed
        // searching message.
        new ParseController(this, ParseController.HttpMethod.GET, hashFilter, true, "Searching....", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A body that is not a JSON array throws and is only logged, so the result
                    // view stays empty.
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array adds no rows and shows no message.
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject;
                        HashMap<String, String> hashMap;
                        for (int x = 0; x < jsonArray.length(); x++) {
                            jsonObject = jsonArray.getJSONObject(x);
                            hashMap = new HashMap<>();
                            // Only name and id are kept per result; an object lacking either key
                            // throws and stops the loop, and the rows gathered before it are not
                            // shown.
                            hashMap.put("schoolName", jsonObject.getString("School_Name"));
                            hashMap.put("schoolId", jsonObject.getString("School_Identifier"));
                            arrayListSearch.add(hashMap);

                        }
                        // The server returns names and ids; pasteSchools shows the name and finds
                        // the row by the id in list7.
                        if (arrayListSearch.size() > 0) { //Make sure the arraylist size is more than zero before we paste
                            // Rows are built only after the whole array has been read.
                            pasteSchools();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failure is silent: the result view was cleared before the request and stays empty.
            @Override
            public void onFailed(String msg) {

            }
        });

    }

    //adding the searched schools to the layout
    private void pasteSchools() {
        // Each result row picks the spinner entry whose server id in list7 is the result's, so a
        // name that occurs twice still selects the school listed; an id missing from list7 leaves
        // the selection unchanged but still closes the search view.
        for (int b = 0; b < arrayListSearch.size(); b++) {
            final LayoutInflater layoutInflater = LayoutInflater.from(Choose_School3.this);
            // Inflated unattached with linSearch as parent, then added below, as in the local
            // search.
            final View newView = layoutInflater.inflate(R.layout.layout_search, linSearch, false);
            final TextView searchRow = (TextView) newView.findViewById(R.id.txtSearchers);
            // The row shows the server's name, which can differ in spelling from the entry in
            // list.
            searchRow.setText(arrayListSearch.get(b).get("schoolName"));
            // The result id as text, compared below with list7 values turned into text.
            final String schoolId = arrayListSearch.get(b).get("schoolId");
            linSearch.addView(newView);
            searchRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scans all positions; since list7 values are distinct, at most one matches.
                    // Example: schoolId 5 selects position 3, and that selection passes through
                    // the school listener's usual checks and requests.
                    for (int c = 0; c < list.size(); c++) {
                        if (String.valueOf(list7.get(c)).equals(schoolId)) {
                            spinSchool.setSelection(c);
                        }
                    }
                    // The search view closes whether or not an id matched.
                    linSearchMain.setVisibility(View.GONE);
                    linMain.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    /**
     * Back from the main layout leaves for the start page; back from the search view only returns
     * to the main layout.
     */
    @Override
    public void onBackPressed() {
        // This branch does not touch linSearchMain, so the second test still sees GONE and only
        // one branch acts per press.
        if (linSearchMain.getVisibility() == View.GONE) {
            Intent intent = new Intent(Choose_School3.this, StartPage.class);
            startActivity(intent);
            finish();
            super.onBackPressed();
        }
        if (linSearchMain.getVisibility() == View.VISIBLE) {
            // Returns to the main layout without changing any selection.
            linSearchMain.setVisibility(View.GONE);
            linMain.setVisibility(View.VISIBLE);


        }


    }
}
