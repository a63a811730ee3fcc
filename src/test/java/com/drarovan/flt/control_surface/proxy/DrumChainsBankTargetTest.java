/*
 * Feeds DrumChainsBankTarget a fake DrumPads whose chains are out of index order and whose chains
 * observable forwards listeners to an ObservableValueBase. The bank must list chains by index,
 * drop inactive chain 0 when built active-only, and, after chain 3 is added and a change is fired,
 * update itself and notify its listener exactly once. Only the chains observable is wired; the
 * other listener methods of Pads do nothing.
 */
package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.document.core.iface.DrumChain;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DrumPads;
import unnamed.Listener;
import unnamed.ObservableValueBase;
import unnamed.ValueChangedEventSource;

/** A drum bank shows the pads' chains in pad order, only the playing ones if asked, and follows their changes. */
class DrumChainsBankTargetTest {

    /**
     * An immutable DrumChain that reports the index and active flag it was given.
     */
    record Chain(int index, boolean active) implements DrumChain {
        @Override public int getIndex() { return index; }
        @Override public boolean isActive() { return active; }
    }

    static final class Pads implements DrumPads {
        /**
         * Listed as 2, 0, 1 so the expected 0, 1, 2 proves the bank sorts; chain 0 is inactive,
         * and the list is mutable so the test can add to it.
         */
        final List<DrumChain> chains = new ArrayList<>(List.of(new Chain(2, true), new Chain(0, false), new Chain(1, true)));
        final ObservableValueBase chainsObservable = new ObservableValueBase();
        /**
         * Listeners given to this source go to chainsObservable, so fireChanged reaches whatever
         * the bank registered.
         */
        final ValueChangedEventSource source = new ValueChangedEventSource() {
            @Override public void addListener(Listener l) { chainsObservable.addListener(l); }
            @Override public void removeListener(Listener l) { chainsObservable.removeListener(l); }
        };

        @Override public List<DrumChain> getChains() { return chains; }
        @Override public int getChainCount() { return chains.size(); }
        @Override public ValueChangedEventSource getChainsObservable() { return source; }
        @Override public void addListener(Listener listener) { }
        @Override public void removeListener(Listener listener) { }
        @Override public void addActiveChainListener(Listener listener) { }
        @Override public void removeActiveChainListener(Listener listener) { }
    }

    @Test
    void showsChainsInPadOrderAndFollowsThem() {
        final Pads pads = new Pads();
        assertEquals(List.of(0, 1, 2), indexes(new DrumChainsBankTarget(pads, false)));

        final DrumChainsBankTarget active = new DrumChainsBankTarget(pads, true);
        final List<Object> heard = new ArrayList<>();
        active.addListener(heard::add);
        assertEquals(List.of(1, 2), indexes(active));
        // Adding to the list fires nothing by itself; only the explicit fireChanged lets the bank
        // see chain 3 and notify its one listener.
        pads.chains.add(new Chain(3, true));
        pads.chainsObservable.fireChanged();
        assertEquals(List.of(1, 2, 3), indexes(active));
        assertEquals(1, heard.size());
    }

    /**
     * Reads the bank only through size and get, casting each item to DrumChain for its index.
     */
    private static List<Integer> indexes(BankTarget target) {
        final List<Integer> result = new ArrayList<>();
        for (int i = 0; i < target.size(); i++) {
            result.add(((DrumChain) target.get(i)).getIndex());
        }
        return result;
    }
}
