/*
 * Checks the stored account and then builds the home screen. onCreate opens MasterDB and loads the
 * account into the shared Functions.appAccount. Unless its state is "1", it hands off to
 * registration and finishes before any layout is set. Otherwise it builds two lists: a vertical
 * one of account panels and a horizontal one of the stored videos. Taps from both arrive in
 * onNoteClick, routed by the adapter's tag and by the row and item pressed.
 */
package com.obrodex.tahwel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.tahwel.Adapter.RecyclerViewAdapter;
import com.obrodex.tahwel.Classes.youTubeVideo;
import com.obrodex.tahwel.DataBase.MasterDB;
import com.obrodex.tahwel.Model.Functions;
import com.obrodex.tahwel.Registration.RegistrationSplashActivity;
import com.obrodex.tahwel.Store.CompanyStoreActivity;

import java.util.List;

/**
 * The launcher. An account that is not verified (state "1") goes to registration; a verified one
 * sees its balance and bills, the store and the videos.
 */
public class MainActivity extends AppCompatActivity implements RecyclerViewAdapter.OnNoteListemer {

    public RecyclerView RV, RH;
    public RecyclerViewAdapter postAdapter;
    public List<youTubeVideo> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MasterDB.ini(this);
        Functions.appAccount = MasterDB.getAppAccountFromMasterDB();
        // Any state but "1", for example "0", takes this branch.
        if (!Functions.appAccount.getState().equals("1")) {
            startActivity(new Intent(this, RegistrationSplashActivity.class));
            finish();
            // Returning here skips setContentView, so RV and postAdapter stay null; onResume
            // checks for that.
            return;
        }
        setContentView(R.layout.activity_main);
        RV = findViewById(R.id.RV);
        // Built with 4 and no list: unlike the video adapter, it gets no data list from this
        // activity.
        postAdapter = new RecyclerViewAdapter(this, this, "RV", 4, null);
        RV.setLayoutManager(new LinearLayoutManager(this));
        RV.setAdapter(postAdapter);

        RH = findViewById(R.id.RH);
        videos = MasterDB.getYouTubeVideo();
        RH.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RH.setAdapter(new RecyclerViewAdapter(this, this, "RH", 0, videos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sent top-up changes the balance and the bill count.
        if (postAdapter != null) postAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoteClick(int position, int item, String type) {
        if (type.equals("RH")) {
            // The stored video id is appended to the watch URL and handed to whatever app views
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videos.get(position).video)));
            return;
        }
        // Only item 1 of row 1 opens the store, with the account's item count; the row 0 panel and
        // other row 1 items start nothing.
        if (position == 1 && item == 1) {
            Intent intent = new Intent(this, CompanyStoreActivity.class);
            intent.putExtra("items", Functions.appAccount.getItemsCount());
            startActivity(intent);
        }
        if (position == 2) {
            Intent intent = new Intent(this, BillsActivity.class);
            // Item 1 in row 2 asks BillsActivity for the bill history; any other item in that row
            // asks for the customers list.
            intent.putExtra("list", item == 1 ? "bills" : "customers");
            startActivity(intent);
        }
    }
}
