/*
 * Stores transaction records in one SQLite table and reads them back in several shapes. insert
 * maps a BillDetialsClass onto the columns. The read methods turn rows into Invoice1 lists for all
 * customers or for one customer, CustomerClass summaries grouped per customer, a single
 * BillDetialsClass looked up by id, a plain list of numbers, or a row count. The list methods
 * assign image names from a fixed 13-entry cycle by row position, and status text is always filled
 * in as a fixed string rather than read from a column.
 */
package com.obrodex.tahwel.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obrodex.tahwel.Classes.BillDetialsClass;
import com.obrodex.tahwel.Classes.CustomerClass;
import com.obrodex.tahwel.Classes.Invoice1;
import com.obrodex.tahwel.Model.Functions;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String dataBaseName = "Bills.db";
    /**
     * Raising this version makes onUpgrade drop the table and recreate it, which loses every
     * stored record.
     */
    public static final int dataBaseVersion = 1;
    public static final String Bills_TABLE_NAME = "BillsDetails";

    public DatabaseHelper(Context context) {
        super(context, dataBaseName, null, dataBaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // ssn autoincrements and fixes insertion order, which the list queries sort by. All
            // other columns are text, including amounts.
            sqLiteDatabase.execSQL("create table " + Bills_TABLE_NAME + "(ssn INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "customerNumber text,company text,rc text,cost text,totalCost text," +
                    "sim text,id text,billDate text )");
        } catch (SQLiteException exception) {
            // A failure here is only printed, so the helper carries on without the table and later
            // queries fail.
            exception.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Bills_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true unless SQLiteDatabase.insert reports -1. The object's State field has no column
     * and is not saved.
     */
    public boolean insert(BillDetialsClass billDetialsClass) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("customerNumber", billDetialsClass.CostmerNumber);
        contentValues.put("company", billDetialsClass.Company);
        contentValues.put("rc", billDetialsClass.RC);
        contentValues.put("cost", billDetialsClass.TransactionCost);
        contentValues.put("totalCost", billDetialsClass.TotalCost);
        contentValues.put("sim", billDetialsClass.TransactionSIM);
        contentValues.put("id", billDetialsClass.Id);
        contentValues.put("billDate", billDetialsClass.TransactionDate);

        long result = db.insert(Bills_TABLE_NAME, null, contentValues);

        // insert returns -1 on failure
        return result != -1;

    }

    // total history
    public long getBillsNumber() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every row in the table, using queryNumEntries.
        long totalHistory = DatabaseUtils.queryNumEntries(db, Bills_TABLE_NAME);
        db.close();
        return totalHistory;
    }

    /**
     * Returns only the customerNumber values, oldest first by ssn, in an untyped list. Duplicates
     * appear once per transaction.
     */
    public ArrayList getAllBills() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList array_list = new ArrayList();
        Cursor res = db.rawQuery("select * from " + Bills_TABLE_NAME + " order by ssn ", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("customerNumber")));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Lists every transaction newest first (ssn descending). The amount is the rc column passed
     * through Functions.getMoneyStyle with the currency suffix appended, and the status is the
     * fixed success text.
     */
    public List<Invoice1> getGeneralBills() {

        String Pics[] = {"bml1",
                "bml2",
                "bml3",
                "bml4",
                "bml5",
                "bml6",
                "bml7",
                "bml8",
                "bml9",
                "bml10",
                "bml11",
                "bml12",
                "bml13",};
        // Index into Pics, so row n gets Pics[n mod 13]. Rows 1 to 13 get bml1 to bml13, and row
        // 14 starts again at bml1.
        int picIndex = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        List<Invoice1> array_list = new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + Bills_TABLE_NAME + " order by ssn desc", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            // cycle through the 13 images
            if (picIndex > 12)
                picIndex = 0;
            array_list.add(
                    new Invoice1(
                            Pics[picIndex],
                            res.getString(res.getColumnIndex("customerNumber")),
                            res.getString(res.getColumnIndex("id")),
                            Functions.getMoneyStyle(res.getString(res.getColumnIndex("rc"))) + " د.ع",
                            res.getString(res.getColumnIndex("billDate")),
                            "تمت بنجاح"));
            picIndex++;
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Looks up by the id column, not ssn, and uses the first matching row. A matching row must
     * exist, because reading an empty cursor throws.
     */
    public BillDetialsClass getBill(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        BillDetialsClass bill;
        Cursor res = db.rawQuery("select * from " + Bills_TABLE_NAME + " where id = ?", new String[]{id});
        res.moveToFirst();

        // Logs the found customer number under a fixed tag before building the object.
        Log.e("ZZZXXX", res.getString(res.getColumnIndex("customerNumber")));
        // The stored cost column becomes TransactionCost and totalCost becomes TotalCost. State is
        // the fixed success text because no state column exists.
        bill = new BillDetialsClass(
                res.getString(res.getColumnIndex("customerNumber")),
                res.getString(res.getColumnIndex("company")),
                res.getString(res.getColumnIndex("rc")),
                "تمت بنجاح",
                res.getString(res.getColumnIndex("cost")),
                res.getString(res.getColumnIndex("totalCost")),
                res.getString(res.getColumnIndex("sim")),
                res.getString(res.getColumnIndex("id")),
                res.getString(res.getColumnIndex("billDate")));
        res.close();
        return bill;
    }

    /**
     * Builds one summary per distinct customerNumber, ordered by how many transactions each has,
     * most first.
     */
    public List<CustomerClass> getByUsersBills() {

        String Pics[] = {"bml1",
                "bml2",
                "bml3",
                "bml4",
                "bml5",
                "bml6",
                "bml7",
                "bml8",
                "bml9",
                "bml10",
                "bml11",
                "bml12",
                "bml13",};
        int picIndex = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        List<CustomerClass> array_list = new ArrayList<>();
        // inv is the row count and money is the SQL sum of rc per customer. For example, rows with
        // rc 1000 and 2500 give inv 2 and money 3500. Both are read back as strings.
        Cursor res = db.rawQuery("select [customerNumber]," +
                "count([customerNumber]) as 'inv'," +
                "sum([rc]) as 'money'" +
                " from " + Bills_TABLE_NAME +
                " group by [customerNumber]" +
                " order by count([customerNumber]) desc", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            if (picIndex > 12) {
                picIndex = 0;
            }
            array_list.add
                    (new CustomerClass(Pics[picIndex],
                            res.getString(res.getColumnIndex("customerNumber")),
                            res.getString(res.getColumnIndex("inv")),
                            res.getString(res.getColumnIndex("money"))));
            picIndex++;
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns one customer's transactions newest first, all shown with the given imageUrl instead
     * of a Pics entry.
     */
    public List<Invoice1> getUserBills(String customerNumber, String imageUrl) {

        String Pics[] = {"bml1",
                "bml2",
                "bml3",
                "bml4",
                "bml5",
                "bml6",
                "bml7",
                "bml8",
                "bml9",
                "bml10",
                "bml11",
                "bml12",
                "bml13",};
        int picIndex = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        List<Invoice1> array_list = new ArrayList<>();
        // The number is used as a LIKE pattern. Without % or _ it matches the same text, but those
        // characters act as wildcards.
        Cursor res = db.rawQuery("select * from " + Bills_TABLE_NAME +
                " where [customerNumber] like ?" +
                " order by [ssn] desc", new String[]{customerNumber});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            if (picIndex > 12)
                picIndex = 0;
            array_list.add(
                    new Invoice1(
                            imageUrl,
                            res.getString(res.getColumnIndex("customerNumber")),
                            res.getString(res.getColumnIndex("id")),
                            Functions.getMoneyStyle(res.getString(res.getColumnIndex("rc"))) + " د.ع",
                            res.getString(res.getColumnIndex("billDate")),
                            "تمت بنجاح"));
            picIndex++;
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes every row but keeps the table. The ssn counter is not reset by DELETE under
     * AUTOINCREMENT.
     */
    public void DeleteAccount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + Bills_TABLE_NAME);
    }
}
