package com.prirotia.tfutboltv.old.service;

/**
 * Shared state for the service. It starts with an empty body, a zero status code and content
 * length, and busy false.
 */
class ServiceState {

    final emlService service;
    public String body;
    public int statusCode;
    public int contentLength;
    public boolean busy;

    ServiceState(emlService service) {
        this.service = service;
        body = "";
        statusCode = 0;
        contentLength = 0;
        busy = false;
    }
}
