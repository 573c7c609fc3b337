/*
 * Checks the library-version parts and the string helpers. A component runtime collects version
 * values as a set and builds a provider from them. The provider's string joins those values with
 * the entries of a shared cache, including entries added after creation. A second test has entries
 * add to the cache while their names are read. The string helpers are checked with fixed inputs
 * and expected outputs.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringHelper;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import library.version.LibraryVersion;
import library.version.LibraryVersionFactory;
import library.version.LibraryVersionValue;
import library.version.VersionCache;
import library.version.VersionProvider;
import library.version.VersionSummary;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class LibraryPartsTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void versionStringJoinsCreationTimeVersionsWithThoseAddedAtRunTime() {
        // Clears the shared cache, so the provider built below does not reuse entries from earlier
        // runs. The test later reaches the cache through this field.
        VersionCache.instance = null;
        // Runnable::run runs the runtime's work on the calling thread. There are no registrars,
        // only two version values in a set and a provider built by the factory from that set.
        ComponentRuntime components = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new LibraryVersionValue("fire-core", "19.3.0"), LibraryVersion.class),
                Component.intoSet(new LibraryVersionValue("fire-iid", "20.1.0"), LibraryVersion.class),
                Component.builder(VersionProvider.class).add(Dependency.setOf(LibraryVersion.class))
                        .factory(LibraryVersionFactory.INSTANCE).build());
        VersionProvider versions = components.get(VersionProvider.class);
        String known = versions.versionString();
        // The order of values in a set is not fixed, so the joined parts are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/19.3.0", "fire-iid/20.1.0")),
                new HashSet<>(Arrays.asList(known.split(" "))));

        VersionCache.instance.entries.add(new LibraryVersionValue("astronomy", "1.3"));
        // A cache entry added after creation comes after the known versions, separated by a space.
        assertEquals(known + " astronomy/1.3", versions.versionString());
    }

    @Test
    public void versionStringJoinsACopySoAWriterAddingMeanwhileBreaksNothing() {
        VersionCache cache = new VersionCache();
        for (String name : Arrays.asList("a", "b")) {
            // Both entries add a "late" value to the cache while versionString reads their names,
            // using the same lock another writer would use.
            cache.entries.add(new LibraryVersion() {
                @Override
                public String libraryName() {
                    // Another writer adds under the lock while versionString is joining.
                    synchronized (cache.entries) {
                        cache.entries.add(new LibraryVersionValue("late", "2"));
                    }
                    return name;
                }

                @Override
                public String version() {
                    return "1";
                }
            });
        }
        // No set values, so the result comes from the cache alone. The test expects the join to
        // finish and to hold only "a/1" and "b/1", without the entries added during the join.
        String joined = new VersionSummary(Collections.emptySet(), cache).versionString();
        // trim() removes any space left at an end before the parts are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("a/1", "b/1")), new HashSet<>(Arrays.asList(joined.trim().split(" "))));
    }

    @Test
    public void stringHelpers() {
        // Expected values for fixed inputs; for example, 7, 3, 2 and 1 must give 11.
        assertEquals(11, StringHelper.scaleAndOffset(7, 3, 2, 1));
        assertEquals(6, StringHelper.offsetLength(null, 2));
        // A null fragment appears as "null", as in Java string concatenation.
        assertEquals("a null c", StringHelper.concatWithFragment("a ", null, " c"));
        assertEquals("xab", StringHelper.appendBoth(new StringBuilder("x"), "a", "b"));
        assertEquals("abcd", StringHelper.newBuilder4(2, "a", "b", "c", "d").toString());
        // With a leading 0, the pieces are expected to join to "v3 of 4", numbers included.
        assertEquals("v3 of 4", StringHelper.buildString5(0, "v", 3, " of ", 4));
        StringBuilder delivered = new StringBuilder();
        // The joined text goes to the given consumer instead of being returned.
        StringHelper.deliverConcat("word", "s", delivered::append);
        assertEquals("words", delivered.toString());
        // The text appended for the view starts with its class's package name, after the existing
        // "list: ".
        assertTrue(StringHelper.appendViewText(new RecyclerView(app), new StringBuilder("list: ")).startsWith("list: androidx.recyclerview"));
        // The returned exception is expected to carry no message.
        assertNull(StringHelper.remoteError("failed", new IllegalStateException()).getMessage());
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        // Rewinds the parcel, so the null binder written above is read back and no interface is
        // returned.
        parcel.setDataPosition(0);
        assertNull(StringHelper.readInterface(parcel));
    }
}
