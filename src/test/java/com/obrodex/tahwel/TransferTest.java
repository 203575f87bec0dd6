/*
 * End-to-end transfer tests against the RcService process, which is started once for the class
 * with a 100000 balance, a 0.05 cost rate and 07900000004 blocked. Both tests register through
 * Screens.register and share that process and its in-memory accounts, so each test registers a
 * different number. The first test walks main, store, number and review, sends, then checks the
 * service's printed transfer line, the stored bill and the account figures. The second checks that
 * a short balance or a blocked user name sends nothing.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.row;
import static com.obrodex.tahwel.Screens.submit;
import static com.obrodex.tahwel.Screens.text;
import static com.obrodex.tahwel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obrodex.tahwel.Classes.Invoice1;
import com.obrodex.tahwel.DataBase.DatabaseHelper;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.MoneyBack.AccountBlockedActivity;
import com.obrodex.tahwel.Store.CompanyStoreActivity;
import com.obrodex.tahwel.Store.EnterCustmarNumberActivity;
import com.obrodex.tahwel.Store.TransactioReviewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * One process serves every test in the class and is stopped after all of them.
     */
    static Screens.StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = new Screens.StandIn("--balance", "100000", "--rate", "0.05", "--blocked", "07900000004");
    }

    @AfterClass
    public static void stop() throws Exception {
        standIn.stop();
    }

    /**
     * The review screen is opened directly with RC as a string. The CostRate comes from the
     * current Functions.appAccount, so this must only be called after register has set it.
     */
    static TransactioReviewActivity review(String rc) {
        Intent intent = new Intent().putExtra("RC", rc).putExtra("CompanyName", "Asiacell")
                .putExtra("CustmarNumber", "07709876543").putExtra("CostRate", String.valueOf(Functions.appAccount.getAddValue()));
        return open(TransactioReviewActivity.class, intent);
    }

    @Test
    public void aTopUpSentFromTheMainScreenLeavesItsBillAndLowersTheBalance() throws Exception {
        MainActivity main = Screens.register(standIn, "07703333333");
        // Row 1's first image on the main list opens the store, and row 1's second image there
        // picks 5000.
        row(main, R.id.RV, 1).findViewById(R.id.imageView1).performClick();
        CompanyStoreActivity store = follow(main, CompanyStoreActivity.class);
        row(store, R.id.CS, 1).findViewById(R.id.imageView7).performClick();
        EnterCustmarNumberActivity number = follow(store, EnterCustmarNumberActivity.class);
        submit(number, "07709876543");
        TransactioReviewActivity review = follow(number, TransactioReviewActivity.class);
        assertEquals("5,000 د.ع", text(review, R.id.reviewRC));
        // The cost is 5000 × 0.05 = 250, making a total of 5250.
        assertEquals("250 د.ع", text(review, R.id.reviewCost));
        assertEquals("5,250 د.ع", text(review, R.id.reviewTotal));

        review.findViewById(R.id.reviewSend).performClick();
        // Up to 20 s is allowed for the server's answer to close the screen.
        waitFor(review::isFinishing);
        assertEquals("تم التحويل بنجاح", ShadowToast.getTextOfLatestToast());
        // 100000 − 5250 = 94750 is left on the service's side.
        assertTrue(standIn.expect("transfer ").endsWith(": 5000 (rc) to 07709876543 on Asiacell, 07703333333 has 94750 left"));

        // One bill is stored locally for the customer's number.
        List<Invoice1> bills = new DatabaseHelper(RuntimeEnvironment.getApplication()).getUserBills("07709876543", "bml1");
        assertEquals(1, bills.size());
        assertEquals("5,000 د.ع", bills.get(0).money);
        assertEquals(94750L, (long) Functions.appAccount.getCurrentMoney());
        assertEquals(1L, (long) Functions.appAccount.getBill());
        assertEquals(250L, (long) Functions.appAccount.getTahwelCost());
        // onResume is called by hand so that the main list reloads the new balance.
        main.onResume();
        assertEquals("94,750 د.ع", ((TextView) row(main, R.id.RV, 0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aBalanceShortOfTheTotalOrABlockedAccountSendsNothing() throws Exception {
        Screens.register(standIn, "07704444444");
        // 96000 plus a 4800 cost makes 100800, above the 100000 balance.
        TransactioReviewActivity review = review("96000");
        review.findViewById(R.id.reviewSend).performClick();
        // Waits for any toast, since a refused send does not close the screen.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("الرصيد غير كاف لهذا التحويل!!", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        // No bill is stored and the balance is left unchanged.
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).getBillsNumber());
        assertEquals(100000L, (long) Functions.appAccount.getCurrentMoney());

        // The blocked number is sent as the user name, and RcService answers 3 for blocked
        // numbers.
        Functions.appAccount.setUserName("07900000004");
        review = review("1000");
        review.findViewById(R.id.reviewSend).performClick();
        follow(review, AccountBlockedActivity.class);
    }
}
