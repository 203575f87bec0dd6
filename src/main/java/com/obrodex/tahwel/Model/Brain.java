package com.obrodex.tahwel.Model;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.obrodex.tahwel.DataBase.DatabaseHelper;
import com.obrodex.tahwel.DataBase.MasterDB;

public class Brain {

    /**
     * Dims the touched view for a moment so the tap shows.
     */
    public static void buttonTouchEffect(View view) {
        AlphaAnimation touch = new AlphaAnimation(0.4f, 1.0f);
        touch.setDuration(150);
        view.startAnimation(touch);
    }

    /**
     * Wipes the account and videos in MasterDB and every stored bill.
     */
    public static void KillAccount(Context context) {
        MasterDB.DeleteAccount();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.DeleteAccount();
        databaseHelper.close();
    }
}
