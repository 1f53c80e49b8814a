package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DateFormatterTest {

    private static final double DAY = TimeUnit.DAYS.toSeconds(1);

    @Test
    public void cacheWindowIsSixtyDaysOfEpochSeconds() {
        double now = System.currentTimeMillis() / 1000d;
        assertTrue(DateFormatter.isRecent(now - 59 * DAY));
        assertFalse(DateFormatter.isRecent(now - 61 * DAY));
        assertFalse(DateFormatter.isValid(now - 61 * DAY));
        assertEquals(now - 60 * DAY, DateFormatter.getCutoffTimestamp(), 5);
        assertEquals(now - 7 * DAY, DateFormatter.daysToDuration(7), 5);
    }

    @Test
    public void mailTimeShowsClockTodayAndFullDateInAnotherYear() {
        assertTrue(DateFormatter.format(System.currentTimeMillis() / 1000d).matches("\\d{1,2}:\\d{2} (AM|PM)"));
        Calendar old = Calendar.getInstance();
        old.clear();
        old.set(2001, Calendar.MARCH, 4, 10, 0);
        assertEquals("Mar 4, 2001", DateFormatter.format(old.getTimeInMillis() / 1000d));
    }

    @Test
    public void fieldRules() {
        assertTrue(DateFormatter.isValidPassword("abc12345"));
        assertFalse(DateFormatter.isLongEnough("abc1234"));
        assertFalse(DateFormatter.isMinimumLength(null));

        assertTrue(DateFormatter.isValidEmail("mary.lee+deals@mail.example.com"));
        assertFalse(DateFormatter.isValidEmail("mary@example"));
        assertFalse(DateFormatter.isValidEmail("mary lee@example.com"));
        assertFalse(DateFormatter.isValidEmail(""));

        assertEquals("Mary Ann Lee", DateFormatter.normalizeName("  Mary   Ann Lee "));
        assertTrue(DateFormatter.isValidName("Mary-Ann O'Neil"));
        assertFalse(DateFormatter.isValidFullName("M4ry"));
        assertTrue(DateFormatter.isNullOrEmpty(null));
        assertFalse(DateFormatter.isEmpty(" "));
    }
}
