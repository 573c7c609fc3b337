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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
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
import app.main.helpers.AdCallback;
import app.main.helpers.AdHelper;
import app.main.helpers.AppSettings;

import b.b.c.k;
import b.b.c.l;

import c.c.b.b.e.a.fi;
import c.c.b.b.e.a.li;
import c.c.b.b.e.a.lj2;
import c.c.b.b.e.a.mm2;

import com.telralin.astronomydictionary.receiver.AlarmReceiver;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ratedialog.DialogKeyListener;
import ratedialog.DismissListener;
import ratedialog.LaterClickListener;
import ratedialog.MarketClickListener;
import ratedialog.OptOutClickListener;
import ratedialog.RateStore;

public class MainActivity extends l implements NavigationView.OnNavigationItemSelectedListener {

    public DictionaryDatabase repository;
    public DictionaryAdapter adapter;

    public boolean backPressedOnce = false;
    public RecyclerView recyclerView;
    public AdView adView;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open start drawer is closed first; exit only happens after two back presses.
        if (drawer.n(GravityCompat.START)) {
            drawer.b(GravityCompat.START);
        } else {
            if (backPressedOnce) {
                f.a();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                // After 2000 ms MainResetRunnable runs, so the second press must come within that
                // window.
                new Handler().postDelayed(new MainResetRunnable(this), 2000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Theme must be applied before super.onCreate so the views inflate with it.
        AppSettings.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        q().A(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        Context context = getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        repository = new DictionaryDatabase(this);

        adapter = new DictionaryAdapter(this);
        // Empty query fills the list with the unfiltered search result.
        adapter.cursor = repository.search("");
        recyclerView.setAdapter(adapter);

        adView = findViewById(R.id.adView);
        AdHelper.initAds(MainActivity.this);
        AdHelper.loadBanner(this, adView, recyclerView);

        // Rewarded ad
        String rewardedAdUnitId = getString(R.string.admob_rewarded_ad);
        c.c.b.b.a.a0.b_2 rewardedAd = AdHelper.rewardedAd = new c.c.b.b.a.a0.b_2(this, rewardedAdUnitId);
        AdCallback adCallback = new AdCallback();
        c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2.a_2().a();
        fi adLoader = rewardedAd.a;
        mm2 requestData = adRequest.a;
        Objects.requireNonNull(adLoader);
        try {
            adLoader.a.A5(lj2.a(adLoader.b, requestData), new li(adCallback));
        } catch (RemoteException e) {
            c.c.b.b.b.l.a_2.X1("#007 Could not call remote method.", e);
        }

        // App rating dialog
        SharedPreferences ratePreferences = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ratePreferences.edit();
        // Zero means no install date stored yet; it is taken from the package's first install
        // time, or now if that lookup fails.
        if (ratePreferences.getLong("rta_install_date", 0L) == 0L) {
            Date installDate = new Date();
            PackageManager packageManager = getPackageManager();
            try {
                long firstInstallTime = packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime;
                installDate = new Date(firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", installDate.getTime());
            installDate.toString();
        }
        // Launch count goes up by one on every creation of this activity, rotation included.
        editor.putInt("rta_launch_times", ratePreferences.getInt("rta_launch_times", 0) + 1);
        editor.apply();
        // Read back after apply, so the values include this launch's update.
        RateStore.installDate = new Date(ratePreferences.getLong("rta_install_date", 0L));
        RateStore.launchTimes = ratePreferences.getInt("rta_launch_times", 0);
        RateStore.optOut = ratePreferences.getBoolean("rta_opt_out", false);
        RateStore.askLaterDate = new Date(ratePreferences.getLong("rta_ask_later_date", 0L));
        SharedPreferences storedPreferences = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        StringBuilder installInfo = new StringBuilder("Install Date: ");
        installInfo.append(new Date(storedPreferences.getLong("rta_install_date", 0L))).toString();
        storedPreferences.getInt("rta_launch_times", 0);
        storedPreferences.getBoolean("rta_opt_out", false);

        // shown after 10 launches, or once 7 days passed since install and since "later"
        boolean showRateDialog;
        // Opt-out always wins; otherwise 10 or more launches show the dialog directly.
        if (!RateStore.optOut) {
            int launchTimes = RateStore.launchTimes;
            // These checks throw if RateStore.config is still null, which holds on the first
            // onCreate because config is only assigned below.
            Objects.requireNonNull(RateStore.config);
            if (launchTimes < 10) {
                TimeUnit unit = TimeUnit.DAYS;
                Objects.requireNonNull(RateStore.config);
                // 7 days is 604800000 ms; both install and ask-later must be at least that old. A
                // missing ask-later date reads as 0, so it never blocks.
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
            k.a_2 dialogBuilder = new k.a_2(this);
            WeakReference<k> dialogRef = RateStore.dialogRef;
            // Only one rate dialog at a time: skipped while an earlier dialog is still referenced.
            if (dialogRef == null || dialogRef.get() == null) {
                Objects.requireNonNull(RateStore.config);
                Objects.requireNonNull(RateStore.config);
                Objects.requireNonNull(RateStore.config);
                Objects.requireNonNull(RateStore.config);
                Objects.requireNonNull(RateStore.config);
                AlertController.AlertParams params = dialogBuilder.a;
                params.d = params.a.getText(R.string.rta_dialog_title);
                params.f = params.a.getText(R.string.rta_dialog_message);
                Objects.requireNonNull(RateStore.config);
                params.m = true;
                MarketClickListener marketListener = new MarketClickListener(this);
                params.g = params.a.getText(R.string.rta_dialog_ok);
                params.h = marketListener;
                LaterClickListener laterListener = new LaterClickListener(this);
                params.k = params.a.getText(R.string.rta_dialog_cancel);
                params.l = laterListener;
                OptOutClickListener optOutListener = new OptOutClickListener(this);
                params.i = params.a.getText(R.string.rta_dialog_no);
                params.j = optOutListener;
                params.n = new DismissListener(this);
                params.o = new DialogKeyListener();
                k dialog = dialogBuilder.a();
                dialog.show();

                // Weak reference so the static field does not keep the dialog or this activity
                // alive.
                RateStore.dialogRef = new WeakReference<k>(dialog);
            }
        }
        // Set after the rating check, so that check needs a config left from an earlier creation
        // in this process.
        RateStore.config = new RateStore.Config();

        // Notification
        AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean notifEnabled = AppSettings.preferences.getBoolean(getString(R.string.pref_key_notifications), true);
        if (notifEnabled) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 plus FLAG_UPDATE_CURRENT reuse the same PendingIntent, so repeated
            // launches replace the alarm instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            Calendar calNow = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 45);
            // If 08:45 has passed today, the first trigger moves to tomorrow to avoid firing at
            // once.
            if (calNow.after(calendar))
                calendar.add(Calendar.DATE, 1);
            if (alarmManager != null) {
                // Inexact daily repeat lets the system batch wakeups, so the time can drift.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }

        // Sidebar
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        b.b.c.c_2 toggle = new b.b.c.c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        Objects.requireNonNull(drawerLayout);
        // Listener list is created lazily, so it may still be null here.
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(toggle);
        toggle.e(toggle.b.n(GravityCompat.START) ? 1.0F : 0.0F);
        b.b.e.a.d_2 indicator = toggle.c;
        int descriptionRes = toggle.b.n(GravityCompat.START) ? toggle.e : toggle.d;
        // The warning is logged at most once per toggle because of the flag.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(indicator, descriptionRes);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onResume() {
        AppSettings.applyTheme(this);

        // Refreshes the list so a theme change or new data shows on return.
        adapter.a.b();
        super.onResume();
        AdHelper.loadBanner(this, adView, recyclerView);
    }

    public final void showSupportDialog() {
        k.a_2 builder = new k.a_2(this);
        AlertController.AlertParams params = builder.a;
        params.f = "Thanks for using this app, do you want to support the developers ? \nYou can choose to watch a video which will remove ads for a day.";
        MainDialogClickListener watchListener = new MainDialogClickListener(this);
        params.g = "Watch Ads";
        params.h = watchListener;
        DismissClickListener dismissListener = DismissClickListener.instance;
        params.i = "No";
        params.j = dismissListener;
        builder.a().show();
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
        // Filtering happens on each keystroke; submit is left to the default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change swaps in a fresh cursor for the new query.
                adapter.cursor = repository.search(s);
                adapter.a.b();
                return false;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_remove_ads) {
            showSupportDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Any drawer item just closes the drawer; returning false leaves the item unselected.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.b(GravityCompat.START);
        return false;
    }
}
