/*
 * Starts the app the way the launcher would. It marks the package as installed just now, resolves
 * the launch intent to its activity class and starts that activity. Then it advances the main
 * looper 3.5 s so the splash's delayed work runs. If the splash has finished, the activity it
 * started becomes the front screen. Finally it prints that screen's title and each word its list
 * binds.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start on Robolectric, its host here: the host installs the package, starts the
 * launcher activity the manifest names, lets the splash's 3.5 s pass and shows the front screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the first-install time to now, so the package looks freshly installed.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // A splash that is finishing has handed over to the activity it started, which is then
        // built the same way. Otherwise the splash itself is still the front screen.
        Activity front = splash.isFinishing() ? start(shadowOf(splash).getNextStartedActivity()) : splash;
        System.out.println("In front: " + front.getClass().getSimpleName() + ", title: " + front.getTitle());
        RecyclerView list = front.findViewById(com.telralin.astronomydictionary.R.id.recyclerview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        System.out.println("Words in the list (" + adapter.getItemCount() + "):");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // No layout pass has run, so each row is created and bound through the adapter
            // directly. The cast below expects each row's root view to be a TextView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView).getText());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException if the intent names a class that is not on
        // the classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
