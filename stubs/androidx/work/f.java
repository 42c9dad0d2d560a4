// Stand-in for WorkManager's policy for existing unique work (short name f): REPLACE.
package androidx.work;

public enum f {
    REPLACE
}
