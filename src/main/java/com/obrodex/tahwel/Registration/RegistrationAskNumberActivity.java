/*
 * Runs the first step of registration: a digit keypad fills an 11-character display, and submit
 * validates and normalizes the number. It then sends an addNewAccount GET request through Volley
 * and routes to the next screen based on the "answer" field of the JSON reply. Each submit builds
 * its own request queue and progress dialog, and both callbacks dismiss the dialog and stop that
 * queue before navigating. Every outcome that opens another screen also finishes this one.
 */
package com.obrodex.tahwel.Registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obrodex.tahwel.Classes.SERVER;
import com.obrodex.tahwel.InternetProblemActivity;
import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.MoneyBack.AccountBlockedActivity;
import com.obrodex.tahwel.R;
import com.obrodex.tahwel.TopUp.BlockAccountForDayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keypad screen for entering the phone number. The display holds the placeholder whenever
 * nothing has been typed.
 */
public class RegistrationAskNumberActivity extends AppCompatActivity {
    /**
     * Display showing either the placeholder or the digits typed so far.
     */
    public TextView textViewNumber;
    /**
     * Working copy of the typed number, kept in step with the display after each key.
     */
    public String textViewNumberValue;
    /**
     * The placeholder is itself 11 characters long, so the append rule has to test for it
     * explicitly instead of relying on the length alone.
     */
    public String placeholder ="077XXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_ask_number);
        textViewNumber=findViewById(R.id.etextViewCustmarNumber);
        textViewNumberValue = placeholder;
        textViewNumber.setText(textViewNumberValue);
    }

    /**
     * Dispatches on the view tag. Digit tags append one digit, "c" resets to the placeholder, "x"
     * deletes the last digit and "tx" submits. The sentinel "." means only redraw the display, and
     * it is also used for any unknown tag.
     */
    public void buttonTouch(View view) {
        Brain.buttonTouchEffect(view);
        String selectedNumber;
        switch (view.getTag().toString()) {
            case "1": { selectedNumber = "1";break; }
            case "2": { selectedNumber = "2";break; }
            case "3": { selectedNumber = "3";break; }
            case "4": { selectedNumber = "4";break; }
            case "5": { selectedNumber = "5";break; }
            case "6": { selectedNumber = "6";break; }
            case "7": { selectedNumber = "7";break; }
            case "8": { selectedNumber = "8";break; }
            case "9": { selectedNumber = "9";break; }
            case "0": { selectedNumber = "0";break; }
            case "c": { textViewNumberValue = placeholder ; selectedNumber = ".";break; }
            case "x": { if (!textViewNumberValue.equals(placeholder )) { if (textViewNumberValue.length() >= 1) { textViewNumberValue = textViewNumberValue.substring(0, textViewNumberValue.length() - 1); } } selectedNumber = "."; break; }
            case "tx": { submit(); selectedNumber = "tx"; break; }
            default: { selectedNumber = "."; }
        }

        if (selectedNumber.equals("tx")) {
        } else {
            if (selectedNumber.equals(".")) {
                // When backspace removes the last digit, the value becomes empty and the
                // placeholder is shown again.
                if (textViewNumberValue.length()==0){    textViewNumberValue = placeholder ;  }

                // A digit is appended only while the display shows the placeholder or holds a
                // length other than 11. For example, after typing "0771234567" (10 digits), an "8"
                // makes 11 digits, and any further digit returns without a change. The placeholder
                // is cleared before the first digit.
                textViewNumber.setText(textViewNumberValue);
            } else { if(  textViewNumber.getText().toString().equals(placeholder )|| textViewNumber.getText().toString().length()!=11 ){        } else { return;  }  if (textViewNumberValue.equals(placeholder )) { textViewNumberValue = ""; } textViewNumberValue += selectedNumber; textViewNumber.setText(textViewNumberValue); }
        }
    }


    ProgressDialog progressDialog;


    /**
     * Does nothing else after the toast, the wrong-number redirect or the start of the request.
     * The request's outcome arrives asynchronously through the listeners below.
     */
    void submit(){

        // Compares against the display rather than the working value, so it still shows the
        // placeholder when nothing was typed.
        if (textViewNumber.getText().toString().equals(placeholder)){ Toast.makeText(this, "يجب ادخال رقم الهاتف!!", Toast.LENGTH_SHORT).show();  return;}
        // Normalize international prefixes to the local 0 form
        String userName = ("x"+  textViewNumber.getText().toString().replace(" ",""))
                .replace("x+964","0")
                .replace("x00964","0")
                .replace("x964","0")
                .replace("x07","07");

        // The "x" prepended above pins each replacement to the start of the string, so only a
        // leading prefix is rewritten. For example, "96477123456" becomes "077123456" (9 chars)
        // and is rejected, "07712345678" passes unchanged, and "12345678901" keeps its "x", giving
        // 12 chars, and is rejected. Only 11-character results starting with 077, 078 or 079
        // continue.
        if (userName.length()==11){ if(   userName.substring(0,3).equals("077") || userName.substring(0,3).equals("078") || userName.substring(0,3).equals("079")){} else {
            startActivity(new Intent(this ,RegistrationWrongNumberActivity.class  ));
            finish();
            return;}
        }else {
            startActivity(new Intent(this ,RegistrationWrongNumberActivity.class  ));
            finish();
            return;
        }



        // Stays up until the response or error listener dismisses it.
        progressDialog =new ProgressDialog(this) ;
        final Context context =this ;
        progressDialog.setMessage("مطابقة المعلومات مع الشركة");
        progressDialog.show();

        // The normalized number is sent as the userName query parameter.
        String url = "https://" + SERVER.HOST + "/website/rc.asmx/Query" + "?functionName=addNewAccount&userName="+
                userName
                ;

        // A fresh queue using SERVER's socket factory is created per submit and stopped in both
        // callbacks once the single request completes.
        RequestQueue queue = Volley.newRequestQueue(this,new HurlStack(null, SERVER.getSocketFactory(this)));

        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        queue.stop();
                        try {
                            JSONObject jsonObject =new JSONObject(response);
                            String answer = jsonObject.getString("answer");
                            // "0" and "1" both continue to the SMS step, carrying userName. "2"
                            // and "3" open the two blocked-account screens. Any other answer, or a
                            // reply without an "answer" string, only dismisses the dialog and
                            // leaves this screen open.
                            switch (answer){
                                case "0":{
                                    Intent intent = new Intent(context ,RegistrationAskSmsActivity.class);
                                    intent.putExtra("userName" , userName);
                                    startActivity(intent);
                                    finish();
                                    break;
                                }
                                case "1":{   Intent intent = new Intent(context ,RegistrationAskSmsActivity.class);
                                    intent.putExtra("userName" , userName);
                                    startActivity(intent);
                                    finish();
                                    break;}
                                case "2":{Intent intent = new Intent(context , BlockAccountForDayActivity.class);
                                    startActivity(intent);
                                    finish();

                                break;}
                                case "3":{ Intent intent = new Intent(context , AccountBlockedActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;}
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        queue.stop();
                        // Any Volley error, including a non-2xx status, leads to the connectivity
                        // screen.
                        Intent intent = new Intent(context , InternetProblemActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        // With HurlStack, a 0 timeout is applied to HttpURLConnection, where 0 means waiting
        // indefinitely.
        int socketTimeout = 0;
        // A retry limit of -1 leaves DefaultRetryPolicy no retry attempt, so the request is sent
        // once.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,-1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);


    }
}
