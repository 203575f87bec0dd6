/*
 * Computes the cost and total for one top-up from the intent extras and shows them. On send, it
 * issues one GET to the service's transfer function over a socket factory that trusts only the
 * bundled certificate. The first element of the reply's comma-separated answer picks the outcome.
 * On success the bill is stored locally and the shared account's counters are updated in place
 * before the screen finishes. A network error sends the user to InternetProblemActivity. send's
 * callbacks read the fields set in onCreate, so onCreate must run first.
 */
package com.obrodex.tahwel.Store;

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
import com.obrodex.tahwel.Classes.AppAccount;
import com.obrodex.tahwel.Classes.BillDetialsClass;
import com.obrodex.tahwel.Classes.SERVER;
import com.obrodex.tahwel.DataBase.DatabaseHelper;
import com.obrodex.tahwel.InternetProblemActivity;
import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.MoneyBack.AccountBlockedActivity;
import com.obrodex.tahwel.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the top-up that EnterCustmarNumberActivity passes (extras RC, CompanyName, CustmarNumber
 * and CostRate) with its cost and total, and sends it to the company's web service.
 */
public class TransactioReviewActivity extends AppCompatActivity {

    /**
     * Kept as the raw extra strings; RC must be a whole number for Long.parseLong, or onCreate
     * throws.
     */
    public String RC, companyName, custmarNumber;
    /**
     * Whole dinars, fixed in onCreate and reused unchanged for the stored bill and the account
     * totals.
     */
    public long cost, total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactio_review);
        RC = getIntent().getStringExtra("RC");
        companyName = getIntent().getStringExtra("CompanyName");
        custmarNumber = getIntent().getStringExtra("CustmarNumber");
        // The cost is the amount times the account's rate, rounded to a whole dinar, as the
        // server counts it.
        cost = Math.round(Long.parseLong(RC) * Float.parseFloat(getIntent().getStringExtra("CostRate")));
        // Continuing the example, the total is 5000 + 250 = 5250.
        total = Long.parseLong(RC) + cost;
        ((TextView) findViewById(R.id.reviewCompany)).setText(companyName);
        ((TextView) findViewById(R.id.reviewCustmarNumber)).setText(custmarNumber);
        ((TextView) findViewById(R.id.reviewRC)).setText(Functions.getMoneyStyle(RC) + " د.ع");
        ((TextView) findViewById(R.id.reviewCost)).setText(Functions.getMoneyStyle(String.valueOf(cost)) + " د.ع");
        ((TextView) findViewById(R.id.reviewTotal)).setText(Functions.getMoneyStyle(String.valueOf(total)) + " د.ع");
    }

    public void close(View view) {
        finish();
    }

    /**
     * A new dialog is made on each send and kept in a field so the callbacks can dismiss it.
     */
    ProgressDialog progressDialog;

    public void send(View view) {
        Brain.buttonTouchEffect(view);
        progressDialog = new ProgressDialog(this);
        // Captured for the anonymous listeners, where this would mean the listener.
        final Context context = this;
        progressDialog.setMessage("ارسال التحويل الى الشركة");
        progressDialog.show();

        // Read once, so the callbacks update the same account object that supplied the user name
        // and token.
        final AppAccount appAccount = Functions.appAccount;
        // Every parameter travels in the query string of a GET; type carries the store's choice
        // from Functions.topUpType.
        String url = "https://" + SERVER.HOST + "/website/rc.asmx/Query" + "?functionName=transfer&userName=" +
                appAccount.getUserName()
                + "&token=" + appAccount.getToken()
                + "&custmarNumber=" + custmarNumber
                + "&company=" + companyName
                + "&rc=" + RC
                + "&type=" + Functions.topUpType;
        // A new queue for each send, over HurlStack with the certificate-pinned factory; each
        // callback stops it once the single request ends.
        RequestQueue queue = Volley.newRequestQueue(this, new HurlStack(null, SERVER.getSocketFactory(this)));

        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        queue.stop();
                        try {
                            // "1,id,date,sim,balance" on success; "0" when the balance is short of
                            // the total, "3" for a blocked account.
                            String[] mAnswer = new JSONObject(response).getString("answer").split(",");
                            // An answer other than "1", "0" or "3" matches no case: the dialog is
                            // already gone and the screen stays open with no message.
                            switch (mAnswer[0]) {
                                case "1": {
                                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                                    // mAnswer[3] is the SIM, [1] the id and [2] the date, in the
                                    // reply order given above; the state text is fixed to success.
                                    databaseHelper.insert(new BillDetialsClass(custmarNumber, companyName, RC,
                                            "تمت بنجاح", String.valueOf(cost), String.valueOf(total), mAnswer[3], mAnswer[1], mAnswer[2]));
                                    databaseHelper.close();
                                    // The balance is replaced with the server's figure, not
                                    // reduced locally, so mAnswer[4] must be numeric; the counters
                                    // below are raised locally for MainActivity's onResume
                                    // refresh.
                                    appAccount.setCurrentMoney(Long.parseLong(mAnswer[4]));
                                    appAccount.setBill(appAccount.getBill() + 1);
                                    appAccount.setTahwelCount(appAccount.getTahwelCount() + 1);
                                    // With RC "5000" and cost 250, this adds 5000 to the amount
                                    // sent and 250 to the total cost.
                                    appAccount.setTotalTahwel(appAccount.getTotalTahwel() + Long.parseLong(RC));
                                    appAccount.setTahwelCost(appAccount.getTahwelCost() + cost);
                                    Toast.makeText(context, "تم التحويل بنجاح", Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                }
                                case "0": {
                                    // The screen stays open, so the user can go back or send
                                    // again.
                                    Toast.makeText(context, "الرصيد غير كاف لهذا التحويل!!", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                case "3": {
                                    // A blocked account leaves the review for the blocked screen,
                                    // and nothing is stored.
                                    startActivity(new Intent(context, AccountBlockedActivity.class));
                                    finish();
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            // A reply with no JSON answer field is only logged; the dialog is
                            // already dismissed and the screen stays.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        queue.stop();
                        // Any Volley error, including an HTTP error status, ends the review on the
                        // internet-problem screen.
                        startActivity(new Intent(context, InternetProblemActivity.class));
                        finish();
                    }
                }
        );
        // Same policy as registration: no time limit and no retry.
        RetryPolicy policy = new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // Adding the request starts the network work; Volley delivers the listeners on the main
        // thread, so they can touch views and start activities.
        queue.add(postRequest);
    }
}
