package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.DesignNameProvider;

/**
 * Supplies the activity's design name at call time.
 */
class DesignNameSupplier implements DesignNameProvider {

    final DerivedDesignSaver parent;

    DesignNameSupplier(DerivedDesignSaver parent) {
        this.parent = parent;
    }

    @Override
    public String getDesignName() {
        return parent.activity.designName;
    }

}
