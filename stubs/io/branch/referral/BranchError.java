// Stand-in for Branch's error: getMessage() is its message.
package io.branch.referral;

public class BranchError {

    private final String message;

    /**
     * No error code here, unlike Branch's getErrorCode().
     */
    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
