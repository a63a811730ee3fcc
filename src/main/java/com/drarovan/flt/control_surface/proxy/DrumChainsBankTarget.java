/*
 * Supplies a bank with the drum chains of one DrumPads, either all of them or only the active
 * ones, ordered by chain index. Observation registers with the pads and their chain observable,
 * and with the active-chain listener only in active-only mode, and stopObserving removes the same
 * set.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.DrumChain;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.DrumPads;
import unnamed.Layer;

public class DrumChainsBankTarget extends BankTarget {
  private final DrumPads mDrumPads;
  private final boolean mActiveChainsOnly;

  public DrumChainsBankTarget(DrumPads drumPads, boolean activeChainsOnly) {
    mDrumPads = drumPads;
    mActiveChainsOnly = activeChainsOnly;
  }

  @Override
  protected void startObserving() {
    mDrumPads.getChainsObservable().addListener(this);
    mDrumPads.addListener(this);
    if (mActiveChainsOnly) {
      mDrumPads.addActiveChainListener(this);
    }
  }

  @Override
  protected void stopObserving() {
    mDrumPads.getChainsObservable().removeListener(this);
    mDrumPads.removeListener(this);
    if (mActiveChainsOnly) {
      mDrumPads.removeActiveChainListener(this);
    }
  }

  @Override
  public List listItems() {
    // The list is sized to the full chain count even when filtering leaves fewer items.
    final List items = new ArrayList(mDrumPads.getChainCount());

    if (mActiveChainsOnly) {
      mDrumPads.getChains().stream().filter(DrumChain::isActive).forEach(items::add);
    } else {
      items.addAll(mDrumPads.getChains());
    }

    // Sorting by index gives a stable bank order; for example, chains with indices 3, 1 and 2 are
    // listed as 1, 2, 3.
    items.sort(new DrumChainComparator());

    return items;
  }

  static class DrumChainComparator implements Comparator<Layer> {
    @Override
    public int compare(Layer chain1, Layer chain2) {
      // Integer.compare avoids the overflow that subtracting two indices could cause.
      return Integer.compare(chain1.getIndex(), chain2.getIndex());
    }
  }
}
