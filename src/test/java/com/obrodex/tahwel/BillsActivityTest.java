/*
 * Checks BillsActivity's two list modes against three bills inserted before each test: two for one
 * customer number and one for another. The history test reads rows in display order and the dialog
 * for a tapped bill. The customers test reads the grouped row and follows its tap into that
 * customer's list.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrodex.tahwel.Classes.BillDetialsClass;
import com.obrodex.tahwel.DataBase.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillsActivityTest {

    /**
     * Opened on the test application for each test, so the inserts go into the store the activity
     * reads.
     */
    DatabaseHelper databaseHelper;

    @Before
    public void bills() {
        databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.insert(new BillDetialsClass("07701111111", "Asiacell", "5000", "", "250", "5250", "07701000000", "1001", "3/7/2026 10:15:00 AM"));
        databaseHelper.insert(new BillDetialsClass("07802222222", "Zain", "2000", "", "100", "2100", "07801000000", "1002", "12/17/2026 6:00:00 PM"));
        // The third bill shares the first's customer number and SIM, so the customers list has one
        // row for both.
        databaseHelper.insert(new BillDetialsClass("07701111111", "Asiacell", "25000", "", "1250", "26250", "07701000000", "1003", "12/17/2026 7:00:00 PM"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryListsTheBillsNewestFirstAndATappedBillShowsItsFields() {
        // getAllBills returns the numbers in insertion order, while the screen below shows them
        // newest first.
        assertEquals(Arrays.asList("07701111111", "07802222222", "07701111111"), databaseHelper.getAllBills());
        BillsActivity history = open(BillsActivity.class, new Intent().putExtra("list", "bills"));
        View newest = row(history, R.id.bills, 0);
        assertEquals("07701111111", text(newest, R.id.textView39));
        assertEquals("1003", text(newest, R.id.textView40));
        assertEquals("25,000 د.ع", text(newest, R.id.textView41));
        // Stored dates in month/day/year form show as day-month-year: "12/17/2026 7:00:00 PM"
        // becomes "17-12-2026".
        assertEquals("17-12-2026", text(newest, R.id.textView43));
        // Row 2 is the oldest bill, inserted first on 3/7/2026.
        assertEquals("07-03-2026", text(row(history, R.id.bills, 2), R.id.textView43));

        // Row 1 is the middle bill, so the dialog must show the Zain bill's fields with grouped
        // amounts.
        row(history, R.id.bills, 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String fields = shadowOf(dialog).getMessage().toString();
        for (String field : new String[]{"07802222222", "Zain", "2,000 د.ع", "100 د.ع", "2,100 د.ع", "07801000000", "12/17/2026 6:00:00 PM"}) {
            assertTrue(fields, fields.contains(field));
        }
    }

    @Test
    public void theCustomersListGroupsTheBillsByNumberAndOpensACustomersBills() throws Exception {
        BillsActivity customers = open(BillsActivity.class, new Intent().putExtra("list", "customers"));
        View first = row(customers, R.id.bills, 0);
        assertEquals("07701111111", text(first, R.id.textView45));
        // Two bills for this number, whose amounts of 5000 and 25000 sum to "30,000 د.ع".
        assertEquals("2", text(first, R.id.textView46));
        assertEquals("30,000 د.ع", text(first, R.id.textView47));

        first.performClick();
        // The tap started a BillsActivity carrying this customer's extras, and that activity is
        // opened here.
        BillsActivity bills = follow(customers, BillsActivity.class);
        assertEquals(2, bills.invoices.size());
        // Row 1 of the customer's list is the older bill, 1001, in the same newest-first order.
        assertEquals("1001", text(row(bills, R.id.bills, 1), R.id.textView40));
    }
}
