/*
 * Builds a grid layout from a set of sources: each source's child markers become grid items placed
 * in the source's own warp list or, when the source has an audio event, in the warp list of a copy
 * of that event linked into the event's parent. Subclasses supply the children, optional extra
 * items, the pinning rule and the final placement through layoutItems, which receives the flat
 * item list and an ItemTree built from it. The maps relate grid items back to their source markers
 * and event copies to their originals. update sets scale and offset, clears any previous layout,
 * then lays out again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractGridLayout extends LayoutBase {
   protected final WarpMarkerSource owner;
   protected List items;
   private double scale;
   private double offset;
   private ArrayList flatItems;
   private ItemTree tree;
   /**
    * Keyed by the event copy, with the original event as the value.
    */
   private Map wrapperByItem;
   /**
    * Keyed by grid item, with the marker that supplies its value and label as the value.
    */
   private Map itemByWrapper;
   private final double unitSize;
   private boolean enabled;

   public AbstractGridLayout(Project2 project, WarpMarkerSource owner, double unitSize, double scale, double offset, boolean enabled) {
      super(project);
      this.owner = owner;
      this.unitSize = unitSize;
      this.enabled = enabled;
      this.setScale(scale);
      this.setOffset(offset);
   }

   @Override
   public void layout() {
      // Every pass starts with fresh maps and lists, so entries from a previous layout are
      // discarded rather than merged.
      this.wrapperByItem = new HashMap();
      this.itemByWrapper = new HashMap();
      this.flatItems = new ArrayList();
      this.items = new ArrayList();
      Iterator sourceIterator = this.getSources().iterator();

      while(sourceIterator.hasNext()) {
         ItemSource source = (ItemSource)sourceIterator.next();
         WarpListSource warpList = source.getWarpList();
         AudioEventSource event = (AudioEventSource)source.getAudioEvent();
         WarpListSource copyWarpList = null;
         if (event != null) {
            // markers are placed on a copy of the event, the original is remembered
            AudioEventSource copy = event.createCopy();
            copy.setOwner((ClipOwner)event);
            event.getParent().addLink((TrackLink)copy);
            this.wrapperByItem.put(copy, event);
            copyWarpList = copy.getContent().getWarpList();
         }

         List childItems = this.getChildItems(source);
         this.items.addAll(childItems);
         Iterator childIterator = childItems.iterator();

         while(childIterator.hasNext()) {
            WarpMarkerSource child = (WarpMarkerSource)childIterator.next();
            GridItem gridItem;
            if (copyWarpList != null) {
               // The child's index in the original warp list locates the marker at the same index
               // in the copy, which is swapped for the grid item so that the list order is kept.
               int index = warpList.getEntries().indexOf(child);
               copyWarpList.removeMarker(copyWarpList.getMarker(index), true);
               gridItem = GridItem.create(child);
               copyWarpList.insertMarker((GridEntry)gridItem, index);
            } else {
               gridItem = GridItem.create(child);
               warpList.addMarker((GridItem)gridItem);
            }

            this.flatItems.add(gridItem);
            this.itemByWrapper.put(gridItem, child);
         }

         List extraItems = new ArrayList();
         this.addExtraItems(source, extraItems);
         Iterator extraIterator = extraItems.iterator();

         while(extraIterator.hasNext()) {
            GridItem extra = (GridItem)extraIterator.next();
            if (copyWarpList != null) {
               copyWarpList.appendMarker(extra);
            } else {
               warpList.addMarker(extra);
            }

            // Extra items have no source marker, so a new one is built from the item's position
            // and value for getValueOf and getLabelOf to read.
            this.itemByWrapper.put(extra, WarpMarkerSource.of(extra.getPosition(), extra.getValue()));
            // Only pinned extras join flatItems and so the tree; unpinned ones are added to the
            // warp list but are not passed to layoutItems.
            if (this.isPinned(extra)) {
               // pinned items are inserted in position order
               int insertIndex = NoteExpressionSetter.findInsertIndex(this.flatItems, extra.getPosition(), false);
               this.flatItems.add(insertIndex, extra);
            }
         }
      }

      this.tree = new ItemTree(this.flatItems);
      this.layoutItems(this.getProject(), this.flatItems, this.owner, this.unitSize, this.getScale(), this.getOffset(), this.tree, this.enabled);
   }

   protected abstract void layoutItems(Project2 project, List items, WarpMarkerSource owner, double unitSize, double scale, double offset, ItemTree tree, boolean enabled);

   protected abstract List getChildItems(ItemSource source);

   /**
    * Adds nothing by default, so the extra-item loop does nothing unless a subclass overrides
    * this.
    */
   protected void addExtraItems(ItemSource source, List extraItems) {
   }

   /**
    * Returning false means no extra item reaches flatItems unless a subclass overrides this.
    */
   protected boolean isPinned(WarpMarkerSource item) {
      return false;
   }

   public abstract Set getSources();

   public void update(double scale, double offset) {
      this.setScale(scale);
      this.setOffset(offset);
      // tree is null before the first layout and after clear, and clear dereferences it, so clear
      // runs only when a layout exists.
      if (this.tree != null) {
         this.clear();
      }
      this.layout();
   }

   @Override
   public void clear() {
      // For each track in the tree, handles of both the lane's clips and the track's own clips are
      // released.
      Iterator iterator = this.tree.getTracks().iterator();

      while(iterator.hasNext()) {
         NoteTrack track = (NoteTrack)iterator.next();
         Iterator laneIterator = track.getLane().getClipList().getEntries().iterator();

         while(laneIterator.hasNext()) {
            Clip2 clip = (Clip2)laneIterator.next();
            clip.getHandle().release();
         }

         Iterator clipIterator = track.getClips().iterator();

         while(clipIterator.hasNext()) {
            Clip2 clip = (Clip2)clipIterator.next();
            clip.getHandle().release();
         }
      }

      iterator = this.getSources().iterator();

      while(iterator.hasNext()) {
         ItemSource source = (ItemSource)iterator.next();
         // Each source's warp list is restored only after the clip handles have been released.
         source.getWarpList().restore();
      }

      this.flatItems.clear();
      this.tree = null;
   }

   public Double getValueOf(WarpMarkerSource item) {
      // item must be a grid item from the latest layout; any other item maps to null and getValue
      // then throws a NullPointerException.
      WarpMarkerSource source = (WarpMarkerSource)this.itemByWrapper.get(item);
      return source.getValue();
   }

   public Double getLabelOf(WarpMarkerSource item) {
      WarpMarkerSource source = (WarpMarkerSource)this.itemByWrapper.get(item);
      return source.getPosition();
   }

   public double getScale() {
      return this.scale;
   }

   public void setScale(double scale) {
      this.scale = scale;
   }

   public double getOffset() {
      return this.offset;
   }

   public void setOffset(double offset) {
      this.offset = offset;
   }

   public List getItems() {
      return this.items;
   }

   public double getUnitSize() {
      return this.unitSize;
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
