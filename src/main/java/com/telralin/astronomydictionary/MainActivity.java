/*
 * Main dictionary screen. It lists DictionaryDatabase search results in a RecyclerView through
 * DictionaryAdapter, and the toolbar search box swaps the adapter's cursor on every text change.
 * onCreate sets up the theme, list, banner and rewarded ad, then counts launches in the
 * "RateThisApp" preferences and may show the rating dialog. It also schedules a daily
 * AlarmReceiver broadcast and wires the navigation drawer. State is shared with other classes
 * through static fields of RateStore, AdHelper and AppSettings.
 */
package com.telralin.astronomydictionary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.storage.DictionaryDatabase;
import app.main.DismissClickListener;
import app.main.MainDialogClickListener;
import app.main.MainResetRunnable;
import app.main.adapters.DictionaryAdapter;
import app.main.helpers.AdLoadCallback;
import app.main.ads.AdHelper;
import app.dictionary.core.utils.AppSettings;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.e.a.fi;
import c.c.b.b.e.a.li;
import c.c.b.b.e.a.lj2;
import c.c.b.b.e.a.mm2;

import com.telralin.astronomydictionary.activities.BookmarkActivity;
import com.telralin.astronomydictionary.preference.SettingsActivity;
import com.telralin.astronomydictionary.receiver.AlarmReceiver;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ratedialog.CancelListener;
import ratedialog.DialogKeyListener;
import ratedialog.LaterClickListener;
import ratedialog.MarketClickListener;
import ratedialog.OptOutClickListener;
import ratedialog.RateStore;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies every Cursor the list shows: search("") gives the initial rows, and each change in
     * the search box asks it again.
     */
    public DictionaryDatabase repository;
    /**
     * This activity assigns the adapter's cursor directly; onQueryTextChange closes the previous
     * cursor before assigning a new one.
     */
    public DictionaryAdapter adapter;

    /**
     * Set by the first back press; only while it is true does a press reach super.onBackPressed.
     * Nothing in this class clears it; MainResetRunnable gets the activity and runs 2000 ms after
     * it is set.
     */
    public boolean backPressedOnce = false;
    public RecyclerView recyclerView;
    public AdView adView;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the press without touching the exit flag, so closing the drawer
        // never counts as the first of two presses.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainResetRunnable(this), 2000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so whatever it applies to the activity is
        // in place before the layout inflates.
        AppSettings.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        Context context = getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        repository = new DictionaryDatabase(this);

        adapter = new DictionaryAdapter(this);
        // An empty query fills the list before the user types anything.
        adapter.cursor = repository.search("");
        recyclerView.setAdapter(adapter);

        adView = findViewById(R.id.adView);
        AdHelper.initAds(this);
        // Loaded here and again on every onResume.
        AdHelper.loadBanner(this, adView, recyclerView);

        // Rewarded ad
        String rewardedAdUnitId = getString(R.string.admob_rewarded_ad);
        // Stored in the static AdHelper.rewardedAd as well as locally, so code outside this
        // activity can reach the same object.
        c.c.b.b.a.a0.b_2 rewardedAd = AdHelper.rewardedAd = new c.c.b.b.a.a0.b_2(this, rewardedAdUnitId);
        AdLoadCallback loadCallback = new AdLoadCallback();
        c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2.a_2().a();
        fi adLoader = rewardedAd.a;
        mm2 requestData = adRequest.a;
        Objects.requireNonNull(adLoader);
        // A RemoteException is caught and logged so that onCreate goes on to the rating, alarm and
        // drawer setup.
        try {
            adLoader.a.A5(lj2.a(adLoader.b, requestData), new li(loadCallback));
        } catch (RemoteException e) {
            c.c.b.b.b.l.a_2.X1("#007 Could not call remote method.", e);
        }

        // App rating dialog
        SharedPreferences ratePreferences = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ratePreferences.edit();
        // 0 means no install date is stored yet, so this branch runs only when the key is missing,
        // e.g. on the first launch.
        if (ratePreferences.getLong("rta_install_date", 0L) == 0L) {
            Date installDate = new Date();
            PackageManager packageManager = getPackageManager();
            try {
                // Uses the package's first install time. If the lookup fails, installDate keeps
                // new Date(), the current time.
                long firstInstallTime = packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime;
                installDate = new Date(firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", installDate.getTime());
        }
        // Counts every onCreate, including activity recreation such as a rotation; a stored 4
        // becomes 5.
        editor.putInt("rta_launch_times", ratePreferences.getInt("rta_launch_times", 0) + 1);
        editor.apply();
        // apply() writes to disk later but updates the in-memory preferences at once, so these
        // reads already see the values just put.
        RateStore.installDate = new Date(ratePreferences.getLong("rta_install_date", 0L));
        RateStore.launchTimes = ratePreferences.getInt("rta_launch_times", 0);
        RateStore.optOut = ratePreferences.getBoolean("rta_opt_out", false);
        // A missing ask-later date reads as 0, the epoch, which is always more than 7 days ago, so
        // it never holds the prompt back.
        RateStore.askLaterDate = new Date(ratePreferences.getLong("rta_ask_later_date", 0L));

        // shown after 10 launches, or once 7 days passed since install and since "later"
        boolean showRateDialog;
        if (!RateStore.optOut) {
            int launchTimes = RateStore.launchTimes;
            // This check throws if RateStore.config is null; RateStore sets it from the start.
            Objects.requireNonNull(RateStore.config);
            // Below 10 launches, both dates must be at least 7 days old. Installed 8 days ago with
            // no later date gives true; installed 2 days ago gives false. From launch 10 on, it
            // shows unless opted out.
            if (launchTimes < 10) {
                TimeUnit unit = TimeUnit.DAYS;
                long threshold = unit.toMillis(7);
                showRateDialog = !(new Date().getTime() - RateStore.installDate.getTime() < threshold
                        || new Date().getTime() - RateStore.askLaterDate.getTime() < threshold);
            } else {
                showRateDialog = true;
            }
        } else {
            showRateDialog = false;
        }
        if (showRateDialog) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            WeakReference<AlertDialog> dialogRef = RateStore.dialogRef;
            // Builds a new dialog only when no earlier one is still reachable through the weak
            // reference, so repeated onCreate calls don't stack dialogs.
            if (dialogRef == null || dialogRef.get() == null) {
                dialogBuilder.setTitle(R.string.rta_dialog_title);
                dialogBuilder.setMessage(R.string.rta_dialog_message);
                // Cancelling with the back key goes to CancelListener rather than to one of the
                // three buttons.
                dialogBuilder.setCancelable(true);
                MarketClickListener marketListener = new MarketClickListener(this);
                dialogBuilder.setPositiveButton(R.string.rta_dialog_ok, marketListener);
                LaterClickListener laterListener = new LaterClickListener(this);
                dialogBuilder.setNeutralButton(R.string.rta_dialog_cancel, laterListener);
                OptOutClickListener optOutListener = new OptOutClickListener(this);
                dialogBuilder.setNegativeButton(R.string.rta_dialog_no, optOutListener);
                dialogBuilder.setOnCancelListener(new CancelListener(this));
                dialogBuilder.setOnKeyListener(new DialogKeyListener());
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();

                // The weak reference lets the dismissed dialog be collected; the check above then
                // sees null and allows a new dialog.
                RateStore.dialogRef = new WeakReference<AlertDialog>(dialog);
            }
        }
        // Set after the rating check, which reads the config RateStore holds from the start.
        RateStore.config = new RateStore.Config();

        // Notification
        AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the setting was never saved, so notifications start out enabled.
        boolean notifEnabled = AppSettings.preferences.getBoolean(getString(R.string.pref_key_notifications), true);
        if (notifEnabled) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on every
            // onCreate. Setting an alarm with an equal PendingIntent replaces the earlier alarm
            // instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            Calendar calNow = Calendar.getInstance();
            // Only the hour and minute change; seconds and milliseconds keep the current values.
            // At 10:20:31, for example, the first trigger becomes tomorrow at 8:45:31.
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 45);
            // At 7:00 the alarm stays at today's 8:45; at any time after 8:45 it moves to
            // tomorrow.
            if (calNow.after(calendar))
                calendar.add(Calendar.DATE, 1);
            if (alarmManager != null) {
                // The inexact daily repeat lets the system shift delivery, and RTC_WAKEUP wakes
                // the device at wall-clock time.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }

        // Sidebar
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        Objects.requireNonNull(drawerLayout);
        drawerLayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        // Applied before super.onResume, as in onCreate.
        AppSettings.applyTheme(this);

        // Redraws the rows from the current cursor each time this screen comes back; no new query
        // runs here.
        adapter.notifyDataSetChanged();
        super.onResume();
        // The banner is requested again on every resume, not only on creation.
        AdHelper.loadBanner(this, adView, recyclerView);
    }

    /**
     * Asks whether the user will watch an ad. "Watch Ads" goes to MainDialogClickListener with
     * this activity, and "No" uses the shared DismissClickListener.instance.
     */
    public final void showSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Thanks for using this app, do you want to support the developers ? \nYou can choose to watch a video which will remove ads for a day.");
        MainDialogClickListener watchListener = new MainDialogClickListener(this);
        builder.setPositiveButton("Watch Ads", watchListener);
        DismissClickListener dismissListener = DismissClickListener.instance;
        builder.setNegativeButton("No", dismissListener);
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        // the keyboard action closes the input
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryRefinementEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; the filtering
                // has already happened in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The old cursor is closed before it is replaced so that it is not left open; the
                // null check covers an adapter with no cursor.
                if (adapter.cursor != null) {
                    adapter.cursor.close();
                }
                // Each text change runs a new query; typing "sun" letter by letter runs three
                // searches, and clearing the box runs search("").
                adapter.cursor = repository.search(s);
                adapter.notifyDataSetChanged();
                return false;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only remove-ads is handled here; every item, this one included, still goes to super and
        // returns its result.
        if (id == R.id.action_remove_ads) {
            showSupportDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Bookmarks and Settings open their screens; the drawer closes and the item stays unselected.
        if (menuItem.getItemId() == R.id.nav_bookmarks) {
            startActivity(new Intent(this, BookmarkActivity.class));
        } else if (menuItem.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }
}
