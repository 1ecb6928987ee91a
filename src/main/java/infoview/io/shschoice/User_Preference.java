/*
 * Wraps one private SharedPreferences file, named shschoice, in typed getters and setters, each
 * pair tied to one fixed key string. Every setter writes through one of the two put overloads.
 * Every getter except getSearch reads through text or number, so the stored type and the default
 * of each key are set by those helpers. The four choice slots repeat one set of keys under the
 * prefixes First_, Second_, Third_ and Fourth_, and the school profile sits under the keys Var1 to
 * Var13. Apart from the SharedPreferences handle, an instance holds no state, so all instances
 * over the same app read and write the same values.
 */
package infoview.io.shschoice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The app's stored state: the signed-in user, the student's profile and the four school choices,
 * kept in SharedPreferences. Text values read as "" and numbers as 0 when nothing is stored.
 */
public class User_Preference {
    private final SharedPreferences preferences;

    public User_Preference(Context context) {
        // MODE_PRIVATE keeps the file to this app. Android hands back the same object for the same
        // name within a process, so writes through one User_Preference are seen at once by every
        // other one. Renaming the file would leave every value stored so far unread.
        preferences = context.getSharedPreferences("shschoice", Context.MODE_PRIVATE);
    }

    /**
     * Each call opens its own editor and applies it alone, so a run of setters makes one write per
     * key, not one batch. apply updates the in-memory map at once and writes to disk in the
     * background, so a getter called right after a setter already sees the new value.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the value as an int. A key must never also be written through the String overload:
     * reading an int key with getString, or a String key with getInt, throws ClassCastException.
     */
    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Gives "" for a missing key, for a stored empty string, and after a setter was passed null,
     * because putString with null removes the key. Callers cannot tell these three cases apart.
     */
    private String text(String key) {
        return preferences.getString(key, "");
    }

