/*
 * Covers MainActivity's two paths. An account that is not verified is sent to registration, which
 * ends with bills, videos and account wiped. A verified account's home lists show its figures and
 * route each tap. account() opens MasterDB and builds an AppAccount with the given state and the
 * same figures each time.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obrodex.tahwel.Classes.AppAccount;
import com.obrodex.tahwel.Classes.BillDetialsClass;
import com.obrodex.tahwel.DataBase.DatabaseHelper;
import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.Registration.RegistrationSplashActivity;
import com.obrodex.tahwel.Store.CompanyStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void account(String state) {
        MasterDB.ini(RuntimeEnvironment.getApplication());
        // The figures feed the checks below: 125000 shows as the balance, and the 3 bills and 6
        // store items appear in the later assertions.
        new AppAccount("07701234567", "token", "1/2/2026 10:00:00 AM", 125000, 0.05f, 0, 0, 3, 0, 3, 0, 6,
                state, "07700000001", "0");
    }

    @Test
    public void anAccountThatIsNotVerifiedGoesToRegistrationWhichWipesIt() throws Exception {
        account("0");
        MasterDB.addYoutubeVideo("Vx99IJgmufk,http://127.0.0.1/website/sssx.png");
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.insert(new BillDetialsClass("07701111111", "Asiacell", "5000", "", "250", "5250", "07701000000", "1001", "3/7/2026 10:15:00 AM"));
        MainActivity main = open(MainActivity.class, null);
        // Opening registration clears the stored data, as the checks below show: no bills, no
        // videos, and an account whose user name reads "0".
        follow(main, RegistrationSplashActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(0, databaseHelper.getBillsNumber());
        assertEquals(0, MasterDB.getYouTubeVideo().size());
        assertEquals("0", Functions.appAccount.getUserName());
    }

    @Test
    public void theMainScreenShowsTheAccountAndOpensTheStoreTheListsAndTheVideos() throws Exception {
        account("1");
        MasterDB.addYoutubeVideo("Vx99IJgmufk,http://127.0.0.1/website/sssx.png");
        MainActivity main = open(MainActivity.class, null);
        // No activity was started, so a state of "1" stays on the main screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        assertEquals("125,000 د.ع", ((TextView) row(main, R.id.RV, 0).findViewById(R.id.textView)).getText().toString());
        assertEquals("07701234567", ((TextView) row(main, R.id.RV, 0).findViewById(R.id.textView2)).getText().toString());
        // Row 2 shows the bill count, 3 here, followed by the word for bills.
        assertEquals("3 فاتورة", ((TextView) row(main, R.id.RV, 2).findViewById(R.id.textView)).getText().toString());

        row(main, R.id.RV, 1).findViewById(R.id.imageView1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyStoreActivity.class.getName(), store.getComponent().getClassName());
        // The store receives the account's item count, 6, as the "items" extra.
        assertEquals(6, store.getIntExtra("items", 0));

        row(main, R.id.RV, 2).findViewById(R.id.imageView1).performClick();
        assertEquals("bills", shadowOf(main).getNextStartedActivity().getStringExtra("list"));
        row(main, R.id.RV, 2).findViewById(R.id.imageView2).performClick();
        assertEquals("customers", shadowOf(main).getNextStartedActivity().getStringExtra("list"));

        row(main, R.id.RV, 0).findViewById(R.id.imageView1).performClick();
        row(main, R.id.RV, 1).findViewById(R.id.imageView2).performClick();
        // Row 0's first image and row 1's second image match no branch in onNoteClick, so nothing
        // starts.
        assertNull(shadowOf(main).getNextStartedActivity());

        row(main, R.id.RH, 0).findViewById(R.id.imageView3).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The stored video id is appended to the watch URL.
        assertEquals("https://www.youtube.com/watch?v=Vx99IJgmufk", video.getDataString());
    }
}
