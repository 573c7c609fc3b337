/*
 * Posts a word-of-the-day notification when the broadcast arrives. On Android O and later it first
 * registers notification channel "1". It then picks one random row from the dictionary table and
 * builds a PendingIntent that opens DetailActivity with that row's id, word and definition. The
 * detail intent is preceded by any parent activities declared in the manifest, so Back has
 * somewhere to go. The notification shows the word as its title and the HTML-rendered definition
 * as its text, a toast is shown if the table returns no row, and the cursor and database helper
 * are closed at the end.
 */
package com.telralin.astronomydictionary.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.dictionary.storage.DictionaryDatabase;

import com.telralin.astronomydictionary.R;
import com.telralin.astronomydictionary.activities.DetailActivity;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id;
        String word;
        String definition;

        DictionaryDatabase databaseHelper = new DictionaryDatabase(context);

        // Channels exist only from API 26 on. Creating a channel whose id is already registered
        // leaves the existing channel in place, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "Channel 1", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Word of Day");
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Ordering by random() with a limit of "1" returns at most one row. Columns 0, 1 and 2 are
        // read below as id, word and definition, so the table must hold them in that order.
        Cursor cursor = db.query("dictionary", null, null, null, null, null, "random()", "1");
        if (cursor.moveToFirst()) {
            id = cursor.getString(0);
            word = cursor.getString(1);
            definition = cursor.getString(2);

            Intent detailIntent = new Intent(context, DetailActivity.class);
            detailIntent.putExtra("ID", id);
            detailIntent.putExtra("WORD", word);
            detailIntent.putExtra("DEFINITION", definition);

            // Build the back stack: parent activities first, then the detail screen
            ArrayList<Intent> stack = new ArrayList<>();
            ComponentName component = detailIntent.getComponent();
            if (component == null) {
                component = detailIntent.resolveActivity(context.getPackageManager());
            }
            if (component != null) {
                // insertIndex stays fixed, so each parent found is inserted in front of the one
                // found before it. For example, if DetailActivity's parent is A and A's parent is
                // B, the list becomes [B, A] before the detail intent is appended.
                int insertIndex = stack.size();
                try {
                    while (true) {
                        // Reads the parent activity declared in the manifest metadata of
                        // component; the loop stops at the first activity that declares none.
                        Intent parentIntent = NavUtils.getParentActivityIntent(context, component);
                        if (parentIntent == null) {
                            break;
                        }
                        stack.add(insertIndex, parentIntent);
                        component = parentIntent.getComponent();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    throw new IllegalArgumentException(e);
                }
            }
            stack.add(detailIntent);
            if (stack.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intents = stack.toArray(new Intent[stack.size()]);
            // Only the first intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME. Tapping the
            // notification therefore starts a fresh task rooted at the outermost parent, and
            // pressing Back from that parent returns to the home screen.
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each
            // broadcast and replaces its extras, so the notification opens the newest word.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT, null);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            // The title and text are read again by column name rather than by index.
            builder.setContentTitle(cursor.getString(cursor.getColumnIndex("word")));
            builder.setContentText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("definition"))));
            builder.setSubText("Word of Day");
            builder.setContentIntent(pendingIntent);
            // Sound, vibration and lights.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);


            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            Notification notification = builder.build();
            // The fixed notification id 1 replaces any earlier word-of-the-day notification
            // instead of adding another one.
            notificationManager.notify(1, notification);

        } else {
            Toast.makeText(context, "Unable To Generate Notification", Toast.LENGTH_LONG).show();
        }
        // The cursor is closed on both branches, after the notification has been built from it.
        cursor.close();
        databaseHelper.close();
    }
}
