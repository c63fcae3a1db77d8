/*
 * Checks that muralimanohar parses an eight-field comma spec into six numbers and two strings, and
 * that any malformed spec leaves every number at 0 and both strings empty.
 */
package com.dalveria.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MuralimanoharTest {
    @Test
    public void parsesAGoodSpecAndRaisesCountersToOne() {
        // Spaces around a number are accepted, the network name "Ab" comes out lower-cased, and
        // the counters field, given 0, is raised to 1.
        muralimanohar limits = new muralimanohar("3, 10,5,1,0,2,Ab,x#y");
        assertEquals(3, limits.scent);
        assertEquals(10, limits.timeline);
        assertEquals(5, limits.hammond);
        assertEquals(1, limits.minolta);
        assertEquals(1, limits.counters);
        assertEquals(2, limits.mosque);
        assertEquals("ab", limits.marrow);
        assertEquals("x#y", limits.parin);
    }

    @Test
    public void malformedSpecsGiveZeros() {
        String[] specs = {"", "1,2,3,4,5,6,a,", "1,x,3,4,5,6,a,b", "1,2,3, ,5,6,a,b", "1,2,3,4,,6,a,b",
                "1,2,3,x,5,6,a,b", "1,2,3,4,5,,a,b"};
        for (String spec : specs) {
            muralimanohar limits = new muralimanohar(spec);
            long all = limits.scent + limits.timeline + limits.hammond + limits.minolta + limits.counters + limits.mosque;
            assertEquals(spec, 0, all);
            assertEquals(spec, "", limits.marrow + limits.parin);
        }
    }
}
