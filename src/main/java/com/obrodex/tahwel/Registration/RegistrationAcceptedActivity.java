/*
 * Shows the screen that confirms a registration. onCreate takes the AppAccount passed by the
 * previous screen under the "AppAccount" extra and publishes it through the static
 * Functions.appAccount. It also hands MasterDB.addYoutubeVideo one comma-joined string made of a
 * fixed id and an image URL built from SERVER.HOST. Each onResume fades the image in, and close
 * moves on to MainActivity.
 */
package com.obrodex.tahwel.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.Classes.AppAccount;
import com.obrodex.tahwel.Classes.SERVER;
import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.MainActivity;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

public class RegistrationAcceptedActivity extends AppCompatActivity {


    public AppAccount appAccount;

    public ImageView imageView;
    public TextView exdtextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_accepted);
        imageView = findViewById(R.id.jeimageView4);
        exdtextView = findViewById(R.id.jexdtextView);
        // getSerializableExtra returns null when the extra is absent, in which case
        // Functions.appAccount is set to null as well.
        appAccount = (AppAccount) getIntent().getSerializableExtra("AppAccount");
        Functions.appAccount = appAccount;

        MasterDB.addYoutubeVideo("Vx99IJgmufk,http://" + SERVER.HOST + "/website/sssx.png");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starting the fade here rather than in onCreate replays it each time the screen comes
        // back to the foreground.
        animation(imageView);
        }

    public void animation(ImageView im){
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;

        // Goes from fully transparent to fully opaque over 2000 ms.
        fadeIn.setDuration(2000);



        im.startAnimation(fadeIn);}


    /**
     * Finishing after the start keeps Back from returning to this confirmation.
     */
    public void close(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
