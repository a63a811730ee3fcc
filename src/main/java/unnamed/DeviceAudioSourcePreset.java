/*
 * Describes one document object type as a singleton. It registers under a name and the number
 * 1401, takes its parent fields from the base type, and builds a DeviceAudioSourceObject whenever
 * a new object is requested, which matches getObjectClass. Users cannot create it, and it is filed
 * under the routing category.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class DeviceAudioSourcePreset extends DocumentObjectType {

 public static final DeviceAudioSourcePreset instance = new DeviceAudioSourcePreset();

 private DeviceAudioSourcePreset() {
   super("device_audio_source_in_document_preset", 1401);
 }

 @Override
 public void defineFields() {
   setParentType(DocumentObjectType.baseType);
 }

 @Override
 protected void collectFields(List list) {
   super.collectFields(list);
 }

 @Override
 public void initialize() {
   super.initialize();
 }

 @Override
 public Class getObjectClass() {
   return DeviceAudioSourceObject.class;
 }

 protected DeviceAudioSourceObject createPreset() {
   return new DeviceAudioSourceObject();
 }

 @Override
 public boolean isUserCreatable() {
   return false;
 }

 @Override
 public String getCategory() {
   return "routing";
 }


 @Override
 protected DeviceContext createObject() {
   return createPreset();
 }

}
