/*
 * Shows the account-blocked message from the layout given to the constructor; close finishes the
 * screen.
 */
package com.obrodex.tahwel.MoneyBack;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.R;

public class AccountBlockedActivity extends AppCompatActivity {

    public AccountBlockedActivity() {
        super(R.layout.activity_account_blocked);
    }

    public void close(View view) {
        finish();
    }
}
