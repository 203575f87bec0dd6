/*
 * Drives registration against a service started once for the class by Screens.StandIn, with a
 * balance of 250000 and one number marked blocked. The tests cover a sign-up that reaches
 * MainActivity, number checks, the wrong-code screen, and the day lock after three wrong codes.
 * They also cover the blocked screens at both the number step and the code step. askSms() is the
 * shared first step: it submits a number and moves on to the code screen.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.row;
import static com.obrodex.tahwel.Screens.submit;
import static com.obrodex.tahwel.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.MoneyBack.AccountBlockedActivity;
import com.obrodex.tahwel.MoneyBack.BlockedAccountRequestActivity;
import com.obrodex.tahwel.Registration.RegistrationAskNumberActivity;
import com.obrodex.tahwel.Registration.RegistrationAskSmsActivity;
import com.obrodex.tahwel.Registration.RegistrationWrongNumberActivity;
import com.obrodex.tahwel.Registration.RegistrationWrongSmsActivity;
import com.obrodex.tahwel.TopUp.BlockAccountForDayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Shared by all tests, so state such as failed attempts carries across them; each test uses
     * its own number.
     */
    static Screens.StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        // The arguments set the balance, later shown on the main screen, and the number treated as
        // blocked in the last test.
        standIn = new Screens.StandIn("--balance", "250000", "--blocked", "07900000003");
    }

    @AfterClass
    public static void stop() throws Exception {
        standIn.stop();
    }

    static RegistrationAskSmsActivity askSms(String number) throws Exception {
        RegistrationAskNumberActivity askNumber = open(RegistrationAskNumberActivity.class, null);
        submit(askNumber, number);
        return follow(askNumber, RegistrationAskSmsActivity.class);
    }

    @Test
    public void aNewNumberIsVerifiedAndReachesTheMainScreenWithItsBalance() throws Exception {
        MainActivity main = Screens.register(standIn, "07701111111");
        // The service's 250000 appears grouped on the first panel.
        assertEquals("250,000 د.ع", ((TextView) row(main, R.id.RV, 0).findViewById(R.id.textView)).getText().toString());
        assertEquals("07701111111", Functions.appAccount.getUserName());
        // Verification leaves the stored account in state "1", the state MainActivity accepts.
        assertEquals("1", MasterDB.getAppAccountFromMasterDB().getState());
        assertEquals(1, MasterDB.getYouTubeVideo().size());
    }

    @Test
    public void theNumberMustBeTypedAndBeAnIraqiMobileNumber() throws Exception {
        RegistrationAskNumberActivity askNumber = open(RegistrationAskNumberActivity.class, null);
        // Tapping tx with the field empty shows the toast and starts nothing.
        tap(askNumber, "tx");
        assertEquals("يجب ادخال رقم الهاتف!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(askNumber).getNextStartedActivity());

        // 0760000000 is refused and leads to the wrong-number screen, unlike the eleven-digit
        // numbers used elsewhere.
        submit(askNumber, "0760000000");
        follow(askNumber, RegistrationWrongNumberActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheWrongCodeScreenAndTheThirdLocksTheNumberForADay() throws Exception {
        String number = "07802222222";
        for (int i = 0; i < 3; i++) {
            RegistrationAskSmsActivity askSms = askSms(number);
            // The code the service sent is read back so the submitted code surely differs: "1111"
            // if it is "0000", otherwise "0000".
            String code = standIn.sms(number);
            submit(askSms, code.equals("0000") ? "1111" : "0000");
            follow(askSms, RegistrationWrongSmsActivity.class);
        }
        // The third failure must lock the number, checked on the service side here and on the app
        // side below.
        standIn.expect(number + " locked for a day");

        RegistrationAskNumberActivity askNumber = open(RegistrationAskNumberActivity.class, null);
        submit(askNumber, number);
        // Even a fresh attempt at the number step now reaches the one-day block screen.
        follow(askNumber, BlockAccountForDayActivity.class);
    }

    @Test
    public void aBlockedNumberOpensTheBlockedScreens() throws Exception {
        RegistrationAskNumberActivity askNumber = open(RegistrationAskNumberActivity.class, null);
        submit(askNumber, "07900000003");
        // The blocked number is stopped at the number step.
        follow(askNumber, AccountBlockedActivity.class);

        Intent intent = new Intent().putExtra("userName", "07900000003");
        RegistrationAskSmsActivity askSms = open(RegistrationAskSmsActivity.class, intent);
        submit(askSms, "1234");
        // The code step also routes this number to its own blocked screen, whatever code is sent.
        follow(askSms, BlockedAccountRequestActivity.class);
    }
}
