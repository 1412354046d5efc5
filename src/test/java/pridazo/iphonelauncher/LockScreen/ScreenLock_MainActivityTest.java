/*
 * Checks the screen-lock PIN flow: the lay_set_pin row on ScreenLock_MainActivity opens
 * Set_PIN_LockScreenActivity, where a PIN is typed once and then confirmed. Only a second entry
 * that matches the first is saved under screen_lock_password, and the screen finishes.
 */
package pridazo.iphonelauncher.LockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pridazo.iphonelauncher.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenLock_MainActivityTest {

    /**
     * Indexed by digit value, so the button for digit d is DIGITS[d].
     */
    private static final int[] DIGITS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    /** Opens the PIN screen through the lock-screen row, as the user does. */
    private Set_PIN_LockScreenActivity openPinScreen() {
        ScreenLock_MainActivity main = Robolectric.buildActivity(ScreenLock_MainActivity.class).setup().get();
        main.findViewById(R.id.lay_set_pin).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Set_PIN_LockScreenActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Set_PIN_LockScreenActivity.class, started).setup().get();
    }

    private static void enter(Set_PIN_LockScreenActivity pin, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns the characters '0' to '9' into indexes 0 to 9; any other character
            // would fall outside the array.
            pin.findViewById(DIGITS[c - '0']).performClick();
        }
        pin.findViewById(R.id.txt_done).performClick();
    }

    private static String saved(Set_PIN_LockScreenActivity pin) {
        // The empty string returned when the key is absent is how the tests tell that no PIN was
        // saved.
        return PreferenceManager.getDefaultSharedPreferences(pin).getString("screen_lock_password", "");
    }

    @Test
    public void matchingPinsAreSaved() {
        Set_PIN_LockScreenActivity pin = openPinScreen();
        enter(pin, "2580");
        // The first entry only waits for confirmation, so the screen stays open.
        assertFalse(pin.isFinishing());
        enter(pin, "2580");
        assertEquals("2580", saved(pin));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void differentPinsAreNotSaved() {
        Set_PIN_LockScreenActivity pin = openPinScreen();
        enter(pin, "1234");
        enter(pin, "5678");
        // With 1234 then 5678 nothing is saved and the screen stays open for another try.
        assertEquals("", saved(pin));
        assertFalse(pin.isFinishing());
    }
}
