// Replacement for Realm (objects kept in memory and saved as JSON files): base class of stored objects.
package io.realm;

public abstract class RealmObject {
}
