package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A message is its key's text with the arguments put in; a key without a text stands with its arguments. */
class MessageTextTest {
    @Test
    void keyWithATextGivesTheTextAndOtherKeysStandAsTheyAre() {
        assertEquals("The activation file /tmp/a.lic of Example DAW could not be written.",
                AppContext.format("activation.permanent_activation.could_not_write_activation_file",
                        new Object[] {"/tmp/a.lic", "Example DAW"}));
        // A key without a text comes back as given, with its arguments appended in brackets; the
        // apostrophe stays unquoted.
        assertEquals("Opened it's.wav [1]", AppContext.format("Opened it's.wav", new Object[] {1}));
    }
}
