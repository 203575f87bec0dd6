package com.obrodex.tahwel.MoneyBack;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.R;

public class AccountBlockedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_blocked);
    }

    public void close(View view) {
        finish();
    }
}
