/*
 * Tests IdProvider. Its refresh fetches an id, ignores unusable values, and records each change
 * with a count and a bounded history. Its load restores one key's state from an IdStore. FixedId
 * supplies whatever id a test sets, while AndroidIdProvider reads ANDROID_ID from secure settings.
 */
package device.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdProviderTest {

  /**
   * A provider whose fetchId returns the id field as the test last set it.
   */
  private static class FixedId extends IdProvider {
    String id;

    FixedId(String key) {
      super(key);
    }

    @Override
    public String fetchId() {
      return id;
    }
  }

  @Test
  public void androidIdRefreshRecordsEachChange() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    AndroidIdProvider provider = new AndroidIdProvider(RuntimeEnvironment.getApplication());
    Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1");
    // refresh returns true only when the fetched id differs from the recorded one, so the repeated
    // call gives false.
    assertTrue(provider.refresh());
    assertFalse(provider.refresh());
    // The surrounding spaces are trimmed, so the record holds "b2" and this counts as a change
    // from "a1".
    Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, " b2 ");
    assertTrue(provider.refresh());

    assertEquals("b2", provider.getRecord().getId());
    assertEquals(2, provider.getRecord().getCount());
    assertEquals(2, provider.getHistory().size());
    IdRecord last = provider.getHistory().get(1);
    assertEquals("android_id", last.key);
    assertEquals("a1", last.oldId);
    assertEquals("b2", last.newId);
  }

  @Test
  public void rejectedIdsChangeNothing() {
    FixedId provider = new FixedId("k");
    // None of null, empty, "0" or "unknown" is taken, and record and history stay null rather than
    // empty.
    for (String id : new String[] {null, "", "0", "unknown"}) {
      provider.id = id;
      assertFalse(provider.refresh());
    }
    assertNull(provider.getRecord());
    assertNull(provider.getHistory());
  }

  @Test
  public void historyKeepsTheLastTenChanges() {
    FixedId provider = new FixedId("k");
    for (int i = 1; i <= 12; i++) {
      provider.id = "id" + i;
      assertTrue(provider.refresh());
    }
    // Twelve changes against a cap of ten drop id1 and id2, so the oldest kept entry is id3, while
    // the count still says 12.
    assertEquals(10, provider.getHistory().size());
    assertEquals("id3", provider.getHistory().get(0).newId);
    assertEquals(12, provider.getRecord().getCount());
  }

  @Test
  public void loadTakesThisKeysStateAndRecords() {
    IdStore store = new IdStore();
    IdState state = new IdState();
    store.getStateMap().put("k", state);
    IdRecord mine = new IdRecord();
    mine.setKey("k");
    IdRecord other = new IdRecord();
    other.setKey("x");
    store.getRecords().add(other);
    store.getRecords().add(mine);

    FixedId provider = new FixedId("k");
    provider.load(store);
    // load keeps the stored objects themselves rather than copies, and only the records whose key
    // matches.
    assertSame(state, provider.getRecord());
    assertEquals(1, provider.getHistory().size());
    assertSame(mine, provider.getHistory().get(0));
  }
}
