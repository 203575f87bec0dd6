/*
 * Runs the second registration step: a keypad collects a 4-digit code, and submit sends it
 * together with the userName received from the number step as an accountVerification GET request.
 * The reply's "answer" string is split on commas. A leading "1" builds an AppAccount from the
 * remaining parts and passes it to RegistrationAcceptedActivity. The other codes route to the
 * wrong-code or blocked-account screens, and a network error leads to the connectivity screen.
 * Each navigation finishes this screen, so the code entry is not left behind on the back stack.
 */
package com.obrodex.tahwel.Registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.obrodex.tahwel.Classes.AppAccount;
import com.obrodex.tahwel.Classes.SERVER;
import com.obrodex.tahwel.InternetProblemActivity;
import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.MoneyBack.BlockedAccountRequestActivity;
import com.obrodex.tahwel.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationAskSmsActivity extends AppCompatActivity {
    public TextView textViewSmsCode;
    /**
     * Working copy of the typed code, mirrored into the display after each key.
     */
    public String textViewSmsCodeValue;
    /**
     * Four characters, the same as a complete code, so the append rule tests for it explicitly.
     */
    public String placeholder ="XXXX";
    /**
     * Read from the "userName" extra. If that extra is missing, it is null, and string
     * concatenation puts the text "null" into the URL.
     */
    public String userName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_ask_sms);
        textViewSmsCode=findViewById(R.id.yetextViewCustmarNumber);
        userName = getIntent().getStringExtra("userName");
        textViewSmsCodeValue = placeholder;
        textViewSmsCode.setText(textViewSmsCodeValue);
    }

    /**
     * Same tag dispatch as the number keypad: digits append, "c" resets, "x" deletes one digit and
     * "tx" submits. Any other tag only refreshes the display.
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
            case "c": { textViewSmsCodeValue = placeholder ; selectedNumber = ".";break; }
            case "x": { if (!textViewSmsCodeValue.equals(placeholder )) { if (textViewSmsCodeValue.length() >= 1) { textViewSmsCodeValue = textViewSmsCodeValue.substring(0, textViewSmsCodeValue.length() - 1); } } selectedNumber = "."; break; }
            case "tx": { submit(); selectedNumber = "tx"; break; }
            default: { selectedNumber = "."; }
        }

        if (selectedNumber.equals("tx")) {
        } else {
            if (selectedNumber.equals(".")) {
                // Emptying the code with backspace brings the placeholder back.
                if (textViewSmsCodeValue.length()==0){    textViewSmsCodeValue = placeholder ;  }

                // A digit is appended only while the display shows the placeholder or has a length
                // other than 4, so input stops at 4 digits. For example, "123" plus "4" gives
                // "1234", and a fifth digit is ignored.
                textViewSmsCode.setText(textViewSmsCodeValue);
            } else { if(  textViewSmsCode.getText().toString().equals(placeholder )|| textViewSmsCode.getText().toString().length()!=4 ){        } else { return;  }  if (textViewSmsCodeValue.equals(placeholder )) { textViewSmsCodeValue = ""; } textViewSmsCodeValue += selectedNumber; textViewSmsCode.setText(textViewSmsCodeValue); }
        }
    }


    ProgressDialog progressDialog;
    /**
     * Validates the code locally, then starts the verification request. The result is handled
     * asynchronously in the listeners.
     */
    void submit(){

        if (textViewSmsCode.getText().toString().equals(placeholder)){ Toast.makeText(this, "يجب ادخال الشفرة!!", Toast.LENGTH_SHORT).show();  return;}
        // Having passed the placeholder check, any length other than 4 here means 1 to 3 digits
        // were typed, which goes to the wrong-code screen without contacting the server.
        if (textViewSmsCode.getText().toString().length()!=4){
            startActivity(new Intent(this , RegistrationWrongSmsActivity.class));
            finish();
            return ;
        }
        progressDialog =new ProgressDialog(this) ;
        final Context context =this ;
        progressDialog.setMessage("مطابقة المعلومات مع الشركة");
        progressDialog.show();

        // Sends both the number from the previous step and the typed code as query parameters.
        String url = "https://" + SERVER.HOST + "/website/rc.asmx/Query" + "?functionName=accountVerification&userName="+
                userName
                +"&smsCode="+ textViewSmsCode.getText().toString()
                ;
        // One queue per submit, using SERVER's socket factory. Both callbacks stop it.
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
                            Log.e("XXXA",answer);
                            // The first comma-separated part selects the outcome. The others carry
                            // account data only when it is "1".
                            String[] mAnswer = answer.split(",");
                            // "1" is the only success path. "3" opens
                            // BlockedAccountRequestActivity. "0", "2", "4" and any unlisted code
                            // open the wrong-code screen.
                            switch (mAnswer[0]){
                                case "0":{
                                    Intent intent = new Intent(context ,RegistrationWrongSmsActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                }
                                case "1":{    Intent intent = new Intent(context ,RegistrationAcceptedActivity.class);

                                    // This path needs at least 13 parts. Parts 5 to 11 must parse
                                    // as numbers (part 4 as a float, part 10 as an int), and parts
                                    // 8 and 11 are each used for two arguments, in the order
                                    // written. Only JSONException is caught around this parsing.
                                    AppAccount appAccount = new AppAccount(mAnswer[1],
                                            mAnswer[2],
mAnswer[3],
                                            Long.parseLong( mAnswer[5]) ,
                                            Float.parseFloat( mAnswer[4]),
                                            Long.parseLong( mAnswer[6]) ,
                                            Long.parseLong( mAnswer[7]) ,
                                            Long.parseLong( mAnswer[8]) ,
                                            Long.parseLong( mAnswer[11]) ,
                                            Long.parseLong( mAnswer[8]) ,
                                            Long.parseLong( mAnswer[9]) ,
                                        Integer.parseInt(  mAnswer[10]),
"1",
                                            mAnswer[12],"0");
                                    // AppAccount must be Serializable for putExtra.
                                    // RegistrationAcceptedActivity reads it back under the same
                                    // key.
                                    intent.putExtra("AppAccount" ,appAccount);
                                    startActivity(intent);
                                    finish();
                                    break;}
                                case "2":{
                                    Intent intent = new Intent(context ,RegistrationWrongSmsActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;}
                                case "3":{Intent intent = new Intent( RegistrationAskSmsActivity.this  ,BlockedAccountRequestActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;}
                                case "4":{
                                    Intent intent = new Intent(context ,RegistrationWrongSmsActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;}
                                default:{
                                    Intent intent = new Intent(context ,RegistrationWrongSmsActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;}
                            }

                        } catch (JSONException e) {
                            // A malformed JSON reply only prints the trace. The dialog is already
                            // dismissed, and this screen stays open for another attempt.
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
                        // Any Volley error, including an HTTP error status, sends the user to the
                        // connectivity screen.
                        Intent intent = new Intent(context , InternetProblemActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        // With HurlStack, 0 becomes HttpURLConnection's "no timeout".
        int socketTimeout = 0;
        // A maximum of -1 retries means DefaultRetryPolicy allows no retry after the first
        // attempt.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,-1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);


    }







}
