// A small stand-in for the HTTP helper library: its cache modes.
package j.f.b;

public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
