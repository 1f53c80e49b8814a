/*
 * Gathers the static helpers the screens share: the epoch-second clock and the 60-day cutoff, a
 * date label that shortens as a mail gets closer to today, underlined and HTML text, string
 * cleanup, and regex checks for emails, names and passwords. Many methods are second names that
 * forward to one rule, so changing that rule changes every alias.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Text and time rules the screens share: mail timestamps (epoch seconds), the 60-day cache window,
 * field validation and small text formatting.
 */
public final class DateFormatter {

    /** Mails older than this many days leave the local cache. */
    public static final int CACHE_DAYS = 60;

    /**
     * isValidPassword compares the character count with >=, so 8 characters pass and 7 fail, and
     * nothing else about the password is checked.
     */
    public static final int MIN_PASSWORD_LENGTH = 8;

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * A name starts with a letter and needs at least one more word after spaces; "Ann Lee" and
     * "Ann  Lee" match, while "Ann", " Ann Lee" and "Ann Lee " do not.
     */
    private static final Pattern NAME = Pattern.compile("^[\\p{L}][\\p{L}.'-]*( +[\\p{L}.'-]+)+$");

    private DateFormatter() {
    }

    // ---- time -------------------------------------------------------------------------------

    public static double nowEpoch() {
        // Dividing the milliseconds as a double keeps the fraction, so 1500 ms gives 1.5 seconds.
        return System.currentTimeMillis() / 1000d;
    }

    /** The epoch second that lies the given number of days before now. */
    public static double daysToDuration(int days) {
        // 60 days is 5,184,000 seconds, so the cutoff is now minus that and moves forward with
        // each call.
        return nowEpoch() - TimeUnit.DAYS.toSeconds(days);
    }

    public static double getSixtyDaysAgoEpoch() {
        return daysToDuration(CACHE_DAYS);
    }

    public static double getCutoffTimestamp() {
        return getSixtyDaysAgoEpoch();
    }

    /** Whether a mail of this epoch second is inside the cache window. */
    public static boolean isRecent(double epochSeconds) {
        // The check is inclusive, so a mail exactly at the cutoff still counts as recent.
        return epochSeconds >= getSixtyDaysAgoEpoch();
    }

    public static boolean isValid(double epochSeconds) {
        return isRecent(epochSeconds);
    }

    /**
     * A mail's time: the time of day for today, month and day within this year, else the full date.
     */
    public static String format(double epochSeconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        // The seconds are multiplied by 1000 and cut to whole milliseconds, and both calendars use
        // the device's default time zone.
        then.setTimeInMillis((long) (epochSeconds * 1000));
        String pattern;
        // The year is compared first, so the same day number a year earlier still gets the full
        // date; a mail from earlier today gives the time of day, and one from yesterday gives
        // month and day.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "MMM d, yyyy";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MMM d";
        } else {
            pattern = "h:mm a";
        }
        // Locale.US keeps English month names and AM/PM on any device, and a new formatter is made
        // on each call because SimpleDateFormat holds mutable state.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(then.getTimeInMillis()));
    }

    public static String format(Context context, double epochSeconds) {
        return format(epochSeconds);
    }

    public static String formatTimestamp(Context context, double epochSeconds) {
        return format(epochSeconds);
    }

    public static String formatEpoch(double epochSeconds) {
        return format(epochSeconds);
    }

    // ---- text -------------------------------------------------------------------------------

    /** The text underlined, for text that acts as a link. */
    public static SpannableString formatUnderlined(String text) {
        SpannableString content = new SpannableString(text);
        // The span covers the whole text, so an empty string gets an empty span.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        return content;
    }

    public static SpannableString format(String text) {
        return formatUnderlined(text);
    }

    public static SpannableString formatText(String text) {
        return formatUnderlined(text);
    }

    /** A button label in capitals. */
    public static String formatLabel(String text) {
        // A null gives an empty label, and the capitals follow the case rules of the device's
        // default locale.
        return text == null ? "" : text.toUpperCase(Locale.getDefault());
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // The one-argument Html.fromHtml is deprecated, hence the suppression, and it parses in
        // legacy mode.
        return Html.fromHtml(html);
    }

    public static Spanned formatHtml(String html) {
        return fromHtml(html);
    }

    /** The brand name with its first letter in capitals. */
    public static String formatName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        // Only the first character changes, so "blue" gives "Blue" and "BLUE" stays "BLUE".
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    /** Trims the name and makes each run of spaces one space. */
    public static String normalizeName(String name) {
        // Any run of whitespace, tabs and newlines included, becomes one space, so "
        // Ann<tab><tab>Lee " becomes "Ann Lee", and null gives an empty string.
        return nullToEmpty(name).trim().replaceAll("\\s+", " ");
    }

    public static String concat(String[] parts) {
        StringBuilder builder = new StringBuilder();
        // The parts are joined with no separator, a null part appends the text "null", and an
        // empty array gives an empty string.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(String[] parts) {
        return concat(parts);
    }

    public static String formatReportBody(long feedId, String subject, String categoryName) {
        // Builds three labelled lines; feed 7, subject "Hi" and a null category give "Feed id: 7",
        // "Subject: Hi" and "Category: ".
        return "Feed id: " + feedId + "\nSubject: " + nullToEmpty(subject)
                + "\nCategory: " + nullToEmpty(categoryName);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    // ---- validation -------------------------------------------------------------------------

    public static boolean isEmpty(CharSequence text) {
        // A string of spaces has a length above zero, so it is not empty here and, through
        // isBlank, not blank either.
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean isLongEnough(String password) {
        return isValidPassword(password);
    }

    public static boolean isMinimumLength(String password) {
        return isValidPassword(password);
    }

    public static boolean isValidEmail(CharSequence email) {
        // matches() needs the whole input to fit the pattern, so leading or trailing spaces make
        // the check fail.
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Two or more words of letters, dots, apostrophes and hyphens, starting with a letter. */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean isValidFullName(String name) {
        return isValidName(name);
    }
}
