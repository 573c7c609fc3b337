/*
 * Checks the word-of-the-day feature. The main screen schedules a daily repeating alarm at 8:45
 * only while notifications are on. The receiver then posts a notification for a random dictionary
 * word, or shows a toast when the table is empty. Alarms and notifications are read back through
 * Robolectric's shadows of the system services.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telralin.astronomydictionary.activities.DetailActivity;
import com.telralin.astronomydictionary.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

public class WordOfDayTest extends AppTestBase {

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void mainSetsTheDailyAlarmAtQuarterToNineOnlyWhenNotificationsAreOn() {
        // The first click turns notifications off, so launching main schedules nothing.
        preference("pref_key_notifications").performClick();
        start(MainActivity.class);
        assertTrue(alarms().isEmpty());

        preference("pref_key_notifications").performClick();
        start(MainActivity.class);
        // Two launches still leave one alarm, so scheduling again replaces the alarm rather than
        // adding a second.
        start(MainActivity.class);
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, first.get(Calendar.MINUTE));
        // The trigger lies in the future and at most one day ahead. For example, at 10:00 it is
        // 8:45 tomorrow, 22 h 45 min ahead.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiverPostsARandomWordThatOpensItsDetailAboveMain() {
        // Calls the receiver directly with an empty intent, as the alarm would fire it.
        new AlarmReceiver().onReceive(app, new Intent());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The tap intent holds two intents, so back from the detail screen lands on main. Main is
        // the task root with NEW_TASK, and the detail is on top.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, stack.length);
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertTrue((stack[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(DetailActivity.class.getName(), stack[1].getComponent().getClassName());
        String word = stack[1].getStringExtra("WORD");
        assertEquals(word, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The word and ID in the intent must name one existing row, tying the notification to real
        // data.
        assertEquals(1, db().rawQuery("SELECT * FROM dictionary WHERE id = ? AND word = ?",
                new String[]{stack[1].getStringExtra("ID"), word}).getCount());
    }

    @Test
    public void emptyDictionaryGivesAToast() {
        // Empties the table, so the receiver has no word to pick.
        db().execSQL("DELETE FROM dictionary");
        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals("Unable To Generate Notification", ShadowToast.getTextOfLatestToast());
    }
}
