/*
 * Tests ObjectCodec's round trip of a list through text, and the null it returns on bad input.
 */
package device.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ObjectCodecTest {

  @Test
  public void objectRoundTripsThroughLetterHex() {
    ArrayList<Object> list = new ArrayList<Object>(Arrays.asList("a", -1, 255L));
    String text = ObjectCodec.serialize(list);
    // The text must consist only of pairs of letters from a to p.
    assertTrue(text.matches("([a-p][a-p])+"));
    assertEquals(list, ObjectCodec.deserialize(text));
  }

  @Test
  public void deserializeOfNullOrGarbageIsNull() {
    assertNull(ObjectCodec.deserialize(null));
    // Odd-length garbage gives null instead of an exception.
    assertNull(ObjectCodec.deserialize("abc"));
  }
}
