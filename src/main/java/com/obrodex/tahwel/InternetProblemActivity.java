/*
 * Shows the internet-problem message from the layout given to the constructor; close finishes the
 * screen.
 */
package com.obrodex.tahwel;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class InternetProblemActivity extends AppCompatActivity {

    public InternetProblemActivity() {
        super(R.layout.activity_internet_problem);
    }

    public void close(View view) {
        finish();
    }
}
