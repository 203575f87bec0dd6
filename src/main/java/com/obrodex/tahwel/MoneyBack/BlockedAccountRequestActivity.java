/*
 * Shows the blocked-account-request message from the layout given to the constructor; close
 * finishes the screen.
 */
package com.obrodex.tahwel.MoneyBack;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.R;

public class BlockedAccountRequestActivity extends AppCompatActivity {

    public BlockedAccountRequestActivity() {
        super(R.layout.activity_blocked_account_request);
    }

    public void close(View view) {
        finish();
    }
}
