/*
 * Shows the store's list of top-up amounts and turns a tap into the next screen. onCreate reads
 * the "items" extra (default 4) and hands it to the RecyclerViewAdapter, which reports taps back
 * through onNoteClick as a row position plus an item of 1 or 2. onNoteClick looks that pair up in
 * one of two fixed tables, chosen by whether items is 6, and sets the shared static
 * Functions.topUpType. A fixed amount opens EnterCustmarNumberActivity with "RC" and "Company"
 * extras. The amount "0" opens CostemRCActivity so the user can type an amount.
 */
package com.obrodex.tahwel.Store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.tahwel.Adapter.RecyclerViewAdapter;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

public class CompanyStoreActivity extends AppCompatActivity implements RecyclerViewAdapter.OnNoteListemer {
    // Inner fields
    //////////////////////////////////////////////////
    public RecyclerView CS;
    public RecyclerViewAdapter postAdapter;

    /////////////////////////////////////////////////////
    public boolean flage=true;
    public int items=4;

    /////////////////////////////////////////////////////
    // when activity run start
    ////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_store);
        flage=true;
        CS = findViewById(R.id.CS);
        // The same count goes to the adapter and later picks the amount table in onNoteClick, so
        // the rows shown and the amounts looked up come from one value.
        items= getIntent().getIntExtra("items",4);
        Log.e("XS",""+items);
        // Passing the activity as the listener is how taps reach onNoteClick below.
        postAdapter = new RecyclerViewAdapter(this,this,"CS",items,null);
        CS.setLayoutManager(new LinearLayoutManager(this));
        CS.setAdapter(postAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        flage=true;
    }
    /////////////////////////////////////
    @Override
    public void onNoteClick(int position, int item, String tag) {
        // RC holds the amount as a string, and "0" marks "let the user type an amount".
        // companyName is read only in the items==6 branch; the other branch sends its own literal.
        String RC="3000";String companyName="Asiacell";
        // This is reset on every click because only some cases overwrite the static field. Without
        // the reset, a gift or internet choice from an earlier tap would carry over.
        Functions.topUpType="rc";
        // Any items value other than 6, including the default 4, uses this table. Example:
        // position 2, item 2 gives "15000", which opens the number screen with RC 15000.
        if(items!=6) {
            switch (position) {
                case 0:
                    if (item == 1) {
                        RC = "1000";
                    } else {
                        RC = "2000";
                    }
                    break;
                case 1:
                    if (item == 1) {
                        RC = "3000";
                    } else {
                        RC = "5000";
                    }
                    break;
                case 2:
                    if (item == 1) {
                        RC = "10000";
                    } else {
                        RC = "15000";
                    }
                    break;
                case 3:
                    if (item == 1) {
                        RC = "25000";
                    }
                    else
                    {
                        // Position 3, item 2 yields "0", so this tile leads to the custom-amount
                        // keypad rather than a fixed amount.
                        RC = "0";
                    }
                    break;
                //gift
                case 4:
                    // Positions 4 to 7 also mark the top-up as a gift after picking their amount.
                    if (item == 1) {
                        RC = "1250";
                    } else {
                        RC = "5000";
                    }
                    Functions.topUpType="gift";
                    break;
                case 5:
                    if (item == 1) {
                        RC = "10000";
                    } else {
                        RC = "15000";
                    }
                    Functions.topUpType="gift";
                    break;
                case 6:
                    if (item == 1) {
                        RC = "25000";
                    } else {
                        RC = "2000";
                    }
                    Functions.topUpType="gift";
                    break;
                case 7:
                    if (item == 1) {
                        RC = "8000";
                    }
                    else
                    {
                        RC =  "35000";
                    }
                    Functions.topUpType="gift";
                    break;
                // Positions outside the table fall back to "0" and so also open the custom keypad.
                default:
                    RC = "0";
            }
            Intent intent;
            if (RC.equals("0")) {
                intent = new Intent(CompanyStoreActivity.this, CostemRCActivity.class);
                intent.putExtra("Company", "Asiacell");
            } else {
                intent = new Intent(CompanyStoreActivity.this, EnterCustmarNumberActivity.class);
                // Every non-"0" value in the table is a plain digit string, so parseInt here
                // cannot fail.
                intent.putExtra("RC", Integer.parseInt(RC));
                intent.putExtra("Company", "Asiacell");
            }
            startActivity(intent);
        }
        else
        {
            // This is the table for items equal to 6. Its rows 0 to 3 match the other table except
            // position 3, item 2, which is "60000" here instead of the keypad.
            switch (position) {
                case 0:
                    if (item == 1) {
                        RC = "1000";
                    } else {
                        RC = "2000";
                    }
                    break;
                case 1:
                    if (item == 1) {
                        RC = "3000";
                    } else {
                        RC = "5000";
                    }
                    break;
                case 2:
                    if (item == 1) {
                        RC = "10000";
                    } else {
                        RC = "15000";
                    }
                    break;
                case 3:
                    if (item == 1) {
                        RC = "25000";
                    } else {
                        RC = "60000";
                    }
                    break;
                //internet
                case 4:
                    if (item == 1) {
                        // Item 1 here leaves companyName as "Asiacell" and Functions.topUpType as
                        // "rc", so it opens the Asiacell custom-amount keypad. Item 2 is a Zain
                        // internet amount.
                        RC = "0";
                    } else {
                        RC = "2000";
                        companyName="Zain";
                        Functions.topUpType="internet";
                    }

                    break;
                // Both items here set companyName and topUpType together, so the next screen gets
                // the other company name along with the internet amount.
                case 5:
                    if (item == 1) {
                        RC = "7000";
                        companyName="Zain";
                        Functions.topUpType="internet";
                    } else {
                        RC = "30000";
                        companyName="Zain";
                        Functions.topUpType="internet";
                    }
                    break;
                default:
                    RC = "0";
            }
            Intent intent;
            if (RC.equals("0")) {
                intent = new Intent(CompanyStoreActivity.this, CostemRCActivity.class);
                // companyName decides which limits CostemRCActivity applies. It keeps its initial
                // value unless position 4, item 2, or position 5 changed it.
                intent.putExtra("Company", companyName);
            } else {
                intent = new Intent(CompanyStoreActivity.this, EnterCustmarNumberActivity.class);
                intent.putExtra("RC", Integer.parseInt(RC));
                intent.putExtra("Company", companyName);
            }
            startActivity(intent);
        }
    }
}
