/*
 * Shows the one-day block message from the layout given to the constructor; close finishes the
 * screen.
 */
package com.obrodex.tahwel.TopUp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.R;

public class BlockAccountForDayActivity extends AppCompatActivity {

    public BlockAccountForDayActivity() {
        super(R.layout.activity_block_account_for_day);
    }

    public void close(View view) {
        finish();
    }
}
