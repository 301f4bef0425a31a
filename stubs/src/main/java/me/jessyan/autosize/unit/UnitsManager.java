// Stand-in for AutoSize's UnitsManager (not served): which units the adaptation covers.
package me.jessyan.autosize.unit;

public final class UnitsManager {

    /**
     * Both start false here; in AutoSize they start true.
     */
    public boolean supportDP;
    public boolean supportSP;
    public Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        supportSubunits = subunits;
        return this;
    }
}
