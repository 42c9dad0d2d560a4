// Stand-in for androidx.fragment.app.Fragment: created, given a view in its container, started, resumed and
// taken down again by the FragmentManager it is added to, with a child manager, an options menu and
// activity results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentManager childManager;
    int containerId;
    String tag;
    boolean detached;
    View view;
    private Bundle arguments;
    private boolean hasMenu;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return manager == null ? null : manager.host();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireActivity().getResources();
    }

    public final String getString(int resId) {
        return requireActivity().getString(resId);
    }

    public final FragmentManager getFragmentManager() {
        return manager;
    }

    /**
     * Works before attach here, where the real class throws IllegalStateException while the
     * fragment has no host.
     */
    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) childManager = new FragmentManager(null, this);
        return childManager;
    }

    public final String getTag() {
        return tag;
    }

    public final int getId() {
        return containerId;
    }

    /**
     * Needs a state of at least CREATED and stays true while detached, where the real isAdded is
     * true from the add until removal or detach.
     */
    public final boolean isAdded() {
        return manager != null && state >= CREATED;
    }

    public final boolean isDetached() {
        return detached;
    }

    public final boolean isVisible() {
        return isAdded() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    public View getView() {
        return view;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (isAdded() && getActivity() != null) getActivity().invalidateOptionsMenu();
        }
    }

    boolean hasOptionsMenu() {
        return hasMenu;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The callbacks are empty and nothing checks that overrides call super, where the real class
     * throws SuperNotCalledException.
     */
    public void onAttach(Context context) {
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** One step up or down; the manager calls it until the fragment reaches the state it may have. */
    void moveUp(ViewGroup container) {
        switch (state) {
            case INITIALIZING:
                // Both overloads are called here, where the real class calls only
                // onAttach(Context), whose default calls onAttach(Activity).
                onAttach((Context) getActivity());
                onAttach((Activity) getActivity());
                // Saved state is always null, since this stub neither saves nor restores fragment
                // state.
                onCreate(null);
                state = CREATED;
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                getChildFragmentManager().moveTo(CREATED);
                break;
            case CREATED:
                view = onCreateView(LayoutInflater.from(getActivity()), container, null);
                if (view != null) {
                    if (container != null && view.getParent() == null) container.addView(view);
                    onViewCreated(view, null);
                }
                onActivityCreated(null);
                state = VIEW_CREATED;
                getChildFragmentManager().moveTo(VIEW_CREATED);
                break;
            case VIEW_CREATED:
                onStart();
                state = STARTED;
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                getChildFragmentManager().moveTo(STARTED);
                break;
            case STARTED:
                onResume();
                state = RESUMED;
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                getChildFragmentManager().moveTo(RESUMED);
                break;
            default:
                break;
        }
    }

    void moveDown() {
        switch (state) {
            case RESUMED:
                getChildFragmentManager().moveTo(STARTED);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                onPause();
                state = STARTED;
                break;
            case STARTED:
                getChildFragmentManager().moveTo(VIEW_CREATED);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onStop();
                state = VIEW_CREATED;
                break;
            case VIEW_CREATED:
                getChildFragmentManager().moveTo(CREATED);
                onDestroyView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view = null;
                state = CREATED;
                break;
            case CREATED:
                getChildFragmentManager().moveTo(INITIALIZING);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onDestroy();
                onDetach();
                state = INITIALIZING;
                lifecycle = new LifecycleRegistry(this);
                break;
            default:
                break;
        }
    }
}
