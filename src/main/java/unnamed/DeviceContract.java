/*
 * Marker contract type that adds no members to ContractBase.
 */
package unnamed;

public interface DeviceContract extends ContractBase {}
