// Stand-in for WorkManager's one-time work request: new OneTimeWorkRequest.Builder(workerClass).build()
// builds a request to run that worker once.
package androidx.work;

public class OneTimeWorkRequest {

    final Class<? extends Worker> workerClass;

    private OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static class Builder {

        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            // The request has no id, tags or constraints, unlike the library's.
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
