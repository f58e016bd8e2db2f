/*
 * Gives binding clients direct access to the emlService instance passed at construction.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Binder;

public class LocalBinder extends Binder {

    final emlService service;

    public LocalBinder(emlService service) {
        this.service = service;
    }

    /** Method for clients */
    public emlService getService() {
        return service;
    }
}
