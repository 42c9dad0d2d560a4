// Stand-in for androidx.fragment.app.FragmentManager: keeps the fragments added to an activity or to a
// parent fragment, puts their views into the containers named by id, and moves them with the host's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    FragmentActivity host() {
        return activity != null ? activity : parent.getActivity();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    public boolean executePendingTransactions() {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) run(pending.remove(0));
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
    }

    void run(FragmentTransaction transaction) {
        List<Fragment> before = new ArrayList<>(added);
        for (FragmentTransaction.Op op : transaction.ops) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment other : new ArrayList<>(added)) {
                        if (other != fragment && other.containerId == op.containerId) remove(other);
                    }
                    // fall through: the new fragment is added like any other
                case FragmentTransaction.ADD:
                    // Adding a fragment that is already added does nothing here, where the real
                    // manager throws IllegalStateException.
                    if (!added.contains(fragment)) {
                        fragment.manager = this;
                        fragment.containerId = op.containerId;
                        fragment.tag = op.tag;
                        fragment.detached = false;
                        added.add(fragment);
                    }
                    break;
                case FragmentTransaction.REMOVE:
                    remove(fragment);
                    break;
                case FragmentTransaction.DETACH:
                    // A detached fragment stays in the added list, so getFragments still returns
                    // it, where the real manager takes it out of its added fragments.
                    fragment.detached = true;
                    while (fragment.state > Fragment.CREATED) fragment.moveDown();
                    break;
                case FragmentTransaction.ATTACH:
                    fragment.detached = false;
                    break;
                default:
                    break;
            }
        }
        for (Fragment fragment : new ArrayList<>(added)) bringUp(fragment);
        // As the real manager does, the host builds its options menu again when a fragment with one comes or goes.
        List<Fragment> changed = new ArrayList<>(before);
        changed.addAll(added);
        for (Fragment fragment : changed) {
            if (fragment.hasOptionsMenu() && before.contains(fragment) != added.contains(fragment) && host() != null) {
                host().invalidateOptionsMenu();
                return;
            }
        }
    }

    private void remove(Fragment fragment) {
        if (!added.remove(fragment)) return;
        while (fragment.state > Fragment.INITIALIZING) fragment.moveDown();
        fragment.manager = null;
    }

    private ViewGroup container(Fragment fragment) {
        // A container id with no ViewGroup behind it gives null, so the view is made but not
        // attached, where the real manager throws IllegalArgumentException.
        if (fragment.containerId == 0) return null;
        View found;
        if (activity != null) {
            found = activity.findViewById(fragment.containerId);
        } else {
            found = parent.getView() == null ? null : parent.getView().findViewById(fragment.containerId);
        }
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    private void bringUp(Fragment fragment) {
        int target = fragment.detached ? Math.min(hostState, Fragment.CREATED) : hostState;
        while (fragment.state < target && added.contains(fragment)) fragment.moveUp(container(fragment));
        while (fragment.state > target) fragment.moveDown();
    }

    /** The host's state changed: every fragment follows it. */
    void moveTo(int state) {
        hostState = state;
        if (state >= Fragment.STARTED) executePendingTransactions();
        if (host() == null && state > Fragment.INITIALIZING) return;
        for (Fragment fragment : new ArrayList<>(added)) bringUp(fragment);
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.state < Fragment.VIEW_CREATED || fragment.detached) continue;
            if (fragment.hasOptionsMenu()) {
                fragment.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
            if (fragment.childManager != null) show |= fragment.childManager.dispatchCreateOptionsMenu(menu, inflater);
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.state < Fragment.VIEW_CREATED || fragment.detached) continue;
            if (fragment.hasOptionsMenu() && fragment.onOptionsItemSelected(item)) return true;
            if (fragment.childManager != null && fragment.childManager.dispatchOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
