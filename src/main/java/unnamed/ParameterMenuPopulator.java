/*
 * Builds the context menu for a device parameter, adding entries in a fixed order: abort override,
 * controller mapping, the base class items, automation delete and add-lane, reset to default, then
 * layer copy and modulation routing entries. A frozen track hides every editing entry except the
 * base items and reset to default. Each entry is a Runnable that acts on the parameter or its
 * components only when chosen.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class ParameterMenuPopulator extends MenuPopulator {
   /**
    * Set once in the static initializer: baseIndex 2, so lastIndex is 221 minus 2, which is 219.
    */
   private static int baseIndex;
   private static int lastIndex;

   protected ParameterMenuPopulator(DeviceParameter parameter) {
      super(parameter);
   }

   @Override
   public void populateMenu(MenuBuilder menuBuilder, Widget widget) {
      final DeviceParameter deviceParameter = (DeviceParameter)this.parameter;
      Track2 track = deviceParameter.getTrack();
      // A parameter without a track counts as not frozen.
      boolean frozen = track != null && track.isFrozen();
      if (!frozen && deviceParameter.isOverridden()) {
         menuBuilder.add(FocusContext.create("Click to abort Automation Override"), new Runnable() {
            public void run() {
               deviceParameter.abortOverride();
            }
         });
      }

      if (!frozen) {
         MappingBinding binding = null;
         // With a widget, the binding comes from that widget; without one, a binding is built
         // around a DeviceContextAdapter so the mapping targets this populator's parameter.
         if (widget != null) {
            binding = MappingBinding.of(widget);
            assert AssertUtil.check(binding != null);
         } else {
            binding = new MappingBinding(null, new DeviceContextAdapter(this));
         }

         // Binding can only be null here when the widget yields none and assertions are disabled.
         if (binding != null) {
            final MappingBinding binding_ = binding;
            menuBuilder.add("Map to Controller or Key", new Runnable() {
               public void run() {
                  // The global boolean setting is switched on before the binding is published to
                  // the mapping slot.
                  AppContext.getInstance().getBoolSetting().setBoolValue(true);
                  AppContext.getInstance().getMappingSlot().setValue(binding_);
               }
            });
         }
      }

      // Base class items land between the mapping entry and the automation entries.
      super.populateMenu(menuBuilder, widget);
      if (deviceParameter.getAutomationCount() > 0) {
      }

      if (!frozen && deviceParameter.canDeleteAutomation()) {
         menuBuilder.add("Delete Automation", new Runnable() {
            public void run() {
               ((FlagListHandler)deviceParameter.getComponent(FlagListHandler.class)).removeAutomation(deviceParameter);
            }
         });
      }

      if (!frozen && deviceParameter.canAddLane()) {
         FlagListHandler flagListHandler = (FlagListHandler)deviceParameter.getComponent(FlagListHandler.class);
         // The add-lane entry appears only when a FlagListHandler exists and has no lane for this
         // parameter yet.
         if (flagListHandler != null && flagListHandler.findLane((AutomationTarget)deviceParameter) == null) {
            menuBuilder.add("Add Automation Lane", deviceParameter.createAddLaneAction());
         }
      }

      // Reset to default is offered even on a frozen track.
      menuBuilder.add("Set to Default Value", new Runnable() {
         public void run() {
            deviceParameter.resetToDefault();
         }
      });
      if (!frozen) {
         LayerSet layerSet = (LayerSet)deviceParameter.getComponent(LayerSet.class);
         Layer layer = null;
         if (layerSet != null) {
            layer = layerSet.layerOf(deviceParameter);
         }

         List<Layer> layers = Collections.emptyList();
         if (layer != null) {
            LayerMap layerMap = track.layerMapFor(layer.getTrack());

            // Assertions check that the layer map covers the layer's track and maps it back to
            // this parameter's track.
            assert AssertUtil.check(layerMap != null);

            assert AssertUtil.check(layerMap.trackFor(layer.getTrack()) == track);

            // The list starts as a copy of the set's layers, so appending mapped layers does not
            // change the set's own list.
            layers = new ArrayList(layerSet.getLayers());

            // other layers whose track is mapped as well
            for(Layer layer_ : layerSet.getAllLayers()) {
               if (layer_ != layer && layerMap.trackFor(layer_.getTrack()) != null) {
                  layers.add(layer_);
               }
            }
         }

         // The label shows the list size, for example "(3)" when three layers were collected.
         if (!layers.isEmpty()) {
            final LayerSet layerSet_ = layerSet;
            final Layer layer_ = layer;
            final List<Layer> layers_ = layers;
            menuBuilder.add("Copy Value to All Layers (" + layers.size() + ")", new Runnable() {
               public void run() {
                  layerSet_.copyValue(deviceParameter, layer_, layers_);
               }
            });
         }

         menuBuilder.addHeader("Modulation Routings");
         boolean modulatable = deviceParameter.isModulatable();
         // Clear, remove and reset are enabled only when at least one routing exists; the enable
         // toggle depends only on whether the parameter is modulatable.
         boolean hasRoutings = deviceParameter.getRoutingCount() > 0;
         // Clear does both steps: it removes the routings and then resets them.
         FocusChild clearChild = FocusChild.create(RoutingType.CLEAR, new Runnable() {
            public void run() {
               deviceParameter.clearRoutings();
               deviceParameter.resetRoutings();
            }
         }, hasRoutings);
         FocusChild removeChild = FocusChild.create(RoutingType.REMOVE, new Runnable() {
            public void run() {
               deviceParameter.clearRoutings();
            }
         }, hasRoutings);
         FocusChild enableChild = FocusChild.create(RoutingType.ENABLE, new Runnable() {
            public void run() {
               deviceParameter.toggleRoutings();
            }
         }, modulatable);
         FocusChild resetChild = FocusChild.create(RoutingType.RESET, new Runnable() {
            public void run() {
               deviceParameter.resetRoutings();
            }
         }, hasRoutings);
         menuBuilder.add(clearChild, removeChild, enableChild, resetChild);
         menuBuilder.addSeparator();

         for(Routing routing : deviceParameter.getRoutings()) {
            final RoutingSource routingSource = routing.getSource();
            // Each label is the source label, an arrow and the amount with sign and two decimals
            // in English format, e.g. 0.5 gives "[+0.50]" and -0.25 gives "[-0.25]"; the entry's
            // checked state follows the source's isEnabled.
            menuBuilder.add((String)routingSource.getLabel().getValue() + " → " + "[" + String.format(Locale.ENGLISH, "%+.2f", routing.getAmount()) + "]", routingSource::isEnabled, new Runnable() {
               public void run() {
                  routingSource.assign(routing.getAssignment());
               }
            });
            if (!layers.isEmpty()) {
               final List<Layer> layers_ = layers;
               final Layer layer_ = layer;
               final LayerSet layerSet_ = layerSet;
               // Clear counts one more than the list while copy counts the list, so with two
               // layers collected the labels read "(3)" and "(2)".
               menuBuilder.add("Clear in All Layers (" + (layers.size() + 1) + ")", new Runnable() {
                  public void run() {
                     layerSet_.clearRouting(deviceParameter, routing, layer_, layers_);
                  }
               });
               menuBuilder.add("Copy Modulation to All Layers (" + layers.size() + ")", new Runnable() {
                  public void run() {
                     layerSet_.copyRouting(deviceParameter, routing, layer_, layers_);
                  }
               });
            }
         }
      }
   }

   static {
      baseIndex = 2;
      lastIndex = 221 - baseIndex;
   }
}
