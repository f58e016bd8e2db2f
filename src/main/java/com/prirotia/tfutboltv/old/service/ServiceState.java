/*
 * Mutable progress record for one emlService task: a label, a value and total, and an updated
 * flag, all starting empty, zero or false.
 */
package com.prirotia.tfutboltv.old.service;

class ServiceState {

    final emlService service;
    public String label;
    public int value;
    public int total;
    public boolean updated;

    ServiceState(emlService service) {
        this.service = service;
        label = "";
        value = 0;
        total = 0;
        updated = false;
    }
}
