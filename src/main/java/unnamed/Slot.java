/*
 * Changeable holder for a single int index with package access.
 */
package unnamed;

class Slot {
    int index;
    
}
