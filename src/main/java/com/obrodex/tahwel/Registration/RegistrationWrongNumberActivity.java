/*
 * Shows the error screen for a rejected phone number, fading its image in from transparent over
 * two seconds on each resume. close simply finishes the screen.
 */
package com.obrodex.tahwel.Registration;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.R;

public class RegistrationWrongNumberActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_wrong_number);
        // The image that the fade animation targets.
        imageView = findViewById(R.id.taimageView4);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running the fade on each resume replays it whenever the screen returns.
        animation(imageView);
    }

        public void animation(ImageView im){
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;


            fadeIn.setDuration(2000);



            im.startAnimation(fadeIn);}


    /**
     * The number screen finished itself before opening this one, so closing returns to whatever
     * lay below it instead of the keypad.
     */
    public void close(View view) {
        finish();
    }
}
