/*
 * Stand-in for the SHS-choice app's remote HTTP backend, which cannot be had.
 * This is NOT the real server. It is a small in-memory replacement for tests, written from the
 * contract in notes/api.md. It serves the endpoints the app calls (api.md 2.1-2.4, 2.6-2.13) on
 * 127.0.0.1 and computes every answer from the seed data (classpath /backend/seed.json) and the request.
 * Only path+query matter (the app rewrites scheme+host to baseUrl()).
 * Emitting rules (api.md 0): every scalar is a JSON string, a missing value is JSON null, and the
 * nested arrays /token.School_Identifier and school_choices.choice are strings holding JSON-array text.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    static final String[] SCHOOL_KEYS = {"School_Identifier", "School_Name", "Education_Type", "State_Provice_Region",
            "District", "Location", "School_Type", "Category", "Day_Boarding_Offering", "Gender", "Male_Boarding_Capacity",
            "Female_Boarding_Capacity", "Student_Population", "School_Code", "School_Phone_Number", "School_Email", "Digital_Address"};
    static final String[] PERSON_KEYS = {"Email_Address_1", "Email_Address_2", "Email_Address_3",
            "Mobile_Phone_Number_1", "Mobile_Phone_Number_2", "Mobile_Phone_Number_3"};
    static final String[] ADDRESS_KEYS = {"Digital_Address", "Address_Line_1", "Address_Line_2", "City", "Country",
            "State_Provice_Region", "District"};
    static final String[] SLOTS = {"1st", "2nd", "3rd", "4th"};
    static final String[] SLOT_DESCRIPTIONS = {"First Choice", "Second Choice", "Third Choice", "Fourth Choice"};
    static final Pattern GUARDIAN_PATH = Pattern.compile("/student/([^/]+)/legal_guardian");
    static final Map<String, String> REGION_ALIASES = new HashMap<String, String>();
    static {
        REGION_ALIASES.put(norm("GR. ACCRA"), "Greater Accra");
        REGION_ALIASES.put(norm("B.A"), "Brong-Ahafo");
        REGION_ALIASES.put(norm("U. EAST"), "Upper East");
        REGION_ALIASES.put(norm("U. WEST"), "Upper West");
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final JSONObject db; // the seed, mutated in place; every access holds the lock on `this`
    private int nextChoiceId, nextItemId, nextGuardianId;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private Backend(JSONObject seed) throws IOException, JSONException {
        db = seed;
        nextChoiceId = maxId("choices", "Student_Choice_Identifier") + 1;
        nextItemId = 1;
        nextGuardianId = 1;
        for (JSONObject c : list("choices"))
            for (JSONObject it : objects(c.getJSONArray("Student_Choice_Items")))
                nextItemId = Math.max(nextItemId, toInt(it.opt("Student_Choice_School_Identifier")) + 1);
        for (JSONObject s : list("students")) {
            JSONObject g = s.optJSONObject("Legal_Guardian");
            if (g != null) nextGuardianId = Math.max(nextGuardianId, toInt(g.opt("Legal_Guardian_Identifier")) + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh server (own copy of the seed) on a free loopback port. */
    public static Backend start() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("classpath resource /backend/seed.json not found");
        try {
            return new Backend(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad seed.json: " + e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** Each request received so far, as "METHOD path?query". */
    public List<String> requests() { return requests; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Reply {
        final int code; final String body;
        Reply(int code, Object body) { this.code = code; this.body = body.toString(); }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            requests.add(method + " " + ex.getRequestURI());
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(method, path, q, text, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fail f) {
            r = new Reply(f.code, "{\"message\":" + JSONObject.quote(f.getMessage()) + "}");
        } catch (Exception e) {
            r = new Reply(500, "{\"message\":" + JSONObject.quote("Internal error: " + e) + "}");
        }
        byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
        try {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(r.code, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            ex.close();
        }
    }

    private Reply route(String m, String path, Map<String, String> q, String body, String auth) throws JSONException {
        if (path.equals("/token")) { allow(m, "GET"); return token(q, auth); }
        if (path.equals("/user/profile")) {
            allow(m, "GET", "PUT");
            return m.equals("GET") ? userProfile(q) : updateUserProfile(json(body));
        }
        if (path.equals("/student/student_profile")) { allow(m, "GET"); return studentProfile(q); }
        Matcher g = GUARDIAN_PATH.matcher(path);
        if (g.matches()) { allow(m, "PUT"); return updateGuardian(g.group(1), json(body)); }
        if (path.equals("/student/school_choices")) {
            allow(m, "GET", "POST", "PUT");
            if (m.equals("GET")) return getChoices(q);
            return m.equals("POST") ? createChoices(json(body)) : updateChoices(json(body));
        }
        if (path.equals("/schools")) { allow(m, "GET"); return schools(q); }
        if (path.equals("/school/programme")) { allow(m, "GET"); return programmes(q); }
        throw new Fail(404, "No such endpoint: " + path);
    }

    static void allow(String method, String... allowed) {
        for (String a : allowed) if (a.equals(method)) return;
        throw new Fail(405, "Method " + method + " not allowed here.");
    }

    static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new Fail(400, "Body is not a JSON object.");
        }
    }

    /** Parses a raw query. A piece without '=' continues the previous value: an un-encoded '&' typed in a name. */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) return m;
        String last = null;
        for (String part : raw.split("&", -1)) {
            int i = part.indexOf('=');
            if (i < 0 && last != null) { m.put(last, m.get(last) + "&" + decode(part)); continue; }
            last = decode(i < 0 ? part : part.substring(0, i));
            m.put(last, i < 0 ? "" : decode(part.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); // the client encodes spaces as %20
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ value helpers

    /** Text form of a stored value; null for a missing value. Integral numbers print without ".0". */
    static String txt(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : v.toString();
        }
        return v.toString();
    }

    /** The emitted form: a JSON string, or JSON null. */
    static Object out(Object v) { String s = txt(v); return s == null ? JSONObject.NULL : s; }

    /** Id given as a number or a numeric string; -1 when absent or not numeric. */
    static int toInt(Object v) {
        String s = txt(v);
        try {
            return s == null ? -1 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Incoming text with "" and "null" treated as a missing value. */
    static Object clean(Object v) {
        String s = txt(v);
        return s == null || s.trim().isEmpty() || s.trim().equals("null") ? JSONObject.NULL : s.trim();
    }

    static String norm(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""); }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private List<JSONObject> list(String table) { return objects(db.optJSONArray(table)); }

    private JSONObject find(String table, String key, int id) {
        if (id < 0) return null;
        for (JSONObject o : list(table)) if (toInt(o.opt(key)) == id) return o;
        return null;
    }

    private int maxId(String table, String key) {
        int max = 0;
        for (JSONObject o : list(table)) max = Math.max(max, toInt(o.opt(key)));
        return max;
    }

    private String required(Map<String, String> q, String key) {
        String v = q.get(key);
        if (blank(v)) throw new Fail(400, "Query parameter " + key + " is required.");
        return v.trim();
    }

    // ------------------------------------------------------------------ 2.1 /token

    private Reply token(Map<String, String> q, String auth) throws JSONException {
        String[] cred = basicAuth(auth);
        JSONObject user = null, student = null;
        if (cred != null) {
            for (JSONObject u : list("users"))
                if (cred[0].trim().equalsIgnoreCase(u.optString("User_Name")) && cred[1].equals(u.optString("Password"))) user = u;
            for (JSONObject s : list("students"))
                if (user == null && cred[0].trim().equalsIgnoreCase(s.optString("Index_Number"))
                        && cred[1].trim().equals(s.optString("Date_Of_Birth"))) student = s;
        }
        JSONObject who = user != null ? user : student;
        JSONObject o = new JSONObject();
        o.put("token", who == null ? "" : UUID.randomUUID().toString().replace("-", ""));
        if (!"1".equals(q.get("detail"))) return new Reply(cred == null ? 401 : 200, o);
        JSONArray schools = new JSONArray();
        if (user != null) {
            JSONArray ids = user.optJSONArray("Schools");
            for (int i = 0; ids != null && i < ids.length(); i++) addSchoolRef(schools, toInt(ids.opt(i)));
        } else if (student != null) {
            addSchoolRef(schools, toInt(student.opt("School_Identifier")));
        }
        o.put("User_Identifier", out(who == null ? null : who.opt("User_Identifier")));
        o.put("Role_Name", out(user != null ? user.opt("Role_Name") : student != null ? "Student" : null));
        o.put("Mobile_Phone_Number_1", out(who == null ? null : who.opt("Mobile_Phone_Number_1")));
        o.put("User_Full_Name", out(user != null ? user.opt("User_Full_Name") : student != null ? fullName(student) : null));
        o.put("app_versions", out(db.opt("app_versions")));
        o.put("School_Identifier", schools.toString());
        o.put("Student_Identifier", out(student == null ? null : student.opt("Student_Identifier")));
        return new Reply(cred == null ? 401 : 200, o);
    }

    static String[] basicAuth(String header) {
        if (header == null || !header.trim().regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String s = new String(Base64.getDecoder().decode(header.trim().substring(6).trim()), StandardCharsets.UTF_8);
            int i = s.indexOf(':');
            return i < 0 ? null : new String[]{s.substring(0, i), s.substring(i + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void addSchoolRef(JSONArray into, int schoolId) throws JSONException {
        JSONObject s = find("schools", "School_Identifier", schoolId);
        if (s == null) return;
        into.put(new JSONObject().put("School_Name", out(s.opt("School_Name")))
                .put("School_Email", out(s.opt("School_Email"))).put("School_Identifier", out(s.opt("School_Identifier"))));
    }

    static String fullName(JSONObject st) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"Frist_Name", "Middle_Name", "Last_Name"}) {
            String v = txt(st.opt(k));
            if (!blank(v)) b.append(b.length() > 0 ? " " : "").append(v);
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ 2.2 / 2.3 /user/profile (staff users)

    private Reply userProfile(Map<String, String> q) throws JSONException {
        JSONObject u = find("users", "User_Identifier", toInt(required(q, "user_id")));
        if (u == null) throw new Fail(404, "User not found.");
        JSONObject o = new JSONObject();
        for (String k : new String[]{"User_Identifier", "User_Name", "User_Full_Name", "Role_Name", "Mobile_Phone_Number_1"})
            o.put(k, out(u.opt(k)));
        o.put("Pssword", out(u.opt("Password")));
        return new Reply(200, o);
    }

    private Reply updateUserProfile(JSONObject b) throws JSONException {
        JSONObject u = find("users", "User_Identifier", toInt(b.opt("User_Identifier")));
        if (u == null) throw new Fail(404, "User not found.");
        String name = txt(b.opt("User_Name")), pass = txt(b.opt("Password"));
        if (name != null && !name.trim().equalsIgnoreCase(u.optString("User_Name")))
            throw new Fail(400, "User_Name does not belong to this user.");
        if (pass == null || pass.length() < 8) throw new Fail(400, "Password must have at least 8 characters.");
        u.put("Password", pass);
        return new Reply(200, new JSONObject().put("Message", "User profile has been updated.")
                .put("User_Identifier", out(u.opt("User_Identifier"))));
    }

    // ------------------------------------------------------------------ 2.4 / 2.6 students and guardians

    private Reply studentProfile(Map<String, String> q) throws JSONException {
        JSONArray a = new JSONArray();
        if (q.containsKey("student_id")) {
            JSONObject s = find("students", "Student_Identifier", toInt(q.get("student_id")));
            if (s != null) a.put(studentView(s));
        } else if (q.containsKey("jhs_index_number")) {
            String idx = q.get("jhs_index_number").trim().toLowerCase(Locale.ROOT);
            for (JSONObject s : list("students"))
                if (!idx.isEmpty() && s.optString("Index_Number").toLowerCase(Locale.ROOT).startsWith(idx)) a.put(studentView(s));
        } else {
            throw new Fail(400, "Query parameter student_id or jhs_index_number is required.");
        }
        return new Reply(200, a);
    }

    private JSONObject studentView(JSONObject s) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"Student_Identifier", "User_Identifier", "Index_Number", "Date_Of_Birth", "Frist_Name",
                "Middle_Name", "Last_Name", "Gender", "School_Identifier", "School_District", "School_Region", "Choice_Close_Datetime"})
            o.put(k, out(s.opt(k)));
        JSONObject jhs = find("schools", "School_Identifier", toInt(s.opt("School_Identifier")));
        o.put("School_Name", out(jhs == null ? null : jhs.opt("School_Name")));
        o.put("Has_Choice", choiceOf(toInt(s.opt("Student_Identifier"))) != null ? "Yes" : "No");
        JSONObject g = s.optJSONObject("Legal_Guardian");
        o.put("Legal_Guardian_Identifier", out(g == null ? null : g.opt("Legal_Guardian_Identifier")));
        for (String k : PERSON_KEYS) o.put("Parent_" + k, out(g == null ? null : g.opt(k)));
        for (String k : ADDRESS_KEYS) o.put("Parent_" + k, out(g == null ? null : g.opt(k)));
        return o;
    }

    private JSONObject student(Object id) {
        JSONObject s = find("students", "Student_Identifier", toInt(id));
        if (s == null) throw new Fail(404, "Student not found.");
        return s;
    }

    /** Absent keys keep their value, except a missing Email_Address_1 which the app omits when it is blank. */
    private Reply updateGuardian(String id, JSONObject b) throws JSONException {
        JSONObject s = student(id);
        JSONObject person = b.optJSONObject("Person_Details"), address = b.optJSONObject("Address");
        if (person != null && clean(person.opt("Mobile_Phone_Number_1")) == JSONObject.NULL)
            throw new Fail(400, "Mobile_Phone_Number_1 is required.");
        JSONObject g = s.optJSONObject("Legal_Guardian");
        if (g == null) s.put("Legal_Guardian", g = new JSONObject().put("Legal_Guardian_Identifier", nextGuardianId++));
        if (person != null) {
            for (String k : PERSON_KEYS)
                if (person.has(k) || k.equals("Email_Address_1")) g.put(k, clean(person.opt(k)));
        }
        if (address != null) for (String k : ADDRESS_KEYS) if (address.has(k)) g.put(k, clean(address.opt(k)));
        if (b.has("Updated_By")) g.put("Updated_By", clean(b.opt("Updated_By")));
        String msg = "Legal guardian details updated.";
        return new Reply(200, new JSONObject().put("message", msg).put("status", msg)
                .put("Legal_Guardian_Identifier", out(g.opt("Legal_Guardian_Identifier"))));
    }

    // ------------------------------------------------------------------ 2.7 - 2.9 school choices

    private JSONObject choiceOf(int studentId) {
        return studentId < 0 ? null : find("choices", "Student_Identifier", studentId);
    }

    static int slotIndex(Object v) {
        String s = txt(v);
        if (s == null) return -1;
        s = s.trim();
        for (int i = 0; i < 4; i++)
            if (s.equalsIgnoreCase(SLOTS[i]) || s.equals(String.valueOf(i + 1)) || s.equalsIgnoreCase(SLOT_DESCRIPTIONS[i])) return i;
        return -1;
    }

    private Reply getChoices(Map<String, String> q) throws JSONException {
        JSONObject s = student(required(q, "student_id"));
        JSONObject c = choiceOf(toInt(s.opt("Student_Identifier")));
        if (c == null) return new Reply(200, new JSONObject());
        List<JSONObject> items = objects(c.getJSONArray("Student_Choice_Items"));
        Collections.sort(items, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(slotOrder(a), slotOrder(b));
            }
            int slotOrder(JSONObject o) { int i = slotIndex(o.opt("Student_Choice")); return i < 0 ? 9 : i; }
        });
        JSONArray arr = new JSONArray();
        for (JSONObject it : items) {
            JSONObject school = find("schools", "School_Identifier", toInt(it.opt("School_Identifier")));
            JSONObject prog = find("programmes", "Program_Identifier", toInt(it.opt("Program_Identifier")));
            JSONObject o = new JSONObject();
            for (String k : new String[]{"Student_Choice_School_Identifier", "Student_Choice", "Student_Choice_Description",
                    "School_Identifier", "Program_Identifier", "Selected_Residence"})
                o.put(k, out(it.opt(k)));
            o.put("School_Name", out(school == null ? null : school.opt("School_Name")));
            o.put("Accommodation_Selected", out(it.opt("Selected_Residence")));
            o.put("Program", out(prog == null ? null : prog.opt("Program_Name")));
            arr.put(o);
        }
        JSONObject o = new JSONObject();
        for (String k : new String[]{"Student_Choice_Identifier", "Student_Identifier", "Selection_Round_Instance", "Created_By", "Updated_By"})
            o.put(k, out(c.opt(k)));
        o.put("choice", arr.toString());
        return new Reply(200, o);
    }

    /** Copies an incoming item's fields onto a stored item; when `partial` (PUT), unset values (0, "") keep the old ones. */
    private static void applyItem(JSONObject it, JSONObject in, boolean partial) throws JSONException {
        for (String k : new String[]{"School_Identifier", "Program_Identifier"}) {
            int v = toInt(in.opt(k));
            if (v > 0) it.put(k, v);
            else if (!partial) it.put(k, JSONObject.NULL);
        }
        for (String k : new String[]{"Selected_Residence", "Student_Choice_Description", "Updated_By"}) {
            Object v = clean(in.opt(k));
            if (v != JSONObject.NULL || !partial) it.put(k, v);
        }
        if (!partial) it.put("Created_By", clean(in.opt("Created_By")));
        int slot = slotIndex(it.opt("Student_Choice"));
        if (slot >= 0 && it.isNull("Student_Choice_Description")) it.put("Student_Choice_Description", SLOT_DESCRIPTIONS[slot]);
    }

    /** POST: creates the record; if the student already has one, its items are replaced (same header id). */
    private Reply createChoices(JSONObject b) throws JSONException {
        JSONObject s = student(b.opt("Student_Identifier"));
        JSONArray in = b.optJSONArray("Student_Choice_Items");
        if (in == null) throw new Fail(400, "Student_Choice_Items (array) is required.");
        int sid = toInt(s.opt("Student_Identifier"));
        JSONObject c = choiceOf(sid);
        boolean created = c == null;
        if (created) {
            c = new JSONObject().put("Student_Choice_Identifier", nextChoiceId++).put("Student_Identifier", sid)
                    .put("Created_By", clean(b.opt("Created_By")));
            db.getJSONArray("choices").put(c);
        }
        int round = toInt(b.opt("Selection_Round_Instance"));
        c.put("Selection_Round_Instance", round > 0 ? round : 1);
        c.put("Updated_By", clean(b.opt("Updated_By")));
        JSONArray items = new JSONArray();
        List<JSONObject> given = objects(in);
        for (int i = 0; i < given.size(); i++) {
            int slot = slotIndex(given.get(i).opt("Student_Choice"));
            if (slot < 0) slot = slotIndex(given.get(i).opt("Student_Choice_Description"));
            if (slot < 0 && i < 4) slot = i;
            JSONObject it = new JSONObject().put("Student_Choice_School_Identifier", nextItemId++)
                    .put("Student_Choice", slot < 0 ? JSONObject.NULL : SLOTS[slot]);
            applyItem(it, given.get(i), false);
            items.put(it);
        }
        c.put("Student_Choice_Items", items);
        String msg = "Student Choice details saved.";
        return new Reply(created ? 201 : 200, new JSONObject().put("message", msg).put("status", msg)
                .put("Student_Choice_Identifier", out(c.opt("Student_Choice_Identifier"))));
    }

    /** PUT: updates only the items sent, matched by Student_Choice_School_Identifier, else by Student_Choice slot. */
    private Reply updateChoices(JSONObject b) throws JSONException {
        JSONObject c = find("choices", "Student_Choice_Identifier", toInt(b.opt("Student_Choice_Identifier")));
        if (c == null) throw new Fail(404, "Student choice record not found.");
        JSONArray stored = c.getJSONArray("Student_Choice_Items");
        for (JSONObject in : objects(b.optJSONArray("Student_Choice_Items"))) {
            int itemId = toInt(in.opt("Student_Choice_School_Identifier")), slot = slotIndex(in.opt("Student_Choice"));
            JSONObject target = null;
            for (JSONObject it : objects(stored))
                if (itemId > 0 && toInt(it.opt("Student_Choice_School_Identifier")) == itemId) target = it;
            for (JSONObject it : objects(stored))
                if (target == null && slot >= 0 && slotIndex(it.opt("Student_Choice")) == slot) target = it;
            if (target == null && slot < 0) continue; // neither id nor slot identifies an item
            if (target == null) {
                stored.put(target = new JSONObject().put("Student_Choice_School_Identifier", nextItemId++).put("Student_Choice", SLOTS[slot]));
            }
            applyItem(target, in, true);
        }
        if (b.has("Updated_By")) c.put("Updated_By", clean(b.opt("Updated_By")));
        String msg = "Student Choice Details Updated.";
        return new Reply(200, new JSONObject().put("status", msg).put("message", msg)
                .put("Student_Choice_Identifier", out(c.opt("Student_Choice_Identifier"))));
    }

    // ------------------------------------------------------------------ 2.10 - 2.13 schools and programmes

    private Reply schools(Map<String, String> q) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject s : list("schools")) if (matches(s, q)) a.put(schoolView(s));
        return new Reply(200, a);
    }

    /** Every non-empty filter must hold; text filters ignore case (region/district/gender also punctuation). */
    static boolean matches(JSONObject s, Map<String, String> q) {
        String v;
        if (!blank(v = q.get("education_type")) && !v.trim().equalsIgnoreCase(s.optString("Education_Type"))) return false;
        if (!blank(v = q.get("school_id")) && toInt(v) != toInt(s.opt("School_Identifier"))) return false;
        if (!blank(v = q.get("school_name")) && !s.optString("School_Name").toLowerCase(Locale.ROOT)
                .contains(v.trim().toLowerCase(Locale.ROOT))) return false;
        if (!blank(v = q.get("region"))) {
            String canon = REGION_ALIASES.containsKey(norm(v)) ? REGION_ALIASES.get(norm(v)) : v;
            if (!norm(canon).equals(norm(txt(s.opt("State_Provice_Region"))))) return false;
        }
        if (!blank(v = q.get("district")) && !norm(v).equals(norm(txt(s.opt("District"))))) return false;
        if (!blank(v = q.get("category")) && !v.trim().equals(txt(s.opt("Category")))) return false;
        if (!blank(v = q.get("day_boarding_offering")) && !v.trim().equalsIgnoreCase(s.optString("Day_Boarding_Offering"))) return false;
        return blank(v = q.get("gender")) || norm(v).equals(norm(txt(s.opt("Gender"))));
    }

    static JSONObject schoolView(JSONObject s) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : SCHOOL_KEYS) o.put(k, out(s.opt(k)));
        return o;
    }

    private Reply programmes(Map<String, String> q) throws JSONException {
        JSONObject s = find("schools", "School_Identifier", toInt(required(q, "school_id")));
        JSONArray a = new JSONArray();
        JSONArray ids = s == null ? null : s.optJSONArray("Programmes");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject p = find("programmes", "Program_Identifier", toInt(ids.opt(i)));
            if (p == null) continue;
            a.put(new JSONObject().put("Program_Name", out(p.opt("Program_Name")))
                    .put("Program_Identifier", out(p.opt("Program_Identifier")))
                    .put("Program_Description", out(p.opt("Program_Description"))));
        }
        return new Reply(200, a);
    }
}
