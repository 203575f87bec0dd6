/*
 * Shows the entry screen of registration. On creation, it calls Brain.KillAccount and then reloads
 * the shared Functions.appAccount from MasterDB, so the static account reflects whatever MasterDB
 * holds after that call. The image fades in on each resume, and close moves on to the phone-number
 * step.
 */
package com.obrodex.tahwel.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

public class RegistrationSplashActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_splash);
        imageView = findViewById(R.id.cimageView4);

        // Runs before the reload below, so the value read from MasterDB is the one left after
        // KillAccount.
        Brain.KillAccount(this);
        Functions.appAccount=null;
        // Can still be non-null if MasterDB returns an account after KillAccount.
        Functions.appAccount=MasterDB.getAppAccountFromMasterDB();
    }


    @Override
    protected void onResume() {
        super.onResume();
        animation(imageView);
    }

        /**
         * Animates from transparent to opaque over 2000 ms, restarted from onResume.
         */
        public void animation(ImageView im){
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;


            fadeIn.setDuration(2000);



            im.startAnimation(fadeIn);}


    /**
     * Finishing the splash means Back from the number screen does not return here.
     */
    public void close(View view) {
        Intent intent = new Intent(this, RegistrationAskNumberActivity.class);
        startActivity(intent);
        finish();
    }

}
