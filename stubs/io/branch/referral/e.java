// Stand-in for Branch's error (short names): a() is its message.
package io.branch.referral;

public class e {

    private final String message;

    e(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
