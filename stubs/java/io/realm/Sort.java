// Replacement for Realm (objects kept in memory and saved as JSON files): sort order.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