    /**
     * An id or status of 0 reads the same as one never stored. For example, getStudentId() on a
     * fresh install gives 0, just as it does after setStudentId(0).
     */
    private int number(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Copies the stored set into a new list, so edits to the list do not reach storage. The order
     * follows the set's iteration, not the order of entry, and the list never holds duplicates.
     * With nothing stored, the result is an empty list, not null.
     */
    public List<String> getSearch() {
        return new ArrayList<>(preferences.getStringSet("Search", new HashSet<String>()));
    }

    /**
     * Base64 and Token are kept as plain text exactly as given; nothing here encodes or decodes
     * them.
     */
    public void setBase64(String value) {
        put("Base64", value);
    }

    /**
     * The key is CheckStuff, not one built from the method name, so any other read of this value
     * must use that exact key.
     */
    public void setChoices_Student_Id(String value) {
        put("CheckStuff", value);
    }

    /**
     * Choice_Id1 to Choice_Id4 are separate from the slot keys below. Writing a slot's School_Id
     * leaves its Choice_Id as it was, and writing a Choice_Id leaves the slot's School_Id as it
     * was.
     */
    public String getChoice_Id1() {
        return text("Choice_Id1");
    }

    public void setChoice_Id1(String value) {
        put("Choice_Id1", value);
    }

    public String getChoice_Id2() {
        return text("Choice_Id2");
    }

    public void setChoice_Id2(String value) {
        put("Choice_Id2", value);
    }

    public String getChoice_Id3() {
        return text("Choice_Id3");
    }

    public void setChoice_Id3(String value) {
        put("Choice_Id3", value);
    }

    public String getChoice_Id4() {
        return text("Choice_Id4");
    }

    public void setChoice_Id4(String value) {
        put("Choice_Id4", value);
    }

    /**
     * The closing date is stored as whatever text it is given; nothing here parses or checks its
     * format.
     */
    public String getClosingDate() {
        return text("ClosingDate");
    }

    public void setClosingDate(String value) {
        put("ClosingDate", value);
    }

    /**
     * The First_ keys form slot one. Category, DayBod, Index, Index_Prog, IndexDayBod, Location,
     * Population, Programme, School and SchoolType are text; School_Id, School_Programme_Id and
     * School_Status are ints.
     */
    public String getFirst_Category() {
        return text("First_Category");
    }

    public void setFirst_Category(String value) {
        put("First_Category", value);
    }

    /**
     * DayBod and IndexDayBod are separate keys, and so are Index and Index_Prog; setting one
     * leaves the others unchanged.
     */
    public String getFirst_DayBod() {
        return text("First_DayBod");
    }

    public void setFirst_DayBod(String value) {
        put("First_DayBod", value);
    }

    /**
     * Index is text, so a value with leading zeros comes back exactly as it was stored.
     */
    public String getFirst_Index() {
        return text("First_Index");
    }

    public void setFirst_Index(String value) {
        put("First_Index", value);
    }

    public String getFirst_Index_Prog() {
        return text("First_Index_Prog");
    }

    public void setFirst_Index_Prog(String value) {
        put("First_Index_Prog", value);
    }

    public String getFirst_IndexDayBod() {
        return text("First_IndexDayBod");
    }

    public void setFirst_IndexDayBod(String value) {
        put("First_IndexDayBod", value);
    }

    public String getFirst_Location() {
        return text("First_Location");
    }

    public void setFirst_Location(String value) {
        put("First_Location", value);
    }

    /**
     * Population has only a setter in this class, in every slot.
     */
    public void setFirst_Population(String value) {
        put("First_Population", value);
    }

    /**
     * The getter and setter both use the key First_Programe. Changing the key in either one, or in
     * both, would leave values already stored under the old key unread.
     */
    public String getFirst_Programme() {
        return text("First_Programe");
    }

    public void setFirst_Programme(String value) {
        put("First_Programe", value);
    }

    public String getFirst_School() {
        return text("First_School");
    }

    public void setFirst_School(String value) {
        put("First_School", value);
    }

    /**
     * getFirst_School_Id() reads 0 until a school id is set, so a caller cannot tell an empty slot
     * one from a school whose id is 0.
     */
    public int getFirst_School_Id() {
        return number("First_School_Id");
    }

    public void setFirst_School_Id(int value) {
        put("First_School_Id", value);
    }

    /**
     * School_Programme_Id is an int kept apart from the text Programme. Each setter updates only
     * its own key, so the name and the id of a slot change only when both setters are called.
     */
    public int getFirst_School_Programme_Id() {
        return number("First_School_Programme_Id");
    }

    public void setFirst_School_Programme_Id(int value) {
        put("First_School_Programme_Id", value);
    }

    /**
     * The meaning of the status number belongs to the caller; nothing here limits its range.
     */
    public int getFirst_School_Status() {
        return number("First_School_Status");
    }

    public void setFirst_School_Status(int value) {
        put("First_School_Status", value);
    }

    /**
     * The slot's SchoolType is a different key from the profile school type, which is stored under
     * Var6.
     */
    public String getFirst_SchoolType() {
        return text("First_SchoolType");
    }

    public void setFirst_SchoolType(String value) {
        put("First_SchoolType", value);
    }

    /**
     * The Fourth_ keys mirror the First_ ones one for one, including the Programe spelling and the
     * int type of School_Id, School_Programme_Id and School_Status.
     */
    public String getFourth_Category() {
        return text("Fourth_Category");
    }

    public void setFourth_Category(String value) {
        put("Fourth_Category", value);
    }

    public String getFourth_DayBod() {
        return text("Fourth_DayBod");
    }

    public void setFourth_DayBod(String value) {
        put("Fourth_DayBod", value);
    }

    public String getFourth_Index() {
        return text("Fourth_Index");
    }

    public void setFourth_Index(String value) {
        put("Fourth_Index", value);
    }

    public String getFourth_Index_Prog() {
        return text("Fourth_Index_Prog");
    }

    public void setFourth_Index_Prog(String value) {
        put("Fourth_Index_Prog", value);
    }

    public String getFourth_IndexDayBod() {
        return text("Fourth_IndexDayBod");
    }

    public void setFourth_IndexDayBod(String value) {
        put("Fourth_IndexDayBod", value);
    }

    public String getFourth_Location() {
        return text("Fourth_Location");
    }

    public void setFourth_Location(String value) {
        put("Fourth_Location", value);
    }

    public void setFourth_Population(String value) {
        put("Fourth_Population", value);
    }

    public String getFourth_Programme() {
        return text("Fourth_Programe");
    }

    public void setFourth_Programme(String value) {
        put("Fourth_Programe", value);
    }

    public String getFourth_School() {
        return text("Fourth_School");
    }

    public void setFourth_School(String value) {
        put("Fourth_School", value);
    }

    public int getFourth_School_Id() {
        return number("Fourth_School_Id");
    }

    public void setFourth_School_Id(int value) {
        put("Fourth_School_Id", value);
    }

    public int getFourth_School_Programme_Id() {
        return number("Fourth_School_Programme_Id");
    }

    public void setFourth_School_Programme_Id(int value) {
        put("Fourth_School_Programme_Id", value);
    }

    public int getFourth_School_Status() {
        return number("Fourth_School_Status");
    }

    public void setFourth_School_Status(int value) {
        put("Fourth_School_Status", value);
    }

    public String getFourth_SchoolType() {
        return text("Fourth_SchoolType");
    }

    public void setFourth_SchoolType(String value) {
        put("Fourth_SchoolType", value);
    }

    public String getFull_Choice_Id() {
        return text("Full_Choice_Id");
    }

    public void setFull_Choice_Id(String value) {
        put("Full_Choice_Id", value);
    }

    /**
     * Gender and Profile_Gender use different keys, Gender and Var3, so each must be set through
     * its own setter.
     */
    public String getGender() {
        return text("Gender");
    }

    public void setGender(String value) {
        put("Gender", value);
    }

    /**
     * Legal_Guardian_Id is stored as text, unlike the int StudentId and UserId. Reading it through
     * number would throw ClassCastException.
     */
    public void setLegal_Guardian_Id(String value) {
        put("Legal_Guardian_Id", value);
    }

    /**
     * The map URL is stored as plain text; nothing here checks that it is a valid URL.
     */
    public String getMapUrl() {
        return text("MapUrl");
    }

    public void setMapUrl(String value) {
        put("MapUrl", value);
    }

    /**
     * Role and UserName read as "" until they are set, never as null, so an emptiness check works
     * on them without a null check.
     */
    public String getRole() {
        return text("Role");
    }

    public void setRole(String value) {
        put("Role", value);
    }

    /**
     * School_Region is a single key, outside the four choice slots.
     */
    public String getSchool_Region() {
        return text("School_Region");
    }

    public void setSchool_Region(String value) {
        put("School_Region", value);
    }

    /**
     * SchoolId is an int key, kept apart from slot keys such as First_School_Id.
     */
    public void setSchoolId(int value) {
        put("SchoolId", value);
    }

    /**
     * SchoolName, each slot's School and the profile's Var1 are three separate keys; setting one
     * changes none of the others.
     */
    public String getSchoolName() {
        return text("SchoolName");
    }

    public void setSchoolName(String value) {
        put("SchoolName", value);
    }

    /**
     * Slot two uses the same key layout as First_. A slot can only be cleared here by writing ""
     * or 0, which then reads back the same as a value never set.
     */
    public String getSecond_Category() {
        return text("Second_Category");
    }

    public void setSecond_Category(String value) {
        put("Second_Category", value);
    }

    public String getSecond_DayBod() {
        return text("Second_DayBod");
    }

    public void setSecond_DayBod(String value) {
        put("Second_DayBod", value);
    }

    public String getSecond_Index() {
        return text("Second_Index");
    }

    public void setSecond_Index(String value) {
        put("Second_Index", value);
    }

    public String getSecond_Index_Prog() {
        return text("Second_Index_Prog");
    }

    public void setSecond_Index_Prog(String value) {
        put("Second_Index_Prog", value);
    }

    public String getSecond_IndexDayBod() {
        return text("Second_IndexDayBod");
    }

    public void setSecond_IndexDayBod(String value) {
        put("Second_IndexDayBod", value);
    }

    public String getSecond_Location() {
        return text("Second_Location");
    }

    public void setSecond_Location(String value) {
        put("Second_Location", value);
    }

    public void setSecond_Population(String value) {
        put("Second_Population", value);
    }

    public String getSecond_Programme() {
        return text("Second_Programe");
    }

    public void setSecond_Programme(String value) {
        put("Second_Programe", value);
    }

    public String getSecond_School() {
        return text("Second_School");
    }

    public void setSecond_School(String value) {
        put("Second_School", value);
    }

    public int getSecond_School_Id() {
        return number("Second_School_Id");
    }

    public void setSecond_School_Id(int value) {
        put("Second_School_Id", value);
    }

    public int getSecond_School_Programme_Id() {
        return number("Second_School_Programme_Id");
    }

    public void setSecond_School_Programme_Id(int value) {
        put("Second_School_Programme_Id", value);
    }

    public int getSecond_School_Status() {
        return number("Second_School_Status");
    }

    public void setSecond_School_Status(int value) {
        put("Second_School_Status", value);
    }

    public String getSecond_SchoolType() {
        return text("Second_SchoolType");
    }

    public void setSecond_SchoolType(String value) {
        put("Second_SchoolType", value);
    }

    /**
     * The index number is text, so a value such as 0030101001 keeps its leading zeros. StudentId
     * below is a separate int key.
     */
    public String getStudent_Index_Number() {
        return text("Student_Index_Number");
    }

    public void setStudent_Index_Number(String value) {
        put("Student_Index_Number", value);
    }

    /**
     * Student_Name and UserName are separate keys; the signed-in user and the student being
     * handled can differ.
     */
    public String getStudent_Name() {
        return text("Student_Name");
    }

    public void setStudent_Name(String value) {
        put("Student_Name", value);
    }

    /**
     * setStudentId(101) followed by getStudentId() gives 101.
     */
    public int getStudentId() {
        return number("StudentId");
    }

    public void setStudentId(int value) {
        put("StudentId", value);
    }

    /**
     * Slot three follows the same pattern. Because each setter writes its key alone, filling a
     * slot takes a series of separate writes, and a reader between them can see some keys already
     * new and others still from an earlier choice.
     */
    public String getThird_Category() {
        return text("Third_Category");
    }

    public void setThird_Category(String value) {
        put("Third_Category", value);
    }

    public String getThird_DayBod() {
        return text("Third_DayBod");
    }

    public void setThird_DayBod(String value) {
        put("Third_DayBod", value);
    }

    public String getThird_Index() {
        return text("Third_Index");
    }

    public void setThird_Index(String value) {
        put("Third_Index", value);
    }

    public String getThird_Index_Prog() {
        return text("Third_Index_Prog");
    }

    public void setThird_Index_Prog(String value) {
        put("Third_Index_Prog", value);
    }

    public String getThird_IndexDayBod() {
        return text("Third_IndexDayBod");
    }

    public void setThird_IndexDayBod(String value) {
        put("Third_IndexDayBod", value);
    }

    public String getThird_Location() {
        return text("Third_Location");
    }

    public void setThird_Location(String value) {
        put("Third_Location", value);
    }

    public void setThird_Population(String value) {
        put("Third_Population", value);
    }

    public String getThird_Programme() {
        return text("Third_Programe");
    }

    public void setThird_Programme(String value) {
        put("Third_Programe", value);
    }

    public String getThird_School() {
        return text("Third_School");
    }

    public void setThird_School(String value) {
        put("Third_School", value);
    }

    public int getThird_School_Id() {
        return number("Third_School_Id");
    }

    public void setThird_School_Id(int value) {
        put("Third_School_Id", value);
    }

    public int getThird_School_Programme_Id() {
        return number("Third_School_Programme_Id");
    }

    public void setThird_School_Programme_Id(int value) {
        put("Third_School_Programme_Id", value);
    }

    public int getThird_School_Status() {
        return number("Third_School_Status");
    }

    public void setThird_School_Status(int value) {
        put("Third_School_Status", value);
    }

    public String getThird_SchoolType() {
        return text("Third_SchoolType");
    }

    public void setThird_SchoolType(String value) {
        put("Third_SchoolType", value);
    }

    /**
     * The token is stored as given, with no expiry or format kept alongside it.
     */
    public void setToken(String value) {
        put("Token", value);
    }

    /**
     * UserId is an int key, independent of the text UserName.
     */
    public int getUserId() {
        return number("UserId");
    }

    public void setUserId(int value) {
        put("UserId", value);
    }

    public String getUserName() {
        return text("UserName");
    }

    public void setUserName(String value) {
        put("UserName", value);
    }

    public void setUserPassword(String value) {
        put("UserPassword", value);
    }

    /**
     * The profile accessors map onto numbered keys: Var1 school name, Var2 district, Var3 gender,
     * Var4 male capacity, Var5 female capacity, Var6 school type, Var7 category, Var8 DayBod, Var9
     * population, Var10 school code, Var11 phone, Var12 email and Var13 digital address.
     */
    public String getProfile_School_Name() {
        return text("Var1");
    }

    public void setProfile_School_Name(String value) {
        put("Var1", value);
    }

    public String getProfile_School_Code() {
        return text("Var10");
    }

    public void setProfile_School_Code(String value) {
        put("Var10", value);
    }

    public String getProfile_Phone() {
        return text("Var11");
    }

    public void setProfile_Phone(String value) {
        put("Var11", value);
    }

    public String getProfile_Email() {
        return text("Var12");
    }

    public void setProfile_Email(String value) {
        put("Var12", value);
    }

    public String getProfile_Digital_Address() {
        return text("Var13");
    }

    public void setProfile_Digital_Address(String value) {
        put("Var13", value);
    }

    public String getProfile_District() {
        return text("Var2");
    }

    public void setProfile_District(String value) {
        put("Var2", value);
    }

    public String getProfile_Gender() {
        return text("Var3");
    }

    public void setProfile_Gender(String value) {
        put("Var3", value);
    }

    /**
     * Every profile value is text, including the capacities in Var4 and Var5. A caller doing
     * arithmetic on them must parse the string and handle the "" returned when nothing is stored.
     */
    public String getProfile_Male_Capacity() {
        return text("Var4");
    }

    public void setProfile_Male_Capacity(String value) {
        put("Var4", value);
    }

    public String getProfile_Female_Capacity() {
        return text("Var5");
    }

    public void setProfile_Female_Capacity(String value) {
        put("Var5", value);
    }

    public String getProfile_School_Type() {
        return text("Var6");
    }

    public void setProfile_School_Type(String value) {
        put("Var6", value);
    }

    public String getProfile_Category() {
        return text("Var7");
    }

    public void setProfile_Category(String value) {
        put("Var7", value);
    }

    public String getProfile_DayBod() {
        return text("Var8");
    }

    public void setProfile_DayBod(String value) {
        put("Var8", value);
    }

    /**
     * The profile population is Var9, a different key from each slot's Population, such as
     * First_Population.
     */
    public String getProfile_Population() {
        return text("Var9");
    }

    public void setProfile_Population(String value) {
        put("Var9", value);
    }
}
