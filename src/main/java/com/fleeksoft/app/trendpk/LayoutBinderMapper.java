/*
 * Resolves a data binding object for an inflated view by turning an Android layout resource id
 * into a small local code, and then into one concrete binding class. getDataBinder looks the
 * resource id up in layoutCodes and requires the root view's tag to equal the matching
 * "layout/<name>_0" string before it constructs the binding. getLayoutId runs the other way,
 * turning such a tag back into a resource id through TagLayoutHolder. The two static tables and
 * the switch must list the same 27 layouts with the same tag strings, or one direction succeeds
 * while the other returns 0 or null, or throws. collectDependencies returns one further mapper
 * from the androidx base adapters library.
 */
package com.fleeksoft.app.trendpk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.databinding.AdBannerBindingImpl;
import com.fleeksoft.app.trendpk.databinding.AdBannerSecondBindingImpl;
import com.fleeksoft.app.trendpk.databinding.AdBannerThirdBindingImpl;
import com.fleeksoft.app.trendpk.databinding.ActiveTitleBinding;
import com.fleeksoft.app.trendpk.databinding.ActiveTitleModelBinding;
import com.fleeksoft.app.trendpk.databinding.BalanceMenuBindingImpl;
import com.fleeksoft.app.trendpk.databinding.CoverCardBinding;
import com.fleeksoft.app.trendpk.databinding.CoverPlayBinding;
import com.fleeksoft.app.trendpk.databinding.CoverTitleDateBinding;
import com.fleeksoft.app.trendpk.databinding.DataPackagesBinding;
import com.fleeksoft.app.trendpk.databinding.DetailBindingImpl;
import com.fleeksoft.app.trendpk.databinding.EmptyStateBindingImpl;
import com.fleeksoft.app.trendpk.databinding.FeedbackBinding;
import com.fleeksoft.app.trendpk.databinding.InviteFragmentBinding;
import com.fleeksoft.app.trendpk.databinding.ItemCardBindingImpl;
import com.fleeksoft.app.trendpk.databinding.NewsDetailBinding;
import com.fleeksoft.app.trendpk.databinding.RecyclerEmptyBindingImpl;
import com.fleeksoft.app.trendpk.databinding.RecyclerRefreshBindingImpl;
import com.fleeksoft.app.trendpk.databinding.ServiceProviderBindingImpl;
import com.fleeksoft.app.trendpk.databinding.SubscriptionBinding;
import com.fleeksoft.app.trendpk.databinding.TabsBindingImpl;
import com.fleeksoft.app.trendpk.databinding.TabsPagerBindingImpl;
import com.fleeksoft.app.trendpk.databinding.TrendingBindingImpl;
import com.fleeksoft.app.trendpk.databinding.VideoCardBinding;
import com.fleeksoft.app.trendpk.databinding.VideoDetailBinding;
import com.fleeksoft.app.trendpk.databinding.VideoListBinding;
import com.fleeksoft.app.trendpk.databinding.VideoThumbnailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initializer, so all
 * instances share the same lookups.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Local codes run from 1 to 27 with no gaps or repeats. 0 is left unused because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
     * layout. A new code must be positive and distinct from every other, or its layout would be
     * ignored or would land in another layout's case.
     */
    private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

    private static final int LAYOUT_ACTIVITYHOME = 2;

    private static final int LAYOUT_ACTIVITYINVITE = 3;

    private static final int LAYOUT_ACTIVITYNEWSDETAIL = 4;

    private static final int LAYOUT_ACTIVITYSEARCH = 5;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

    private static final int LAYOUT_FRAGMENTFAVOURITE = 7;

    private static final int LAYOUT_FRAGMENTLIVERADIO = 8;

    private static final int LAYOUT_FRAGMENTLIVETV = 9;

    private static final int LAYOUT_FRAGMENTLIVETVCATEGORYTAB = 10;

    private static final int LAYOUT_FRAGMENTMAINFAVOURITE = 11;

    private static final int LAYOUT_FRAGMENTMORE = 12;

    private static final int LAYOUT_FRAGMENTNEWS = 13;

    private static final int LAYOUT_FRAGMENTPAGERPACKAGE = 14;

    private static final int LAYOUT_FRAGMENTSTARTUP = 15;

    private static final int LAYOUT_FRAGMENTVIDEO = 16;

    private static final int LAYOUT_FRAGMENTVIDEOCATEGORY = 17;

    private static final int LAYOUT_LAYOUTADCONTAINER = 18;

    private static final int LAYOUT_LAYOUTADCONTAINERTV = 19;

    private static final int LAYOUT_LAYOUTADCONTAINERVIDEO = 20;

    private static final int LAYOUT_LAYOUTLIVETVITEM = 21;

    private static final int LAYOUT_LAYOUTNEWSCATEGORYITEM = 22;

    private static final int LAYOUT_LAYOUTTVTHUMBITEMSMALL = 23;

    private static final int LAYOUT_LAYOUTVIDEOCATEGORYITEM = 24;

    private static final int LAYOUT_LAYOUTVIDEOTHUMBITEM = 25;

    private static final int LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL = 26;

    private static final int LAYOUT_LAYOUTVIDEOTHUMBSEARCHITEM = 27;

    // Maps layout resource ids to the local codes used in getDataBinder
    private static final SparseIntArray layoutCodes = new SparseIntArray(27);

    static {
        // Each put pairs a resource id with its code. If two layouts shared one resource id, the
        // later put would replace the earlier. A layout left out of this block makes getDataBinder
        // return null for it, even if the switch has a case for its code.
        layoutCodes.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        layoutCodes.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        layoutCodes.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
        layoutCodes.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
        layoutCodes.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        layoutCodes.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        layoutCodes.put(R.layout.fragment_favourite, LAYOUT_FRAGMENTFAVOURITE);
        layoutCodes.put(R.layout.fragment_live_radio, LAYOUT_FRAGMENTLIVERADIO);
        layoutCodes.put(R.layout.fragment_live_tv, LAYOUT_FRAGMENTLIVETV);
        layoutCodes.put(R.layout.fragment_livetv_category_tab, LAYOUT_FRAGMENTLIVETVCATEGORYTAB);
        layoutCodes.put(R.layout.fragment_main_favourite, LAYOUT_FRAGMENTMAINFAVOURITE);
        layoutCodes.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        layoutCodes.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
        layoutCodes.put(R.layout.fragment_pager_package, LAYOUT_FRAGMENTPAGERPACKAGE);
        layoutCodes.put(R.layout.fragment_startup, LAYOUT_FRAGMENTSTARTUP);
        layoutCodes.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        layoutCodes.put(R.layout.fragment_video_category, LAYOUT_FRAGMENTVIDEOCATEGORY);
        layoutCodes.put(R.layout.layout_ad_container, LAYOUT_LAYOUTADCONTAINER);
        layoutCodes.put(R.layout.layout_ad_container_tv, LAYOUT_LAYOUTADCONTAINERTV);
        layoutCodes.put(R.layout.layout_ad_container_video, LAYOUT_LAYOUTADCONTAINERVIDEO);
        layoutCodes.put(R.layout.layout_live_tv_item, LAYOUT_LAYOUTLIVETVITEM);
        layoutCodes.put(R.layout.layout_news_category_item, LAYOUT_LAYOUTNEWSCATEGORYITEM);
        layoutCodes.put(R.layout.layout_tv_thumb_item_small, LAYOUT_LAYOUTTVTHUMBITEMSMALL);
        layoutCodes.put(R.layout.layout_video_category_item, LAYOUT_LAYOUTVIDEOCATEGORYITEM);
        layoutCodes.put(R.layout.layout_video_thumb_item, LAYOUT_LAYOUTVIDEOTHUMBITEM);
        layoutCodes.put(R.layout.layout_video_thumb_item_small, LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL);
        layoutCodes.put(R.layout.layout_video_thumb_search_item, LAYOUT_LAYOUTVIDEOTHUMBSEARCHITEM);
    }

    /**
     * Returns a new binding for a known layout whose root tag matches, and null for an unknown
     * layout id. It throws when a known layout's root has no tag or the wrong one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an id never put into layoutCodes this yields 0, so the whole block is skipped and
        // the method falls through to return null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so an untagged view passed with an
            // unrelated layout id still gets null rather than an exception.
            final Object tag = view.getTag();
            if (tag == null) {
                // A RuntimeException, not an IllegalArgumentException, so a view with no tag at
                // all is kept apart from one whose tag is wrong; a caller catching only
                // IllegalArgumentException will not catch this case.
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId R.layout.activity_feedback gives code 1, and case 1 compares the
            // tag with "layout/activity_feedback_0". On an exact match it returns a
            // FeedbackBinding over that view; any other tag, including a valid tag for a different
            // layout, reaches the throw.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFEEDBACK: {
                    // Calling equals on the literal works for a tag of any type: a non-String tag
                    // fails the match and reaches the exception, where string concatenation puts
                    // its toString value in the message.
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new FeedbackBinding(bindingComponent, view);
                    }
                    // The message carries the received tag, so a view inflated from a different
                    // layout can be identified from the exception alone.
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                // The binding class for a layout need not share the layout's name: activity_home
                // yields a VideoDetailBinding, so a caller casting the result must use the class
                // named in this case.
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new VideoDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYINVITE: {
                    if ("layout/activity_invite_0".equals(tag)) {
                        return new InviteFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYNEWSDETAIL: {
                    if ("layout/activity_news_detail_0".equals(tag)) {
                        return new NewsDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
                }
                // activity_search yields VideoListBinding, and activity_webview below yields
                // DataPackagesBinding; changing a class in any case changes the type every caller
                // of that layout receives.
                case LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new VideoListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new DataPackagesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFAVOURITE: {
                    if ("layout/fragment_favourite_0".equals(tag)) {
                        return new SubscriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
                }
                // Some cases build classes whose names end in Impl and others do not; the switch
                // only needs each constructor to accept the component and the root view, in that
                // order.
                case LAYOUT_FRAGMENTLIVERADIO: {
                    if ("layout/fragment_live_radio_0".equals(tag)) {
                        return new TrendingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_radio is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLIVETV: {
                    if ("layout/fragment_live_tv_0".equals(tag)) {
                        return new TabsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLIVETVCATEGORYTAB: {
                    if ("layout/fragment_livetv_category_tab_0".equals(tag)) {
                        return new EmptyStateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_livetv_category_tab is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAINFAVOURITE: {
                    if ("layout/fragment_main_favourite_0".equals(tag)) {
                        return new ServiceProviderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_favourite is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMORE: {
                    if ("layout/fragment_more_0".equals(tag)) {
                        return new BalanceMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNEWS: {
                    if ("layout/fragment_news_0".equals(tag)) {
                        return new DetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPAGERPACKAGE: {
                    if ("layout/fragment_pager_package_0".equals(tag)) {
                        return new RecyclerRefreshBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pager_package is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSTARTUP: {
                    if ("layout/fragment_startup_0".equals(tag)) {
                        return new ItemCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_startup is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEO: {
                    if ("layout/fragment_video_0".equals(tag)) {
                        return new TabsPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEOCATEGORY: {
                    if ("layout/fragment_video_category_0".equals(tag)) {
                        return new RecyclerEmptyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_category is invalid. Received: " + tag);
                }
                // The three ad container layouts each map to their own class and tag, so a tv or
                // video container view passed with the plain layout_ad_container id fails the tag
                // check instead of binding with another class.
                case LAYOUT_LAYOUTADCONTAINER: {
                    if ("layout/layout_ad_container_0".equals(tag)) {
                        return new AdBannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_container is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTADCONTAINERTV: {
                    if ("layout/layout_ad_container_tv_0".equals(tag)) {
                        return new AdBannerSecondBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_container_tv is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTADCONTAINERVIDEO: {
                    if ("layout/layout_ad_container_video_0".equals(tag)) {
                        return new AdBannerThirdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ad_container_video is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTLIVETVITEM: {
                    if ("layout/layout_live_tv_item_0".equals(tag)) {
                        return new CoverCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_live_tv_item is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTNEWSCATEGORYITEM: {
                    if ("layout/layout_news_category_item_0".equals(tag)) {
                        return new ActiveTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_news_category_item is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTTVTHUMBITEMSMALL: {
                    if ("layout/layout_tv_thumb_item_small_0".equals(tag)) {
                        return new CoverTitleDateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tv_thumb_item_small is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTVIDEOCATEGORYITEM: {
                    if ("layout/layout_video_category_item_0".equals(tag)) {
                        return new ActiveTitleModelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_category_item is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTVIDEOTHUMBITEM: {
                    if ("layout/layout_video_thumb_item_0".equals(tag)) {
                        return new VideoCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_thumb_item is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL: {
                    if ("layout/layout_video_thumb_item_small_0".equals(tag)) {
                        return new CoverPlayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_thumb_item_small is invalid. Received: " + tag);
                }
                // Code 27 is the highest. A code added to layoutCodes without a matching case here
                // would pass the > 0 check, match no case, and return null without any error.
                case LAYOUT_LAYOUTVIDEOTHUMBSEARCHITEM: {
                    if ("layout/layout_video_thumb_search_item_0".equals(tag)) {
                        return new VideoThumbnailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_thumb_search_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown layout ids, and for any positive code that has no case in the
        // switch.
        return null;
    }

    /**
     * Handles a layout given as several root views; for a known layout it validates the first
     * view's tag, but it builds no binding in any case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below never indexes an
        // empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method; an unknown id skips the tag check and returns
        // null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout here uses merge-style multi-view bindings
        return null;
    }

    /**
     * Turns a root-view tag back into a layout resource id. It returns 0 both for a null tag and
     * for a tag not in the table, so a caller cannot tell those two cases apart.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This is the first use of TagLayoutHolder, so the class is initialized here: its map is
        // built on the first lookup with a non-null tag, not when LayoutBinderMapper loads. A null
        // tag returns before the holder is touched.
        Integer tmpCode = TagLayoutHolder.tagToLayoutId.get(tag);
        // The null check must come before unboxing, since returning tmpCode directly for an
        // unknown tag would throw NullPointerException. Example: "layout/fragment_news_0" gives
        // R.layout.fragment_news, while "layout/fragment_news_1" gives 0, because every key ends
        // in _0.
        return tmpCode == null ? 0 : tmpCode;
    }

    /**
     * Builds a new one-element list on each call, holding a fresh instance of the androidx base
     * adapters mapper; nothing is cached between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    // Maps view tags to layout resource ids
    private static class TagLayoutHolder {

        /**
         * Keys are the exact tag strings tested in getDataBinder, and values are the same R.layout
         * ids put into layoutCodes. For each of the 27 layouts, getLayoutId(tag) therefore returns
         * the id that getDataBinder accepts with that tag.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(27);

        static {
            // Lookups are exact and case-sensitive, so a tag with different casing or with extra
            // whitespace is absent and maps to 0.
            tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
            tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
            tagToLayoutId.put("layout/activity_invite_0", R.layout.activity_invite);
            tagToLayoutId.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
            tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
            tagToLayoutId.put("layout/activity_webview_0", R.layout.activity_webview);
            tagToLayoutId.put("layout/fragment_favourite_0", R.layout.fragment_favourite);
            tagToLayoutId.put("layout/fragment_live_radio_0", R.layout.fragment_live_radio);
            tagToLayoutId.put("layout/fragment_live_tv_0", R.layout.fragment_live_tv);
            tagToLayoutId.put("layout/fragment_livetv_category_tab_0", R.layout.fragment_livetv_category_tab);
            tagToLayoutId.put("layout/fragment_main_favourite_0", R.layout.fragment_main_favourite);
            tagToLayoutId.put("layout/fragment_more_0", R.layout.fragment_more);
            tagToLayoutId.put("layout/fragment_news_0", R.layout.fragment_news);
            tagToLayoutId.put("layout/fragment_pager_package_0", R.layout.fragment_pager_package);
            tagToLayoutId.put("layout/fragment_startup_0", R.layout.fragment_startup);
            tagToLayoutId.put("layout/fragment_video_0", R.layout.fragment_video);
            tagToLayoutId.put("layout/fragment_video_category_0", R.layout.fragment_video_category);
            tagToLayoutId.put("layout/layout_ad_container_0", R.layout.layout_ad_container);
            tagToLayoutId.put("layout/layout_ad_container_tv_0", R.layout.layout_ad_container_tv);
            tagToLayoutId.put("layout/layout_ad_container_video_0", R.layout.layout_ad_container_video);
            tagToLayoutId.put("layout/layout_live_tv_item_0", R.layout.layout_live_tv_item);
            tagToLayoutId.put("layout/layout_news_category_item_0", R.layout.layout_news_category_item);
            tagToLayoutId.put("layout/layout_tv_thumb_item_small_0", R.layout.layout_tv_thumb_item_small);
            tagToLayoutId.put("layout/layout_video_category_item_0", R.layout.layout_video_category_item);
            tagToLayoutId.put("layout/layout_video_thumb_item_0", R.layout.layout_video_thumb_item);
            tagToLayoutId.put("layout/layout_video_thumb_item_small_0", R.layout.layout_video_thumb_item_small);
            tagToLayoutId.put("layout/layout_video_thumb_search_item_0", R.layout.layout_video_thumb_search_item);
        }
    }
}
