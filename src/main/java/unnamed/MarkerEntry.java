/*
 * Plain record of one marker's name, numeric fields and positions, tied to the MarkerTable that
 * owns it.
 */
package unnamed;

class MarkerEntry {
  public String       name;
  public short        kind;
  public short        group;
  public short        index;
  public int          position;
  public int          length;
  public int          offset;

  final MarkerTable   owner;

  MarkerEntry(MarkerTable owner) {
    this.owner = owner;
  }
}
