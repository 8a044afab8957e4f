/*
 * Robolectric tests of DataProcessor over the application's preferences. They check the defaults
 * returned for absent keys and exact round trips of stored values. They also cover removing a
 * single key and clearing every key, bookmarks included.
 */
package com.galtadex.alquran;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the app's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProcessorTest {

    /**
     * JUnit builds a new test instance per test method and Robolectric gives each test fresh
     * application state, so every test starts with empty preferences.
     */
    private final DataProcessor dataProcessor = new DataProcessor(RuntimeEnvironment.getApplication());

    @Test
    public void missingKeysGiveTheirDefaults() {
        assertFalse(dataProcessor.getBoolean("missing"));
        assertTrue(dataProcessor.getBooleanDefaultTrue("missing"));
        assertEquals(3, dataProcessor.getInt("missing", 3));
        assertEquals(0.0, dataProcessor.getDouble("missing"), 0.0);
        // Even when the caller passes a null default, an absent string comes back as "", never
        // null.
        assertEquals("", dataProcessor.getString("missing", null));
        assertTrue(dataProcessor.getBookmarkListObject().isEmpty());
    }

    @Test
    public void storedValuesAreReadBackWhole() {
        dataProcessor.setBoolean("boolean", true);
        dataProcessor.setDouble("double", 0.1 + 0.2);
        dataProcessor.setString("string", "text");
        assertTrue(dataProcessor.getBoolean("boolean"));
        // A delta of 0.0 requires the exact bits. 0.1 + 0.2 gives 0.30000000000000004, which would
        // be lost if the value were stored with less precision.
        assertEquals(0.1 + 0.2, dataProcessor.getDouble("double"), 0.0);
        assertEquals("text", dataProcessor.getString("string", null));
    }

    @Test
    public void deletePrefsRemovesOneKeyAndClearAllPrefsEvery() {
        dataProcessor.setInt("first", 1);
        dataProcessor.setInt("second", 2);
        dataProcessor.deletePrefs("first");
        // Deleting a key that was never stored must complete without effect on other keys.
        dataProcessor.deletePrefs("missing");
        assertEquals(-1, dataProcessor.getInt("first", -1));
        assertEquals(2, dataProcessor.getInt("second", -1));

        dataProcessor.setBookmarkListObject(new ArrayList<>(Arrays.asList("1")));
        // Clearing also drops the bookmark list, which then reads back empty rather than as ["1"].
        dataProcessor.clearAllPrefs();
        assertEquals(-1, dataProcessor.getInt("second", -1));
        assertTrue(dataProcessor.getBookmarkListObject().isEmpty());
    }
}
