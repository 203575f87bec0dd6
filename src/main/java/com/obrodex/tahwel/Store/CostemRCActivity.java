/*
 * Keypad screen where the user types a custom top-up amount. onCreate takes the company from the
 * "Company" extra and picks the placeholder text, which also marks an empty entry. buttonTouch
 * keeps the raw digits in textViewAmountValue and shows them formatted. submit reads the formatted
 * text back, checks it against the company's limits and forwards the amount to
 * EnterCustmarNumberActivity.
 */
package com.obrodex.tahwel.Store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.tahwel.Model.Brain;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.R;

public class CostemRCActivity extends AppCompatActivity {

    public TextView textViewAmount;
    public String textViewAmountValue;
    /**
     * The hint text doubles as the "nothing entered" marker that every check compares against. Its
     * range must match max in submit().
     */
    public String placeholder="من 1,000 الى 60,000";
    public String companyName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costem_r_c);

        // The "Company" extra is required: without it getStringExtra gives null and the equals
        // call below throws. CompanyStoreActivity always sets it.
        companyName= getIntent().getStringExtra("Company");
        if(companyName.equals("Zain"))
        {
            // Only this company gets the wider placeholder, matching the 100000 max used in
            // submit().
            placeholder="من 1,000 الى 100,000";
        }

        textViewAmount = findViewById(R.id.ctextViewCustmarNumber);
        textViewAmountValue=placeholder;
        textViewAmount.setText(textViewAmountValue);
    }

    public void buttonTouch(View view) {
        Brain.buttonTouchEffect(view);
        String btn= view.getTag().toString();
        // Digit tags map to themselves. "c", "x" and any unknown tag become ".", which means
        // redraw without appending. "tx" submits and ends the method.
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
                textViewAmountValue=placeholder;
                btn=".";
                break;
            case "x":
                // Backspace on the placeholder does nothing. Deleting the last digit leaves "",
                // which the redraw step below turns back into the placeholder.
                if(!textViewAmountValue.equals(placeholder)&&textViewAmountValue.length()>=1)
                    textViewAmountValue=textViewAmountValue.substring(0,textViewAmountValue.length()-1);
                btn=".";
                break;
            case "tx":
                submit(); btn="tx";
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
                if(textViewAmountValue.length()==0)
                {
                    textViewAmountValue=placeholder;
                }
                // The placeholder is shown as is; anything else goes through getMoneyStyle so the
                // user sees formatted digits.
                textViewAmount.setText(textViewAmountValue.equals(placeholder) ? placeholder : Functions.getMoneyStyle(textViewAmountValue));
            } else {
                // The first digit replaces the placeholder instead of being appended to it.
                if(textViewAmountValue.equals(placeholder)) textViewAmountValue="";
                textViewAmountValue +=btn;
                // The stored value stays raw digits. Only the shown text is formatted, and
                // submit() strips its commas before parsing.
                textViewAmount.setText(Functions.getMoneyStyle(textViewAmountValue));
            }
        }
    }

    /**
     * Checks the shown, formatted text rather than the raw value. The placeholder, or anything
     * longer than 7 characters, gets the missing-amount toast. Anything else is parsed and
     * range-checked.
     */
    void submit()
    {
        // validate the entered amount
        if(!textViewAmount.getText().toString().equals(placeholder)&&textViewAmount.getText().toString().length()<=7)
        {

            int num=Integer.parseInt(textViewAmount.getText().toString().replace(",", ""));
            int max=60000;
            if(companyName.equals("Zain")) max=100000;
            // Examples: 25000 passes. 1500 fails the thousands rule. 61000 fails for every
            // company but Zain, whose max is 100000.
            if(num<1000||num%1000!=0||num>max)
            {
                Toast.makeText(this, "يجب ادخال مبلغ التحويل بشكل صحيح!!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent=new Intent(CostemRCActivity.this, EnterCustmarNumberActivity.class);
            intent.putExtra("RC", num);
            intent.putExtra("Company", companyName);
            startActivity(intent);
            // finish() removes the keypad from the back stack, so going back from the number
            // screen skips it.
            finish();

        }
        else {
            Toast.makeText(this, "يجب ادخال مبلغ التحويل!!", Toast.LENGTH_SHORT).show();
        }
    }
}
