// Stand-in for WorkManager's policy for existing unique work: REPLACE.
package androidx.work;

public enum ExistingWorkPolicy {
    /**
     * The library also has KEEP and APPEND.
     */
    REPLACE
}
