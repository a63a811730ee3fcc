/*
 * Indexed slot that can be enabled, reset and report its ParameterNode.
 */
package unnamed;

public interface ParameterSlot 
{
  void setEnabled(boolean b);
  
  void resetState();
  
  int getIndex();
  
  int getCount();
  
  ParameterNode getNode();
}
