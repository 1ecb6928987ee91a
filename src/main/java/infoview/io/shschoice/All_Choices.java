/*
 * Lets a student pick four ranked school choices, each with a programme and a day or boarding
 * preference, and submits them as one JSON request. onCreate binds four parallel sets of widgets,
 * one per choice slot, then getSchools downloads the shared school list, getProgFromSchool wires
 * the selection listeners and getSearch builds the filter spinners and search panels. Picking a
 * school, directly or from a search result row, records its id through userPreference and loads
 * that school's programmes into the slot's programme spinner. The submit button runs filterRules,
 * which checks the stored ids and the on-screen selections in a fixed order and calls sendChoices
 * only when every check passes.
 */
package infoview.io.shschoice;

import android.content.Context;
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
 * Per-slot state lives in four numbered copies of each widget and in userPreference. The list
 * fields and the search filter strings are shared by all four slots, and each new request of a
 * kind overwrites what the previous one left in them.
 */
public class All_Choices extends AppCompatActivity {
    private Button btnSubmit, btnSearch1, btnSearch2, btnSearch3, btnSearch4;
    private Spinner spinSchool1, spinSchool2, spinSchool3, spinSchool4;
    /**
     * Every school from the initial download, in server order. A school spinner's position p maps
     * to index p - 1 here because position 0 holds the prompt, so position 3 is arrayList.get(2).
     * Filled by getSchools and not cleared anywhere in this class.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * option1 to option4 show "Option " plus the chosen school's category; filterRules reads this
     * text back to apply the option rules, so the label is data as well as display.
     */
    private TextView category1, category2, category3, category4, option1, option2, option3, option4;
    private Spinner spinProg1, spinProg2, spinProg3, spinProg4;
    /**
     * Programmes from the most recent programme response, cleared and refilled per request for
     * whichever slot asked. setProgrammes copies it onto the target spinner's tag so a later
     * request for another slot cannot change what this slot looks up.
     */
    private ArrayList<HashMap<String, String>> arrayListP = new ArrayList<>();
    /**
     * Holds the four school ids and four programme ids that filterRules checks and sendChoices
     * sends; a 0 in any of them is read as no selection.
     */
    private User_Preference userPreference;
    /**
     * Accommodation spinners, rebuilt on every school pick from that school's offering; their
     * selected text is validated by filterRules and sent as Selected_Residence.
     */
    private Spinner spinDayBod1, spinDayBod2, spinDayBod3, spinDayBod4;
    /**
     * Accommodation filter value for the pending search. An imgSearch listener sets it, together
     * with reg, districts, gender and options, right before calling searchSchool, replacing the
     * prompt text with an empty string.
     */
    private String accommo;
    private Spinner spinDistrict1, spinDistrict2, spinDistrict3, spinDistrict4, spinRegion1, spinRegion2, spinRegion3, spinRegion4,
            spinAccommo1, spinAccommo2, spinAccommo3, spinAccommo4, spinGender1, spinGender2, spinGender3, spinGender4,
            spinOption1, spinOption2, spinOption3, spinOption4;
    /**
     * Free-text school name typed for each slot's search, sent as the school_name query value.
     */
    private EditText searchOptions1, searchOptions2, searchOptions3, searchOptions4;
    /**
     * linSearchMainN is slot N's search panel, linMainN its choice fields and linMainChoiceN the
     * container hidden for the other slots while one search is open. The btnSearch listeners,
     * setSearchSchools and onBackPressed switch these between the single-search view and the
     * four-slot view.
     */
    private LinearLayout linMain1, linMain2, linMain3, linMain4, linSearch1, linSearch2, linSearch3, linSearch4,
            linSearchMain1, linSearchMain2, linSearchMain3, linSearchMain4,
            linMainChoice1,linMainChoice2,linMainChoice3,linMainChoice4;
    /**
     * Remaining filter values for the pending search, written by the imgSearch listener and then
     * rewritten in place by searchSchool (reg and gender) into the forms sent in the query.
     */
    private String reg, districts, gender, options;
    private Button filterButton1,filterButton2,filterButton3,filterButton4;
    private LinearLayout filterLayout1,filterLayout2,filterLayout3,filterLayout4;
    /**
     * filterString1 to filterString4 take the text read from the matching filter button on each
     * click; the button label itself serves as the panel's shown or hidden state.
     */
    private String filterString,filterString1,filterString2,filterString3,filterString4;
    private ImageView imgSearch1,imgSearch2,imgSearch3,imgSearch4;
    /**
     * Results of the latest search, shared by all four slots; each imgSearch listener clears it
     * before searchSchool appends to it.
     */
    private ArrayList<HashMap<String, String>> arrayListSearch = new ArrayList<>();




