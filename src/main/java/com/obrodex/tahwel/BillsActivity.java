/*
 * Picks one of three lists from the launching intent's extras and fills one RecyclerView with
 * invoices or customers read through a single DatabaseHelper. A "customer" extra wins over "list".
 * Any other intent, including one with no extras, shows the general bills. Row taps come back
 * through onNoteClick with the tag given to the adapter: a "CV" row reopens this same activity
 * filtered to that customer, and any other tag reads the full bill by id for a dialog. The helper
 * opened in onCreate serves those taps until onDestroy closes it.
 */
package com.obrodex.tahwel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.tahwel.Adapter.RecyclerViewAdapter2;
import com.obrodex.tahwel.Adapter.RecyclerViewAdapter3;
import com.obrodex.tahwel.Classes.BillDetialsClass;
import com.obrodex.tahwel.Classes.CustomerClass;
import com.obrodex.tahwel.Classes.Invoice1;
import com.obrodex.tahwel.DataBase.DatabaseHelper;
import com.obrodex.tahwel.Model.Functions;

import java.util.List;

/**
 * Lists the bills history (extra "list" = "bills"), the customers ("customers"), or one
 * customer's bills (extras "customer" and "image"). A tapped bill shows its fields in a dialog.
 */
public class BillsActivity extends AppCompatActivity implements RecyclerViewAdapter2.OnNoteListemer, RecyclerViewAdapter3.OnNoteListemer {

    public RecyclerView bills;
    public DatabaseHelper databaseHelper;
    /**
     * Filled only by the two bill branches of onCreate; the customers branch leaves it null, so
     * onNoteClick must return before the bill lookup for a "CV" tap.
     */
    public List<Invoice1> invoices;
    /**
     * Filled only by the customers branch, and read only for "CV" taps.
     */
    public List<CustomerClass> customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills);
        databaseHelper = new DatabaseHelper(this);
        bills = findViewById(R.id.bills);
        bills.setLayoutManager(new LinearLayoutManager(this));
        String customer = getIntent().getStringExtra("customer");
        if (customer != null) {
            // The image extra from the customers list travels with the number into the query.
            invoices = databaseHelper.getUserBills(customer, getIntent().getStringExtra("image"));
            // The "IV" tag is what sends this adapter's taps to the bill dialog in onNoteClick.
            bills.setAdapter(new RecyclerViewAdapter2(this, this, "IV", invoices));
        } else if ("customers".equals(getIntent().getStringExtra("list"))) {
            customers = databaseHelper.getByUsersBills();
            bills.setAdapter(new RecyclerViewAdapter3(this, this, "CV", customers));
        } else {
            invoices = databaseHelper.getGeneralBills();
            bills.setAdapter(new RecyclerViewAdapter2(this, this, "IV", invoices));
        }
    }

    @Override
    protected void onDestroy() {
        // The helper stays open while the screen shows, for the bill a tap opens.
        databaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onNoteClick(int position, int item, String type) {
        // Only RecyclerViewAdapter3, built in the customers branch with "CV", reports this tag.
        if (type.equals("CV")) {
            Intent intent = new Intent(this, BillsActivity.class);
            // The customer's sim and imageID become the extras that make the new instance take the
            // first branch of onCreate.
            intent.putExtra("customer", customers.get(position).sim);
            intent.putExtra("image", customers.get(position).imageID);
            startActivity(intent);
            return;
        }
        // position indexes the same invoices list the adapter was built from, and the full bill is
        // read again by its id.
        BillDetialsClass bill = databaseHelper.getBill(invoices.get(position).id);
        new AlertDialog.Builder(this)
                .setTitle(bill.Id)
                .setMessage("رقم الزبون: " + bill.CostmerNumber
                        + "\nالشركة: " + bill.Company
                        + "\nالمبلغ: " + Functions.getMoneyStyle(bill.RC) + " د.ع"
                        + "\nالكلفة: " + Functions.getMoneyStyle(bill.TransactionCost) + " د.ع"
                        + "\nالمجموع: " + Functions.getMoneyStyle(bill.TotalCost) + " د.ع"
                        + "\nالشريحة: " + bill.TransactionSIM
                        + "\nالتاريخ: " + bill.TransactionDate
                        + "\nالحالة: " + bill.State)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
