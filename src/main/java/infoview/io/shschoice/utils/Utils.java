package infoview.io.shschoice.utils;

/**
 * Date conversions between what the app shows and types (DD/MM/YYYY) and what the API takes
 * (YYYY-MM-DD).
 */
public class Utils {

    /**
     * "5/3/2004" becomes "2004-03-05". Anything that '/' does not split into exactly three parts
     * comes back unchanged.
     */
    public static String getFormatDateAPI(String date) {
        String[] parts = date.trim().split("/");
        if (parts.length != 3) {
            return date;
        }
        return parts[2] + "-" + pad(parts[1]) + "-" + pad(parts[0]);
    }

    /**
     * Any time after the first space is dropped: "2004-03-05 10:00" becomes "05/03/2004".
     */
    public static String getDateForAPP(String date) {
        String[] parts = date.trim().split(" ")[0].split("-");
        if (parts.length != 3) {
            return date;
        }
        return pad(parts[2]) + "/" + pad(parts[1]) + "/" + parts[0];
    }

    /**
     * Only one-digit values are padded, and an empty part stays empty.
     */
    private static String pad(String number) {
        return number.length() == 1 ? "0" + number : number;
    }
}