    /**
     * Binds every slot's widgets before wiring any listener, since the listeners read these
     * fields. getProgFromSchool attaches the school spinner listeners before those spinners have
     * adapters; the adapters arrive later through setSchools when the school response has been
     * parsed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all__choices);
        // Created once and used by every listener to hold the selected school and programme ids
        // for the whole screen.
        userPreference = new User_Preference(All_Choices.this);

        //Buttons
        btnSubmit = (Button) findViewById(R.id.btnAllSubmit);

        //Spinners
        spinSchool1 = (Spinner) findViewById(R.id.spinSchool);
        spinSchool2 = (Spinner) findViewById(R.id.spinSchool2);
        spinSchool3 = (Spinner) findViewById(R.id.spinSchool3);
        spinSchool4 = (Spinner) findViewById(R.id.spinSchool4);

        spinDayBod1 = (Spinner) findViewById(R.id.spinDayBoard);
        spinDayBod2 = (Spinner) findViewById(R.id.spinDayBoard2);
        spinDayBod3 = (Spinner) findViewById(R.id.spinDayBoard3);
        spinDayBod4 = (Spinner) findViewById(R.id.spinDayBoard4);

        spinProg1 = (Spinner) findViewById(R.id.spinProg);
        spinProg2 = (Spinner) findViewById(R.id.spinProg2);
        spinProg3 = (Spinner) findViewById(R.id.spinProg3);
        spinProg4 = (Spinner) findViewById(R.id.spinProg4);

        spinDistrict1 = (Spinner) findViewById(R.id.spinDistrict);
        spinDistrict2 = (Spinner) findViewById(R.id.spinDistrict2);
        spinDistrict3 = (Spinner) findViewById(R.id.spinDistrict3);
        spinDistrict4 = (Spinner) findViewById(R.id.spinDistrict4);

        //TextViews
        option1 = (TextView) findViewById(R.id.textView6);
        option2 = (TextView) findViewById(R.id.textView62);
        option3 = (TextView) findViewById(R.id.textView63);
        option4 = (TextView) findViewById(R.id.textView64);

        //Buttons
        btnSearch1 = (Button) findViewById(R.id.btnSearch);
        btnSearch2 = (Button) findViewById(R.id.btnSearch2);
        btnSearch3 = (Button) findViewById(R.id.btnSearch3);
        btnSearch4 = (Button) findViewById(R.id.btnSearch4);

        //ImageViews
        imgSearch1 = (ImageView) findViewById(R.id.imgSearch);
        imgSearch2 = (ImageView) findViewById(R.id.imgSearch2);
        imgSearch3 = (ImageView) findViewById(R.id.imgSearch3);
        imgSearch4 = (ImageView) findViewById(R.id.imgSearch4);

        //LinearLayouts
        linMainChoice1 = (LinearLayout) findViewById(R.id.linAll1);
        linMainChoice2 = (LinearLayout) findViewById(R.id.linAll2);
        linMainChoice3 = (LinearLayout) findViewById(R.id.linAll3);
        linMainChoice4 = (LinearLayout) findViewById(R.id.linAll4);

        linSearchMain1 = (LinearLayout) findViewById(R.id.linSchoolSearch);
        linSearchMain2 = (LinearLayout) findViewById(R.id.linSchoolSearch2);
        linSearchMain3 = (LinearLayout) findViewById(R.id.linSchoolSearch3);
        linSearchMain4 = (LinearLayout) findViewById(R.id.linSchoolSearch4);

        linMain1 = (LinearLayout) findViewById(R.id.linChoiceMain);
        linMain2 = (LinearLayout) findViewById(R.id.linChoiceMain2);
        linMain3 = (LinearLayout) findViewById(R.id.linChoiceMain3);
        linMain4 = (LinearLayout) findViewById(R.id.linChoiceMain4);

        //Spinners
        spinRegion1 = (Spinner) findViewById(R.id.spinSearchRegion);
        spinRegion2 = (Spinner) findViewById(R.id.spinSearchRegion2);
        spinRegion3 = (Spinner) findViewById(R.id.spinSearchRegion3);
        spinRegion4 = (Spinner) findViewById(R.id.spinSearchRegion4);

        spinAccommo1 = (Spinner) findViewById(R.id.spinSearchAccomodation);
        spinAccommo2 = (Spinner) findViewById(R.id.spinSearchAccomodation2);
        spinAccommo3 = (Spinner) findViewById(R.id.spinSearchAccomodation3);
        spinAccommo4 = (Spinner) findViewById(R.id.spinSearchAccomodation4);

        spinGender1 = (Spinner) findViewById(R.id.spinSearchGenders);
        spinGender2 = (Spinner) findViewById(R.id.spinSearchGenders2);
        spinGender3 = (Spinner) findViewById(R.id.spinSearchGenders3);
        spinGender4 = (Spinner) findViewById(R.id.spinSearchGenders4);

        //EditTexts
        searchOptions1 = (EditText) findViewById(R.id.edtSearch);
        searchOptions2 = (EditText) findViewById(R.id.edtSearch2);
        searchOptions3 = (EditText) findViewById(R.id.edtSearch3);
        searchOptions4 = (EditText) findViewById(R.id.edtSearch4);

        //LinearLayouts
        linSearch1 = (LinearLayout) findViewById(R.id.linSearch);
        linSearch2 = (LinearLayout) findViewById(R.id.linSearch2);
        linSearch3 = (LinearLayout) findViewById(R.id.linSearch3);
        linSearch4 = (LinearLayout) findViewById(R.id.linSearch4);

        //Spinners
        spinOption1 = (Spinner) findViewById(R.id.spinSearchOption);
        spinOption2 = (Spinner) findViewById(R.id.spinSearchOption2);
        spinOption3 = (Spinner) findViewById(R.id.spinSearchOption3);
        spinOption4 = (Spinner) findViewById(R.id.spinSearchOption4);

        //Filter buttons and layouts
        filterButton1 = (Button) findViewById(R.id.btnFilter);
        filterLayout1 = (LinearLayout) findViewById(R.id.linFilter);

        filterButton2 = (Button) findViewById(R.id.btnFilter2);
        filterLayout2 = (LinearLayout) findViewById(R.id.linFilter2);

        filterButton3 = (Button) findViewById(R.id.btnFilter3);
        filterLayout3 = (LinearLayout) findViewById(R.id.linFilter3);

        filterButton4 = (Button) findViewById(R.id.btnFilter4);
        filterLayout4 = (LinearLayout) findViewById(R.id.linFilter4);

        //Strings
        filterString1 = "Filter Search";
        filterString2 = "Filter Search";
        filterString3 = "Filter Search";
        filterString4 = "Filter Search";
        //Buttons

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRules();
            }
        });

        // Toggles slot 1's filter panel using the button label as state: "Filter Search" shows the
        // panel and relabels the button "Hide Filter", and "Hide Filter" hides it and restores the
        // first label. A label matching neither literal changes nothing, so the layout's initial
        // button text must be one of them.
        filterButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterString1 = filterButton1.getText().toString();
                if (filterString1.equals("Filter Search")) {
                    filterLayout1.setVisibility(View.VISIBLE);
                    filterButton1.setText("Hide Filter");
                } else if (filterString1.equals("Hide Filter")) {
                    filterLayout1.setVisibility(View.GONE);
                    filterButton1.setText("Filter Search");
                }
            }
        });

        // Same label-driven toggle for slot 2's filter panel.
        filterButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterString2 = filterButton2.getText().toString();
                if (filterString2.equals("Filter Search")){
                    filterLayout2.setVisibility(View.VISIBLE);
                    filterButton2.setText("Hide Filter");
                }
                else if (filterString2.equals("Hide Filter")){
                    filterLayout2.setVisibility(View.GONE);
                    filterButton2.setText("Filter Search");
                }
            }
        });

        // Same label-driven toggle for slot 3's filter panel.
        filterButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterString3 = filterButton3.getText().toString();
                if (filterString3.equals("Filter Search")){
                    filterLayout3.setVisibility(View.VISIBLE);
                    filterButton3.setText("Hide Filter");
                }
                else if (filterString3.equals("Hide Filter")){
                    filterLayout3.setVisibility(View.GONE);
                    filterButton3.setText("Filter Search");
                }
            }
        });

        // Same label-driven toggle for slot 4's filter panel.
        filterButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterString4 = filterButton4.getText().toString();
                if (filterString4.equals("Filter Search")){
                    filterLayout4.setVisibility(View.VISIBLE);
                    filterButton4.setText("Hide Filter");
                }
                else if (filterString4.equals("Hide Filter")){
                    filterLayout4.setVisibility(View.GONE);
                    filterButton4.setText("Filter Search");
                }
            }
        });
        //Methods
        getSchools();
        getProgFromSchool();
        getSearch();
    }

    /**
     * Builds the option lists for the five filter spinners, sets each adapter on all four slots,
     * and wires the search-open buttons and the search icons. Index 0 of every list is a prompt
     * string from resources; the search icons compare against that same resource to turn a prompt
     * selection into an empty filter.
     */
    private void getSearch() {
        //Set up the search filter spinners
        List<String> districtlist = new ArrayList<>();

        // The prompt sits at index 0; the imgSearch listeners compare the selected text with this
        // resource and send an empty district when it matches.
        districtlist.add(0, getString(R.string.districts));
        // Each add(index, value) call appends, because every index equals the list's current size.
        // An index larger than the size throws IndexOutOfBoundsException, and a repeated index
        // inserts and shifts later entries, so new districts need consistent numbering.
        districtlist.add(1,"Abura/Asebu/Kwamankese");
        districtlist.add(2,"Accra Metropolitan");
        districtlist.add(3,"Ada East");
        districtlist.add(4,"Ada West");
        districtlist.add(5,"Adaklu");
        districtlist.add(6,"Adansi North");
        districtlist.add(7,"Adansi South");
        districtlist.add(8,"Adenta Municipal");
        districtlist.add(9,"Afadjato South");
        districtlist.add(10,"Afigya-Kwabre");
        districtlist.add(11,"Agona East");
        districtlist.add(12,"Agona West Municipal");
        districtlist.add(13,"Agotime Ziope");
        districtlist.add(14,"Ahafo Ano North");
        districtlist.add(15,"Ahafo Ano South");
        districtlist.add(16,"Ahanta West");
        districtlist.add(17,"Ajumako/Enyan/Essiam");
        districtlist.add(18,"Akatsi North");
        districtlist.add(19,"Akatsi South");
        districtlist.add(20,"Akuapim North");
        districtlist.add(21,"Akuapim South");
        districtlist.add(22,"Akyemansa");
        districtlist.add(23,"Amansie Central");
        districtlist.add(24,"Amansie West");
        districtlist.add(25,"Aowin/Suaman");
        districtlist.add(26,"Asante Akim Central Municipal");
        districtlist.add(27,"Asante Akim North");
        districtlist.add(28,"Asante Akim South");
        districtlist.add(29,"Ashaiman Municipal");
        districtlist.add(30,"Asikuma/Odoben/Brakwa");
        districtlist.add(31,"Asokore Mampong Municipal");
        districtlist.add(32,"Assin North Municipal");
        districtlist.add(33,"Assin South");
        districtlist.add(34,"Asunafo North Municipal");
        districtlist.add(35,"Asunafo South");
        districtlist.add(36,"Asuogyaman");
        districtlist.add(37,"Asutifi North");
        districtlist.add(38,"Asutifi South");
        districtlist.add(39,"Atebubu-Amantin");
        districtlist.add(40,"Atiwa");
        districtlist.add(41,"Atwima Kwanwoma");
        districtlist.add(42,"Atwima Mponua");
        districtlist.add(43,"Atwima Nwabiagya");
        districtlist.add(44,"Awutu Senya East Municipal");
        districtlist.add(45,"Awutu Senya West");
        districtlist.add(46,"Ayensuano");
        districtlist.add(47,"Banda");
        districtlist.add(48,"Bawku Municipal");
        districtlist.add(49,"Bawku West");
        districtlist.add(50,"Bekwai Municipal");
        districtlist.add(51,"Berekum Municipal");
        districtlist.add(52,"Bia East");
        districtlist.add(53,"Bia West");
        districtlist.add(54,"Biakoye");
        districtlist.add(55,"Bibiani/Anhwiaso/Bekwai");
        districtlist.add(56,"Binduri");
        districtlist.add(57,"Birim Central Municipal");
        districtlist.add(58,"Birim North");
        districtlist.add(59,"Birim South");
        districtlist.add(60,"Bodi");
        districtlist.add(61,"Bole");
        districtlist.add(62,"Bolgatanga Municipal");
        districtlist.add(63,"Bongo");
        districtlist.add(64,"Bosome Freho");
        districtlist.add(65,"Botsomtwe");
        districtlist.add(66,"Builsa");
        districtlist.add(67,"Builsa South");
        districtlist.add(68,"Bunkpurugu-Yunyoo");
        districtlist.add(69,"Cape Coast Metropolitan");
        districtlist.add(70,"Central Gonja");
        districtlist.add(71,"Central Tongu");
        districtlist.add(72,"Chereponi");
        districtlist.add(73,"Daffiama Bussie Issa");
        districtlist.add(74,"Denkyembour");
        districtlist.add(75,"Dormaa East");
        districtlist.add(76,"Dormaa Municipal");
        districtlist.add(77,"Dormaa West");
        districtlist.add(78,"East Akim Municipal");
        districtlist.add(79,"East Gonja");
        districtlist.add(80,"East Mamprusi");
        districtlist.add(81,"Effutu Municipal");
        districtlist.add(82,"Ejisu-Juaben Municipal");
        districtlist.add(83,"Ejura - Sekyedumase");
        districtlist.add(84,"Ekumfi");
        districtlist.add(85,"Ellembele");
        districtlist.add(86,"Fanteakwa");
        districtlist.add(87,"Ga Central");
        districtlist.add(88,"Ga East Municipal");
        districtlist.add(89,"Ga South Municipal");
        districtlist.add(90,"Ga West Municipal");
        districtlist.add(91,"Garu-Tempane");
        districtlist.add(92,"Gomoa East");
        districtlist.add(93,"Gomoa West");
        districtlist.add(94,"Gushegu");
        districtlist.add(95,"Ho Municipal");
        districtlist.add(96,"Ho West");
        districtlist.add(97,"Hohoe Municipal");
        districtlist.add(98, "Jaman North");
        districtlist.add(99,"Jaman South");
        districtlist.add(100,"Jasikan");
        districtlist.add(101,"Jirapa");
        districtlist.add(102,"Jomoro");
        districtlist.add(103,"Juaboso");
        districtlist.add(104,"Kadjebi");
        districtlist.add(105,"Karaga");
        districtlist.add(106,"Kassena Nankana East");
        districtlist.add(107,"Kassena Nankana West");
        districtlist.add(108,"Keta Municipal");
        districtlist.add(109,"Ketu North");
        districtlist.add(110,"Ketu South Municipal");
        districtlist.add(111,"Kintampo North Municipal");
        districtlist.add(112,"Kintampo South");
        districtlist.add(113,"Komenda/Edina/Eguafo/Abirem Municipal");
        districtlist.add(114,"Kpandai");
        districtlist.add(115,"Kpando Municipal");
        districtlist.add(116,"Kpone Katamanso");
        districtlist.add(117,"Krachi East");
        districtlist.add(118,"Krachi Nchumuru");
        districtlist.add(119,"Krachi West");
        districtlist.add(120,"Kumasi Metropolitan");
        districtlist.add(121,"Kumbungu");
        districtlist.add(122,"Kwabre East");
        districtlist.add(123,"Kwaebibirem");
        districtlist.add(124,"Kwahu Afram Plains North");
        districtlist.add(125,"Kwahu Afram Plains South");
        districtlist.add(126,"Kwahu East");
        districtlist.add(127,"Kwahu South");
        districtlist.add(128,"Kwahu West Municipal");
        districtlist.add(129,"La Dade Kotopon Municipal");
        districtlist.add(130,"La Nkwantanang Madina Municipal");
        districtlist.add(131,"Lambussie Karni");
        districtlist.add(132,"Lawra");
        districtlist.add(133,"Ledzokuku-Krowor Municipal");
        districtlist.add(134,"Lower Manya Krobo");
        districtlist.add(135,"Mampong Municipal");
        districtlist.add(136,"Mamprugo Moaduri");
        districtlist.add(137,"Mfantsiman Municipal");
        districtlist.add(138,"Mion");
        districtlist.add(139,"Mpohor");
        districtlist.add(140,"Mpohor/Wassa East");
        districtlist.add(141,"Nabdam");
        districtlist.add(142,"Nadowli");
        districtlist.add(143,"Nandom");
        districtlist.add(144,"Nanumba North");
        districtlist.add(145,"Nanumba South");
        districtlist.add(146,"New-Juaben Municipal");
        districtlist.add(147,"Ningo Prampram");
        districtlist.add(148,"Nkoranza North");
        districtlist.add(149,"Nkoranza South");
        districtlist.add(150,"Nkwanta North");
        districtlist.add(151,"Nkwanta South");
        districtlist.add(152,"North Dayi");
        districtlist.add(153,"North Gonja");
        districtlist.add(154,"North Tongu");
        districtlist.add(155,"Nsawam Adoagyire Municipal");
        districtlist.add(156,"Nzema East Municipal");
        districtlist.add(157,"Obuasi Municipal");
        districtlist.add(158,"Offinso North");
        districtlist.add(159,"Offinso South Municipal");
        districtlist.add(160,"Prestea-Huni Valley");
        districtlist.add(161,"Pru");
        districtlist.add(162,"Pusiga");
        districtlist.add(163,"Saboba");
        districtlist.add(164,"Sagnarigu");
        districtlist.add(165,"Savelugu-Nanton");
        districtlist.add(166,"Sawla-Tuna-Kalba");
        districtlist.add(167,"Sefwi Akontombra");
        districtlist.add(168,"Sefwi Wiawso Municipal");
        districtlist.add(169,"Sekondi Takoradi Metropolitan Assembly");
        districtlist.add(170,"Sekyere Afram Plains");
        districtlist.add(171, "Sekyere Central");
        districtlist.add(172, "Sekyere East");
        districtlist.add(173,"Sekyere Kumawu");
        districtlist.add(174,"Sekyere South");
        districtlist.add(175,"Sene East");
        districtlist.add(176,"Sene West");
        districtlist.add(177,"Shai Osudoku");
        districtlist.add(178,"Shama");
        districtlist.add(179,"Sissala East");
        districtlist.add(180,"Sissala West");
        districtlist.add(181,"South Dayi");
        districtlist.add(182,"South Tongu");
        districtlist.add(183,"Suaman");
        districtlist.add(184,"Suhum Municipal");
        districtlist.add(185,"Sunyani Municipal");
        districtlist.add(186,"Sunyani West");
        districtlist.add(187,"Tain");
        districtlist.add(188,"Talensi");
        districtlist.add(189,"Tamale Metropolitan");
        districtlist.add(190,"Tano North");
        districtlist.add(191,"Tano South");
        districtlist.add(192,"Tarkwa-Nsuaem Municipal");
        districtlist.add(193,"Tatale Sangule");
        districtlist.add(194,"Techiman Municipal");
        districtlist.add(195,"Techiman North");
        districtlist.add(196,"Tema Metropolitan");
        districtlist.add(197,"Tolon");
        districtlist.add(198,"Twifo-Ati Morkwa");
        districtlist.add(199,"Twifo/Heman/Lower Denkyira");
        districtlist.add(200,"Upper Denkyira East Municipal");
        districtlist.add(201,"Upper Denkyira West");
        districtlist.add(202,"Upper Manya Krobo");
        districtlist.add(203,"Upper West Akim");
        districtlist.add(204,"Wa East");
        districtlist.add(205,"Wa Municipal");
        districtlist.add(206,"Wa West");
        districtlist.add(207,"Wasa Amenfi East");
        districtlist.add(208,"Wasa Amenfi West");
        districtlist.add(209,"Wassa Amenfi Central");
        districtlist.add(210,"Wenchi Municipal");
        districtlist.add(211,"West Akim Municipal");
        districtlist.add(212,"West Gonja");
        districtlist.add(213,"West Mamprusi");
        districtlist.add(214,"Yendi Municipal");
        districtlist.add(215,"Yilo Krobo Municipal");
        districtlist.add(216,"Zabzugu");


        // One adapter object is set on all four district spinners; each spinner still keeps its
        // own selected position.
        ArrayAdapter<String> arrayAdapterDistrict = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, districtlist);
        arrayAdapterDistrict.setDropDownViewResource(R.layout.drop_down_layout);
        spinDistrict1.setAdapter(arrayAdapterDistrict);
        spinDistrict2.setAdapter(arrayAdapterDistrict);
        spinDistrict3.setAdapter(arrayAdapterDistrict);
        spinDistrict4.setAdapter(arrayAdapterDistrict);

