// Stand-in for AutoSize's Subunits (not served): the secondary unit adapted besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    MM
}
