// Stand-in for com.google.firebase:firebase-iid's InstanceIdResult (not served by the registry):
// the app instance's id and its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
