/*
 * Checks that a Property subclass overriding only get rejects set with an
 * UnsupportedOperationException whose message names the property.
 */
package app.property;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropertyTest {

    @Test
    public void aReadOnlyPropertyRefusesSetWithItsName() {
        Property<String, Integer> length = new Property<String, Integer>(Integer.class, "length") {
            @Override
            public Integer get(String object) {
                return object.length();
            }
        };
        UnsupportedOperationException refused = assertThrows(UnsupportedOperationException.class,
                () -> length.set("carol", 3));
        // Only containment is checked, so the rest of the message may vary.
        assertTrue(refused.getMessage().contains("length"));
    }
}
