// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): an id supplier; the no-arg one
// is the "unsupported, no ids" answer.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    private final boolean supported;
    private final String oaid;
    private final String vaid;
    private final String aaid;

    public IdSupplierImpl() {
        this(false, "", "", "");
    }

    public IdSupplierImpl(boolean supported, String oaid, String vaid, String aaid) {
        this.supported = supported;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    /**
     * Fixed false here, whereas the public SDK's supplier reports the device's own setting.
     */
    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public String getVAID() {
        return vaid;
    }

    @Override
    public String getAAID() {
        return aaid;
    }
}
