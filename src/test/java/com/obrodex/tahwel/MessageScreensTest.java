/*
 * Checks the screens that only show a message. With no web service reachable, submitting a number
 * or a code during registration lands on InternetProblemActivity. Each single-message screen must
 * show its string exactly once and finish when its close button is pressed.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.press;
import static com.obrodex.tahwel.Screens.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrodex.tahwel.MoneyBack.AccountBlockedActivity;
import com.obrodex.tahwel.MoneyBack.BlockedAccountRequestActivity;
import com.obrodex.tahwel.Registration.RegistrationAskNumberActivity;
import com.obrodex.tahwel.Registration.RegistrationAskSmsActivity;
import com.obrodex.tahwel.Registration.RegistrationWrongNumberActivity;
import com.obrodex.tahwel.Registration.RegistrationWrongSmsActivity;
import com.obrodex.tahwel.TopUp.BlockAccountForDayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * No stand-in runs here: the web service is down.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Test
    public void theServerDownOpensTheInternetProblemScreen() throws Exception {
        RegistrationAskNumberActivity askNumber = open(RegistrationAskNumberActivity.class, null);
        submit(askNumber, "07701234567");
        // A failed request, not a wrong answer, routes here, so this depends on the service being
        // unreachable.
        follow(askNumber, InternetProblemActivity.class);

        RegistrationAskSmsActivity askSms = open(RegistrationAskSmsActivity.class, new Intent().putExtra("userName", "07701234567"));
        submit(askSms, "1234");
        follow(askSms, InternetProblemActivity.class);
    }

    static void assertShowsAndCloses(Class<? extends Activity> screen, int message) {
        Activity activity = open(screen, null);
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(message), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, and the class name is the failure message, showing which
        // screen broke.
        assertEquals(screen.getName(), 1, views.size());
        // Pressing the button labelled with the close string must finish the screen.
        press(activity, R.string.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMessageScreenShowsItsMessageAndItsButtonClosesIt() {
        assertShowsAndCloses(RegistrationWrongNumberActivity.class, R.string.wrong_number);
        assertShowsAndCloses(RegistrationWrongSmsActivity.class, R.string.wrong_sms);
        assertShowsAndCloses(InternetProblemActivity.class, R.string.internet_problem);
        assertShowsAndCloses(BlockAccountForDayActivity.class, R.string.block_account_for_day);
        assertShowsAndCloses(AccountBlockedActivity.class, R.string.account_blocked);
        assertShowsAndCloses(BlockedAccountRequestActivity.class, R.string.blocked_account_request);
    }
}
