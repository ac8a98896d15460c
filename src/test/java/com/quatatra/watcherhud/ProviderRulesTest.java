package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Which plugin providers add lines to a block, and in what order. */
class ProviderRulesTest {

    @Test
    void pluginProvidersComeAfterTheDefaultsInPriorityOrder() {
        List<String> lines = PluginsTest.lookAtTestBlock();
        // "Main early" has priority -100, the name 0 and "Main late" 5.
        int name = lines.indexOf("Test Block"), early = lines.indexOf("Main early"), late = lines.indexOf("Main late");
        assertTrue(name == 0 && name < early && early < late, lines.toString());
    }

    @Test
    void providersForAnotherTypeOrNotDisplayedAddNothing() {
        List<String> lines = PluginsTest.lookAtTestBlock();
        assertTrue(lines.contains("Main early"), lines.toString());
        assertFalse(lines.contains("Other type line"), lines.toString());
        assertFalse(lines.contains("Hidden line"), lines.toString());
    }
}
