/*
 * Robolectric tests of the store screens. CompanyStoreActivity is opened with an "items" extra,
 * and tapping a table image picks the next screen. CostemRCActivity takes a custom amount and
 * EnterCustmarNumberActivity takes the customer's number, which can come from the keypad, the
 * clipboard or a picked contact. Each test drives the screens through Screens, which taps keypad
 * keys by tag, then checks toasts, shown text and the intent or fields of the next screen. The
 * Contacts provider answers the contact queries in the last test.
 */
package com.obrodex.tahwel;

import static com.obrodex.tahwel.Screens.follow;
import static com.obrodex.tahwel.Screens.open;
import static com.obrodex.tahwel.Screens.row;
import static com.obrodex.tahwel.Screens.submit;
import static com.obrodex.tahwel.Screens.tap;
import static com.obrodex.tahwel.Screens.text;
import static com.obrodex.tahwel.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.Store.CompanyStoreActivity;
import com.obrodex.tahwel.Store.CostemRCActivity;
import com.obrodex.tahwel.Store.EnterCustmarNumberActivity;
import com.obrodex.tahwel.Store.TransactioReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Taps an image of the store and returns the screen it opens. */
    static Intent buy(int items, int position, int image) {
        // A fresh store is opened for each call, so getNextStartedActivity returns only the screen
        // started by this one tap. For example, buy(4, 0, 1) taps imageView6 in row 0 of a 4-item
        // store.
        CompanyStoreActivity store = open(CompanyStoreActivity.class, new Intent().putExtra("items", items));
        row(store, R.id.CS, position).findViewById(image == 1 ? R.id.imageView6 : R.id.imageView7).performClick();
        return shadowOf(store).getNextStartedActivity();
    }

    /**
     * A missing "RC" extra reads as 0, which is what the custom-amount screen receives. The top-up
     * type is read from the static Functions.topUpType, which the tap sets, not from an extra.
     */
    static void assertBuys(Intent intent, Class<?> screen, int rc, String company, String topUpType) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(rc, intent.getIntExtra("RC", 0));
        assertEquals(company, intent.getStringExtra("Company"));
        assertEquals(topUpType, Functions.topUpType);
    }

    @Test
    public void theStoreTablesGiveAnAmountOrTheCustomAmountKeypad() {
        // With 4 items the table has 8 rows. Row 0's first image buys 1000, row 3's second image
        // opens the custom keypad, and row 7's second image is a 35000 gift.
        assertEquals(8, open(CompanyStoreActivity.class, new Intent().putExtra("items", 4)).CS.getAdapter().getItemCount());
        assertBuys(buy(4, 0, 1), EnterCustmarNumberActivity.class, 1000, "Asiacell", "rc");
        assertBuys(buy(4, 3, 2), CostemRCActivity.class, 0, "Asiacell", "rc");
        assertBuys(buy(4, 7, 2), EnterCustmarNumberActivity.class, 35000, "Asiacell", "gift");

        // With 6 items the table has only 6 rows. Row 5's first image is a Zain internet bundle of
        // 7000, while the rows above it are Asiacell.
        assertEquals(6, open(CompanyStoreActivity.class, new Intent().putExtra("items", 6)).CS.getAdapter().getItemCount());
        assertBuys(buy(6, 3, 2), EnterCustmarNumberActivity.class, 60000, "Asiacell", "rc");
        assertBuys(buy(6, 4, 1), CostemRCActivity.class, 0, "Asiacell", "rc");
        assertBuys(buy(6, 5, 1), EnterCustmarNumberActivity.class, 7000, "Zain", "internet");
    }

    @Test
    public void theCustomAmountIsWholeThousandsUpToTheCompanysLimit() throws Exception {
        CostemRCActivity asiacell = open(CostemRCActivity.class, new Intent().putExtra("Company", "Asiacell"));
        tap(asiacell, "tx");
        // Submitting with nothing typed gives the empty-amount toast.
        assertEquals("يجب ادخال مبلغ التحويل!!", ShadowToast.getTextOfLatestToast());
        // 1500 is not whole thousands and 61000 is over Asiacell's 60000 limit. Tapping "c" first
        // clears what the previous pass typed.
        for (String wrong : new String[]{"1500", "61000"}) {
            tap(asiacell, "c");
            submit(asiacell, wrong);
            assertEquals("يجب ادخال مبلغ التحويل بشكل صحيح!!", ShadowToast.getTextOfLatestToast());
        }
        // Neither rejected amount opened a screen.
        assertNull(shadowOf(asiacell).getNextStartedActivity());
        // The field still holds 61000 here. Each "x" removes one digit, so four of them leave 6,
        // and four zeros make 60000, shown with a grouping comma.
        type(asiacell, "xxxx0000");
        assertEquals("60,000", text(asiacell, R.id.ctextViewCustmarNumber));
        tap(asiacell, "tx");
        assertEquals(60000, follow(asiacell, EnterCustmarNumberActivity.class).RC);

        CostemRCActivity zain = open(CostemRCActivity.class, new Intent().putExtra("Company", "Zain"));
        submit(zain, "100000");
        // Zain accepts 100000, above Asiacell's limit.
        assertEquals(100000, follow(zain, EnterCustmarNumberActivity.class).RC);
    }

    @Test
    public void theCustomersNumberComesFromTheKeypadAndIsCheckedForTheCompany() throws Exception {
        MainActivityTest.account("1");
        // The number screen expects Functions.appAccount to be set before it opens, so it is
        // loaded from MasterDB here.
        Functions.appAccount = MasterDB.getAppAccountFromMasterDB();
        EnterCustmarNumberActivity asiacell = open(EnterCustmarNumberActivity.class, new Intent().putExtra("RC", 5000).putExtra("Company", "Asiacell"));
        tap(asiacell, "tx");
        assertEquals("يجب ادخال رقم الزبون!!", ShadowToast.getTextOfLatestToast());
        type(asiacell, "078012345678");
        // Twelve digits are typed but only eleven are shown, so the field stops at eleven.
        assertEquals("07801234567", text(asiacell, R.id.textViewCustmarNumber));
        tap(asiacell, "tx");
        // A 0780 number is refused for Asiacell.
        assertEquals("للاسف رقم الزبون غير صحيح!!", ShadowToast.getTextOfLatestToast());
        tap(asiacell, "c");
        // The "x" removes the trailing 8 and the 7 replaces it, giving 07701234567.
        submit(asiacell, "07701234568x7");
        TransactioReviewActivity review = follow(asiacell, TransactioReviewActivity.class);
        assertEquals("07701234567", review.custmarNumber);
        // The amount is sent as the int 5000 and arrives at the review screen as the string
        // "5000".
        assertEquals("5000", review.RC);
        assertEquals("Asiacell", review.companyName);
        assertEquals("0.05", review.getIntent().getStringExtra("CostRate"));

        EnterCustmarNumberActivity zain = open(EnterCustmarNumberActivity.class, new Intent().putExtra("RC", 5000).putExtra("Company", "Zain"));
        submit(zain, "07701234567");
        assertEquals("للاسف رقم الزبون غير صحيح!!", ShadowToast.getTextOfLatestToast());
        // Zain refuses the same 0770 number that Asiacell took, and no screen opens.
        assertNull(shadowOf(zain).getNextStartedActivity());
    }

    @Test
    public void aNumberOnTheClipboardIsTakenOnceInTheLocalForm() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the number in the international form, with spaces.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "+964 770 123 4567"));
        Intent intent = new Intent().putExtra("RC", 5000).putExtra("Company", "Asiacell");
        // The first screen opened converts +964 770 123 4567 to 07701234567.
        assertEquals("07701234567", text(open(EnterCustmarNumberActivity.class, intent), R.id.textViewCustmarNumber));
        // A second screen shows the placeholder, so the clipboard number is used only once.
        assertEquals("077XXXXXXXX", text(open(EnterCustmarNumberActivity.class, intent), R.id.textViewCustmarNumber));
    }

    /** The phone's contacts: one contact whose number is +964 780 765 4321. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone rows are returned only for the exact selection "contact_id = 5". Any other
            // selection gets an empty cursor.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 5").equals(selection)) phones.addRow(new Object[]{"+964 780 765 4321"});
                return phones;
            }
            // Every other query, including the picked contact's URI, returns contact 5 flagged as
            // having a phone number.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{"5", "1"});
            return contact;
        }

        /**
         * The write and type calls do nothing; only query is exercised.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedContactGivesTheNumberInTheLocalForm() {
        // Registering the provider under the contacts authority sends the activity's contact
        // queries to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EnterCustmarNumberActivity zain = open(EnterCustmarNumberActivity.class, new Intent().putExtra("RC", 5000).putExtra("Company", "Zain"));
        // Tapping the number field starts an ACTION_PICK.
        zain.findViewById(R.id.textViewCustmarNumber).performClick();
        Intent pick = shadowOf(zain).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick's result is contact 5's URI, so the provider then gives +964 780 765 4321,
        // shown as 07807654321.
        shadowOf(zain).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("07807654321", text(zain, R.id.textViewCustmarNumber));
    }
}
