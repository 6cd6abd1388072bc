package com.google.android.gms.common.api;

/** Stand-in for the sign-in service's client (outside code): there is no sign-in service here. */
public class GoogleApiClient {
}
