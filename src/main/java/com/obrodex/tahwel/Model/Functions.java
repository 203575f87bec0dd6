package com.obrodex.tahwel.Model;

import com.obrodex.tahwel.Classes.AppAccount;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * State shared by the screens: the signed-in account and the kind of top-up being sent.
 */
public class Functions {

    public static AppAccount appAccount;
    /**
     * "rc", "gift" or "internet", set by CompanyStoreActivity and sent with the transfer.
     */
    public static String topUpType = "rc";

    /**
     * Groups thousands with "," in ASCII digits whatever the device's language: "25000" gives
     * "25,000". CostemRCActivity strips the commas and parses the text back.
     */
    public static String getMoneyStyle(String money) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(money));
    }
}
