/*
 * Collects the customer's phone number for a top-up whose amount ("RC") and company arrive as
 * extras. The number can come from the clipboard, read once in onCreate. It can also come from a
 * contact picked after tapping the number field, through requestContactPermission,
 * onRequestPermissionsResult and onActivityResult, or from the digit keypad in buttonTouch. The
 * clipboard and contact paths share one normalization that turns an international prefix into a
 * leading 0. TransactionReview checks the number against the company's prefix rules and passes
 * amount, company, number and cost rate to TransactioReviewActivity.
 */
package com.obrodex.tahwel.Store;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

public class EnterCustmarNumberActivity  extends AppCompatActivity {
    /**
     * This request code ties startActivityForResult to the matching case in onActivityResult.
     */
    static final int PICK_CONTACT=1;
    public void requestContactPermission() {

        // Runtime permissions only exist from API 23, so older devices open the contact picker
        // straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(EnterCustmarNumberActivity.this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                // When a rationale should be shown, the request waits until the explanation dialog
                // is dismissed, by OK or otherwise.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        EnterCustmarNumberActivity.this,
                        Manifest.permission.READ_CONTACTS)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Read Contacts permission");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please enable access to contacts.");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Request code 7 must match the case in onRequestPermissionsResult,
                            // which opens the picker on grant.
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.READ_CONTACTS}
                                    , 7);
                        }
                    });
                    builder.show();

                } else {
                    ActivityCompat.requestPermissions(
                            EnterCustmarNumberActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            7);
                }
            } else {
                Intent contactPickerIntent =
                        new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, PICK_CONTACT);
            }
        } else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, PICK_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 7:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //user has allowed this permission
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, PICK_CONTACT);
                } else {
                    //user has denied this permission
                    Toast.makeText(this,"You have disabled a contacts permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        // Any exception in this lookup, such as a null data intent or an empty phone cursor, is
        // caught and ignored, so the shown number stays as it was.
        try {
            super.onActivityResult(reqCode, resultCode, data);
            switch (reqCode) {
                case (PICK_CONTACT):
                    if (resultCode == Activity.RESULT_OK) {
                        Uri contactData = data.getData();
                        // The first row of the picked contact gives its id and whether it has any
                        // phone number.
                        Cursor c = managedQuery(contactData, null, null, null, null);
                        if (c.moveToFirst()) {
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (hasPhone.equalsIgnoreCase("1")) {
                                // Fetches that contact's phone rows by id and uses only the first
                                // row's "data1" column, which holds the number in this table.
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                                phones.moveToFirst();
                                String cNumber = phones.getString(phones.getColumnIndex("data1"));
                                phones.close();
                                // The digit pairs are matched anywhere in the string, not only at
                                // the start. TransactionReview does the exact prefix checks.
                                if (cNumber.contains("77") || cNumber.contains("78") || cNumber.contains("79")) {
                                    // The "x" marker anchors each replace to the start of the
                                    // string. Example: "+964 781 234 5678" becomes
                                    // "x+9647812345678", then "07812345678".
                                    textViewCustmarNumberValue="x"+cNumber.replace(" ","");
                                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x+964","0");
                                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x00964","0");
                                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x964","0");
                                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x07","07");
                                    textViewCustmarNumber.setText(textViewCustmarNumberValue);
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }



    public TextView textViewCustmarNumber;
    public String textViewCustmarNumberValue;
    public String placeholder="077XXXXXXXX";
    public String companyName="";
    public ClipboardManager clipboardManager;
    public int RC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_custmar_number);

        textViewCustmarNumber = findViewById(R.id.textViewCustmarNumber);
        textViewCustmarNumber.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                requestContactPermission();
            }
        });

        RC= getIntent().getIntExtra("RC",0);

        // As in CostemRCActivity, the "Company" extra must be present or the equals call throws.
        companyName= getIntent().getStringExtra("Company");
        if(companyName.equals("Zain"))
        {
            // This company's placeholder fixes only "07", since its numbers are later checked for
            // "078" or "079".
            placeholder="07XXXXXXXXX";
        }

        try {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if(clipData!=null)
            {
                Log.e("XXA","ZX");
                String text="0";
                // Null text, for example from a non-text clip, becomes "0", which fails the digit
                // test below and leads to the placeholder.
                if(clipData.getItemAt(0).getText() ==null) text="0"; else text = clipData.getItemAt(0).getText().toString();
                // Emptying the clipboard after reading means its contents prefill this screen
                // once, not again on the next visit.
                clipboardManager.setText("");
                // This uses the same normalization as onActivityResult. Example: "00964 771 234
                // 5678" loses its spaces, gets the "x" marker, and the "x00964" replace leaves
                // "07712345678".
                if(text.contains("77")||text.contains("78")||text.contains("79"))
                {
                    textViewCustmarNumberValue="x"+text.replace(" ","");
                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x+964","0");
                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x00964","0");
                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x964","0");
                    textViewCustmarNumberValue= textViewCustmarNumberValue.replace("x07","07");
                }
                else
                {
                    textViewCustmarNumberValue=placeholder;
                }
            }
            else
            {
                textViewCustmarNumberValue=placeholder;
            }
        }catch (Exception e)
        {
            // Every path, including this failure path, sets textViewCustmarNumberValue, so it is
            // never null at the setText below.
            Log.e("XXA",e.getMessage());
            textViewCustmarNumberValue=placeholder;
        }
        textViewCustmarNumber.setText(textViewCustmarNumberValue);
    }

    public void buttonTouch(View view) {
        Brain.buttonTouchEffect(view);
        String btn= view.getTag().toString();
        // Tags are handled as on the amount keypad: digits append, "c" resets to the placeholder,
        // "x" deletes one character, unknown tags only redraw, and "tx" runs TransactionReview.
        switch(btn)
        {
            case "1":
                btn="1";
                break;
            case "2":
                btn="2";
                break;
            case "3":
                btn="3";
                break;
            case "4":
                btn="4";
                break;
            case "5":
                btn="5";
                break;
            case "6":
                btn="6";
                break;
            case "7":
                btn="7";
                break;
            case "8":
                btn="8";
                break;
            case "9":
                btn="9";
                break;
            case "0":
                btn="0";
                break;
            case "c":
                textViewCustmarNumberValue=placeholder;
                btn=".";
                break;
            case "x":
                if(!textViewCustmarNumberValue.equals(placeholder)&&textViewCustmarNumberValue.length()>=1)
                    textViewCustmarNumberValue=textViewCustmarNumberValue.substring(0,textViewCustmarNumberValue.length()-1);
                btn=".";
                break;
            case "tx":
                TransactionReview(); btn="tx";
                break;
            default:
                btn=".";
        }

        if(btn.equals("tx"))
        {
            return;
        }
        else {

            if (btn.equals(".")) {
                // Backspacing the last digit leaves "", which is turned back into the placeholder
                // here.
                if(textViewCustmarNumberValue.length()==0)
                {
                    textViewCustmarNumberValue=placeholder;
                }
                textViewCustmarNumber.setText(textViewCustmarNumberValue);
            } else {
                // a full 11-digit number accepts no more digits
                if((!textViewCustmarNumber.getText().toString().equals(placeholder)&&textViewCustmarNumber.getText().toString().length()==11)
                )
                {
                    return;
                }
                // Example: from the placeholder, pressing 0 gives "0", then 7 gives "07". Once
                // eleven characters are shown, the check above drops further digits.
                if(textViewCustmarNumberValue.equals(placeholder)) textViewCustmarNumberValue="";
                textViewCustmarNumberValue +=btn;
                textViewCustmarNumber.setText(textViewCustmarNumberValue);
            }
        }
    }

    void TransactionReview()
    {

        if(textViewCustmarNumber.getText().toString().equals(placeholder)) {
            Toast.makeText(this, "يجب ادخال رقم الزبون!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if(companyName.equals("Asiacell"))
        {
            // The length test comes first, so substring(0, 3) only runs on an 11-character text.
            // An exact length of 11 and an "077" prefix are both required.
            if (textViewCustmarNumber.getText().toString().length()!=11||!textViewCustmarNumber.getText().toString().substring(0, 3).equals("077"))
            {
                Toast.makeText(this, "للاسف رقم الزبون غير صحيح!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if(companyName.equals("Zain"))
        {
            // For this company only an 11-character number whose prefix is neither "078" nor "079"
            // is rejected; texts of other lengths pass. Example: "07712345678" is rejected,
            // "07912345678" passes.
            if (textViewCustmarNumber.getText().toString().length()==11&&!textViewCustmarNumber.getText().toString().substring(0, 3).equals("078")&&!textViewCustmarNumber.getText().toString().substring(0, 3).equals("079"))
            {
                Toast.makeText(this, "للاسف رقم الزبون غير صحيح!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent=new Intent(EnterCustmarNumberActivity.this, TransactioReviewActivity.class);
        // The amount leaves as a string here, although this screen received it as an int extra.
        intent.putExtra("RC", String.valueOf(RC));
        intent.putExtra("CompanyName", companyName);
        intent.putExtra("CustmarNumber", textViewCustmarNumber.getText().toString());
        if(companyName.equals("Asiacell")) {
            intent.putExtra("CostRate", String.valueOf(Functions.appAccount.getAddValue()));
        }
        else
        {
            intent.putExtra("CostRate", String.valueOf(Functions.appAccount.getAddValue()));
        }
        startActivity(intent);
        // finish() drops this screen, so going back from the review does not return to it.
        finish();
    }
}