        // Region labels are sent as chosen, except four that searchSchool rewrites to shorter
        // forms before building the query.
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

        ArrayAdapter<String> arrayAdapterRegion = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, listRegion);
        arrayAdapterRegion.setDropDownViewResource(R.layout.drop_down_layout);
        spinRegion1.setAdapter(arrayAdapterRegion);
        spinRegion2.setAdapter(arrayAdapterRegion);
        spinRegion3.setAdapter(arrayAdapterRegion);
        spinRegion4.setAdapter(arrayAdapterRegion);

        // Male and Female are translated by searchSchool to the query's wording; Mixed is sent as
        // shown.
        List<String> listGender = new ArrayList<>();
        listGender.add(0, getString(R.string.searchGender));
        listGender.add(1, "Female");
        listGender.add(2, "Male");
        listGender.add(3, "Mixed");

        ArrayAdapter<String> arrayAdapterGender = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, listGender);
        arrayAdapterGender.setDropDownViewResource(R.layout.drop_down_layout);
        spinGender1.setAdapter(arrayAdapterGender);
        spinGender2.setAdapter(arrayAdapterGender);
        spinGender3.setAdapter(arrayAdapterGender);
        spinGender4.setAdapter(arrayAdapterGender);

        // These accommodation values are sent as the day_boarding_offering query value, and they
        // are the same three strings the school spinner listeners test a school's dayBod against.
        List<String> listDayBod = new ArrayList<>();
        listDayBod.add(0, getString(R.string.searchAccommo));
        listDayBod.add(1, "Day/Boarding");
        listDayBod.add(2, "Day");
        listDayBod.add(3, "Boarding");

        ArrayAdapter<String> arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, listDayBod);
        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
        spinAccommo1.setAdapter(arrayAdapterDayBod);
        spinAccommo2.setAdapter(arrayAdapterDayBod);
        spinAccommo3.setAdapter(arrayAdapterDayBod);
        spinAccommo4.setAdapter(arrayAdapterDayBod);

        // The option numbers are sent as the category filter; the same category later appears in
        // the "Option N" labels that filterRules checks.
        List<String> listOption = new ArrayList<>();
        listOption.add(0, getString(R.string.searchOption));
        listOption.add(1, "1");
        listOption.add(2,"2");
        listOption.add(3,"3");
        listOption.add(4,"4");

        ArrayAdapter<String> arrayAdapterOption = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, listOption);
        arrayAdapterOption.setDropDownViewResource(R.layout.drop_down_layout);
        spinOption1.setAdapter(arrayAdapterOption);
        spinOption2.setAdapter(arrayAdapterOption);
        spinOption3.setAdapter(arrayAdapterOption);
        spinOption4.setAdapter(arrayAdapterOption);

        // Opens slot 1's search panel in place of its choice fields and hides the other three
        // slots and the submit button, so only one search is on screen. A tapped result in
        // setSearchSchools, or Back in onBackPressed, restores all of these.
        btnSearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linSearchMain1.setVisibility(View.VISIBLE);
                linMain1.setVisibility(View.GONE);
                linMainChoice2.setVisibility(View.GONE);
                linMainChoice3.setVisibility(View.GONE);
                linMainChoice4.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        });
        // Slot 2 version: shows linSearchMain2, hides slot 2's choice fields, the other three slot
        // containers and the submit button.
        btnSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linSearchMain2.setVisibility(View.VISIBLE);
                linMain2.setVisibility(View.GONE);
                linMainChoice1.setVisibility(View.GONE);
                linMainChoice3.setVisibility(View.GONE);
                linMainChoice4.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        });
        // Slot 3 version of the same panel switch.
        btnSearch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linSearchMain3.setVisibility(View.VISIBLE);
                linMain3.setVisibility(View.GONE);
                linMainChoice2.setVisibility(View.GONE);
                linMainChoice1.setVisibility(View.GONE);
                linMainChoice4.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        });
        // Slot 4 version of the same panel switch.
        btnSearch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linSearchMain4.setVisibility(View.VISIBLE);
                linMain4.setVisibility(View.GONE);
                linMainChoice2.setVisibility(View.GONE);
                linMainChoice3.setVisibility(View.GONE);
                linMainChoice1.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        });

        // Reads slot 1's filters into the shared fields, turns each prompt selection into an empty
        // string, clears the old results and rows, then starts the search. The clears must come
        // before searchSchool, because its callback appends to arrayListSearch and adds rows to
        // linSearch1.
        imgSearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Close keyboard
                try {
                    // getCurrentFocus() returns null when no view has focus; the resulting
                    // NullPointerException is caught and only logged, and the search still runs.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }
                accommo = spinAccommo1.getSelectedItem().toString();
                reg = spinRegion1.getSelectedItem().toString();
                options = spinOption1.getSelectedItem().toString();
                gender = spinGender1.getSelectedItem().toString();
                districts = spinDistrict1.getSelectedItem().toString();

                // Example: if spinAccommo1 still shows the searchAccommo prompt, accommo becomes
                // an empty string and the query carries day_boarding_offering with no value.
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

                // The district prompt comes from R.string.districts, the same resource placed at
                // index 0 of the district list in getSearch.
                if (districts.equals(getString(R.string.districts))) {
                    districts = "";
                }
                arrayListSearch.clear();
                linSearch1.removeAllViews();
                // Slot 1's spinner and result layout are passed so that a tapped result selects a
                // school in this slot only.
                searchSchool(spinSchool1, linSearch1,searchOptions1);
            }
        });

       // Slot 2 search with the same steps as slot 1; it reads the spinners before hiding the
       // keyboard, and hiding the keyboard does not alter those selections, so the order makes no
       // difference to the query.
       imgSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Read values
                accommo = spinAccommo2.getSelectedItem().toString();
                reg = spinRegion2.getSelectedItem().toString();
                options = spinOption2.getSelectedItem().toString();
                gender = spinGender2.getSelectedItem().toString();
                districts = spinDistrict2.getSelectedItem().toString();

                //Close keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }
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
                arrayListSearch.clear();
                linSearch2.removeAllViews();
                searchSchool(spinSchool2, linSearch2,searchOptions2);
            }
        });

        // Slot 3 search with the same steps as slot 1; results go into linSearch3 and a tapped row
        // selects in spinSchool3.
        imgSearch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Close keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }
                accommo = spinAccommo3.getSelectedItem().toString();
                reg = spinRegion3.getSelectedItem().toString();
                options = spinOption3.getSelectedItem().toString();
                gender = spinGender3.getSelectedItem().toString();
                districts = spinDistrict3.getSelectedItem().toString();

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
                arrayListSearch.clear();
                linSearch3.removeAllViews();
                searchSchool(spinSchool3, linSearch3,searchOptions3);
            }
        });

        // Slot 4 search with the same steps as slot 1; results go into linSearch4 and a tapped row
        // selects in spinSchool4.
        imgSearch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Close keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.d("Keyboard", "No");
                }
                accommo = spinAccommo4.getSelectedItem().toString();
                reg = spinRegion4.getSelectedItem().toString();
                options = spinOption4.getSelectedItem().toString();
                gender = spinGender4.getSelectedItem().toString();
                districts = spinDistrict4.getSelectedItem().toString();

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
                arrayListSearch.clear();
                linSearch4.removeAllViews();
                searchSchool(spinSchool4, linSearch4,searchOptions4);
            }
        });

    }

    /**
     * Attaches listeners to the four school spinners and the four programme spinners. A school
     * pick stores its id, zeroes that slot's programme id, requests the school's programmes and
     * rebuilds the accommodation spinner from the school's day/boarding offering; a programme pick
     * stores the programme id.
     */
    private void getProgFromSchool() {
        //Spinner on items selected
        spinSchool1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt and is skipped; Android also calls this listener with
                // position 0 when the adapter is first laid out, which this check ignores.
                if (i > 0) {
                    // Spinner positions are one ahead of arrayList because of the prompt:
                    // selecting position 5 reads arrayList.get(4).
                    HashMap<String, String> schoolHash = arrayList.get(i - 1);
                    // The id must be stored before getProgrammes below, which builds its request
                    // from getFirst_School_Id(). Integer.parseInt expects the id text to be a
                    // decimal integer; other text throws NumberFormatException out of this
                    // listener.
                    userPreference.setFirst_School_Id(Integer.parseInt(schoolHash.get("schoolId")));
                    // Zeroing the programme id makes filterRules demand a fresh programme pick for
                    // the newly chosen school.
                    userPreference.setFirst_School_Programme_Id(0);

                    getProgrammes(spinProg1, 1);
                    // The label "Option " plus the category is what filterRules later compares, so
                    // category 3 gives "Option 3".
                    option1.setText("Option " + schoolHash.get("category"));

                    // The accommodation list offers only what the school offers: "Day" gives the
                    // prompt plus day, "Boarding" the prompt plus boarding, and "Day/Boarding" or
                    // any other value gives the prompt plus both.
                    if (schoolHash.get("dayBod").equals("Day/Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod1.setAdapter(arrayAdapterDayBod);
                        spinDayBod1.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Day")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod1.setAdapter(arrayAdapterDayBod);
                        spinDayBod1.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod1.setAdapter(arrayAdapterDayBod);
                        spinDayBod1.setVisibility(View.VISIBLE);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod1.setAdapter(arrayAdapterDayBod);
                        spinDayBod1.setVisibility(View.VISIBLE);
                    }
                    // Slot 1 shows its programme spinner after building the accommodation spinner;
                    // the other slots show theirs straight after calling getProgrammes, with the
                    // same visible result.
                    spinProg1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        }); //Set details for spin2

        // Slot 2 listener with the same steps as slot 1 through the second-choice setters; the id
        // is stored before getProgrammes(spinProg2, 2) reads it back.
        spinSchool2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    HashMap<String, String> schoolHash = arrayList.get(i - 1);
                    userPreference.setSecond_School_Id(Integer.parseInt(schoolHash.get("schoolId")));
                    userPreference.setSecond_School_Programme_Id(0);
                    option2.setText("Option " + schoolHash.get("category"));
                    getProgrammes(spinProg2, 2);
                    spinProg2.setVisibility(View.VISIBLE);

                    if (schoolHash.get("dayBod").equals("Day/Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod2.setAdapter(arrayAdapterDayBod);
                        spinDayBod2.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Day")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));


                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod2.setAdapter(arrayAdapterDayBod);
                        spinDayBod2.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod2.setAdapter(arrayAdapterDayBod);
                        spinDayBod2.setVisibility(View.VISIBLE);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod2.setAdapter(arrayAdapterDayBod);
                        spinDayBod2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }); //Set details for spin3

        // Slot 3 listener with the same steps, writing through the third-choice setters before
        // getProgrammes(spinProg3, 3).
        spinSchool3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    HashMap<String, String> schoolHash = arrayList.get(i - 1);
                    userPreference.setThird_School_Id(Integer.parseInt(schoolHash.get("schoolId")));
                    userPreference.setThird_School_Programme_Id(0);
                    option3.setText("Option " + schoolHash.get("category"));

                    getProgrammes(spinProg3, 3);
                    spinProg3.setVisibility(View.VISIBLE);

                    if (schoolHash.get("dayBod").equals("Day/Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod3.setAdapter(arrayAdapterDayBod);
                        spinDayBod3.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Day")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod3.setAdapter(arrayAdapterDayBod);
                        spinDayBod3.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod3.setAdapter(arrayAdapterDayBod);
                        spinDayBod3.setVisibility(View.VISIBLE);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod3.setAdapter(arrayAdapterDayBod);
                        spinDayBod3.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }); //Set details for spin4

        // Slot 4 listener with the same steps, writing through the fourth-choice setters before
        // getProgrammes(spinProg4, 4).
        spinSchool4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    HashMap<String, String> schoolHash = arrayList.get(i - 1);
                    userPreference.setFourth_School_Id(Integer.parseInt(schoolHash.get("schoolId")));
                    userPreference.setFourth_School_Programme_Id(0);
                    option4.setText("Option " + schoolHash.get("category"));

                    getProgrammes(spinProg4, 4);
                    spinProg4.setVisibility(View.VISIBLE);

                    if (schoolHash.get("dayBod").equals("Day/Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod4.setAdapter(arrayAdapterDayBod);
                        spinDayBod4.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Day")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod4.setAdapter(arrayAdapterDayBod);
                        spinDayBod4.setVisibility(View.VISIBLE);
                    } else if (schoolHash.get("dayBod").equals("Boarding")) {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod4.setAdapter(arrayAdapterDayBod);
                        spinDayBod4.setVisibility(View.VISIBLE);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(0, getString(R.string.select_day_bod));
                        list.add(1, getString(R.string.day));
                        list.add(2, getString(R.string.boarding));

                        ArrayAdapter arrayAdapterDayBod = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
                        arrayAdapterDayBod.setDropDownViewResource(R.layout.drop_down_layout);
                        spinDayBod4.setAdapter(arrayAdapterDayBod);
                        spinDayBod4.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }); //Set programme ids on programme selection

        // Reads the programme list that setProgrammes stored on this spinner's tag rather than
        // arrayListP, so a later request for another slot cannot shift this slot's lookup.
        // Position p maps to tag index p - 1, so position 2 gives the second programme.
        spinProg1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // The unchecked cast relies on setProgrammes storing an ArrayList of maps as
                    // the tag; the spinner has no items past the prompt before that tag is set.
                    HashMap<String, String> progHash = ((ArrayList<HashMap<String, String>>) parent.getTag()).get(position - 1);
                    userPreference.setFirst_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same tag-based lookup for the second choice, stored through
        // setSecond_School_Programme_Id.
        spinProg2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    HashMap<String, String> progHash = ((ArrayList<HashMap<String, String>>) parent.getTag()).get(position - 1);
                    userPreference.setSecond_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same tag-based lookup for the third choice, stored through setThird_School_Programme_Id.
        spinProg3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    HashMap<String, String> progHash = ((ArrayList<HashMap<String, String>>) parent.getTag()).get(position - 1);
                    userPreference.setThird_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same tag-based lookup for the fourth choice, stored through
        // setFourth_School_Programme_Id.
        spinProg4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    HashMap<String, String> progHash = ((ArrayList<HashMap<String, String>>) parent.getTag()).get(position - 1);
                    userPreference.setFourth_School_Programme_Id(Integer.parseInt(progHash.get("prodId")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Requests the programmes of the school stored for slot setNum (1 to 4) and, on success,
     * rebuilds arrayListP and hands it to setProgrammes for spin. Any other setNum leaves the map
     * without a url entry. Because the school id is read from userPreference, the caller must
     * store it first.
     */
    private void getProgrammes(final Spinner spin, final int setNum) {
        HashMap<String, String> hashProg = new HashMap<>();

        if (setNum == 1) {
            hashProg.put("url", "http://choices-api.example/school/programme?school_id=" + userPreference.getFirst_School_Id());
        } else if (setNum == 2) {
            hashProg.put("url", "http://choices-api.example/school/programme?school_id=" + userPreference.getSecond_School_Id());
        } else if (setNum == 3) {
            hashProg.put("url", "http://choices-api.example/school/programme?school_id=" + userPreference.getThird_School_Id());
        } else if (setNum == 4) {
            hashProg.put("url", "http://choices-api.example/school/programme?school_id=" + userPreference.getFourth_School_Id());
        }

        //Start Parse Controller by getting programmes
        new ParseController(All_Choices.this, ParseController.HttpMethod.GET, hashProg, true, "Retrieving Programmes", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                // A response that is not a JSON array, or an item missing one of the three keys,
                // throws into the catch below; setProgrammes is then skipped and the spinner keeps
                // its previous items.
                try {
                    JSONArray jsonProg = new JSONArray(response);
                    // Clearing happens only once this response has arrived, so the list holds this
                    // request's programmes alone; an empty array still reaches setProgrammes and
                    // gives a spinner with just the prompt.
                    arrayListP.clear();
                    if (jsonProg.length() > 0) {
                        for (int a = 0; a < jsonProg.length(); a++) {
                            JSONObject progObject = jsonProg.getJSONObject(a);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("programmeName", progObject.getString("Program_Name"));
                            // The programme id is kept under the key "prodId", the key the
                            // programme spinner listeners read.
                            hashMap.put("prodId", progObject.getString("Program_Identifier"));
                            hashMap.put("progDesc", progObject.getString("Program_Description"));

                            arrayListP.add(hashMap);
                        }
                    }
                    setProgrammes(spin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the programme spinner with whatever items it showed before.
            @Override
            public void onFailed(String msg) {

            }
        });
    } //Get All Programmes From Each School Selected

    /**
     * Turns arrayListP into the spinner's display list, prompt first, so position p shows the name
     * of arrayListP entry p - 1. The tag copy is taken at this moment, which keeps the names in
     * the adapter and the ids on the tag in the same order.
     */
    private void setProgrammes(Spinner setSpin) {
        //Declare a new list for saving programmes
        List<String> progList = new ArrayList<>();
        //Loop through all programmes
        for (HashMap<String, String> map : arrayListP) {
            progList.add(map.get("programmeName"));
        }

        //Add prompt as first item
        progList.add(0, getString(R.string.selectProgramme));

        for (int x = 0; x > arrayListP.size(); x++) {
            HashMap<String, String> entry = arrayListP.get(x);
            arrayListP.add(0, entry);
        }

        //Set spin details, keeping this school's programmes for the spinner's own listener
        setSpin.setTag(new ArrayList<>(arrayListP));
        // The adapter's list and the tag list were built from the same arrayListP order, which is
        // what makes position - 1 a valid tag index in the programme listeners.
        ArrayAdapter<String> arrayAdapterProg = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, progList);
        arrayAdapterProg.setDropDownViewResource(R.layout.drop_down_layout);
        setSpin.setAdapter(arrayAdapterProg);

    } //Set spin details of all programmes

    /**
     * Downloads every school once and stores name, id, region, category and day/boarding offering
     * per school in arrayList; setSchools then fills the four school spinners. Nothing here clears
     * arrayList, so a second call would append a second copy of the list.
     */
    private void getSchools() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", "http://choices-api.example/schools?education_type=shs");
        //Start Parse Controller by getting schools
        new ParseController(All_Choices.this, ParseController.HttpMethod.GET, hashMap, true, "Getting Schools", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                // A parse error stops the loop: entries added before it stay in arrayList,
                // setSchools is not called, and the school spinners get no adapter.
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(x);

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("schoolName", jsonObject.getString("School_Name"));
                            hashMap.put("schoolId", jsonObject.getString("School_Identifier"));
                            hashMap.put("region", jsonObject.getString("State_Provice_Region"));
                            hashMap.put("category", jsonObject.getString("Category"));
                            // dayBod shapes the accommodation choices in the school listeners, and
                            // category becomes the "Option N" label that filterRules checks.
                            hashMap.put("dayBod", jsonObject.getString("Day_Boarding_Offering"));

                            arrayList.add(hashMap);
                        }
                    }
                    // With an empty response the school spinners are left with no adapter at all
                    // rather than showing only the prompt.
                    if (arrayList.size() > 0) {
                        setSchools();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    } //Get All Schools

    /**
     * Builds one display list, prompt first and then names in arrayList order, and sets one
     * adapter on all four school spinners. That shared order is what lets the listeners and
     * setSearchSchools use position = index + 1.
     */
    private void setSchools() {
        //Declare a new list for saving schools
        List<String> list = new ArrayList<>();
        //Loop through all schools
        for (HashMap<String, String> map : arrayList) {
            list.add(map.get("schoolName"));
        }

        //Add prompt as first item
        list.add(0, getString(R.string.select_school));

        for (int c = 0; c > arrayList.size(); c++) {
            HashMap<String, String> entry = arrayList.get(c);
            arrayList.add(0, entry);
        }

        //Set spin details
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(All_Choices.this, R.layout.spinner_list, list);
        arrayAdapter.setDropDownViewResource(R.layout.drop_down_layout);
        // The same adapter object goes to all four spinners; each keeps its own selected position.
        spinSchool1.setAdapter(arrayAdapter);

        spinSchool2.setAdapter(arrayAdapter);
        spinSchool3.setAdapter(arrayAdapter);
        spinSchool4.setAdapter(arrayAdapter);

    } //Set spin details of all schools

    /**
     * Sends the search using the shared filter fields the calling listener has just set and the
     * text typed in searchOptions, then lists the matches in linSearch; a tapped row selects in
     * spinSch. The caller must clear arrayListSearch and linSearch first, since results are
     * appended.
     */
    private void searchSchool(final Spinner spinSch, final LinearLayout linSearch, EditText searchOptions) {
        // Rewrites four region labels to the shorter forms used in the query, so "Upper West"
        // becomes "U. WEST"; other regions and an empty value pass unchanged. reg is changed in
        // place, but each search click reads it again from its spinner before calling here.
        if (reg.equals("Greater Accra")) {
            reg = "GR. ACCRA";
        } else if (reg.equals("Brong-Ahafo")) {
            reg = "B.A";
        } else if (reg.equals("Upper East")) {
            reg = "U. EAST";
        } else if (reg.equals("Upper West")){
            reg = "U. WEST";
        }

        // Maps Male to "Boys Only" and Female to "Girls only" for the query; "Mixed" and an empty
        // value pass unchanged.
        if(gender.equals("Male")){
            gender = "Boys Only";
        }
        else if(gender.equals("Female")){
            gender = "Girls only";
        }


        //Set parameters
        HashMap<String, String> hash = new HashMap<>();
        // Every value goes through Uri.encode, so spaces, slashes and ampersands in values such as
        // "Abura/Asebu/Kwamankese" are percent-encoded instead of splitting the query; an empty
        // filter still appears as its key with no value.
        hash.put("url", "http://choices-api.example/schools?" +
                "school_name=" + Uri.encode(searchOptions.getText().toString()) +
                "&region=" + Uri.encode(reg) +
                "&district=" + Uri.encode(districts) +
                "&category=" + Uri.encode(options) +
                "&day_boarding_offering=" + Uri.encode(accommo) +
                "&gender=" + Uri.encode(gender) +
                "&education_type=shs");

        //Send the search request
        new ParseController(All_Choices.this, ParseController.HttpMethod.GET, hash, true, "Searching....", new ParseController.AsyncTaskCompleteListener() {
            @Override
            public void onSuccess(String response) {
                // Search results store the id under "SchoolId" with a capital S, the key
                // setSearchSchools reads; the main school list uses "schoolId".
                try {
                    JSONArray json = new JSONArray(response);
                    if (json.length() > 0) {
                        for (int x = 0; x < json.length(); x++) {
                            JSONObject jsonObject = json.getJSONObject(x);
                            //Set to hashTable
                            HashMap<String, String> hashSchool = new HashMap<>();

                            hashSchool.put("schoolName", jsonObject.getString("School_Name"));
                            hashSchool.put("SchoolId", jsonObject.getString("School_Identifier"));
                            hashSchool.put("category", jsonObject.getString("Category"));
                            hashSchool.put("region", jsonObject.getString("State_Provice_Region"));

                            //Add to arrayList
                            arrayListSearch.add(hashSchool);
                        }

                    }
                    // An empty result array adds no rows and shows nothing, and the previous rows
                    // were already removed by the caller, so the panel stays blank.
                    if (arrayListSearch.size() > 0) {
                        setSearchSchools(spinSch, linSearch);//Fill up the new layouts
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    } //Get resultant schools on a search

    //Set searched schools
    private void setSearchSchools(final Spinner spinSchool, LinearLayout linSearch) {
        // Loop through all search schools
        for (int b = 0; b < arrayListSearch.size(); b++) {
            //Define a view to inflate
            View newView = LayoutInflater.from(this).inflate(R.layout.layout_search, linSearch, false);
            // Each row is inflated from layout_search without being attached and then added
            // explicitly, so linSearch ends up with one row per entry of arrayListSearch in result
            // order.
            final TextView searchRow = (TextView) newView.findViewById(R.id.txtSearchers);
            //Set the school name of this search result

            searchRow.setText(arrayListSearch.get(b).get("schoolName"));
            // The id is captured in a final local per row so each click handler keeps its own
            // result's id after the loop moves on.
            final String schoolId = arrayListSearch.get(b).get("SchoolId");
            //Add dynamically created view to the main layout
            linSearch.addView(newView);

            // A tap looks up the row's id in arrayList and selects position index + 1 on the
            // slot's school spinner, so a match at index 7 selects position 8. When that changes
            // the selection, the school spinner's listener runs and loads programmes; if no school
            // in arrayList has the id, the spinner is left as it was. Either way all search panels
            // close and every slot and the submit button reappear.
            searchRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Match by school id, so a name that occurs twice selects the school listed
                    for (int c = 0; c < arrayList.size(); c++) {
                        HashMap<String, String> schoolHash = arrayList.get(c);
                        // Every matching index is selected in turn, so if arrayList held the same
                        // id twice the last match would be the one left selected.
                        if (schoolHash.get("schoolId").equals(schoolId)) {
                            spinSchool.setSelection(c + 1);
                            Log.d("jak", searchRow.getText().toString().toUpperCase() + " vrs " + schoolHash.get("schoolName").toString().toUpperCase());
                        }
                    }

                    linSearchMain1.setVisibility(View.GONE);
                    linSearchMain2.setVisibility(View.GONE);
                    linSearchMain3.setVisibility(View.GONE);
                    linSearchMain4.setVisibility(View.GONE);

                    linMain1.setVisibility(View.VISIBLE);
                    linMain2.setVisibility(View.VISIBLE);
                    linMain3.setVisibility(View.VISIBLE);
                    linMain4.setVisibility(View.VISIBLE);

                    linMainChoice1.setVisibility(View.VISIBLE);
                    linMainChoice2.setVisibility(View.VISIBLE);
                    linMainChoice3.setVisibility(View.VISIBLE);
                    linMainChoice4.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Builds one JSON object for the student with a Student_Choice_Items array of four entries and
     * posts it. Each entry pairs the stored school and programme ids with the text currently shown
     * in that slot's accommodation spinner. It is only called from filterRules after every check
     * has passed.
     */
    private void sendChoices() {

        try {
            JSONObject jObject = new JSONObject();
            jObject.put("Student_Identifier", userPreference.getStudentId());
            jObject.put("Updated_By", userPreference.getUserName());
            jObject.put("Created_By", userPreference.getUserName());
            // The selection round is fixed at 1 in every submission.
            jObject.put("Selection_Round_Instance", 1);
            //Create array json to put in all objects
            JSONArray jArray = new JSONArray();
            //Create the first object
            JSONObject firstChoice = new JSONObject();
            firstChoice.put("Student_Choice_Description", "First Choice"); //First Choice
            firstChoice.put("School_Identifier", userPreference.getFirst_School_Id()); //First SchoolId
            // Selected_Residence is the displayed text taken from R.string.day or
            // R.string.boarding, so the value sent is whatever those resources hold.
            firstChoice.put("Selected_Residence", spinDayBod1.getSelectedItem().toString());//get daybod offering
            firstChoice.put("Program_Identifier", userPreference.getFirst_School_Programme_Id());//First programme Id
            firstChoice.put("Student_Choice", "1st");//1st choice
            firstChoice.put("Created_By", userPreference.getUserName());//Created By
            firstChoice.put("Updated_By", userPreference.getUserName());//Updated By

            //Create the second object
            JSONObject secondChoice = new JSONObject();
            secondChoice.put("Student_Choice_Description", "Second Choice"); //Second Choice
            secondChoice.put("School_Identifier", userPreference.getSecond_School_Id()); //Second SchoolId
            secondChoice.put("Selected_Residence", spinDayBod2.getSelectedItem().toString());//get daybod offering
            secondChoice.put("Program_Identifier", userPreference.getSecond_School_Programme_Id());//Second programme Id
            secondChoice.put("Student_Choice", "2nd");//2nd choice
            secondChoice.put("Created_By", userPreference.getUserName());//Created By
            secondChoice.put("Updated_By", userPreference.getUserName());//Updated By

            //Create the third object
            JSONObject thirdChoice = new JSONObject();
            thirdChoice.put("Student_Choice_Description", "Third Choice"); //Third Choice
            thirdChoice.put("School_Identifier", userPreference.getThird_School_Id()); //Third SchoolId
            thirdChoice.put("Selected_Residence", spinDayBod3.getSelectedItem().toString());//get daybod offering
            thirdChoice.put("Program_Identifier", userPreference.getThird_School_Programme_Id());//Third programme Id
            thirdChoice.put("Student_Choice", "3rd");//3rd choice
            thirdChoice.put("Created_By", userPreference.getUserName());//Created By
            thirdChoice.put("Updated_By", userPreference.getUserName());//Updated By

            //Create the fourth object
            JSONObject fourthChoice = new JSONObject();
            fourthChoice.put("Student_Choice_Description", "Fourth Choice"); //fourth Choice
            fourthChoice.put("School_Identifier", userPreference.getFourth_School_Id()); //fourth SchoolId
            fourthChoice.put("Selected_Residence", spinDayBod4.getSelectedItem().toString());//get daybod offering
            fourthChoice.put("Program_Identifier", userPreference.getFourth_School_Programme_Id());//fourth programme Id
            fourthChoice.put("Student_Choice", "4th");//4th choice
            fourthChoice.put("Created_By", userPreference.getUserName());//Created By
            fourthChoice.put("Updated_By", userPreference.getUserName());//Updated By

            //Add objects to one json array
            jArray.put(firstChoice);
            // Entries are put in rank order, first to fourth, matching their Student_Choice values
            // "1st" to "4th".
            jArray.put(secondChoice);
            jArray.put(thirdChoice);
            jArray.put(fourthChoice);

            //Put the choices array into the main json object
            jObject.put("Student_Choice_Items", jArray);

            //Set to hashTable
            HashMap<String, String> hash = new HashMap<>();
            // The url and the serialised body travel together in one map handed to ParseController
            // with the POST method.
            hash.put("url", "https://choices-api.example/student/school_choices");
            hash.put("body", jObject.toString());

            //Submit choices
            //hashTable, showSpin = true, spin_Message, AsyncTaskCompleteListener
            new ParseController(All_Choices.this, ParseController.HttpMethod.POST, hash, true, "Submitting Schools....", new ParseController.AsyncTaskCompleteListener() {
                @Override
                public void onSuccess(String response) {
                    //get response
                    try {
                        // A reply that is not a JSON object, or has no "message" key, throws into
                        // the catch below and the screen stays as it is.
                        JSONObject jsonObject = new JSONObject(response);

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("message", jsonObject.getString("message"));

                        // Only this exact message counts as success; any other message leaves the
                        // screen unchanged so the user can submit again.
                        if (hashMap.get("message").equals("Student Choice details saved.")) {
                            Toast.makeText(All_Choices.this, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(All_Choices.this, SearchByIndex.class);
                            startActivity(intent);
                            All_Choices.this.finish();
                            // finish() does not end this method, so setFirst_School_Status(1)
                            // still runs after the activity has been asked to close.
                            userPreference.setFirst_School_Status(1);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } catch (Exception e) {
            // If building the payload throws, the exception is printed and no request is sent.
            e.printStackTrace();
        }
    } //Send all choices to the server

    /**
     * Runs a fixed chain of checks and stops at the first that fails, showing a dialog that names
     * it: four school ids, four programme ids, four accommodation picks, the six school pairs for
     * duplicates, the option rules, and at least one day school. Only when all pass does it call
     * sendChoices. Example: schools 4, 9, 4 and 7 with every other field set fail at the 1st and
     * 3rd pair check.
     */
    private void filterRules() {
        // 0 means the slot has no school yet; the school listeners write a parsed id here when a
        // school is picked.
        if (userPreference.getFirst_School_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 1st Choice School Selection");

            // The positive button only closes the dialog, so the user corrects the named field and
            // presses submit again; the same holds for every dialog below.
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getSecond_School_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 2nd Choice School Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getThird_School_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 3rd Choice School Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getFourth_School_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 4th Choice School Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getFirst_School_Programme_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 1st Choice Programme Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getSecond_School_Programme_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 2nd Choice Programme Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getThird_School_Programme_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 3rd Choice Programme Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (userPreference.getFourth_School_Programme_Id() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 4th Choice Programme Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (spinDayBod1.getSelectedItem().toString().equals("Select Accommodation Preference")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 1st Choice Accommodation Preference Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (spinDayBod2.getSelectedItem().toString().equals(getString(R.string.select_day_bod))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 2nd Choice Accommodation Preference Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (spinDayBod3.getSelectedItem().toString().equals("Select Accommodation Preference")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 3rd Choice Accommodation Preference Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if (spinDayBod4.getSelectedItem().toString().equals("Select Accommodation Preference")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("Please Make a 4th Choice Accommodation Preference Selection");

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.show();
        }
        else if(userPreference.getFirst_School_Id() == userPreference.getSecond_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 1st and 2nd choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(userPreference.getFirst_School_Id() == userPreference.getThird_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 1st and 3rd choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(userPreference.getFirst_School_Id() == userPreference.getFourth_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 1st and 4th choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();

        }
        else if(userPreference.getSecond_School_Id() == userPreference.getThird_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 2nd and 3rd choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(userPreference.getSecond_School_Id() == userPreference.getFourth_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 2nd and 4th choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(userPreference.getThird_School_Id() == userPreference.getFourth_School_Id()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You selected the same school as 3rd and 4th choice. You can cannot select the same school more than once");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(option2.getText().toString().equals("Option 3")){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You cannot select an Option 3 school as your 2nd Choice");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(option3.getText().toString().equals("Option 3")){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You cannot select an Option 3 school as your 3rd Choice");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(option4.getText().toString().equals("Option 3")){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You cannot select an Option 3 school as your 4th Choice");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(option1.getText().toString().equals("Option 2")&&option2.getText().toString().equals("Option 2")
                &&option3.getText().toString().equals("Option 2")||option1.getText().toString().equals("Option 2")
                &&option2.getText().toString().equals("Option 2")&&option4.getText().toString().equals("Option 2")
                ||option1.getText().toString().equals("Option 2")&&option3.getText().toString().equals("Option 2")&&option4.getText().toString().equals("Option 2")
                ||option4.getText().toString().equals("Option 2")&&option2.getText().toString().equals("Option 2")
                &&option3.getText().toString().equals("Option 2")){
            // Reached when at least three of the four labels read "Option 2": with && binding
            // tighter than ||, the condition is four three-slot groups (1,2,3), (1,2,4), (1,3,4)
            // and (2,3,4). Labels 2, 2, 1, 2 match (1,2,4) and are rejected; labels 2, 1, 2, 1
            // match none and pass.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You cannot only select an Option 2 school only twice");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else if(!spinDayBod1.getSelectedItem().toString().equals("Day")&&!spinDayBod2.getSelectedItem().toString().equals("Day")
                &&!spinDayBod3.getSelectedItem().toString().equals("Day")&&!spinDayBod4.getSelectedItem().toString().equals("Day")){
            // Reached when none of the four accommodation spinners shows the text "Day".
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.userError);
            alert.setMessage("You must select at least one day school with your region");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            alert.show();
        }
        else{
            // sendChoices reads the same userPreference ids and spinner texts that were just
            // checked.
            sendChoices();
        }
    }

    /**
     * While any search panel is open, Back closes all four panels and restores every slot and the
     * submit button instead of leaving; only with all panels closed does the normal Back behaviour
     * run.
     */
    @Override
    public void onBackPressed() {
        if(linSearchMain1.getVisibility() == View.GONE && linSearchMain2.getVisibility() == View.GONE
                && linSearchMain3.getVisibility() == View.GONE && linSearchMain4.getVisibility() == View.GONE){
            // Panels are only ever set VISIBLE or GONE in this class, so on one press either this
            // branch or the restore branch below runs, never both.
            super.onBackPressed();
        }

        if(linSearchMain1.getVisibility() == View.VISIBLE || linSearchMain2.getVisibility() == View.VISIBLE
                || linSearchMain3.getVisibility() == View.VISIBLE || linSearchMain4.getVisibility() == View.VISIBLE){
            linSearchMain1.setVisibility(View.GONE);
            linSearchMain2.setVisibility(View.GONE);
            linSearchMain3.setVisibility(View.GONE);
            linSearchMain4.setVisibility(View.GONE);

            linMain1.setVisibility(View.VISIBLE);
            linMain2.setVisibility(View.VISIBLE);
            linMain3.setVisibility(View.VISIBLE);
            linMain4.setVisibility(View.VISIBLE);

            linMainChoice1.setVisibility(View.VISIBLE);
            linMainChoice2.setVisibility(View.VISIBLE);
            linMainChoice3.setVisibility(View.VISIBLE);
            linMainChoice4.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }
}
