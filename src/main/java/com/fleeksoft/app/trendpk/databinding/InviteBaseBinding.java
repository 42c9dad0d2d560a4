/*
 * Keeps the 13 views of the invite screen in public final fields. The protected constructor sets
 * each field once, and InviteFragmentBinding calls it after finding every view in the layout. The
 * @NonNull marks state that the subclass supplies each view; nothing here reads or changes one.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InviteBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageCopy;

    /**
     * Typed as LinearLayout even though the subclass fills it from R.id.image_facebook.
     * layoutShare, layoutSms, layoutTwitter and layoutWhatsapp likewise come from image_* ids.
     */
    @NonNull
    public final LinearLayout layoutFacebook;

    @NonNull
    public final ImageView imageRemoveAds;

    @NonNull
    public final LinearLayout layoutShare;

    @NonNull
    public final LinearLayout layoutSms;

    @NonNull
    public final LinearLayout layoutTwitter;

    @NonNull
    public final LinearLayout layoutWhatsapp;

    @NonNull
    public final RelativeLayout layoutImagTextRemoveAds;

    @NonNull
    public final TextView textInvitationCount;

    @NonNull
    public final TextView textInviteDetail;

    @NonNull
    public final TextView textLink;

    @NonNull
    public final TextView textYourInvitedUser;

    /**
     * Each argument goes into the field of the same name. localFieldCount is passed to
     * ViewDataBinding, and InviteFragmentBinding passes 0.
     */
    protected InviteBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageBack, final ImageView imageCopy, final LinearLayout layoutFacebook, final ImageView imageRemoveAds, final LinearLayout layoutShare, final LinearLayout layoutSms, final LinearLayout layoutTwitter, final LinearLayout layoutWhatsapp, final RelativeLayout layoutImagTextRemoveAds, final TextView textInvitationCount, final TextView textInviteDetail, final TextView textLink, final TextView textYourInvitedUser) {
        super(bindingComponent, root, localFieldCount);
        this.imageBack = imageBack;
        this.imageCopy = imageCopy;
        this.layoutFacebook = layoutFacebook;
        this.imageRemoveAds = imageRemoveAds;
        this.layoutShare = layoutShare;
        this.layoutSms = layoutSms;
        this.layoutTwitter = layoutTwitter;
        this.layoutWhatsapp = layoutWhatsapp;
        this.layoutImagTextRemoveAds = layoutImagTextRemoveAds;
        this.textInvitationCount = textInvitationCount;
        this.textInviteDetail = textInviteDetail;
        this.textLink = textLink;
        this.textYourInvitedUser = textYourInvitedUser;
    }

}
