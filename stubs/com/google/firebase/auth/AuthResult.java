// Stand-in for Firebase Authentication's sign-in result, which the app only names as a type.
package com.google.firebase.auth;

/**
 * Firebase's AuthResult is an interface offering getUser(); this empty class offers nothing.
 */
public class AuthResult {

    AuthResult() {
    }
}
